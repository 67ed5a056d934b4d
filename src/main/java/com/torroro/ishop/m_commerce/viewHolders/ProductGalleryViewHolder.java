/*
 * Binds one product gallery entry into a RecyclerView row that shows either a muted video or a
 * still image, switching visibility so a recycled row never shows both. The constructor looks up
 * the views and attaches the media and click listeners once. setData then stores the list size,
 * which those listeners read later. With a single entry the prepared video loops; with more, each
 * finished video reports its adapter position to the video-finish listener. Clicks report the row
 * and its adapter position to the item-click listener.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnVideoFinishListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CatalogDetailsObject;

public class ProductGalleryViewHolder extends RecyclerView.ViewHolder {

    private ImageView productImageView;
    private ProgressBar progressBar;
    private View videoBackgroundView;
    private VideoView videoView;

    /**
     * Gallery size from the latest setData call, read by the prepared and completion listeners to
     * choose between looping and reporting completion; it stays 0 until the first bind.
     */
    private int listSize;

    private OnVideoFinishListener onVideoFinishListener;

    private OnItemClickListener onItemClickListener;

    public ProductGalleryViewHolder(View itemView, OnItemClickListener onItemClickListener,
                                    OnVideoFinishListener onVideoFinishListener) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.onVideoFinishListener = onVideoFinishListener;
        init(itemView);
        // Listeners are attached after init because they use the video view and progress bar that
        // init looks up.
        setListeners(itemView);
    }

    private void init(View itemView) {
        videoBackgroundView = itemView.findViewById(R.id.view_video_background);
        videoView = itemView.findViewById(R.id.video);
        productImageView = itemView.findViewById(R.id.img_product_image);
        progressBar = itemView.findViewById(R.id.pb_loading_image);
    }

    private void setListeners(View itemView) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0); // mute the audio
                // video is ready to start - hide the loading indicator
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // loop if it is the only item, otherwise rely on the completion event
                if(listSize == 1)
                    mp.setLooping(true);

            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A one-entry list never reports completion: its video loops and this check
                // excludes it. For example, with 3 entries, finishing the video at position 1
                // passes 1 to the listener.
                if(listSize  > 1)
                    onVideoFinishListener.onVideoFinished(getAdapterPosition());
            }
        });

        // item click event
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the reported index follows the
                // row's current place in the adapter rather than where it was when bound.
                onItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        });
    }

    public void setData(Object object, int listSize){
        this.listSize = listSize;
        // The cast throws ClassCastException if the adapter passes anything other than a Gallery.
        CatalogDetailsObject.Gallery gallery = (CatalogDetailsObject.Gallery) object;
        if(gallery.isVideo){ // load video

            // Hidden for every video entry, with or without a URL, so a row recycled from an image
            // entry does not keep showing its old picture.
            productImageView.setVisibility(View.GONE);

            if (!Utils.isNullOrEmpty(gallery.imageUrl)){
                videoView.setVisibility(View.VISIBLE);
                videoBackgroundView.setVisibility(View.VISIBLE);
                // load video
                Utils.loadVideo(videoView, gallery.imageUrl, false, false, true);
            }
            else{
                // A video entry without a URL leaves the image, the video and its background all
                // hidden, so the row shows no media.
                videoView.setVisibility(View.GONE);
                videoBackgroundView.setVisibility(View.GONE);
            }

        }
        else{ // load image
            // Both video views are hidden first so a row previously bound to a video shows only
            // the image.
            videoView.setVisibility(View.GONE);
            videoBackgroundView.setVisibility(View.GONE);

            productImageView.setVisibility(View.VISIBLE);

            if (!Utils.isNullOrEmpty(gallery.imageUrl)){
                Utils.loadImageWithCache(productImageView.getContext(), gallery.imageUrl, productImageView, progressBar);
            }
            else {
                Utils.loadImageWithCache(productImageView.getContext(), "", productImageView, progressBar);
            }
        }
    }
}
