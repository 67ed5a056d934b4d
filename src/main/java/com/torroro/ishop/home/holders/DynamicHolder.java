/*
 * Binds one home-screen Section to a card row and keeps its media running. build sizes the icon,
 * overlay and title as percentages of the section box, which is itself a percentage of screen
 * size, and rounds the corners. It then picks the content by action name: a native ad, a looping
 * video, video ads that rotate on completion, image ads that rotate every five seconds, or a
 * background image. Ad rotation uses adLastPosition together with a Room table shared by all
 * holders, which stores the id of the ad on show so a later bind resumes from it. checkVideo,
 * onPrepared and the rotation callbacks read the section and flags that build sets, so build must
 * run first.
 */
package com.torroro.ishop.home.holders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsIdsTable;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsItemDAO;
import com.torroro.ishop.model.cache.AdminAdvertisement;
import com.torroro.ishop.model.cache.Section;
import com.bumptech.glide.Glide;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.nativead.NativeAd;

public class DynamicHolder extends RecyclerView.ViewHolder implements MediaPlayer.OnPreparedListener {
    private AppCompatImageView img;
    private TextView txt;
    private ImageView icon;
    private RelativeLayout overlay;
    private VideoView videoView;
    private CardView holderCardView;
    private RelativeLayout sectionOverlay;
    private ProgressBar loadingProgressBar;

    private AdsDatabase adsDatabase;
    private AdsItemDAO adsItemDAO;
    /**
     * Index into the current section's video or image file list of the ad on show; -1 means build
     * has not chosen one yet.
     */
    private int adLastPosition = -1;
    /**
     * Created with no looper argument, so it posts to the thread that built the holder; build
     * clears its queue so a recycled holder stops rotating the previous section's images.
     */
    private Handler imagesAdsHandler = new Handler();
    /**
     * Read by onPrepared to decide between muted and audible playback; build resets it on every
     * bind.
     */
    private boolean isSoundOn = false;

    private Section section;
    /**
     * True only for the rotating-video action; onPrepared then skips looping so playback can end
     * and the completion listener can advance to the next file.
     */
    private boolean isMultiAds = false;

    /**
     * One database instance held for the whole process and reused by every holder.
     */
    private static AdsDatabase sharedAdsDatabase;

    /**
     * Built lazily on first use; synchronized so two holders created at once cannot build two
     * instances, and the application context is used so the static reference holds no Activity.
     */
    private static synchronized AdsDatabase getSharedAdsDatabase(Context context) {
        if (sharedAdsDatabase == null) {
            sharedAdsDatabase = Room.databaseBuilder(context.getApplicationContext(), AdsDatabase.class, "ADS_DATA_BASE")
                    .allowMainThreadQueries().build();
        }
        return sharedAdsDatabase;
    }

    public DynamicHolder(View itemView) {
        super(itemView);
        this.holderCardView = itemView.findViewById(R.id.cv_holder);
        this.img = itemView.findViewById(R.id.background);
        this.icon = itemView.findViewById(R.id.icon);
        this.txt = itemView.findViewById(R.id.title);
        this.overlay = itemView.findViewById(R.id.overlay);
        this.sectionOverlay = itemView.findViewById(R.id.sectionOverlay);
        this.videoView = itemView.findViewById(R.id.video);
        videoView.setOnPreparedListener(this);
        this.loadingProgressBar = itemView.findViewById(R.id.pb_loading);
        // Main-thread queries are allowed because build(), the completion listener and the image
        // runnable all call the DAO synchronously on the UI thread. All holders share one
        // instance on "ADS_DATA_BASE".
        adsDatabase = getSharedAdsDatabase(itemView.getContext());
        adsItemDAO = adsDatabase.getItemDAO();
    }

    /**
     * Lays out the row for the given section. textSize is doubled before use, a null fontColor
     * gives white text, and fontName picks a bundled typeface through getFont.
     */
    public void build(final Context context, int textSize, String fontName, String fontColor, Section section) {
        this.section = section;
        // Per-bind state is reset before any branch below can set it again, so a recycled holder
        // keeps no flags or pending image rotation from its previous section.
        isMultiAds = false;
        isSoundOn = false;
        imagesAdsHandler.removeCallbacksAndMessages(null);
        //region Section Overlay
        sectionOverlay.setBackgroundColor(Color
                .parseColor(SystemController.getHex(SystemController.getInstance(itemView.getContext()).SECTION_TRANSPARENT_LEVEL + "")
                        + SystemController.getInstance(itemView.getContext()).SECTION_TRANSPARENT_COLOR
                        .replaceAll("#", "")));
        //endregion

        //region Icon
        try {
            // Icon size and margins are two-step percentages: with a 1080 px wide screen, section
            // width 50 gives 540 px, and icon width 20 gives 108 px. An IllegalStateException
            // anywhere in this block is swallowed, leaving the icon as it was.
            if (section.isIconVisibility()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        getWidth(getWidth(section.getWidth()), section.getIconWidth()),
                        getHeight(getHeight(section.getHeight()), section.getIconHeight()));
                // Margins use the same scheme, measured from the section box rather than from the
                // screen.
                params.topMargin = getHeight(getHeight(section.getHeight()), section.getIconTop());
                params.leftMargin = getWidth(getWidth(section.getWidth()), section.getIconLeft());
                icon.setVisibility(View.VISIBLE);
                icon.setLayoutParams(params);
                Glide.with(context).load(section.getIconImage()).into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }
        } catch (IllegalStateException e) {
        }
        //endregion

        //region Overlay
        if (section.isOverLayVisibility()) {
            // The overlay colour is the getHex result for the transparency level followed by the
            // colour digits with any '#' removed. The joined string must be in a form
            // Color.parseColor accepts, or it throws IllegalArgumentException, which nothing here
            // catches.
            RelativeLayout.LayoutParams tParams =
                    new RelativeLayout.LayoutParams(
                            getWidth(getWidth(section.getWidth()), section.getOverLayWidth()),
                            getHeight(getHeight(section.getHeight()), section.getOverLayHeight()));
            tParams.topMargin = getHeight(getHeight(section.getHeight()), section.getOverLayTop());
            tParams.leftMargin = getWidth(getWidth(section.getWidth()), section.getOverLayLeft());
            overlay.setBackgroundColor(Color.parseColor(
                    SystemController.getHex(section.getOverLayTransparentLevel() + "") +
                            section.getOverLayTransparentColor().replaceAll("#", "")
            ));
            overlay.setVisibility(View.VISIBLE);
            overlay.setLayoutParams(tParams);
        } else {
            overlay.setVisibility(View.GONE);
        }
        //endregion

        //region Corners
        double c = Double.parseDouble(String.valueOf(section.getBorderRadius()));
        // The border radius is a percentage of the section height, which is a percentage of screen
        // height. With a 2000 px screen, height 25 gives 500 px, and radius 10 gives 0.10 × 500 =
        // 50 px.
        double p = c / 100;
        c = p * (Resources.getSystem().getDisplayMetrics().heightPixels *
                (Double.parseDouble(String.valueOf(section.getHeight())) / 100));
        holderCardView.setRadius((int) c);
        //endregion

        //region Text
        if (section.isTextVisibility()) {
            // The title wraps its content and is placed only through margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            //region Text Color
            if (fontColor != null) {
                // Color.parseColor throws on a malformed colour string, and that exception is not
                // caught here.
                txt.setTextColor(Color.parseColor(fontColor));
            } else txt.setTextColor(Color.WHITE);
            //endregion

            //region Text Size
            txt.setTextSize(textSize * 2);
            //endregion

            //region Text Font
            try {
                // Any failure while loading the font is ignored, and the title keeps its previous
                // typeface.
                txt.setTypeface(getFont(context, fontName));
            } catch (Exception ignored) {}
            //endregion

            //region TextPosition
            int textTop = 1;
            // Both margins default to 1 percent when the section has no position list. A textTop
            // of 10 in a 500 px tall section gives a 50 px top margin.
            int textLeft = 1;
            boolean isFounded = false;
            // Language ids are compared as strings. The loop does not break, so if several entries
            // match, the last one wins. A "bold" weight, in any case, adds the bold style to the
            // current typeface; any other non-empty weight resets it to getFont; an empty weight
            // leaves the font from the step above.
            if (section.realmGet$textPositionsList() != null && section.realmGet$textPositionsList().size() > 0) {
                for (int j = 0; j < section.realmGet$textPositionsList().size(); j++) {
                    if (String.valueOf(section.realmGet$textPositionsList().get(j).realmGet$languageId()).
                            equals(SystemController.getInstance(context).getLanguageID())) {
                        isFounded = true;
                        textTop = section.realmGet$textPositionsList().get(j).realmGet$textTop();
                        textLeft = section.realmGet$textPositionsList().get(j).realmGet$textLeft();
                        if (!Utils.isNullOrEmpty(section.realmGet$textPositionsList().get(j).realmGet$textWeight())) {
                            if (section.realmGet$textPositionsList().get(j).realmGet$textWeight().toLowerCase().equals("bold")) {
                                txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
                            } else {
                                txt.setTypeface(getFont(context, fontName));
                            }
                        }
                    }
                }
                //region No position for the current language: use the first one
                if (!isFounded) {
                    // Only the position is taken from the first entry; its text weight is not
                    // applied.
                    textTop = section.realmGet$textPositionsList().get(0).realmGet$textTop();
                    textLeft = section.realmGet$textPositionsList().get(0).realmGet$textLeft();
                }
                //endregion
            }
            //endregion

            params.topMargin = getHeight(getHeight(section.getHeight()), textTop);
            params.leftMargin = getWidth(getWidth(section.getWidth()), textLeft);
            txt.setText(DBController2.getInstance().getTranslation(section.getTranslationKey()));
            txt.setVisibility(View.VISIBLE);
            txt.setLayoutParams(params);
        } else {
            txt.setVisibility(View.GONE);
        }
        //endregion

        //region Load Image Or Video
        if (section.getAction().getName().toUpperCase().equalsIgnoreCase("ADS")) {
            // Action names are matched case-insensitively and the first matching branch wins.
            // Without an AdminAdvertisement, both publisher and adspace ids are set to zero.
            AdminAdvertisement adminAdvertisement = DBController2.getInstance().getAdminAdvertisement();
            Debugger.setDebugMode(3);
            final NativeAd nativeAd = new NativeAd(context);
            // The ad is laid into img's parent, which must be a RelativeLayout or the cast throws
            // ClassCastException.
            nativeAd.setMainLayout((RelativeLayout) img.getParent());
            if (adminAdvertisement != null) {
                nativeAd.getAdSettings().setPublisherId(adminAdvertisement.getPublisherId());
                nativeAd.getAdSettings().setAdspaceId(adminAdvertisement.getAdspaceId());
            } else {
                nativeAd.getAdSettings().setPublisherId(0L);
                nativeAd.getAdSettings().setAdspaceId(0L);
            }
            nativeAd.setTitleTextSize(15);
            nativeAd.setWidthWithoutDensity(100);
            nativeAd.setHeightWithoutDensity(100);
            // Loading is asynchronous. On error it only logs, so the row keeps whatever the image
            // view showed before.
            nativeAd.asyncLoadNativeType(NativeAd.NativeType.CONTENT_WALL, new NativeAd.NativeAdTypeListener() {
                @Override
                public void onError(ErrorCode errorCode, String errorMessage) {
                    Log.e("OnErrorResponse", errorMessage);
                }

                @Override
                public void onAdResponse(ViewGroup viewGroup) {
                    // The main ad image is stretched to fill its parent before the response is
                    // bound into the layout.
                    RelativeLayout.LayoutParams fitXY = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    nativeAd.getMainImageView().setLayoutParams(fitXY);
                    nativeAd.bindAdResponse(viewGroup);
                }
            });
        } else if (section.getAction().getName().toUpperCase().equalsIgnoreCase("VIDEOURL")) {
            // Video plays only when params exist and the URL is non-empty; otherwise the
            // background image is shown. The spinner stays visible until onPrepared hides it, and
            // isMultiAds stays false, so the video loops.
            if (section.getAction().getParams() != null) {
                if (!Utils.isNullOrEmpty(section.getAction().getParams().getVideoUrl())) {
                    img.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    Utils.loadVideo(videoView, section.getAction().getParams().getVideoUrl(), false, true, true);
                } else {
                    img.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    Glide.with(context).load(section.getBackGroundImage()).into(img);
                }
            } else {
                img.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                Glide.with(context).load(section.getBackGroundImage()).into(img);
            }
        } else if (section.getAction().getName().toUpperCase().equalsIgnoreCase("HOMESCREENADSVIDEO")) {
            // isMultiAds and the sound flag are set even when the file list is empty; in that case
            // nothing is loaded and the view visibility from the previous bind is left as it was.
            if (section.getAction().getParams() != null && section.getAction().getParams().getVideoFiles() != null) {

                isSoundOn = section.getAction().getParams().isSoundOn();
                isMultiAds = true;
                if (section.getAction().getParams().getVideoFiles().size() > 0) {
                    adLastPosition = -1;
                    // The first file whose id is already in the table becomes current. For files
                    // A, B and C with B stored, adLastPosition is 1. If no id is stored, A is
                    // chosen and its id is inserted.
                    for (int i = 0; i < section.getAction().getParams().getVideoFiles().size(); i++) {
                        if (adsItemDAO.getAdById(section.getAction().getParams().getVideoFiles().get(i).getId()) != null) {
                            adLastPosition = i;
                            break;
                        }
                    }

                    if (adLastPosition < 0) {
                        adLastPosition = 0;
                        AdsIdsTable adsIdsTable = new AdsIdsTable();
                        adsIdsTable.adId = section.getAction().getParams().getVideoFiles().get(adLastPosition).getId();
                        adsItemDAO.insert(adsIdsTable);
                    }
                    img.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    Utils.loadVideo(videoView, section.getAction().getParams().getVideoFiles().get(adLastPosition).getImgUrl(), false, true, true);
                    // Each time a video ends, the stored id is replaced by the next one, wrapping
                    // at the end (index 2 of 3 becomes 0), and that file is loaded. A later bind
                    // therefore resumes at the ad that was playing.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            //--> Replace the stored ad id with the next one.
                            adsItemDAO.deleteByAdId(section.getAction().getParams().getVideoFiles().get(adLastPosition).getId());
                            adLastPosition++;
                            if (adLastPosition >= section.getAction().getParams().getVideoFiles().size()) {
                                adLastPosition = 0;
                            }
                            AdsIdsTable adsIdsTable = new AdsIdsTable();
                            adsIdsTable.adId = section.getAction().getParams().getVideoFiles().get(adLastPosition).getId();
                            adsItemDAO.insert(adsIdsTable);
                            // <--
                            Utils.loadVideo(videoView, section.getAction().getParams().getVideoFiles().get(adLastPosition).getImgUrl(), false, true, true);
                        }
                    });
                }
            }

        } else if (section.getAction().getName().toUpperCase().equalsIgnoreCase("HOMESCREENADSIMAGE")) {
            // Needs a non-empty image list; otherwise nothing is loaded and the image view is not
            // updated. The current image is picked from the table the same way as for videos.
            if (section.getAction().getParams() != null && section.getAction().getParams().getImageFiles() != null && section.getAction().getParams().getImageFiles().size() > 0) {
                adLastPosition = -1;
                for (int i = 0; i < section.getAction().getParams().getImageFiles().size(); i++) {
                    if (adsItemDAO.getAdById(section.getAction().getParams().getImageFiles().get(i).getId()) != null) {
                        adLastPosition = i;
                        break;
                    }
                }

                if (adLastPosition < 0) {
                    adLastPosition = 0;
                    AdsIdsTable adsIdsTable = new AdsIdsTable();
                    adsIdsTable.adId = section.getAction().getParams().getImageFiles().get(adLastPosition).getId();
                    adsItemDAO.insert(adsIdsTable);
                }
                img.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                Glide.with(context).load(section.getAction().getParams().getImageFiles().get(adLastPosition).getImgUrl()).into(img);
                // The rotation chain starts here. build has already cleared any earlier chain, so
                // only one chain runs per holder.
                startImageAdsRunnable();
            }
        } else {
            // All other actions show the section's background image and hide the video.
            img.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            Glide.with(context).load(section.getBackGroundImage()).into(img);
        }
        //endregion
    }

    /**
     * Posts a callback that, after 5000 ms, replaces the stored id with the next one (wrapping to
     * 0), loads that image and posts itself again. An IllegalArgumentException from Glide ends the
     * chain because the repost is skipped. This requires build to have set a section with a
     * non-empty image list.
     */
    public void startImageAdsRunnable() {
        imagesAdsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //--> Replace the stored ad id with the next one.
                adsItemDAO.deleteByAdId(section.getAction().getParams().getImageFiles().get(adLastPosition).getId());
                adLastPosition++;
                if (adLastPosition >= section.getAction().getParams().getImageFiles().size()) {
                    adLastPosition = 0;
                }
                AdsIdsTable adsIdsTable = new AdsIdsTable();
                adsIdsTable.adId = section.getAction().getParams().getImageFiles().get(adLastPosition).getId();
                adsItemDAO.insert(adsIdsTable);
                // <--
                try {
                    Glide.with(itemView.getContext()).load(section.getAction().getParams().getImageFiles().get(adLastPosition).getImgUrl()).into(img);
                    startImageAdsRunnable();
                } catch (IllegalArgumentException ignored){}
            }
        }, 5000);
    }

    private Typeface getTypeFace(Context context) {
        return SystemController.getInstance(context).getFontTypeFace("Aileron-Bold.otf");
    }

    /**
     * Converts a percentage of screen height into whole pixels, truncating toward zero. With
     * heightPixels 2000, 12.5 gives 250. The metrics come from system resources, not from the
     * row's context.
     */
    public int getHeight(float height) {
        return (int) (Resources.getSystem().getDisplayMetrics().heightPixels * (height / 100));
    }

    /**
     * Percentage of a given pixel length, truncated: 540 and 20 give 108.
     */
    public int getHeight(int height, float relativeTop) {
        return (int) (height * (relativeTop / 100));
    }

    /**
     * Same as the height form, using screen width: 1080 and 50 give 540.
     */
    public int getWidth(float width) {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels * (width / 100));
    }

    public int getWidth(int width, float relativeWidth) {
        return (int) (width * (relativeWidth / 100));
    }

    /**
     * Maps the lowercased font name to a bundled font file, and any unknown name gets the regular
     * Aileron font. A null name throws NullPointerException; the font step in build catches it,
     * but the text-weight step does not.
     */
    private Typeface getFont(Context context, String fontOf) {
        switch (fontOf.toLowerCase()) {
            case "applechancery":
                return SystemController.getInstance(context).getFontTypeFace("Apple-Chancery.ttf");
            case "calibri":
                return SystemController.getInstance(context).getFontTypeFace("Calibri.ttf");
            case "herculaneum":
                return SystemController.getInstance(context).getFontTypeFace("Herculanum-Regular.ttf");
            case "engraversmt":
                return SystemController.getInstance(context).getFontTypeFace("Engravers.ttf");
            case "centurygothic":
                return SystemController.getInstance(context).getFontTypeFace("Century-Gothic.ttf");
            case "indieflower":
                return SystemController.getInstance(context).getFontTypeFace("IndieFlower.ttf");
            case "neuropol-x":
                return SystemController.getInstance(context).getFontTypeFace("neuropol-x.ttf");
            case "americantypewrite":
                return SystemController.getInstance(context).getFontTypeFace("American-Typewriter-Regular.ttf");
            case "markerfelt":
                return SystemController.getInstance(context).getFontTypeFace("Marker-Felt.ttf");
            case "jimnightshade-regular":
                return SystemController.getInstance(context).getFontTypeFace("JimNightshade-Regular.ttf");
            case "pacifico-regular":
                return SystemController.getInstance(context).getFontTypeFace("Pacifico-Regular.ttf");
            case "griffy-regular":
                return SystemController.getInstance(context).getFontTypeFace("Griffy-Regular.ttf");
            case "neuropolitical":
                return SystemController.getInstance(context).getFontTypeFace("neuropolitical.ttf");
            default:
                return SystemController.getInstance(context).getFontTypeFace("Aileron-Regular.otf");
        }
    }

    //region onPrepared
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Mutes playback unless the section's params asked for sound.
        if (!isSoundOn) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(100, 100);
        }
        // Hides the spinner that build showed when the video started loading.
        if (loadingProgressBar.getVisibility() == View.VISIBLE) {
            loadingProgressBar.setVisibility(View.GONE);
        }
        // Single videos loop. Rotating ads must be allowed to end so the completion listener can
        // load the next file.
        if (!isMultiAds) {
            mediaPlayer.setLooping(true);
        }
    }
    //endregion

    public void checkVideo() {
        // Restarts playback for either video action when it is not already playing, for example
        // after the row comes back into view. It reads section, so build must have run.
        if (section.getAction().getName().toUpperCase().equalsIgnoreCase("VIDEOURL") ||
                section.getAction().getName().toUpperCase().equalsIgnoreCase("HOMESCREENADSVIDEO")) {
            if (section.getAction().getParams() != null && !videoView.isPlaying()) {
                videoView.start();
            }
        }
    }
}
