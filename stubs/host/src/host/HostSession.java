/*
 * Stand-in for the device: runs the app under Robolectric from the launcher activity that the
 * manifest declares, with the stand-in server in-process, and takes typed commands on standard
 * input (see HELP). It follows startActivity, results and finish(), and plays the device's own
 * parts: its permission dialog, another app returning a picked file, the camera of a code scanner,
 * pushes from Play services and the notification shade.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.InputDevice;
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
import com.google.firebase.standin.PushChannel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Keeps its own back stack of Robolectric ActivityControllers and reads one command per line,
 * running each one and then printing the top screen. After every action settle() runs the main
 * looper and moves the stack along with what the app started or finished. Commands act on the
 * topmost window: an open popup, else a dialog of the top activity (or of no activity), else that
 * activity. A permission or file request found among the started intents waits in its field until
 * allow, deny, pick or back answers it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HostSession {

    static final String HELP = "commands: screen | tap <id-name|text|class-name|notification title> [n] | tap <id-name> <x> <y> | type <id-name> <text> | enter <id-name> | back | scroll <id-name> <n> | wait [seconds] | png <file> | allow | deny | pick <file> | scan <text> | push key=value ... | quit";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    // what the platform's permission dialog is started with and answers (PackageManager's hidden names)
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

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

    /** What an activity started for a result outside the app: the permission dialog, or another app for a file. */
    private static final class Request {
        final Activity activity;
        final Intent intent;

        Request(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final PrintStream out = System.out;
    private String lastToast;
    private Request permissionRequest;
    private Request fileRequest;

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
                java.util.regex.Matcher point = java.util.regex.Pattern.compile("(.*\\S)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)").matcher(target);
                if (point.matches() && shown(target, 5).isEmpty()) {
                    touch(find(point.group(1), false), Float.parseFloat(point.group(2)), Float.parseFloat(point.group(3)));
                    settle();
                    break;
                }
                StatusBarNotification notification = shown(target, 2).isEmpty() ? notification(target) : null;
                if (notification != null) {
                    openNotification(notification);
                    settle();
                    break;
                }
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
            case "wait": {
                // the device's Play services connection hands over the pushes held for it
                int pushes = PushChannel.deliverPending(RuntimeEnvironment.getApplication());
                if (pushes > 0)
                    out.println("pushes delivered: " + pushes);
                waitForNetwork(parts.length > 1 ? Double.parseDouble(parts[1]) : 10);
                break;
            }
            case "allow":
            case "deny":
                answerPermissions(cmd.equals("allow"));
                settle();
                break;
            case "pick":
                if (parts.length < 2)
                    throw new IllegalArgumentException("pick <file>");
                pick(new File(line.substring(4).trim()));
                settle();
                break;
            case "scan":
                scan(line.substring(4).trim());
                settle();
                break;
            case "push":
                sendPush(line.substring(4).trim());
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
        // Each round moves the main looper's clock on 300 ms. Rounds stop after 20, or at the
        // first round in which no activity starts or finishes, so work the app schedules further
        // ahead runs only under a later command such as wait.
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
                if (requestCode >= 0 && REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    askPermissions(new Request(top().activity(), intent));
                    changed = true;
                } else if (requestCode >= 0 && asksForFile(intent)) {
                    fileRequest = new Request(top().activity(), intent);
                    out.println("another app is asked for a file: " + intent + " (pick <file>, or back)");
                } else {
                    // Any other intent outside the app is only printed. On a device it would open
                    // the app that handles it, or fail when none does.
                    out.println("outside intent (not followed): " + intent);
                }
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
        // a dialog of a screen below (or of a closed one) stays below the top screen
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing() && onTop(dialogs.get(i).getContext()))
                return dialogs.get(i);
        return null;
    }

    /** Whether a window of this context shows on top: the top activity's, or one of no activity. */
    private boolean onTop(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
            c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || !stack.isEmpty() && c == top().activity();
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
                        && w.getVisibility() == View.VISIBLE && onTop(w.getContext()))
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
                + (topPopup() != null ? " + popup" : "") + (permissionRequest != null ? " + permission dialog" : "")
                + (fileRequest != null ? " + another app" : "") + "]");
        out.flush();
    }

    private void screen() {
        if (permissionRequest != null)
            printPermissionDialog();
        if (fileRequest != null)
            out.println("another app is open for a file: " + fileRequest.intent + " (pick <file> | back)");
        dump(root(), 0);
        for (StatusBarNotification n : shade())
            out.println("notification \"" + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\": "
                    + oneLine(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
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
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(target);
        List<View> found = shown(target, idOnly ? 1 : 5);
        if (found.isEmpty() && nth.matches()) {
            found = shown(nth.group(1), idOnly ? 1 : 5);
            int n = Integer.parseInt(nth.group(2));
            if (n < 1 || n > found.size())
                throw new IllegalArgumentException(found.size() + " shown views match " + nth.group(1));
            return found.get(n - 1);
        }
        if (found.isEmpty())
            throw new IllegalArgumentException("no shown view " + (idOnly ? "with id " : "with id, text or class ") + target);
        return found.get(0);
    }

    /** The shown views that match by the first kinds of match (of id, exact text, contained text, description, class). */
    private List<View> shown(String target, int kinds) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        List<View> found = new ArrayList<>();
        for (int kind = 0; kind < kinds && found.isEmpty(); kind++)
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
        if (fileRequest != null) {
            // the other app closes without a file
            Request r = fileRequest;
            fileRequest = null;
            shadowOf(r.activity).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
            return;
        }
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

    private void png(File file) throws Exception {
        if (stack.isEmpty())
            throw new IllegalStateException("no activity");
        View decor = top().activity().getWindow().getDecorView();
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Dialog dialog = topDialog();
        // Only the top activity and its top dialog are drawn, with the dialog centred over a
        // dimmed activity. An open popup is left out and the dialog's own gravity and offsets are
        // ignored, unlike a device's screen.
        View d = dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
        // frames are drawn as time goes on until the views' animations (a list's rows coming in) have run
        long end = SystemClock.uptimeMillis() + 3000;
        while (true) {
            canvas.drawColor(Color.WHITE);
            frame(decor, canvas);
            if (d != null) {
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
                frame(d, canvas);
                canvas.restore();
            }
            if (SystemClock.uptimeMillis() >= end || !animating(decor) && (d == null || !animating(d)))
                break;
            idle(Duration.ofMillis(50));
        }
        if (file.getAbsoluteFile().getParentFile() != null)
            file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        out.println("saved " + file.getAbsolutePath() + " (" + w + "x" + h + ")");
    }

    /** Draws a window as the device's renderer does a frame: its views' animations read the frame's time. */
    private static void frame(View window, Canvas canvas) throws ReflectiveOperationException {
        java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(window);
        if (info != null) {
            java.lang.reflect.Field time = info.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(info, SystemClock.uptimeMillis());
        }
        window.draw(canvas);
    }

    private static boolean animating(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return false;
        if (v.getAnimation() != null && !v.getAnimation().hasEnded())
            return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (animating(((ViewGroup) v).getChildAt(i)))
                    return true;
        return false;
    }

    /** A finger's tap at (x, y) dp from the view's top left. */
    private void touch(View v, float x, float y) {
        float density = v.getResources().getDisplayMetrics().density;
        out.println("tap " + describe(v) + " at " + x + "," + y + " dp");
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x * density, y * density, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            v.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    // ---- the device's parts: permissions, other apps, camera, pushes, notifications ------------

    private void askPermissions(Request request) {
        permissionRequest = request;
        // Every requested name not yet granted brings up the dialog, including names the manifest
        // does not declare. A device refuses undeclared permissions without asking.
        for (String name : request.intent.getStringArrayExtra(PERMISSION_NAMES))
            if (request.activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                printPermissionDialog();
                return;
            }
        // all granted already: the device answers without asking
        answerPermissions(true);
    }

    private void printPermissionDialog() {
        out.println("permission dialog: allow " + String.join(", ", permissionRequest.intent.getStringArrayExtra(PERMISSION_NAMES)) + "? (allow | deny)");
    }

    /** The permission dialog's answer, handed to the activity that asked (which hands it on to its fragment). */
    private void answerPermissions(boolean allow) {
        Request r = permissionRequest;
        if (r == null)
            throw new IllegalStateException("no permission is asked");
        permissionRequest = null;
        String[] names = r.intent.getStringArrayExtra(PERMISSION_NAMES);
        // Allow grants every requested name at once and deny grants none. A device's dialog asks
        // about each permission group in turn, so the user can grant some and refuse others. Names
        // granted earlier still report granted after deny, because the results are read back with
        // checkSelfPermission.
        if (allow)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++)
            results[i] = r.activity.checkSelfPermission(names[i]);
        out.println((allow ? "allowed " : "denied ") + String.join(", ", names));
        shadowOf(r.activity).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent(REQUEST_PERMISSIONS).putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
    }

    private static final List<String> FILE_ACTIONS = java.util.Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK,
            Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_IMAGE_CAPTURE);

    /** The intent itself, or the one a chooser offers. */
    private static Intent offered(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : intent;
    }

    /** A gallery, camera or file chooser: the intent itself or the one a chooser offers. */
    private static boolean asksForFile(Intent intent) {
        intent = offered(intent);
        return intent != null && FILE_ACTIONS.contains(intent.getAction());
    }

    /** The other app returns this file: a camera writes it where it was asked to, a gallery or file app gives its Uri. */
    private void pick(File file) throws Exception {
        Request r = fileRequest;
        if (r == null)
            throw new IllegalStateException("no other app is asked for a file");
        if (!file.isFile())
            throw new IllegalArgumentException("no file " + file.getAbsolutePath());
        Intent asked = offered(r.intent);
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        Intent data;
        // Only a capture with EXTRA_OUTPUT gets the file's bytes copied into the given Uri, with
        // no data intent. A capture without it gets the file's Uri as data here, whereas a
        // device's camera returns a small thumbnail Bitmap in the "data" extra.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) && output != null) {
            try (OutputStream os = r.activity.getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(file.toPath(), os);
            }
            data = null;
        } else {
            // The reply carries a file: Uri of the host's own file. A gallery or document app on a
            // device answers with a content: Uri it grants access to.
            data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        fileRequest = null;
        out.println("picked " + file.getAbsolutePath());
        shadowOf(r.activity).receiveResult(r.intent, Activity.RESULT_OK, data);
    }

    /** The open scanner's camera sees a QR code holding this text: the scanner hands it to its result handler once. */
    private void scan(String text) throws ReflectiveOperationException {
        View scanner = null;
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all)
            if (v instanceof ZXingScannerView)
                scanner = v;
        if (scanner == null)
            throw new IllegalStateException("no scanner is shown");
        java.lang.reflect.Field field = ZXingScannerView.class.getDeclaredField("mResultHandler");
        field.setAccessible(true);
        ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) field.get(scanner);
        if (handler == null)
            throw new IllegalStateException("the scanner is not reading");
        field.set(scanner, null);
        out.println("scanned " + text);
        handler.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /** The backend's push to this device: a data message through the stand-in server's FCM endpoint. */
    private void sendPush(String pairs) throws Exception {
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        for (String pair : pairs.split("\\s+(?=[^\\s=]+=)")) {
            int eq = pair.indexOf('=');
            if (eq < 1)
                throw new IllegalArgumentException("push key=value ...");
            data.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
        }
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("to", PushChannel.token(RuntimeEnvironment.getApplication()));
        body.addProperty("priority", "high");
        body.add("data", data);
        String[] reply = new String[1];
        Thread send = new Thread(() -> {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://fcm.googleapis.com/fcm/send").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Authorization", "key=backend");
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    reply[0] = c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                reply[0] = e.toString();
            }
        }, "backend-push");
        send.start();
        send.join();
        out.println("pushed " + data + ": " + reply[0]);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /** The notifications the shade shows: those the app posted, if it may post them. */
    private static StatusBarNotification[] shade() {
        // Without POST_NOTIFICATIONS granted the shade lists nothing, whatever the API level. A
        // device below Android 13 has no such runtime permission and shows the app's notifications
        // anyway.
        if (RuntimeEnvironment.getApplication().checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            return new StatusBarNotification[0];
        return notifications().getActiveNotifications();
    }

    /** A posted notification by its title (ignoring case), or null. */
    private static StatusBarNotification notification(String title) {
        for (StatusBarNotification n : shade()) {
            CharSequence t = n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
            if (t != null && t.toString().trim().equalsIgnoreCase(title))
                return n;
        }
        return null;
    }

    /** What the shade does with a tapped notification: sends its content intent, and clears it if it is auto-cancel. */
    private void openNotification(StatusBarNotification n) throws PendingIntent.CanceledException {
        out.println("tap notification \"" + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\"");
        if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0)
            notifications().cancel(n.getTag(), n.getId());
        PendingIntent content = n.getNotification().contentIntent;
        if (content == null)
            return;
        if (shadowOf(content).isActivity()) // started in a task of its own, not for a result (as Robolectric's send() records it)
            RuntimeEnvironment.getApplication().startActivity(new Intent(shadowOf(content).getSavedIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else
            content.send();
    }
}
