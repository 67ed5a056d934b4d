/*
 * Shows the signed-in user's inbox as a paged list inside a shared tab host, with search,
 * multi-select and bulk mark-as-read or delete. onCreate inflates and binds the view once, builds
 * the adapter, loads page one through requestInbox and sends one search request through sync.
 * pageNumber, name and the sync flag are shared by requestInbox, sync and the search and clear
 * handlers. Bulk actions send the adapter's selected ids through GlobalConnection, whose onSuccess
 * and onFailed callbacks branch on the action tag. Two receivers are registered in onCreate and
 * dropped in onDestroy, and SEARCH_REFRESH is registered in onResume and dropped in onPause, so
 * each pair must stay matched.
 */
package com.torroro.ishop.inbox.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.DialogProgressDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.torroro.ishop.R;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.inbox.activity.NewInboxDetailsActivity;
import com.torroro.ishop.inbox.adapter.NewInboxAdapter;
import com.torroro.ishop.inbox.async.AsyncGetInboxCounter;
import com.torroro.ishop.inbox.model.InboxMessagesObject;
import com.torroro.ishop.inbox.model.InboxModel;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.models.cashe.realm.UserInfoData;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class NewInboxFragment extends BaseFragment implements NewInboxAdapter.OnInboxItemClick, GlobalConnection.OnConnectionListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreOnScrollListener.Listener, View.OnClickListener, OnLoadMoreListener {

    @BindView(R.id.delete)
    FloatingActionButton delete;
    @BindView(R.id.mark_as_read)
    FloatingActionButton markAsRead;
    @BindView(R.id.select_all)
    FloatingActionButton selectAll;
    /**
     * A fresh first page replays this view's layout animation through startLayoutAnimation.
     */
    @BindView(R.id.inbox_recycler)
    AnimatedRecyclerView inboxRecycler;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Shown while a fresh page loads, unless the pull-to-refresh spinner is already showing.
     */
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Shown when the adapter holds no items after a fresh load, a failure, an action or a
     * broadcast removal.
     */
    @BindView(R.id.empty_message)
    LinearLayout emptyMessage;
    /**
     * Its main button stays hidden until at least one message is selected, and a tap opens the
     * bottom sheet.
     */
    @BindView(R.id.menu)
    FloatingActionMenu menu;
    /**
     * Overlay that is hidden whenever the menu closes or an action completes.
     */
    @BindView(R.id.background_layout)
    RelativeLayout backgroundLayout;
    /**
     * Login prompt card, shown on resume when the stored profile has an empty email.
     */
    @BindView(R.id.cvLoginView)
    CardView cvLoginView;
    @BindView(R.id.tvLogin)
    GlobalTextView tvLogin;
    private DialogProgressDialog progressDialog;
    private NewInboxAdapter inboxAdapter;
    private GlobalConnection connection;
    private List<InboxModel> models = new ArrayList<>();
    private List<InboxMessagesObject> selectedModels = new ArrayList<>();
    /**
     * Set by a long press so that the tap event following it does not open the details screen.
     */
    private boolean isLong = false;

    /**
     * One-based page sent with both inbox requests; reset to 1 on every fresh load.
     */
    private int pageNumber = 1;
    /**
     * One-shot gate for sync: sync clears it after sending, and only the search-submit and clear
     * handlers set it again.
     */
    private boolean sync = true;
    /**
     * Current search term; empty means the unfiltered inbox. It goes to getInbox as is and into
     * the search URL encoded.
     */
    private String name = "";
    public boolean isLoadMore = false;

    View rootView;
    private InboxMessagesObject lastMessage;
    private int REQUEST_CODE = 1023;
    GlobalTextView tv_empty;
    /**
     * Static so it survives the trip to the login screen; onResume checks it to reload once the
     * user is signed in.
     */
    public static boolean isLoginClicked;

    /**
     * The view is built here and not in onCreateView, so every onCreateView returns this one
     * rootView. Listeners and the first loads start once per fragment instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.new_fragment_inbox, null);

        // Must run before any @BindView field is used, which every line below does.
        ButterKnife.bind(this, rootView);
        tv_empty = rootView.findViewById(R.id.tv_empty);
        // The flag is set before the login screen opens, so the next onResume can detect the
        // return.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoginClicked = true;
                getContext().startActivity(new Intent(getContext(), ActivityLogin.class).putExtra("fromSystemController", true));
            }
        });

        swipeLayout.setOnRefreshListener(this);
        progressDialog = new DialogProgressDialog(getActivity());
        // The dialog starts hidden; only the bulk actions show it, and onSuccess or onFailed hides
        // it.
        progressDialog.hide();
        selectedModels = new ArrayList<>();
        models = new ArrayList<>();
        setUpRecycler();
        swipeLayout.setRefreshing(false);
        // name is still empty here, so this loads page 1 of the whole inbox.
        requestInbox(false);

        menu.hideMenuButton(false);
        menu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActionsSheetDialog();
            }
        });

        menu.setMenuButtonColorNormal(SystemController.getInstance(getActivity()).COLOR_THEME);
        menu.setMenuButtonColorPressed(SystemController.getInstance(getActivity()).COLOR_THEME);
        markAsRead.setColorNormal(SystemController.getInstance(getActivity()).COLOR_THEME);
        markAsRead.setColorPressed(SystemController.getInstance(getActivity()).COLOR_THEME);
        delete.setColorNormal(SystemController.getInstance(getActivity()).COLOR_THEME);
        delete.setColorPressed(SystemController.getInstance(getActivity()).COLOR_THEME);
        selectAll.setColorNormal(SystemController.getInstance(getActivity()).COLOR_THEME);
        selectAll.setColorPressed(SystemController.getInstance(getActivity()).COLOR_THEME);

        // Must exist before sync(false), which calls connection.start. Its results come back to
        // this fragment's onSuccess and onFailed.
        connection = new GlobalConnection(getActivity(), this);


        // sync starts true, so this sends one Search request for page 1 and installs the
        // clear-button listener.
        sync(false);
        // On the search key, blank input consumes the action and does nothing. Otherwise paging
        // resets, the trimmed term is stored (" shoes " becomes "shoes"), sync is re-armed and
        // onRefresh reloads the list filtered by the new name.
        TabActivityMainHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TabActivityMainHolder.click = false;
                    SystemController.getInstance(getContext()).hideKeyboard(getActivity());

                    if (TabActivityMainHolder.etSearch.getText().toString().trim().length() > 0) {
                        pageNumber = 1;
                        sync = true;
                        name = TabActivityMainHolder.etSearch.getText()
                                .toString().trim();
                        models.clear();
                        inboxAdapter.notifyDataSetChanged();
                        progress.setVisibility(View.VISIBLE);
                        sync(false);
                        ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
                        onRefresh();

                    }
                    return true;
                }
                return false;
            }
        });

        markAsRead.setLabelText(DBController2.getInstance().getTranslation("markAsRead"));
        selectAll.setLabelText(DBController2.getInstance().getTranslation("selectAll"));
        delete.setLabelText(DBController2.getInstance().getTranslation("delete"));

        // Both receivers live for the whole fragment; RECEIVER_NOT_EXPORTED limits them to
        // broadcasts from this app.
        ContextCompat.registerReceiver(getActivity(), REMOVE_INBOX_ITEM, new IntentFilter("REMOVE_INBOX_ITEM"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), REMOVE_LAST_MESSAGE, new IntentFilter("REMOVE_LAST_MESSAGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Must run before requestInbox, which calls inboxAdapter.clearList. The adapter takes this
     * fragment both as a constructor argument and as its click listener.
     */
    private void setUpRecycler() {
        inboxAdapter = new NewInboxAdapter(getContext(), this);
        inboxAdapter.setOnItemClickListener(this);
        inboxRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        inboxRecycler.setAdapter(inboxAdapter);
    }

    /**
     * Loads the inbox; when isLoadMore is true the next page is appended,
     * otherwise the list is cleared and the first page is loaded.
     */
    private void requestInbox(boolean isLoadMore) {
        // After page 1, two load-more calls ask for pages 2 and 3. If page 3 fails, onFailure sets
        // the counter back to 2, so the next load-more asks for 3 again.
        if (isLoadMore)
            pageNumber++;
        else {
            pageNumber = 1;
            inboxAdapter.clearList();
            // Avoids two spinners when the load was started by pull-to-refresh.
            if (!swipeLayout.isRefreshing())
                progress.setVisibility(View.VISIBLE);
        }

        webServiceApis.getInbox(pageNumber, SystemController.getInstance(getContext()).getLanguageID(), name, new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                swipeLayout.setRefreshing(false);
                progress.setVisibility(View.GONE);
                if (object != null) {
                    // The listener delivers a plain Object that is cast to a message list; a null
                    // or empty page leaves the adapter unchanged.
                    List<InboxMessagesObject> list = (List) object;
                    if (list != null) {
                        if (list.size() > 0) {
                            inboxAdapter.updateList(list, isLoadMore);
                            if (!isLoadMore)
                                inboxRecycler.startLayoutAnimation();
                        }
                    }
                }
                // Only a fresh load re-evaluates the empty view; a load-more result never toggles
                // it.
                if (!isLoadMore) {
                    emptyMessage.setVisibility(inboxAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }

                // ishomeSearchstore is consumed here, so only the first load after it is set shows
                // the empty-search text.
                if (TabActivityMainHolder.ishomeSearchstore) {
                    ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
                    TabActivityMainHolder.ishomeSearchstore = false;
                } else
                    ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");

                tv_empty.setText(ccNoItems);

            }

            @Override
            public void onFailure(String message) {
                swipeLayout.setRefreshing(false);
                // Undoes the increment made above so the same page is asked for again.
                if (isLoadMore)
                    pageNumber--;

                progress.setVisibility(View.GONE);
                emptyMessage.setVisibility(inboxAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

                // The empty text depends on whether a search term is active.
                ccNoItems = DBController2.getInstance().getTranslation(name.length() > 0 ? "emptySearchResult" : "inboxEmptyTitle");
                tv_empty.setText(ccNoItems);

            }
        });

    }


    /**
     * Returns the view built in onCreate; nothing is inflated here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }


    /**
     * A tap on a row's logo changes its selection like a long press, but leaves isLong unset.
     */
    @Override
    public void onLogoClick(View view, int position, InboxMessagesObject list) {
        selectMessage(list, position);
    }

    /**
     * Ignored when the list is empty, and a tap right after a long press only resets isLong.
     * Otherwise the sender's messages are marked read on the server first. Only on success does
     * the details screen open with customerId and position, the selection clear, the row show as
     * read and the unread counter refresh; a failure does nothing.
     */
    @Override
    public void onClick(View view, final int position, final InboxMessagesObject inboxMessagesList) {
        if (inboxAdapter.getList().size() > 0) {
            if (!isLong) {
                try {
                    webServiceApis.setMessageAsRead(inboxMessagesList.customerId, new RetrofitResponseListener() {
                        @Override
                        public void onSuccess(Object object) {
                            try {
                                Intent intent = new Intent(getContext(), NewInboxDetailsActivity.class);
                                intent.putExtra("customerId", inboxMessagesList.customerId);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, REQUEST_CODE);
                                inboxAdapter.removeSelectedStatusForAll();
                                inboxAdapter.updateItemAsRead(position);
                                checkInternetConnection(new AsyncGetInboxCounter(getActivity(), true, SystemController.getInstance(getActivity()).getLanguageID()));
                            } catch (NullPointerException ignored) {
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
                } catch (Exception ignored) {

                }
            } else
                isLong = false;
        }
    }

    /**
     * isLong is set before selecting, so the tap event that follows is swallowed in onClick.
     */
    @Override
    public void onLongClick(View view, int position, InboxMessagesObject list) {
        isLong = true;
        selectMessage(list, position);
    }

    /**
     * Marks every adapter item as selected; the menu button is not shown or hidden here.
     */
    @OnClick(R.id.select_all)
    public void selectAll() {
        inboxAdapter.updateSelectForAll(true);
    }

    /**
     * Sends the comma-joined ids in the query string, for example customerIds=12,40. The "Delete"
     * tag routes the result to onSuccess.
     */
    @OnClick(R.id.delete)
    public void delete() {
        progressDialog.show();
        actionInternetConnection(connection.start(Request.Method.DELETE, "https://shop-api.example/mobileapis/clientapi/user/messageV1?customerIds=" + getSelectedIdes(), new HashMap<String, String>(), SystemController.getHeader(), "Delete"));
    }

    /**
     * The ids go in a JSON body as one string, {"customerIds":"12,40"}, tagged "Read".
     */
    @OnClick(R.id.mark_as_read)
    public void markAsRead() {
        progressDialog.show();
        try {
            JSONObject object = new JSONObject();
            object.put("customerIds", getSelectedIdes());
            actionInternetConnection(connection.start("https://shop-api.example/mobileapis/clientapi/user/messageV1/read", Request.Method.PUT, object, SystemController.getHeader(), "Read"));
        } catch (Exception ignored) {
        }
    }

    CardView cancelCardView;
    private CardView selectAllCardView, markAsReadCardView, deleteCardView;
    private BottomSheetDialog inboxActionsDialog;

    /**
     * A new bottom sheet is built on each tap of the menu button, with labels taken from
     * translation keys. All four cards call onClick(View), which branches on the card id.
     */
    private void openActionsSheetDialog() {

        inboxActionsDialog = new BottomSheetDialog(Objects.requireNonNull(getContext()));
        inboxActionsDialog.setContentView(R.layout.dialog_inbox_actions);
        Objects.requireNonNull(inboxActionsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        selectAllCardView = inboxActionsDialog.findViewById(R.id.tv_done);
        setDynamicSentencesGlobal(inboxActionsDialog.findViewById(R.id.tv_select_all), "selectAll");
        setDynamicSentencesGlobal(inboxActionsDialog.findViewById(R.id.tv_mark_as_read), "markAsRead");
        setDynamicSentencesGlobal(inboxActionsDialog.findViewById(R.id.tv_delete), "delete");
        setDynamicSentencesGlobal(inboxActionsDialog.findViewById(R.id.tv_cancel), "cancel");

        selectAllCardView = inboxActionsDialog.findViewById(R.id.cv_select_all);
        markAsReadCardView = inboxActionsDialog.findViewById(R.id.cv_mark_as_read);
        deleteCardView = inboxActionsDialog.findViewById(R.id.cv_delete);
        cancelCardView = inboxActionsDialog.findViewById(R.id.cv_cancel);

        selectAllCardView.setOnClickListener(this);
        markAsReadCardView.setOnClickListener(this);
        deleteCardView.setOnClickListener(this);
        cancelCardView.setOnClickListener(this);

        inboxActionsDialog.show();

    }


    /**
     * Tapping the overlay hides it and closes the menu with animation.
     */
    @OnClick(R.id.background_layout)
    public void hideFab() {
        backgroundLayout.setVisibility(View.GONE);
        menu.close(true);
    }

    /**
     * Joins the customerId of each selected message with commas and drops the trailing one: 12 and
     * 40 give "12,40," and then "12,40". No selection gives an empty string.
     */
    private String getSelectedIdes() {
        StringBuilder builder = new StringBuilder();
        List<InboxMessagesObject> selected = inboxAdapter.getSelectedMessages();
        for (int i = 0; i < selected.size(); i++) {
            builder.append(selected.get(i).customerId);
            builder.append(",");
        }
        // drop the trailing comma
        if (builder.length() > 0)
            builder.setLength(builder.length() - 1);
        return builder.toString();
    }


    /**
     * The common steps run for every tag. "Read" marks the selected rows read locally without
     * reloading; "Delete" reloads through onRefresh; "Search" matches neither case, so only the
     * common steps run. The xml payload is not read here.
     */
    @Override
    public void onSuccess(String action, String xml) {
        backgroundLayout.setVisibility(View.GONE);
        checkInternetConnection(new AsyncGetInboxCounter(getActivity(), true, SystemController.getInstance(getActivity()).getLanguageID()));
        progress.setVisibility(View.GONE);
        progressDialog.hide();
        switch (action) {
            case "Read":
                menu.hideMenuButton(true);
                swipeLayout.setRefreshing(false);
                inboxAdapter.setSelectedAsRead();
                break;
            case "Delete":
                menu.hideMenuButton(true);
                swipeLayout.setRefreshing(false);
                onRefresh();
                break;
        }
        // After Delete, onRefresh has already cleared the adapter, so the empty view shows until
        // the reload's success callback checks it again.
        emptyMessage.setVisibility(inboxAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
        tv_empty.setText(ccNoItems);

    }


    /**
     * Only the loading indicators are reset; the selection and menu stay so the action can be
     * tried again.
     */
    @Override
    public void onFailed(String action, VolleyError error) {
        progress.setVisibility(View.GONE);
        progressDialog.hide();
        swipeLayout.setRefreshing(false);
        error.printStackTrace();
    }

    /**
     * Expects an int extra "position" and removes that row directly instead of reloading.
     */
    private BroadcastReceiver REMOVE_INBOX_ITEM = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            inboxAdapter.removeItemAtPosition(intent.getExtras().getInt("position"));
            emptyMessage.setVisibility(inboxAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    };
    private String ccNoItems;

    /**
     * Reloads page 1 instead of removing a single row.
     */
    private BroadcastReceiver REMOVE_LAST_MESSAGE = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swipeLayout.setRefreshing(false);
            requestInbox(false);
            emptyMessage.setVisibility(inboxAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Used by pull-to-refresh and by internal callers. The menu button is hidden because the
     * reload clears the adapter and its selection.
     */
    @Override
    public void onRefresh() {
        menu.hideMenuButton(false);
        requestInbox(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Drops the two receivers registered in onCreate; an unregister without a matching register
     * would fail.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(REMOVE_INBOX_ITEM);
        getActivity().unregisterReceiver(REMOVE_LAST_MESSAGE);
        progressDialog.dismiss();
    }

    /**
     * Paired with the registration in onResume. The adapter's own selection is not cleared here.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(SEARCH_REFRESH);

        selectedModels.clear();
        menu.hideMenuButton(false);
        backgroundLayout.setVisibility(View.GONE);

    }

    public static boolean noInternet = true;

    /**
     * The tab host's search bar, title and tab tag are static and shared between tabs, so this tab
     * sets them again each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        noInternet = true;
        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
        TabActivityMainHolder.etSearch.setTextColor(Color
                .parseColor("#000000"));
        TabActivityMainHolder.currentTabTag = "INBOX";

        UserInfoData userInfoData = SharedData.getInstance(getActivity()).getUserProfile();

        // The card is shown for a stored profile with an empty email; nothing here hides it until
        // the login is detected below.
        if (userInfoData != null) {
            if (userInfoData.getEmail().length() == 0)
                cvLoginView.setVisibility(View.VISIBLE);
        }

        // Coming back from login with a non-empty email consumes the flag and reloads once.
        if (isLoginClicked) {
            if (userInfoData != null) {
                if (userInfoData.getEmail().length() > 0) {
                    isLoginClicked = false;
                    emptyMessage.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    cvLoginView.setVisibility(View.GONE);
                    onRefresh();

                }
            }
        }

        // Same one-shot use of ishomeSearchstore as in the success callback of requestInbox.
        if (TabActivityMainHolder.ishomeSearchstore) {
            ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
            TabActivityMainHolder.ishomeSearchstore = false;
        } else
            ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");

        tv_empty.setText(ccNoItems);

        // Registered on every resume and unregistered on every pause, so the two calls stay
        // balanced.
        ContextCompat.registerReceiver(getActivity(), SEARCH_REFRESH, new IntentFilter("SEARCH_REFRESH"), ContextCompat.RECEIVER_NOT_EXPORTED);


        // Rounded search-field background in the theme color with radius 3.
        GradientDrawable myGradientDrawable = SystemController.getInstance(getActivity()).setRoundedCorner(SystemController.getInstance(getActivity()).COLOR_THEME, 3);

        TabActivityMainHolder.etSearch.setFocusable(false);
        TabActivityMainHolder.etSearch.setBackground(myGradientDrawable);
        // Styles the search bar from this tab's entry, index 3, of arrSearchClicked.
        TabActivityMainHolder.etSearchBarDesign(TabActivityMainHolder.arrSearchClicked[3]);


        // flagTitleInHome is one-shot: the home title is used once, and later resumes fall back to
        // the translated inbox title.
        if (HomeListener.flagTitleInHome) {
            TabActivityMainHolder.tvTitle.setText(HomeListener.title);
            HomeListener.flagTitleInHome = false;

        } else
            TabActivityMainHolder.tvTitle
                    .setText(DBController2
                            .getInstance().getTranslation("inboxTab"));

        TabActivityMainHolder.llMore.setVisibility(View.GONE);
        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
        // Runs the clear listener that sync installed: the search term resets, a Search request is
        // sent and the list reloads, so every resume starts from page 1 of the whole inbox.
        TabActivityMainHolder.tvClear.performClick();


    }

    /**
     * Reloads page 1 with the current search term and hides the keyboard.
     */
    private BroadcastReceiver SEARCH_REFRESH = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            TabActivityMainHolder.click = true;
            SystemController.getInstance(getActivity()).hideKeyboard(getActivity());
            requestInbox(false);

        }
    };

    /**
     * Updates the selection state of the row at position in the adapter, then shows the menu
     * button while any message is selected and hides it when none are.
     */
    public void selectMessage(InboxMessagesObject list, int position) {
        inboxAdapter.updateSelectForOneItem(position);

        if (inboxAdapter.getSelectedMessages().size() > 0)
            menu.showMenuButton(true);
        else
            menu.hideMenuButton(true);
    }

    /**
     * Each call replaces the clear-button listener. A request is sent only while the sync flag is
     * set, and the flag is cleared at once, so repeated calls send nothing until a handler sets it
     * again.
     */
    public void sync(final boolean isLoadMore) {
        TabActivityMainHolder.tvClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TabActivityMainHolder.click = true;
                pageNumber = 1;
                name = "";
                sync = true;
                models.clear();
                inboxAdapter.notifyDataSetChanged();
                progress.setVisibility(View.VISIBLE);
                sync(false);
                // Each clear flips tab 3's search flag and resets the bar's style.
                TabActivityMainHolder.arrSearchClicked[3] = (!TabActivityMainHolder.arrSearchClicked[3]);
                TabActivityMainHolder.etSearchBarDesign(false);
                SystemController.getInstance(getActivity()).hideKeyboard(getActivity());
                onRefresh();
            }
        });
        if (sync) {
            sync = false;
            if (isLoadMore)
                pageNumber = pageNumber + 1;
            else
                pageNumber = 1;

            this.isLoadMore = isLoadMore;
            // For example, language 1, page 1 and name "red shoes" give
            // languageId=1&pageNumber=1&name=red%20shoes.
            String url = "https://shop-api.example/mobileapis/clientapi/user/messagev1/searchByCustomer?languageId="
                    + SystemController.getInstance(getActivity()).getLanguageID() + "&pageNumber=" + pageNumber + "&name=" + Uri.encode(name);

            checkInternetConnection(connection.start(Request.Method.GET, url, new HashMap<String, String>(), SystemController.getHeader(), "Search"));
        }

    }

    /**
     * Back first closes an open menu, then clears an active selection, and only then falls through
     * to the base class; it returns true when it handled the press.
     */
    @Override
    public boolean onBackPressed() {
        if (menu.isOpened()) {
            backgroundLayout.setVisibility(View.GONE);
            menu.close(true);
            return true;
        } else if (inboxAdapter.getSelectedMessages().size() > 0) {
            inboxAdapter.removeSelectedStatusForAll();
            selectedModels.clear();

            inboxAdapter.notifyDataSetChanged();
            backgroundLayout.setVisibility(View.GONE);

            menu.hideMenuButton(true);
            return true;
        } else
            return super.onBackPressed();
    }

    /**
     * Both load-more entry points append the next page through requestInbox(true).
     */
    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        requestInbox(true);
    }

    @Override
    public void onLoadMore() {
        requestInbox(true);

    }

    /**
     * The bottom sheet is dismissed before each action. Delete and mark-as-read send the same
     * requests as the floating buttons, so onSuccess handles results from either path alike.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_select_all:
                inboxAdapter.updateSelectForAll(true);
                inboxActionsDialog.dismiss();
                break;
            case R.id.cv_delete:
                inboxActionsDialog.dismiss();
                progressDialog.show();
                actionInternetConnection(connection.start(Request.Method.DELETE, "https://shop-api.example/mobileapis/clientapi/user/messageV1?customerIds=" + getSelectedIdes(), new HashMap<String, String>(), SystemController.getHeader(), "Delete"));

                break;
            case R.id.cv_mark_as_read:
                inboxActionsDialog.dismiss();
                progressDialog.show();
                try {
                    JSONObject object = new JSONObject();
                    object.put("customerIds", getSelectedIdes());
                    actionInternetConnection(connection.start("https://shop-api.example/mobileapis/clientapi/user/messageV1/read", Request.Method.PUT, object, SystemController.getHeader(), "Read"));
                } catch (Exception ignored) {
                }
                break;
            case R.id.cv_cancel:
                inboxActionsDialog.dismiss();
                break;


        }

    }
}
