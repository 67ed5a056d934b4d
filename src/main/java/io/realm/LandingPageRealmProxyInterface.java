/*
 * Declares Realm's get and set pairs for the stored landing page layout values: two image Strings,
 * margins and logo sizes held as ints, colors held as Strings, and two transparency levels held as
 * doubles. Each setter mirrors its getter's type, so a field's storage type must change in both
 * places at once.
 */
package io.realm;

public interface LandingPageRealmProxyInterface {
    public String realmGet$logoImage();
    public void realmSet$logoImage(String value);
    public String realmGet$bgImage();
    public void realmSet$bgImage(String value);
    /**
     * transparentLevel and buttonTransparentLevel are the only double fields here, and nothing in
     * this interface limits their range.
     */
    public double realmGet$transparentLevel();
    public void realmSet$transparentLevel(double value);
    public int realmGet$logoMarginTop();
    public void realmSet$logoMarginTop(int value);
    public int realmGet$logoWidth();
    public void realmSet$logoWidth(int value);
    public int realmGet$logoHeight();
    public void realmSet$logoHeight(int value);
    public int realmGet$textMarginTop();
    public void realmSet$textMarginTop(int value);
    /**
     * Every color field in this interface is a String rather than an int, so any parsing into a
     * displayable color happens outside these accessors.
     */
    public String realmGet$appDescriptionColor();
    public void realmSet$appDescriptionColor(String value);
    public int realmGet$signingMarginTop();
    public void realmSet$signingMarginTop(int value);
    public String realmGet$loginColor();
    public void realmSet$loginColor(String value);
    public String realmGet$signupColor();
    public void realmSet$signupColor(String value);
    public int realmGet$guestMarginTop();
    public void realmSet$guestMarginTop(int value);
    public String realmGet$skipColor();
    public void realmSet$skipColor(String value);
    /**
     * buttonBackGroundColor and buttonTransparentLevel are separate fields, so a color and its
     * transparency are stored and set independently.
     */
    public String realmGet$buttonBackGroundColor();
    public void realmSet$buttonBackGroundColor(String value);
    public double realmGet$buttonTransparentLevel();
    public void realmSet$buttonTransparentLevel(double value);
    public int realmGet$poweredByMarginTop();
    public void realmSet$poweredByMarginTop(int value);
    public String realmGet$poweredByColor();
    public void realmSet$poweredByColor(String value);
    public int realmGet$helpMarginTop();
    public void realmSet$helpMarginTop(int value);
    public String realmGet$helpColor();
    public void realmSet$helpColor(String value);
    public String realmGet$backGroundColor();
    public void realmSet$backGroundColor(String value);
    /**
     * isVideoBg is the only boolean field here and, being primitive, reads false until set.
     */
    public boolean realmGet$isVideoBg();
    public void realmSet$isVideoBg(boolean value);
}
