/*
 * Covers one-to-one chat through the inbox tab's individuals list and
 * IndividualsMessagingActivity. It tests searching a user and starting a conversation, sending and
 * receiving both ways, the per-chat unread counter with the inbox badge, a guest signing in from
 * the tab, and a group with a member who has no user record. Database writes and screen updates
 * arrive asynchronously, so each check waits through AppStart.waitUntil. Counters live under
 * Chats_Table_For_Individuals/<owner>/<partner>/messagesCounter, where the owner is the user whose
 * unread count it is, as the paths in these tests show.
 */
package com.torroro.ishop.chat;

import static com.torroro.ishop.chat.ChatApp.OMAR_UID;
import static com.torroro.ishop.chat.ChatApp.SARA_UID;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.torroro.ishop.R;
import com.torroro.ishop.chat.activities.IndividualsMessagingActivity;
import com.torroro.ishop.login.activity.ActivityLogin;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import pelveto.fragmentTabs.TabActivityMainHolder;

/** Chats between app users (inbox tab → individuals): finding people, talking with them, unread counts. */
@RunWith(RobolectricTestRunner.class)
public class IndividualChatTest {

    /**
     * Uid of a user with no earlier chat with SARA, so her copy of the first message must be the
     * only one.
     */
    private static final String MAYA_UID = "uMayaSaleh00000000000000501";
    /**
     * Last message of the fixture conversation with Omar. List rows show the latest message, so
     * this text locates that row.
     */
    private static final String OMAR_LAST = "Yes, Thursday at seven. Are you coming?";

    /**
     * Reads through the static tab host, so it only works after the main holder has been built.
     */
    private static TextView badge() {
        return TabActivityMainHolder.tabHost.getTabWidget().getChildAt(config.Configuration.TAB_INBOX).findViewById(R.id.tvTabBadge);
    }

    @Test
    public void otherUsersAreFoundAndAConversationStarts() {
        ChatApp.logIn(ChatApp.SARA);
        RecyclerView list = ChatApp.chatsTab(R.id.ll_individuals_chat);

        // Setting the text does not search by itself; the IME search action does, after which the
        // list holds only the match, hence the item count of 1.
        TabActivityMainHolder.etSearch.setText("maya");
        TabActivityMainHolder.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = AppStart.row(list, "Maya Saleh");
        assertEquals(1, list.getAdapter().getItemCount());
        found.findViewById(R.id.rl_normal_search_user_holder).performClick();

        IndividualsMessagingActivity chat = AppStart.next(IndividualsMessagingActivity.class);
        AppStart.waitUntil("the partner's name", () -> "Maya Saleh".equals(((TextView) chat.findViewById(R.id.username)).getText().toString()));
        ChatApp.send(chat, "Hi Maya, welcome to the club!");
        ChatApp.showsMessage(chat, "Hi Maya, welcome to the club!");
        // The message is also written under the receiver's key. messages(table, owner, partner)
        // lists that copy, and the receiver's counter for this chat is 1 after this first message.
        AppStart.waitUntil("Maya's copy", () -> ChatApp.messages("Messages_Table_For_Individuals", MAYA_UID, SARA_UID).size() == 1);
        assertEquals(1L, ChatApp.valueAt("Chats_Table_For_Individuals/" + MAYA_UID + "/" + SARA_UID + "/messagesCounter"));
    }

    @Test
    public void messagesGoBothWaysWithAnotherUser() {
        ChatApp.logIn(ChatApp.SARA);
        RecyclerView list = ChatApp.chatsTab(R.id.ll_individuals_chat);
        AppStart.row(list, "Omar Khalil").findViewById(R.id.rl_holder).performClick();
        IndividualsMessagingActivity chat = AppStart.next(IndividualsMessagingActivity.class);
        ChatApp.showsMessage(chat, "Hi Omar, is the book club still on?");
        ChatApp.showsMessage(chat, OMAR_LAST);

        ChatApp.send(chat, "I will be there.");
        ChatApp.showsMessage(chat, "I will be there.");
        // Showing the text locally is not enough; it must also be stored in Omar's copy of the
        // conversation.
        AppStart.waitUntil("Omar's copy", () -> ChatApp.messages("Messages_Table_For_Individuals", OMAR_UID, SARA_UID).stream()
                .anyMatch(m -> "I will be there.".equals(m.get("message"))));

        // omarWrites stores a message as the partner, so the already open screen must show it
        // without being reopened.
        ChatApp.omarWrites("Great, bring the book!");
        ChatApp.showsMessage(chat, "Great, bring the book!");
    }

    @Test
    public void unreadCountersAndTheInboxBadgeFollowNewMessages() {
        ChatApp.logIn(ChatApp.SARA);
        RecyclerView list = ChatApp.chatsTab(R.id.ll_individuals_chat);
        View row = AppStart.row(list, OMAR_LAST);
        // The fixture chat starts with one unread message. The badge value is read instead of
        // assumed, and only its +1 step is asserted.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_num_of_messages)).getText().toString());
        AppStart.waitUntil("the inbox badge", () -> badge().getVisibility() == View.VISIBLE);
        int before = Integer.parseInt(badge().getText().toString());

        ChatApp.omarWrites("Did you finish the book?");

        View updated = AppStart.row(list, "Did you finish the book?");
        assertEquals("2", ((TextView) updated.findViewById(R.id.tv_num_of_messages)).getText().toString());
        // For example, a badge reading 3 before must read 4 once the new message is counted.
        AppStart.waitUntil("the badge to count the new message", () -> badge().getText().toString().equals(String.valueOf(before + 1)));

        // reading the conversation clears its count
        updated.findViewById(R.id.rl_holder).performClick();
        // The activity is built from the intent the row click started so that its lifecycle can be
        // driven. It is paused, stopped and destroyed before the waits so that whichever step
        // writes the read state has run.
        ActivityController<IndividualsMessagingActivity> chat = Robolectric.buildActivity(IndividualsMessagingActivity.class,
                AppStart.nextIntent(IndividualsMessagingActivity.class)).setup();
        ChatApp.showsMessage(chat.get(), "Did you finish the book?");
        chat.pause().stop().destroy();
        AppStart.waitUntil("the count to be cleared", () -> Long.valueOf(0).equals(
                ChatApp.valueAt("Chats_Table_For_Individuals/" + SARA_UID + "/" + OMAR_UID + "/messagesCounter")));
        // The row is looked up again on each poll because the list rebinds when the counter
        // changes.
        AppStart.waitUntil("the row's count to go", () ->
                AppStart.row(list, "Did you finish the book?").findViewById(R.id.tv_num_of_messages).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aGuestIsAskedToLogInAndThenSeesTheirChats() {
        // Firebase is set up with no sign-in, so continuing from the landing page enters as a
        // guest.
        ChatApp.firebase();
        AppStart.openLanding().findViewById(R.id.tvContinue).performClick();
        ActivityController<TabActivityMainHolder> main = Robolectric.buildActivity(TabActivityMainHolder.class,
                AppStart.nextIntent(TabActivityMainHolder.class)).setup();
        RecyclerView guestList = ChatApp.chatsTab(R.id.ll_individuals_chat);
        // The inbox tab's top fragment view holds both the guest login card and the chat list.
        View tab = TabActivityMainHolder.mStacks.get("INBOX").peek().getView().findViewById(R.id.fl_fragment);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cvLoginView).getVisibility());
        // A guest's list may have no adapter at all, so a null adapter counts as zero rows.
        assertEquals(0, guestList.getAdapter() == null ? 0 : guestList.getAdapter().getItemCount());

        // Pausing while the login screen runs on top, then resuming, reproduces a return from
        // another screen; the rebuilt tab is awaited only after resume.
        main.pause();
        tab.findViewById(R.id.tvLogin).performClick();
        AppStart.fillLogin(AppStart.next(ActivityLogin.class), ChatApp.SARA, ChatApp.PASSWORD);
        AppStart.waitUntil("the Firebase sign-in", () -> FirebaseAuth.getInstance().getCurrentUser() != null);
        main.resume();
        // Rebuilding puts a new RecyclerView into the tab, so the wait compares identity with the
        // guest list, not contents.
        AppStart.waitUntil("the chats tab to be rebuilt", () -> tab.findViewById(R.id.recycler_view) != guestList);
        AppStart.row(tab.findViewById(R.id.recycler_view), OMAR_LAST);
    }

    @Test
    public void aGroupWithAMemberWhoseAccountIsGoneStillOpens() {
        ChatApp.logIn(ChatApp.SARA);
        // Omar's book club: Sara, Omar and a member whose account was since removed (no Users record)
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // The group and its first message are written straight to the database.
        // ServerValue.TIMESTAMP is replaced by the server's time on write.
        Map<String, Object> group = new HashMap<>();
        group.put("id", "gBookClub");
        group.put("adminId", OMAR_UID);
        group.put("adminIdentifier", "omar@example.com");
        group.put("groupName", "Book club");
        group.put("createdDate", ServerValue.TIMESTAMP);
        Map<String, Object> members = new HashMap<>();
        // Each member is keyed by uid and carries its id and identifier. The third uid has no
        // Users record, yet the screen must still open and show the message.
        for (String[] m : new String[][]{{SARA_UID, ChatApp.SARA}, {OMAR_UID, "omar@example.com"}, {"uGoneMember00000000000000009", "gone@example.com"}}) {
            Map<String, Object> member = new HashMap<>();
            member.put("id", m[0]);
            member.put("identifier", m[1]);
            members.put(m[0], member);
        }
        group.put("groupUsers", members);
        db.getReference("Groups").child("gBookClub").setValue(group);
        Map<String, Object> message = new HashMap<>();
        message.put("sender", OMAR_UID);
        message.put("receiver", SARA_UID);
        message.put("isseen", false);
        message.put("messageType", "normalMessage");
        message.put("message", "Chapter five for Thursday");
        message.put("time", ServerValue.TIMESTAMP);
        // Group messages sit under the member's uid, then the group id; push() gives each message
        // a new key.
        db.getReference("Messages_Table_For_Individuals").child(SARA_UID).child("gBookClub").push().setValue(message);

        // The screen is opened directly: isGroup marks it as a group, partnerId carries the group
        // id, and userName is the title.
        IndividualsMessagingActivity chat = AppStart.open(IndividualsMessagingActivity.class, new Intent()
                .putExtra("isGroup", true).putExtra("partnerId", "gBookClub").putExtra("userName", "Book club"));
        ChatApp.showsMessage(chat, "Chapter five for Thursday");
    }
}
