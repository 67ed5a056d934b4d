/*
 * Fills a ListView of events from the static list FragmentEvents.arrEvents, showing each event's
 * title, formatted start date, attendee count and logo. The constructor reads the language id and
 * the translated "goingPeople" label once. getCount, getItem and getView all index the same static
 * list, so its size must not change between the count and a bind. A tap hides the main search bar
 * and starts AsyncGetAppEventDetails in the background for that event. Any exception while
 * building a row is caught and logged with empty text, and whatever view was built is returned.
 */
package com.torroro.ishop.events.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.events.async.AsyncGetAppEventDetails;
import com.torroro.ishop.events.classes.ClassEvents;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;

import java.util.ArrayList;

public class AdapterEvents extends BaseAdapter {

    private Activity activity;
    private String languageID;
    String attendees;

    public AdapterEvents(Activity activity, ArrayList<ClassEvents> arrEvents) {
        this.activity = activity;
        languageID = SystemController.getInstance(activity).getLanguageID();
        // Cached once per adapter, so a language change only appears in adapters created
        // afterwards.
        attendees = DBController2.getInstance().getTranslation("goingPeople");
    }

    @Override
    public int getCount() {
        return FragmentEvents.arrEvents.size();
    }

    @Override
    public Object getItem(int position) {
        return FragmentEvents.arrEvents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        try {
            // Colors and typefaces are set only when a row is first inflated; recycled rows keep
            // them, so each later bind only changes text, visibility and image.
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.row_events, null);
                convertView.setTag(mViewHolder);
                mViewHolder.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
                mViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                mViewHolder.tvCalender = (TextView) convertView.findViewById(R.id.tvCalender);
                mViewHolder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
                mViewHolder.tvAttendees = (TextView) convertView.findViewById(R.id.tvAttendees);
                mViewHolder.numberOfGoing = (LinearLayout) convertView.findViewById(R.id.numberOfGoing);

                mViewHolder.tvTitle.setTextColor(Color.WHITE);
                mViewHolder.tvCalender.setTextColor(Color.WHITE);
                mViewHolder.tvAttendees.setTextColor(Color.WHITE);

                mViewHolder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
                mViewHolder.tvCalender.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                mViewHolder.tvAttendees.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // Applied again on every bind because a recycled row may carry the visibility set for
            // another position.
            mViewHolder.numberOfGoing.setVisibility(SharedData.getInstance(activity).getFeatures().isSHOW_EVENTS_ACTIONS() ? View.VISIBLE : View.GONE);
            mViewHolder.tvTitle.setText(FragmentEvents.arrEvents.get(position).getTitle());
            // The start date is joined with "" so that dateSplitter receives its String form.
            mViewHolder.tvCalender.setText(SystemController.getInstance(activity).dateSplitter(FragmentEvents.arrEvents.get(position).getStart_date() + ""));
            // Joins the count and the label with a space, e.g. a total of 12 and label X gives "12
            // X".
            mViewHolder.tvAttendees.setText(FragmentEvents.arrEvents.get(position).getTotal_going() + " " + attendees);

            Utils.loadImageWithCache(activity,
                    FragmentEvents.arrEvents.get(position).getLogo(),
                    mViewHolder.ivIMGURL,
                    mViewHolder.pBar);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // INVISIBLE rather than GONE, so the search bar keeps its space in the layout.
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    ActivityStoreDetails.isCreated = false;
                    // Runs on the shared thread pool executor, so it does not wait behind other
                    // AsyncTasks on the default serial executor. It passes the event id as a
                    // string, "eventlist" as the source and the row position.
                    new AsyncGetAppEventDetails(activity, FragmentEvents.arrEvents.get(position).getEvent_id() + "", "eventlist", position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    SystemController.getInstance(activity).hideKeyboard(activity);

                }
            });

        } catch (Exception e) {
            Log.v("", "");

        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView ivIMGURL;
        private TextView tvTitle, tvCalender, tvAttendees;
        private ProgressBar pBar;
        private LinearLayout numberOfGoing;
    }

    public static boolean isMoreClicked;
}
