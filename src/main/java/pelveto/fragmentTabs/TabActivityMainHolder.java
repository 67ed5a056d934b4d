/*
 * Hosts the app's main screen and owns its per-tab navigation. onCreate reads the design colours,
 * binds the shared views into static fields, builds the five tab indicators and the search bar,
 * then either re-shows the top of the current tab's kept stack or starts fresh stacks on the home
 * tab. pushFragments, showFragment and handeBackPressed move screens on and off the stack of
 * currentTabTag, always by replacing the one realtabcontent container. Because the stacks and
 * views are static, they outlive a single activity instance, and the static helpers return early
 * when no activity or tabHost is set.
 */
package pelveto.fragmentTabs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torroro.ishop.R;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.home.fragment.FragmentHome;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.m_commerce.activities.CartActivity;
import com.torroro.ishop.model.cache.AdminCartSetting;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newSearch.activities.NewSearchActivity;
import com.torroro.ishop.offers.fragment.FragmentOfferCategory;
import com.torroro.ishop.offers.fragment.FragmentOffers;
import com.torroro.ishop.settings.fragment.FragmentSettings;

import java.util.HashMap;
import java.util.Stack;

import config.Configuration;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

/**
 * The main screen: five bottom tabs (HOME, STORES, OFFERS, INBOX, SETTINGS), each with its own
 * stack of fragments shown in realtabcontent, the title and search bar above them and the filter
 * row the list screens fill in. A tab tap goes through TabActivityFactory, which may route it to
 * another screen per the GeneralDynamic design; GetTab shows a tab's own screen.
 * Screens reach the shared views and the stacks through the static fields.
 */
public class TabActivityMainHolder extends BaseActivity {

    /**
     * The order here is also the order of SharedData.tabsCaptions and of the design icons in
     * initTabs; which screen a position opens is decided by the Configuration.TAB_* values in
     * GetTab.
     */
    public static final String[] TAB_TAGS = {"HOME", "STORES", "OFFERS", "INBOX", "SETTINGS"};
    /** Request code of the search screen opened from the search bar. */
    private static final int SEARCH_REQUEST = 1870;

    /**
     * Set in initViews; static helpers such as handleMessagesCounter and markSelectedTab do
     * nothing while it is null.
     */
    public static TabHost tabHost;
    /**
     * One stack per tab tag, keyed by TAB_TAGS; static, so a reopened activity with isReOpen can
     * show the screens it already had.
     */
    public static HashMap<String, Stack<Fragment>> mStacks;
    /**
     * The tab whose stack back presses and the retry button act on; updated by GetTab.
     */
    public static String currentTabTag = "HOME";
    public static String TAB = "";

    public static TextView tvTitle;
    public static EditText etSearch;
    public static LinearLayout llSearchBar, llSearch, llMore, llClose, openCartLinear;
    public static TextView tvClear, tvSearch, cities_tvSearch;
    public static View viewSearchClick;
    public static CardView tvCircularFilterTab1, tvCircularFilterTab2, tvCircularFilterTab3, tvCircularFilterTab4;

    public static Location mCurrentLocation;
    public static boolean isLocationUsed, click, isbackground, ishomeSearchstore;
    /** Per-screen "search field open" state: stores/offers 0-1, cinema 2, chats 3. */
    public static boolean[] arrSearchClicked = new boolean[5];
    public static int storePosition;

    /**
     * Both point to the latest instance that ran onCreate or onResume; pushFragments and
     * etSearchBarDesign depend on activity being set.
     */
    public static Context context;
    public static TabActivityMainHolder activity;

    /**
     * Static, so the flags set by a category screen before it returns here are still seen by
     * handeBackPressed.
     */
    private static boolean isFromCategory, isFromSubCategory;
    private int categoryId;
    private String categoryTitle;
    private ImageView ivChat;
    /**
     * True during the two seconds after the first back press on home, when a second press closes
     * the app.
     */
    private boolean exitArmed;

    /**
     * Lets other screens recolour the tab bar by sending INIT_TABS with a "position" extra; a
     * missing extra marks position 0.
     */
    private final BroadcastReceiver initTabsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            markSelectedTab(intent.getIntExtra("position", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_holder);
        // Must come before initSearchBar, since etSearchBarDesign returns without doing anything
        // while activity is null.
        activity = this;
        context = this;
        SharedData.getInstance(this);
        SharedData.gettitels(this);
        // Runs before initViews because the action bar background there reads COLOR_THEME.
        initColors();
        initViews();
        // Needs tabHost from initViews and the captions from SharedData, so the order of these
        // calls matters.
        initTabs();
        initSearchBar();
        // Not exported, so only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, initTabsReceiver, new IntentFilter("INIT_TABS"), ContextCompat.RECEIVER_NOT_EXPORTED);

        boolean reOpen = getIntent().getBooleanExtra("isReOpen", false);
        // The kept stacks are reused only when the current tab's stack exists and has a screen;
        // otherwise everything starts over on the home tab.
        if (reOpen && mStacks != null && mStacks.containsKey(currentTabTag) && !mStacks.get(currentTabTag).isEmpty()) {
            // The same fragment instance that was on show is attached again rather than rebuilt.
            showFragment(mStacks.get(currentTabTag).peek(), false);
            markSelectedTab(indexOfTag(currentTabTag));
        } else {
            // A fresh start drops any screens left from an earlier instance.
            mStacks = new HashMap<>();
            for (String tag : TAB_TAGS)
                mStacks.put(tag, new Stack<Fragment>());
            currentTabTag = "HOME";
            // The child's tag is its position, so GetTab maps it back through Configuration.TAB_*
            // to the home screen.
            GetTab(tabHost.getTabWidget().getChildAt(Configuration.TAB_HOME));
            // opened from a notification: its inbox, which reads the "Type" extra
            if (getIntent().hasExtra("Type"))
                tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).performClick();
        }
        // The unread badge is drawn only after the tab views exist.
        handleMessagesCounter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        context = this;
        // Cleared here and set in onStop, so other code can tell whether the main screen is in
        // front.
        isbackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isbackground = true;
    }

    @Override
    protected void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that case is ignored so destruction goes on.
            unregisterReceiver(initTabsReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        // Cleared only if no newer instance has already replaced it, so a recreated activity keeps
        // its reference.
        if (activity == this)
            activity = null;
        super.onDestroy();
    }

    /**
     * The theme colours of the GeneralDynamic design, read by every screen through
     * SystemController.
     */
    private void initColors() {
        // Without a stored design the controller keeps its current colours.
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        if (generalDynamic == null)
            return;
        SystemController controller = SystemController.getInstance(this);
        try {
            controller.COLOR_THEME = parseColor(generalDynamic.getPrimaryColor(), controller.COLOR_THEME);
            controller.BACKGROUND_COLOR = parseColor(generalDynamic.getBackGroundColor(), controller.BACKGROUND_COLOR);
            controller.COLOR_SECONDERY = parseColor(generalDynamic.getSecondaryColor(), controller.COLOR_SECONDERY);
            controller.SELECTED_CATEGORY_COLOR = parseColor(generalDynamic.getSelectedCategoryColor(), controller.SELECTED_CATEGORY_COLOR);
            controller.COLOR_SELECTED = parseColor(generalDynamic.getButtonSelectedColor(), controller.COLOR_SELECTED);
            controller.BOOKING_ICON_COLOR = parseColor(generalDynamic.getBookingIconColor(), controller.BOOKING_ICON_COLOR);
            SystemController.ICONS_COLOR = parseColor(generalDynamic.getAndroidTabUnSelectedColor(), SystemController.ICONS_COLOR);
            SystemController.ICONS_SELECTED_COLOR = parseColor(generalDynamic.getAndroidTabSelectedColor(), SystemController.ICONS_SELECTED_COLOR);
        } catch (Exception e) {
            // a colour the design left empty keeps its previous value
        }
        // Copies the final theme colour into THEME_COLOR, after any design values were applied.
        THEME_COLOR = controller.COLOR_THEME;
    }

    /**
     * Returns the fallback for an empty, null or malformed colour string, so one bad value does
     * not reset the others; e.g. "#FF0000" parses, "" keeps the fallback.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }

    private void initViews() {
        tabHost = findViewById(android.R.id.tabhost);
        tvTitle = findViewById(R.id.tvTitle);
        etSearch = findViewById(R.id.etSearch);
        llSearchBar = findViewById(R.id.llSearchBar);
        llSearch = findViewById(R.id.llSearch);
        llMore = findViewById(R.id.llMore);
        llClose = findViewById(R.id.llClose);
        openCartLinear = findViewById(R.id.openCartLinear);
        tvClear = findViewById(R.id.tvClear);
        tvSearch = findViewById(R.id.tvSearch);
        cities_tvSearch = findViewById(R.id.cities_tvSearch);
        viewSearchClick = findViewById(R.id.viewSearchClick);
        tvCircularFilterTab1 = findViewById(R.id.tvCircularFilterTab1);
        tvCircularFilterTab2 = findViewById(R.id.tvCircularFilterTab2);
        tvCircularFilterTab3 = findViewById(R.id.tvCircularFilterTab3);
        tvCircularFilterTab4 = findViewById(R.id.tvCircularFilterTab4);
        ivChat = findViewById(R.id.ivChat);

        // Colours the action bar with the theme colour that initColors just set.
        findViewById(R.id.llActionBar).setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        findViewById(R.id.tvTryAgain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isInternetConnected(TabActivityMainHolder.this)) {
                    findViewById(R.id.llNoConnection).setVisibility(View.GONE);
                    // After the connection comes back, the current tab is shown again through
                    // GetTab, which re-shows its stack top or creates its first screen.
                    GetTab(tabHost.getTabWidget().getChildAt(indexOfTag(currentTabTag)));
                }
            }
        });
        ((TextView) findViewById(R.id.tvTryAgain)).setText(DBController2.getInstance().getTranslation("tryAgain"));
        openCartLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin gates the cart; the cart screen opens only when it returns true.
                if (SystemController.getInstance(TabActivityMainHolder.this).checkLogin())
                    startActivity(new Intent(TabActivityMainHolder.this, CartActivity.class));
            }
        });
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemController.getInstance(TabActivityMainHolder.this).checkLogin()) {
                    // Set before the inbox tab click so the inbox screen can tell it was opened
                    // for live chat.
                    InboxparentFragment.isOpeningLiveChat = true;
                    tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX).performClick();
                }
            }
        });
    }

    /**
     * One TabHost tab per tag; the tab's own content is an empty view, the screens live in
     * realtabcontent. A tap goes through TabActivityFactory with the tab index as the view's tag.
     */
    private void initTabs() {
        tabHost.setup();
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // Stays all null without a design, in which case each tab keeps the icon from its layout.
        String[] icons = new String[5];
        if (generalDynamic != null) {
            icons[0] = generalDynamic.getSelectedHomeIcon();
            icons[1] = generalDynamic.getSelectedStoreIcon();
            icons[2] = generalDynamic.getSelectedPromotionIcon();
            icons[3] = generalDynamic.getSelectedInboxIcon();
            icons[4] = generalDynamic.getSelectedSettingIcon();
        }
        for (int i = 0; i < TAB_TAGS.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabHost.getTabWidget(), false);
            TextView caption = indicator.findViewById(R.id.tvTabCaption);
            caption.setText(SharedData.tabsCaptions[i]);
            ImageView icon = indicator.findViewById(R.id.ivTabIcon);
            // Only icons with a URL are loaded; a null or empty entry leaves the layout's image.
            if (!Utils.isNullOrEmpty(icons[i]))
                Utils.loadImageWithCacheAndNoPlaceHolder(this, icons[i], icon, null);
            tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(indicator).setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    // Each tab's own content is an empty view; the real screens are placed in
                    // realtabcontent by showFragment.
                    return new View(TabActivityMainHolder.this);
                }
            }));
        }
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View child = tabHost.getTabWidget().getChildAt(i);
            // The position is the tag GetTab reads, cast to Integer, to pick the screen.
            child.setTag(i);
            // Replaces TabHost's own click handling, so the current tab changes only when GetTab
            // or the factory calls setCurrentTab.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabActivityFactory.onClick(TabActivityMainHolder.this, v);
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchBar() {
        View.OnClickListener openSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TabActivityMainHolder.this, NewSearchActivity.class);
                // The search screen receives the type of list being searched, the text typed so
                // far and whether it is a store search.
                intent.putExtra("activity", Configuration.SEARCH_TYPE);
                intent.putExtra("query", etSearch.getText().toString().trim());
                intent.putExtra("isStore", "STORES".equals(Configuration.SEARCH_TYPE));
                startActivityForResult(intent, SEARCH_REQUEST);
            }
        };
        viewSearchClick.setOnClickListener(openSearch);
        llSearch.setOnClickListener(openSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard's search key does what a tap on tvClear does, running whatever
                    // listener tvClear holds.
                    tvClear.performClick();
                    return true;
                }
                return false;
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap on the closed field (not focusable) opens it; returning false lets the
                // EditText still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP && !etSearch.isFocusable())
                    etSearchBarDesign(true);
                return false;
            }
        });
        etSearch.setHint(DBController2.getInstance().getTranslation("search"));
        // Starts with the search field closed.
        etSearchBarDesign(false);
    }

    /**
     * The search screen answers with the place, store name and category to search for; the list
     * screen on show picks them up from the START_SEARCH broadcast. The results of the screens the
     * tab screens start through this activity (the QR scanner, 100) go on to the tab screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other request code is passed on to all attached fragments, whatever its result
        // code.
        if (requestCode != SEARCH_REQUEST) {
            for (Fragment fragment : getSupportFragmentManager().getFragments())
                fragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            // setPackage keeps the broadcast inside this app; all extras of the search result are
            // copied over unchanged.
            Intent search = new Intent("START_SEARCH").setPackage(getPackageName());
            if (data.getExtras() != null)
                search.putExtras(data.getExtras());
            sendBroadcast(search);
        }
    }

    /**
     * Shows the screen of the tapped tab, per the current Configuration.TAB_* mapping: the top of
     * its stack, or its first screen when the stack is empty.
     */
    public void GetTab(View view) {
        // The tag is the Integer position set in initTabs; a view without one would fail here.
        Object tag = view.getTag();
        String tabTag;
        // Integer.equals works because each Configuration.TAB_* int is boxed; a position matching
        // none of them opens HOME.
        if (tag.equals(Configuration.TAB_STORES))
            tabTag = "STORES";
        else if (tag.equals(Configuration.TAB_OFFERS))
            tabTag = "OFFERS";
        else if (tag.equals(Configuration.TAB_INBOX))
            tabTag = "INBOX";
        else if (tag.equals(Configuration.TAB_SETTINGS))
            tabTag = "SETTINGS";
        else
            tabTag = "HOME";

        tabHost.setCurrentTab((Integer) tag);
        markSelectedTab((Integer) tag);
        currentTabTag = tabTag;
        // The title comes from the caption at the Configuration position of the chosen tag, not
        // necessarily the tapped position.
        tvTitle.setText(SharedData.tabsCaptions[indexOfTag(tabTag)]);
        tvTitle.setVisibility(View.VISIBLE);
        SystemController.getInstance(this).showTabs(tabHost, true);

        // The stack already exists because onCreate filled mStacks with every tag.
        Stack<Fragment> stack = mStacks.get(tabTag);
        // An empty stack gets its first screen; otherwise the screen last left on that tab comes
        // back as it was.
        if (stack.isEmpty())
            pushFragments(tabTag, createTabFragment(tabTag), true, false);
        else
            showFragment(stack.peek(), false);
    }

    private Fragment createTabFragment(String tabTag) {
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        switch (tabTag) {
            case "STORES":
                return new FragmentStores();
            case "OFFERS":
                // Either design action set to "offerCategories" opens the category list instead of
                // the offer list.
                if (generalDynamic != null && ("offerCategories".equals(generalDynamic.getOfferAction())
                        || "offerCategories".equals(generalDynamic.getStoreAction())))
                    return new FragmentOfferCategory();
                FragmentOffers fragmentOffers = new FragmentOffers();
                Bundle bundle = new Bundle();
                // offerType "0" is passed as the list's starting offer type.
                bundle.putString("offerType", "0");
                fragmentOffers.setArguments(bundle);
                return fragmentOffers;
            case "INBOX":
                return new InboxparentFragment();
            case "SETTINGS":
                return new FragmentSettings();
            default:
                return new FragmentHome();
        }
    }

    /**
     * Shows the fragment in the content area and puts it on top of the tag's stack (a tag with no
     * stack, such as "", shows it without keeping it).
     *
     * @param clearStack start the tag's stack again with this fragment as its first screen
     * @param animate    slide the new screen in
     */
    public static void pushFragments(String tag, Fragment fragment, boolean clearStack, boolean animate) {
        // Does nothing, not even the push, when no activity is set or it is finishing, so the
        // stack never holds a screen that was not shown.
        if (activity == null || activity.isFinishing())
            return;
        Stack<Fragment> stack = mStacks == null ? null : mStacks.get(tag);
        if (stack != null) {
            // With clearStack, the fragment becomes the only entry, so a later back press from it
            // leaves the tab.
            if (clearStack)
                stack.clear();
            stack.push(fragment);
        }
        activity.showFragment(fragment, animate);
    }

    private void showFragment(Fragment fragment, boolean animate) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (animate)
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // replace detaches whatever is in realtabcontent; the fragments kept in the stacks are the
        // ones re-shown later.
        transaction.replace(R.id.realtabcontent, fragment);
        // Allows a commit after the activity has saved its state, for example from a broadcast, at
        // the cost of that change not being saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Back inside the main screen: the previous screen of the current stack; at a stack's first
     * screen, the category list the user came from, or the home tab; on home, a second press
     * within two seconds closes the app.
     */
    public void handeBackPressed() {
        Stack<Fragment> stack = mStacks.get(currentTabTag);
        // Popping happens only while the stack has two or more screens, so each tab always keeps
        // its first screen.
        if (stack != null && stack.size() > 1) {
            stack.pop();
            showFragment(stack.peek(), false);
            return;
        }
        // Needs both the flag and a category set through setCategoryData; the flag is cleared
        // first so the next back press does not return here again.
        if (isFromSubCategory && categoryId != 0) {
            setIsFromSubCategory(false);
            Intent intent = new Intent(this, ActivitySubCategory.class);
            intent.putExtra("catid", categoryId);
            intent.putExtra("title", categoryTitle);
            intent.putExtra("isHome", true);
            // The title is also set on the static field of the sub-category screen, as well as in
            // the extra.
            ActivitySubCategory.title = categoryTitle;
            startActivity(intent);
            return;
        }
        if (isFromCategory) {
            setIsFromCategory(false);
            Intent intent = new Intent(this, ActivityCategory.class);
            intent.putExtra("isHome", true);
            startActivity(intent);
            return;
        }
        // From any other tab, back first returns to home; the check covers both the tag and the
        // TabHost position.
        if (!"HOME".equals(currentTabTag) || tabHost.getCurrentTab() != Configuration.TAB_HOME) {
            tabHost.getTabWidget().getChildAt(Configuration.TAB_HOME).performClick();
            return;
        }
        if (!exitArmed) {
            exitArmed = true;
            Toast.makeText(this, DBController2.getInstance().getTranslation("exit"), Toast.LENGTH_SHORT).show();
            // Disarms after two seconds, so a press later than that shows the toast again instead
            // of exiting.
            tabHost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
        } else {
            // Closes this activity and every activity below it in the task.
            finishAffinity();
        }
    }

    @Override
    public void onBackPressed() {
        handeBackPressed();
    }

    /**
     * Null and unknown tags map to the home position.
     */
    private static int indexOfTag(String tag) {
        switch (tag == null ? "" : tag) {
            case "STORES":
                return Configuration.TAB_STORES;
            case "OFFERS":
                return Configuration.TAB_OFFERS;
            case "INBOX":
                return Configuration.TAB_INBOX;
            case "SETTINGS":
                return Configuration.TAB_SETTINGS;
            default:
                return Configuration.TAB_HOME;
        }
    }

    /**
     * Colours the tab at the position as selected and the others as not.
     */
    private void markSelectedTab(int position) {
        if (tabHost == null)
            return;
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View child = tabHost.getTabWidget().getChildAt(i);
            // A position outside 0..count-1 colours every tab as unselected.
            int color = i == position ? SystemController.ICONS_SELECTED_COLOR : SystemController.ICONS_COLOR;
            child.setSelected(i == position);
            ((TextView) child.findViewById(R.id.tvTabCaption)).setTextColor(color);
            ((ImageView) child.findViewById(R.id.ivTabIcon)).setColorFilter(color);
        }
    }

    /**
     * Opens or closes the search field of the search bar.
     */
    public static void etSearchBarDesign(boolean searchClicked) {
        // Returns while no activity is set, since the field container is looked up on it.
        if (activity == null)
            return;
        LinearLayout editHolder = activity.findViewById(R.id.llEditSearch);
        // Closed: the text is cleared, the field is not focusable and it takes 0.1 of the bar's
        // weight. Opened: it takes 0.9, gets focus and turns white.
        if (!searchClicked) {
            tvClear.setBackgroundResource(R.drawable.search);
            etSearch.setText("");
            GradientDrawable background = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_THEME, 3);
            etSearch.setBackground(background);
            etSearch.setFocusable(false);
            editHolder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, .1f));
        } else {
            editHolder.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, .9f));
            tvClear.setBackgroundResource(R.drawable.x_grey);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            GradientDrawable background = SystemController.getInstance(activity).setRoundedCorner(SystemController.getInstance(activity).COLOR_WHITE, 3);
            etSearch.setBackground(background);
        }
    }

    /**
     * Shows the cart button when the admin turned the cart on; answers whether it is on.
     */
    public static boolean isCartEnabled() {
        AdminCartSetting cartSetting = DBController2.getInstance().getAdminCartSetting();
        // A missing setting counts as cart off, which hides the cart button.
        boolean enabled = cartSetting != null && cartSetting.isActiveCart();
        // The button is updated only once initViews has bound it; the answer is returned either
        // way.
        if (openCartLinear != null)
            openCartLinear.setVisibility(enabled ? View.VISIBLE : View.GONE);
        return enabled;
    }

    /**
     * Shows the unread count (inbox messages and chats) on the inbox tab.
     */
    public static void handleMessagesCounter() {
        if (tabHost == null)
            return;
        // Sum of the three counters, e.g. 2 inbox + 1 live chat + 0 individual chats shows "3"; a
        // total of 0 hides the badge.
        int count = SharedData.inboxCounter + SharedData.liveChatCounter + SharedData.individualsChatCounter;
        View inboxTab = tabHost.getTabWidget().getChildAt(Configuration.TAB_INBOX);
        // Returns quietly when there is no tab at the Configuration inbox position.
        if (inboxTab == null)
            return;
        TextView badge = inboxTab.findViewById(R.id.tvTabBadge);
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The chat button over the home screen, for a logged-in user.
     */
    public void handleChatVisibility(boolean show) {
        boolean loggedIn = SystemController.getInstance(this).checkLoginWithOutAction();
        // Shown only when both asked for and logged in; checkLoginWithOutAction checks login
        // without the action checkLogin takes.
        ivChat.setVisibility(show && loggedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * The sub-category list a home section opened, to come back to from its stores.
     */
    public void setCategoryData(int id, String title) {
        // handeBackPressed reopens this sub-category only when the id is not 0.
        categoryId = id;
        categoryTitle = title;
    }

    public static void setIsFromCategory(boolean fromCategory) {
        isFromCategory = fromCategory;
    }

    public static void setIsFromSubCategory(boolean fromSubCategory) {
        isFromSubCategory = fromSubCategory;
    }
}
