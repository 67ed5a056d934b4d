/*
 * Holds the landing-screen layout read from JSON. It covers a logo image with its size, top
 * margins for the logo, text and each button row, and color strings for text and buttons. It also
 * holds a background image or color with transparency levels and a flag for video backgrounds.
 * Gson fills the fields by their serialized names, and Realm caches the object. Every public
 * getter and setter forwards to a realmGet$/realmSet$ pair, and only those pairs read or write the
 * fields, so a managed Realm proxy overriding them serves values from the database. No value is
 * parsed, scaled or validated here.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.LandingPageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A Realm model class; the implemented proxy interface fixes the realmGet$/realmSet$ names that
 * Realm's proxy subclass overrides.
 */
public class LandingPage extends RealmObject implements LandingPageRealmProxyInterface {

    /**
     * The logo image is a string kept exactly as received, and nothing here loads or checks it.
     */
    @SerializedName("logoImage")
    @Expose
    private String logoImage;
    /**
     * Sizes and margins are ints stored in whatever unit the JSON uses, with no conversion, and a
     * missing key leaves 0.
     */
    @SerializedName("logoWidth")
    @Expose
    private int logoWidth;
    @SerializedName("logoHeight")
    @Expose
    private int logoHeight;
    @SerializedName("logoMarginTop")
    @Expose
    private int logoMarginTop;
    @SerializedName("textMarginTop")
    @Expose
    private int textMarginTop;
    @SerializedName("signingMarginTop")
    @Expose
    private int signingMarginTop;
    /**
     * The guest, help and powered-by margins follow the same rule: each is an independent int with
     * no relation enforced to the others.
     */
    @SerializedName("guestMarginTop")
    @Expose
    private int guestMarginTop;
    @SerializedName("helpMarginTop")
    @Expose
    private int helpMarginTop;
    @SerializedName("poweredByMarginTop")
    @Expose
    private int poweredByMarginTop;
    /**
     * Color fields are raw strings, and a missing key leaves null, so a caller parsing them into
     * colors must handle null first.
     */
    @SerializedName("appDescriptionColor")
    @Expose
    private String appDescriptionColor;
    @SerializedName("loginColor")
    @Expose
    private String loginColor;
    @SerializedName("signupColor")
    @Expose
    private String signupColor;
    @SerializedName("skipColor")
    @Expose
    private String skipColor;
    @SerializedName("helpColor")
    @Expose
    private String helpColor;
    @SerializedName("poweredByColor")
    @Expose
    private String poweredByColor;
    /**
     * A background image string that is kept alongside backGroundColor and isVideoBg; this class
     * does not choose between them.
     */
    @SerializedName("bgImage")
    @Expose
    private String bgImage;
    /**
     * The button background color is separate from the screen background color below and is stored
     * under its own JSON key.
     */
    @SerializedName("buttonBackGroundColor")
    @Expose
    private String buttonBackGroundColor;
    @SerializedName("backGroundColor")
    @Expose
    private String backGroundColor;
    /**
     * There are two transparency levels, one for the screen and one for buttons, each stored as a
     * double without clamping.
     */
    @SerializedName("transparentLevel")
    @Expose
    private double transparentLevel;
    @SerializedName("buttonTransparentLevel")
    @Expose
    private double buttonTransparentLevel;
    /**
     * Gson reads fields by reflection, so the JSON key isVideoBg maps here whatever the accessor
     * names are; a missing key leaves false.
     */
    @SerializedName("isVideoBg")
    @Expose
    private boolean isVideoBg;

    public LandingPage() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     *
     * @return
     * The isVideoBg
     */
    public boolean isVideoBg() {
        // The getter keeps the is-prefix and reads through realmGet$isVideoBg, so a managed
        // proxy's stored value is returned.
        return realmGet$isVideoBg();
    }

    /**
     *
     * @param isVideoBg
     * The isVideoBg
     */
    public void setVideoBg(boolean isVideoBg) {
        // The setter name drops the is-prefix, so the getter and setter names do not mirror each
        // other.
        realmSet$isVideoBg(isVideoBg);
    }

    /**
     * Returns the logo image string as stored, which is null when the JSON had no logoImage key.
     */
    public String getLogoImage() {
        return realmGet$logoImage();
    }

    /**
     *
     * @param logoImage
     * The logoImage
     */
    public void setLogoImage(String logoImage) {
        realmSet$logoImage(logoImage);
    }

    /**
     *
     * @return
     * The logoWidth
     */
    public int getLogoWidth() {
        // Width and height are returned separately and unchanged; nothing here keeps an aspect
        // ratio between them.
        return realmGet$logoWidth();
    }

    /**
     *
     * @param logoWidth
     * The logoWidth
     */
    public void setLogoWidth(int logoWidth) {
        realmSet$logoWidth(logoWidth);
    }

    /**
     *
     * @return
     * The logoHeight
     */
    public int getLogoHeight() {
        return realmGet$logoHeight();
    }

    /**
     *
     * @param logoHeight
     * The logoHeight
     */
    public void setLogoHeight(int logoHeight) {
        realmSet$logoHeight(logoHeight);
    }

    /**
     *
     * @return
     * The logoMarginTop
     */
    public int getLogoMarginTop() {
        // Margins are returned unchanged, and no default other than 0 is applied.
        return realmGet$logoMarginTop();
    }

    /**
     *
     * @param logoMarginTop
     * The logoMarginTop
     */
    public void setLogoMarginTop(int logoMarginTop) {
        realmSet$logoMarginTop(logoMarginTop);
    }

    /**
     *
     * @return
     * The textMarginTop
     */
    public int getTextMarginTop() {
        return realmGet$textMarginTop();
    }

    /**
     *
     * @param textMarginTop
     * The textMarginTop
     */
    public void setTextMarginTop(int textMarginTop) {
        realmSet$textMarginTop(textMarginTop);
    }

    /**
     *
     * @return
     * The signingMarginTop
     */
    public int getSigningMarginTop() {
        return realmGet$signingMarginTop();
    }

    /**
     *
     * @param signingMarginTop
     * The signingMarginTop
     */
    public void setSigningMarginTop(int signingMarginTop) {
        realmSet$signingMarginTop(signingMarginTop);
    }

    /**
     *
     * @return
     * The guestMarginTop
     */
    public int getGuestMarginTop() {
        return realmGet$guestMarginTop();
    }

    /**
     *
     * @param guestMarginTop
     * The guestMarginTop
     */
    public void setGuestMarginTop(int guestMarginTop) {
        realmSet$guestMarginTop(guestMarginTop);
    }

    /**
     *
     * @return
     * The helpMarginTop
     */
    public int getHelpMarginTop() {
        return realmGet$helpMarginTop();
    }

    /**
     *
     * @param helpMarginTop
     * The helpMarginTop
     */
    public void setHelpMarginTop(int helpMarginTop) {
        realmSet$helpMarginTop(helpMarginTop);
    }

    /**
     *
     * @return
     * The poweredByMarginTop
     */
    public int getPoweredByMarginTop() {
        return realmGet$poweredByMarginTop();
    }

    /**
     *
     * @param poweredByMarginTop
     * The poweredByMarginTop
     */
    public void setPoweredByMarginTop(int poweredByMarginTop) {
        realmSet$poweredByMarginTop(poweredByMarginTop);
    }

    /**
     *
     * @return
     * The buttonBackGroundColor
     */
    public String getButtonBackGroundColor() {
        // Returns the button color string as received, which may be null.
        return realmGet$buttonBackGroundColor();
    }

    /**
     *
     * @param buttonBackGroundColor
     * The buttonBackGroundColor
     */
    public void setButtonBackGroundColor(String buttonBackGroundColor) {
        realmSet$buttonBackGroundColor(buttonBackGroundColor);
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
     * The transparentLevel
     */
    public double getTransparentLevel() {
        // Returns the stored double as it is, so a value outside 0 to 1, such as 1.5, passes
        // through unchanged.
        return realmGet$transparentLevel();
    }

    /**
     *
     * @param transparentLevel
     * The transparentLevel
     */
    public void setTransparentLevel(double transparentLevel) {
        realmSet$transparentLevel(transparentLevel);
    }

    /**
     *
     * @return
     * The buttonTransparentLevel
     */
    public double getButtonTransparentLevel() {
        return realmGet$buttonTransparentLevel();
    }

    /**
     *
     * @param buttonTransparentLevel
     * The buttonTransparentLevel
     */
    public void setButtonTransparentLevel(double buttonTransparentLevel) {
        realmSet$buttonTransparentLevel(buttonTransparentLevel);
    }

    /**
     *
     * @return
     * The appDescriptionColor
     */
    public String getAppDescriptionColor() {
        // Each color getter returns its raw string without parsing, so a malformed value reaches
        // the caller as it is.
        return realmGet$appDescriptionColor();
    }

    /**
     *
     * @param appDescriptionColor
     * The appDescriptionColor
     */
    public void setAppDescriptionColor(String appDescriptionColor) {
        realmSet$appDescriptionColor(appDescriptionColor);
    }

    /**
     *
     * @return
     * The loginColor
     */
    public String getLoginColor() {
        return realmGet$loginColor();
    }

    /**
     *
     * @param loginColor
     * The loginColor
     */
    public void setLoginColor(String loginColor) {
        realmSet$loginColor(loginColor);
    }

    /**
     *
     * @return
     * The signupColor
     */
    public String getSignupColor() {
        return realmGet$signupColor();
    }

    /**
     *
     * @param signupColor
     * The signupColor
     */
    public void setSignupColor(String signupColor) {
        realmSet$signupColor(signupColor);
    }

    /**
     *
     * @return
     * The skipColor
     */
    public String getSkipColor() {
        return realmGet$skipColor();
    }

    /**
     *
     * @param skipColor
     * The skipColor
     */
    public void setSkipColor(String skipColor) {
        realmSet$skipColor(skipColor);
    }

    /**
     *
     * @return
     * The helpColor
     */
    public String getHelpColor() {
        return realmGet$helpColor();
    }

    /**
     *
     * @param helpColor
     * The helpColor
     */
    public void setHelpColor(String helpColor) {
        realmSet$helpColor(helpColor);
    }

    /**
     *
     * @return
     * The poweredByColor
     */
    public String getPoweredByColor() {
        return realmGet$poweredByColor();
    }

    /**
     *
     * @param poweredByColor
     * The poweredByColor
     */
    public void setPoweredByColor(String poweredByColor) {
        realmSet$poweredByColor(poweredByColor);
    }

    /**
     *
     * @return
     * The bgImage
     */
    public String getBgImage() {
        // Returns the background image string; when isVideoBg is true, the class still stores the
        // same string without marking it differently.
        return realmGet$bgImage();
    }

    /**
     *
     * @param bgImage
     * The bgImage
     */
    public void setBgImage(String bgImage) {
        realmSet$bgImage(bgImage);
    }

    /**
     * On an unmanaged instance each realmGet$/realmSet$ method is a direct field access; Realm's
     * proxy subclass overrides them all, so a new field needs its own realm pair that the public
     * pair calls.
     */
    public String realmGet$logoImage() {
        return logoImage;
    }

    public    void realmSet$logoImage(String value) {
        logoImage = value;
    }

    public int realmGet$logoWidth() {
        return logoWidth;
    }

    public    void realmSet$logoWidth(int value) {
        logoWidth = value;
    }

    public int realmGet$logoHeight() {
        return logoHeight;
    }

    public    void realmSet$logoHeight(int value) {
        logoHeight = value;
    }

    /**
     * The margin accessors below store and return ints with no bounds, so negative values pass
     * through.
     */
    public int realmGet$logoMarginTop() {
        return logoMarginTop;
    }

    public    void realmSet$logoMarginTop(int value) {
        logoMarginTop = value;
    }

    public int realmGet$textMarginTop() {
        return textMarginTop;
    }

    public    void realmSet$textMarginTop(int value) {
        textMarginTop = value;
    }

    public int realmGet$signingMarginTop() {
        return signingMarginTop;
    }

    public    void realmSet$signingMarginTop(int value) {
        signingMarginTop = value;
    }

    public int realmGet$guestMarginTop() {
        return guestMarginTop;
    }

    public    void realmSet$guestMarginTop(int value) {
        guestMarginTop = value;
    }

    public int realmGet$helpMarginTop() {
        return helpMarginTop;
    }

    public    void realmSet$helpMarginTop(int value) {
        helpMarginTop = value;
    }

    public int realmGet$poweredByMarginTop() {
        return poweredByMarginTop;
    }

    public    void realmSet$poweredByMarginTop(int value) {
        poweredByMarginTop = value;
    }

    /**
     * The color realm accessors pass strings through, null included.
     */
    public String realmGet$appDescriptionColor() {
        return appDescriptionColor;
    }

    public    void realmSet$appDescriptionColor(String value) {
        appDescriptionColor = value;
    }

    public String realmGet$loginColor() {
        return loginColor;
    }

    public    void realmSet$loginColor(String value) {
        loginColor = value;
    }

    public String realmGet$signupColor() {
        return signupColor;
    }

    public    void realmSet$signupColor(String value) {
        signupColor = value;
    }

    public String realmGet$skipColor() {
        return skipColor;
    }

    public    void realmSet$skipColor(String value) {
        skipColor = value;
    }

    public String realmGet$helpColor() {
        return helpColor;
    }

    public    void realmSet$helpColor(String value) {
        helpColor = value;
    }

    public String realmGet$poweredByColor() {
        return poweredByColor;
    }

    public    void realmSet$poweredByColor(String value) {
        poweredByColor = value;
    }

    public String realmGet$bgImage() {
        return bgImage;
    }

    public    void realmSet$bgImage(String value) {
        bgImage = value;
    }

    /**
     * This field and backGroundColor are written only through their own accessors, so setting one
     * never changes the other.
     */
    public String realmGet$buttonBackGroundColor() {
        return buttonBackGroundColor;
    }

    public    void realmSet$buttonBackGroundColor(String value) {
        buttonBackGroundColor = value;
    }

    public String realmGet$backGroundColor() {
        return backGroundColor;
    }

    public    void realmSet$backGroundColor(String value) {
        backGroundColor = value;
    }

    /**
     * The transparency accessors pass doubles through without clamping or rounding.
     */
    public double realmGet$transparentLevel() {
        return transparentLevel;
    }

    public    void realmSet$transparentLevel(double value) {
        transparentLevel = value;
    }

    public double realmGet$buttonTransparentLevel() {
        return buttonTransparentLevel;
    }

    public    void realmSet$buttonTransparentLevel(double value) {
        buttonTransparentLevel = value;
    }

    /**
     * Backs isVideoBg() and is false on a fresh instance until Gson or setVideoBg changes it.
     */
    public boolean realmGet$isVideoBg() {
        return isVideoBg;
    }

    /**
     * Called by setVideoBg; a managed proxy's override writes the flag to the stored row instead.
     */
    public    void realmSet$isVideoBg(boolean value) {
        isVideoBg = value;
    }

}
