/*
 * Shows one cart item in a swipeable RecyclerView row with its name, image, quantity, price and
 * variants, without comparing against stock. The constructor takes the theme color from
 * SystemController, finds the views and colors the quantity and price with it. setData formats the
 * item's fields, and handleSwipe adds a trash animation on open and binds the row to the shared
 * swipe manager. Clicks on +/- and on delete go to the OnItemClickListener with the adapter
 * position, and the view passed along tells which action it was; setData must run first, because
 * onClick reads productObject.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.animation.Animator;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.SystemController;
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
 * Row holder that acts as its own click, long-click and drag listener and picks the action by view
 * id.
 */
public class OutOfStockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnDragListener, View.OnLongClickListener {


    private ImageView logoImageView;
    private ProgressBar progressBar;
    private ImageView increaseImageView;
    private ImageView decreaseImageView;
    private LinearLayout deleteHolderLinear;
    private TextView priceTextView;
    private TextView productNameTextView;
    private TextView descriptionTextView;
    private TextView quantityTextView;

    private SwipeLayout swipeRevealLayout;

    /**
     * Holds the bound item; the decrease branch of onClick casts it back to read the current
     * quantity.
     */
    private Object productObject;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int THEME_COLOR;
    private SwipeItemRecyclerMangerImpl mItemManger;

    public OutOfStockViewHolder(View itemView, OnItemClickListener onItemClickListener, SwipeItemRecyclerMangerImpl mItemManger ) {
        super(itemView);

        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        // The theme color is read once per holder and applied in setDynamicColors to the quantity
        // and price text.
        this.THEME_COLOR = SystemController.getInstance(itemView.getContext()).COLOR_THEME;
        this.mItemManger = mItemManger;

        init(itemView);
        setListeners();
        setDynamicColors();
    }

    private void init(View v) {
        swipeRevealLayout = v.findViewById(R.id.swipe_layout);
        deleteHolderLinear = v.findViewById(R.id.ll_delete_holder);
        priceTextView = v.findViewById(R.id.tv_price);
        productNameTextView = v.findViewById(R.id.tv_title);
        descriptionTextView = v.findViewById(R.id.tv_description);
        quantityTextView = v.findViewById(R.id.tv_quantity);
        increaseImageView = v.findViewById(R.id.img_increase);
        decreaseImageView = v.findViewById(R.id.img_decrease);
        logoImageView = v.findViewById(R.id.img_logo);
        progressBar = v.findViewById(R.id.pb_loading_image);
    }

    private void setListeners() {
        deleteHolderLinear.setOnClickListener(this);
        // Only the delete holder gets a long-click handler, which toggles the swipe menu.
        deleteHolderLinear.setOnLongClickListener(this);
        increaseImageView.setOnClickListener(this);
        decreaseImageView.setOnClickListener(this);
    }

    private void setDynamicColors() {
        quantityTextView.setTextColor(THEME_COLOR);
        priceTextView.setTextColor(THEME_COLOR);
    }

    /**
     * This method is to set data for this ViewHolder in the RecyclerView
     *
     * @param object the cart item to show
     */
    public void setData(Object object) {
        this.productObject = object;

        CartObject.CartItemObject cartItemObject = (CartObject.CartItemObject) object;
        String title = cartItemObject.catalogName;
        String image = cartItemObject.imageUrl;
        String quantity = String.valueOf(cartItemObject.quantity);
        // The price is kept as text here and parsed back to a double below for rounding.
        String price = String.valueOf(cartItemObject.totalCatalogPrice);
        String variants = "";
        // Joins the non-empty variant names with " , "; for example, "Red", "" and "XL" give "Red
        // , XL".
        for (int i = 0; i < cartItemObject.variantsList.size(); i++) {
            if (!Utils.isNullOrEmpty(cartItemObject.variantsList.get(i).variantName)) {
                if (!Utils.isNullOrEmpty(variants))
                    variants = variants + " , " + cartItemObject.variantsList.get(i).variantName;
                else
                    variants = cartItemObject.variantsList.get(i).variantName;
            }

        }
        Utils.loadImageWithCache(logoImageView.getContext(), image, logoImageView, progressBar);

        if (!Utils.isNullOrEmpty(title)) {
            productNameTextView.setText(title);
        } else {
            productNameTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(quantity)) {
            quantityTextView.setText(quantity);
        } else {
            quantityTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(price)) {
            // Rounds the price to two decimals and appends the admin currency code; for example,
            // 12.5 becomes the rounded value followed by a space and the code.
            String result = Utils.roundTwoDecimals(Double.parseDouble(price)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            priceTextView.setText(result);
            // Flips the quantity view on every bind that has a price.
            AnimationsUtils.flipViewAnimation(quantityTextView);

        } else {
            priceTextView.setText("-");
        }
        if (!Utils.isNullOrEmpty(variants)) {
            descriptionTextView.setText(variants);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        // handleSwipe reads getAdapterPosition, so it runs here, after the holder has been bound.
        handleSwipe();

        // Slides the row back in if it was left hidden, for example after a delete animation.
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
        // Shakes the trash icon with a Tada effect whenever the swipe menu opens.
        swipeRevealLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .delay(100)
                        .playOn(layout.findViewById(R.id.img_trash));
            }
        });
        // Registers this row at its position with the shared manager, which tracks open and closed
        // swipe states across rows.
        mItemManger.bindView(itemView, getAdapterPosition());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_decrease:
                if (swipeRevealLayout.isLaidOut()) {
                    swipeRevealLayout.close(true);
                }
                // A quantity above 1 is passed on as a decrease; at 1, the row opens the swipe
                // menu to offer delete instead and flips the button.
                if (((CartObject.CartItemObject) productObject).quantity > 1) {
                    onItemClickListener.onItemClick(decreaseImageView, getAdapterPosition());
                } else {
                    if (swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                        swipeRevealLayout.open(true);
                    }
                    AnimationsUtils.flipViewAnimation(decreaseImageView);
                }
                break;
            case R.id.img_increase:
                if (swipeRevealLayout.isLaidOut()) {
                    swipeRevealLayout.close(true);
                }
                // Every increase is passed on; this holder checks no stock limit.
                onItemClickListener.onItemClick(increaseImageView, getAdapterPosition());
                AnimationsUtils.flipViewAnimation(increaseImageView);

                break;
            case R.id.ll_delete_holder:
                // Detaches this row from the manager and closes every open row before the delete
                // starts.
                mItemManger.removeShownLayouts(swipeRevealLayout);
                mItemManger.closeAllItems();
                swipeRevealLayout.close(true);
                // The position is captured now, because the listener is called only when the
                // slide-out animation ends.
                final int position = getAdapterPosition();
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
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Toggles the swipe menu and returns true to consume the long click.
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
