package pelveto.system.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melnykov.fab.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of round buttons (the share targets of the offer and event screens) that opens over the
 * whole screen: a veil in the reveal colour with the items stacked at the chosen gravity. It lives
 * in the activity's content view, hidden until showMenu(); a tap on the veil closes it. An item
 * is either an icon in a coloured circle or, when it is not an icon item, its label on that colour
 * (the menu's title). Colours are given as colour resources or as colour values.
 */
public class SpringFloatingActionMenu extends FrameLayout {

    private final LinearLayout llItems;
    private final int animationType;
    private final boolean followAnimation;
    private boolean menuOpen;

    private SpringFloatingActionMenu(Builder builder) {
        super(builder.activity);
        animationType = builder.animationType;
        followAnimation = builder.followAnimation;
        setBackgroundColor(resolveColor(builder.activity, builder.revealColor));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenu();
            }
        });

        llItems = new LinearLayout(builder.activity);
        llItems.setOrientation(LinearLayout.VERTICAL);
        llItems.setGravity(builder.gravity);
        int padding = dp(16);
        llItems.setPadding(padding, padding, padding, padding);
        for (Item item : builder.items) {
            llItems.addView(itemView(builder.activity, item));
        }
        addView(llItems, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.gravity));

        setVisibility(GONE);
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View itemView(Context context, final Item item) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        row.setPadding(0, dp(4), 0, dp(4));
        GradientDrawable circle = new GradientDrawable();
        circle.setColor(resolveColor(context, item.color));
        if (item.isIcon) {
            circle.setShape(GradientDrawable.OVAL);
            ImageView icon = new ImageView(context);
            icon.setBackground(circle);
            icon.setPadding(dp(10), dp(10), dp(10), dp(10));
            if (item.iconRes != 0) icon.setImageResource(item.iconRes);
            icon.setContentDescription(item.label);
            row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        } else {
            circle.setCornerRadius(dp(20));
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setTextColor(resolveColor(context, item.textColor));
            label.setBackground(circle);
            label.setPadding(dp(16), dp(8), dp(16), dp(8));
            row.addView(label);
        }
        row.setOnClickListener(item.listener);
        return row;
    }

    /** A colour resource id gives its colour; any other value is taken as the colour itself. */
    private static int resolveColor(Context context, int color) {
        try {
            if ("color".equals(context.getResources().getResourceTypeName(color)))
                return ContextCompat.getColor(context, color);
        } catch (Resources.NotFoundException ignored) {
            // not a resource: a colour value
        }
        return color;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void showMenu() {
        menuOpen = true;
        bringToFront();
        setVisibility(VISIBLE);
        if (animationType != 0) {
            llItems.setAlpha(0f);
            llItems.setTranslationY(followAnimation ? dp(48) : 0);
            llItems.animate().alpha(1f).translationY(0).setDuration(200).start();
        }
    }

    public void hideMenu() {
        menuOpen = false;
        setVisibility(GONE);
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    private static class Item {
        int color;
        int iconRes;
        String label;
        int textColor;
        boolean isIcon;
        OnClickListener listener;
    }

    public static class Builder {
        private final Activity activity;
        private FloatingActionButton fab;
        private final List<Item> items = new ArrayList<>();
        private int animationType;
        private int revealColor = 0x80000000;
        private int gravity = Gravity.BOTTOM | Gravity.END;
        private boolean followAnimation;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder fab(FloatingActionButton fab) {
            this.fab = fab;
            return this;
        }

        public Builder addMenuItem(int color, int iconRes, String label, int textColor, boolean isIcon, OnClickListener listener) {
            Item item = new Item();
            item.color = color;
            item.iconRes = iconRes;
            item.label = label;
            item.textColor = textColor;
            item.isIcon = isIcon;
            item.listener = listener;
            items.add(item);
            return this;
        }

        public Builder animationType(int animationType) {
            this.animationType = animationType;
            return this;
        }

        public Builder revealColor(int revealColor) {
            this.revealColor = revealColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder enableFollowAnimation(boolean followAnimation) {
            this.followAnimation = followAnimation;
            return this;
        }

        public SpringFloatingActionMenu build() {
            return new SpringFloatingActionMenu(this);
        }
    }
}
