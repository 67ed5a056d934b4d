/*
 * Binds one cart item to a swipeable RecyclerView row and turns taps on that row into delete and
 * image-preview actions. The constructor stores the callbacks and the shared swipe manager, then
 * looks up the views, wires listeners, tints the price and sets translated labels. setData clears
 * the per-item state and reads a CartObject.CartItemObject. It compares the requested quantity
 * with inventory to pick the normal, reduced or sold-out display, fills text and image, then
 * registers the row with the swipe manager. A delete tap closes the swipe, may slide the row out,
 * and reports the captured adapter position to the delete callback.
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
import pelveto.interfaces.OnCartProductDeleteClicked;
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

public class CartShopProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnDragListener, View.OnLongClickListener
{

    // region Fields

    private boolean isOutOfStock = false;

    /**
     * These per-item values are reset at the start of each setData because the holder is reused
     * for different cart items.
     */
    private String name = "";
    private String imageUrl = "";
    private String totalPrice = "";
    private String description = "";

    private Integer quantity = 0;
    /**
     * Null means the item has no inventory figure, so the out-of-stock comparison is skipped.
     */
    private Integer inventoryQuantity = null;

    private TextView priceTextView;
    private TextView productNameTextView;
    private TextView descriptionTextView;
    private TextView descriptionTitleTextView;
    private TextView quantityTextView;
    private TextView newQuantityTextView;
    private TextView quantityTitleTextView;
    private TextView deleteTextView;
    private RelativeLayout mainViewHolderRelative;

    private ImageView logoImageView;
    private ImageView soldOutImageView;
    private ImageView deleteImageView;

    private ProgressBar progressBar;

    private View oldQuantityLineView;

    private SwipeLayout swipeRevealLayout;

    private LinearLayout deleteHolderLinear;
    private LinearLayout quantityHolderLinear;

    private OnItemClickListener onItemClickListener;
    private OnCartProductDeleteClicked onCartProductDeleteClicked;

    private int THEME_COLOR;

    private Object productObject;

    /**
     * Shared across rows; it tracks which swipe layouts are open, so a delete can close them and a
     * rebind can restore this row's state.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;

    /**
     * When true, a delete reports to the callback at once, with no slide-out animation.
     */
    private boolean isOnlyProduct;

    /**
     * Stops handleSwipe from adding another listener each time this reused holder is bound again.
     */
    private boolean isSwipeListenerAdded = false;
    // endregion

    // region Constructors

    public CartShopProductViewHolder(View parent, OnItemClickListener onItemClickListener, OnCartProductDeleteClicked onCartProductDeleteClicked, int THEME_COLOR, SwipeItemRecyclerMangerImpl itemManger, boolean isOnlyProduct)
    {
        super(parent);

        this.onItemClickListener = onItemClickListener;
        this.onCartProductDeleteClicked = onCartProductDeleteClicked;
        this.THEME_COLOR = THEME_COLOR;
        this.mItemManger = itemManger;
        this.isOnlyProduct = isOnlyProduct;

        // init must run first, because the three calls after it use the view fields it assigns.
        init(parent);

        setListeners();

        setDynamicColors();

        setDynamicSentences();
    }

    // endregion

    // region Initialization Methods

    private void init(View parent)
    {
        /**
         * 1. Initialize Views.
         */

        swipeRevealLayout = (SwipeLayout) parent.findViewById(R.id.swipe_layout);

        mainViewHolderRelative = (RelativeLayout) parent.findViewById(R.id.rl_main_view_holder);

        deleteHolderLinear = (LinearLayout) parent.findViewById(R.id.ll_delete_holder);
        quantityHolderLinear = (LinearLayout) parent.findViewById(R.id.ll_quantity_holder);

        priceTextView = (TextView) parent.findViewById(R.id.tv_price);
        productNameTextView = (TextView) parent.findViewById(R.id.tv_title);
        descriptionTextView = (TextView) parent.findViewById(R.id.tv_description);
        descriptionTitleTextView = (TextView) parent.findViewById(R.id.tv_description_title);
        quantityTextView = (TextView) parent.findViewById(R.id.tv_quantity);
        quantityTitleTextView = (TextView) parent.findViewById(R.id.tv_quantity_title);
        newQuantityTextView = (TextView) parent.findViewById(R.id.tv_new_quantity);
        deleteTextView = (TextView) parent.findViewById(R.id.tv_delete);

        logoImageView = (ImageView) parent.findViewById(R.id.img_logo);
        soldOutImageView = (ImageView) parent.findViewById(R.id.img_sold_out);
        deleteImageView = (ImageView) parent.findViewById(R.id.img_delete);

        progressBar = (ProgressBar) parent.findViewById(R.id.pb_loading_image);

        oldQuantityLineView = parent.findViewById(R.id.view_old_quantity_line);
    }

    // endregion

    // region Helper Methods

    private void setListeners()
    {
        // The delete container and the delete icon both go to the same delete branch of onClick.
        deleteHolderLinear.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        logoImageView.setOnClickListener(this);

        // A long press on the main row toggles the swipe instead of opening the item.
        mainViewHolderRelative.setOnLongClickListener(this);
    }

    private void setDynamicColors()
    {
        Utils.setTintPrimaryColor(priceTextView);
    }

    /**
     * Public so the labels can be set again from translations; the two title labels get a colon
     * appended.
     */
    public void setDynamicSentences()
    {
        descriptionTitleTextView.setText(DBController2.getInstance().getTranslation("extras") + " :");
        quantityTitleTextView.setText(DBController2.getInstance().getTranslation("quantity") + " : ");
        deleteTextView.setText(DBController2.getInstance().getTranslation("deleteCartItem"));
    }

    public void setData(Object object)
    {
        productObject = object;

        name = "";
        imageUrl = "";
        totalPrice = "";
        description = "";
        quantity = 0;
        inventoryQuantity = null;
        isOutOfStock = false;

        // Any other object type throws a ClassCastException here.
        CartObject.CartItemObject cartItemObject = (CartObject.CartItemObject) object;

        // Only the value 1 hides the quantity block; every other value shows it, so a reused row
        // shows it again.
        if(cartItemObject.hideQuantityOnApp == 1)
        {
            quantityHolderLinear.setVisibility(View.GONE);
        }
        else
        {
            quantityHolderLinear.setVisibility(View.VISIBLE);
        }

        if(!Utils.isNullOrEmpty(cartItemObject.catalogName))
        {
            name = cartItemObject.catalogName;
        }

        if(!Utils.isNullOrEmpty(cartItemObject.imageUrl))
        {
            imageUrl = cartItemObject.imageUrl;
        }

        if(cartItemObject.quantity != null)
        {
            quantity = cartItemObject.quantity;
        }

        if(cartItemObject.totalCatalogPrice != null)
        {
            // Stored as text and parsed back with Double.parseDouble when the price label is
            // built.
            totalPrice = String.valueOf(cartItemObject.totalCatalogPrice);
        }

        // Copied as is, including null, which later turns off the stock comparison.
        inventoryQuantity = cartItemObject.inventoryQuantity;

        // Non-empty variant names are joined with " - ", and empty ones are skipped, so "Red", ""
        // and "XL" give "Red - XL".
        if(cartItemObject.variantsList != null)
        {
            for (int i = 0; i < cartItemObject.variantsList.size(); i++)
            {
                if(!Utils.isNullOrEmpty(cartItemObject.variantsList.get(i).variantName))
                {
                    if (!Utils.isNullOrEmpty(description))
                    {
                        description += " - " + cartItemObject.variantsList.get(i).variantName;
                    }
                    else
                    {
                        description = cartItemObject.variantsList.get(i).variantName;
                    }
                }
            }
        }

        // quantity starts at 0 and is only replaced by a non-null value, so in practice only
        // inventoryQuantity can stop this check. For example, quantity 3 with inventory 2 marks
        // the item out of stock.
        if(quantity != null && inventoryQuantity != null && quantity > inventoryQuantity)
        {
            isOutOfStock = true;
        }

        if(isOutOfStock)
        {
            quantityTitleTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.red3));
            quantityTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.red3));

            // inventoryQuantity is non-null here because isOutOfStock needs it. Zero or less shows
            // the sold-out image and replaces the quantity with the translated "notAvailable"
            // text.
            if(inventoryQuantity < 1)
            {
                oldQuantityLineView.setVisibility(View.GONE);
                newQuantityTextView.setVisibility(View.GONE);

                soldOutImageView.setVisibility(View.VISIBLE);

                quantityTextView.setText(DBController2.getInstance().getTranslation("notAvailable"));
            }
            else
            {
                // When some stock remains, the old-quantity line and the new quantity are shown,
                // so 3 requested against 2 shows 2 beside the original 3.
                oldQuantityLineView.setVisibility(View.VISIBLE);
                newQuantityTextView.setVisibility(View.VISIBLE);

                soldOutImageView.setVisibility(View.GONE);

                if(inventoryQuantity != null)
                {
                    newQuantityTextView.setText(String.valueOf(inventoryQuantity));
                }
                else
                {
                    newQuantityTextView.setVisibility(View.GONE);
                }

                if(quantity != null)
                {
                    quantityTextView.setText(String.valueOf(quantity));
                }
                else
                {
                    quantityTextView.setText("-");
                }
            }
        }
        else
        {
            // Every out-of-stock view and the red colour are reset, because a recycled row may
            // have shown an out-of-stock item before.
            oldQuantityLineView.setVisibility(View.GONE);
            newQuantityTextView.setVisibility(View.GONE);

            soldOutImageView.setVisibility(View.GONE);

            quantityTitleTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.black));
            quantityTextView.setTextColor(quantityTitleTextView.getContext().getResources().getColor(R.color.black));

            if(quantity != null)
            {
                quantityTextView.setText(String.valueOf(quantity));
            }
            else
            {
                quantityTextView.setText("-");
            }
        }

        // Called even when imageUrl is empty; the progress bar is handed to the loader with the
        // target view.
        Utils.loadImageWithCache(logoImageView.getContext(), imageUrl, logoImageView, progressBar);

        if(!Utils.isNullOrEmpty(name))
        {
            productNameTextView.setText(name);
        }
        else
        {
            productNameTextView.setText("-");
        }

        if(!Utils.isNullOrEmpty(totalPrice))
        {
            // For example, a totalCatalogPrice of 12.5 becomes "12.5", is parsed, rounded by
            // roundTwoDecimals, and gets a space and the admin cart currency code appended.
            String fullPrice = Utils.roundTwoDecimals(Double.parseDouble(totalPrice)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode();
            priceTextView.setText(fullPrice);

            // The flip animation runs on the quantity text, and only when a price is present.
            AnimationsUtils.flipViewAnimation(quantityTextView);
        }
        else
        {
            priceTextView.setText("-");
        }

        // The description text and its title are shown together only when at least one variant
        // name was found.
        if(!Utils.isNullOrEmpty(description))
        {
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTitleTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }
        else
        {
            descriptionTextView.setVisibility(View.GONE);
            descriptionTitleTextView.setVisibility(View.GONE);
        }

        // Swipe setup comes after the content so the manager binds the row at its current adapter
        // position.
        handleSwipe();

        // A row left GONE or INVISIBLE is brought back with a slide-in animation; a visible row is
        // not animated again.
        if (itemView.getVisibility() == View.GONE || itemView.getVisibility() == View.INVISIBLE)
        {
            AnimationsUtils.slideInFromLeftAnimation(itemView);
        }
    }

    /**
     * Runs on each bind, enabling left swipe in PullOut mode every time, while the open listener
     * is added only once.
     */
    private void handleSwipe()
    {
        swipeRevealLayout.setLeftSwipeEnabled(true);

        swipeRevealLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

        if (!isSwipeListenerAdded)
        {
        isSwipeListenerAdded = true;
        swipeRevealLayout.addSwipeListener(new SimpleSwipeListener() {

            @Override
            public void onOpen(SwipeLayout layout)
            {
                // On open, the trash icon inside the swipe layout plays a 500 ms Tada animation
                // after a 100 ms delay.
                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .delay(100)
                        .playOn(layout.findViewById(R.id.img_trash));
            }

        });
        }

        // Registers this row with the shared manager under its adapter position, which it uses to
        // keep open and closed state per position.
        mItemManger.bindView(itemView, getAdapterPosition());
    }

    // endregion

    // region Listeners

    @Override
    public void onClick(View v)
    {
        // Views are told apart by id; ids other than the delete ones and the logo are ignored.
        switch (v.getId())
        {
            case R.id.ll_delete_holder:
            case R.id.img_delete:

                // Open swipe layouts are cleared from the manager and closed before the row is
                // removed, so a reused holder does not come back already open.
                mItemManger.removeShownLayouts(swipeRevealLayout);
                mItemManger.closeAllItems();
                swipeRevealLayout.close(true);

                // Captured in a final local so the animation callback reports the position from
                // the moment of the tap.
                final int position = getAdapterPosition();

                // With other products present, the row slides out and the delete is reported when
                // the animation ends; for the only product, it is reported at once.
                if(!isOnlyProduct)
                {
                    AnimationsUtils.slideOutLeftAnimationForRecycleItem(itemView, new Animator.AnimatorListener()
                    {
                        @Override
                        public void onAnimationStart(Animator animation)
                        {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            // The second argument is always 0 here, as in the no-animation branch.
                            onCartProductDeleteClicked.onDeleteCartProductClick(position, 0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation)
                        {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation)
                        {

                        }
                    });
                }
                else
                {
                    onCartProductDeleteClicked.onDeleteCartProductClick(position, 0);
                }

                break;
            case R.id.img_logo:

                // Opens the full-size image using the URL from the last setData.
                if(imageUrl != null)
                {
                    Utils.showFullImage(logoImageView, imageUrl);
                }

                break;
        }
    }

    /**
     * Toggles the swipe layout on any drag event it receives and reports the event as handled.
     */
    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        if(swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close)
        {
            swipeRevealLayout.open(true);
        }
        else
        {
            swipeRevealLayout.close(true);
        }

        return true;
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Opens a closed swipe layout and closes it in any other status; returning true consumes
        // the long press, so no click follows.
        if(swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close)
        {
            swipeRevealLayout.open(true);
        }
        else
        {
            swipeRevealLayout.close(true);
        }

        return true;
    }

    // endregion
}
