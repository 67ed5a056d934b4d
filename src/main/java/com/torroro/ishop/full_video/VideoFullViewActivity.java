/*
 * Plays a video full screen from the URL in the "VIDEOURL" extra, with a sliding control card for
 * play/pause, 5-second skips and a seek bar. onCreate reads the extra, finds the views, starts
 * loading, wires listeners and slides the controls in. onPrepared then turns on looping, sets the
 * seek bar range and duration text, and starts playback. While the video plays, progressRunnable
 * and primarySeekBarProgressUpdater post each other once a second to move the time text and seek
 * bar. Each interaction restarts a 3-second timer that slides the controls away, and onDestroy
 * removes both pending runnables.
 */
package com.torroro.ishop.full_video;

import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import pelveto.system.BaseActivity;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;

public class VideoFullViewActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, View.OnTouchListener {

    private RelativeLayout parentRelative;
    private int oldDuration = -1;
    private int newDuration = 1;
    /**
     * Skip distance in milliseconds for forward and backward.
     */
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    private CardView controllerHolderCardView;
    private VideoView videoView;
    private ImageView buttonPlayPause;
    private ImageView nextSoundImageView;
    private ImageView backSoundImageView;
    private SeekBar seekBarProgress;
    private TextView timeTextView;
    private TextView durationTimeTextView;
    private ProgressBar loadingProgressBar;
    /**
     * Milliseconds the controls stay visible after the last interaction.
     */
    private int visibilityTime = 3000;
    private String videoUrl = "";
    private Handler progressHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full_view);
        // The URL must be read from the extras and the views found before loadVideo runs; an
        // intent without extras leaves videoUrl empty.
        hideStatusBar();
        getExtraData();
        init();
        Utils.loadVideo(videoView, videoUrl, false, false, false);
        setListeners();
        setSeekbarListener();
        handleControllerVisibility();
    }

    private Handler visibilityHandler = new Handler();

    private void handleControllerVisibility() {
        // Slides the card in only when it is gone; when it is already visible, the hide timer is
        // not restarted here but only by the control callbacks.
        if (controllerHolderCardView.getVisibility() == View.GONE) {
            AnimationsUtils.slideUpViewFromBottom(controllerHolderCardView, 0, AnimationsUtils.durationMiddle);
            handleVisibilityTime();
        }
    }

    private Runnable visibilityRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the controls once the visibility timer runs out.
            AnimationsUtils.slideDownViewFromBottom(controllerHolderCardView, 0, AnimationsUtils.durationMiddle);
        }
    };

    private void handleVisibilityTime() {
        if (visibilityRunnable != null && visibilityRunnable != null) {
            // Removing a pending run first means each interaction restarts the full 3000 ms
            // countdown instead of queuing several hides.
            visibilityHandler.removeCallbacks(visibilityRunnable);
            visibilityHandler.postDelayed(visibilityRunnable, visibilityTime);
        }
    }

    private void setSeekbarListener() {
        seekBarProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.SeekBarTestPlay) {
                    SeekBar sb = (SeekBar) view;
                    // Seeks to the bar's progress on every touch event, not only on release, and
                    // returns false so the seek bar still handles the drag itself; the progress is
                    // in milliseconds once onPrepared has set the max to the duration.
                    videoView.seekTo(sb.getProgress());
                    timeTextView.setText(getTimeString(videoView.getCurrentPosition()));
                    handleVisibilityTime();
                }
                return false;
            }
        });
    }

    private void startVideo() {
        buttonPlayPause.setImageResource(R.drawable.ic_pause);
        videoView.start();
        // Starts the once-a-second update loop; stopVideo posts nothing, and the loop ends by
        // itself when the player is no longer playing.
        primarySeekBarProgressUpdater();
    }

    private void stopVideo() {
        buttonPlayPause.setImageResource(R.drawable.ic_play);
        videoView.pause();
    }

    private void primarySeekBarProgressUpdater() {
        // Reposts progressRunnable only while playing; progressRunnable calls back here, so the
        // two form a one-second loop.
        timeTextView.setText(getTimeString(videoView.getCurrentPosition()));
        try {
            if (videoView.isPlaying()) {
                progressHandler.postDelayed(progressRunnable, 1000);
            }
        } catch (Exception e) {
        }

    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // If the exception comes from this first position read, nothing is reposted and
                // the loop stops until startVideo runs again.
                newDuration = videoView.getCurrentPosition();
                primarySeekBarProgressUpdater();
                timeTextView.setText(getTimeString(videoView.getCurrentPosition()));
                oldDuration = videoView.getCurrentPosition();
                seekBarProgress.setProgress(videoView.getCurrentPosition());
            } catch (IllegalStateException e) {
            }
        }
    };


    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        // Splits milliseconds into hours, minutes and seconds, each zero-padded to two digits;
        // e.g. 3,725,000 ms gives 1 h, 2 min and 5 s, so "01:02:05".
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return buf.toString();
    }

    private void getExtraData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("VIDEOURL");
        }
    }

    private void init() {
        parentRelative = findViewById(R.id.rl_parent);
        videoView = findViewById(R.id.video);
        controllerHolderCardView = findViewById(R.id.cv_video_controller_holder);
        loadingProgressBar = findViewById(R.id.pb_loading);
        buttonPlayPause = (ImageView) findViewById(R.id.img_play);
        nextSoundImageView = (ImageView) findViewById(R.id.img_next_sound);
        backSoundImageView = (ImageView) findViewById(R.id.img_back_sound);
        timeTextView = (TextView) findViewById(R.id.tv_time);
        durationTimeTextView = (TextView) findViewById(R.id.tv_time_duration);
        timeTextView.setText("00:00:00");
        durationTimeTextView.setText("00:00:00");
        seekBarProgress = (SeekBar) findViewById(R.id.SeekBarTestPlay);
        // A temporary max until onPrepared replaces it with the duration in milliseconds, so that
        // progress and seekTo use the same unit.
        seekBarProgress.setMax(99);
        seekBarProgress.getProgressDrawable()
                .setColorFilter(ContextCompat.getColor(this, R.color.red_transparent), PorterDuff.Mode.SRC_IN);
        seekBarProgress.getThumb()
                .setColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN);
    }

    private void setListeners() {

        // The parent and the video view both route touches to onTouch to bring the controls back.
        parentRelative.setOnTouchListener(this);

        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);

        buttonPlayPause.setOnClickListener(this);
        nextSoundImageView.setOnClickListener(this);
        backSoundImageView.setOnClickListener(this);
        videoView.setOnTouchListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp.isPlaying()) {
            loadingProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (loadingProgressBar.getVisibility() == View.VISIBLE) {
            loadingProgressBar.setVisibility(View.GONE);
        }
        // With looping on, playback restarts at the end; the seek bar max and the duration text
        // come from the prepared player here.
        mp.setLooping(true);
        seekBarProgress.setMax(mp.getDuration());
        durationTimeTextView.setText(getTimeString(mp.getDuration()));
        startVideo();
    }


    @Override
    public void onBackPressed() {
        // Stops playback if it is still running before the activity finishes.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every button tap also restarts the hide timer, so the controls stay up while they are in
        // use.
        switch (view.getId()) {
            case R.id.img_play:
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        stopVideo();
                    } else {
                        startVideo();
                    }
                }
                handleVisibilityTime();
                break;
            case R.id.img_next_sound:
                forward();
                handleVisibilityTime();
                break;
            case R.id.img_back_sound:
                backward();
                handleVisibilityTime();
                break;
            default:
                break;
        }
    }

    public void forward() {
        int currentPosition = videoView.getCurrentPosition();
        // Clamps at the end: at 58,000 ms of a 60,000 ms video, 63,000 exceeds the duration, so it
        // seeks to 60,000.
        if ((currentPosition + forwardTime) <= videoView.getDuration()) {
            videoView.seekTo(currentPosition + forwardTime);
        } else {
            videoView.seekTo(videoView.getDuration());
        }
    }


    public void backward() {
        int currentPosition = videoView.getCurrentPosition();
        // Clamps at the start: at 3,000 ms, 3,000 minus 5,000 is negative, so it seeks to 0.
        if ((currentPosition - backwardTime) >= 0) {
            videoView.seekTo(currentPosition - backwardTime);
        } else {
            videoView.seekTo(0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.rl_parent:
                handleControllerVisibility();
                break;
            case R.id.video:
                handleControllerVisibility();
                break;
        }
        // Returns false so the touch is not consumed and the views keep their own handling.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending hide and progress runs so that none fire on the views of a destroyed
        // activity.
        if (visibilityHandler != null) {
            if (visibilityRunnable != null) {
                visibilityHandler.removeCallbacks(visibilityRunnable);
            }
        }
        if (progressHandler != null) {
            if (progressRunnable != null) {
                progressHandler.removeCallbacks(progressRunnable);
            }
        }
    }
}
