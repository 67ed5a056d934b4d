/*
 * Binds one user row in several list screens: NormalSearch, SelectedUsersForDialog, DialogSearch
 * and DialogGroupUsersOnly. The screenType string decides which optional views are looked up and
 * updated. The constructor stores its settings, then init finds the views and setListeners wires
 * the clicks. This order matters because setListeners checks a view that init may set. setData
 * fills the row from a ChatUserDetailsObject, shows selection, border colour, remove button and
 * admin badge as the screen type allows, and asks for more data near the end of the list.
 */
package com.torroro.ishop.chat.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;

public class AvailableChatUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView profilePicImageView;
    private TextView userNameTextView;
    private ImageView deletedUserImageView;
    private ImageView removeImageView;
    /**
     * Must be non-null, because init, setListeners and setData all call equals on it. Views that
     * belong to other screen types stay null, and setData does not touch them.
     */
    private String screenType;
    private CardView removeHolderCardView;
    /**
     * Compared with each row's email to place the admin badge and hide the remove button. It must
     * be non-null for SelectedUsersForDialog and DialogGroupUsersOnly, where equals is called on
     * it.
     */
    private String adminEmail;
    private boolean isGroupAdmin;
    /**
     * Must be non-null, since onClick calls it directly.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Optional; checkLoadMore returns early when it is null.
     */
    private OnLoadMoreListener onLoadMoreListener;
    private ImageView selectedImageView;
    private View borderForSelectedView;
    private View borderForPictureView;
    private int THEME_COLOR;
    private RelativeLayout holderRelative;
    private ImageView adminImageView;

    public AvailableChatUserViewHolder(View itemView, String screenType, String adminEmail, boolean isGroupAdmin, OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        this.screenType = screenType;
        this.adminEmail = adminEmail;
        this.isGroupAdmin = isGroupAdmin;
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;

        THEME_COLOR = SystemController.getInstance(itemView.getContext()).COLOR_THEME;

        init();
        setListeners();
    }

    private void init() {
        userNameTextView = itemView.findViewById(R.id.tv_user_name);
        profilePicImageView = itemView.findViewById(R.id.img_user_image);
        deletedUserImageView = itemView.findViewById(R.id.img_deleted_user);

        if (screenType.equals("NormalSearch")) {
            holderRelative = itemView.findViewById(R.id.rl_normal_search_user_holder);
        }

        if (screenType.equals("SelectedUsersForDialog")) {
            removeImageView = itemView.findViewById(R.id.img_remove_user);
            removeHolderCardView = itemView.findViewById(R.id.cv_remove_user_holder);
        }
        if (screenType.equals("SelectedUsersForDialog") || screenType.equals("DialogGroupUsersOnly")) {
            adminImageView = itemView.findViewById(R.id.img_admin_user);
        }

        if (screenType.equals("DialogSearch")) {
            selectedImageView = itemView.findViewById(R.id.img_select_user);
            borderForSelectedView = itemView.findViewById(R.id.view_selected_border);

            // The selection tick and its border get the primary colour once, at creation, not on
            // every bind.
            Utils.setTintPrimaryColor(selectedImageView);
            Utils.setTintPrimaryColor(borderForSelectedView);
        }

        if (screenType.equals("DialogSearch") || screenType.equals("DialogGroupUsersOnly")) {
            borderForPictureView = itemView.findViewById(R.id.view_image_border);
        }
    }

    private void setListeners() {
        itemView.setOnClickListener(this);

        if (screenType.equals("NormalSearch")) {
            holderRelative = itemView.findViewById(R.id.rl_normal_search_user_holder);
        }

        if (removeImageView != null) {
            removeImageView.setOnClickListener(this);
        }
    }

    public void setData(ChatUserDetailsObject chatUserDetailsObject, int sizeOfList) {
        if (!Utils.isNullOrEmpty(chatUserDetailsObject.imageUrl)) {
            Utils.loadImageWithCache(itemView.getContext(), chatUserDetailsObject.imageUrl, profilePicImageView, null);
        } else {
            Utils.loadImageWithCache(itemView.getContext(), "", profilePicImageView, null);
        }

        // Falls back from name to email, then to empty text, so a reused row does not keep the
        // previous user's name.
        if (!Utils.isNullOrEmpty(chatUserDetailsObject.name)) {
            userNameTextView.setText(chatUserDetailsObject.name);
        } else if (!Utils.isNullOrEmpty(chatUserDetailsObject.email)) {
            userNameTextView.setText(chatUserDetailsObject.email);
        } else {
            userNameTextView.setText("");
        }

        // Deleted users are shown at half opacity with the deleted badge. The else branch restores
        // full opacity because holders are reused for other users. The badge view may be absent
        // from a layout, hence the null checks.
        if (chatUserDetailsObject.isDeletedUser().equals("true")) {
            profilePicImageView.setAlpha(0.5f);
            userNameTextView.setAlpha(0.5f);
            if (deletedUserImageView != null) {
                deletedUserImageView.setVisibility(View.VISIBLE);
            }
        } else {
            profilePicImageView.setAlpha(1.0f);
            userNameTextView.setAlpha(1.0f);
            if (deletedUserImageView != null) {
                deletedUserImageView.setVisibility(View.GONE);
            }
        }

        if (screenType.equals("DialogSearch")) {
            // INVISIBLE rather than GONE keeps the tick's space, so the row does not shift when
            // selection changes.
            if (chatUserDetailsObject.isSelected)
                selectedImageView.setVisibility(View.VISIBLE);
            else
                selectedImageView.setVisibility(View.INVISIBLE);
        }

        if (screenType.equals("DialogSearch") || screenType.equals("DialogGroupUsersOnly")) {
            setColor(chatUserDetailsObject.color);
        }

        // Only a group admin sees remove buttons, and never on the row whose email equals
        // adminEmail, so the admin cannot be removed from this list.
        if (screenType.equals("SelectedUsersForDialog")) {
            if (isGroupAdmin) {
                if (adminEmail.equals(chatUserDetailsObject.email)) {
                    removeHolderCardView.setVisibility(View.GONE);
                } else {
                    removeHolderCardView.setVisibility(View.VISIBLE);
                }
            } else {
                removeHolderCardView.setVisibility(View.GONE);
            }
        }
        if (screenType.equals("SelectedUsersForDialog") || screenType.equals("DialogGroupUsersOnly")) {
            // Both branches give the same result: the badge depends only on whether this row's
            // email equals adminEmail, not on isGroupAdmin.
            if (isGroupAdmin) {
                if (adminEmail.equals(chatUserDetailsObject.email)) {
                    adminImageView.setVisibility(View.VISIBLE);
                } else {
                    adminImageView.setVisibility(View.GONE);
                }
            } else {
                if (adminEmail.equals(chatUserDetailsObject.email)) {
                    adminImageView.setVisibility(View.VISIBLE);
                } else {
                    adminImageView.setVisibility(View.GONE);
                }
            }
        }


        checkLoadMore(sizeOfList);
    }

    /**
     * Tints the picture border. That view is looked up only for DialogSearch and
     * DialogGroupUsersOnly, which are the cases where setData calls this.
     */
    public void setColor(int color) {
        Utils.setColor(borderForPictureView, color);
    }

    // Requests the next page when the item three from the end is bound
    private void checkLoadMore(int sizeOfList) {
        if (onLoadMoreListener == null) return;

        // Exact match only: with 20 items, the call fires when position 17 is bound and again each
        // time that row is rebound, so the listener must tolerate repeated calls.
        if (getAdapterPosition() == (sizeOfList - 3)) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the row and the remove button, so the listener tells them apart
        // by v. The position can be RecyclerView.NO_POSITION if the item has left the adapter.
        onItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
