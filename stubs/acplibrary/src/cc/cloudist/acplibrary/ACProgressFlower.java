/*
 * Stand-in for cc.cloudist ACProgressFlower (not served here): a small dialog with a spinning
 * progress indicator in the theme colour and a line of text below it.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private final Builder builder;

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        box.addView(spinner);
        if (!TextUtils.isEmpty(builder.text)) {
            TextView label = new TextView(getContext());
            label.setText(builder.text);
            label.setTextColor(builder.textColor);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, pad / 2, 0, 0);
            box.addView(label);
        }
        setContentView(box);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context context;
        private int direction;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private int backgroundColor = 0xCC000000;
        private int textColor = Color.WHITE;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /** The turning direction of the petals; kept, the spinner turns one way. */
        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        /**
         * This stub only stores the fade colour and never draws it, whereas the library's flower
         * shades its petals from the theme colour towards this colour.
         */
        public Builder fadeColor(int color) {
            fadeColor = color;
            return this;
        }

        public Builder bgColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
