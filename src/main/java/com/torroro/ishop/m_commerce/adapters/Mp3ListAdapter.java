/*
 * Shows a list of sound files in a RecyclerView. Each row has its description, a background image
 * and a duration that a background MediaPlayer task fills in after binding. Binding the last row
 * calls onLoadMore on the supplied listener. The sections field is the caller's own list until
 * returnOriginalList swaps in a fresh copy of SoundMp3Activity.originalsections, and updateList
 * rewrites whichever list is current. Card clicks go to the OnItemClickListener with the row's
 * adapter position.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.server.WebServiceApis;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.SoundMp3Activity;
import com.torroro.ishop.model.cache.SoundFiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Mp3ListAdapter extends RecyclerView.Adapter<Mp3ListAdapter.Mp3ListViewHolder> {


    private List<SoundFiles> sections;
    private int lastPosition = -1;
    private boolean isSearchMod = false;
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int THEME_COLOR;
    private List<SoundFiles> originalList = new ArrayList<>();
    /**
     * Unit suffix written by getTimeString and read right after it when the duration text is
     * built.
     */
    String time = "";

    public List<SoundFiles> getOriginalList() {
        // Reads the activity's static list, not the originalList field that updateList fills.
        return SoundMp3Activity.originalsections;
    }

    public Mp3ListAdapter(Context context, OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener, int THEME_COLOR, List<SoundFiles> sections) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.THEME_COLOR = THEME_COLOR;
        this.sections = sections;
    }


    @Override
    public Mp3ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new Mp3ListViewHolder(LayoutInflater.from(context).inflate(R.layout.row_mp3_list, parent, false), onItemClickListener, onLoadMoreListener, THEME_COLOR);
    }

    @Override
    public void onBindViewHolder(final Mp3ListViewHolder holder, final int position) {
        String soundUrl = sections.get(position).getSoundUrl();
        // The URL is stored as the tag so a finished HandleMedia task can tell whether this holder
        // still shows the same sound.
        holder.timeTextView.setTag(soundUrl);
        // A new task starts on every bind, including rebinds of the same row.
        new HandleMedia(context,soundUrl,holder).execute();
        if (!Utils.isNullOrEmpty(sections.get(position).getDescription())) {
            holder.titleNameTextView.setText(sections.get(position).getDescription());
        } else {
            holder.titleNameTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(sections.get(position).getBackGroundImage())) {
            Utils.loadImageWithOutCache(context, sections.get(position).getBackGroundImage(), holder.logoImageView, null);
        }
        // Binding the last position is the load-more trigger, so it fires on each bind of that
        // row.
        if (position == sections.size() - 1)
            onLoadMoreListener.onLoadMore();

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public String getSoundUrl(int position) {
        return sections.get(position).getSoundUrl();
    }
    public String getDescription(int position) {
        return sections.get(position).getDescription();
    }
    public String getBackGroundImage(int position) {
        return sections.get(position).getBackGroundImage();
    }


    public class Mp3ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout itemCardView;

        ImageView logoImageView;

        ImageView playImageView;
        ImageView likeImageView;
        TextView titleNameTextView;
        TextView timeTextView;
        private OnItemClickListener onItemClickListener;
        private OnLoadMoreListener onLoadMoreListener;
        private int THEME_COLOR;
        protected WebServiceApis webServiceApis;
        Activity activity;

        public Mp3ListViewHolder(View view, OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener, int THEME_COLOR) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            this.onLoadMoreListener = onLoadMoreListener;
            this.THEME_COLOR = THEME_COLOR;
            // The view's context is cast to Activity, so the row must be inflated under an
            // Activity context.
            activity = (Activity) view.getContext();
            webServiceApis = WebServiceApis.getInstance(view.getContext());
            init(view);
            setListeners();
            setTextColors();
        }

        private void init(View view) {
            itemCardView = (RelativeLayout) view.findViewById(R.id.cv_item);
            logoImageView = (ImageView) view.findViewById(R.id.iv_logo);
            likeImageView = (ImageView) view.findViewById(R.id.img_like);
            titleNameTextView = (TextView) view.findViewById(R.id.tv_titleName);
            timeTextView = (TextView) view.findViewById(R.id.tv_time);
            playImageView = (ImageView) view.findViewById(R.id.img_play);
        }

        private void setListeners() {
            itemCardView.setOnClickListener(this);
        }

        private void setTextColors() {

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_item:
                    // Passes the clicked view itself plus getAdapterPosition, so the listener can
                    // tell which part of which row was hit.
                    onItemClickListener.onItemClick(itemCardView, getAdapterPosition());
                    break;
                case R.id.img_like:
                    onItemClickListener.onItemClick(likeImageView, getAdapterPosition());
                    break;
            }
        }
    }

    public void returnOriginalList() {
        sections = new ArrayList<>();
        // Copies the static list instead of keeping it, so later updateList calls change only the
        // copy.
        sections.addAll(SoundMp3Activity.originalsections);
        notifyDataSetChanged();
    }

    /**
     * With addToOriginalList set, the new items are also copied into originalList. Either way the
     * current list is cleared and refilled, and every row redraws.
     */
    public void updateList(List<SoundFiles> sections, boolean addToOriginalList) {
        if (addToOriginalList) {
            originalList.clear();
            originalList.addAll(sections);
        }
        this.sections.clear();
        this.sections.addAll(sections);
        notifyDataSetChanged();
    }

    public void setIsSearchMod(boolean isSearchMod) {
        this.isSearchMod = isSearchMod;
    }


    // Prepares the sound in the background to show its duration in the row
    private final class HandleMedia
            extends AsyncTask<Void, Void, String> {
        Context context;
        String soundUrl;
        Mp3ListViewHolder holder;
        MediaPlayer mediaPlayer;

        public HandleMedia(Context context, String soundUrl, Mp3ListViewHolder holder) {
            this.context=context;
            this.soundUrl = soundUrl;
            this.holder = holder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {

            // Each task builds its own player, which onPostExecute releases whether preparing
            // worked or not.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType
                    (AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(soundUrl);

                // prepare() blocks, which is why it runs off the main thread. Failures are
                // printed and null is returned.
                mediaPlayer.prepare(); // might take long! (for buffering, etc)

            } catch (IllegalStateException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            return "finish";

        }

        @Override
        protected void onPostExecute(String result) {
            // The duration is read before release, because a released player can no longer report
            // it; -1 marks a failed prepare.
            int duration = result != null ? mediaPlayer.getDuration() : -1;
            mediaPlayer.release();
            // Compares against the exact String object tagged in onBindViewHolder; if the holder
            // was rebound to another sound, the result is dropped.
            if (holder.timeTextView.getTag() != soundUrl) {
                return;
            }

            if (result != null && !Utils.isNullOrEmpty(String.valueOf(duration))) {
                // getTimeString runs before time is read in this expression, so the suffix matches
                // the duration just formatted.
                holder.timeTextView.setText(getTimeString(duration)+" "+time);
            } else {
                holder.timeTextView.setText("-");
            }
        }

    }

    private String getTimeString(long millis) {

        StringBuffer buf = new StringBuffer();

        // Hours are dropped. For example, 95000 ms gives 1 minute 35 seconds, shown as 01:35 with
        // Min. 3,700,000 ms leaves 100000 after the hour modulo and also shows as 01:40.
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        // Under a minute, 42000 ms for example gives 00:42 with the Sec suffix.
        if(minutes>0){
            time="Min";
        }else
            time="Sec";

        buf
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }
}
