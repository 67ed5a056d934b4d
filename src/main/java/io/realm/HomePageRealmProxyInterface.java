/*
 * Declares Realm-style accessor pairs for home page settings: a template number, font choices, a
 * RealmList of Section objects, section transparency level and colour, chat icon settings, and a
 * background colour.
 */
package io.realm;

import com.torroro.ishop.model.cache.Section;

public interface HomePageRealmProxyInterface {
    public int realmGet$template();
    public void realmSet$template(int template);
    public String realmGet$selectedFont();
    public void realmSet$selectedFont(String selectedFont);
    public int realmGet$fontSize();
    public void realmSet$fontSize(int fontSize);
    public String realmGet$fontColor();
    public void realmSet$fontColor(String fontColor);
    /**
     * Sections are held as a Realm RealmList of Section objects rather than a plain Java List.
     */
    public RealmList<Section> realmGet$sections();
    public void realmSet$sections(RealmList<Section> sections);
    public double realmGet$sectionTransparentLevel();
    public void realmSet$sectionTransparentLevel(double sectionTransparentLevel);
    public String realmGet$sectionTransparentColor();
    public void realmSet$sectionTransparentColor(String sectionTransparentColor);
    public String realmGet$chatIconColor();
    public void realmSet$chatIconColor(String chatIconColor);
    /**
     * This is a boxed Boolean, so it may be null. Callers unboxing it into a boolean must check
     * for null first, or they get a NullPointerException.
     */
    public Boolean realmGet$chatIconColorStatus();
    public void realmSet$chatIconColorStatus(Boolean chatIconColorStatus);
    public String realmGet$chatImage();
    public void realmSet$chatImage(String chatImage);
    public String realmGet$backGroundColor();
    public void realmSet$backGroundColor(String backGroundColor);
}
