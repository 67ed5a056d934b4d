/*
 * Shows one cart item in a swipeable RecyclerView row and compares the quantity the customer asked
 * for with the stock that is available. The constructor finds the views, wires the click and
 * long-click handlers, tints the price and sets the translated labels. setData then clears the
 * per-item state, copies values from a CartObject.CartItemObject and marks the row out of stock
 * when quantity exceeds inventoryQuantity. From that it styles the quantity views and dims the +/-
 * buttons. Clicks on +/- and on delete are passed to the OnItemClickListener with the adapter
 * position, and the view passed along tells which action it was. setData must run before any
 * click, because onClick reads productObject, quantity and inventoryQuantity.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.animation.Animator;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CartObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

/**
 * Row holder that acts as its own click, long-click and drag listener, so a single handler serves
 * all child views and picks the action by view id.
 */
public class OutOfStockNewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnDragListener, View.OnLongClickListener {


    private ImageView logoImageView;
    private ProgressBar progressBar;
    private ImageView increaseImageView;
    private ImageView decreaseImageView;
    private LinearLayout deleteHolderLinear;
    private TextView priceTextView;
    private TextView productNameTextView;
    private TextView descriptionTextView;
    private TextView descriptionTitleTextView;
    private TextView quantityTextView;
    private TextView quantityTitleTextView;
    private TextView newQuantityTextView;
    private TextView deleteTitleTextView;
    private View separatedLineView;
    private View oldQuantityLineView;
    private ImageView soldOutImageView;


    private SwipeLayout swipeRevealLayout;

    /**
     * Holds the bound item; onClick casts it back to CartItemObject to read its current quantity.
     */
    private Object productObject;
    /**
     * These per-item values are reset at the start of every setData, so a recycled holder never
     * shows values left over from an earlier item.
     */
    private boolean isOutOfStock = false;
    private String name = "";
    private String imageUrl = "";
    private String totalPrice = "";
    private String description = "";
    private Integer quantity = 0;
    /**
     * Null means the stock is unknown: the row is then never out of stock and the new-quantity
     * view is hidden.
     */
    private Integer inventoryQuantity;
    private OnItemClickListener onItemClickListener;
    private RelativeLayout mainViewHolderRelative;
    private int THEME_COLOR;
    private SwipeItemRecyclerMangerImpl mItemManger;
    /**
     * When true, delete skips the slide-out animation and notifies the listener at once.
     */
    private boolean isOnlyProduct;
    /**
     * A single shared instance, so handleSwipe can remove and re-add it on every bind and it stays
     * registered only once.
     */
    private final SimpleSwipeListener trashSwipeListener = new SimpleSwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            // Shakes the trash icon with a Tada effect each time the swipe menu opens.
            YoYo.with(Techniques.Tada)
                    .duration(500)
                    .delay(100)
                    .playOn(layout.findViewById(R.id.img_trash));
        }
    };

    public OutOfStockNewViewHolder(View itemView, OnItemClickListener onItemClickListener, SwipeItemRecyclerMangerImpl mItemManger, boolean isOnlyProduct) {
        super(itemView);

        this.onItemClickListener = onItemClickListener;

        this.THEME_COLOR = THEME_COLOR;
        this.mItemManger = mItemManger;
        this.isOnlyProduct = isOnlyProduct;


        // init must run first, because the next three steps use the views it finds.
        init(itemView);
        setListeners();
        setDynamicColors();
        setDynamicSentences();
    }

    private void init(View v) {
        swipeRevealLayout = v.findViewById(R.id.swipe_layout);
        mainViewHolderRelative = v.findViewById(R.id.rl_main_view_holder);
        deleteHolderLinear = v.findViewById(R.id.ll_out_of_stock_delete_holder);
        priceTextView = v.findViewById(R.id.tv_price);
        productNameTextView = v.findViewById(R.id.tv_title);
        descriptionTextView = v.findViewById(R.id.tv_description);
        descriptionTitleTextView = v.findViewById(R.id.tv_description_title);
        quantityTextView = v.findViewById(R.id.tv_quantity);
        quantityTitleTextView = v.findViewById(R.id.tv_quantity_title);
        newQuantityTextView = v.findViewById(R.id.tv_new_quantity);


        deleteTitleTextView = v.findViewById(R.id.tv_delete);
        separatedLineView = v.findViewById(R.id.view_separated_line);
        logoImageView = v.findViewById(R.id.img_logo);
        soldOutImageView = v.findViewById(R.id.img_sold_out);
        increaseImageView = v.findViewById(R.id.img_increase);
        decreaseImageView = v.findViewById(R.id.img_decrease);

        progressBar = v.findViewById(R.id.pb_loading_image);
        oldQuantityLineView = v.findViewById(R.id.view_old_quantity_line);

    }

    private void setListeners() {
        deleteHolderLinear.setOnClickListener(this);
        logoImageView.setOnClickListener(this);
        increaseImageView.setOnClickListener(this);
        decreaseImageView.setOnClickListener(this);
        mainViewHolderRelative.setOnLongClickListener(this);
    }

    private void setDynamicColors() {
        Utils.setTintPrimaryColor(priceTextView);
    }

    /**
     * Set any dynamic sentences or labels
     */
    public void setDynamicSentences() {

        // Labels are looked up by translation key in DBController2, and a colon separator is
        // appended to the two title labels.
        descriptionTitleTextView.setText(DBController2.getInstance().getTranslation("description") + " :");
        quantityTitleTextView.setText(DBController2.getInstance().getTranslation("available") + " : ");
        deleteTitleTextView.setText(DBController2.getInstance().getTranslation("deleteCartItem"));
    }

    /**
     * This method is to set data for this ViewHolder in the RecyclerView
     *
     * @param object    the cart item to show
     * @param itemCount number of items in the list
     */
    public void setData(Object object, int itemCount) {
        // Hides the separator under the last row only; for example, with itemCount 5 the row at
        // position 4 hides it.
        if (getAdapterPosition() == itemCount - 1) {
            separatedLineView.setVisibility(View.GONE);
        } else {
            separatedLineView.setVisibility(View.VISIBLE);
        }

        // Reset before reading the new item, so fields the item leaves null fall back to these
        // defaults.
        this.productObject = object;
        this.name = "";
        this.imageUrl = "";
        this.totalPrice = "";
        this.description = "";
        this.quantity = 0;
        this.inventoryQuantity = null;
        this.isOutOfStock = false;

        CartObject.CartItemObject cartItemObject = (CartObject.CartItemObject) object;


        if (!Utils.isNullOrEmpty(cartItemObject.catalogName)) {
            name = cartItemObject.catalogName;
        }
        if (!Utils.isNullOrEmpty(cartItemObject.imageUrl)) {
            imageUrl = cartItemObject.imageUrl;
        }
        if ((cartItemObject.quantity != null)) {
            quantity = cartItemObject.quantity;
        }
        if ((cartItemObject.totalCatalogPrice != null)) {
            totalPrice = String.valueOf(cartItemObject.totalCatalogPrice);
        }
        inventoryQuantity = cartItemObject.inventoryQuantity;

        // Joins the non-empty variant names with " - "; for example, "Red", "" and "XL" give "Red
        // - XL".
        if (cartItemObject.variantsList != null) {
            for (int i = 0; i < cartItemObject.variantsList.size(); i++) {
                if (!Utils.isNullOrEmpty(cartItemObject.variantsList.get(i).variantName)) {
                    if (!Utils.isNullOrEmpty(description))
                        description = description + " - " + cartItemObject.variantsList.get(i).variantName;
                    else
                        description = cartItemObject.variantsList.get(i).variantName;
                }

            }
        }

        // Out of stock only when both numbers are known and the request exceeds the stock:
        // quantity 3 with inventory 2 is out of stock, while quantity 2 with inventory 2 is not.
        if (quantity != null && inventoryQuantity != null) {
            if (quantity > inventoryQuantity) {
                isOutOfStock = true;
            }
        }
        // Both branches hide the sold-out image; they differ in text color (red or black) and in
        // whether the old-quantity line is shown.
        if (isOutOfStock) {
            quantityTitleTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.red3));
            quantityTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.red3));
            newQuantityTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.red3));
            oldQuantityLineView.setVisibility(View.VISIBLE);
            newQuantityTextView.setVisibility(View.VISIBLE);
            soldOutImageView.setVisibility(View.GONE);
            if (inventoryQuantity != null) {
                newQuantityTextView.setText(String.valueOf(inventoryQuantity));
            } else {
                newQuantityTextView.setVisibility(View.GONE);
            }
            if (quantity != null) {
                quantityTextView.setText(String.valueOf(quantity));
            } else {
                quantityTextView.setText("-");
            }
        } else {
            oldQuantityLineView.setVisibility(View.GONE);
            newQuantityTextView.setVisibility(View.VISIBLE);
            soldOutImageView.setVisibility(View.GONE);
            if (inventoryQuantity != null) {
                newQuantityTextView.setText(String.valueOf(inventoryQuantity));
            } else {
                newQuantityTextView.setVisibility(View.GONE);
            }
            quantityTitleTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.black));
            quantityTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.black));
            newQuantityTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.black));
            if (quantity != null) {
                quantityTextView.setText(String.valueOf(quantity));
            } else {
                quantityTextView.setText("-");
            }
        }

        // Dims a button to half alpha when it can't act. Decrease is dimmed at quantity 1 or less,
        // increase is dimmed once quantity reaches inventory, and both are dimmed when inventory
        // is below 1. For example, quantity 1 with inventory 4 gives decrease 0.5 and increase 1.
        if (inventoryQuantity != null && quantity != null) {
            decreaseImageView.setAlpha(quantity > 1 ? 1 : 0.5f);
            increaseImageView.setAlpha(quantity >= inventoryQuantity ? 0.5f : 1);

            if (inventoryQuantity < 1) {
                decreaseImageView.setAlpha(0.5f);
                increaseImageView.setAlpha(0.5f);
            }
        }


        Utils.loadImageWithCache(logoImageView.getContext(), imageUrl, logoImageView, progressBar);

        if (!Utils.isNullOrEmpty(name)) {
            productNameTextView.setText(name);
        } else {
            productNameTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(totalPrice)) {
            // totalPrice holds the text of totalCatalogPrice; it is parsed back to a double for
            // rounding to two decimals, and the admin currency code is appended.
            priceTextView.setText(Utils.roundTwoDecimals(Double.parseDouble(totalPrice)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode());
            // Plays the flip on the quantity view on every bind that has a price.
            AnimationsUtils.flipViewAnimation(quantityTextView);

        } else {
            priceTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(description)) {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTitleTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
            descriptionTitleTextView.setVisibility(View.GONE);
        }

        // handleSwipe reads getAdapterPosition, so it runs here, after the holder has been bound.
        handleSwipe();

        // Slides the row back in if it was left hidden, for example after an earlier delete
        // animation.
        if (itemView.getVisibility() == View.GONE || itemView.getVisibility() == View.INVISIBLE) {
            AnimationsUtils.slideInFromLeftAnimation(itemView);
        }
    }

    /**
     * This method is to handle swipe action for each item
     */
    private void handleSwipe() {
        swipeRevealLayout.setLeftSwipeEnabled(true);
        swipeRevealLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Removing before adding keeps exactly one registration of the listener across rebinds of
        // a recycled holder.
        swipeRevealLayout.removeSwipeListener(trashSwipeListener);
        swipeRevealLayout.addSwipeListener(trashSwipeListener);
        // Registers this row at its position with the shared manager, which tracks open and closed
        // swipe states across rows.
        mItemManger.bindView(itemView, getAdapterPosition());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_decrease:
                // Closes an open swipe menu before acting, but only once the layout has been
                // measured.
                if (swipeRevealLayout.isLaidOut()) {
                    swipeRevealLayout.close(true);
                }
                // If stock is unknown or positive, a quantity above 1 is passed on as a decrease.
                // At 1, the row opens the swipe menu to offer delete instead and flips the button.
                // With zero or negative stock, it only opens the menu.
                if (inventoryQuantity == null || inventoryQuantity > 0) {
                    // Reads the quantity from the bound item, not from the cached field.
                    if (((CartObject.CartItemObject) productObject).quantity > 1) {
                        onItemClickListener.onItemClick(decreaseImageView, getAdapterPosition());
                    } else {
                        if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                            swipeRevealLayout.open(true);
                        }
                        AnimationsUtils.flipViewAnimation(decreaseImageView);
                    }
                } else {
                    if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                        swipeRevealLayout.open(true);
                    }
                }
                break;
            case R.id.img_increase:
                if (swipeRevealLayout.isLaidOut()) {
                    swipeRevealLayout.close(true);
                }
                if (inventoryQuantity == null || inventoryQuantity > 0) {
                    // An increase is passed on only when inventory is known and quantity is below
                    // it. For example, quantity 2 with inventory 2 does nothing, and a null
                    // inventory does nothing here either.
                    if (inventoryQuantity != null && quantity < inventoryQuantity) {
                        onItemClickListener.onItemClick(increaseImageView, getAdapterPosition());
                        AnimationsUtils.flipViewAnimation(increaseImageView);
                    }
                } else {
                    if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                        swipeRevealLayout.open(true);
                    }
                }

                break;
            case R.id.img_logo:
                if (imageUrl != null) {
                    Utils.showFullImage(logoImageView, imageUrl);
                }
                break;
            case R.id.ll_out_of_stock_delete_holder:
                // Detaches this row from the manager and closes every open row before the delete,
                // so no swipe menu stays open on a recycled view.
                mItemManger.removeShownLayouts(swipeRevealLayout);
                mItemManger.closeAllItems();
                swipeRevealLayout.close(true);
                // The position is captured now, because the listener is called later, when the
                // animation ends.
                final int position = getAdapterPosition();
                // With other rows present, the row slides out first and the listener is notified
                // when the animation ends; the only product is deleted at once.
                if (!isOnlyProduct) {
                    AnimationsUtils.slideOutLeftAnimationForRecycleItem(itemView, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            onItemClickListener.onItemClick(deleteHolderLinear, position);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    onItemClickListener.onItemClick(deleteHolderLinear, position);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // Toggles the swipe menu and returns true to consume the long click, so it isn't also
        // handled as a click.
        if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            swipeRevealLayout.open(true);
        } else {
            swipeRevealLayout.close(true);
        }
        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Same toggle as onLongClick for a drag event; returning true consumes the event.
        if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            swipeRevealLayout.open(true);
        } else {
            swipeRevealLayout.close(true);
        }
        return true;
    }
}
