/*
 * Lists event categories from the static ActivityStoreEventCategory.arrCategories and paints each
 * title and see-more label in the theme colour given at construction. A tap closes both the
 * category screen and the event list screen through their static activity references, then opens a
 * new screen. The first row reopens the event list under that row's name, and any other row opens
 * the sub-category screen for the chosen category. The target screens get their data through
 * static fields as well as intent extras, and those fields are set before startActivity is called.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventCategory;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventList;
import com.torroro.ishop.home.stores.activity.ActivityStoreEventSubCategory;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.List;

public class AdapterStoreEventCategory extends BaseAdapter {
    private Activity activity;
    /**
     * Colour int applied to the title and see-more text on every bind, so a recycled row keeps the
     * theme colour.
     */
    private int THEME_COLOR;
    public AdapterStoreEventCategory(Activity activity, List<Category> catSubCategories, int THEME_COLOR) {
        this.activity = activity;
        this.THEME_COLOR = THEME_COLOR;
    }

    public int getCount() {
        return ActivityStoreEventCategory.arrCategories.size();
    }

    public Object getItem(int position) {
        return ActivityStoreEventCategory.arrCategories.get(position);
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
                convertView = inflater.inflate(R.layout.row_category, null);
                holder.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvSeeMore = (TextView) convertView.findViewById(R.id.tv_see_more);
                holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTitle.setText(ActivityStoreEventCategory.arrCategories.get(position).getName());
            holder.tvTitle.setTextColor(THEME_COLOR);
            holder.tvSeeMore.setTextColor(THEME_COLOR);
            Utils.loadImageWithCache(activity,ActivityStoreEventCategory.arrCategories.get(position).getImageUrl(),holder.ivIMGURL,holder.pBar);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 goes straight back to the event list instead of opening the
                    // sub-category screen.
                    if (position == 0) {
                        ActivityStoreEventCategory.activity.finish();
                        ActivityStoreEventList.activity.finish();
                        // The main tab holder's search bar is made visible again before the list
                        // screen is reopened.
                        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                        // Clearing isCreated and setting categoryName sets up the static state the
                        // new ActivityStoreEventList starts with. Note that "" + name turns a null
                        // name into the text "null".
                        ActivityStoreEventList.isCreated = false;
                        ActivityStoreEventList.categoryName = "" + ActivityStoreEventCategory.arrCategories.get(position).getName();
                        Intent intent = new Intent(activity, ActivityStoreEventList.class);
                        activity.startActivity(intent);
                        // Both branches use the same slide-in-from-right, slide-out-left
                        // transition.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        // Both screens are finished before the sub-category screen starts, so
                        // neither stays on the back stack under it.
                        ActivityStoreEventCategory.activity.finish();
                        ActivityStoreEventList.activity.finish();
                        Intent intent = new Intent(activity, ActivityStoreEventSubCategory.class);
                        // The id and name go along as string extras, so id 7 gives the extra "7".
                        // The name is also copied into the static
                        // ActivityStoreEventSubCategory.title.
                        intent.putExtra("catid", "" + ActivityStoreEventCategory.arrCategories.get(position).getId());
                        intent.putExtra("title", "" + ActivityStoreEventCategory.arrCategories.get(position).getName());
                        ActivityStoreEventSubCategory.title = "" + ActivityStoreEventCategory.arrCategories.get(position).getName();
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
        private TextView tvSeeMore;
        private ImageView ivIMGURL;
        private LinearLayout llHolder;
        private ProgressBar pBar;
    }
}
