/*
 * Stand-in for adroitandroid ChipCloud (not served here): a wrapping row of rounded text chips.
 * Tapping a chip selects it (and deselects the one selected before); tapping the selected chip
 * deselects it. Colours follow the selected/unselected settings; the listener hears each change.
 * A chip without a label keeps its index but is not shown.
 */
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ChipCloud extends ViewGroup {

    private int selectedColor = Color.DKGRAY;
    private int unselectedColor = Color.LTGRAY;
    private int selectedFontColor = Color.WHITE;
    private int unselectedFontColor = Color.BLACK;
    private int textSizePx = -1;
    private int selectedIndex = -1;
    private ChipListener chipListener;
    private final int gap;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChipCloud(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gap = dp(4);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        refresh();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        refresh();
    }

    public void setSelectedFontColor(int color) {
        selectedFontColor = color;
        refresh();
    }

    public void setUnselectedFontColor(int color) {
        unselectedFontColor = color;
        refresh();
    }

    /** Text size of the chips, in pixels. */
    public void setTextSize(int sizePx) {
        textSizePx = sizePx;
        for (int i = 0; i < getChildCount(); i++)
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setChipListener(ChipListener listener) {
        chipListener = listener;
    }

    public void addChips(String[] labels) {
        for (String label : labels)
            addChip(label);
    }

    public void addChip(String label) {
        final int index = getChildCount();
        TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(dp(12), dp(6), dp(12), dp(6));
        if (textSizePx > 0)
            chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        chip.setVisibility(label == null ? GONE : VISIBLE);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chipClicked(index);
            }
        });
        addView(chip);
        style(chip, false);
    }

    public void setSelectedChip(int index) {
        if (index == selectedIndex)
            return;
        int previous = selectedIndex;
        selectedIndex = index;
        refresh();
        if (previous >= 0 && chipListener != null)
            chipListener.chipDeselected(previous);
        if (index >= 0 && chipListener != null)
            chipListener.chipSelected(index);
    }

    public void deselectIndex(int index) {
        if (index != selectedIndex)
            return;
        selectedIndex = -1;
        refresh();
        if (chipListener != null)
            chipListener.chipDeselected(index);
    }

    /**
     * This stub has only single selection. The library's ChipCloud also offers multi, required and
     * no-selection modes.
     */
    private void chipClicked(int index) {
        if (index == selectedIndex)
            deselectIndex(index);
        else
            setSelectedChip(index);
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++)
            style((TextView) getChildAt(i), i == selectedIndex);
    }

    private void style(TextView chip, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setColor(selected ? selectedColor : unselectedColor);
        chip.setBackground(background);
        chip.setTextColor(selected ? selectedFontColor : unselectedFontColor);
        chip.setSelected(selected);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            usedWidth = Math.max(usedWidth, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
