/*
 * Backs a swipeable gallery pager in which each page shows either a muted inline video or a cached
 * image from an item's large-logo URL. For each page, instantiateItem inflates the layout, init
 * copies that page's views into the adapter's fields, setListeners wires them, and the visibility
 * branch picks video or image, so init must run before the rest. Those view fields are shared and
 * always point at the most recently created page, while the listeners capture their own page's
 * layout and position. Tapping a page opens a full-screen video activity or a zoomable image
 * viewer over the whole list.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import pelveto.interfaces.OnVideoFinishListener;
import pelveto.utils.ImageOverlayView;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.full_video.VideoFullViewActivity;
import com.torroro.ishop.model.gallery.NewGallery;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class StoreGalleryPagerAdapter extends PagerAdapter{

    private int generalPosition;
    private List<NewGallery> galleryList = new ArrayList<>();
    private OnVideoFinishListener onVideoFinishListener;
    /**
     * Views of the most recently instantiated page, overwritten by init on each instantiateItem
     * call.
     */
    private VideoView videoView;
    private ImageView pictureImageView;
    private ProgressBar loadingProgressBar;
    private View videoBackgroundView;

    public StoreGalleryPagerAdapter(OnVideoFinishListener onVideoFinishListener) {
        this.onVideoFinishListener = onVideoFinishListener;
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup collection,final int position) {
        this.generalPosition = position;
        LayoutInflater inflater = LayoutInflater.from(collection.getContext());
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.custom_image_holder, collection, false);
        collection.addView(layout);

        init(layout);
        setListeners(layout,position);
        // Hidden up front; the image branch hands it to the image loader, and a video's onPrepared
        // looks it up in its own page layout.
        loadingProgressBar.setVisibility(View.GONE);

        if (galleryList.get(position).isVideo()) {
            pictureImageView.setVisibility(View.GONE);
            // A video item with an empty URL shows nothing at all, because the image, the video
            // and its background are all hidden.
            if (!Utils.isNullOrEmpty(galleryList.get(position).getLogoLarge())) {
                videoView.setVisibility(View.VISIBLE);
                videoBackgroundView.setVisibility(View.VISIBLE);
                Utils.loadVideo(videoView, galleryList.get(position).getLogoLarge(), false, false, true);
            } else {
                videoView.setVisibility(View.GONE);
                videoBackgroundView.setVisibility(View.GONE);
            }

        } else {
            videoView.setVisibility(View.GONE);
            videoBackgroundView.setVisibility(View.GONE);
            pictureImageView.setVisibility(View.VISIBLE);
            Utils.loadImageWithCache(layout.getContext(),galleryList.get(position).getLogoLarge(),pictureImageView,loadingProgressBar);
        }

        // The inflated layout itself is the page key, which isViewFromObject compares by identity
        // and destroyItem removes from the container.
        return layout;
    }

    private void setListeners(final ViewGroup layout, final int position){
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume 0,0 mutes both channels, so gallery videos play silently inline.
                mp.setVolume(0,0);
                // Looked up in the captured layout rather than read from the shared field, so it
                // hides this page's bar even after other pages were instantiated.
                ProgressBar pageLoadingBar = layout.findViewById(R.id.pb_loading_image);
                if (pageLoadingBar.getVisibility() == View.VISIBLE) pageLoadingBar.setVisibility(View.GONE);
                // With a single item there is no other page to move to, so the video loops
                // instead.
                if (galleryList.size() == 1) mp.setLooping(true);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With more than one item, the host is told which page finished, using the
                // position captured when the page was created.
                if (galleryList.size()>1) onVideoFinishListener.onVideoFinished(position);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (galleryList.get(position).isVideo()){
                    Intent intent = new Intent(layout.getContext(), VideoFullViewActivity.class);
                    // The full-screen activity gets the video URL under the VIDEOURL extra.
                    intent.putExtra("VIDEOURL",galleryList.get(position).getLogoLarge());
                    layout.getContext().startActivity(intent);
                } else{
                    showImagesInFullView(view.getContext(),position,pictureImageView);
                }
            }
        });
    }

    private void init(ViewGroup viewGroup){
        videoBackgroundView = viewGroup.findViewById(R.id.view_video_background);
        videoView = viewGroup.findViewById(R.id.video);
        pictureImageView = viewGroup.findViewById(R.id.img_logo);
        loadingProgressBar = viewGroup.findViewById(R.id.pb_loading_image);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return galleryList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void updateList(List<NewGallery> newData){
        // Appends to the current items without clearing them, then asks the pager to refresh.
        this.galleryList.addAll(newData);
        notifyDataSetChanged();
    }

    // Fresco ImageViewer

    public void showImagesInFullView(Context context, final int position, ImageView sharedImageView){

        final ImageOverlayView overlayView = new ImageOverlayView(context);
        // Pending and failed images both fall back to the default image drawable.
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(sharedImageView.getResources())
                .setFailureImage(R.drawable.ic_default_image)
                .setPlaceholderImage(R.drawable.ic_default_image);

        new ImageViewer.Builder<>(context, galleryList)
                .setFormatter(new ImageViewer.Formatter<NewGallery>() {
                    @Override
                    public String format(NewGallery customImage) {
                        // Each gallery entry is shown in the viewer by its large-logo URL.
                        return customImage.getLogoLarge();
                    }
                })
                .allowZooming(true)
                .allowSwipeToDismiss(true).setOverlayView(overlayView)
                .setCustomDraweeHierarchyBuilder(hierarchyBuilder)
                .setStartPosition(0)
                .setImageChangeListener(new ImageViewer.OnImageChangeListener() {
                    @Override
                    public void onImageChange(int position) {
                        // Keeps the overlay's share text and description in step with the entry
                        // now on screen.
                        NewGallery item = galleryList.get(position);
                        String url = item.getLogoLarge();
                        overlayView.setShareText(url);
                        overlayView.setDescription(item.getDescription());
                    }
                })
                .setStartPosition(position)
                .show();
    }

    /**
     * Only triggers notifyDataSetChanged and changes no adapter state.
     */
    public void notifyVideosSections() {notifyDataSetChanged();}
}
