/*
 * Shows the user's inbox as a paged list with two tabs, messages (AsyncInbox type 1) and offers
 * (type 2), plus an edit mode for selecting, deleting and marking entries as read. The list,
 * adapter, list view, paging counters and loading flag are static so the static loadMore and other
 * classes can reach them. Tab clicks and init replace arrMessages, so callers should read the
 * field rather than keep the list. onCreateView inflates once and reuses the view, init wires
 * views and listeners, onResume applies translated labels, and the edit toggle attaches the
 * delete, select-all and mark-as-read handlers through showOptions.
 */
package com.torroro.ishop.inbox.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.DialogConfirmation;

import com.torroro.ishop.R;
import com.torroro.ishop.inbox.adapter.AdapterInbox;
import com.torroro.ishop.inbox.async.AsyncDeleteMessage;
import com.torroro.ishop.inbox.async.AsyncInbox;
import com.torroro.ishop.inbox.async.AsyncMarkAsRead;
import com.torroro.ishop.inbox.classes.ClassInbox;

import java.util.ArrayList;

public class FragmentInbox extends BaseFragment {

    /**
     * Static so the static loadMore can build tasks; set from getActivity in init, so it stays
     * null until the first view is built.
     */
    private static Activity activity;
    private View rootView;
    private LinearLayout llEditOptions, llMessageLayout, llMessages, llOffers;

    private TextView tvMessages, tvOffers;

    /**
     * Set true in onViewCreated and not cleared anywhere in this class; onResume does nothing
     * until it is set.
     */
    public static boolean isCreated;
    public static ListView lvItems;
    public static TextView btnDelete, btnMarkAsRead, tvEmpty, tvEdit;
    private TextView btnSelectall;
    public static boolean showCheckBox = false;
    /**
     * Inbox entries for the current tab; replaced with a new list by init and by each tab click,
     * so code should read the field rather than keep an old list.
     */
    public static ArrayList<ClassInbox> arrMessages;
    public static BaseAdapter adapter;
    /**
     * Decides which tab init highlights; starts true so a first build styles the messages tab, and
     * onCreateView sets it from the Type extra after init has run.
     */
    private boolean isMessagesClicked = true;
    public static boolean isOffers;
    /**
     * Paging state, reset to 1 before each fresh load in onCreateView and on refresh; loadMore
     * compares the page number against the count to decide whether another page is fetched.
     */
    public static int messagesPageNumber = 1, messagesPagesCount = 1,
            offersPageNumber = 1, offersPagesCount = 1;
    /**
     * Edit-mode state flipped by the tvEdit toggle; getTranslations reads it to pick the Cancel or
     * Edit label.
     */
    private boolean isEditClicked = false;
    public static SwipeRefreshLayout mSwipeLayout;
    private LinearLayout llMessagesUnderLine, llOffersUnderLine;
    private ImageView ivInbox, ivOffer;
    /**
     * Set true just before a load starts; onCreateView and loadMore start nothing while it is
     * true, so overlapping loads are not issued.
     */
    public static boolean isLoading;
    String GetType;
    /**
     * Loading row attached under the list while another page is requested; inflated in
     * onCreateView and removed by hidenLoading.
     */
    static View footer;
    private String ccMessages,ccOffers, ccEdit, ccSelectAll, ccMarkAsRead, ccDelete, ccCancel, ccNoItems;
    CardView cvLoginView;
    GlobalTextView tvLogin;
    boolean isLoginClicked = false;

    /**
     * Static so it can be called without a fragment reference; it only removes the footer, and
     * removeFooterView on a list that lacks it just returns false.
     */
    public static void hidenLoading() {
        if (footer != null)
            lvItems.removeFooterView(footer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the view only on the first pass or when this instance holds none; otherwise the
        // kept view is reused and only detached from its old parent.
        if (!isCreated || rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inbox, container,
                    false);
            if (SystemController.getInstance(getActivity()).checkLogin()) {
                cvLoginView = (CardView) rootView.findViewById(R.id.cvLoginView);
                cvLoginView.setVisibility(View.VISIBLE);
                tvLogin = (GlobalTextView) rootView.findViewById(R.id.tvLogin);
            }
            init(rootView);

            footer = getLayoutInflater(null).inflate(R.layout.row_loading, null);

            // A missing intent extra or bundle throws here and is swallowed, leaving GetType null
            // so the messages tab loads.
            try {
                GetType = activity.getIntent().getExtras().getString("Type");
                Log.v("TypeClick", "" + GetType);
            } catch (Exception e) {

            }

            // Nothing is fetched when there is no user profile, so the list stays empty.
            if (SharedData.getInstance(activity).getUserProfile() != null) {
                // A reused instance still in edit mode is taken out of it through the toggle,
                // which clears checked rows.
                if (isEditClicked)
                    tvEdit.performClick();
                messagesPageNumber = 1;
                messagesPagesCount = 1;
                offersPageNumber = 1;
                offersPagesCount = 1;
                if (!isLoading) {
                    isLoading = true;
                    isOffers = false;
                    // The match is case-sensitive: a Type of "offersList" opens offers with
                    // AsyncInbox type 2, while "Offer" or no extra opens messages with type 1.
                    isOffers = GetType != null && GetType.contains("offer") ? true
                            : false;
                    if (isOffers) {
                        isMessagesClicked = false;
                        checkInternetConnection(new AsyncInbox(activity, 2, false));
                        tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
                        tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                        llOffersUnderLine.setVisibility(View.VISIBLE);
                        llMessagesUnderLine.setVisibility(View.INVISIBLE);
                        llOffersUnderLine.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
                    } else {
                        isMessagesClicked = true;
                        checkInternetConnection(new AsyncInbox(activity, 1, false));
                        tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
                        tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                        llMessagesUnderLine.setVisibility(View.VISIBLE);
                        llOffersUnderLine.setVisibility(View.INVISIBLE);
                        llMessagesUnderLine.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
                    }
                }
            }
            rootView.setBackgroundColor(Color.WHITE);
        } else {
            // A view can have only one parent, so the kept view is detached before it is returned
            // for a new container; otherwise adding it would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        SystemController.getInstance(activity).gtmPush(activity, "Inbox Message");

        rootView.findViewById(R.id.llListItems).setBackgroundColor(SystemController.getInstance(getContext()).BACKGROUND_COLOR);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getTranslations writes to views found in init, so it waits until a view has been
        // created.
        if (isCreated) {
            TabActivityMainHolder.isCartEnabled();
            getTranslations();

            // When offline, an error is shown over the tab host at each resume.
            if (!SystemController.getInstance(activity).isInternetAvailable(activity))
                SystemController.getInstance(activity).showNoconnectionError(TabActivityMainHolder.tabHost, null, true, 0.08f, 0.79999995f);
        }
    }

    /**
     * Must run before any listener or load, because it sets the static activity, list and adapter
     * used by the other methods; it also resets the checked count and hides checkboxes for the new
     * adapter.
     */
    void init(View rootView2) {
        activity = getActivity();
        arrMessages = new ArrayList<>();
        showCheckBox = false;
        cvLoginView = (CardView) rootView2.findViewById(R.id.cvLoginView);
        lvItems = (ListView) rootView2.findViewById(R.id.lvItems);

        llEditOptions = (LinearLayout) rootView2.findViewById(R.id.llEditOptions);
        btnDelete = (TextView) rootView2.findViewById(R.id.btnDelete);
        btnSelectall = (TextView) rootView2.findViewById(R.id.btnSelectall);
        btnMarkAsRead = (TextView) rootView2.findViewById(R.id.btnMarkAsRead);
        tvEdit = (TextView) rootView2.findViewById(R.id.tvEdit);

        llMessageLayout = (LinearLayout) rootView2.findViewById(R.id.llStoresLayout);
        tvMessages = (TextView) rootView2.findViewById(R.id.tvMessages);
        tvOffers = (TextView) rootView2.findViewById(R.id.tvOffers);
        tvEmpty = (TextView) rootView2.findViewById(R.id.tvEmpty);

        mSwipeLayout = (SwipeRefreshLayout) rootView2.findViewById(R.id.swipe_container);

        ivOffer = (ImageView) rootView2.findViewById(R.id.ivOffer);
        ivInbox = (ImageView) rootView2.findViewById(R.id.ivInbox);

        llMessages = (LinearLayout) rootView2.findViewById(R.id.llMessages);
        llMessagesUnderLine = (LinearLayout) rootView2
                .findViewById(R.id.llMessagesUnderLine);
        llOffers = (LinearLayout) rootView2.findViewById(R.id.llOffers);
        llOffersUnderLine = (LinearLayout) rootView2.findViewById(R.id.llOffersUnderLine);

        adapter = new AdapterInbox(activity);
        lvItems.setAdapter(adapter);
        AdapterInbox.checkedMSGSCount = 0;

        btnDelete.setTextColor(Color.WHITE);
        btnSelectall.setTextColor(Color.BLACK);
        llMessageLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
        tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
        tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
        llMessages.setBackgroundColor(SystemController.getInstance(activity).COLOR_WHITE);
        llOffers.setBackgroundColor(SystemController.getInstance(activity).COLOR_WHITE);

        tvMessages.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
        tvOffers.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

        // Picks icons and underline from isMessagesClicked; the tab click handlers restyle
        // directly without changing that field.
        if (isMessagesClicked) {
            ivOffer.setImageResource(R.drawable.offer_disabled);
            ivInbox.setImageResource(R.drawable.inbox_active);
            tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
            tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
            llMessagesUnderLine.setVisibility(View.VISIBLE);
            llOffersUnderLine.setVisibility(View.INVISIBLE);
            llMessagesUnderLine.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
        } else {
            ivOffer.setImageResource(R.drawable.offer_active);
            ivInbox.setImageResource(R.drawable.inbox_disabled);
            tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
            tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
            llOffersUnderLine.setVisibility(View.VISIBLE);
            llMessagesUnderLine.setVisibility(View.INVISIBLE);
            llOffersUnderLine.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
        }

        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Edit mode can only be entered with at least one entry; with an empty list a tap
                // always leaves edit mode, for example clearing a stale Cancel label.
                if (arrMessages.size() > 0) {
                    isEditClicked = !isEditClicked;
                    if (isEditClicked) {
                        edit();
                        tvEdit.setText(ccCancel);
                        showOptions();
                    } else {
                        cancel();
                        tvEdit.setText(ccEdit);
                        hideOptions();
                    }
                } else {
                    isEditClicked = false;
                    cancel();
                    tvEdit.setText(ccEdit);
                    hideOptions();
                }
            }
        });

        tvMessages.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messagesPageNumber = 1;
                // Starts paging over with an empty list and a zero checked count, so no selection
                // from the other tab carries over.
                arrMessages = new ArrayList<ClassInbox>();
                AdapterInbox.checkedMSGSCount = 0;
                checkInternetConnection(new AsyncInbox(activity, 1, true));
                tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
                tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                llMessagesUnderLine.setVisibility(View.VISIBLE);
                llOffersUnderLine.setVisibility(View.INVISIBLE);
                llMessagesUnderLine.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
                ivOffer.setImageResource(R.drawable.offer_disabled);
                ivInbox.setImageResource(R.drawable.inbox_active);
                tvEdit.setEnabled(true);
                isOffers = false;
            }
        });

        tvOffers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves edit mode first so checked flags and the options bar are cleared before
                // the list is replaced.
                if (isEditClicked)
                    tvEdit.performClick();

                messagesPageNumber = 1;
                arrMessages = new ArrayList<ClassInbox>();
                AdapterInbox.checkedMSGSCount = 0;
                checkInternetConnection(new AsyncInbox(activity, 2, true));
                tvOffers.setTextColor(SystemController.getInstance(activity).COLOR_THEME);
                tvMessages.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                llOffersUnderLine.setVisibility(View.VISIBLE);
                llMessagesUnderLine.setVisibility(View.INVISIBLE);
                llOffersUnderLine.setBackgroundColor(SystemController.getInstance(activity).COLOR_THEME);
                ivOffer.setImageResource(R.drawable.offer_active);
                ivInbox.setImageResource(R.drawable.inbox_disabled);
                tvEdit.setEnabled(true);
                isOffers = true;
            }
        });

        mSwipeLayout.setColorSchemeColors(SystemController.getInstance(activity).COLOR_THEME);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Restarts both tabs at page one but reloads only the one currently shown.
                AdapterInbox.checkedMSGSCount = 0;
                messagesPageNumber = 1;
                offersPageNumber = 1;
                if (!isOffers)
                    checkInternetConnection(new AsyncInbox(activity, 1, true));
                else
                    checkInternetConnection(new AsyncInbox(activity, 2, true));

                // The spinner is hidden right after the request is handed off, so it does not wait
                // for the data.
                mSwipeLayout.setRefreshing(false);
            }
        });

        lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes footer rows; for example 20 entries and no footer give a count
                // of 20, so stopping with row 19 visible calls loadMore.
                int count = lvItems.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    // reached the last row
                    if (lvItems.getLastVisiblePosition() >= count - 1) {
                        loadMore();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Shows the options bar and turns checkboxes on, then notifies the adapter so visible rows
     * redraw with the new flag.
     */
    public void edit() {
        llEditOptions.setVisibility(View.VISIBLE);
        showCheckBox = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every checked flag and resets the shared count to match, so the next edit session
     * starts with nothing selected.
     */
    public void cancel() {
        llEditOptions.setVisibility(View.INVISIBLE);
        showCheckBox = false;

        for (int i = 0; i < arrMessages.size(); i++) {
            arrMessages.get(i).setChecked(false);
        }

        AdapterInbox.checkedMSGSCount = 0;
        adapter.notifyDataSetChanged();
    }

    public void delete() {
        // Only attaches the handler; each call replaces the previous listener, so repeated calls
        // from showOptions or reloadList do not stack.
        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = DBController2.getInstance().getTranslation("deleteMSGConfirmationTitle");
                String message = DBController2.getInstance().getTranslation("deleteMSGConfirmationBody");
                String ok = DBController2.getInstance().getTranslation("oK");
                String cancel = DBController2.getInstance().getTranslation("cancel");

                // The dialog is given a new AsyncDeleteMessage task; the dialog is built on
                // mActivity while the task uses the static activity.
                new DialogConfirmation(mActivity, title, message, ok, cancel, new AsyncDeleteMessage(activity)).show();

            }

        });
    }

    public void selectAll() {
        btnSelectall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                for (int i = 0; i < arrMessages.size(); i++) {
                    arrMessages.get(i).setChecked(true);
                }
                // Keeps the shared count equal to the flags just set, for example 7 entries give a
                // count of 7.
                AdapterInbox.checkedMSGSCount = arrMessages.size();
                adapter.notifyDataSetChanged();

            }

        });
    }

    public void markAsRead() {
        btnMarkAsRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts AsyncMarkAsRead with a null second argument and true, through
                // checkInternetConnection as list loads do.
                checkInternetConnection(new AsyncMarkAsRead(activity, null, true));
            }

        });
    }

    /**
     * Counts checked entries by scanning the list, independent of AdapterInbox.checkedMSGSCount;
     * returns 0 for an empty list and throws if arrMessages is still null before init.
     */
    public static int checkedMsgsNo() {
        int count = 0;
        for (int i = 0; i < arrMessages.size(); i++) {
            if (arrMessages.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }

    public void hideOptions() {
    }

    /**
     * With entries present, edit then cancel leaves edit mode off with all checks cleared and the
     * adapter notified, then the button handlers are attached; an empty list changes nothing.
     */
    public void reloadList() {
        if (arrMessages.size() > 0) {
            edit();
            cancel();

            delete();
            selectAll();
            markAsRead();
        }
    }

    /**
     * Called when edit mode is entered; attaches the three button handlers rather than showing
     * anything itself.
     */
    public void showOptions() {
        delete();
        selectAll();
        markAsRead();
    }

    /**
     * Loads every label from DBController2 and applies it; ccEdit and ccCancel, used by the edit
     * toggle, are set only here, so they stay null until the first onResume.
     */
    private void getTranslations() {
        ccMessages = DBController2.getInstance().getTranslation("messages");
        ccOffers = DBController2.getInstance().getTranslation("offers");
        ccEdit = DBController2.getInstance().getTranslation("edit");
        ccSelectAll = DBController2.getInstance().getTranslation("selectAll");
        ccMarkAsRead = DBController2.getInstance().getTranslation("markAsRead");
        ccDelete = DBController2.getInstance().getTranslation("delete");
        ccCancel = DBController2.getInstance().getTranslation("cancel");
        ccNoItems = DBController2.getInstance().getTranslation("noItems");

        tvMessages.setText(ccMessages);
        tvOffers.setText(ccOffers);
        btnMarkAsRead.setText(ccMarkAsRead);
        btnDelete.setText(ccDelete);
        btnSelectall.setText(ccSelectAll);
        tvEmpty.setText(ccNoItems);
        if (isEditClicked)
            tvEdit.setText(ccCancel);
        else
            tvEdit.setText(ccEdit);
    }


    /**
     * Requests the next page only when no load is flagged, the page number is past 1 and below the
     * page count; for example page 2 of 5 starts a load, while page 5 of 5 or page 1 removes the
     * footer again.
     */
    private static void loadMore() {
        if (!isLoading) {
            // adding footer
            if (lvItems.getFooterViewsCount() == 0)
                lvItems.addFooterView(footer);
            // Chooses the task type from the tab being shown: 2 for offers, 1 for messages.
            if (isOffers) {
                if (messagesPagesCount > 0 && messagesPageNumber != 1
                        && messagesPageNumber < messagesPagesCount) {
                    isLoading = true;
                    checkInternetConnection(new AsyncInbox(activity, 2, false));
                } else
                    hidenLoading();
            } else {
                if (messagesPagesCount > 0 && messagesPageNumber != 1
                        && messagesPageNumber < messagesPagesCount) {
                    isLoading = true;
                    checkInternetConnection(new AsyncInbox(activity, 1, false));
                } else
                    hidenLoading();
            }
        }
    }


}
