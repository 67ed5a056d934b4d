/*
 * Describes one tile of the home screen: a background image, an icon and text with their own
 * visibility flags, an overlay with its own box and transparency, and an Action it carries.
 * Positions and sizes are kept as separate top, left, width and height ints for the tile, the
 * overlay and the icon, while the text has only a position. It implements Serializable, so a whole
 * tile can be written to a file and read back.
 */
package com.torroro.ishop.home.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing fields makes files written before the change fail to read.
 */
public class Section implements Serializable {
    private String translationKey;
    private boolean iconVisibility;
    private boolean textVisibility;

    /**
     * These two visibility getters sit above the other fields; their setters are further down.
     */
    public boolean isIconVisibility() {
        return iconVisibility;
    }

    public boolean isTextVisibility() {
        return textVisibility;
    }

    /**
     * Image values are kept as the strings given; nothing here loads or checks them.
     */
    private String backGroundImage;
    private String iconImage;
    private String overLayTransparentColor;
    /**
     * Placement and size of the whole tile; no units or ranges are enforced here.
     */
    private int top;
    private int left;
    private int width;
    private int height;
    /**
     * The overlay box has its own offset and size, independent of the tile's width and height.
     */
    private int overLayWidth;
    private int overLayHeight;
    private int overLayTop;
    private int overLayLeft;
    /**
     * Icon box, stored separately from iconVisibility.
     */
    private int iconTop;
    private int iconLeft;
    private int iconWidth;
    private int iconHeight;


    /**
     * Text has only an offset, with no width or height.
     */
    private int textTop;
    private int textLeft;
    /**
     * A double with no range check; whatever value is set is returned unchanged.
     */
    private double overLayTransparentLevel;
    private boolean overLayVisibility;


    /**
     * At runtime Action must itself be serializable, or writing a Section fails.
     */
    private Action action;

    public String getBackGroundImage() {
        return backGroundImage;
    }

    public void setBackGroundImage(String backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getOverLayTransparentColor() {
        return overLayTransparentColor;
    }

    public void setOverLayTransparentColor(String overLayTransparentColor) {
        this.overLayTransparentColor = overLayTransparentColor;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public int getOverLayWidth() {
        return overLayWidth;
    }

    public void setOverLayWidth(int overLayWidth) {
        this.overLayWidth = overLayWidth;
    }

    public int getOverLayHeight() {
        return overLayHeight;
    }

    public void setOverLayHeight(int overLayHeight) {
        this.overLayHeight = overLayHeight;
    }

    public int getOverLayTop() {
        return overLayTop;
    }

    public void setOverLayTop(int overLayTop) {
        this.overLayTop = overLayTop;
    }

    public int getOverLayLeft() {
        return overLayLeft;
    }

    public void setOverLayLeft(int overLayLeft) {
        this.overLayLeft = overLayLeft;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public int getIconTop() {
        return iconTop;
    }

    public void setIconTop(int iconTop) {
        this.iconTop = iconTop;
    }

    public int getIconLeft() {
        return iconLeft;
    }

    public void setIconLeft(int iconLeft) {
        this.iconLeft = iconLeft;
    }


    public void setTextVisibility(boolean textVisibility) {
        this.textVisibility = textVisibility;
    }

    public int getTextTop() {
        return textTop;
    }

    public void setTextTop(int textTop) {
        this.textTop = textTop;
    }

    public int getTextLeft() {
        return textLeft;
    }

    public void setTextLeft(int textLeft) {
        this.textLeft = textLeft;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public boolean isOverLayVisibility() {
        return overLayVisibility;
    }

    public void setOverLayVisibility(boolean overLayVisibility) {
        this.overLayVisibility = overLayVisibility;
    }

    public void setIconVisibility(boolean iconVisibility) {
        this.iconVisibility = iconVisibility;
    }

    public double getOverLayTransparentLevel() {
        return overLayTransparentLevel;
    }

    public void setOverLayTransparentLevel(double overLayTransparentLevel) {
        this.overLayTransparentLevel = overLayTransparentLevel;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
