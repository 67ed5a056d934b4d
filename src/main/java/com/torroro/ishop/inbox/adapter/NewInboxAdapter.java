/*
 * Binds the newer inbox RecyclerView to a list of InboxMessagesObject owned by this adapter, one
 * row per conversation with logo, sender name, text, unread badge, type icon and time. A row's
 * selection lives in the model's isSelected flag: a tap on the logo or a long press flips it with
 * a card-flip animation and then calls the OnInboxItemClick listener. Binding the last row asks
 * the OnLoadMoreListener for more data. The caller changes the data through the public bulk
 * methods, each of which edits the list and then notifies the RecyclerView.
 */
package com.torroro.ishop.inbox.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.inbox.model.InboxMessagesObject;

import java.util.ArrayList;
import java.util.List;

public class NewInboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * FOOTER_ID selects the row_loading layout in onCreateViewHolder, but getItemViewType returns
   * ITEM_ID for every position.
   */
  private static final int FOOTER_ID = 1;
  private static final int ITEM_ID = 2;
  /**
   * getList returns this same list object, not a copy. removeSelectedItems replaces it with a new
   * one, so a reference obtained earlier goes stale.
   */
  private List<InboxMessagesObject> inboxMessagesList = new ArrayList<>();

  private OnInboxItemClick listener;

  /**
   * Only stored and returned by its accessors; no shown code path reads it.
   */
  private boolean isFooter;

  private OnLoadMoreListener onLoadMoreListener;

  private Context context;
  private int lastPosition = -1;

  public NewInboxAdapter(Context context, OnLoadMoreListener onLoadMoreListener) {
    this.context = context;
    this.onLoadMoreListener = onLoadMoreListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(viewType== FOOTER_ID? R.layout.row_loading : R.layout.new_inbox_row, parent, false);

    return viewType== FOOTER_ID ? new FooterHolder(view): new ViewHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Only message rows have fields to bind; footer holders are left as inflated.
    if (getItemViewType(position) == ITEM_ID) {
      ViewHolder itemHolder = (ViewHolder) holder;
      if (!Utils.isNullOrEmpty(inboxMessagesList.get(position).customerLogo)) {
        Utils.loadImageAsCircle(context,inboxMessagesList.get(position).customerLogo,itemHolder.storeLogo,null);
      } else {
        // A missing logo still goes through the loader, with an empty URL.
        Utils.loadImageAsCircle(context,"",itemHolder.storeLogo,null);
      }

      // Text is set to "" when missing, because a recycled row would otherwise keep the previous
      // message's text.
      if (!Utils.isNullOrEmpty(inboxMessagesList.get(position).text)) {
        itemHolder.description.setText(inboxMessagesList.get(position).text);
      } else itemHolder.description.setText("");

      if (!Utils.isNullOrEmpty(inboxMessagesList.get(position).customerName)) {
        itemHolder.storeTitle.setText(inboxMessagesList.get(position).customerName);
      } else itemHolder.storeTitle.setText("");


      // Passes 1 for a fully read conversation and 0 while unread messages remain.
      itemHolder.storeTitle.setTextStyle(inboxMessagesList.get(position).unreadCount == 0
          ? 1 : 0);

      // Selection is drawn by alpha alone: selected rows hide the logo and show the theme-coloured
      // background, which matches the end state of the flip animation.
      itemHolder.storeLogo.setAlpha(inboxMessagesList.get(position).isSelected ? 0f : 1f);
      itemHolder.backgroundLogo.setAlpha(inboxMessagesList.get(position).isSelected ? 1f : 0f);
      itemHolder.backgroundLogo
          .setBackgroundColor(SystemController.getInstance(context).COLOR_THEME);
      // Example: an unreadCount of 0 hides the badge and shows the mark-as-read icon; 5 shows "5",
      // 99 shows "99" and 100 or more shows "+99".
      itemHolder.markAsRead.setVisibility(inboxMessagesList.get(position).unreadCount == 0? View.VISIBLE: View.GONE);
      itemHolder.unreadCount.setVisibility(inboxMessagesList.get(position).unreadCount > 0?View.VISIBLE: View.GONE);
      itemHolder.unreadCount.setText(inboxMessagesList.get(position).unreadCount < 100? inboxMessagesList.get(position).unreadCount+"" : "+99" );
      int type = inboxMessagesList.get(position).typeId;
      // Types 1, 2 and 3 have their own icons and any other value gets the calendar icon. Type 1
      // is then set again from its read state.
      itemHolder.typeIcon.setImageResource(type == 1 ? R.drawable.ic_unread_msg : type == 2 ? R.drawable.ic_offers_inbox : type == 3 ? R.drawable.ic_booking : R.drawable.ic_calender);

      if (type == 1) {
        itemHolder.typeIcon.setImageResource(inboxMessagesList.get(position).unreadCount > 0 ? R.drawable.ic_unread_msg: R.drawable.read);
      }
      try {
        // If formatting throws, the time view is cleared.
        itemHolder.time.setText(SystemController.getInboxTime(inboxMessagesList.get(position).createdDate));
      } catch (Exception e) {
        itemHolder.time.setText("");
      }

      // Runs on every bind of the last row, including redraws after notifyDataSetChanged, so the
      // listener may be called more than once for the same page.
      if(position == inboxMessagesList.size() - 1)
        onLoadMoreListener.onLoadMore();
    }




  }

  /**
   * ButterKnife.bind in the constructor fills the annotated fields before any listener is
   * attached.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    @BindView (R.id.store_logo) ImageView storeLogo;
    @BindView (R.id.background_logo) ImageView backgroundLogo;
    @BindView (R.id.unread_count) GlobalTextView unreadCount;
    @BindView (R.id.mark_as_read) AppCompatImageView markAsRead;
    @BindView (R.id.description) AppCompatTextView description;
    @BindView (R.id.store_title) GlobalTextView storeTitle;
    @BindView (R.id.message_type_icon) AppCompatImageView typeIcon;
    @BindView (R.id.store_time) GlobalTextView time;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      // Logo and background taps reach onClick; long presses are handled only on the whole row.
      storeLogo.setOnClickListener(this);
      itemView.setOnClickListener(this);
      backgroundLogo.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override public void onClick(View view) {
      int position = getAdapterPosition();
      // Guards against NO_POSITION and against a stale index after the list has shrunk. A tap on
      // backgroundLogo passes this check but matches neither branch, so it does nothing.
      if (inboxMessagesList.size() > position && position != RecyclerView.NO_POSITION) {
        if (view == itemView) {
          if (listener != null)
            listener.onClick(view,position,inboxMessagesList.get(position));
        }
        else if (view == storeLogo) {
          // The animation flips isSelected before the listener runs, so the callback sees the new
          // selection state.
          startAnimation();
          if (listener != null) listener.onLogoClick(view,position,inboxMessagesList.get(position));
        }
      }
    }

    @Override public boolean onLongClick(View view) {
      int position = getAdapterPosition();
      if(inboxMessagesList.size() > position && position != RecyclerView.NO_POSITION) {
        startAnimation();
        if (listener != null) listener.onLongClick(view, getAdapterPosition(), inboxMessagesList.get(getAdapterPosition()));
      }
      // Returning false leaves the long press unconsumed, so the framework may still deliver a
      // click when the finger lifts.
      return false;
    }

    /**
     * New animator sets are loaded on every call. The current isSelected value decides which image
     * flips out and which flips in, and the flag is inverted once both animations have started.
     */
    private void startAnimation() {

      AnimatorSet animOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.out_flip_animation);
      AnimatorSet animIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.in_flip_animation);

      if (!inboxMessagesList.get(getAdapterPosition()).isSelected){
        animOut.setTarget(storeLogo);
        animIn.setTarget(backgroundLogo);
        animOut.start();
        animIn.start();
        inboxMessagesList.get(getAdapterPosition()).isSelected = true;
      }else{
        animOut.setTarget(backgroundLogo);
        animIn.setTarget(storeLogo);
        animOut.start();
        animIn.start();
        inboxMessagesList.get(getAdapterPosition()).isSelected = false;
      }

    }
  }

  public class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View itemView) {
      super(itemView);
    }
  }

  @Override public int getItemCount() {
    return inboxMessagesList.size();
  }

  @Override public int getItemViewType(int position) {
    return ITEM_ID;
  }

  public void clearList() {
    inboxMessagesList.clear();
    notifyDataSetChanged();
  }

  public void updateList(List<InboxMessagesObject> list,boolean clear) {
    // When clear is false the current list is emptied before the new items are added; when true,
    // the items are appended. Example: 10 rows, update with 5 and clear=true gives 15 rows.
    if(!clear)inboxMessagesList.clear();
    inboxMessagesList.addAll(list);
    notifyDataSetChanged();
  }

  public void updateItemAsRead(int position){
    // Fully read conversations draw the mark-as-read icon instead of the badge, and type 1 also
    // gets the read icon.
    inboxMessagesList.get(position).unreadCount = 0;
    notifyItemChanged(position);
  }

  /**
   * Redraws one row from its message's isSelected.
   */
  public void updateSelectForOneItem(int position){
    notifyItemChanged(position);
  }

  public List<InboxMessagesObject> getList() {
    return inboxMessagesList;
  }

  /**
   * Marks every message selected and redraws all rows, which then show the background side without
   * animation.
   */
  public void updateSelectForAll(boolean clear) {

    for (int i = 0 ; i < inboxMessagesList.size() ; i++) {
      inboxMessagesList.get(i).isSelected = true;
    }

    notifyDataSetChanged();
  }

  /**
   * Notifies each row separately, so only rows that are bound are redrawn.
   */
  public void removeSelectedStatusForAll() {
    for (int i=0;i<inboxMessagesList.size();i++) {
        inboxMessagesList.get(i).isSelected = false;
        notifyItemChanged(i);
    }
  }

  /**
   * Returns a new list in display order that holds the same message objects, so changing them
   * changes the adapter's data.
   */
  public List<InboxMessagesObject> getSelectedMessages() {
    List<InboxMessagesObject> list = new ArrayList<>();
    for (int i=0;i<inboxMessagesList.size();i++){
      if (inboxMessagesList.get(i).isSelected) list.add(inboxMessagesList.get(i));
    }
    return list;
  }

  /**
   * Works on a copy and steps i back after each removal so the element shifted into the freed
   * index is checked as well. Example: [A selected, B selected, C] removes A at i=0, rechecks
   * index 0, removes B there and leaves [C].
   */
  public void removeSelectedItems() {
    List<InboxMessagesObject> list = new ArrayList<>();
    list.addAll(inboxMessagesList);
    for (int i =0;i<list.size();i++) {
      if (list.get(i).isSelected) { list.remove(i); i--;}
    }
    inboxMessagesList = new ArrayList<>();
    inboxMessagesList.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * The position must be a valid index; notifyItemRemoved animates only the removal instead of
   * redrawing the whole list.
   */
  public void removeItemAtPosition(int position) {
    inboxMessagesList.remove(position);
    notifyItemRemoved(position);
  }

  /**
   * Selected messages are marked read and deselected in one pass, with a redraw only for the rows
   * that changed.
   */
  public void setSelectedAsRead() {
    for (int i = 0; i < inboxMessagesList.size();i++){
      if (inboxMessagesList.get(i).isSelected){
        inboxMessagesList.get(i).isSelected = false;
        inboxMessagesList.get(i).unreadCount = 0;
        notifyItemChanged(i);
      }
    }
  }

  /**
   * May stay null; clicks still run the selection animation but notify nobody.
   */
  public void setOnItemClickListener(OnInboxItemClick listener) {
    this.listener = listener;
  }

  public boolean isFooter() {
    return isFooter;
  }

  public void setFooter(boolean footer) {
    isFooter = footer;
  }

  /**
   * Each callback gets the clicked view, the adapter position and the message found at that
   * position when the event happened.
   */
  public interface OnInboxItemClick {
    void onClick(View view, int position,InboxMessagesObject object);
    void onLongClick(View view,int position,InboxMessagesObject object);
    void onLogoClick(View view,int position,InboxMessagesObject object);
  }
}
