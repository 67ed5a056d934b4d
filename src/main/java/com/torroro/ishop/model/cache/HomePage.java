/*
 * Describes home-page styling and holds an ordered list of Section objects, as read from JSON by
 * Gson and cached by Realm. The styling covers colors, a font name and size, a template number and
 * section transparency. Public accessors forward to realmGet$/realmSet$ methods, which are the
 * only code touching the fields, so a managed Realm proxy can serve them from stored data. The
 * constructor sets the section list through its accessor, leaving it null on a plain instance, so
 * readers must handle a missing list. Colors and font names stay raw strings with no parsing or
 * validation here.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.HomePageRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A Realm model class; the proxy interface fixes the accessor names that Realm's proxy subclass
 * overrides.
 */
public class HomePage extends RealmObject implements HomePageRealmProxyInterface {

    /**
     * Color fields are strings kept exactly as received, and a missing key leaves null.
     */
    @SerializedName("chatIconColor")
    @Expose
    private String chatIconColor;
    /**
     * This is a boxed Boolean, so a payload without chatIconColorStatus leaves it null, and
     * unboxing the getter's result into a boolean without a null check throws
     * NullPointerException.
     */
    @SerializedName("chatIconColorStatus")
    @Expose
    private Boolean chatIconColorStatus;
    @SerializedName("chatImage")
    @Expose
    private String chatImage;
    @SerializedName("backGroundColor")
    @Expose
    private String backGroundColor;
    /**
     * template and fontSize are ints that default to 0 when their keys are absent; the template
     * number is stored with no range check.
     */
    @SerializedName("template")
    @Expose
    private int template;
    @SerializedName("fontSize")
    @Expose
    private int fontSize;
    @SerializedName("selectedFont")
    @Expose
    private String selectedFont;
    /**
     * A double kept as received, with no clamping, so 1.5 stays 1.5.
     */
    @SerializedName("sectionTransparentLevel")
    @Expose
    private double sectionTransparentLevel;
    @SerializedName("sectionTransparentColor")
    @Expose
    private String sectionTransparentColor;
    @SerializedName("fontColor")
    @Expose
    private String fontColor;
    /**
     * Holds Section objects in JSON order; on a managed object the proxy's accessors return the
     * database-backed list instead of this field.
     */
    @SerializedName("sections")
    @Expose
    private RealmList<Section> sections;

    public HomePage() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through the setter rather than the field so a proxy's override receives the call;
        // on a plain instance sections stays null, so getSections returns null until a setter or
        // Gson supplies a list.
        realmSet$sections(null);
    }

    /**
     *
     * @return
     * The chatIconColor
     */
    public String getChatIconColor() {
        return realmGet$chatIconColor();
    }

    /**
     *
     * @param chatIconColor
     * The chatIconColor
     */
    public void setChatIconColor(String chatIconColor) {
        realmSet$chatIconColor(chatIconColor);
    }

    /**
     *
     * @return
     * The chatIconColorStatus
     */
    public Boolean getChatIconColorStatus() {
        // May return null, as noted on the field.
        return realmGet$chatIconColorStatus();
    }

    /**
     *
     * @param chatIconColorStatus
     * The chatIconColorStatus
     */
    public void setChatIconColorStatus(Boolean chatIconColorStatus) {
        realmSet$chatIconColorStatus(chatIconColorStatus);
    }

    /**
     *
     * @return
     * The chatImage
     */
    public String getChatImage() {
        return realmGet$chatImage();
    }

    /**
     *
     * @param chatImage
     * The chatImage
     */
    public void setChatImage(String chatImage) {
        realmSet$chatImage(chatImage);
    }

    /**
     *
     * @return
     * The backGroundColor
     */
    public String getBackGroundColor() {
        return realmGet$backGroundColor();
    }

    /**
     *
     * @param backGroundColor
     * The backGroundColor
     */
    public void setBackGroundColor(String backGroundColor) {
        realmSet$backGroundColor(backGroundColor);
    }

    /**
     *
     * @return
     * The template
     */
    public int getTemplate() {
        return realmGet$template();
    }

    /**
     *
     * @param template
     * The template
     */
    public void setTemplate(int template) {
        realmSet$template(template);
    }

    /**
     *
     * @return
     * The fontSize
     */
    public int getFontSize() {
        return realmGet$fontSize();
    }

    /**
     *
     * @param fontSize
     * The fontSize
     */
    public void setFontSize(int fontSize) {
        realmSet$fontSize(fontSize);
    }

    /**
     *
     * @return
     * The selectedFont
     */
    public String getSelectedFont() {
        return realmGet$selectedFont();
    }

    /**
     *
     * @param selectedFont
     * The selectedFont
     */
    public void setSelectedFont(String selectedFont) {
        realmSet$selectedFont(selectedFont);
    }

    /**
     *
     * @return
     * The sectionTransparentLevel
     */
    public double getSectionTransparentLevel() {
        return realmGet$sectionTransparentLevel();
    }

    /**
     *
     * @param sectionTransparentLevel
     * The sectionTransparentLevel
     */
    public void setSectionTransparentLevel(double sectionTransparentLevel) {
        realmSet$sectionTransparentLevel(sectionTransparentLevel);
    }

    /**
     *
     * @return
     * The sectionTransparentColor
     */
    public String getSectionTransparentColor() {
        return realmGet$sectionTransparentColor();
    }

    /**
     *
     * @param sectionTransparentColor
     * The sectionTransparentColor
     */
    public void setSectionTransparentColor(String sectionTransparentColor) {
        realmSet$sectionTransparentColor(sectionTransparentColor);
    }

    /**
     *
     * @return
     * The sections
     */
    public RealmList<Section> getSections() {
        // realmGet$sections returns a raw RealmList, which is handed back as RealmList<Section>
        // through an unchecked conversion, so element types are not checked here.
        return realmGet$sections();
    }

    /**
     *
     * @param sections
     * The sections
     */
    public void setSections(RealmList<Section> sections) {
        // Stores the given list reference rather than copying its elements, so on an unmanaged
        // instance later changes to the caller's list show through this object.
        realmSet$sections(sections);
    }

    /**
     *
     * @return
     * The fontColor
     */
    public String getFontColor() {
        return realmGet$fontColor();
    }

    /**
     *
     * @param fontColor
     * The fontColor
     */
    public void setFontColor(String fontColor) {
        realmSet$fontColor(fontColor);
    }

    /**
     * On an unmanaged instance each realm accessor is a direct field access; Realm's proxy
     * overrides them all, so every field must keep a matching pair.
     */
    public String realmGet$chatIconColor() {
        return chatIconColor;
    }

    public    void realmSet$chatIconColor(String value) {
        chatIconColor = value;
    }

    public Boolean realmGet$chatIconColorStatus() {
        return chatIconColorStatus;
    }

    public    void realmSet$chatIconColorStatus(Boolean value) {
        chatIconColorStatus = value;
    }

    public String realmGet$chatImage() {
        return chatImage;
    }

    public    void realmSet$chatImage(String value) {
        chatImage = value;
    }

    public String realmGet$backGroundColor() {
        return backGroundColor;
    }

    public    void realmSet$backGroundColor(String value) {
        backGroundColor = value;
    }

    public int realmGet$template() {
        return template;
    }

    public    void realmSet$template(int value) {
        template = value;
    }

    public int realmGet$fontSize() {
        return fontSize;
    }

    public    void realmSet$fontSize(int value) {
        fontSize = value;
    }

    public String realmGet$selectedFont() {
        return selectedFont;
    }

    public    void realmSet$selectedFont(String value) {
        selectedFont = value;
    }

    public double realmGet$sectionTransparentLevel() {
        return sectionTransparentLevel;
    }

    public    void realmSet$sectionTransparentLevel(double value) {
        sectionTransparentLevel = value;
    }

    public String realmGet$sectionTransparentColor() {
        return sectionTransparentColor;
    }

    public    void realmSet$sectionTransparentColor(String value) {
        sectionTransparentColor = value;
    }

    public String realmGet$fontColor() {
        return fontColor;
    }

    public    void realmSet$fontColor(String value) {
        fontColor = value;
    }

    /**
     * The raw RealmList type here and in realmSet$sections accepts any RealmList; only the typed
     * public getter and setter limit it to Section.
     */
    public RealmList realmGet$sections() {
        return sections;
    }

    public    void realmSet$sections(RealmList value) {
        sections = value;
    }

}
