/*
 * Adapter for the expandable list, where each group is a BookingLookups holding a parent lookup
 * and its subs. Groups use row_booking_category and children use row_sub_booking_category. Tapping
 * a child row sends the chosen sub back to the hosting activity through setResult and finish.
 * mContext is captured when holders are created and then used while binding for image loading,
 * theme colour and the result. The group holder swaps its arrow icon as the group opens or closes.
 */
package com.torroro.ishop.newbooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.BookingLookups;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class BookingCategoriesAdapter extends ExpandableRecyclerViewAdapter<BookingCategoriesAdapter.CategoryViewHolder, BookingCategoriesAdapter.SubCategoryViewHolder> {
    private List<? extends ExpandableGroup> groups;
    /**
     * Taken from the parent ViewGroup in the holder factories; the click handler casts it to
     * Activity, so the list must sit inside an activity.
     */
    private Context mContext;

    public BookingCategoriesAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
        this.groups = groups;
    }

    @Override
    public CategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_booking_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public SubCategoryViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sub_booking_category, parent, false);
        return new SubCategoryViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(final SubCategoryViewHolder holder, int flatPosition, final ExpandableGroup group, final int childIndex) {
        holder.tvSub.setText(((BookingLookups) group).getSubs().get(childIndex).getName());
        // Holders are recycled, so the tint set for an "all" row is cleared before binding another
        // sub.
        holder.ivSubIcon.clearColorFilter();
        // The "all" row is recognised by its name matching the translation of "all", the same text
        // getCategories gives the synthetic entry.
        if (((BookingLookups) group).getSubs().get(childIndex).getName().equals(DBController2.getInstance().getTranslation("all"))){
            holder.ivSubIcon.setImageResource(R.drawable.ic_booking_all);
            holder.ivSubIcon.setColorFilter(SystemController.getInstance(mContext).COLOR_THEME);
        }else if (((BookingLookups) group).getSubs().get(childIndex).getSelectedIcon()!=null && !((BookingLookups) group).getSubs().get(childIndex).getSelectedIcon().isEmpty()){
            Utils.loadImageWithCacheAndNoPlaceHolder(mContext, ((BookingLookups) group).getSubs().get(childIndex).getSelectedIcon(), holder.ivSubIcon, null);
        }else{
            Utils.loadImageWithCacheAndNoPlaceHolder(mContext, "", holder.ivSubIcon, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Ids go back as strings. For the "all" entry the sub id is -1, and its type and
                // model ids were copied from the parent. The title joins parent and sub names with
                // ", ", such as "Cleaning, All".
                intent.putExtra("bookingSubIds", ""+((BookingLookups) group).getSubs().get(childIndex).getId());
                intent.putExtra("bookingTypeId", ""+((BookingLookups) group).getSubs().get(childIndex).getBookingTypeId());
                intent.putExtra("bookingModelId", ""+((BookingLookups) group).getSubs().get(childIndex).getBookingModelId());
                intent.putExtra("title", ((BookingLookups) group).getParent().getName()+ ", " +((BookingLookups) group).getSubs().get(childIndex).getName());
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(CategoryViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Sets the parent's name and icon, then tints the arrow with the theme colour.
        holder.tvParent.setText(((BookingLookups) group).getParent().getName());
        if (((BookingLookups) group).getParent().getSelectedIcon()!=null && !((BookingLookups) group).getParent().getSelectedIcon().isEmpty()){
            Utils.loadImageWithCacheAndNoPlaceHolder(mContext, ((BookingLookups) group).getParent().getSelectedIcon(), holder.ivParentIcon, null);
        }else {
            Utils.loadImageWithCacheAndNoPlaceHolder(mContext, "", holder.ivParentIcon, null);
        }
        List<LocationLookup> list = ((BookingLookups) group).getSubs();
        holder.ivParent.setColorFilter(SystemController.getInstance(mContext).COLOR_THEME);
        // The arrow is shown only for groups with subs; a group with null or empty subs finishes
        // the screen when tapped, through the activity's listener.
        if (list!=null && list.size()>0){
            holder.ivParent.setVisibility(View.VISIBLE);
        }else{
            holder.ivParent.setVisibility(View.GONE);
        }
    }

    public class CategoryViewHolder extends GroupViewHolder {
        @BindView(R.id.tv_parent)
        AppCompatTextView tvParent;
        @BindView(R.id.iv_parent)
        ImageView ivParent;
        @BindView(R.id.iv_parent_icon)
        ImageView ivParentIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void collapse() {
            super.collapse();
            ivParent.setImageResource(R.drawable.ic_down);
        }

        @Override
        public void expand() {
            super.expand();
            ivParent.setImageResource(R.drawable.ic_up);
        }

    }

    public class SubCategoryViewHolder extends ChildViewHolder {
        @BindView(R.id.tv_sub)
        AppCompatTextView tvSub;
        @BindView(R.id.iv_sub_icon)
        ImageView ivSubIcon;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
