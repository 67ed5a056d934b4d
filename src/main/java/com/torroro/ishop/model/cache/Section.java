/*
 * Holds one cached layout block that Gson fills from JSON and Realm stores: a box given by top,
 * left, width, height and borderRadius, an optional background image, an icon group, an overlay
 * group and text placement, plus a nested Action and a list of TextPositionObject entries. Each
 * private field is mapped to its JSON key by @SerializedName and is reached from other classes
 * through its plain getter and setter. The text position list is the exception. It is public,
 * starts empty from the constructor, and is also reached through the realmGet$ and realmSet$
 * methods of SectionRealmProxyInterface.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SectionRealmProxyInterface;

/**
 * Extending RealmObject lets instances be stored in a Realm, while the interface adds a realmGet$
 * and realmSet$ pair only for the list field; every other field relies on its ordinary accessor.
 */
public class Section extends RealmObject implements SectionRealmProxyInterface {

    @SerializedName("action")
    @Expose
    private Action action;
    @SerializedName("backGroundImage")
    @Expose
    private String backGroundImage;
    /**
     * Primitive fields such as this one keep 0 when the JSON omits their key, so a missing value
     * reads back as 0 rather than as absent; the boolean flags below likewise default to false.
     */
    @SerializedName("borderRadius")
    @Expose
    private int borderRadius;
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("iconHeight")
    @Expose
    private int iconHeight;
    @SerializedName("iconImage")
    @Expose
    private String iconImage;
    @SerializedName("iconLeft")
    @Expose
    private int iconLeft;
    @SerializedName("iconTop")
    @Expose
    private int iconTop;
    /**
     * Read through isIconVisibility rather than a get-prefixed method, as are the other two
     * boolean flags.
     */
    @SerializedName("iconVisibility")
    @Expose
    private boolean iconVisibility;
    @SerializedName("iconWidth")
    @Expose
    private int iconWidth;
    @SerializedName("left")
    @Expose
    private int left;
    /**
     * The eight overLay fields form their own group with size, offsets, radius, color, level and a
     * flag; nothing in this class ties them to the section's top, left, width or height.
     */
    @SerializedName("overLayHeight")
    @Expose
    private int overLayHeight;
    @SerializedName("overLayLeft")
    @Expose
    private int overLayLeft;
    @SerializedName("overLayRadius")
    @Expose
    private int overLayRadius;
    @SerializedName("overLayTop")
    @Expose
    private int overLayTop;
    @SerializedName("overLayTransparentColor")
    @Expose
    private String overLayTransparentColor;
    /**
     * This is the only fractional field here, so a JSON value such as 0.35 is kept as given,
     * whereas a fractional number under an int key such as width makes Gson fail to parse it.
     */
    @SerializedName("overLayTransparentLevel")
    @Expose
    private double overLayTransparentLevel;
    @SerializedName("overLayVisibility")
    @Expose
    private boolean overLayVisibility;
    @SerializedName("overLayWidth")
    @Expose
    private int overLayWidth;
    @SerializedName("textLeft")
    @Expose
    private int textLeft;
    /**
     * Unlike its siblings this field is public and its JSON key "textPosition" differs from the
     * field name; each element carries a languageId with its own textLeft, textTop and textWeight,
     * alongside the single textLeft and textTop on this class.
     */
    @SerializedName("textPosition")
    @Expose
    public RealmList<TextPositionObject> textPositionsList;

    @SerializedName("textTop")
    @Expose
    private int textTop;
    @SerializedName("textVisibility")
    @Expose
    private boolean textVisibility;
    @SerializedName("top")
    @Expose
    private int top;
    /**
     * The two translation keys are independent strings; nothing in this class chooses between
     * them, so callers decide which one applies.
     */
    @SerializedName("translationKey")
    @Expose
    private String translationKey;
    @SerializedName("translationKeyLive")
    @Expose
    private String translationKeyLive;
    @SerializedName("width")
    @Expose
    private int width;

    /**
     * Realm and Gson create instances through this no-argument constructor.
     */
    public Section(){
        // Starting with an empty list means a Section whose JSON lacks "textPosition" still
        // returns a non-null, empty list; when the key is present Gson replaces it with the parsed
        // list, e.g. an array of two entries yields a list of size two.
        this.textPositionsList = new RealmList<TextPositionObject>();
    }

    /**
     *
     * @return
     * The backGroundImage
     */
    public String getBackGroundImage() {
        return backGroundImage;
    }

    /**
     *
     * @param backGroundImage
     * The backGroundImage
     */
    public void setBackGroundImage(String backGroundImage) {
        // Like every setter in this class it stores the value unchecked, so null, empty or
        // negative input is kept exactly as given.
        this.backGroundImage = backGroundImage;
    }

    /**
     *
     * @return
     * The iconImage
     */
    public String getIconImage() {
        return iconImage;
    }

    /**
     *
     * @param iconImage
     * The iconImage
     */
    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    /**
     *
     * @return
     * The top
     */
    public int getTop() {
        return top;
    }

    /**
     *
     * @param top
     * The top
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     *
     * @return
     * The left
     */
    public int getLeft() {
        return left;
    }

    /**
     *
     * @param left
     * The left
     */
    public void setLeft(int left) {
        this.left = left;
    }

    /**
     *
     * @return
     * The borderRadius
     */
    public int getBorderRadius() {
        return borderRadius;
    }

    /**
     *
     * @param borderRadius
     * The borderRadius
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    /**
     *
     * @return
     * The width
     */
    public int getWidth() {
        return width;
    }

    /**
     *
     * @param width
     * The width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     *
     * @return
     * The height
     */
    public int getHeight() {
        return height;
    }

    /**
     *
     * @param height
     * The height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     *
     * @return
     * The overLayVisibility
     */
    public boolean isOverLayVisibility() {
        return overLayVisibility;
    }

    /**
     *
     * @param overLayVisibility
     * The overLayVisibility
     */
    public void setOverLayVisibility(boolean overLayVisibility) {
        this.overLayVisibility = overLayVisibility;
    }

    /**
     *
     * @return
     * The overLayTransparentLevel
     */
    public double getOverLayTransparentLevel() {
        return overLayTransparentLevel;
    }

    /**
     *
     * @param overLayTransparentLevel
     * The overLayTransparentLevel
     */
    public void setOverLayTransparentLevel(double overLayTransparentLevel) {
        this.overLayTransparentLevel = overLayTransparentLevel;
    }

    /**
     *
     * @return
     * The overLayRadius
     */
    public int getOverLayRadius() {
        return overLayRadius;
    }

    /**
     *
     * @param overLayRadius
     * The overLayRadius
     */
    public void setOverLayRadius(int overLayRadius) {
        this.overLayRadius = overLayRadius;
    }

    /**
     *
     * @return
     * The overLayTransparentColor
     */
    public String getOverLayTransparentColor() {
        return overLayTransparentColor;
    }

    /**
     *
     * @param overLayTransparentColor
     * The overLayTransparentColor
     */
    public void setOverLayTransparentColor(String overLayTransparentColor) {
        this.overLayTransparentColor = overLayTransparentColor;
    }

    /**
     *
     * @return
     * The overLayWidth
     */
    public int getOverLayWidth() {
        return overLayWidth;
    }

    /**
     *
     * @param overLayWidth
     * The overLayWidth
     */
    public void setOverLayWidth(int overLayWidth) {
        this.overLayWidth = overLayWidth;
    }

    /**
     *
     * @return
     * The overLayHeight
     */
    public int getOverLayHeight() {
        return overLayHeight;
    }

    /**
     *
     * @param overLayHeight
     * The overLayHeight
     */
    public void setOverLayHeight(int overLayHeight) {
        this.overLayHeight = overLayHeight;
    }

    /**
     *
     * @return
     * The overLayTop
     */
    public int getOverLayTop() {
        return overLayTop;
    }

    /**
     *
     * @param overLayTop
     * The overLayTop
     */
    public void setOverLayTop(int overLayTop) {
        this.overLayTop = overLayTop;
    }

    /**
     *
     * @return
     * The overLayLeft
     */
    public int getOverLayLeft() {
        return overLayLeft;
    }

    /**
     *
     * @param overLayLeft
     * The overLayLeft
     */
    public void setOverLayLeft(int overLayLeft) {
        this.overLayLeft = overLayLeft;
    }

    /**
     *
     * @return
     * The iconVisibility
     */
    public boolean isIconVisibility() {
        return iconVisibility;
    }

    /**
     *
     * @param iconVisibility
     * The iconVisibility
     */
    public void setIconVisibility(boolean iconVisibility) {
        this.iconVisibility = iconVisibility;
    }

    /**
     *
     * @return
     * The iconWidth
     */
    public int getIconWidth() {
        return iconWidth;
    }

    /**
     *
     * @param iconWidth
     * The iconWidth
     */
    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    /**
     *
     * @return
     * The iconHeight
     */
    public int getIconHeight() {
        return iconHeight;
    }

    /**
     *
     * @param iconHeight
     * The iconHeight
     */
    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    /**
     *
     * @return
     * The iconTop
     */
    public int getIconTop() {
        return iconTop;
    }

    /**
     *
     * @param iconTop
     * The iconTop
     */
    public void setIconTop(int iconTop) {
        this.iconTop = iconTop;
    }

    /**
     *
     * @return
     * The iconLeft
     */
    public int getIconLeft() {
        return iconLeft;
    }

    /**
     *
     * @param iconLeft
     * The iconLeft
     */
    public void setIconLeft(int iconLeft) {
        this.iconLeft = iconLeft;
    }

    /**
     *
     * @return
     * The textVisibility
     */
    public boolean isTextVisibility() {
        return textVisibility;
    }

    /**
     *
     * @param textVisibility
     * The textVisibility
     */
    public void setTextVisibility(boolean textVisibility) {
        this.textVisibility = textVisibility;
    }

    /**
     *
     * @return
     * The textTop
     */
    public int getTextTop() {
        return textTop;
    }

    /**
     *
     * @param textTop
     * The textTop
     */
    public void setTextTop(int textTop) {
        this.textTop = textTop;
    }

    /**
     *
     * @return
     * The textLeft
     */
    public int getTextLeft() {
        return textLeft;
    }

    /**
     *
     * @param textLeft
     * The textLeft
     */
    public void setTextLeft(int textLeft) {
        this.textLeft = textLeft;
    }

    /**
     *
     * @return
     * The translationKey
     */
    public String getTranslationKey() {
        return translationKey;
    }

    /**
     *
     * @param translationKey
     * The translationKey
     */
    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    /**
     *
     * @return
     * The translationKeyLive
     */
    public String getTranslationKeyLive() {
        return translationKeyLive;
    }

    /**
     *
     * @param translationKeyLive
     * The translationKeyLive
     */
    public void setTranslationKeyLive(String translationKeyLive) {
        this.translationKeyLive = translationKeyLive;
    }

    /**
     *
     * @return
     * The action
     */
    public Action getAction() {
        // Returns the linked Action, or null when none was set or parsed.
        return action;
    }

    /**
     *
     * @param action
     * The action
     */
    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public RealmList<TextPositionObject> realmGet$textPositionsList() {
        // Returns the very list the field holds, so changes made through it show up in
        // textPositionsList and the other way round.
        return textPositionsList;
    }

    @Override
    public void realmSet$textPositionsList(RealmList<TextPositionObject> value) {
        // Replaces the reference outright; passing null leaves the field null, undoing the empty
        // list the constructor set.
        textPositionsList = value;
    }
}
