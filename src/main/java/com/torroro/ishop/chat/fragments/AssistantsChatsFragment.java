/*
 * Shows the signed-in user's chats with shop assistants, and lets them search for available
 * assistants or delete a chat. When logged in, onCreateView builds the chat adapter, listens to
 * the user's Chatlist node and stores the device token. Each Chatlist change recomputes the unread
 * total, walks the entries one at a time reading each matching Users node, then asks the backend
 * for assistant details that rename and decorate those users before the sorted list reaches the
 * adapter. A search action swaps the recycler's adapter for a list of available assistants. The
 * position index and the two database listeners are fields shared across these asynchronous
 * callbacks.
 */
package com.torroro.ishop.chat.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.dialog.DialogProgressDialog;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.Notifications.Token;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.chat.adapters.AvailableChatAssistantsAdapter;
import com.torroro.ishop.chat.adapters.MyChatsAdapter;
import com.torroro.ishop.chat.model.ChatListObject;
import com.torroro.ishop.chat.model.User;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.m_commerce.models.AvailableChatsObject;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class AssistantsChatsFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Adapter for the chat list, built in setUpRecyclerView, which onCreateView calls only when
     * the user is logged in.
     */
    private MyChatsAdapter userAdapter;
    /**
     * Static flag: onResume's second branch sets it true, and onStop and onDestroy set it back to
     * false.
     */
    public static boolean noInternet;
    private RecyclerView recyclerView;
    /**
     * Users shown in the chat list, one per Chatlist entry whose profile was found; the list is
     * refilled on every Chatlist snapshot.
     */
    private List<User> usersList = new ArrayList<>();
    /**
     * Search results passed to AvailableChatAssistantsAdapter; cleared before each search request
     * and refilled from its response.
     */
    private List<ChatUserDetailsObject> chatUserDetailsObjects = new ArrayList<>();
    private DatabaseReference reference;
    User userObject;
    private FirebaseUser fuser;
    private ProgressBar progressBar;
    LinearLayout shimmerLayout;
    private LinearLayout emptyMessage;
    private BottomSheetDialog chatActionsDialog;
    private CardView cvLoginView, selectAllCardView, markAsReadCardView, deleteCardView, cancelCardView;
    private GlobalTextView tv_empty, tvLogin;
    private AvailableChatAssistantsAdapter availableChatAssistantsAdapter;
    String ccNoItems;
    boolean isLoginClicked = false;
    /**
     * deleteRequests counts the outstanding removals of one delete; selectedItemPosition is the
     * row whose profile image opened the delete dialog.
     */
    private int pageNumber = 1, selectedItemPosition, deleteRequests = 2;
    /**
     * sync lets sync() send one request per search action; isDeleteFinish tells the dialog's
     * dismiss listener that the chat was removed, so the row's selection is kept.
     */
    private boolean sync = true, isDeleteFinish;
    private String searchText = "";
    /**
     * Index into nativeChatsList of the chat whose user is being read; it returns to 0 on each
     * snapshot and after the last entry.
     */
    int position = 0;
    private DatabaseReference referenceChats, referenceUsers;
    /**
     * Both listeners are kept so they can be detached before reattaching and in onDestroyView.
     */
    ValueEventListener chatsValueEventListener, usersValueEventListener;
    /**
     * Chatlist entries in snapshot order; position walks this list.
     */
    private List<ChatListObject> nativeChatsList;
    public static boolean isOpeningFromHome;
    private DialogProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_assistants_chats, container, false);
        // init must run first, because handleListeners uses tvLogin, which init finds.
        init(view);
        handleListeners();

        // Logged-out users get only the login card (from onResume), with the search bar hidden.
        if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
            setUpRecyclerView();
            getMyChatsFromFireBase();
            // Runs after getMyChatsFromFireBase because updateToken reads fuser, which that method
            // assigns.
            updateToken(FirebaseInstanceId.getInstance().getToken());
        } else {
            TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
        }
        // Only the search IME action is consumed. For input "  shoes ", the trimmed text "shoes"
        // becomes searchText, pageNumber returns to 1 and sync is set true so sync() actually
        // sends the request; blank input only hides the keyboard.
        TabActivityMainHolder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TabActivityMainHolder.click = false;
                    SystemController.getInstance(getContext()).hideKeyboard(getActivity());
                    if (TabActivityMainHolder.etSearch.getText().toString().trim().length() > 0) {
                        pageNumber = 1;
                        sync = true;
                        searchText = TabActivityMainHolder.etSearch.getText().toString().trim();
                        usersList.clear();
                        userAdapter.notifyDataSetChanged();
                        sync();
                    }
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    private void init(View view) {
        shimmerLayout = view.findViewById(R.id.shemer);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progressbar);

        emptyMessage = view.findViewById(R.id.empty_message);
        tv_empty = view.findViewById(R.id.tv_empty);
        cvLoginView = view.findViewById(R.id.cvLoginView);
        tvLogin = view.findViewById(R.id.tvLogin);
        // Created hidden here; onClick shows it when a delete starts, and deleteChatFromFireBase
        // dismisses it.
        progressDialog = new DialogProgressDialog(getActivity());
        progressDialog.hide();
    }

    private void handleListeners() {
        tvLogin.setOnClickListener(this);
    }

    private void setUpRecyclerView() {
        userAdapter = new MyChatsAdapter(getContext(), true, fuser, this);
        recyclerView.setAdapter(userAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a bounce effect when the list is dragged past its top or bottom.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    }

    private void getMyChatsFromFireBase() {
        // Relies on the login check in onCreateView or onResume having passed before this is
        // called.
        fuser = FirebaseAuth.getInstance().getCurrentUser();
        nativeChatsList = new ArrayList<>();
        usersList = new ArrayList<>();
        // Children of Chatlist/<uid> are keyed by the other user's id; deleteChatFromFireBase
        // removes entries by that key.
        referenceChats = FirebaseDatabase.getInstance().getReference("Chatlist").child(fuser.getUid());
        // Detaches the earlier listener so that repeated calls, such as the one from onResume
        // after login, don't stack listeners that each rerun the walk.
        if (chatsValueEventListener != null) {
            referenceChats.removeEventListener(chatsValueEventListener);
            chatsValueEventListener = null;
        }
        chatsValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Stops a per-user read still running from the previous snapshot, so it cannot
                // append to the lists cleared next.
                if (usersValueEventListener != null) {
                    referenceUsers.removeEventListener(usersValueEventListener);
                    usersValueEventListener = null;
                }
                nativeChatsList.clear();
                usersList.clear();
                // Sum of the positive unread counters; null or zero counters add nothing. For
                // counters 3, null, 0 and 2 the total is 5.
                int liveChatCounter = 0;
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    ChatListObject chat = dataSnapshot.getValue(ChatListObject.class);
                    nativeChatsList.add(chat);
                    if (chat.getMessagesCounter() != null && chat.getMessagesCounter() > 0) {
                        liveChatCounter += chat.getMessagesCounter();
                    }

                }

                // Published through SharedData, and the tab holder is told to redraw its message
                // counter.
                SharedData.liveChatCounter = liveChatCounter;
                TabActivityMainHolder.handleMessagesCounter();
                position = 0;
                // The walk through getMyChatUsersDataNewFromFireBase needs at least one entry;
                // with none, the adapter is cleared and the empty message shown.
                if (nativeChatsList.size() > 0) {
                    getMyChatUsersDataNewFromFireBase();
                } else {
                    progressBar.setVisibility(View.GONE);
                    userAdapter.clearList();
                    ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                    tv_empty.setText(ccNoItems);
                    emptyMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.GONE);
                ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                tv_empty.setText(ccNoItems);
                emptyMessage.setVisibility(View.VISIBLE);
            }
        };
        referenceChats.addValueEventListener(chatsValueEventListener);

    }

    private void updateToken(String token) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens");
        Token tokenData = new Token(token);
        // Written under Tokens/<uid>; setValue replaces whatever token was stored there before.
        reference.child(fuser.getUid()).setValue(tokenData);
    }

    // Loads the user of each chat one after another, then asks the backend for the assistants' details
    private void getMyChatUsersDataNewFromFireBase() {
        if (nativeChatsList.size() > 0) {
            // An entry with an empty id ends the walk at this point: the empty message is shown
            // and no backend request is made.
            if (!Utils.isNullOrEmpty(nativeChatsList.get(position).id)) {
                referenceUsers = FirebaseDatabase.getInstance().getReference("Users").child(nativeChatsList.get(position).id);
                // Detaches a listener still attached before this read starts.
                if (usersValueEventListener != null) {
                    referenceUsers.removeEventListener(usersValueEventListener);
                    usersValueEventListener = null;
                }
                usersValueEventListener = new ValueEventListener() {


                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Detached on its first callback, so it acts as a one-time read; left
                        // attached, any later change to this user would rerun the walk from the
                        // current position.
                        referenceUsers.removeEventListener(usersValueEventListener);
                        userObject = snapshot.getValue(User.class);
                        if (userObject != null) {
                            // The chat entry supplies last message, unread counter, message type
                            // and time, while the user's own node supplies name and image.
                            userObject.setLastMessage(nativeChatsList.get(position).getMessage());
                            userObject.setMessagesCounter(nativeChatsList.get(position).getMessagesCounter());
                            userObject.setMessageType(nativeChatsList.get(position).getMessageType());
                            userObject.setDate(nativeChatsList.get(position).getTime());
                            userObject.setUserName(userObject.getUserName());
                            userObject.setImageUrl(userObject.getImageUrl());
                            // A missing profile (null value) is skipped, but the walk still moves
                            // on to the next entry.
                            usersList.add(userObject);
                        }
                        readNextUserOrFinish();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        referenceUsers.removeEventListener(usersValueEventListener);
                        // A failed read is also skipped so the remaining entries are still read.
                        readNextUserOrFinish();
                    }
                };
                referenceUsers.addValueEventListener(usersValueEventListener);
            } else {
                progressBar.setVisibility(View.GONE);
                emptyMessage.setVisibility(View.VISIBLE);
                ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                tv_empty.setText(ccNoItems);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
            ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
            tv_empty.setText(ccNoItems);
        }
    }

    /**
     * Reads the whole Users node and keeps each user whose id matches a Chatlist entry, copying
     * that entry's message, type and time onto it. The listener stays attached, so every change
     * under Users rebuilds usersList and repeats the backend request.
     */
    private void getMyChatUsersData() {
        usersList = new ArrayList<>();
        reference = FirebaseDatabase.getInstance().getReference("Users");
        reference.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                usersList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    userObject = dataSnapshot.getValue(User.class);

                    for (ChatListObject chatList : nativeChatsList) {
                        // Each user is compared with every chat entry; a user with a null id is
                        // never matched.
                        if (userObject.getId() != null && userObject.getId().equals(chatList.getId())) {
                            userObject.setLastMessage(chatList.getMessage());
                            userObject.setMessageType(chatList.getMessageType());
                            userObject.setDate(chatList.getTime());
                            usersList.add(userObject);
                        }
                    }
                }

                progressBar.setVisibility(View.GONE);
                // A NullPointerException from the backend request is swallowed here.
                try {
                    requestChatAssistantsDetailsListFromBackEnd();
                } catch (NullPointerException e) {
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }


    private void requestChatAssistantsDetailsListFromBackEnd() {
        try {
            if (Utils.isInternetConnected(getContext())) {
                hideNoInternetConnection();
                // Users without an assistant id are left out of the request but stay in the list
                // with their profile name and image.
                List<Integer> chatAssistantsIds = new ArrayList<>();
                for (int i = 0; i < usersList.size(); i++) {
                    if (usersList.get(i).getChatAssistantID() != null)
                        chatAssistantsIds.add(usersList.get(i).getChatAssistantID());
                }
                webServiceApis.getChatAssistantDetails(chatAssistantsIds, new RetrofitResponseListener() {
                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void onSuccess(Object response) {
                        List<ChatUserDetailsObject> chatUserDetailsObjects = (List) response;
                        if (chatUserDetailsObjects != null) {
                            for (int x = 0; x < chatUserDetailsObjects.size(); x++) {
                                for (int y = 0; y < usersList.size(); y++) {
                                    if (usersList.get(y).getChatAssistantID() != null && chatUserDetailsObjects.get(x).id == usersList.get(y).getChatAssistantID()) {
                                        // The row title combines customer and branch names;
                                        // "Store" and "North" give "Store - North".
                                        String name = chatUserDetailsObjects.get(x).customerName + " - " + chatUserDetailsObjects.get(x).branchName;
                                        usersList.get(y).setUserName(name);
                                        // The customer logo replaces the profile image, and both
                                        // active flags are copied for the messaging screen.
                                        usersList.get(y).setImageUrl(chatUserDetailsObjects.get(x).customerLogo);
                                        usersList.get(y).setBranchIsActive(chatUserDetailsObjects.get(x).branchIsActive);
                                        usersList.get(y).setActive(chatUserDetailsObjects.get(x).isActive);
                                    }

                                }
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                        // Sorting by User's natural order and then reversing gives the opposite of
                        // that order.
                        Collections.sort(usersList);
                        Collections.reverse(usersList);
                        userAdapter.updateList(usersList);
                        ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                        tv_empty.setText(ccNoItems);
                        emptyMessage.setVisibility(usersList.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String msg) {
                        progressBar.setVisibility(View.GONE);
                        Collections.sort(usersList);
                        Collections.reverse(usersList);
                        userAdapter.updateList(usersList);
                        ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                        tv_empty.setText(ccNoItems);
                        emptyMessage.setVisibility(usersList.size() <= 0 ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                // Offline, the list is emptied so the empty message shows next to the
                // no-connection view.
                usersList.clear();
                progressBar.setVisibility(View.GONE);
                Collections.sort(usersList);
                Collections.reverse(usersList);

                ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                tv_empty.setText(ccNoItems);
                emptyMessage.setVisibility(usersList.size() > 0 ? View.GONE : View.VISIBLE);

                showNoInternetConnection();
            }
        } catch (NullPointerException e) {
            Log.d("NullPointerException", e.getMessage());
        }
    }

    @Override
    public void onResume() {
        // Returning from the login screen logged in: the login card is hidden and the inbox tab is
        // reselected by a simulated click; admins get the assistants tab hidden and the
        // individuals tab selected instead.
        if (isLoginClicked && SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
            emptyMessage.setVisibility(View.GONE);
            cvLoginView.setVisibility(View.GONE);
            isLoginClicked = false;
            if (sharedpreferences.getBoolean("isAdmin", false)) {
                InboxparentFragment.assistantsChatLinearLayout.setVisibility(View.GONE);
                InboxparentFragment.individualsChatLinearLayout.performClick();
            } else {
                InboxparentFragment.assistantsChatLinearLayout.performClick();
            }


        } else {
            noInternet = true;
            // Customer chat users never see the search bar; other users see it only when logged
            // in.
            if (DBController2.getInstance().getUserInfoData().isCustomerChatUser()) {
                TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
                TabActivityMainHolder.currentTabTag = "CHAT";
            } else {
                if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                    TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                } else {
                    TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
                }
                TabActivityMainHolder.currentTabTag = "CHAT";
            }
            if (!SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                cvLoginView.setVisibility(View.VISIBLE);
            }
            // The home-search flag is consumed once, so the next resume shows the inbox title
            // again.
            if (TabActivityMainHolder.ishomeSearchstore) {
                ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
                TabActivityMainHolder.ishomeSearchstore = false;
            } else {
                ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
            }
            tv_empty.setText(ccNoItems);

            if (isLoginClicked) {
                if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                    isLoginClicked = false;
                    emptyMessage.setVisibility(View.GONE);
                    cvLoginView.setVisibility(View.GONE);
                    getMyChatsFromFireBase();
                }
            }

            TabActivityMainHolder.etSearch.setTextColor(Color.BLACK);
            // Flipped rather than set, so its value depends on how many times this ran and how
            // many times the clear button in sync() was pressed.
            TabActivityMainHolder.arrSearchClicked[3] = !TabActivityMainHolder.arrSearchClicked[3];
            TabActivityMainHolder.etSearchBarDesign(false);

        }
        super.onResume();
    }

    public void sync() {
        // Rebound on every sync() call. When logged in, clearing reselects the assistants tab
        // through a simulated click and recomputes the empty message from the chat adapter's
        // count; the keyboard is hidden either way.
        TabActivityMainHolder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                    TabActivityMainHolder.arrSearchClicked[3] = !TabActivityMainHolder.arrSearchClicked[3];
                    TabActivityMainHolder.etSearchBarDesign(false);
                    InboxparentFragment.assistantsChatLinearLayout.performClick();
                    if(availableChatAssistantsAdapter!=null)
                        emptyMessage.setVisibility(userAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    ccNoItems = DBController2.getInstance().getTranslation("inboxEmptyTitle");
                    tv_empty.setText(ccNoItems);
                    SystemController.getInstance(getActivity()).hideKeyboard(getActivity());
                }
                SystemController.getInstance(getActivity()).hideKeyboard(getActivity());
            }
        });
        // Cleared before the request, so further calls send nothing until the next search action
        // sets it true.
        if (sync) {
            sync = false;
            if (SystemController.getInstance(getContext()).checkLoginWithOutAction()) {
                // Old rows are removed before the request so stale results aren't shown while it
                // runs.
                chatUserDetailsObjects.clear();
                usersList.clear();
                userAdapter.notifyDataSetChanged();
                webServiceApis.getAvailableChatAssistants(pageNumber, searchText, new RetrofitResponseListener() {
                    @Override
                    public void onSuccess(Object response) {
                        chatUserDetailsObjects.clear();
                        userAdapter.notifyDataSetChanged();
                        AvailableChatsObject availableChatsObject = (AvailableChatsObject) response;

                        // Results are copied into the field list that the new adapter is given.
                        for (int index = 0; index < availableChatsObject.data.size(); index++) {
                            chatUserDetailsObjects.add(availableChatsObject.data.get(index));
                        }
                        // Replaces the chat adapter on the recycler; the chat list stays in
                        // userAdapter but is no longer displayed.
                        availableChatAssistantsAdapter = new AvailableChatAssistantsAdapter(getContext(), chatUserDetailsObjects, true);
                        recyclerView.setAdapter(availableChatAssistantsAdapter);
                        availableChatAssistantsAdapter.notifyDataSetChanged();
                        emptyMessage.setVisibility(availableChatAssistantsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);


                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the adapter is built over the list cleared before the
                        // request, so the empty message appears with the empty-search title.
                        availableChatAssistantsAdapter = new AvailableChatAssistantsAdapter(getContext(), chatUserDetailsObjects, true);
                        recyclerView.setAdapter(availableChatAssistantsAdapter);
                        availableChatAssistantsAdapter.notifyDataSetChanged();
                        emptyMessage.setVisibility(availableChatAssistantsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        ccNoItems = DBController2.getInstance().getTranslation("emptySearchResult");
                        tv_empty.setText(ccNoItems);

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // cv_cancel and cv_delete belong to the dialog built in openDeleteChatDialog, which
            // registers this fragment as their click listener.
            case R.id.cv_cancel:
                chatActionsDialog.dismiss();
                break;
            case R.id.cv_delete:
                progressDialog.show();
                deleteChatFromFireBase();
                break;
            case R.id.tvLogin:
                // Marks the login as started so onResume reloads the chats once the user returns
                // logged in.
                isLoginClicked = true;
                getContext().startActivity(new Intent(getContext(), ActivityLogin.class).putExtra("fromSystemController", true));
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.rl_holder:
                // Row positions come from userAdapter, so this uses the chat list, not the search
                // results.
                User user = userAdapter.getItemByPosition(position);
                Intent intent = new Intent(getContext(), AssistantsMessagingActivity.class);
                intent.putExtra("userid", user.getIdentifier());
                intent.putExtra("storeName", user.getUserName());
                // Values are passed as strings; a null assistant id arrives as "null", and the
                // flags as "true" or "false".
                intent.putExtra("chatAssistantID", String.valueOf(user.getChatAssistantID()));
                intent.putExtra("customerID", user.getCustomerID());
                intent.putExtra("chatImageUrl", user.getImageUrl());
                intent.putExtra("branchIsActive", String.valueOf(user.isBranchIsActive()));
                intent.putExtra("isActive", String.valueOf(user.isActive()));
                startActivity(intent);
                break;
            case R.id.profile_image:
                // The position is kept for deleteChatFromFireBase and the dismiss listener, and
                // the row is marked selected while the dialog is open.
                selectedItemPosition = position;
                userAdapter.setSelectionStatusToChat(position, true);
                openDeleteChatDialog();
                break;
        }
    }

    private void openDeleteChatDialog() {
        chatActionsDialog = new BottomSheetDialog(requireContext());
        chatActionsDialog.setContentView(R.layout.dialog_inbox_actions);
        Objects.requireNonNull(chatActionsDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        selectAllCardView = chatActionsDialog.findViewById(R.id.tv_done);

        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_delete), "delete");
        setDynamicSentencesGlobal(chatActionsDialog.findViewById(R.id.tv_cancel), "cancel");

        selectAllCardView = chatActionsDialog.findViewById(R.id.cv_select_all);
        // Only delete and cancel stay visible; select all and mark as read are hidden.
        selectAllCardView.setVisibility(View.GONE);
        markAsReadCardView = chatActionsDialog.findViewById(R.id.cv_mark_as_read);
        markAsReadCardView.setVisibility(View.GONE);

        deleteCardView = chatActionsDialog.findViewById(R.id.cv_delete);

        cancelCardView = chatActionsDialog.findViewById(R.id.cv_cancel);

        deleteCardView.setOnClickListener(this);
        cancelCardView.setOnClickListener(this);

        chatActionsDialog.show();

        // If the dialog closes without a finished delete, such as through cancel, the row's
        // selection is cleared; the flag is then reset for the next dialog.
        chatActionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!isDeleteFinish)
                    userAdapter.setSelectionStatusToChat(selectedItemPosition, false);
                isDeleteFinish = false;
            }
        });

    }

    // Removes both the chat list entry and its messages; the dialogs close once both requests finish
    private void deleteChatFromFireBase() {
        // Two removals run in parallel; whichever completes second closes both dialogs. A
        // completion with an error still counts, so the dialogs also close when a removal fails.
        deleteRequests = 2;
        // The other user's id is taken from the row the dialog was opened for.
        String anotherUserId = userAdapter.getAnotherUserId(selectedItemPosition);
        // Only this user's own copies under their uid are removed; the Chatlist listener then
        // receives the change and rebuilds the list.
        FirebaseDatabase.getInstance().getReference("Chatlist").child(fuser.getUid()).child(anotherUserId).removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                deleteRequests -= 1;
                if (deleteRequests < 1) {
                    progressDialog.dismiss();
                    // Set before dismissing because the dismiss listener reads it to keep the
                    // row's selection.
                    isDeleteFinish = true;
                    chatActionsDialog.dismiss();
                }
            }
        });
        FirebaseDatabase.getInstance().getReference("Messages_Table").child(fuser.getUid()).child(anotherUserId).removeValue(new DatabaseReference.CompletionListener() {
            @Override
            public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {
                deleteRequests -= 1;
                if (deleteRequests < 1) {
                    isDeleteFinish = true;
                    chatActionsDialog.dismiss();
                    progressDialog.dismiss();
                }
            }
        });
    }


    /** Reads the next chat's user, or after the last one asks the backend for the whole list. */
    private void readNextUserOrFinish() {
        // With three entries, positions 0, 1 and 2 are read; after position 2 the index returns to
        // 0 and the backend request runs once.
        if (position == nativeChatsList.size() - 1) {
            position = 0;
            requestChatAssistantsDetailsListFromBackEnd();
        } else {
            position++;
            getMyChatUsersDataNewFromFireBase();
        }
    }

    @Override
    public void onDestroyView() {
        // Both listeners are detached so their callbacks stop touching the views of a destroyed
        // layout; nulling them keeps later calls from trying to detach them again.
        if (referenceChats != null && chatsValueEventListener != null) {
            referenceChats.removeEventListener(chatsValueEventListener);
            chatsValueEventListener = null;
        }
        if (referenceUsers != null && usersValueEventListener != null) {
            referenceUsers.removeEventListener(usersValueEventListener);
            usersValueEventListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // onStop and onDestroy both reset the static flag that onResume sets.
        noInternet = false;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        noInternet = false;
        super.onStop();
    }
}
