/*
 * Feeds a RecyclerView with wish-list product rows built from CatalogDetailsObject entries.
 * Callers fill the list through updateList, which either replaces or appends, or empty it with
 * clearList, and they toggle a load-more flag that makes the last row report the loading view
 * type. Each bind copies the name, image URL, price and first category into adapter-level scratch
 * fields and then writes them to the row, showing "-" for blanks and adding the currency code from
 * the cart settings. Taps on the card or the like icon go to the supplied OnItemClickListener with
 * the adapter position, and the view passed tells the two apart.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.server.WebServiceApis;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CatalogDetailsObject;

import java.util.ArrayList;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {

    // list of wish list products
    private List<CatalogDetailsObject> catalogDetailsObjects = new ArrayList<>();

    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * When true, getItemViewType reports the last row as VIEW_TYPE_LOADING;
     * removeLoadingProgressFooter and returnLoadingProgressToWork switch it off and on.
     */
    private boolean isFooterLoadMoreProgressEnabled = false;

    private int lastPosition = -1;

    /**
     * Color int handed to every view holder, where it is applied to the price text.
     */
    private int THEME_COLOR;

    /**
     * Scratch values held on the adapter rather than as locals, so onBindViewHolder has to reset
     * them before it reads the next item.
     */
    private String name = "";
    private String imageUrl = "";
    private String totalPrice = "";
    private String categories = "";
    private int productId;
    private int PRODUCT_DETAILS_RESULTS=2;

    // view holder type
    public static final int VIEW_TYPE_NORMAL_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 3;

    /**
     * Constructor
     *
     * @param context The current context.
     */
    public WishListAdapter(Context context, OnItemClickListener onItemClickListener, int THEME_COLOR) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.THEME_COLOR = THEME_COLOR;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and the flag on, position 4 returns VIEW_TYPE_LOADING and
        // positions 0 to 3 return VIEW_TYPE_NORMAL_ITEM; the size check means an empty list never
        // yields the loading type.
        return position == catalogDetailsObjects.size() - 1 && catalogDetailsObjects.size() > 0 && isFooterLoadMoreProgressEnabled ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL_ITEM;
    }

    @Override
    public WishListAdapter.WishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored context is replaced by the parent's, and onBindViewHolder later uses it for
        // image loading; the same row layout is inflated whatever viewType is.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_wish_list, parent, false);
        return new WishListAdapter.WishListViewHolder(view, onItemClickListener, THEME_COLOR);
    }

    @Override
    public void onBindViewHolder(WishListAdapter.WishListViewHolder holder, int position) {

        // reset values left over from the previously bound item
        name = "";
        imageUrl = "";
        totalPrice = "";
        categories = "";

        // productId is only overwritten when id is non-null, so a null id leaves the value from
        // the previously bound row in place.
        if (catalogDetailsObjects.get(position).id != null) {
            productId=(catalogDetailsObjects.get(position).id);
        }


        if (!Utils.isNullOrEmpty(catalogDetailsObjects.get(position).name)) {
            name = catalogDetailsObjects.get(position).name;
        }

        if (!Utils.isNullOrEmpty(catalogDetailsObjects.get(position).defaultImage)) {
            imageUrl = catalogDetailsObjects.get(position).defaultImage;
        }

        if (!Utils.isNullOrEmpty(String.valueOf(catalogDetailsObjects.get(position).currentPrice))) {
            totalPrice = String.valueOf(catalogDetailsObjects.get(position).currentPrice);
        }

        // Only the first category is shown; a null or empty categories list leaves it blank.
        if (catalogDetailsObjects.get(position).categories != null && !catalogDetailsObjects.get(position).categories.isEmpty()
                && catalogDetailsObjects.get(position).categories.get(0).cartCategoryName != null
                && !Utils.isNullOrEmpty(String.valueOf(catalogDetailsObjects.get(position).categories.get(0).cartCategoryName))) {
            categories = String.valueOf(catalogDetailsObjects.get(position).categories.get(0).cartCategoryName);
        }


        // Each text field falls back to "-" when its value is blank, so a recycled row never keeps
        // the text of the item it showed before.
        if (!Utils.isNullOrEmpty(categories)){
            holder.typeTextView.setText(categories);
        }
        else {
            holder.typeTextView.setText("-");
        }


        if (!Utils.isNullOrEmpty(name)){
            holder.titleNameTextView.setText(name);
        }
        else {
            holder.titleNameTextView.setText("-");
        }


        if (!Utils.isNullOrEmpty(imageUrl)) {
            // Loads without cache. When there is no URL, the holder's image is cleared.
            Utils.loadImageWithOutCache(context, imageUrl, holder.logoImageView, null);
        } else {
            holder.logoImageView.setImageDrawable(null);
        }

        if (!Utils.isNullOrEmpty(totalPrice)){

            // The price is shown as the value, a space, then the currency code; for example, 25.0
            // with code USD shows "25.0 USD". The code is read from the cart settings on every
            // bind.
            holder.priceTextView.setText(totalPrice + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode());
        }
        else {

            holder.priceTextView.setText("-");
        }


    }

    @Override
    public int getItemCount() {
        // The row shown as loading is one of the list's own items, so the count adds no extra
        // footer position.
        return catalogDetailsObjects.size();
    }

    /**
     * Remove loading to progress footer.
     */
    public void removeLoadingProgressFooter() {
        isFooterLoadMoreProgressEnabled = false;
    }

    /**
     * Return loading to progress work.
     */
    public void returnLoadingProgressToWork() {
        isFooterLoadMoreProgressEnabled = true;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class WishListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView itemCardView;
        ImageView logoImageView, likeImageView;
        TextView titleNameTextView, typeTextView, priceTextView;

        private OnItemClickListener onItemClickListener;
        private int THEME_COLOR;
        Activity activity;

        protected WebServiceApis webServiceApis;
        private Object productObject;


        /**
         * Constructor
         *
         * @param view                The inflated layout.
         * @param onItemClickListener The onItemClickListener listener.
         * @param THEME_COLOR         The theme color.
         */
        public WishListViewHolder(View view, OnItemClickListener onItemClickListener, int THEME_COLOR) {
            super(view);

            this.onItemClickListener = onItemClickListener;
            this.THEME_COLOR = THEME_COLOR;

            // get activity context
            activity = (Activity) view.getContext();

            // get web service APIs instance
            webServiceApis = WebServiceApis.getInstance(view.getContext());

            // init must run before setListeners and setTextColors, because both use the views it
            // looks up.
            init(view);
            setListeners();

            // set text view colors
            setTextColors();
        }

        /**
         * Init.
         *
         * @param view The inflated layout.
         */
        private void init(View view) {
            itemCardView = (CardView) view.findViewById(R.id.cv_item);
            logoImageView = (ImageView) view.findViewById(R.id.iv_logo);
            likeImageView = (ImageView) view.findViewById(R.id.img_like);
            titleNameTextView = (TextView) view.findViewById(R.id.tv_titleName);
            typeTextView = (TextView) view.findViewById(R.id.tv_type);
            priceTextView = (TextView) view.findViewById(R.id.tv_price);
        }

        /**
         * Set listener.
         */
        private void setListeners() {
            likeImageView.setOnClickListener(this);
            itemCardView.setOnClickListener(this);
        }

        /**
         * Set text views color.
         */
        private void setTextColors() {
            priceTextView.setTextColor(THEME_COLOR);
        }

        @Override
        public void onClick(View v) {
            // The clicked view's id picks the branch, and the listener receives the card or the
            // like icon as its view argument, so a single callback serves both.
            switch (v.getId()) {
                case R.id.cv_item:
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // being removed; the listener receives that value unchanged.
                    onItemClickListener.onItemClick(itemCardView, getAdapterPosition());
                    break;
                case R.id.img_like:
                    onItemClickListener.onItemClick(likeImageView, getAdapterPosition());
                    break;
            }

        }
    }

    /**
     * Clear list.
     */
    public void clearList() {
        catalogDetailsObjects.clear();
        // Every position is gone, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    /**
     * Update the current list.
     *
     * @param newList   The list which needs to be saved.
     * @param addMoreData True if needs to add items to the current list, False if otherwise.
     */
    public void updateList(List<CatalogDetailsObject> newList, boolean addMoreData) {
        // Replacing redraws every row, while appending announces only the new range. For example,
        // with 10 items and 5 new ones, positionStart is 10 and rows 10 to 14 are reported as
        // inserted.
        if (!addMoreData) {
            catalogDetailsObjects.clear();
            catalogDetailsObjects.addAll(newList);
            notifyDataSetChanged();
        } else {
            int positionStart = catalogDetailsObjects.size();
            catalogDetailsObjects.addAll(newList);
            notifyItemRangeInserted(positionStart, newList.size());
        }
    }

    /**
     * Returns the element typed as Object; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public Object getItemByPosition(int position) {
        return catalogDetailsObjects.get(position);
    }

    public int getProductId(int position) {
        // id is unboxed to int here, so a null id throws NullPointerException, whereas
        // onBindViewHolder checks it for null first.
        return catalogDetailsObjects.get(position).id;

    }

    public int getProductcartCatalogId(int position) {
        return catalogDetailsObjects.get(position).cartCatalogId;

    }

}
