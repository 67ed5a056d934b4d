/*
 * Static helpers that load an image URL into an ImageView with Picasso, pass a text key to a
 * GlobalTextView, and set start or left margins from float values.
 */
package pelveto.system;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.databinding.ObservableBoolean;

import pelveto.system.customview.GlobalTextView;

import com.squareup.picasso.Picasso;

public class DataBindingUtils {

    public static void setImageUrl(ImageView view, String url) {
        Picasso.with(view.getContext()).load(url).into(view);
    }

    public static void setImageUrl(GlobalTextView view, String key) {
        view.setKey(key);
    }

    public static void setStartMargin(View view, float startMargin) {
        // The cast requires the view's layout params to be MarginLayoutParams; any other params
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Writes the start margin, which resolves to left or right by layout direction.
        layoutParams.setMarginStart(Math.round(startMargin));
        view.setLayoutParams(layoutParams);
    }

    public static void setLeftMargin(View view, float leftMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Rounded to whole pixels, so 12.5f becomes 13. This sets the absolute left side whatever
        // the layout direction.
        layoutParams.leftMargin = Math.round(leftMargin);
        // Setting the params again requests a new layout so that the margin change takes effect.
        view.setLayoutParams(layoutParams);
    }

    public static void setIsDone(Toolbar toolbar, ObservableBoolean isDone) {
    }
}
