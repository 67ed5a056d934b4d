/*
 * Acts as the app-wide Application object and a holder of static UI state, initializing the job
 * manager, Fresco image loading and Realm at startup. Other code calls getInstance with the
 * current Activity to get one lazily built object that keeps the user profile, selected attribute
 * ids, a Volley request queue and Features. Static fields hold the current Activity, translated
 * tab captions and counters. gettitels refreshes captions from translations and picks the tab bar
 * title from the tab currently shown.
 */
package pelveto.system;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.geofencing.GeoFencingService;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SharedData extends MultiDexApplication {

    /**
     * Static, so getFeatures and getQueue build their objects from whichever Activity set it.
     */
    public static Activity context;


    protected static SharedData instance;

    public static double itemsCountInsidePage = 10;


    public static String ccHome = "";
    public static String ccStores = "";
    public static String ccOffers = "";
    public static String ccInbox = "";
    public static String ccSettings = "";
    public static String ccExit = "";
    public static String ccNA = "";
    public static String tabBarTitle = "";
    public static String[] tabsCaptions = new String[5];


    public static int inboxCounter = 0;
    public static int liveChatCounter = 0;
    public static int individualsChatCounter = 0;
    public static boolean logoutClicked = false;

    /**
     * Static even though it is reached through instance methods, so every SharedData object shares
     * one profile.
     */
    private static UserInfoData userProfile;


    private List<String> attrsIdes = new ArrayList<>();

    private RequestQueue queue;

    private Features features = null;

    public SharedData() {
    }

    private SharedData(Activity context) {
        this.context = context;

    }

    /**
     * The first call builds the object and loads the stored user, keeping the profile only when
     * that user has a non-empty email; later calls assign the Activity to SystemController.context
     * and leave SharedData.context as it was.
     */
    public static synchronized SharedData getInstance(Activity context) {
        if(instance == null) {
            instance = new SharedData(context);
            UserInfoData user = DBController2.getInstance().getUserInfoData();
            if(user == null || user.getEmail() == null || user.getEmail().length() == 0)
               instance.setUserProfile(null);
            else
                instance.setUserProfile(user);
        }
        else {
            SystemController.context = context;
        }

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers the creator that turns scheduled jobs into GeoFencingService instances.
        JobManager.create(this).addJobCreator(new DemoJobCreator());

        Fresco.initialize(this);
        Realm.init(this);
    }

    /**
     * Built once from SharedData.context on first request and reused afterwards.
     */
    public synchronized Features getFeatures() {
        if(features == null)
           features = new Features(SharedData.context);
        return features;
    }

    public static void gettitels(Activity activity){
        ccHome = DBController2.getInstance().getTranslation("Home_TAB_1");
        ccStores = DBController2.getInstance().getTranslation("Home_TAB_2");
        ccOffers = DBController2.getInstance().getTranslation("Home_TAB_3");
        ccInbox = DBController2.getInstance().getTranslation("Home_TAB_4");
        ccSettings = DBController2.getInstance().getTranslation("Home_TAB_5");
        ccExit = DBController2.getInstance().getTranslation("exit");
        ccNA = DBController2.getInstance().getTranslation("notAvailable");


        // Captions are stored in tab order: home, stores, offers, inbox, settings.
        tabsCaptions[0] = ccHome;
        tabsCaptions[1] = ccStores;
        tabsCaptions[2] = ccOffers;
        tabsCaptions[3] = ccInbox;
        tabsCaptions[4] = ccSettings;


        // An unknown tag matches no case and leaves tabBarTitle as it was.
        switch (TabActivityMainHolder.currentTabTag) {
            case "HOME":
                tabBarTitle = ccHome;
                break;

            case "STORES":
                tabBarTitle = ccStores;

                break;
            case "OFFERS":
                tabBarTitle = ccOffers;

                break;

            case "INBOX":
                tabBarTitle = ccInbox;

                break;
            case "SETTINGS":
                tabBarTitle = ccSettings;
                break;

            default:
        }


    }

    /**
     * Returns profile information of the current user
     */
    public UserInfoData getUserProfile() {
        return this.userProfile;
    }

    /**
     * Set profile of the current user
     */
    public void setUserProfile(UserInfoData userInfoData) {
        this.userProfile = userInfoData;
    }

    /**
     * Ids are kept as decimal strings, so 42 is stored as "42".
     */
    public void addAttrId(long attrId){
        attrsIdes.add(attrId+"");
    }

    /**
     * List.remove(int) removes by position, not by value, so pass the index that checkId returns;
     * with ["5","9"], checkId(9) gives 1 and removeAttrId(1) drops "9". An index outside the list
     * throws IndexOutOfBoundsException.
     */
    public void removeAttrId(int attrId){
        attrsIdes.remove(attrId);
    }

    /**
     * Check if the attrId exists in attrsIdes
     * @param attrId
     * @return the index of the attrId if exists in attrsIdes, -1 otherwise
     */
    public int checkId(long attrId){
        // Compares each stored string with the id's decimal form and returns the first match.
        for(int i=0; i<attrsIdes.size(); i++){
            if(attrsIdes.get(i).equals(attrId+"")){

                return i;
            }
        }
        return -1;
    }

    /**
     * @return a comma-separated string of attributes ids
     */
    public String getAttrsIdes(){
        String result = "";
        for(int i=0; i<attrsIdes.size(); i++){
            // Adds a comma after every item except the last, so ["5","9"] gives "5,9".
            if(i == attrsIdes.size() - 1){
                result += attrsIdes.get(i);
            } else{
                result += attrsIdes.get(i) + ",";
            }
        }
        return result;
    }

    public void setAttrsIdes(ArrayList<String> attrsIdes) {
        // Keeps the passed list itself, so later adds and removes change that caller's list.
        this.attrsIdes = attrsIdes;
    }

    public RequestQueue getQueue() {
        if(queue == null){
            // Created lazily with the static context and reused for every later request.
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }

    /**
     * jobManager calls 'create' to create a needed job; every tag gets a GeoFencingService
     */
    public class DemoJobCreator implements JobCreator {

        @Override
        public Job create(String tag) {
            // The tag is ignored, and each call returns a new service.
            return new GeoFencingService();
        }
    }

}
