/*
 * Shows chat users for normal search and for group-creation and group-member dialogs. screenType
 * selects one of four row layouts and is passed, with the admin email, admin flag and listeners,
 * to each AvailableChatUserViewHolder. updateList and updateListWithHandleSelected either replace
 * the list or append a page. In the dialog screens they can move the group admin to the front and
 * colour rows from a fixed palette. The other methods add, remove or toggle a single user by
 * position, id or email, and each sends the matching change notification.
 */
package com.torroro.ishop.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.viewholders.AvailableChatUserViewHolder;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;

import java.util.ArrayList;
import java.util.List;

public class AvailableChatUsersAdapter extends RecyclerView.Adapter<AvailableChatUserViewHolder> {
    private Context context;
    private List<ChatUserDetailsObject> usersList = new ArrayList<>();
    /**
     * Must be "NormalSearch", "DialogSearch", "SelectedUsersForDialog" or "DialogGroupUsersOnly";
     * onCreateViewHolder inflates no layout for any other value.
     */
    private String screenType;
    private String adminEmail;
    private boolean isGroupAdmin;
    /**
     * setColors fills this palette with ten colours, which are handed to rows in turn.
     */
    private List<Integer> colorsList = new ArrayList<>();
    /**
     * Keeps its value across updates, so colouring continues where the last call stopped. For
     * example, after 12 users are coloured, the index is 2 and the next call starts at the third
     * colour.
     */
    private int lastColorPosition;

    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;

    public AvailableChatUsersAdapter(Context context, String screenType,String adminEmail,boolean isGroupAdmin,
                                     OnLoadMoreListener onLoadMoreListener, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.screenType = screenType;
        this.adminEmail = adminEmail;
        this.isGroupAdmin = isGroupAdmin;
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        setColors();
    }

    /**
     * The order of these additions sets which colour each row gets in the cycle.
     */
    private void setColors(){
        colorsList = new ArrayList<>();
        colorsList.add(ContextCompat.getColor(context,R.color.purble));
        colorsList.add(ContextCompat.getColor(context,R.color.COLOR_RED_LIGHTER));
        colorsList.add(ContextCompat.getColor(context,R.color.colorPrimary));
        colorsList.add(ContextCompat.getColor(context,R.color.green2));
        colorsList.add(ContextCompat.getColor(context,R.color.COLOR_UN_SELECTEDTAB));
        colorsList.add(ContextCompat.getColor(context,R.color.colorPrimaryDark));
        colorsList.add(ContextCompat.getColor(context,R.color.red3));
        colorsList.add(ContextCompat.getColor(context,R.color.rating_yellow));
        colorsList.add(ContextCompat.getColor(context,R.color.orange2));
        colorsList.add(ContextCompat.getColor(context,R.color.COLOR_BLUE));
    }

    @Override
    public AvailableChatUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (screenType.equals("NormalSearch"))
            itemView = LayoutInflater.from(context).inflate(R.layout.row_available_user_for_chat, parent, false);
        else if (screenType.equals("DialogSearch"))
            itemView = LayoutInflater.from(context).inflate(R.layout.row_available_user_for_create_group, parent, false);
        else if (screenType.equals("SelectedUsersForDialog"))
            itemView = LayoutInflater.from(context).inflate(R.layout.row_selected_user_for_create_group, parent, false);
        else if (screenType.equals("DialogGroupUsersOnly"))
            itemView = LayoutInflater.from(context).inflate(R.layout.row_group_user, parent, false);
        return new AvailableChatUserViewHolder(itemView,screenType,adminEmail,isGroupAdmin,onItemClickListener, onLoadMoreListener);
    }

    @Override
    public void onBindViewHolder(AvailableChatUserViewHolder holder, int position) {
        holder.setData(usersList.get(position),usersList.size());
    }

    @Override
    public int getItemCount() {
        return usersList.size();
    }

    /**
     * Inserts at index 1 when any entry's email equals adminEmail, and at 0 otherwise. This
     * assumes the admin sits at index 0, where updateList puts it. For example, [admin, a, b]
     * becomes [admin, new, a, b]. Every entry's email must be non-null.
     */
    public void addUser(ChatUserDetailsObject user, String adminEmail) {
        // When the admin is in the list, the new user goes right after it
        int position = 0;
        for (int i = 0; i < usersList.size(); i++) {
           if (usersList.get(i).email.equals(adminEmail))
               position=1;
        }
        usersList.add(position,user);
        notifyItemInserted(position);

    }

    public void deleteUser(int position) {
        usersList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removes only the first entry with this id. Nothing happens when no entry matches.
     */
    public void deleteUserById(int id){
        int position = -1;
        for (int i = 0; i < usersList.size(); i++) {
            if (usersList.get(i).id == id) {
                position = i;
                break;
            }
        }
        if (position >= 0 && usersList.size()>position){
            usersList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes the first entry whose email equals the argument. Every entry's email must be
     * non-null.
     */
    public void deleteUserByEmail(String email){
        int position = -1;
        for (int i = 0; i < usersList.size(); i++) {
            if (usersList.get(i).email.equals(email)) {
                position = i;
                break;
            }
        }
        if (position >= 0 && usersList.size()>position){
            usersList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Keeps the row but clears its isSelected flag and redraws only that row.
     */
    public void removeSelectedById(int id){
        int position = -1;
        for (int i = 0; i < usersList.size(); i++) {
            if (usersList.get(i).id == id) {
                position = i;
                break;
            }
        }
        if (position >= 0 && usersList.size()>position){
            usersList.get(position).isSelected = false;
            notifyItemChanged(position);
        }
    }


    /**
     * With addMoreData false the list is replaced; with true the new page is appended. The admin
     * entry is removed from the caller's list itself, so that list changes.
     */
    public void updateList(List<ChatUserDetailsObject> chatUserDetailsObjects, String adminEmail, boolean addMoreData) {

        if (!addMoreData)
            usersList.clear();

        ChatUserDetailsObject groupAdmin = null;
        // The admin is taken out only in the three dialog screens and only when adminEmail is
        // non-empty. Just the first matching entry is taken.
        if ((screenType.equals("DialogSearch") || screenType.equals("DialogGroupUsersOnly")||screenType.equals("SelectedUsersForDialog"))
                && !Utils.isNullOrEmpty(adminEmail)){
            for (int i = 0 ; i < chatUserDetailsObjects.size() ; i++){
                if (chatUserDetailsObjects.get(i).email.equals(adminEmail)) {
                    groupAdmin = chatUserDetailsObjects.get(i);
                    chatUserDetailsObjects.remove(i);
                    break;
                }
            }
        }

        usersList.addAll(chatUserDetailsObjects);
        if (groupAdmin != null){
            // The admin always goes to index 0, even when a page is appended to existing rows.
            usersList.add(0, groupAdmin);
        }
        // Colours are given in only these two screens. Every row is recoloured, including rows
        // from earlier pages, starting from lastColorPosition.
        if (screenType.equals("DialogSearch") || screenType.equals("DialogGroupUsersOnly")){
            for (int i = 0 ; i < usersList.size() ; i++){
                usersList.get(i).color = colorsList.get(lastColorPosition);
                lastColorPosition++;
                // Wraps back to the first colour after the tenth.
                if (lastColorPosition >= colorsList.size())
                    lastColorPosition = 0;
            }
        }
        // A range insert is enough only when rows were appended at the end and no existing row
        // moved or was recoloured. The incoming list no longer holds the admin, so its size is the
        // number of added rows; for example, 20 old rows plus 10 new ones give an insert of 10 at
        // index 20. Every other case redraws everything.
        if (addMoreData && groupAdmin == null && !(screenType.equals("DialogSearch") || screenType.equals("DialogGroupUsersOnly"))){
            notifyItemRangeInserted(usersList.size() - chatUserDetailsObjects.size(),chatUserDetailsObjects.size());
        }else {
            notifyDataSetChanged();
        }
    }

    /**
     * Carries isSelected over from oldList to incoming users with the same email, but only from
     * old entries whose isDeletedUser() is "false". Every old user is compared with every new one.
     * The flags are set on the caller's objects before they are added.
     */
    public void updateListWithHandleSelected(List<ChatUserDetailsObject> chatUserDetailsObjects, List<ChatUserDetailsObject> oldList, boolean addMoreData) {
        if (!addMoreData)
            usersList.clear();
        if (oldList != null){
            for (int i = 0 ; i < oldList.size() ; i++){
                for (int j = 0 ; j < chatUserDetailsObjects.size() ; j++){
                    if (oldList.get(i).email.equals(chatUserDetailsObjects.get(j).email) && oldList.get(i).isDeletedUser().equals("false")){
                        chatUserDetailsObjects.get(j).isSelected = oldList.get(i).isSelected;
                    }
                }
            }
        }
        usersList.addAll(chatUserDetailsObjects);
        if (screenType.equals("DialogSearch") || screenType.equals("DialogGroupUsersOnly")){
            for (int i = 0 ; i < usersList.size() ; i++){
                // Here the wrap check runs before the lookup, which gives the same colour sequence
                // as updateList.
                if (lastColorPosition >= colorsList.size())
                    lastColorPosition = 0;
                usersList.get(i).color = colorsList.get(lastColorPosition);
                lastColorPosition++;
            }
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        usersList.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips the selection of one row and redraws only that row.
     */
    public void handleSelected(int position) {
        usersList.get(position).isSelected = !usersList.get(position).isSelected;
        notifyItemChanged(position);
    }

    public boolean isSelected(int position){
        return usersList.get(position).isSelected;
    }

    public ChatUserDetailsObject getItemByPosition (int position) {
        return usersList.get(position);
    }

    /**
     * Returns the first user with this email, or null when there is none.
     */
    public ChatUserDetailsObject getUserBy(String email){
        for (int i = 0 ; i < usersList.size() ; i++){
            if (usersList.get(i).email.equals(email))
                return usersList.get(i);
        }
        return null;
    }

    /**
     * Returns the adapter's whole backing list, selected or not, so callers must check isSelected
     * themselves. Changing it changes the adapter's contents without any notification.
     */
    public List<ChatUserDetailsObject> getListOfSelected() {
        return usersList;
    }




}
