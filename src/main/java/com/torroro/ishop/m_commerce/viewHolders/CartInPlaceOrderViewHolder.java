/*
 * Shows one cart's customer name, delivery charge and subtotal in a row whose delivery details
 * expand or collapse with an animation. setData copies the cart values into holder fields and
 * formats them with the admin currency code. It then calls changeExpandingStatus, which reads
 * deliveryTotal and isViewExpanded, so those fields must be set first. A tap notifies the
 * listener, flips the expanded flag and runs the same animation path again.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.CartObject;

public class CartInPlaceOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private String name = "", deliveryPrice = "", subTotalPrice = "";
    private TextView shopNameTextView, deliveryPriceTextView, subTotalTextView;
    private LinearLayout expandedViewsHolderLinear;
    /**
     * Holder copy of the cart's isExpanded flag; onClick flips only this copy, so the next setData
     * restores whatever the CartObject holds.
     */
    private boolean isViewExpanded = false;
    private ImageView showDetailsImageView;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private Object productObject;
    private int THEME_COLOR;
    private double deliveryTotal;

    public CartInPlaceOrderViewHolder(View itemView, final OnItemClickListener onItemClickListener, OnLoadMoreListener onLoadMoreListener, int THEME_COLOR) {
        super(itemView);
        this.onItemClickListener = onItemClickListener;
        this.onLoadMoreListener = onLoadMoreListener;
        this.THEME_COLOR = THEME_COLOR;
        init(itemView);
        setListeners();
        setDynamicColors();
        setDynamicSentences();
    }

    private void init(View itemView) {
        expandedViewsHolderLinear = itemView.findViewById(R.id.ll_expanded_views_holder);
        shopNameTextView = itemView.findViewById(R.id.tv_shop_name);
        deliveryPriceTextView = itemView.findViewById(R.id.tv_delivery);
        subTotalTextView = itemView.findViewById(R.id.tv_sub_total);
        showDetailsImageView = itemView.findViewById(R.id.img_show_details);
    }

    private void setListeners() {
        itemView.setOnClickListener(this);
    }

    public void setData(Object data) {
        this.productObject = data;
        name = "";
        deliveryPrice = "";
        subTotalPrice = "";
        deliveryTotal = 0;

        // The cast throws ClassCastException if the adapter passes anything other than a
        // CartObject.
        CartObject object = (CartObject) productObject;
        name = object.customerName;
        isViewExpanded = object.isExpanded;
        deliveryTotal = object.deliveryTotalCharge;
        deliveryPrice = Utils.roundTwoDecimals(deliveryTotal);
        subTotalPrice = Utils.roundTwoDecimals(object.totalStorePrice);

        if (!Utils.isNullOrEmpty(name)) {
            shopNameTextView.setText(name);
        } else
            shopNameTextView.setText("-");

        if (!Utils.isNullOrEmpty(deliveryPrice)) {
            deliveryPriceTextView.setText(deliveryPrice + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode());
        } else
            deliveryPriceTextView.setText("-");

        if (!Utils.isNullOrEmpty(subTotalPrice)) {
            // subTotalPrice is already rounded text, so it is parsed back to a double and rounded
            // again before the currency code is appended.
            subTotalTextView.setText(Utils.roundTwoDecimals(Double.parseDouble(subTotalPrice)) + " " + DBController2.getInstance().getAdminCartSetting().getCurrencyCode());
        } else
            subTotalTextView.setText("-");

        // Carts whose delivery charge is zero or negative hide both the details block and the
        // arrow, and changeExpandingStatus then does nothing for them.
        if (object.deliveryTotalCharge <= 0) {
            expandedViewsHolderLinear.setVisibility(View.GONE);
            showDetailsImageView.setVisibility(View.GONE);
        } else {
            expandedViewsHolderLinear.setVisibility(View.VISIBLE);
            showDetailsImageView.setVisibility(View.VISIBLE);
        }
        changeExpandingStatus();
    }

    public void setDynamicSentences() {

    }

    private void setDynamicColors() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Runs only when the clicked view's id is cv_holder; since the listener sits on
            // itemView, that is the row's root id. The listener is told before the flag flips.
            case R.id.cv_holder:
                onItemClickListener.onItemClick(itemView, getAdapterPosition());
                isViewExpanded = !isViewExpanded;
                changeExpandingStatus();
                break;
        }
    }

    private void changeExpandingStatus() {
        if (deliveryTotal > 0) {
            if (isViewExpanded) {
                expand(expandedViewsHolderLinear);
                // The arrow turns to 180 degrees when expanded and back to 0 when collapsed.
                showDetailsImageView.animate().rotation(180).start();
            } else {
                collapse(expandedViewsHolderLinear);
                showDetailsImageView.animate().rotation(0).start();
            }
        }
    }

    public static void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to learn the height the
        // content needs; v must already have a parent, or the cast and getWidth fail.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targtetHeight = v.getMeasuredHeight();

        // Starting from height 0 while visible lets the animation grow the view from nothing
        // instead of flashing at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly: with a 300 px target, the halfway point gives 150 px. On
                // the final frame the height becomes WRAP_CONTENT, so later content changes still
                // resize the view.
                v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // The duration is the height in pixels divided by density, which is the height in dp taken
        // as milliseconds: 300 px at density 2 runs for 150 ms.
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Starts from the last measured height, so the view needs to have been laid out before
        // collapsing.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view goes GONE instead of being set to height 0; expand
                // resets the height to 0 itself before growing it again.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // For example, 200 px at interpolatedTime 0.25 gives 200 - 50 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

}
