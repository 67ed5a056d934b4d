/*
 * Routes a click on one of the bottom tabs to the screen configured for that slot, using per-slot
 * action strings from the GeneralDynamic record loaded through DBController2. For the stores,
 * inbox and offers slots, a non-null action decides among three responses: push a fragment through
 * the TabController singleton, start an activity from the holder, or swap the Configuration tab
 * indexes and hand the view to GetTab. Most branches write static flags on fragment and activity
 * classes before creating or starting them, so those flags are shared state that must be set
 * before the push or launch. Each handled slot ends with an INIT_TABS broadcast carrying its
 * default index. Slots without an action, plus home and settings, take the fallback path.
 */
package pelveto.fragmentTabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.fragment.FragmentEventCategory;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.home.web_view.WebViewActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newLoyalty.activitys.ActivityLoyalityPoints;
import com.torroro.ishop.newbooking.history.BookingStoreHistoryActivity;
import com.torroro.ishop.news.fragments.NewsFragment;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.settings.activity.NewAboutUsActivity;

import config.Configuration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members and is used through onClick, so it keeps no per-instance state.
 */
public class TabActivityFactory {

    /**
     * Request code for startActivityForResult when the inbox slot opens a web page. Only that URL
     * branch uses it; the stores and offers URL branches start the web view without asking for a
     * result. It is public, so other classes can read it to recognise that result.
     */
    public static final int webViewScreenResult = 300;
    /**
     * Action keys compared against the action strings from GeneralDynamic in the switch statements
     * below. A String switch is case-sensitive, so a stored value must match exactly:
     * "storescategory" matches STORES_CATEGORY, but "storesCategory" does not. An unmatched value
     * runs no case, and only the broadcast after the switch happens.
     */
    private static final String OFFERS = "offers";
    private static final String INBOX = "inbox";
    private static final String EVENTS = "events";
    private static final String STORES = "stores";
    private static final String CATEGORIES = "categories";
    /**
     * Unlike most keys here, these two are camel case, and a stored action must use the same
     * casing to match.
     */
    private static final String MultiCategories = "multiCategories";
    private static final String FavoriteStores = "favoriteStores";
    private static final String STORES_CATEGORY = "storescategory";
    private static final String OFFER_CATEGORIES = "offerCategories";
    private static final String EVENT_CATEGORIES = "eventCategories";
    private static final String SUBCATEGORIES = "subcategories";
    /**
     * Besides selecting a case, this key and ABOUT_US below are also passed to getTranslation to
     * fetch the screen title.
     */
    private static final String LATEST_NEWS = "latestNews";
    private static final String ABOUT_US = "aboutUs";
    /**
     * Selects the branch that opens WebViewActivity. The intent extra key "url" is written as its
     * own literal and does not read this constant.
     */
    private static final String URL = "url";
    private static final String MY_REDUMPTIONS = "myRedumptions";
    private static final String MY_REWARDS = "myRewards";
    private static final String MY_BOOKING = "myBooking";

    /**
     * Handles a click on a tab view whose tag holds the tab index. It first resets the tab
     * mapping. It then takes the stores, inbox or offers branch when the tag matches that slot and
     * the slot's action is non-null, and the fallback branch otherwise. The holder is the Context
     * for every intent and also receives the broadcasts, fragment pushes and GetTab calls. Because
     * it touches views and starts activities, it must run on the Android main thread.
     */
    public static void onClick(final TabActivityMainHolder tabActivityMainHolder, View view)
    {

        // Restores the default mapping (home 0, stores 1, offers 2, inbox 3, settings 4) on every
        // click, undoing any swap a previous click left in these static fields. The slot checks
        // below depend on this reset: without it, after an OFFER_CATEGORIES swap the view tagged 1
        // would no longer match TAB_STORES.
        Configuration.TAB_HOME = 0;
        Configuration.TAB_STORES = 1;
        Configuration.TAB_OFFERS = 2;
        Configuration.TAB_INBOX = 3;
        Configuration.TAB_SETTINGS = 4;
        TabActivityMainHolder.etSearchBarDesign(false);
        // Read once per click. Every branch takes its action, category id, URL, feed name, token
        // or selected categories from this same object.
        final GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // getTag() is dereferenced directly, so every view passed in must carry a tag. The int
        // index is boxed to an Integer, so an Integer tag of 1 matches this slot. A null store
        // action skips the whole branch and falls to the fallback at the bottom, which for tag 1
        // only calls GetTab.
        if (view.getTag().equals(Configuration.TAB_STORES) && generalDynamic.getStoreAction() != null) {
            // For example, with storeAction "offerCategories" the stores slot does not show
            // stores; it swaps indexes so that this view counts as the offers tab.
            String action = generalDynamic.getStoreAction();
            switch (action){
                case EVENTS:
                    // The static store name is cleared before the fragment is created, so no store
                    // name from an earlier screen carries over.
                    FragmentEvents.storeName1 = "";
                    FragmentEvents fragmentEvents = new FragmentEvents();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("eventType", String.valueOf(0));
                    fragmentEvents.setArguments(bundle1);
                    TabController.getInstance().enterNextFragment(fragmentEvents, "HOME", false);
                    // Sends position 1 here, and the broadcast after the switch sends position 1
                    // again, so receivers get two INIT_TABS intents for this case.
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 1));
                    break;

                case OFFERS:
                    FragmentOffers fragmentOffers = new FragmentOffers();
                    Bundle bundle = new Bundle();
                    bundle.putString("offerType", String.valueOf(0));
                    fragmentOffers.setArguments(bundle);
                    // These static flags are set before enterNextFragment so the values are in
                    // place when the new fragment is pushed: nearby on, the other offer filters
                    // off.
                    FragmentOffers.isCreated = false;
                    FragmentOffers.isSaved = false;
                    FragmentOffers.isNearby = true;
                    FragmentOffers.isCategory = false;
                    FragmentOffers.onlyAvailableOn = false;
                    FragmentOffers.isNowOffer = false;
                    FragmentOffers.isSpecialDay = false;
                    // isHome is true only while enterNextFragment runs and is set back to false as
                    // soon as it returns, so any code reading it afterwards sees false.
                    FragmentOffers.isHome = true;
                    TabController.getInstance().enterNextFragment(fragmentOffers, "HOME", false);
                    FragmentOffers.isHome = false;
                    break;

                case STORES:
                    // Clears every store filter (category, favourites, offers, saved, id and name)
                    // and turns nearby on before GetTab(view) handles the click.
                    HomeListener.flagTitleInHome = false;
                    HomeListener.isIsFavoritesFirst = false;
                    FragmentStores.isCategory = false;
                    FragmentStores.isNearby = true;
                    FragmentStores.isFavorites = false;
                    FragmentStores.isHaveOffers = false;
                    FragmentStores.isSaved = false;
                    FragmentStores.catgoryID = "";
                    FragmentStores.categoryName = "";
                    // These values equal the reset at the top of onClick, so the mapping stays at
                    // its defaults and tag 1 still matches TAB_STORES when GetTab(view) is called.
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 1;
                    Configuration.TAB_OFFERS = 2;
                    Configuration.TAB_INBOX = 3;
                    Configuration.TAB_SETTINGS = 4;
                    // When an earlier home entry left isHome set, both isHome and isCategory are
                    // switched off here.
                    if (FragmentStores.isHome) {
                        FragmentStores.isHome = false;
                        FragmentStores.isCategory = false;
                    }
                    tabActivityMainHolder.GetTab(view);
                    break;

                // Opens favourites only for a logged-in user. When checkLogin returns false
                // nothing is pushed, but the broadcast after the switch still fires. The flag is
                // set before pushFragments, so it is already true when the new FragmentStores is
                // pushed.
                case FavoriteStores:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        HomeListener.isIsFavoritesFirst = true;
                        tabActivityMainHolder.pushFragments("STORES", new FragmentStores(), false, false);
                    }
                    break;

                case STORES_CATEGORY:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    // Builds the query suffix from the configured category id; for example, id 12
                    // gives "&categoryId=12". It also passes SharedData.ccStores. isCreated,
                    // isCategory and isNearby are static fields, so they are written after
                    // construction but still before the fragment is pushed.
                    FragmentStores fragmentStores = new FragmentStores("&categoryId=" + generalDynamic.getStoreActionCategoryId(), SharedData.ccStores);
                    FragmentStores.isCreated = false;
                    FragmentStores.isCategory = true;
                    FragmentStores.isNearby = true;
                    TabController.getInstance().enterNextFragment(fragmentStores, "HOME", false);
                    break;

                // Pushes a plain stores fragment underneath first, then starts the sub-category
                // activity on top of it.
                case SUBCATEGORIES:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                    Intent intent = new Intent(tabActivityMainHolder, ActivitySubCategory.class);
                    // If the stored id is a String, Integer.valueOf parses it, and a non-numeric
                    // value throws NumberFormatException before the activity starts.
                    intent.putExtra("catid", Integer.valueOf(generalDynamic.getStoreActionCategoryId()));
                    // The empty-string prefix turns the value into a String, so a null reference
                    // becomes the text "null". The same title goes into both the intent extra and
                    // the static ActivitySubCategory.title.
                    intent.putExtra("title", "" + SharedData.ccStores);
                    intent.putExtra("isHome", true);
                    ActivitySubCategory.title = "" + SharedData.ccStores;
                    tabActivityMainHolder.startActivity(intent);
                    // overridePendingTransition has to follow startActivity directly to apply the
                    // slide animations to this launch.
                    tabActivityMainHolder.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;

                // Swaps stores and offers: TAB_STORES becomes 2 and TAB_OFFERS becomes 1, so the
                // clicked view's tag 1 now equals TAB_OFFERS when GetTab(view) is called. The swap
                // stays in the static fields until the next onClick resets them at the top.
                case OFFER_CATEGORIES:
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 2;
                    Configuration.TAB_OFFERS = 1;
                    Configuration.TAB_INBOX = 3;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case EVENT_CATEGORIES:
                    // Clears multi-event mode plus the date, store and mode flags on
                    // FragmentEvents before the category fragment is pushed, so no values from an
                    // earlier events screen remain.
                    FragmentEventCategory eventCategory = new FragmentEventCategory();
                    FragmentEventCategory.isMultiEvents = false;
                    FragmentEventCategory.isCreated = false;
                    FragmentEventCategory.multiEventIds = null;
                    FragmentEvents.startDate = "";
                    FragmentEvents.endDate = "";
                    FragmentEvents.storeName1 = "";
                    FragmentEvents.isCreated = false;
                    FragmentEvents.isNearby = true;
                    FragmentEvents.isMyEvents = false;
                    FragmentEvents.isUpcomming = false;
                    FragmentEvents.isCategory = false;
                    FragmentEvents.isNowEvent = false;
                    TabController.getInstance().enterNextFragment(eventCategory, "HOME", false);
                    break;

                // Swaps stores and inbox: TAB_STORES becomes 3 and TAB_INBOX becomes 1, so tag 1
                // now equals TAB_INBOX before GetTab(view).
                case INBOX:
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 3;
                    Configuration.TAB_OFFERS = 2;
                    Configuration.TAB_INBOX = 1;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case LATEST_NEWS:
                    NewsFragment newsFragment = new NewsFragment();
                    // Passes this slot's feed name and access token to the new fragment before it
                    // is pushed.
                    newsFragment.newInstance(generalDynamic.getStoreActionFeedName(), generalDynamic.getStoreActionAccessToken());
                    TabController.getInstance().enterNextFragment(newsFragment, "HOME", false);
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 1));
                    // The title is set after the push, from the translation stored under the key
                    // "latestNews".
                    TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation(LATEST_NEWS));
                    break;

                // Pushes a stores fragment first, then opens ActivityCategory above it with its
                // static screen type, multi-category ids and parent list cleared. INVISIBLE hides
                // the search bar but keeps its layout space.
                case CATEGORIES:
                    TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    FragmentStores.isCategory = true;
                    FragmentStores.isHome = true;
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    intent = new Intent(tabActivityMainHolder, ActivityCategory.class);
                    intent.putExtra("isHome", true);
                    ActivityCategory.screenType = null;
                    ActivityCategory.multiCategoriesIds = null;
                    ActivityCategory.arrParentCategories = null;
                    tabActivityMainHolder.startActivity(intent);
                    break;

                // Uses the same static setup as CATEGORIES, but with screen type "MultiCategories"
                // and flagisstore 1, and without pushing a stores fragment first.
                case MultiCategories:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    FragmentStores.isCategory = true;
                    FragmentStores.isHome = true;
                    ActivityCategory.screenType = null;
                    ActivityCategory.multiCategoriesIds = null;
                    ActivityCategory.arrParentCategories = null;
                    FragmentStores.flagisstore = 1;
                    intent = new Intent(tabActivityMainHolder, ActivityCategory.class);
                    intent.putExtra("screenType", "MultiCategories");
                    // Copies the ids of the configured selection; for example, two selected
                    // categories with ids 4 and 9 give [4, 9], and an empty selection sends an
                    // empty list. The cast selects the Serializable putExtra overload, which
                    // ArrayList satisfies.
                    List<Integer> idCategories = new ArrayList<>();
                    for (int i = 0; i < generalDynamic.getStoreActionSelectedCategories().size(); i++) {
                        idCategories.add(generalDynamic.getStoreActionSelectedCategories().get(i).realmGet$categoryId());
                    }
                    intent.putExtra("MultiCategoryIdsList", (Serializable) idCategories);
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case ABOUT_US:
                    // Pushes an analytics event labelled "Aboutus" before the screen opens.
                    SystemController.getInstance(tabActivityMainHolder).gtmPush(tabActivityMainHolder, "Aboutus");
                    intent = new Intent(tabActivityMainHolder, NewAboutUsActivity.class);
                    // The about screen receives an API path string and a title translated from the
                    // "aboutUs" key.
                    intent.putExtra("apiname", "appAccount/settings/aboutus");
                    intent.putExtra("title", DBController2.getInstance().getTranslation(ABOUT_US));
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;


                // Plain startActivity: unlike in the inbox slot, no result comes back from the web
                // view here.
                case URL:
                    intent = new Intent(tabActivityMainHolder, WebViewActivity.class);
                    intent.putExtra("url", generalDynamic.getStoreActionUrl());
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;

                // Rewards and bookings open only when checkLogin returns true. Otherwise nothing
                // starts, but the broadcast after the switch still runs.
                case MY_REWARDS:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        intent = new Intent(tabActivityMainHolder, ActivityLoyalityPoints.class);
                        intent.putExtra("isHome", true);
                        tabActivityMainHolder.startActivity(intent);
                    }
                    break;

                case MY_BOOKING:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        intent = new Intent(tabActivityMainHolder, BookingStoreHistoryActivity.class);
                        // The "historyType" extra is "myBooking", the same text as the MY_BOOKING
                        // key but written as its own literal.
                        intent.putExtra("historyType", "myBooking");
                        intent.putExtra("isHome", true);
                        tabActivityMainHolder.startActivity(intent);
                    }
                    break;

            }
            // Runs after every case, and also when no case matches or login fails. It always sends
            // position 1, the default stores index, even after a swap has changed TAB_STORES.
            tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 1));
        }
        else if (view.getTag().equals(Configuration.TAB_INBOX) && generalDynamic.getInboxAction() != null) {
            String action = generalDynamic.getInboxAction();
            switch (action){

                // Default mapping, so tag 3 still equals TAB_INBOX when GetTab(view) is called.
                case INBOX:
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 1;
                    Configuration.TAB_OFFERS = 2;
                    Configuration.TAB_INBOX = 3;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case EVENTS:
                    FragmentEvents.storeName1 = "";
                    FragmentEvents fragmentEvents = new FragmentEvents();
                    Bundle bundle = new Bundle();
                    bundle.putString("eventType", String.valueOf(0));
                    fragmentEvents.setArguments(bundle);
                    TabController.getInstance().enterNextFragment(fragmentEvents, "HOME", false);
                    // Sends position 3 here, and then again after the switch.
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 3));
                    break;

                case OFFERS:
                    FragmentOffers fragmentOffers = new FragmentOffers();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("offerType", String.valueOf(0));
                    fragmentOffers.setArguments(bundle1);
                    FragmentOffers.isCreated = false;
                    FragmentOffers.isSaved = false;
                    FragmentOffers.isNearby = true;
                    FragmentOffers.isCategory = false;
                    FragmentOffers.onlyAvailableOn = false;
                    FragmentOffers.isNowOffer = false;
                    FragmentOffers.isSpecialDay = false;
                    FragmentOffers.isHome = true;
                    TabController.getInstance().enterNextFragment(fragmentOffers, "HOME", false);
                    FragmentOffers.isHome = false;
                    break;

                // After the store filters are cleared, TAB_STORES becomes 3 and TAB_INBOX becomes
                // 1, so the view tagged 3 now equals TAB_STORES for GetTab(view).
                case STORES:

                    HomeListener.flagTitleInHome = false;
                    HomeListener.isIsFavoritesFirst = false;
                    FragmentStores.isCategory = false;
                    FragmentStores.isNearby = true;
                    FragmentStores.isFavorites = false;
                    FragmentStores.isHaveOffers = false;
                    FragmentStores.isSaved = false;
                    FragmentStores.catgoryID = "";
                    FragmentStores.categoryName = "";
                    Configuration.TAB_HOME = 0;

                    Configuration.TAB_STORES = 3;
                    Configuration.TAB_OFFERS = 2;
                    Configuration.TAB_INBOX = 1;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case FavoriteStores:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        HomeListener.isIsFavoritesFirst = true;
                        tabActivityMainHolder.pushFragments("STORES", new FragmentStores(), false, false);
                    }
                    break;

                case STORES_CATEGORY:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    // Works as in the stores slot, but the category id comes from the inbox action
                    // and the title from SharedData.ccInbox.
                    FragmentStores fragmentStores = new FragmentStores("&categoryId=" + generalDynamic.getInboxActionCategoryId(), SharedData.ccInbox);
                    FragmentStores.isCreated = false;
                    FragmentStores.isCategory = true;
                    FragmentStores.isNearby = true;
                    TabController.getInstance().enterNextFragment(fragmentStores, "HOME", false);
                    break;

                case SUBCATEGORIES:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                    Intent intent = new Intent(tabActivityMainHolder, ActivitySubCategory.class);
                    // If the inbox category id is a non-numeric String, Integer.valueOf throws
                    // here, before any activity starts.
                    intent.putExtra("catid", Integer.valueOf(generalDynamic.getInboxActionCategoryId()));
                    intent.putExtra("title", "" + SharedData.ccInbox);
                    intent.putExtra("isHome", true);
                    ActivitySubCategory.title = "" + SharedData.ccInbox;
                    tabActivityMainHolder.startActivity(intent);
                    tabActivityMainHolder.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;

                // Swaps offers and inbox: TAB_OFFERS becomes 3 and TAB_INBOX becomes 2, so tag 3
                // equals TAB_OFFERS for GetTab(view).
                case OFFER_CATEGORIES:
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 1;
                    Configuration.TAB_OFFERS = 3;
                    Configuration.TAB_INBOX = 2;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case EVENT_CATEGORIES:
                    FragmentEventCategory eventCategory = new FragmentEventCategory();
                    FragmentEventCategory.isMultiEvents = false;
                    FragmentEventCategory.isCreated = false;
                    FragmentEventCategory.multiEventIds = null;
                    FragmentEvents.startDate = "";
                    FragmentEvents.endDate = "";
                    FragmentEvents.storeName1 = "";
                    FragmentEvents.isCreated = false;
                    FragmentEvents.isNearby = true;
                    FragmentEvents.isMyEvents = false;
                    FragmentEvents.isUpcomming = false;
                    FragmentEvents.isCategory = false;
                    FragmentEvents.isNowEvent = false;
                    TabController.getInstance().enterNextFragment(eventCategory, "HOME", false);
                    // Unlike in the stores slot, the event category case here also broadcasts its
                    // position before the one after the switch.
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 3));
                    break;

                case LATEST_NEWS:
                    NewsFragment newsFragment = new NewsFragment();
                    // The feed name and token come from the inbox action fields.
                    newsFragment.newInstance(generalDynamic.getInboxActionFeedName(), generalDynamic.getInboxActionAccessToken());
                    TabController.getInstance().enterNextFragment(newsFragment, "HOME", false);
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 3));
                    TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation(LATEST_NEWS));
                    break;

                case CATEGORIES:
                    TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    FragmentStores.isCategory = true;
                    FragmentStores.isHome = true;
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    intent = new Intent(tabActivityMainHolder, ActivityCategory.class);
                    intent.putExtra("isHome", true);
                    ActivityCategory.screenType = null;
                    ActivityCategory.multiCategoriesIds = null;
                    ActivityCategory.arrParentCategories = null;
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case MultiCategories:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    FragmentStores.isCategory = true;
                    FragmentStores.isHome = true;
                    ActivityCategory.screenType = null;
                    ActivityCategory.multiCategoriesIds = null;
                    ActivityCategory.arrParentCategories = null;
                    FragmentStores.flagisstore = 1;
                    intent = new Intent(tabActivityMainHolder, ActivityCategory.class);
                    intent.putExtra("screenType", "MultiCategories");
                    List<Integer> idCategories = new ArrayList<>();
                    // The ids come from the inbox action's selected categories, and the getter is
                    // called twice on each pass.
                    for (int i = 0; i < generalDynamic.getInboxActionSelectedCategories().size(); i++) {
                        idCategories.add(generalDynamic.getInboxActionSelectedCategories().get(i).realmGet$categoryId());
                    }
                    intent.putExtra("MultiCategoryIdsList", (Serializable) idCategories);
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case ABOUT_US:
                    SystemController.getInstance(tabActivityMainHolder).gtmPush(tabActivityMainHolder, "Aboutus");
                    intent = new Intent(tabActivityMainHolder, NewAboutUsActivity.class);
                    intent.putExtra("apiname", "appAccount/settings/aboutus");
                    intent.putExtra("title", DBController2.getInstance().getTranslation(ABOUT_US));
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case URL:
                    intent = new Intent(tabActivityMainHolder, WebViewActivity.class);
                    intent.putExtra("url", generalDynamic.getInboxActionUrl());
                    intent.putExtra("isHome", true);
                    // The only branch that expects a result: when WebViewActivity finishes, the
                    // holder's onActivityResult receives request code 300.
                    tabActivityMainHolder.startActivityForResult(intent, webViewScreenResult);
                    break;

                case MY_REWARDS:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        intent = new Intent(tabActivityMainHolder, ActivityLoyalityPoints.class);
                        intent.putExtra("isHome", true);
                        tabActivityMainHolder.startActivity(intent);
                    }
                    break;

                case MY_BOOKING:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        intent = new Intent(tabActivityMainHolder, BookingStoreHistoryActivity.class);
                        intent.putExtra("historyType", "myBooking");
                        intent.putExtra("isHome", true);
                        tabActivityMainHolder.startActivity(intent);
                    }
                    break;
            }
            // Runs after every inbox case, including unmatched actions and failed login checks.
            tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 3));
        }
       else if (view.getTag().equals(Configuration.TAB_OFFERS) && generalDynamic.getOfferAction() != null) {
            String action = generalDynamic.getOfferAction();
            switch (action){
                case EVENTS:
                    FragmentEvents.storeName1 = "";
                    FragmentEvents fragmentEvents = new FragmentEvents();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("eventType", String.valueOf(0));
                    fragmentEvents.setArguments(bundle1);
                    TabController.getInstance().enterNextFragment(fragmentEvents, "HOME", false);
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 2));
                    break;

                case OFFERS:
                    FragmentOffers fragmentOffers = new FragmentOffers();
                    Bundle bundle = new Bundle();
                    bundle.putString("offerType", String.valueOf(0));
                    fragmentOffers.setArguments(bundle);
                    FragmentOffers.isCreated = false;
                    FragmentOffers.isSaved = false;
                    FragmentOffers.isNearby = true;
                    FragmentOffers.isCategory = false;
                    FragmentOffers.onlyAvailableOn = false;
                    FragmentOffers.isNowOffer = false;
                    FragmentOffers.isSpecialDay = false;
                    FragmentOffers.isHome = true;
                    TabController.getInstance().enterNextFragment(fragmentOffers, "HOME", false);
                    FragmentOffers.isHome = false;
                    break;

                // TAB_STORES becomes 2 and TAB_OFFERS becomes 1, so the view tagged 2 now equals
                // TAB_STORES for GetTab(view).
                case STORES:
                    HomeListener.flagTitleInHome = false;
                    HomeListener.isIsFavoritesFirst = false;
                    FragmentStores.isCategory = false;
                    FragmentStores.isNearby = true;
                    FragmentStores.isFavorites = false;
                    FragmentStores.isHaveOffers = false;
                    FragmentStores.isSaved = false;
                    FragmentStores.catgoryID = "";
                    FragmentStores.categoryName = "";
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 2;
                    Configuration.TAB_OFFERS = 1;
                    Configuration.TAB_INBOX = 3;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case FavoriteStores:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        HomeListener.isIsFavoritesFirst = true;
                        tabActivityMainHolder.pushFragments("STORES", new FragmentStores(), false, false);
                    }
                    break;

                case STORES_CATEGORY:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    // The category id comes from the offer action and the title from
                    // SharedData.ccOffers.
                    FragmentStores fragmentStores = new FragmentStores("&categoryId=" + generalDynamic.getOfferActionCategoryId(), SharedData.ccOffers);
                    FragmentStores.isCreated = false;
                    FragmentStores.isCategory = true;
                    FragmentStores.isNearby = true;
                    TabController.getInstance().enterNextFragment(fragmentStores, "HOME", false);
                    break;

                // Unlike in the other slots, no stores fragment is pushed first. The sub-category
                // activity is started, then the first tab widget child is clicked, then
                // flagisstore is set to 3.
                case SUBCATEGORIES:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    Intent intent = new Intent(tabActivityMainHolder, ActivitySubCategory.class);
                    intent.putExtra("catid", Integer.valueOf(generalDynamic.getOfferActionCategoryId()));
                    intent.putExtra("title", "" + SharedData.ccOffers);
                    intent.putExtra("isHome", true);
                    ActivitySubCategory.title = "" + SharedData.ccOffers;
                    tabActivityMainHolder.startActivity(intent);
                    tabActivityMainHolder.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // performClick runs the click handling of tab widget child 0 synchronously,
                    // after the activity launch has been requested. flagisstore is assigned only
                    // afterwards, so any code that runs inside that click still sees its earlier
                    // value.
                    TabActivityMainHolder.tabHost.getTabWidget().getChildAt(0).performClick();
                    FragmentStores.flagisstore = 3;
                    break;

                // Default mapping, so tag 2 still equals TAB_OFFERS when GetTab(view) is called.
                case OFFER_CATEGORIES:
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 1;
                    Configuration.TAB_OFFERS = 2;
                    Configuration.TAB_INBOX = 3;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case EVENT_CATEGORIES:
                    FragmentEventCategory eventCategory = new FragmentEventCategory();
                    FragmentEventCategory.isMultiEvents = false;
                    FragmentEventCategory.isCreated = false;
                    FragmentEventCategory.multiEventIds = null;
                    FragmentEvents.startDate = "";
                    FragmentEvents.endDate = "";
                    FragmentEvents.storeName1 = "";
                    FragmentEvents.isCreated = false;
                    FragmentEvents.isNearby = true;
                    FragmentEvents.isMyEvents = false;
                    FragmentEvents.isUpcomming = false;
                    FragmentEvents.isCategory = false;
                    FragmentEvents.isNowEvent = false;
                    TabController.getInstance().enterNextFragment(eventCategory, "HOME", false);
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 2));
                    break;

                // TAB_OFFERS becomes 3 and TAB_INBOX becomes 2, so the view tagged 2 now equals
                // TAB_INBOX for GetTab(view).
                case INBOX:
                    Configuration.TAB_HOME = 0;
                    Configuration.TAB_STORES = 1;
                    Configuration.TAB_OFFERS = 3;
                    Configuration.TAB_INBOX = 2;
                    Configuration.TAB_SETTINGS = 4;
                    tabActivityMainHolder.GetTab(view);
                    break;

                case LATEST_NEWS:
                    NewsFragment newsFragment = new NewsFragment();
                    // The feed name and token come from the offer action fields.
                    newsFragment.newInstance(generalDynamic.getOfferActionFeedName(), generalDynamic.getOfferActionAccessToken());
                    TabController.getInstance().enterNextFragment(newsFragment, "HOME", false);
                    tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 2));
                    TabActivityMainHolder.tvTitle.setText(DBController2.getInstance().getTranslation(LATEST_NEWS));
                    break;

                case CATEGORIES:
                    TabController.getInstance().enterNextFragment(new FragmentStores(), "HOME", false);
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    FragmentStores.isCategory = true;
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    FragmentStores.isHome = true;
                    intent = new Intent(tabActivityMainHolder, ActivityCategory.class);
                    intent.putExtra("isHome", true);
                    ActivityCategory.screenType = null;
                    ActivityCategory.multiCategoriesIds = null;
                    ActivityCategory.arrParentCategories = null;
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case MultiCategories:
                    FragmentStores.isFavorites = false;
                    HomeListener.isIsFavoritesFirst = false;
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    FragmentStores.isCategory = true;
                    FragmentStores.isHome = true;
                    ActivityCategory.screenType = null;
                    ActivityCategory.multiCategoriesIds = null;
                    ActivityCategory.arrParentCategories = null;
                    FragmentStores.flagisstore = 1;
                    intent = new Intent(tabActivityMainHolder, ActivityCategory.class);
                    intent.putExtra("screenType", "MultiCategories");
                    List<Integer> idCategories = new ArrayList<>();
                    // The ids come from the offer action's selected categories, and the getter is
                    // called twice on each pass.
                    for (int i = 0; i < generalDynamic.getOfferActionSelectedCategories().size(); i++) {
                        idCategories.add(generalDynamic.getOfferActionSelectedCategories().get(i).realmGet$categoryId());
                    }
                    intent.putExtra("MultiCategoryIdsList", (Serializable) idCategories);
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case ABOUT_US:
                    SystemController.getInstance(tabActivityMainHolder).gtmPush(tabActivityMainHolder, "Aboutus");
                    intent = new Intent(tabActivityMainHolder, NewAboutUsActivity.class);
                    intent.putExtra("apiname", "appAccount/settings/aboutus");
                    intent.putExtra("title", DBController2.getInstance().getTranslation(ABOUT_US));
                    intent.putExtra("isHome", true);
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case URL:
                    intent = new Intent(tabActivityMainHolder, WebViewActivity.class);
                    intent.putExtra("url", generalDynamic.getOfferActionUrl());
                    intent.putExtra("isHome", true);
                    // Plain startActivity with no request code, as in the stores slot.
                    tabActivityMainHolder.startActivity(intent);
                    break;

                case MY_REWARDS:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        intent = new Intent(tabActivityMainHolder, ActivityLoyalityPoints.class);
                        intent.putExtra("isHome", true);
                        tabActivityMainHolder.startActivity(intent);
                    }
                    break;

                case MY_BOOKING:
                    if (SystemController.getInstance(tabActivityMainHolder).checkLogin()) {
                        intent = new Intent(tabActivityMainHolder, BookingStoreHistoryActivity.class);
                        intent.putExtra("historyType", "myBooking");
                        intent.putExtra("isHome", true);
                        tabActivityMainHolder.startActivity(intent);
                    }
                    break;
            }
            // Runs after every offers case, always sending position 2.
            tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 2));
        } else {
            // Reached when the tag is 0 or 4, or when it is 1, 2 or 3 but that slot's action is
            // null. For example, tag 2 with no offer action matches neither check below, so only
            // GetTab(view) runs.
            if (view.getTag().equals(Configuration.TAB_HOME))
                tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 0));
            else if (view.getTag().equals(Configuration.TAB_SETTINGS)) {
                // Pops the top entry of both the support and the framework fragment back stacks
                // before settings is shown. popBackStack is asynchronous, so each pop is carried
                // out later on the main thread, after this method returns.
                tabActivityMainHolder.getSupportFragmentManager().popBackStack();
                tabActivityMainHolder.getFragmentManager().popBackStack();
                tabActivityMainHolder.sendBroadcast(new Intent("INIT_TABS").putExtra("position", 4));
            }
            // Called for every fallback case, including home and settings after their broadcasts.
            tabActivityMainHolder.GetTab(view);
        }
    }


}
