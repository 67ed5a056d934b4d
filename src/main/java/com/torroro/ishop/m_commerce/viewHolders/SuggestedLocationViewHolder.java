/*
 * Binds a location into a swipeable row with a "city,province" line and a "street,building" line;
 * each line is hidden when both of its parts are empty. The holder is its own listener. Tapping
 * the main area reports the row to the item-click listener, and a long press toggles the swipe
 * layout open or closed. Tapping the revealed delete area closes the swipe, slides the row out,
 * and then reports the delete view with the position taken before the animation. The item-click
 * listener can tell the two taps apart by the view it receives.
 */
package com.torroro.ishop.m_commerce.viewHolders;

import android.animation.Animator;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.interfaces.OnItemClickListener;
import pelveto.system.SystemController;
import pelveto.utils.AnimationsUtils;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.models.SuggestedLocationObject;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

public class SuggestedLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnDragListener, View.OnLongClickListener {

    private RelativeLayout mainViewHolderRelative;
    private TextView streetAddressEtcTextView;
    private TextView cityEtcTextView;
    private LinearLayout deleteHolderLinear;
    private ImageView nextImageView;
    private SwipeLayout swipeRevealLayout;

    private OnItemClickListener onItemClickListener;

    /**
     * Swipe manager passed in by the adapter. It is assigned after the listeners are registered,
     * which works because it is read only inside a click.
     */
    private SwipeItemRecyclerMangerImpl mItemManger;

    private int systemColor;

    public SuggestedLocationViewHolder(View itemView, OnItemClickListener onItemClickListener,
                                       SwipeItemRecyclerMangerImpl mItemManger) {
        super(itemView);
        itemView.setVisibility(View.VISIBLE);
        this.onItemClickListener = onItemClickListener;
        init(itemView);
        setListeners();
        setDynamicColors();
        this.mItemManger = mItemManger;
    }

    private void init(View itemView) {
        swipeRevealLayout = itemView.findViewById(R.id.swipe_layout);
        streetAddressEtcTextView = itemView.findViewById(R.id.tv_street_address_details_etc);
        cityEtcTextView = itemView.findViewById(R.id.tv_city_details_etc);
        mainViewHolderRelative = itemView.findViewById(R.id.rl_main_view_holder);
        deleteHolderLinear = itemView.findViewById(R.id.ll_delete_holder);
        nextImageView = itemView.findViewById(R.id.img_select);
    }

    private void setListeners() {
        mainViewHolderRelative.setOnClickListener(this);
        mainViewHolderRelative.setOnLongClickListener(this);
        deleteHolderLinear.setOnClickListener(this);
    }

    private void setDynamicColors() {
        systemColor = SystemController.getInstance(itemView.getContext()).COLOR_THEME;
        Utils.setTintPrimaryColor(nextImageView);
    }

    public void setData(SuggestedLocationObject location){
        // Reset on every bind so a recycled row always starts visible, whatever state an earlier
        // bind or animation left it in.
        itemView.setVisibility(View.VISIBLE);

        // city etc
        // city
        String city = "";
        // City and province are joined with a bare comma. For example, "Springfield" and "IL" give
        // "Springfield,IL"; a province alone gives "IL"; neither hides the line.
        if(!Utils.isNullOrEmpty(location.city)){
            city = location.city;
        }

        // stateProvince
        if(!Utils.isNullOrEmpty(location.stateProvince)){
            if(!Utils.isNullOrEmpty(city)){
                city = city + "," + location.stateProvince;
            }
            else{
                city = location.stateProvince;
            }
        }

        if(!Utils.isNullOrEmpty(city)){
            cityEtcTextView.setText(city);
            cityEtcTextView.setVisibility(View.VISIBLE);
        }
        else{
            cityEtcTextView.setVisibility(View.GONE);
        }

        // address etc
        // street address
        String streetAddress = "";
        // Same joining as for the city: street "Main St" with building "12" gives "Main St,12",
        // and a building number alone is shown by itself.
        if(!Utils.isNullOrEmpty(location.streetAddress)){
            streetAddress = location.streetAddress;
        }

        // buildingNumber
        if(!Utils.isNullOrEmpty(location.buildingNumber)){
            if(!Utils.isNullOrEmpty(streetAddress)){
                streetAddress = streetAddress + "," + location.buildingNumber;
            }
            else{
                streetAddress = location.buildingNumber;
            }
        }

        if(!Utils.isNullOrEmpty(streetAddress)){
            streetAddressEtcTextView.setText(streetAddress);
            streetAddressEtcTextView.setVisibility(View.VISIBLE);
        }
        else{
            streetAddressEtcTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int position;
        switch (view.getId()){
            case R.id.rl_main_view_holder:
                // A main-area tap reports the adapter position current at tap time.
                onItemClickListener.onItemClick(view, getAdapterPosition());
                break;
            case R.id.ll_delete_holder:
                // swiper layout
                mItemManger.removeShownLayouts(swipeRevealLayout);
                mItemManger.closeAllItems();
                swipeRevealLayout.close(true);
                // Captured before the slide-out starts because the end callback runs later, and it
                // must report the row that was tapped.
                position = getAdapterPosition();

                // view slide animation
                AnimationsUtils.slideOutLeftAnimationForRecycleItem(itemView, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {}

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // item click listener
                        itemView.clearAnimation();
                        // The listener receives the delete view, not the row, and only once the
                        // slide-out animation has ended.
                        onItemClickListener.onItemClick(view, position);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {}

                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                });
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press toggles the swipe. A closed layout opens with animation; any other status
        // closes it. Returning true consumes the long press so no click follows it.
        if(swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close){
            swipeRevealLayout.open(true);
        }
        else{
            swipeRevealLayout.close(true);
        }
        return true;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Applies the same toggle as a long press for each drag event delivered. Returning true
        // keeps this view receiving the rest of the drag's events.
        if(swipeRevealLayout.getOpenStatus() == SwipeLayout.Status.Close){
            swipeRevealLayout.open(true);
        }
        else{
            swipeRevealLayout.close(true);
        }
        return true;
    }
}
