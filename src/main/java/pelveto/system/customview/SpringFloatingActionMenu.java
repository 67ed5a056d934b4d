/*
 * Builds a full-screen overlay that holds a dim layer, a column of item rows and the floating
 * button, and attaches it to the activity's content view. Builder collects the items and options,
 * and build() runs the constructor, which creates the child views and wires the taps. The open
 * flag is the only state that showMenu, hideMenu and the button share. A tap on the button toggles
 * between showMenu and hideMenu, and a tap on the dim layer always calls hideMenu. Opening can
 * scale the rows in one after another, while closing hides them at once.
 */
package pelveto.system.customview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating button that opens a column of round actions over a dimmed screen (share, social
 * media). A tap on the button or on the dimmed screen closes it again. Items that are not enabled
 * are shown faded and do nothing.
 */
public class SpringFloatingActionMenu extends FrameLayout {

    /**
     * Full-screen tinted layer, added first so that the item column and the button, added after
     * it, draw above it and take their own taps.
     */
    private final View dim;
    private final LinearLayout items;
    private final FloatingActionButton fab;
    private final boolean followAnimation;
    /**
     * True between showMenu and hideMenu; the button's click reads it to pick which of the two to
     * call.
     */
    private boolean open;

    private SpringFloatingActionMenu(Builder builder) {
        super(builder.context);
        followAnimation = builder.followAnimation;
        fab = builder.fab;

        dim = new View(builder.context);
        // Keeps the colour's RGB and forces alpha to 0xCC. A revealColor of 0xFF336699 gives
        // 0xCC336699, and the default 0 gives a black dim.
        dim.setBackgroundColor((resolveColor(builder.context, builder.revealColor) & 0x00FFFFFF) | 0xCC000000);
        dim.setVisibility(GONE);
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        items = new LinearLayout(builder.context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setGravity(Gravity.CENTER_HORIZONTAL);
        items.setVisibility(GONE);
        int margin = dp(builder.context, 16);
        LayoutParams itemsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, builder.gravity);
        // The extra 72 dp at the bottom keeps the column above the button, which has the same
        // gravity but only the 16 dp margin.
        itemsParams.setMargins(margin, margin, margin, margin + dp(builder.context, 72));
        addView(items, itemsParams);
        for (MenuItem item : builder.menuItems)
            items.addView(item.view(builder.context));

        if (fab != null) {
            // A button that already has a parent stays where it is, and only its click listener is
            // set.
            if (fab.getParent() == null) {
                LayoutParams fabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, builder.gravity);
                fabParams.setMargins(margin, margin, margin, margin);
                addView(fab, fabParams);
            }
            fab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open)
                        hideMenu();
                    else
                        showMenu();
                }
            });
        }
        // The overlay itself takes no taps, so while the dim layer is gone, touches reach the
        // views beneath it.
        setClickable(false);
    }

    public boolean isMenuOpen() {
        return open;
    }

    public void showMenu() {
        open = true;
        dim.setVisibility(VISIBLE);
        items.setVisibility(VISIBLE);
        // Raises the overlay above its siblings, so the dim layer covers views that were added to
        // the same parent after it.
        bringToFront();
        for (int i = 0; i < items.getChildCount(); i++) {
            View child = items.getChildAt(i);
            if (followAnimation) {
                child.setScaleX(0f);
                child.setScaleY(0f);
                // Rows later in the column start first. With 3 rows the delays are 90, 60 and 30
                // ms, so the bottom row, nearest the button, springs in first.
                child.animate().scaleX(1f).scaleY(1f).setStartDelay(30L * (items.getChildCount() - i))
                        .setInterpolator(new OvershootInterpolator()).setDuration(200).start();
            }
        }
    }

    /**
     * Hides at once, without animation; with the follow animation on, the next showMenu starts
     * each row from scale 0 again.
     */
    public void hideMenu() {
        open = false;
        dim.setVisibility(GONE);
        items.setVisibility(GONE);
    }

    private static int resolveColor(Context context, int color) {
        // a colour resource id (R.color.x) or a colour value
        if ((color >>> 24) == 0x7f) {
            try {
                return ContextCompat.getColor(context, color);
            } catch (Exception ignored) {
            }
        }
        return color;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Walks the chain of wrapped contexts down to the first Activity, and returns null when the
     * chain ends without one.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static class MenuItem {
        final int color;
        final int icon;
        final String label;
        final int textColor;
        final boolean enabled;
        final View.OnClickListener listener;

        MenuItem(int color, int icon, String label, int textColor, boolean enabled, View.OnClickListener listener) {
            this.color = color;
            this.icon = icon;
            this.label = label;
            this.textColor = textColor;
            this.enabled = enabled;
            this.listener = listener;
        }

        /**
         * Builds one row: an optional 48 dp coloured circle with the icon inset by 12 dp, then an
         * optional label under it.
         */
        View view(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setPadding(0, dp(context, 4), 0, dp(context, 4));
            int size = dp(context, 48);
            if (icon != 0) {
                ImageView circle = new ImageView(context);
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(resolveColor(context, color));
                circle.setBackground(background);
                circle.setImageResource(icon);
                circle.setPadding(dp(context, 12), dp(context, 12), dp(context, 12), dp(context, 12));
                row.addView(circle, new LinearLayout.LayoutParams(size, size));
            }
            if (label != null && !label.isEmpty()) {
                TextView text = new TextView(context);
                text.setText(label);
                text.setTextColor(resolveColor(context, textColor));
                row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Label-only headers (icon 0) stay fully opaque even when not enabled. Other disabled
            // rows drop to 40% and get no click listener, so taps on them do nothing.
            row.setAlpha(enabled || icon == 0 ? 1f : 0.4f);
            if (enabled && listener != null)
                row.setOnClickListener(listener);
            return row;
        }
    }

    public static class Builder {
        private final Context context;
        private FloatingActionButton fab;
        private final List<MenuItem> menuItems = new ArrayList<>();
        private int revealColor;
        private int gravity = Gravity.BOTTOM | Gravity.END;
        private boolean followAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder fab(FloatingActionButton fab) {
            this.fab = fab;
            return this;
        }

        /**
         * @param color     the item's circle: a colour or a colour resource id
         * @param icon      its icon (0: a label-only header)
         * @param textColor colour resource id of the label
         * @param enabled   false shows the item faded and without action
         */
        public Builder addMenuItem(int color, int icon, String label, int textColor, boolean enabled, View.OnClickListener listener) {
            menuItems.add(new MenuItem(color, icon, label, textColor, enabled, listener));
            return this;
        }

        /** Kept for the callers; the menu always opens with the same spring animation. */
        public Builder animationType(int type) {
            return this;
        }

        public Builder revealColor(int color) {
            this.revealColor = color;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder enableFollowAnimation(boolean follow) {
            this.followAnimation = follow;
            return this;
        }

        /**
         * The menu, laid over the activity's screen.
         */
        public SpringFloatingActionMenu build() {
            // When the context leads to no Activity, the menu is returned unattached, and the
            // caller must add it to a layout.
            SpringFloatingActionMenu menu = new SpringFloatingActionMenu(this);
            Activity activity = activityOf(context);
            if (activity != null) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                content.addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return menu;
        }
    }
}
