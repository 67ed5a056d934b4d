/*
 * Shows a gallery's photos as one collage row of up to five image slots, adding a "+N" label when
 * there are more, and opens the full gallery screen when a slot or the label is tapped. The
 * constructor reads the photo list and its size once. onBindViewHolder then picks one arrangement
 * per size, from one photo to more than five, shows or hides the slots and sub-layouts, and uses
 * Picasso to load each photo's large logo at 512x512 into its slot. ViewHolder wires click
 * listeners that pass a slot index to openGallery, which starts FullGalleryActivity with the id
 * and that index.
 */
package com.torroro.ishop.home.stores.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.model.gallery.NewGallery;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewStorePhotosAdapter extends RecyclerView.Adapter<NewStorePhotosAdapter.ViewHolder> {

    /**
     * Values for type. openGallery picks the intent extra key from it: STORE sends "customerId",
     * EVENT sends "eventId", OFFER sends "offerId".
     */
    public static final int STORE = 1, EVENT = 2, OFFER =3;
    /**
     * Used to inflate the row, to give Picasso its context and to start the gallery activity.
     */
    private Context context;
    /**
     * Photo count, taken once in the constructor and not re-read. It picks the branch in
     * onBindViewHolder and decides the index the fourth slot passes on click.
     */
    private int arraySize;
    /**
     * Kept for getCount, which sets the "+N" label; photos holds the list of images taken from it.
     */
    private NewGalleryData galleryWrapper;
    private List<NewGallery> photos;
    /**
     * One of STORE, EVENT or OFFER, and read only by openGallery.
     */
    private int type;
    /**
     * Sent as the extra value whatever type is, so for EVENT or OFFER it travels under eventId or
     * offerId.
     */
    private String customerId;

    public NewStorePhotosAdapter(Context context, NewGalleryData galleryWrapper, String customerId, int type) {
        this.context = context;
        this.galleryWrapper = galleryWrapper;
        // galleryWrapper and the list from getNewGallery must both be non-null, or this line
        // throws NullPointerException.
        arraySize = galleryWrapper.getNewGallery().size();
        photos = galleryWrapper.getNewGallery();
        this.customerId = customerId;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.new_photo_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With no photos nothing is changed, so the row keeps the visibility it was inflated with.
        if (arraySize == 0)
            return;

        // One photo: only firstImage is shown, and all four sub-layouts and the count label are
        // hidden.
        if (arraySize == 1) {

            holder.tvPhotosCount.setVisibility(View.GONE);

            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.GONE);
            holder.thirdImage.setVisibility(View.GONE);
            holder.fourthImage.setVisibility(View.GONE);

            holder.bottomRightLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);

            Picasso.with(context).load(photos.get(0).getLogoLarge()).resize(512, 512).into(holder.firstImage);
            return;
        }


        // Two photos go into firstImage and secondImage. rightLayout and topLayout are shown, and
        // bottomLayout and bottomRightLayout are hidden.
        if (arraySize == 2) {
            holder.tvPhotosCount.setVisibility(View.GONE);

            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.GONE);
            holder.fourthImage.setVisibility(View.GONE);

            holder.bottomRightLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);

            Picasso.with(context).load(photos.get(0).getLogoLarge()).resize(512, 512).into(holder.firstImage);
            Picasso.with(context).load(photos.get(1).getLogoLarge()).resize(512, 512).into(holder.secondImage);

            return;
        }


        // Three photos leave thirdImage hidden and load photos.get(2) into fourthImage, so slots
        // 0, 1 and 3 show photos 0, 1 and 2.
        if (arraySize == 3) {
            holder.tvPhotosCount.setVisibility(View.GONE);

            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.GONE);
            holder.fourthImage.setVisibility(View.VISIBLE);

            holder.bottomRightLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);

            Picasso.with(context).load(photos.get(0).getLogoLarge()).resize(512, 512).into(holder.firstImage);
            Picasso.with(context).load(photos.get(1).getLogoLarge()).resize(512, 512).into(holder.secondImage);
            Picasso.with(context).load(photos.get(2).getLogoLarge()).resize(512, 512).into(holder.fourthImage);

            return;
        }


        // Four photos fill the first four slots in order. bottomRightLayout stays hidden, so no
        // fifth slot appears.
        if (arraySize == 4) {
            holder.tvPhotosCount.setVisibility(View.GONE);

            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.VISIBLE);
            holder.fourthImage.setVisibility(View.VISIBLE);

            holder.bottomRightLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);

            Picasso.with(context).load(photos.get(0).getLogoLarge()).resize(512, 512).into(holder.firstImage);
            Picasso.with(context).load(photos.get(1).getLogoLarge()).resize(512, 512).into(holder.secondImage);
            Picasso.with(context).load(photos.get(2).getLogoLarge()).resize(512, 512).into(holder.thirdImage);
            Picasso.with(context).load(photos.get(3).getLogoLarge()).resize(512, 512).into(holder.fourthImage);

            return;
        }

        // Five photos also show bottomRightLayout and load photos.get(4) into fifthImage, while
        // the count label stays hidden.
        if (arraySize == 5) {
            holder.tvPhotosCount.setVisibility(View.GONE);

            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.VISIBLE);
            holder.fourthImage.setVisibility(View.VISIBLE);

            holder.bottomRightLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);

            Picasso.with(context).load(photos.get(0).getLogoLarge()).resize(512, 512).into(holder.firstImage);
            Picasso.with(context).load(photos.get(1).getLogoLarge()).resize(512, 512).into(holder.secondImage);
            Picasso.with(context).load(photos.get(2).getLogoLarge()).resize(512, 512).into(holder.thirdImage);
            Picasso.with(context).load(photos.get(3).getLogoLarge()).resize(512, 512).into(holder.fourthImage);
            Picasso.with(context).load(photos.get(4).getLogoLarge()).resize(512, 512).into(holder.fifthImage);

            return;
        }

        // More than five photos use the same five slots as the branch above, plus the visible
        // count label.
        if (arraySize > 5) {
            holder.tvPhotosCount.setVisibility(View.VISIBLE);

            holder.firstImage.setVisibility(View.VISIBLE);
            holder.secondImage.setVisibility(View.VISIBLE);
            holder.thirdImage.setVisibility(View.VISIBLE);
            holder.fourthImage.setVisibility(View.VISIBLE);

            holder.bottomRightLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            Picasso.with(context).load(photos.get(0).getLogoLarge()).resize(512, 512).into(holder.firstImage);
            Picasso.with(context).load(photos.get(1).getLogoLarge()).resize(512, 512).into(holder.secondImage);
            Picasso.with(context).load(photos.get(2).getLogoLarge()).resize(512, 512).into(holder.thirdImage);
            Picasso.with(context).load(photos.get(3).getLogoLarge()).resize(512, 512).into(holder.fourthImage);
            Picasso.with(context).load(photos.get(4).getLogoLarge()).resize(512, 512).into(holder.fifthImage);
            // The remainder comes from the wrapper's getCount, not from arraySize. For example,
            // getCount 9 gives moreCount 4 and the label "+4".
            int moreCount = galleryWrapper.getCount() - 5;
            holder.tvPhotosCount.setText("+" + moreCount);

            return;
        }

    }

    @Override
    public int getItemCount() {
        // The whole gallery is always one collage item, whatever the photo count, zero included.
        return 1;
    }

    /**
     * Click listeners are set once per holder. Each one passes a fixed slot index, except that
     * fourthImage passes 2 when it shows the third of three photos.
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
            // The listeners below are attached to these fields, so binding has to come first or
            // the calls hit null.
            ButterKnife.bind(this, itemView);

            // The listeners read arraySize and type from the enclosing adapter at click time,
            // since ViewHolder is an inner class.
            firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGallery(0);
                }
            });

            secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGallery(1);

                }
            });

            thirdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openGallery(2);
                }
            });

            fourthImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    openGallery(arraySize == 3 ? 2 : 3);
                }
            });
            fifthImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGallery(4);
                }
            });

            tvPhotosCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label passes -1 rather than a slot index, and openGallery puts that
                    // value into the "position" extra unchanged.
                    openGallery(-1);
                }
            });
        }

        /**
         * The intent gets two extras: customerId under a key chosen from type, and the position
         * under "position". It is started directly on the adapter's context.
         */
        private void openGallery(int position) {
            // A type that matches none of the three constants hits no case, so name keeps this
            // initial value.
            String name = "";
            switch (type) {
                case STORE:
                    name = "customerId";
                    break;

                case EVENT:
                    name = "eventId";
                    break;

                case OFFER:
                    name = "offerId";
                    break;

            }
            Intent i = new Intent(context, FullGalleryActivity.class);
            i.putExtra(name, customerId);
            i.putExtra("position", position);
            context.startActivity(i);
        }

    }
}
