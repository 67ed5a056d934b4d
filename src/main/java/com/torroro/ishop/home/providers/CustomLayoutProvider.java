/*
 * Places each Section at an absolute rectangle for AbsoluteLayoutManager, reading its left, top,
 * width and height as percentages of the screen's pixel size. prepareLayout builds one
 * LayoutAttribute per section in list order and tracks the deepest bottom edge as the scroll
 * height. The lookup methods read that list, so prepareLayout must run first.
 */
package com.torroro.ishop.home.providers;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;

import com.torroro.ishop.model.cache.Section;

import java.util.ArrayList;
import java.util.List;

import net.ypresto.recyclerview.absolutelayoutmanager.AbsoluteLayoutManager;

public class CustomLayoutProvider extends AbsoluteLayoutManager.LayoutProvider {
    private List<Section> sections;
    private List<AbsoluteLayoutManager.LayoutProvider.LayoutAttribute> mLayoutAttributes;
    /**
     * Largest bottom edge of any section in pixels; it is only ever raised, never reset.
     */
    private int height;

    public CustomLayoutProvider(List<Section> sections) {
        this.sections = sections;
    }

    @Override
    public void prepareLayout() {
        int sectionsSize = sections.size();
        mLayoutAttributes = new ArrayList<>(sectionsSize);
        LayoutAttribute layoutAttribute;
        int width;
        int left;
        int top;
        int sectionHeight;
        boolean isPrecentage;
        boolean isLeftPrecentage;

        for (int i = 0; i < sectionsSize; i++) {
            // A positive top or left means the section is not at that screen edge, so it gets a
            // gap: its start moves 1dp inward and its size shrinks by 1dp, which keeps the far
            // edge in place. For example, on a 1080 px wide screen at density 3, left 50 and width
            // 50 give left 543 and width 537, so the right edge stays at 1080.
            isPrecentage = sections.get(i).getTop() > 0;
            isLeftPrecentage = sections.get(i).getLeft() > 0;
            if (isLeftPrecentage) {
                width = getWidth(sections.get(i).getWidth(), 2);
                left = getWidth(sections.get(i).getLeft(), 1);
            } else {
                width = getWidth(sections.get(i).getWidth(), 0);
                left = getWidth(sections.get(i).getLeft(), 0);
            }
            if (isPrecentage) {
                sectionHeight = getHeight(sections.get(i).getHeight(), 2);
                top = getHeight(sections.get(i).getTop(), 1);
            } else {
                sectionHeight = getHeight(sections.get(i).getHeight(), 0);
                top = getHeight(sections.get(i).getTop(), 0);
            }
            int secHeight = sectionHeight + top;
            if (secHeight > height) {
                height = secHeight;
            }

            // The Rect is (left, top, right, bottom), so right is left plus width and bottom is
            // top plus height. The item position is the section's index.
            layoutAttribute = new LayoutAttribute(i, new Rect(left, top, width + left, secHeight));
            mLayoutAttributes.add(layoutAttribute);
        }
    }


    @Override
    public int getScrollContentWidth() {
        // Content is only as wide as the layout space, so the layout scrolls vertically only.
        return getState().getLayoutSpaceWidth();
    }

    @Override
    public int getScrollContentHeight() {
        return height;
    }

    @Override
    public List<LayoutAttribute> getLayoutAttributesInRect(Rect rect) {
        List<LayoutAttribute> result = new ArrayList<>();
        for (LayoutAttribute layoutAttribute : mLayoutAttributes) {
            if (layoutAttribute.isIntersectWithRect(rect)) {
                result.add(layoutAttribute);
            }
        }
        return  result;
    }

    @Override
    public LayoutAttribute getLayoutAttributeForItemAtPosition(int position) {
        // The position must be below the section count used by the last prepareLayout.
        return mLayoutAttributes.get(position);
    }

    /**
     * Mode 0 gives the plain percentage of the screen height, 1 adds the separator, and any other
     * value subtracts it; for example, 25 on a 2000 px tall screen gives 500.
     */
    public int getHeight(float heightInPrecentage, int addSeparator) {
        switch (addSeparator) {
            case 0:
                return (int) ((Resources.getSystem().getDisplayMetrics().heightPixels) * (heightInPrecentage/100f));
            case 1:
                return (int) ((Resources.getSystem().getDisplayMetrics().heightPixels) * (heightInPrecentage/100f)) + getSeparator();
            default:
                return (int) ((Resources.getSystem().getDisplayMetrics().heightPixels) * (heightInPrecentage/100f)) - getSeparator();
        }
    }

    public int getWidth(float widthInPrecentage, int addSeparator) {
        switch (addSeparator) {
            case 0:
                return (int) ((Resources.getSystem().getDisplayMetrics().widthPixels) * (widthInPrecentage / 100f));
            case 1:
                return (int) ((Resources.getSystem().getDisplayMetrics().widthPixels) * (widthInPrecentage / 100f)) + getSeparator();
            default:
                return (int) ((Resources.getSystem().getDisplayMetrics().widthPixels) * (widthInPrecentage / 100f)) - getSeparator();
        }
    }

    public int getSeparator() {
        // One density-independent pixel in whole-display pixels, for example 3 at density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, Resources.getSystem().getDisplayMetrics());
    }

}
