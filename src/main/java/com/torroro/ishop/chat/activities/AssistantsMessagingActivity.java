/*
 * Runs one chat screen from start to end. onCreate checks for a signed-in user and extras, reads
 * the extras, builds the toolbar and views, then looks up the partner. Only when that lookup
 * yields partnerId does a live listener start mirroring the conversation into mChatsList. Sending
 * writes the message, both chat list entries and the partner's counters, then increases the
 * partner's badge count and pushes a notification. The static showNotification flag and the PREFS
 * key "currentuser" record whether this conversation is on screen; onResume sets them and onPause
 * clears them.
 */
package com.torroro.ishop.chat.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.torroro.ishop.R;
import com.torroro.ishop.chat.APIService;
import com.torroro.ishop.chat.Notifications.Client;
import com.torroro.ishop.chat.Notifications.Data;
import com.torroro.ishop.chat.Notifications.MyResponse;
import com.torroro.ishop.chat.Notifications.Sender;
import com.torroro.ishop.chat.Notifications.Token;
import com.torroro.ishop.chat.adapters.MessagingAdapter;
import com.torroro.ishop.chat.adapters.MyChatsAdapter;
import com.torroro.ishop.chat.model.Chat;
import com.torroro.ishop.chat.model.User;
import com.torroro.ishop.custom.mediaChooser.Image.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import de.hdodenhof.circleimageview.CircleImageView;
import pelveto.GCM.GCMIntentService;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.BaseActivity;
import pelveto.system.SharedData;
import pelveto.utils.Utils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Conversation with a store's chat assistant (or, for an assistant, with a customer). The partner is
 * found in Users by the email passed as "userid"; the messages live under Messages_Table/{me}/{partner}
 * and Messages_Table/{partner}/{me}, the chat list entries under Chatlist/{owner}/{other}, with the
 * receiver's unread messagesCounter. A push of type "chat" goes to the partner's token.
 */
public class AssistantsMessagingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These static flags are shared by the whole process. showNotification is true only between
     * onResume and onPause of a chat screen, and flagimageview is set true in onResume.
     */
    public static boolean flagimageview;
    public static boolean showNotification;
    public static final String MyPREFERENCES = "MyPrefs";

    private CircleImageView picImageView;
    private ImageView insertPhotoImageView, sendMessageImageView, emptyImageView, cameraImageView;
    private TextView usernameTextView;
    private EditText messageEditText;
    private CardView sendImageCardView;
    private RelativeLayout sendMessageHolderRelative;
    private AnimatedRecyclerView messagesRecyclerView;

    /**
     * Copied from the intent extras, all as strings; each is null when its extra is absent.
     */
    private String partnerEmail, storeName, chatAssistantID, customerID, chatImageUrl, branchIsActive, isActive;
    /**
     * Stays null until requestPartner finds the partner. Every send path checks it, so nothing can
     * be sent before that.
     */
    private String partnerId;
    private FirebaseUser myFireBaseUser;
    private StorageReference referenceStorage;
    private APIService apiService;

    /**
     * The messages listener clears and refills this list on each change and then notifies the
     * adapter.
     */
    private final List<Chat> mChatsList = new ArrayList<>();
    private MessagingAdapter messagingAdapter;
    /**
     * The reference and listener are kept in fields so that onDestroy can detach the listener.
     */
    private DatabaseReference databaseReferenceMessages;
    private ValueEventListener valueEventListenerMessages;
    /**
     * An empty string means no picked image is waiting. Otherwise it holds a local file path from
     * the moment of picking until an upload succeeds.
     */
    private String sendImagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        hideKeyboard(this);
        apiService = Client.getClient("https://fcm.googleapis.com/").create(APIService.class);
        myFireBaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user or extras, the screen closes before any view is touched.
        if (myFireBaseUser == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        // This user's uploads go under a storage folder named after their email.
        referenceStorage = FirebaseStorage.getInstance().getReference(myFireBaseUser.getEmail());
        // The extras come first because init reads storeName, chatImageUrl and both flags.
        // requestPartner comes last because its callbacks use the views and the adapter that init
        // creates.
        getExtraData();
        handleToolbar();
        init();
        requestPartner();
    }

    private void getExtraData() {
        Bundle bundle = getIntent().getExtras();
        partnerEmail = bundle.getString("userid");
        storeName = bundle.getString("storeName");
        chatAssistantID = bundle.getString("chatAssistantID");
        customerID = bundle.getString("customerID");
        chatImageUrl = bundle.getString("chatImageUrl");
        branchIsActive = bundle.getString("branchIsActive");
        isActive = bundle.getString("isActive");
    }

    private void handleToolbar() {
        findViewById(R.id.bar_layout).setVisibility(View.VISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(THEME_COLOR);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The send controls are disabled only when branchIsActive or isActive is exactly "false".
     * Missing extras (null) leave them enabled.
     */
    private void init() {
        picImageView = findViewById(R.id.profile_image);
        usernameTextView = findViewById(R.id.username);
        insertPhotoImageView = findViewById(R.id.iv_insert_photo);
        cameraImageView = findViewById(R.id.iv_insert_camera);
        sendMessageImageView = findViewById(R.id.iv_send);
        emptyImageView = findViewById(R.id.iv_image);
        messageEditText = findViewById(R.id.text_send);
        sendImageCardView = findViewById(R.id.cv_send_image);
        sendMessageHolderRelative = findViewById(R.id.rl_edit_text);
        messagesRecyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.iv_report).setVisibility(View.GONE);
        findViewById(R.id.iv_like).setVisibility(View.GONE);
        findViewById(R.id.img_group_settings).setVisibility(View.GONE);
        findViewById(R.id.img_deleted_user).setVisibility(View.GONE);

        // Without a store name, the header shows the partner's email.
        usernameTextView.setText(Utils.isNullOrEmpty(storeName) ? partnerEmail : storeName);
        if (!Utils.isNullOrEmpty(chatImageUrl)) {
            Glide.with(this).load(chatImageUrl).into(picImageView);
        }

        sendMessageImageView.setOnClickListener(this);
        insertPhotoImageView.setOnClickListener(this);
        sendImageCardView.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        linearLayoutManager.setStackFromEnd(true);
        messagesRecyclerView.setLayoutManager(linearLayoutManager);
        messagingAdapter = new MessagingAdapter(this, mChatsList, null, chatImageUrl, false, myFireBaseUser.getUid());
        messagesRecyclerView.setAdapter(messagingAdapter);

        cameraImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_very_dark)));
        insertPhotoImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_very_dark)));
        sendMessageImageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_very_dark)));
        sendImageCardView.setCardBackgroundColor(THEME_COLOR);
        // a closed branch or an inactive assistant takes no messages
        enableSendingViews(!"false".equals(branchIsActive) && !"false".equals(isActive));
    }

    /**
     * Disabling also swaps the input background and hint. Passing true only re-enables the
     * controls and leaves the background and hint as they are.
     */
    private void enableSendingViews(boolean isEnabled) {
        sendMessageImageView.setEnabled(isEnabled);
        sendImageCardView.setEnabled(isEnabled);
        insertPhotoImageView.setEnabled(isEnabled);
        messageEditText.setEnabled(isEnabled);
        if (!isEnabled) {
            sendMessageHolderRelative.setBackground(ContextCompat.getDrawable(this, R.drawable.cardview_shap_disable));
            messageEditText.setHint(getTranslationByKey("chatUnavailable"));
        }
    }

    /** Finds the partner's Firebase user by email, then follows the conversation. */
    private void requestPartner() {
        FirebaseDatabase.getInstance().getReference("Users").orderByChild("identifier").equalTo(partnerEmail)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // If several Users records share the email, the last one with a non-empty
                        // id wins.
                        for (DataSnapshot child : snapshot.getChildren()) {
                            User user = child.getValue(User.class);
                            if (user != null && !Utils.isNullOrEmpty(user.getId())) {
                                partnerId = user.getId();
                            }
                        }
                        // If no record matches, partnerId stays null and the screen cannot send.
                        if (partnerId == null) {
                            enableSendingViews(false);
                            return;
                        }
                        // onResume may already have run while partnerId was null, so the partner
                        // is published here once known, but only if the screen is still in the
                        // foreground.
                        if (showNotification) {
                            getSharedPreferences("PREFS", MODE_PRIVATE).edit().putString("currentuser", partnerId).apply();
                        }
                        readMessages();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        enableSendingViews(false);
                    }
                });
    }

    private void readMessages() {
        // Only my copy of the conversation is watched; sendMessage writes the partner's copy
        // separately.
        databaseReferenceMessages = FirebaseDatabase.getInstance().getReference("Messages_Table")
                .child(myFireBaseUser.getUid()).child(partnerId);
        valueEventListenerMessages = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The whole conversation is rebuilt on each change, and children without a sender
                // are skipped.
                mChatsList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Chat chat = dataSnapshot.getValue(Chat.class);
                    if (chat != null && chat.getSender() != null) {
                        mChatsList.add(chat);
                    }
                }
                messagingAdapter.notifyDataSetChanged();
                if (!mChatsList.isEmpty()) {
                    messagesRecyclerView.scrollToPosition(mChatsList.size() - 1);
                    // Messages are marked read only while the screen is in the foreground, so
                    // messages that arrive in the background keep the counter.
                    if (showNotification) {
                        markAsRead();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        databaseReferenceMessages.addValueEventListener(valueEventListenerMessages);
    }

    /** The conversation is on screen: its unread counter goes back to 0. */
    private void markAsRead() {
        // A zero is written only when the counter exists and is not zero, so opening a chat with
        // no unread messages writes nothing.
        DatabaseReference counter = FirebaseDatabase.getInstance().getReference("Chatlist")
                .child(myFireBaseUser.getUid()).child(partnerId).child("messagesCounter");
        counter.get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DataSnapshot> task) {
                if (task.isSuccessful()) {
                    Integer unread = task.getResult().getValue(Integer.class);
                    if (unread != null && unread != 0) {
                        counter.setValue(0);
                    }
                }
            }
        });
    }

    /**
     * The name is the profile's first name plus the last name when there is one. First name "A"
     * and last name "B" give "A B", while first name "A" with no last name gives "A". Without a
     * first name, the Firebase email is used.
     */
    private String myName() {
        String name = "";
        if (SharedData.getInstance(this).getUserProfile() != null
                && !Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getFirstName())) {
            name = SharedData.getInstance(this).getUserProfile().getFirstName();
            if (!Utils.isNullOrEmpty(SharedData.getInstance(this).getUserProfile().getLastName())) {
                name += " " + SharedData.getInstance(this).getUserProfile().getLastName();
            }
        }
        return Utils.isNullOrEmpty(name) ? myFireBaseUser.getEmail() : name;
    }

    private void sendMessage(String message, String url, String type) {
        String me = myFireBaseUser.getUid();
        String name = myName();
        // ServerValue.TIMESTAMP is a placeholder that the server replaces with its own time on
        // each write of this map.
        Object timestamp = ServerValue.TIMESTAMP;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", me);
        hashMap.put("receiver", partnerId);
        hashMap.put("isseen", false);
        hashMap.put("messageType", type);
        hashMap.put("time", timestamp);
        // For images, the URL goes under messageImageUrl and the map has no "message" key. The
        // chat list entries still store the message parameter, which uploadImage sets to the
        // translated "imageLastMessage" text.
        if (type.equals("image")) {
            hashMap.put("messageImageUrl", url);
        } else {
            hashMap.put("message", message);
        }
        hashMap.put("userNameForDeletedUser", name);

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Messages_Table");
        // Each side gets its own copy of the map, under a separate push key.
        reference.child(me).child(partnerId).push().setValue(hashMap);
        reference.child(partnerId).child(me).push().setValue(hashMap);

        // My entry gets no counter; only the partner's entry counts unread messages.
        DatabaseReference myEntry = FirebaseDatabase.getInstance().getReference("Chatlist").child(me).child(partnerId);
        myEntry.child("id").setValue(partnerId);
        myEntry.child("message").setValue(message);
        myEntry.child("messageType").setValue(type);
        myEntry.child("time").setValue(timestamp);

        DatabaseReference partnerEntry = FirebaseDatabase.getInstance().getReference("Chatlist").child(partnerId).child(me);
        partnerEntry.child("id").setValue(me);
        partnerEntry.child("message").setValue(message);
        partnerEntry.child("messageType").setValue(type);
        partnerEntry.child("time").setValue(timestamp);
        // ServerValue.increment adds on the server, so messages sent at the same moment by
        // different clients are all counted.
        partnerEntry.child("messagesCounter").setValue(ServerValue.increment(1));

        // The badge and the push go out only when the partner's Users record can be read and
        // exists.
        FirebaseDatabase.getInstance().getReference("Users").child(partnerId).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DataSnapshot> task) {
                if (task.isSuccessful()) {
                    User partner = task.getResult().getValue(User.class);
                    if (partner != null) {
                        // The transaction treats a missing count as 0, so the first message makes
                        // it 1 and a count of 2 becomes 3. Firebase reruns doTransaction when
                        // another write conflicts.
                        FirebaseDatabase.getInstance().getReference("Users").child(partnerId).child("iosBadgeCount").runTransaction(new Transaction.Handler() {
                            @NonNull
                            @Override
                            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                                Integer count = currentData.getValue(Integer.class);
                                currentData.setValue(count != null ? count + 1 : 1);
                                return Transaction.success(currentData);
                            }

                            @Override
                            public void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData) {
                                // The push waits for the badge to commit. If the transaction
                                // fails, no push is sent, although the message itself is already
                                // stored.
                                Integer iosBadgeCount = committed && currentData != null ? currentData.getValue(Integer.class) : null;
                                if (iosBadgeCount != null) {
                                    sendNotification(name, message, iosBadgeCount);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the partner's token from Tokens/{partnerId}. A failed read, a missing node or an empty
     * token means no push.
     */
    private void sendNotification(String name, String message, int iosBadgeCount) {
        String me = myFireBaseUser.getUid();
        FirebaseDatabase.getInstance().getReference("Tokens").child(partnerId).get().addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DataSnapshot> task) {
                Token token = task.isSuccessful() ? task.getResult().getValue(Token.class) : null;
                if (token == null || Utils.isNullOrEmpty(token.getToken())) {
                    return;
                }
                Data data = new Data();
                data.setUser(me);
                // The receiver's id goes under "sented", and the sender's display name is used for
                // both title and Storename.
                data.setSented(partnerId);
                data.setBody(message);
                data.setTitle(name);
                data.setStorename(name);
                data.setIdentifier(myFireBaseUser.getEmail());
                data.setType("chat");
                data.setCustomerId(customerID);
                data.setChatAssistantId(chatAssistantID);
                data.setUserImageUrl(SharedData.getInstance(AssistantsMessagingActivity.this).getUserProfile() != null
                        ? SharedData.getInstance(AssistantsMessagingActivity.this).getUserProfile().getImageUrl() : null);
                data.setBranchIsActive(branchIsActive);
                data.setIsActive(isActive);
                // The badge carries the count the transaction committed, as text.
                data.setBadge(String.valueOf(iosBadgeCount));
                data.setSound("default");
                // The outcome of the send call is ignored, both on response and on failure.
                apiService.sendNotification(new Sender(data, token.getToken(), "high")).enqueue(new Callback<MyResponse>() {
                    @Override
                    public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<MyResponse> call, Throwable t) {
                    }
                });
            }
        });
    }

    private void uploadImage() {
        // An upload needs both a picked file and a known partner; otherwise the call does nothing.
        if (Utils.isNullOrEmpty(sendImagePath) || partnerId == null) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getTranslationByKey("uploading"));
        progressDialog.show();
        // A random UUID names each upload, so repeated images never overwrite each other.
        StorageReference imageReference = referenceStorage.child("images/" + UUID.randomUUID().toString());
        imageReference.putFile(Uri.fromFile(new File(sendImagePath)))
                .addOnSuccessListener(taskSnapshot -> {
                    progressDialog.dismiss();
                    // The path is cleared only on success. After a failure it is kept, so a tap on
                    // cv_send_image uploads the same file again.
                    sendImagePath = "";
                    // The image message is sent only once the download URL is known, because that
                    // URL is what the message stores.
                    imageReference.getDownloadUrl().addOnSuccessListener(uri ->
                            sendMessage(DBController2.getInstance().getTranslation("imageLastMessage"), uri.toString(), "image"));
                })
                .addOnFailureListener(e -> {
                    progressDialog.dismiss();
                    Toast.makeText(AssistantsMessagingActivity.this, "Failed " + e.getMessage(), Toast.LENGTH_SHORT).show();
                })
                .addOnProgressListener(taskSnapshot -> {
                    // Math.max(1, ...) avoids dividing by zero while the total is still 0. For
                    // example, 512 of 2048 bytes gives 25.0, shown as "25%".
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / Math.max(1, taskSnapshot.getTotalByteCount());
                    progressDialog.setMessage(getTranslationByKey("uploaded") + (int) progress + "%");
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send:
                // The text is trimmed first, so a message of only spaces counts as empty.
                String message = messageEditText.getText().toString().trim();
                if (Utils.isNullOrEmpty(message)) {
                    Toast.makeText(this, getTranslationByKey("youCantSendEmptyMessage"), Toast.LENGTH_SHORT).show();
                } else if (partnerId != null) {
                    sendMessage(message, null, "normalMessage");
                    messageEditText.setText("");
                }
                break;
            case R.id.iv_insert_photo:
                // Any earlier pick is discarded before the chooser opens, so a cancelled pick
                // leaves nothing pending.
                sendImagePath = "";
                openMediaChooser();
                break;
            case R.id.cv_send_image:
                uploadImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> extraResult = data.getStringArrayListExtra("EXTRA_IMAGE_PATH");
            if (extraResult != null && !extraResult.isEmpty()) {
                // Only the first returned path is used. Its "external_files" segment is rewritten
                // before uploadImage uses it as a file path.
                sendImagePath = extraResult.get(0).replace("external_files", "storage/emulated/0");
                Glide.with(this).load(sendImagePath).into(emptyImageView);
                // The upload starts straight after the pick; cv_send_image is only needed to
                // retry.
                uploadImage();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // These static flags record how the screen was opened. Each is reset here so that the next
        // opening is not taken for the same route.
        if (MyChatsAdapter.isChatFragment) {
            MyChatsAdapter.isChatFragment = false;
            finish();
        } else if (GCMIntentService.flageNotifcation) {
            GCMIntentService.flageNotifcation = false;
            // When the screen was opened from a notification, the main tabs are started so that
            // going back lands inside the app.
            startActivity(new Intent(this, TabActivityMainHolder.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNotification = true;
        flagimageview = true;
        // Until the partner is known nothing is published here; requestPartner publishes it later.
        if (partnerId != null) {
            getSharedPreferences("PREFS", MODE_PRIVATE).edit().putString("currentuser", partnerId).apply();
            if (!mChatsList.isEmpty()) {
                markAsRead();
            }
        }
        checkSingleLogin(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        showNotification = false;
        // "none" records that no conversation is on screen.
        getSharedPreferences("PREFS", MODE_PRIVATE).edit().putString("currentuser", "none").apply();
    }

    @Override
    protected void onDestroy() {
        showNotification = false;
        // The listener exists only once the partner has been found. Removing it stops updates from
        // reaching the views of a destroyed screen.
        if (databaseReferenceMessages != null && valueEventListenerMessages != null) {
            databaseReferenceMessages.removeEventListener(valueEventListenerMessages);
        }
        super.onDestroy();
    }
}
