/*
 * Stand-in for the device: runs the app under Robolectric from the launcher activity that the
 * manifest declares, with the stand-in server in-process, and takes typed commands on standard
 * input (see HELP). It follows startActivity, results and finish().
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HostSession {

    static final String HELP = "commands: screen | tap <id-name|text|class-name> [n] | type <id-name> <text> | enter <id-name> | back | scroll <id-name> <n> | wait [seconds] | png <file> | quit";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** One activity on the back stack, with the request code it was started for (-1: none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final PrintStream out = System.out;
    private String lastToast;

    @Test
    public void run() throws Exception {
        startServer();
        // a spinner reports its selection once laid out, as on a device (not at once from setSelection)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // the device plays any sound or video it is given (as half a minute of media)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(30000, 0));
        startProviders();
        Intent launch = launcherIntent();
        out.println("launching " + launch.getComponent().getClassName());
        push(launch, -1);
        settle();
        printTop();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            if (line.equals("quit"))
                break;
            try {
                command(line);
            } catch (Throwable t) {
                out.println("error: " + t);
            }
            printTop();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
    }

    private void command(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String cmd = parts[0];
        switch (cmd) {
            case "screen":
                screen();
                break;
            case "tap": {
                String target = line.substring(3).trim();
                View v = find(target, false);
                View clickable = v;
                while (clickable != null && !clickable.isClickable() && clickable.getParent() instanceof View) {
                    if (clickable.getParent() instanceof AbsListView)
                        break;
                    clickable = (View) clickable.getParent();
                }
                if (clickable.getParent() instanceof AbsListView && !clickable.isClickable()) {
                    // a row of a list: the list hands the tap to its item listener
                    AbsListView list = (AbsListView) clickable.getParent();
                    int position = list.getPositionForView(clickable);
                    out.println("tap " + describe(clickable) + " (row " + position + ")");
                    list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                    settle();
                    break;
                }
                if (clickable == null || !clickable.isClickable())
                    clickable = v;
                out.println("tap " + describe(clickable));
                clickable.performClick();
                settle();
                break;
            }
            case "type": {
                if (parts.length < 2)
                    throw new IllegalArgumentException("type <id-name> <text>");
                View v = find(parts[1], true);
                if (!(v instanceof EditText))
                    throw new IllegalArgumentException(parts[1] + " is not a text field: " + describe(v));
                EditText field = (EditText) v;
                field.requestFocus();
                field.setText(parts.length > 2 ? parts[2] : "");
                field.setSelection(field.getText().length());
                settle();
                break;
            }
            case "enter": {
                // the keyboard's action key (search, send, done...) on a text field
                View v = find(parts.length > 1 ? parts[1] : "", true);
                if (!(v instanceof EditText))
                    throw new IllegalArgumentException("enter <id-name> of a text field");
                int action = ((EditText) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((EditText) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                settle();
                break;
            }
            case "back":
                back();
                settle();
                break;
            case "scroll": {
                if (parts.length < 3)
                    throw new IllegalArgumentException("scroll <id-name> <n>");
                scroll(find(parts[1], true), Integer.parseInt(parts[2].trim()));
                settle();
                break;
            }
            case "wait":
                waitForNetwork(parts.length > 1 ? Double.parseDouble(parts[1]) : 10);
                break;
            case "png":
                if (parts.length < 2)
                    throw new IllegalArgumentException("png <file>");
                png(new File(line.substring(3).trim()));
                break;
            case "help":
                out.println(HELP);
                break;
            default:
                out.println("unknown command: " + cmd + "\n" + HELP);
        }
    }

    // ---- starting the app --------------------------------------------------------------------

    private static void startServer() {
        try {
            Class.forName("stubserver.StubServer").getMethod("start").invoke(null);
        } catch (ClassNotFoundException e) {
            System.out.println("warning: stubserver.StubServer is not on the class path; no server runs");
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }

    /** What a device does as the app's process starts: it creates the app's content providers (FirebaseInitProvider sets up FirebaseApp). */
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        if (info.providers != null)
            for (ProviderInfo provider : info.providers)
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
    }

    /** The MAIN/LAUNCHER activity of the manifest Robolectric runs (test_config.properties). */
    private static Intent launcherIntent() throws Exception {
        File manifest = new File("src/main/AndroidManifest.xml");
        try (InputStream config = HostSession.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            if (config != null) {
                Properties p = new Properties();
                p.load(config);
                if (p.getProperty("android_merged_manifest") != null)
                    manifest = new File(p.getProperty("android_merged_manifest"));
            }
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(manifest).getDocumentElement();
        String pkg = root.getAttribute("package");
        NodeList activities = root.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList filters = activity.getElementsByTagName("intent-filter");
            for (int j = 0; j < filters.getLength(); j++) {
                Element filter = (Element) filters.item(j);
                if (has(filter, "action", "android.intent.action.MAIN") && has(filter, "category", "android.intent.category.LAUNCHER")) {
                    String name = activity.getAttributeNS(ANDROID_NS, "name");
                    if (name.startsWith(".")) name = pkg + name;
                    else if (!name.contains(".")) name = pkg + "." + name;
                    Application app = RuntimeEnvironment.getApplication();
                    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, name);
                }
            }
        }
        throw new IllegalStateException("no MAIN/LAUNCHER activity in " + manifest);
    }

    private static boolean has(Element filter, String tag, String value) {
        NodeList nodes = filter.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++)
            if (value.equals(((Element) nodes.item(i)).getAttributeNS(ANDROID_NS, "name")))
                return true;
        return false;
    }

    // ---- the back stack ------------------------------------------------------------------------

    private void push(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            try {
                top().controller.pause();
            } catch (Throwable t) {
                out.println("error pausing " + top().activity().getClass().getSimpleName() + ": " + t);
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(controller, requestCode));
        controller.setup();
        if (stack.size() > 1) {
            try {
                stack.get(stack.size() - 2).controller.stop();
            } catch (Throwable t) {
                out.println("error stopping: " + t);
            }
        }
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs what is due on the main thread, then follows started and finished activities. */
    private void settle() {
        for (int round = 0; round < 20; round++) {
            idle(Duration.ofMillis(300));
            boolean changed = followStarts();
            changed |= followFinishes();
            if (!changed)
                break;
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            out.println("toast: " + toast);
        }
    }

    private static void idle(Duration advance) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        looper.idleFor(advance);
    }

    private boolean followStarts() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            Intent intent;
            int requestCode = -1;
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(top().activity()).getNextStartedActivityForResult();
            if (forResult != null) {
                intent = forResult.intent;
                requestCode = forResult.requestCode;
                if (shadowOf(app).peekNextStartedActivity() == intent)
                    shadowOf(app).getNextStartedActivity();
            } else {
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent == null)
                return changed;
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                out.println("outside intent (not followed): " + intent);
                continue;
            }
            try {
                out.println("start " + intent.getComponent().getShortClassName() + (requestCode >= 0 ? " for result " + requestCode : ""));
                push(intent, requestCode);
                changed = true;
            } catch (Throwable t) {
                out.println("error starting " + intent.getComponent().getClassName() + ": " + t);
                if (!stack.isEmpty() && top().activity().getIntent() == intent)
                    stack.remove(stack.size() - 1);
            }
        }
    }

    private boolean followFinishes() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing() && !e.activity().isDestroyed())
                continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            changed = true;
            ShadowActivity shadow = shadowOf(e.activity());
            out.println("finish " + e.activity().getClass().getSimpleName()
                    + (e.requestCode >= 0 ? " result " + shadow.getResultCode() : ""));
            try {
                if (!e.activity().isDestroyed())
                    e.controller.pause().stop().destroy();
            } catch (Throwable t) {
                out.println("error closing: " + t);
            }
            if (i > 0 && e.requestCode >= 0) {
                Activity caller = stack.get(i - 1).activity();
                shadowOf(caller).callOnActivityResult(e.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                try {
                    top().controller.restart().resume().visible();
                } catch (Throwable t) {
                    out.println("error resuming " + top().activity().getClass().getSimpleName() + ": " + t);
                }
            }
        }
        if (changed && stack.isEmpty())
            out.println("the app has no activity left (quit to end)");
        return changed;
    }

    // ---- the screen ----------------------------------------------------------------------------

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // a dialog left showing by a closed activity went with its window
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing() && !closed(dialogs.get(i).getContext()))
                return dialogs.get(i);
        return null;
    }

    private static boolean closed(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
            c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).isDestroyed();
    }

    /** The window of an open popup (a spinner's dropdown...) over the top activity or dialog, or null. */
    private View topPopup() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<View> windows = (List<View>) field.get(global.getMethod("getInstance").invoke(null));
            Dialog dialog = topDialog();
            for (int i = windows.size() - 1; i >= 0; i--) {
                View w = windows.get(i);
                if (dialog != null && dialog.getWindow() != null && w == dialog.getWindow().getDecorView())
                    return null;
                if (w.getClass().getName().startsWith("android.widget.PopupWindow") && w.isAttachedToWindow()
                        && w.getVisibility() == View.VISIBLE && !closed(w.getContext()))
                    return w;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private View root() {
        View popup = topPopup();
        if (popup != null)
            return popup;
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null)
            return dialog.getWindow().getDecorView();
        if (stack.isEmpty())
            throw new IllegalStateException("no activity");
        return top().activity().getWindow().getDecorView();
    }

    private void printTop() {
        Dialog dialog = topDialog();
        String where = stack.isEmpty() ? "-" : top().activity().getClass().getSimpleName();
        out.println("[" + where + (dialog != null ? " + " + dialog.getClass().getSimpleName() : "")
                + (topPopup() != null ? " + popup" : "") + "]");
        out.flush();
    }

    private void screen() {
        dump(root(), 0);
    }

    private void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        boolean interesting = v.getId() != View.NO_ID || v instanceof TextView || v instanceof ImageView || v.isClickable()
                || !(v instanceof ViewGroup);
        int childDepth = depth;
        if (interesting && !isFrameworkChrome(v)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(describe(v));
            out.println(sb);
            childDepth = depth + 1;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                dump(g.getChildAt(i), childDepth);
        }
    }

    private static boolean isFrameworkChrome(View v) {
        String id = idName(v);
        return id != null && (id.equals("content") || id.equals("statusBarBackground") || id.equals("navigationBarBackground")
                || id.equals("action_bar_root") || id.equals("decor_content_parent"));
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID)
            return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String describe(View v) {
        StringBuilder sb = new StringBuilder(v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) sb.append(" #").append(id);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) sb.append(" \"").append(oneLine(t.getText())).append('"');
            else if (t.getHint() != null) sb.append(" hint \"").append(oneLine(t.getHint())).append('"');
        }
        if (v.getContentDescription() != null) sb.append(" desc \"").append(oneLine(v.getContentDescription())).append('"');
        if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)
            sb.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null)
            sb.append(" page=").append(((ViewPager) v).getCurrentItem()).append('/').append(((ViewPager) v).getAdapter().getCount());
        if (v.isClickable()) sb.append(" (clickable)");
        if (!v.isEnabled()) sb.append(" (disabled)");
        return sb.toString();
    }

    private static String oneLine(CharSequence s) {
        String t = s.toString().replace('\n', ' ');
        return t.length() > 80 ? t.substring(0, 77) + "..." : t;
    }

    /**
     * A shown view by id name (the app's or a library's); or else (text allowed) by its text: exact
     * first, then contained, ignoring case; then by description; then by its class's simple name.
     * A trailing number n picks the nth of several.
     */
    private View find(String target, boolean idOnly) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(target);
        List<View> found = matches(all, target, idOnly);
        if (found.isEmpty() && nth.matches()) {
            found = matches(all, nth.group(1), idOnly);
            int n = Integer.parseInt(nth.group(2));
            if (n < 1 || n > found.size())
                throw new IllegalArgumentException(found.size() + " shown views match " + nth.group(1));
            return found.get(n - 1);
        }
        if (found.isEmpty())
            throw new IllegalArgumentException("no shown view " + (idOnly ? "with id " : "with id, text or class ") + target);
        return found.get(0);
    }

    private static List<View> matches(List<View> all, String target, boolean idOnly) {
        List<View> found = new ArrayList<>();
        for (int kind = 0; kind < (idOnly ? 1 : 5) && found.isEmpty(); kind++)
            for (View v : all) {
                CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
                if (kind == 0 ? target.equals(idName(v))
                        : kind == 1 ? text != null && text.toString().trim().equalsIgnoreCase(target)
                        : kind == 2 ? text != null && text.toString().toLowerCase().contains(target.toLowerCase())
                        : kind == 3 ? v.getContentDescription() != null && v.getContentDescription().toString().equalsIgnoreCase(target)
                        : v.getClass().getSimpleName().equals(target))
                    found.add(v);
            }
        return found;
    }

    private static void collect(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        into.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                collect(g.getChildAt(i), into);
        }
    }

    // ---- actions -------------------------------------------------------------------------------

    @SuppressWarnings("deprecation")
    private void back() {
        View popup = topPopup();
        if (popup != null) {
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
            return;
        }
        if (stack.isEmpty())
            throw new IllegalStateException("no activity");
        top().activity().onBackPressed();
    }

    /** n screens down (or right), negative n back; a pager moves n pages. */
    private static void scroll(View v, int n) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm != null && lm.canScrollHorizontally() && !lm.canScrollVertically())
                rv.scrollBy(n * rv.getWidth(), 0);
            else
                rv.scrollBy(0, n * rv.getHeight());
        } else if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            pager.setCurrentItem(pager.getCurrentItem() + n);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).scrollListBy(n * v.getHeight());
        } else if (v instanceof ScrollView || v instanceof NestedScrollView) {
            v.scrollBy(0, n * v.getHeight());
        } else if (v instanceof PDFView) {
            // the PDF viewer moves its pages only as a finger drags them (and snaps to the page most in view)
            for (int i = 0; i < Math.abs(n); i++) {
                drag(v, Integer.signum(n));
                idle(Duration.ofMillis(500));
            }
        } else {
            v.scrollBy(0, n * v.getHeight());
        }
    }

    /** A finger dragged up (direction 1) or down (-1) across most of the view, held still, let go (no fling). */
    private static void drag(View v, int direction) {
        float x = v.getWidth() / 2f;
        float from = direction > 0 ? v.getHeight() * 0.9f : v.getHeight() * 0.1f;
        float to = from - direction * v.getHeight() * 0.8f;
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++)
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        for (int still = 1; still <= 5; still++)
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + 200 + still * 80, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Lets network replies arrive: runs the main thread, moving its clock on, until quiet for a second or the bound. */
    private void waitForNetwork(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long quietSince = System.currentTimeMillis();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            boolean busy = !looper.isIdle();
            settle();
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 1000) break;
            Thread.sleep(50);
        }
    }

    /**
     * Draws the window as it stands once its view animations have played (a list's rows sliding and fading in):
     * the host draws no frames between commands, so two frames drawn aside here start the animations and end
     * them (ten seconds on, a drawing time the window alone sees), and the picture is drawn after.
     */
    private static void drawSettled(View decor, Canvas canvas) {
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null) {
            long now = SystemClock.uptimeMillis();
            Canvas scratch = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", now);
            decor.draw(scratch);
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", now + 10000);
            decor.draw(scratch);
        }
        decor.draw(canvas);
    }

    private void png(File file) throws Exception {
        if (stack.isEmpty())
            throw new IllegalStateException("no activity");
        View decor = top().activity().getWindow().getDecorView();
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawSettled(decor, canvas);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            drawSettled(d, canvas);
            canvas.restore();
        }
        if (file.getAbsoluteFile().getParentFile() != null)
            file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("saved " + file.getAbsolutePath() + " (" + w + "x" + h + ")");
    }
}
