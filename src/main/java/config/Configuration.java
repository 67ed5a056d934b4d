package config;

/**
 * App-wide settings: the tab index of each bottom tab (TabActivityFactory remaps them per the
 * GeneralDynamic design), the device push token sent with logins, and the kind of the last search screen.
 */
public class Configuration {

    public static int TAB_HOME = 0;
    public static int TAB_STORES = 1;
    public static int TAB_OFFERS = 2;
    public static int TAB_INBOX = 3;
    public static int TAB_SETTINGS = 4;

    public static String GENERAL_DEVICE_TOKEN = "";

    public static String SEARCH_TYPE = "HOME";
}
