/*
 * Streams and plays sound files from a list whose items carry a URL, an image and a description.
 * onCreate copies the static soundFilesList into the shown list and into an unfiltered copy, then
 * empties the static list, so a caller fills soundFilesList before launching. Tapping a row builds
 * a new MediaPlayer that prepares in the background; once it is ready it fills the player panel
 * and calls startMedia, which on a worker thread starts or pauses playback and begins a
 * once-per-second seek bar and time update. Typing in the search field filters the unfiltered copy
 * by description and passes the result to the adapter.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.BaseActivity;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.adapters.Mp3ListAdapter;
import com.torroro.ishop.m_commerce.customs.customViews.BottomSheetDialog;
import com.torroro.ishop.model.cache.SoundFiles;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class SoundMp3Activity extends BaseActivity implements View.OnClickListener, OnItemClickListener
        , OnLoadMoreListener,
        View.OnTouchListener,MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

    private TextView tv_tilteMp3;
    private ImageView backImageView;
    private Toolbar toolbar;
    private LinearLayout headerHolderLinear;
    private AnimatedRecyclerView mp3ListRecycleView;
    private Mp3ListAdapter mp3ListAdapter;
    private LinearLayout emptyMessage;
    private EditText searchEditText;
    private TextView noDataTextView;
    private ImageView searchImageView, cancelSearchImageView;
    String searchText = "";
    /**
     * Filled by other code before this activity starts; setUpRecycleView drains it into sections
     * and originalsections and then clears it.
     */
    public static RealmList<SoundFiles> soundFilesList = new RealmList<>();
    public static List<SoundFiles> sections;
    /**
     * Unfiltered copy that searchOnText scans on every keystroke; filtering never changes it.
     */
    public static List<SoundFiles> originalsections;
    private RelativeLayout holderRelativeLayout;
    private CircleImageView logoCircleImageView;
    private TextView titleTextView, timeTextView;
    private SeekBar seekBarProgress;
    /**
     * Static, so any code can reach the current player as SoundMp3Activity.mediaPlayer;
     * opentDialog replaces it on each row tap.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Set by startMedia from getDuration; converts between seek bar percent and milliseconds in
     * both directions.
     */
    private int mediaFileLengthInMilliseconds;
    private ImageView startImageView;
    private BottomSheetDialog reportDialog;
    String title, soundurl, namesound, logoUrl;
    /**
     * Used as a first-call flag in startMedia: it starts at 1, becomes 2 on the first call and is
     * never lowered, so that branch runs once.
     */
    private int duration = 1;
    boolean isScreenLive = true;
    /**
     * Created while the activity is constructed on the main thread, so the progress runnables
     * posted to it run there.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the most recently posted progress runnable so onDestroy can remove it.
     */
    private Runnable notification;
    /**
     * Unit suffix, "Min" or "Sec", that getTimeString sets as a side effect; callers write
     * getTimeString(...)+" "+time, and left-to-right evaluation makes the suffix match the value
     * just formatted.
     */
    String time="";

    /**
     * Order matters: getExtraData creates the lists that setUpRecycleView fills, and init creates
     * the views and the MediaPlayer that the listener setups attach to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_mp3);
        getExtraData();
        init();
        setListener();
        setDynamicColors();
        setUpRecycleView();
        setDynamicSentences();
        BufferingUpdateListener();
        CompletionListener();
        OnTouchListener();

    }
    /**
     * Seeks on every touch event of the seek bar, and returns false so the SeekBar still handles
     * the touch and moves its thumb.
     */
    private void OnTouchListener(){
        seekBarProgress.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.SeekBarTestPlay) {
                    /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position*/
                    SeekBar sb = (SeekBar) v;
                    // The length is divided by 100 first, e.g. 245000 ms gives 2450 per percent,
                    // and progress 40 seeks to 98000 ms.
                    int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                    mediaPlayer.seekTo(playPositionInMillisecconds);
                    timeTextView.setText(getTimeString(mediaPlayer.getCurrentPosition())+" "+time);
                }
                return false;
            }
        });
    }

    /**
     * Attached to the player created in init; percent (0 to 100) becomes the secondary progress.
     */
    private void BufferingUpdateListener(){
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                /** Method which updates the SeekBar secondary progress by current song loading from URL position*/
                seekBarProgress.setSecondaryProgress(percent);
            }
        });
    }

    /**
     * Builds fresh lists on each create; the optional "title" extra is read into a field.
     */
    private void getExtraData() {
        sections = new ArrayList<SoundFiles>();
        originalsections = new ArrayList<SoundFiles>();
        sections.clear();
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");

        }
    }

    private void setDynamicSentences() {
        // The hint comes from the translation lookup for the key "search", followed by an
        // ellipsis.
        searchEditText.setHint(DBController2.getInstance().getTranslation("search") + "...");


    }

    /**
     * Hiding the field also clears its text, which fires onTextChanged and makes searchOnText("")
     * restore the full list.
     */
    private void handleSearchVisibility() {
        if (searchEditText.getVisibility() == View.VISIBLE) {
            AnimationsUtils.slideOutRightAnimation(searchEditText);
            searchImageView.setImageResource(R.drawable.ic_search_new2);
            searchEditText.setText("");

        } else {

            AnimationsUtils.slideInFromLeftAnimation(searchEditText);
            searchImageView.setImageResource(R.drawable.ic_close_map_new);

        }


    }

    //On Complete Listener

    private void CompletionListener(){
        // startMedia later replaces this listener on the same player with its own completion
        // handler.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            @Override
            public void onCompletion(MediaPlayer mp) {
                if (dialog != null && isScreenLive) {
                    dialog.dismiss();
                    dialog.cancel();
                }
                Bitmap bm =  ((BitmapDrawable) getApplicationContext().getResources().getDrawable(
                        R.drawable.ic_play)).getBitmap();
                startImageView.setImageBitmap(bm);
            }
        });
    }

    private void setDynamicColors() {
        headerHolderLinear.setBackgroundColor(THEME_COLOR);
    }


    /** Method which updates the SeekBar primary progress by current song playing position*/
    private void primarySeekBarProgressUpdater() {
        try {
            // Float division keeps the fraction, e.g. 98000 of 245000 ms gives 0.4, so progress
            // 40; integer division would give 0.
            seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
            // Reschedules only while playing, so pausing or finishing ends the loop until the next
            // startMedia call starts it again.
            if (mediaPlayer.isPlaying()) {
                notification = new Runnable() {
                    public void run() {
                        try {
                            // The runnable calls the updater again, which posts a new runnable one
                            // second later, giving a loop of roughly one second.
                            primarySeekBarProgressUpdater();
                            timeTextView.setText(getTimeString(mediaPlayer.getCurrentPosition())+" "+time);
                        } catch (IllegalStateException ex) {
                        }
                    }
                };
                // The first call comes from the worker thread in startMedia; every later one runs
                // on the handler's main thread.
                handler.postDelayed(notification, 1000);
            }
        } catch (Exception ex) {
        }
    }

    private void init() {
        seekBarProgress = (SeekBar) findViewById(R.id.SeekBarTestPlay);
        seekBarProgress.setMax(99); // It means 100% .0-99
        seekBarProgress.getProgressDrawable().setColorFilter(ContextCompat.getColor(this,R.color.orange2),PorterDuff.Mode.SRC_IN);
        seekBarProgress.getThumb().setColorFilter(ContextCompat.getColor(this,R.color.gray_light), PorterDuff.Mode.SRC_IN);
        // Created here so that BufferingUpdateListener and CompletionListener in onCreate have a
        // player to attach to.
        mediaPlayer = new MediaPlayer();
        tv_tilteMp3 = findViewById(R.id.tv_tilteMp3);
        backImageView = findViewById(R.id.img_back);
        toolbar = findViewById(R.id.toolbar);
        headerHolderLinear = findViewById(R.id.ll_header_holder);
        mp3ListRecycleView = findViewById(R.id.rv_mp3List);
        emptyMessage = findViewById(R.id.empty_message);
        searchImageView = findViewById(R.id.img_search);
        searchEditText = findViewById(R.id.edt_search);
        noDataTextView = findViewById(R.id.tv_no_data);
        cancelSearchImageView = findViewById(R.id.img_cancel_filter);
        // Stays hidden until searchOnText receives non-empty text.
        cancelSearchImageView.setVisibility(View.GONE);
        holderRelativeLayout = findViewById(R.id.rl_holder);
        logoCircleImageView = findViewById(R.id.iv_logo);
        titleTextView = findViewById(R.id.tv_titleName);
        timeTextView = findViewById(R.id.tv_time);
        startImageView = findViewById(R.id.img_play);
        // The search action is handled by the editor listener in setListener, which only hides the
        // keyboard.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setSingleLine();
    }

    private void setListener() {
        backImageView.setOnClickListener(this);
        searchImageView.setOnClickListener(this);
        cancelSearchImageView.setOnClickListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; the list does not wait for the search key.
                searchOnText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for others keeps the default
                // handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideKeyboard(SoundMp3Activity.this);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void setUpRecycleView() {
        sections.addAll(soundFilesList);
        originalsections.addAll(soundFilesList);
        // Clearing the static list means a later launch shows nothing unless other code fills it
        // again.
        soundFilesList.clear();

        mp3ListAdapter = new Mp3ListAdapter(this, this, this, THEME_COLOR, sections);
        mp3ListRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mp3ListRecycleView.setAdapter(mp3ListAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(mp3ListRecycleView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stops and releases the shared player before leaving, so nothing keeps playing after
            // the screen closes.
            case R.id.img_back:
                if(SoundMp3Activity.mediaPlayer !=null){
                    SoundMp3Activity.mediaPlayer.stop();
                    SoundMp3Activity.mediaPlayer.release();
                }
                finish();
                break;
            case R.id.img_filter:
                // Opens the search field and requests the soft keyboard only when the field is
                // hidden; when it is already visible, nothing happens.
                if (searchEditText.getVisibility() == View.VISIBLE) {

                } else {
                    titleTextView.setVisibility(View.GONE);
                    searchEditText.setVisibility(View.VISIBLE);
                    searchImageView.setVisibility(View.VISIBLE);
                    searchEditText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case R.id.img_search:
                handleSearchVisibility();
                break;
            case R.id.img_cancel_filter:
                // Leaving search mode: clearing the text runs searchOnText(""), which restores the
                // original list, and the icons return to their idle state.
                mp3ListAdapter.setIsSearchMod(false);
                searchEditText.setText("");
                searchEditText.setVisibility(View.GONE);
                cancelSearchImageView.setVisibility(View.GONE);
                searchImageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                searchImageView.setImageResource(R.drawable.ic_search_new2);
                break;
            case  R.id.img_play:
                // Toggles play and pause for the URL of the last tapped row.
                startMedia(soundurl);

                break;
        }
    }

    /**
     * Returns at once. Without a connection it only shows the no-internet state; otherwise a
     * worker thread tries to set the data source and prepare, then starts the player if it is not
     * playing or pauses it if it is.
     */
    public void startMedia(final String soundurl) {
        if (Utils.isInternetConnected(this)) {
            hideNoInternetConnection();

            if (duration == 1) {
                if (!dialog.isShowing() && isScreenLive) {
                    dialog.dismiss();
                }
                duration = duration + 1;


            }
            // Blocking calls such as prepare run here so the main thread is not held while
            // buffering.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {

                        // Setup mediaPlayer to play audio from Web URL
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(soundurl);
                        mediaPlayer.prepare(); // might take long! (for buffering, etc)
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //Get Duration of the Media

                    mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
                    // The same call serves as both play and pause, chosen by the player's current
                    // state.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        // The message reaches handlers, which dismisses the dialog on the main
                        // thread.
                        handlers.sendEmptyMessage(0);
                        // View changes are posted to the main thread because this code runs on the
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startImageView.setImageResource(R.drawable.ic_pause);
                                if (isScreenLive){
                                    dialog.dismiss();
                                }
                            }
                        });

                    } else {
                        mediaPlayer.pause();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                startImageView.setImageResource(R.drawable.ic_play);
                            }
                        });


                    }

                    // On finish, resets the icon to play, the seek bar to 0 and the time text to
                    // "00:00:00".
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Bitmap bm = ((BitmapDrawable) getApplicationContext().getResources().getDrawable(R.drawable.ic_play)).getBitmap();
                            startImageView.setImageBitmap(bm);
                            seekBarProgress.setProgress(0);

                            timeTextView.setText("00:00:00");

                        }
                    });


                    // Starts the progress loop, which keeps posting itself only while the player
                    // is playing.
                    primarySeekBarProgressUpdater();

                }
            };
            new Thread(runnable).start();// start the audio playback on a background thread.
        } else {
            showNoInternetConnection();
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there even when the
     * message is sent from the worker thread.
     */
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isScreenLive) {
                dialog.dismiss();
            }
        }
    };


    @Override
    public void onItemClick(View view, int position) {
        // Reacts only to taps on the card. A playing player is stopped and released; then the
        // row's URL, image and description are read and a new player is built for them.
        if (view.getId() == R.id.cv_item) {

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();


            }
            soundurl = mp3ListAdapter.getSoundUrl(position);
            logoUrl = mp3ListAdapter.getBackGroundImage(position);
            namesound = mp3ListAdapter.getDescription(position);
            opentDialog(soundurl, namesound, logoUrl);

        }

    }

    /**
     * Builds a fresh player and prepares it off the main thread; once it is prepared, its data is
     * shown and it starts. The buffering listener set in onCreate stays on the earlier player.
     */
    private void opentDialog(String url, final String namesound, final String logoUrl) {
        holderRelativeLayout.setVisibility(View.VISIBLE);
        // Mediaplayer
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A player that a later tap replaced before it was ready is not shown.
                        if (mp == mediaPlayer) {
                            setDataSound(namesound,logoUrl);
                            // Uses the soundurl field, which onItemClick set before opentDialog
                            // was called.
                            startMedia(soundurl);
                        }
                    }
                });
                // Returns at once; onPrepared is called later, and only then are the panel filled
                // and playback started.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IllegalStateException e) {

        }
        // Attaches the play icon's click listener on every tap; setting it again only replaces the
        // same listener.
        setListenerDialog();
        hideKeyboard(this);


    }

    private void setDataSound(String namesound,String logoUrl){
        Utils.loadImageWithOutCache(this,logoUrl,logoCircleImageView,null);
        titleTextView.setText(namesound);
        // getDuration is valid here because this runs from onPrepared.
        timeTextView.setText(getTimeString(mediaPlayer.getDuration())+" "+time);
        holderRelativeLayout.setBackgroundColor(THEME_COLOR);

    }
    private void setListenerDialog(){
        startImageView.setOnClickListener(this);

    }




    /**
     * Drops whole hours: 98000 ms gives minutes 1 and seconds 38, so "01:38" with suffix "Min";
     * 45000 ms gives "00:45" with "Sec"; 3700000 ms gives "01:40".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));
        if (minutes>0){
            time = "Min";
        }else {
            time = "Sec";
        }

        return buf.toString();
    }


    private void searchOnText(String s) {
        noDataTextView.setVisibility(View.GONE);
        List<SoundFiles> filteredList = new ArrayList<>();
        // Empty text lets the adapter restore its full list, and the no-data message stays hidden.
        if (isNullOrEmpty(s)) {
            mp3ListAdapter.returnOriginalList();
            noDataTextView.setVisibility(View.GONE);
        } else {

            List<SoundFiles> list = new ArrayList<>();
            for (SoundFiles obj : originalsections) {
                // Matching is a case-insensitive substring test on the description, e.g. "rain"
                // matches "Rain Sounds".
                if (obj.getDescription().toLowerCase().contains(s.toLowerCase())) {
                    list.add(obj);
                }

            }
            cancelSearchImageView.setVisibility(View.VISIBLE);
            searchImageView.setVisibility(View.GONE);

            filteredList.clear();
            filteredList.addAll(list);
            // Puts the adapter into search mode and hands it the matches; an empty result shows
            // the no-data text.
            mp3ListAdapter.setIsSearchMod(true);
            mp3ListAdapter.updateList(filteredList, false);
            mp3ListAdapter.notifyDataSetChanged();
            if (filteredList.size() < 1) {
                noDataTextView.setVisibility(View.VISIBLE);
            } else {
                noDataTextView.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public void onBackPressed() {

        if (mediaPlayer !=null) {
            // Stops the player before finishing, so playback ends with the screen.
            mediaPlayer.stop();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onLoadMore() {


    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        // Each call only installs another buffering listener on the current player, which then
        // writes percent to the secondary progress.
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                /** Method which updates the SeekBar secondary progress by current song loading from URL position*/
                seekBarProgress.setSecondaryProgress(percent);
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the play icon, tinted blue, and sets the seek bar to 0 and the time text to
        // "00:00:00".
        Bitmap bm =  ((BitmapDrawable) getApplicationContext().getResources().getDrawable(
                R.drawable.ic_play)).getBitmap();
        startImageView.setImageBitmap(bm);
        startImageView.setColorFilter(Color.BLUE);
        seekBarProgress.setProgress(0);

        timeTextView.setText("00:00:00");
    }


    @Override
    protected void onDestroy(){
        // The progress updater is posted on the handler, so it is removed there
        handler.removeCallbacks(notification);
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Unlike the listener set in onCreate, this one seeks only while the player is playing,
        // with the same percent-to-milliseconds mapping.
        if (v.getId() == R.id.SeekBarTestPlay) {
            /** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar primary progress position*/
            if (mediaPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
                mediaPlayer.seekTo(playPositionInMillisecconds);
            }
        }
        return false;
    }
}
