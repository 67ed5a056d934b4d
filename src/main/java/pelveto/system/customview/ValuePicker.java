/*
 * Shows a list of strings as a column of tappable text rows inside a scroll view and keeps one
 * index selected. setItems rebuilds the rows and restores the selection. setSelection restyles
 * every row and scrolls the chosen one toward the middle. A row tap goes through setSelection and
 * then notifies the listener. The scrollingEnabled flag gates both touch scrolling and row taps,
 * while setSelection still works from code.
 */
package pelveto.system.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pelveto.system.SystemController;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of values with one selected, shown bold in the theme colour. A tap on a value
 * selects it and tells the listener its index and text. With scrolling disabled (or the view
 * disabled) the values only follow setSelection.
 */
public class ValuePicker extends ScrollView {

    public interface OnValueChangeListener {
        /**
         * index is the position of the value now selected, value its text.
         */
        void onValueChange(ValuePicker picker, int index, String value);
    }

    /**
     * Holds one TextView per entry of items, in the same order; setSelection relies on child i
     * matching items index i.
     */
    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private boolean scrollingEnabled = true;
    private OnValueChangeListener listener;

    public ValuePicker(Context context) {
        this(context, null);
    }

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVerticalScrollBarEnabled(false);
    }

    public void setItems(List<String> values) {
        // Copied before clearing, because a caller may pass back the live list from getItems, and
        // clear would otherwise empty it.
        List<String> copy = new ArrayList<>(values);
        items.clear();
        items.addAll(copy);
        container.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!scrollingEnabled || !isEnabled()) {
                        return;
                    }
                    setSelection(index);
                    if (listener != null) {
                        listener.onValueChange(ValuePicker.this, index, items.get(index));
                    }
                }
            });
            container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Keeps the old index if it still fits, else uses 0. With an empty list no row is selected
        // and getSelectedValue returns null.
        setSelection(selectedIndex < items.size() ? selectedIndex : 0);
    }

    public List<String> getItems() {
        // Returns the live list; changing it does not rebuild the rows.
        return items;
    }

    public void setSelection(int index) {
        // Out-of-range indices are ignored. This path never calls the listener; only a tap does.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        int theme = SystemController.getInstance(getContext()).COLOR_THEME;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            boolean selected = i == index;
            tv.setSelected(selected);
            tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tv.setTextColor(selected ? theme : Color.GRAY);
        }
        final View child = container.getChildAt(index);
        if (child != null) {
            // Posted so that the row's top and the heights come from a finished layout. Example: a
            // 40 px row at top 300 in a 200 px view scrolls to 300 - 80 = 220; rows near the top
            // clamp to 0.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, Math.max(0, child.getTop() - (getHeight() - child.getHeight()) / 2));
                }
            });
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedValue() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setOnValuePickerListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the picker neither takes drags from the rows nor scrolls itself.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
