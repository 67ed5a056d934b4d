/*
 * Binds an inbox ListView to the message list held in static fields of FragmentInbox, so every row
 * reads its data straight from FragmentInbox.arrMessages. When FragmentInbox.showCheckBox is set,
 * the list is in selection mode: a tap toggles the message's checked flag and the static
 * checkedMSGSCount, and that count decides whether the fragment's Delete and Mark-as-read buttons
 * are enabled. Outside selection mode, a tap sends a mark-as-read request and then either fetches
 * offer details or opens ActivityInboxDetails, depending on FragmentInbox.isOffers. The fragment
 * must fill arrMessages and create its buttons before rows are bound.
 */
package com.torroro.ishop.inbox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.inbox.activity.ActivityInboxDetails;
import com.torroro.ishop.inbox.async.AsyncMarkAsRead;
import com.torroro.ishop.inbox.classes.ClassInbox;
import com.torroro.ishop.inbox.fragment.FragmentInbox;
import com.torroro.ishop.offers.async.AsyncGetAppOffersDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterInbox extends BaseAdapter {

    /**
     * Copy of FragmentInbox.showCheckBox, refreshed on every bind of a non-deleted row. Row click
     * listeners read this field when the tap happens, not a value captured at bind time, so every
     * row follows the most recent bind.
     */
    private boolean isIconClicked = false;
    /**
     * Static, so the count is shared by every instance and outlives this adapter. Only row taps
     * change it, never binding, and nothing here resets it when the list is reloaded.
     */
    public static int checkedMSGSCount = 0;
    private Activity activity;
    /**
     * Read once in the constructor and used only to build the offer-details query string.
     */
    private String languageID;

    public AdapterInbox(Activity activity) {
        this.activity = activity;
        isIconClicked = FragmentInbox.showCheckBox;
        languageID = SystemController.getInstance(activity).getLanguageID();
    }

    @Override
    public int getCount() {
        // Deleted messages are still counted; they are drawn as empty rows.
        return FragmentInbox.arrMessages.size();
    }

    @Override
    public ClassInbox getItem(int i) {
        return FragmentInbox.arrMessages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable when the list changes.
        return i;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        try {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = activity.getLayoutInflater().inflate(R.layout.row_en_inbox, viewGroup, false);
                holder.tvName = (TextView) view.findViewById(R.id.tvTitle);
                holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
                holder.tvDescription = (TextView) view.findViewById(R.id.tvDescription);
                holder.btnCBox = (ImageView) view.findViewById(R.id.btnCheckBox);
                holder.ivIMGURL = (ImageView)  view.findViewById(R.id.ivIMGURL);
                holder.llSplitter = (LinearLayout)  view.findViewById(R.id.llSplitter);
                // Only a first value; non-deleted rows overwrite it with COLOR_SPLITTER when
                // bound.
                holder.llSplitter.setBackgroundColor(Color.BLACK);
                holder.pBar = (ProgressBar)  view.findViewById(R.id.pBar);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Rows of deleted messages are cleared instead of bound, so a recycled view keeps
            // neither the text nor the listener of whatever row it last showed.
            if (!FragmentInbox.arrMessages.get(position).isMsgIsDeleted()) {
                // Re-read on each bind so the checkbox column's layout weights follow the
                // fragment's current mode.
                isIconClicked = FragmentInbox.showCheckBox;
                if (isIconClicked) {
                    showCheckBoxes(view);
                } else {
                    hideCheckBoxes(view);
                }

                holder.tvName.setText(FragmentInbox.arrMessages.get(position).getMsgTitle());
                holder.tvDate.setText(FragmentInbox.arrMessages.get(position).getMsgDateTime());
                holder.tvDescription.setText(FragmentInbox.arrMessages.get(position).getMsgDetails());
                holder.tvDescription.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                holder.tvDate.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                holder.llSplitter.setBackgroundColor(SystemController.getInstance(activity).COLOR_SPLITTER);
                // The progress bar is passed to the loader together with the image view that shows
                // the logo.
                Utils.loadImageWithCache(activity, FragmentInbox.arrMessages.get(position).getLogo(), holder.ivIMGURL, holder.pBar);
                // Read messages get regular fonts and a gray date. Unread ones get a bold title, a
                // bold blue date and a regular description, so every text style is set on each
                // bind.
                if (FragmentInbox.arrMessages.get(position).isMsgReadStatus()) {
                    holder.tvDate.setTextColor(SystemController.getInstance(activity).COLOR_GRAY_TEXT);
                    holder.tvName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                    holder.tvDate.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                    holder.tvDescription.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                } else {
                    holder.tvDate.setTextColor(SystemController.getInstance(activity).COLOR_BLUE);
                    holder.tvName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
                    holder.tvDate.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
                    holder.tvDescription.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                }
                // The anonymous listener needs a final reference to reach the checkbox of this
                // row.
                final ViewHolder finalViewHolder = holder;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In selection mode a tap toggles the checkbox and touches no other data.
                        if (isIconClicked) {
                            // Example: with the count at 0, a tap on an unchecked row checks it
                            // and raises the count to 1, which enables both buttons. A second tap
                            // unchecks it, drops the count back to 0 and greys them out.
                            boolean bChecked = FragmentInbox.arrMessages.get(position).isChecked();
                            FragmentInbox.arrMessages.get(position).setChecked(!bChecked);
                            if (FragmentInbox.arrMessages.get(position).isChecked()) {
                                finalViewHolder.btnCBox.setBackgroundResource(R.drawable.checkbox_checked);
                                ++checkedMSGSCount;
                            } else {
                                finalViewHolder.btnCBox.setBackgroundResource(R.drawable.checkbox);
                                --checkedMSGSCount;
                            }

                            // Buttons are enabled and drawn black while at least one message is
                            // checked, and disabled and drawn grey at zero.
                            if (checkedMSGSCount > 0) {
                                FragmentInbox.btnDelete.setTextColor(Color.BLACK);
                                FragmentInbox.btnMarkAsRead.setTextColor(Color.BLACK);
                                FragmentInbox.btnDelete.setEnabled(true);
                                FragmentInbox.btnMarkAsRead.setEnabled(true);
                            } else {
                                FragmentInbox.btnDelete.setTextColor(Color.GRAY);
                                FragmentInbox.btnMarkAsRead.setTextColor(Color.GRAY);
                                FragmentInbox.btnDelete.setEnabled(false);
                                FragmentInbox.btnMarkAsRead.setEnabled(false);
                            }
                        } else {
                            try {
                                // The message is marked read once the server accepts the request.
                                JSONObject objJson = new JSONObject();
                                objJson.put("messageId", FragmentInbox.arrMessages.get(position).getMessageId());
                                objJson.put("messageUserId", FragmentInbox.arrMessages.get(position).getUserId());

                                // Runs on the thread-pool executor, so it does not wait behind
                                // AsyncTasks queued on the default serial executor.
                                new AsyncMarkAsRead(activity, objJson, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // For offers the request path is "/" + offerId + "?languageId=" +
                            // languageID, for example "/42?languageId=1". It is sent with the
                            // "INBOXOFFERS" tag and the row position.
                            if (FragmentInbox.isOffers) {
                                new AsyncGetAppOffersDetails(activity, "/" + FragmentInbox.arrMessages.get(position).getOfferId () + "?languageId=" + languageID, "INBOXOFFERS", position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                // The detail screen gets everything it shows through the extras
                                // "id", "title", "desc", "date" and "logo", with "id" taken from
                                // the customer id.
                                Intent intent = new Intent(activity, ActivityInboxDetails.class);
                                intent.putExtra("id", FragmentInbox.arrMessages.get(position).getCustomerId());
                                intent.putExtra("title", FragmentInbox.arrMessages.get(position).getMsgTitle());
                                intent.putExtra("desc", FragmentInbox.arrMessages.get(position).getMsgDetails());
                                intent.putExtra("date", FragmentInbox.arrMessages.get(position).getMsgDateTime());
                                intent.putExtra("logo", FragmentInbox.arrMessages.get(position).getLogo());
                                activity.startActivity(intent);
                                // Must run right after startActivity for the slide animation to
                                // apply to this transition.
                                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        }
                    }
                });

                // The checkbox image is restored from the model, because a recycled view still
                // shows the previous row's state.
                if (FragmentInbox.arrMessages.get(position).isChecked()) {
                    holder.btnCBox.setBackgroundResource(R.drawable.checkbox_checked);
                } else {
                    holder.btnCBox.setBackgroundResource(R.drawable.checkbox);
                }

                // Every bind of a visible row applies the toolbar button state from the shared
                // counter again.
                if (checkedMSGSCount > 0) {
                    FragmentInbox.btnDelete.setTextColor(Color.BLACK);
                    FragmentInbox.btnMarkAsRead.setTextColor(Color.BLACK);
                    FragmentInbox.btnDelete.setEnabled(true);
                    FragmentInbox.btnMarkAsRead.setEnabled(true);
                } else {
                    FragmentInbox.btnDelete.setTextColor(Color.GRAY);
                    FragmentInbox.btnMarkAsRead.setTextColor(Color.GRAY);
                    FragmentInbox.btnDelete.setEnabled(false);
                    FragmentInbox.btnMarkAsRead.setEnabled(false);
                }
            } else {
                holder.tvName.setText("");
                holder.tvDate.setText("");
                holder.tvDescription.setText("");
                holder.ivIMGURL.setImageDrawable(null);
                view.setOnClickListener(null);
            }
        } catch (Exception ex) {
            // Any exception thrown while binding is logged with empty tag and text, and the view
            // is returned as far as it was bound.
            Log.v("", "");
        }

        return view;
    }

    /**
     * Hides the checkbox column of the inbox list item.
     * @param view the inbox list item view.
     */
    private void hideCheckBoxes(View view) {
        ((LinearLayout) view.findViewById(R.id.llCB)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.00f));
        ((LinearLayout) view.findViewById(R.id.llMSGIMGURL)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.15f));
        ((LinearLayout) view.findViewById(R.id.llMSGInfo)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.85f));
    }

    /**
     * Shows the checkbox column of the inbox list item.
     * @param view the inbox list item view.
     */
    private void showCheckBoxes(View view) {
        ((LinearLayout) view.findViewById(R.id.llCB)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.10f));
        ((LinearLayout) view.findViewById(R.id.llMSGIMGURL)).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.15f));
        ((LinearLayout) view.findViewById(R.id.llMSGInfo)). setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f));
    }

    /**
     * A class uses as holder for the inbox list data with UI components
     */
    private class ViewHolder {
        private TextView tvName;
        private TextView tvDate;
        private TextView tvDescription;
        /**
         * Shows checked or unchecked through its background resource, not through an image source.
         */
        private ImageView btnCBox;
        private ProgressBar pBar;
        private LinearLayout llSplitter;
        private ImageView ivIMGURL;
    }
}
