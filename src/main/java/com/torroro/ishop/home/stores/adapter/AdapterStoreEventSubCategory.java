/*
 * Lists the sub-categories of the chosen event category from the static
 * ActivityStoreEventSubCategory.arrSubCategories, each row showing only a bold title. A tap
 * finishes the sub-category, category and event list screens, writes the filter into static fields
 * of ActivityStoreEventList and starts a new list screen. The first row filters by the parent
 * category and pops the HOME tab stack, while any other row filters by its own id.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventCategory;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventSubCategory;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.List;

public class AdapterStoreEventSubCategory extends BaseAdapter {
    private Activity activity;

    public AdapterStoreEventSubCategory(Activity activity, List<Category> catSubCategories) {
        this.activity = activity;
    }

    public int getCount() {
        return ActivityStoreEventSubCategory.arrSubCategories.size();
    }

    public Object getItem(int position) {
        return ActivityStoreEventSubCategory.arrSubCategories.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.row_subcategory, null);
                // Setting the tag before the holder's field is filled does no harm, because the
                // tag holds the same object that is filled next.
                convertView.setTag(holder);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(ActivityStoreEventSubCategory.arrSubCategories.get(position).getName());


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 builds its filter from catParentID instead of a sub-category id.
                    if (position == 0) {
                        ActivityStoreEventSubCategory.activity.finish();
                        ActivityStoreEventCategory.activity.finish();
                        ActivityStoreEventList.activity.finish();
                        try {
                            // Pops the top entry of the HOME stack in the tab holder. Any
                            // exception here, such as a missing HOME entry, is logged and
                            // navigation carries on.
                            TabActivityMainHolder.mStacks.get("HOME").pop();
                        }catch (Exception e){
                            Log.v("AsapterSubCRach","");
                        }
                        ActivityStoreEventList.llSearchBar.setVisibility(View.VISIBLE);
                        ActivityStoreEventList.isCreated = false;
                        // Only this branch clears isCreated and sets isCategory, and the other
                        // branch leaves both flags as they were.
                        ActivityStoreEventList.isCategory = true;
                        // The filter is a query fragment, so a catParentID of " 12 " gives
                        // "&categoryId=12" after trim.
                        ActivityStoreEventList.catgoryID = "&categoryId=" + ActivityStoreEventSubCategory.catParentID.trim();
                        // categoryName joins the parent title and this row's name with a comma,
                        // for example "Music,All".
                        ActivityStoreEventList.categoryName = ActivityStoreEventSubCategory.title + "," + ActivityStoreEventSubCategory.arrSubCategories.get(position).getName();
                        Intent intent = new Intent(activity, ActivityStoreEventList.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        ActivityStoreEventSubCategory.activity.finish();
                        ActivityStoreEventCategory.activity.finish();
                        ActivityStoreEventList.activity.finish();
                        // This branch also shows the event list's own search bar, but it does not
                        // pop the HOME stack.
                        ActivityStoreEventList.llSearchBar.setVisibility(View.VISIBLE);
                        // Here the tapped sub-category's id is used without trimming, so id 34
                        // gives "&categoryId=34".
                        ActivityStoreEventList.catgoryID = "&categoryId=" + ActivityStoreEventSubCategory.arrSubCategories.get(position).getId();
                        ActivityStoreEventList.categoryName = ActivityStoreEventSubCategory.title + "," + ActivityStoreEventSubCategory.arrSubCategories.get(position).getName();
                        Intent intent = new Intent(activity, ActivityStoreEventList.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                }
            });

        } catch (Exception e) {
            Log.v("", "");
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tvTitle;
        private LinearLayout llHolder;
    }
}
