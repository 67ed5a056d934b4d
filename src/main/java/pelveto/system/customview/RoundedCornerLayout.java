/*
 * Frame layout that clips its children to a rectangle with separate top and bottom corner radii.
 * init reads both radii as dp from attributes and converts them to pixels. dispatchDraw builds a
 * rounded path from them and clips the canvas before the children draw.
 */
package pelveto.system.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.torroro.ishop.R;

public class RoundedCornerLayout extends FrameLayout {
    //Radius of the rounded corner
    private float cornerRadiusTop;
    private float cornerRadiusBottom;
    private float CORNER_RADIUSTop;
    private float CORNER_RADIUSBottom;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout);
        // Index 1 is the top radius and index 0 the bottom; both default to 0, which gives square
        // corners. A top value of 8 on a density-2 screen becomes 16 pixels.
        CORNER_RADIUSTop = styledAttributes.getFloat(1, 0);
        CORNER_RADIUSBottom = styledAttributes.getFloat(0, 0);
        styledAttributes.recycle();
        CORNER_RADIUSTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUSTop, displayMetrics);
        CORNER_RADIUSBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUSBottom, displayMetrics);
        // Software rendering keeps the path clip working where hardware rendering lacks clipPath
        // support.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = canvas.save();


        float[] radii = {0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        // Radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left corners,
        // so indices 0 to 3 set the top corners and 4 to 7 the bottom ones.
        radii[0] = radii[1] = radii[2] = radii[3] = CORNER_RADIUSTop;
        radii[4] = radii[5] = radii[6] = radii[7] = CORNER_RADIUSBottom;

        Path path = new Path();
        path.addRoundRect(new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);

        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip so it does not affect drawing after the
        // children.
        canvas.restoreToCount(count);
    }
}
