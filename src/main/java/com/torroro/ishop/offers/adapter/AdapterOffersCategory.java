/*
 * Fills ListView rows for the categories in the static ActivityOfferCategory.arrCategories, each
 * with a name and a "see more" label in the theme color passed in, plus a cached image; the list
 * given to the constructor is not stored. A tap on the first row closes the category screen and
 * opens the offers fragment filtered by that category, setting FragmentOffers static fields before
 * the fragment is created. A tap on any other row opens ActivityOfferSubCategory for that category
 * with a slide transition.
 */
package com.torroro.ishop.offers.adapter;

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
import pelveto.fragmentTabs.controller.TabController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.activity.ActivityOfferCategory;
import com.torroro.ishop.offers.activity.ActivityOfferSubCategory;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.List;

public class AdapterOffersCategory extends BaseAdapter {
    private Activity activity;
    /**
     * Color applied to the title and the "see more" text of every row on each bind.
     */
    private int THEME_COLOR=0;

    public class ViewHolder {
        private ImageView ivIMGURL;
        private TextView tvTitle;
        private TextView tvSeeMore;
        private LinearLayout llHolder;
        private ProgressBar pBar;
    }

    public AdapterOffersCategory(Activity activity, List<Category> mList,int color) {
        super();
        this.activity = activity;
        this.THEME_COLOR = color;
    }

    public int getCount() {

        return ActivityOfferCategory.arrCategories.size();
    }


    public Object getItem(int position) {

        return ActivityOfferCategory.arrCategories.get(position);
    }


    public long getItemId(int position) {

        return position;
    }


    /**
     * position is final so that the click listener created here can use it; the listener is
     * replaced on each bind, so a reused view acts on its latest position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        try {
            // A new view is inflated against parent without being attached, and its holder is
            // saved as the tag; a reused view yields the holder stored earlier.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.row_category, parent, false);
                holder.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvSeeMore = (TextView) convertView.findViewById(R.id.tv_see_more);

                holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            holder.tvTitle.setText(ActivityOfferCategory.arrCategories.get(position).getName());
            holder.tvTitle.setTextColor(THEME_COLOR);
            holder.tvSeeMore.setTextColor(THEME_COLOR);
            Utils.loadImageWithCache(activity, ActivityOfferCategory.arrCategories.get(position).getImageUrl(), holder.ivIMGURL, holder.pBar);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        ActivityOfferCategory.activity.finish();
                        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                        FragmentOffers.isCreated = false;
                        FragmentOffers.isCategory = true;
                        // Appending "" yields a String even when the name is null, in which case
                        // categoryName becomes "null".
                        FragmentOffers.categoryName = ActivityOfferCategory.arrCategories.get(position).getName() + "";
                        FragmentOffers.isHome = false;
                        FragmentOffers.customerId = 0;
                        FragmentOffers fragment = new FragmentOffers();
                        TabController.getInstance().enterNextFragment(fragment, "OFFERS");
                    } else {
                        Intent intent = new Intent(activity, ActivityOfferSubCategory.class);
                        // Ids are sent as text, so an id of 14 arrives as the extra "14"; the
                        // title is both put in the intent and written to the static
                        // ActivityOfferSubCategory.title.
                        intent.putExtra("catid", "" + ActivityOfferCategory.arrCategories.get(position).getId());
                        intent.putExtra("title", "" + ActivityOfferCategory.arrCategories.get(position).getName());
                        ActivityOfferSubCategory.title = ActivityOfferCategory.arrCategories.get(position).getName() + "";
                        activity.startActivity(intent);
                        // Called right after startActivity so that the slide-in and slide-out
                        // animations replace the default transition for this launch.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }

                }
            });


        } catch (Exception e) {
            // Exceptions during binding are swallowed after an empty log entry, and convertView is
            // returned as it is.
            Log.v("", "");
        }

        return convertView;
    }
}
