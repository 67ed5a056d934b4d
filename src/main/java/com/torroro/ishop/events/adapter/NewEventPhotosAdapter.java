/*
 * Shows an event's photos as one collage row in a RecyclerView and opens a full gallery when part
 * of it is tapped. The constructor reads the photo list and its size once from the gallery
 * wrapper. onBindViewHolder uses that size to choose which of five image slots and which
 * containers are shown and which photos are loaded, and it adds a "+N" label when there are more
 * than five. Click listeners set up in each ViewHolder read the adapter's arraySize, context and
 * eventId, and start FullGalleryActivity with a slot position.
 */
package com.torroro.ishop.events.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.model.gallery.NewGallery;
import com.torroro.ishop.model.gallery.NewGalleryWrapper;

import java.util.List;

public class NewEventPhotosAdapter extends RecyclerView.Adapter<NewEventPhotosAdapter.ViewHolder> {

    private Context context;
    private List<NewGallery> photos;
    /**
     * Captured once in the constructor. Both the layout choice in onBindViewHolder and the fourth
     * slot's click position depend on it, so later changes to the list's length are not reflected.
     */
    private int arraySize;
    private NewGalleryWrapper galleryWrapper;
    /**
     * Not used for display; it is only forwarded to the gallery screen as the "eventId" extra.
     */
    private String eventId;

    public NewEventPhotosAdapter(Context context, NewGalleryWrapper galleryWrapper, String eventId) {
        this.context = context;
        this.galleryWrapper = galleryWrapper;
        // The wrapper, its data and its photo list must all be non-null here, or construction
        // throws a NullPointerException.
        this.arraySize = galleryWrapper.getNewGalleryData().getNewGallery().size();
        this.photos = galleryWrapper.getNewGalleryData().getNewGallery();
        this.eventId = eventId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds the row itself; passing parent
        // still lets the row take its layout params from it.
        View v = LayoutInflater.from(context).inflate(R.layout.new_photo_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is ignored because there is only ever one item. The branch depends only on how
        // many photos the list held at construction, and each non-empty branch sets the visibility
        // of the same nine views.
        switch (arraySize) {
            case 0:
                // With no photos nothing is changed, so the views keep whatever visibility the
                // inflated layout gives them, and no image is loaded.
                break;
            case 1:
                holder.tvPhotosCount.setVisibility(View.GONE);
                // One photo: firstImage is the only visible slot and the count label is hidden.
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.GONE);
                holder.thirdImage.setVisibility(View.GONE);
                holder.fourthImage.setVisibility(View.GONE);
                holder.bottomRightLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.GONE);
                holder.topLayout.setVisibility(View.GONE);
                holder.bottomLayout.setVisibility(View.GONE);
                // Every load asks the project's cached loader for a 512 by 512 image of the value
                // returned by getLogoLarge.
                Utils.loadImageWithCacheAndSize(context, photos.get(0).getLogoLarge(), holder.firstImage, 512, 512, null);
                break;
            case 2:
                holder.tvPhotosCount.setVisibility(View.GONE);
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.VISIBLE);
                holder.thirdImage.setVisibility(View.GONE);
                holder.fourthImage.setVisibility(View.GONE);
                holder.bottomRightLayout.setVisibility(View.GONE);
                // Two photos need rightLayout and topLayout, while bottomLayout stays hidden.
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.GONE);
                Utils.loadImageWithCacheAndSize(context, photos.get(0).getLogoLarge(), holder.firstImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(1).getLogoLarge(), holder.secondImage, 512, 512, null);
                break;
            case 3:
                holder.tvPhotosCount.setVisibility(View.GONE);
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.VISIBLE);
                // Three photos skip thirdImage: the photo at index 2 is loaded into fourthImage,
                // and bottomLayout is shown.
                holder.thirdImage.setVisibility(View.GONE);
                holder.fourthImage.setVisibility(View.VISIBLE);
                holder.bottomRightLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                Utils.loadImageWithCacheAndSize(context, photos.get(0).getLogoLarge(), holder.firstImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(1).getLogoLarge(), holder.secondImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(2).getLogoLarge(), holder.fourthImage, 512, 512, null);
                break;
            case 4:
                holder.tvPhotosCount.setVisibility(View.GONE);
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.VISIBLE);
                holder.thirdImage.setVisibility(View.VISIBLE);
                holder.fourthImage.setVisibility(View.VISIBLE);
                holder.bottomRightLayout.setVisibility(View.GONE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                Utils.loadImageWithCacheAndSize(context, photos.get(0).getLogoLarge(), holder.firstImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(1).getLogoLarge(), holder.secondImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(2).getLogoLarge(), holder.thirdImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(3).getLogoLarge(), holder.fourthImage, 512, 512, null);
                break;
            case 5:
                holder.tvPhotosCount.setVisibility(View.GONE);
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.VISIBLE);
                holder.thirdImage.setVisibility(View.VISIBLE);
                holder.fourthImage.setVisibility(View.VISIBLE);
                // bottomRightLayout is shown only for five or more photos, which are the same
                // cases in which fifthImage gets an image.
                holder.bottomRightLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                Utils.loadImageWithCacheAndSize(context, photos.get(0).getLogoLarge(), holder.firstImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(1).getLogoLarge(), holder.secondImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(2).getLogoLarge(), holder.thirdImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(3).getLogoLarge(), holder.fourthImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(4).getLogoLarge(), holder.fifthImage, 512, 512, null);
                break;
            default:
                // More than five photos: the five slots are filled exactly as for five, and the
                // count label is also shown. Photos past index 4 are never loaded here.
                holder.tvPhotosCount.setVisibility(View.VISIBLE);
                holder.firstImage.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.VISIBLE);
                holder.thirdImage.setVisibility(View.VISIBLE);
                holder.fourthImage.setVisibility(View.VISIBLE);
                holder.bottomRightLayout.setVisibility(View.VISIBLE);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.bottomLayout.setVisibility(View.VISIBLE);
                Utils.loadImageWithCacheAndSize(context, photos.get(0).getLogoLarge(), holder.firstImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(1).getLogoLarge(), holder.secondImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(2).getLogoLarge(), holder.thirdImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(3).getLogoLarge(), holder.fourthImage, 512, 512, null);
                Utils.loadImageWithCacheAndSize(context, photos.get(4).getLogoLarge(), holder.fifthImage, 512, 512, null);
                // The label uses the total from getCount, not the list size, minus the five shown;
                // for example, a count of 12 gives "+7". If getCount is smaller than the list
                // size, the number shown is lower than the photos actually left.
                holder.tvPhotosCount.setText("+" + (galleryWrapper.getNewGalleryData().getCount() - 5));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole collage is a single item, which is why onBindViewHolder
        // ignores its position.
        return 1;
    }

    /**
     * Non-static, so its listeners can read the enclosing adapter's context, eventId and arraySize
     * at the time of the click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_image)
        AppCompatImageView firstImage;
        @BindView(R.id.second_image)
        AppCompatImageView secondImage;
        @BindView(R.id.third_image)
        AppCompatImageView thirdImage;
        @BindView(R.id.fourth_image)
        AppCompatImageView fourthImage;
        @BindView(R.id.fifth_image)
        AppCompatImageView fifthImage;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.top_layout)
        LinearLayout topLayout;
        @BindView(R.id.bottom_layout)
        LinearLayout bottomLayout;
        @BindView(R.id.bottom_right_layout)
        RelativeLayout bottomRightLayout;
        @BindView(R.id.tv_photos_count)
        AppCompatTextView tvPhotosCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must come before the listener setup below, since the annotated fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            // Each view has a slot index, which is passed as the starting position to the
            // gallery screen. With three photos, fourthImage shows the photo at index 2.
            firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(0);
                }
            });

            secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(1);
                }
            });

            thirdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(2);
                }
            });

            fourthImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(arraySize == 3 ? 2 : 3);
                }
            });

            fifthImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(4);
                }
            });

            tvPhotosCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count label asks for position -1, which is not a slot index; every photo
                    // tap passes a value from 0 to 4.
                    openGallery(-1);
                }
            });
        }

        /**
         * Starts FullGalleryActivity through the adapter's context, with the event id and the
         * chosen start position as extras; the row itself keeps no record of the tap.
         */
        private void openGallery(int position) {
            Intent intent = new Intent(context, FullGalleryActivity.class);
            intent.putExtra("eventId", eventId);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }
}
