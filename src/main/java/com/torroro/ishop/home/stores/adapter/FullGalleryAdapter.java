/*
 * Shows gallery items as a grid of square cells, marking video items with a play icon and a shadow
 * overlay. The items live in photosList, which updateList either extends or replaces, sending the
 * matching RecyclerView notification. Tapping a cell opens a video activity for video items. For
 * other items it opens a zoomable, swipe-to-dismiss image viewer over the whole list, starting at
 * the tapped position, whose overlay shows the current item's large logo URL and description.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.ImageOverlayView;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.full_video.VideoFullViewActivity;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class FullGalleryAdapter extends RecyclerView.Adapter<FullGalleryAdapter.ViewHolder> {

    /**
     * Changes made straight to this list skip the notifications that updateList sends.
     */
    public List<MenuGalleryItem> photosList = new ArrayList<>();
    private Context context;
    private int imageSize;

    public FullGalleryAdapter(Context context) {
        this.context = context;
    }


    /**
     * Non-static so the click handler can read the adapter's photosList and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        AppCompatImageView image;
        @BindView(R.id.img_play_video)
        ImageView playVideoImageView;
        @BindView(R.id.img_shadow)
        ImageView shadowImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is NO_POSITION while the row is being removed or laid out;
                    // returning avoids indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (photosList.get(getAdapterPosition()).isVideo()) {

                        Intent intent = new Intent(context, VideoFullViewActivity.class);
                        // The item's logo value is passed as the video address under the
                        // "VIDEOURL" key.
                        intent.putExtra("VIDEOURL", photosList.get(getAdapterPosition()).getLogo());
                        context.startActivity(intent);
                    } else {
                        showImagesInFullView(itemView.getContext(), getAdapterPosition());


                    }

                }


            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_gallery_image, parent, false);

        /*
        Now we set the size of the view so that images are displayed
        equally spaced on the screen
         */

        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        // Uses the whole device display width, not the parent's, divided with integer division; a
        // 1080 px wide screen gives 360 px cells.
        imageSize = screenWidth;

        // Width and height are equal, so every cell is square.
        view.setLayoutParams(new GridLayoutManager.LayoutParams(imageSize, imageSize));

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Utils.loadImageWithCache(context, photosList.get(position).getLogo(), holder.image, null);
        // Both overlays are set on every bind because holders are reused, and a row recycled from
        // a video item would otherwise keep its icon.
        if (photosList.get(position).isVideo()) {
            /**
             * If it is video display shadow view and play image
             */
            holder.playVideoImageView.setVisibility(View.VISIBLE);
            holder.shadowImageView.setVisibility(View.VISIBLE);

        } else {
            holder.playVideoImageView.setVisibility(View.GONE);
            holder.shadowImageView.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return photosList.size();
    }

    public void showImagesInFullView(Context context, int position) {
        final ImageOverlayView overlayView = new ImageOverlayView(context);
        // The viewer gets the full list, so swiping moves through every item, videos included,
        // each shown by its logo URL.
        new ImageViewer.Builder<>(context, photosList)
                .setFormatter(new ImageViewer.Formatter<MenuGalleryItem>() {
                    @Override
                    public String format(MenuGalleryItem item) {
                        return item.getLogo();
                    }
                })
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .setOverlayView(overlayView)
                .setImageChangeListener(new ImageViewer.OnImageChangeListener() {
                    @Override
                    public void onImageChange(int position) {
                        // The viewer's page index maps directly onto photosList, since the same
                        // list was passed to the builder.
                        MenuGalleryItem imageSource = photosList.get(position);
                        String url = imageSource.getLogoLarge();
                        overlayView.setShareText(url);
                        overlayView.setDescription(imageSource.getDescription());
                    }
                })
                .setStartPosition(position)
                .show();
    }

    public void updateList(List<MenuGalleryItem> data, boolean shouldAddItems) {
        if (shouldAddItems) {
            int prevSize = photosList.size();
            photosList.addAll(data);
            // With 10 items already present and 5 added, rows 10 to 14 are reported as inserted.
            notifyItemRangeInserted(prevSize, data.size());
        } else {
            // Replace mode clears and refills the list, then refreshes every row.
            photosList.clear();
            photosList.addAll(data);
            notifyDataSetChanged();
        }
    }
}
