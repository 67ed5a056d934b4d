/*
 * Text view that takes its text, background color and Aileron font from custom attributes read in
 * init, which every constructor calls. Text comes from a translation key through DBController2,
 * and colors come from SystemController's theme. In the layout editor the key and a cyan
 * background are shown instead. setTextStyle and setKey let code change the font and text later
 * using the same mappings.
 */
package pelveto.system.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

import com.torroro.ishop.R;

public class GlobalTextView extends AppCompatTextView {
    private Context context;

    public GlobalTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public GlobalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GlobalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Attributes are read by index: 3 is the translation key, 0 and 1 are background flags, 2
        // asks to recolor an existing background, and 4 picks the font.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GlobalTextView, defStyle, 0);
        String mString = a.getString(3);
        if (mString != null) {
            if (!isInEditMode()) {
                setText(DBController2.getInstance().getTranslation(a.getString(3)));
            } else {
                // In edit mode no lookup is done, so a key "title" is shown as "_title".
                setText("_" + a.getString(3));
            }
        }
        if (isInEditMode()) {
            if (a.getBoolean(0, false) && getBackground() == null) {
                setBackgroundColor(Color.CYAN);
            }
            if (a.getBoolean(1, false) && getBackground() == null) {
                setBackgroundColor(Color.CYAN);
            }
        } else {
            // Background flags apply only while the view has no background. If flags 0 and 1 are
            // both set, flag 0 sets the secondary color first. Flag 1's null check then fails, and
            // control falls to the flag 2 branch.
            if (a.getBoolean(0, false) && getBackground() == null) {
                setBackgroundColor(SystemController.getInstance(context).COLOR_SECONDERY);
            }
            if (a.getBoolean(1, false) && getBackground() == null) {
                setBackgroundColor(SystemController.getInstance(context).COLOR_THEME);
            } else if (a.getBoolean(2, false)) {
                Drawable drawable = getBackground();
                if (drawable instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable).getPaint().setColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);
                } else if (drawable instanceof GradientDrawable) {
                    ((GradientDrawable) drawable).setColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);
                } else if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable) drawable).setColor(SystemController.getInstance(getContext()).COLOR_SECONDERY);
                }
            }
        }
        // When the attribute is absent, the default of 2 selects the regular font. Values outside
        // 0 to 4 keep the inherited typeface.
        switch (a.getInt(4, 2)) {
            case 0:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Bold.otf"));
                break;
            case 1:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-SemiBold.otf"));
                break;
            case 2:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Regular.otf"));
                break;
            case 3:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Heavy.otf"));
                break;
            case 4:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Black.otf"));
                break;
        }
        // The TypedArray is recycled only after its last read.
        a.recycle();
    }

    /**
     * Uses the same 0 to 4 font mapping as init and relies on the context field that init stores.
     */
    public void setTextStyle(int mStyle) {
        switch (mStyle) {
            case 0:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Bold.otf"));
                break;
            case 1:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-SemiBold.otf"));
                break;
            case 2:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Regular.otf"));
                break;
            case 3:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Heavy.otf"));
                break;
            case 4:
                setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Aileron-Black.otf"));
                break;
        }
    }

    /**
     * Looks up the key at call time and shows the translation returned.
     */
    public void setKey(String key) {
        setText(DBController2.getInstance().getTranslation(key));
    }
}
