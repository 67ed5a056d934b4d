/*
 * Shows parent categories of store offers in a ListView, reading rows from the static
 * FragmentStoresOffersCategory.arrParentCategories. Each call to getView inflates row_category and
 * fills it with the category name, image and splitter colour. The title and the "see more" label
 * are coloured with the theme colour given to the constructor. Tapping the first row shows the
 * search bar and opens the full FragmentStoresOffers. Any other row opens
 * FragmentStoresOffersSubCategory for that category's id. Both branches first reset the target
 * fragment's static isCreated flag to false, then push the fragment through TabController under
 * the "STORES" tab.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffers;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffersCategory;
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffersSubCategory;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.List;

public class AdapterStoresOffersCategory extends BaseAdapter {

    private Activity activity;
    /**
     * Colour chosen by the caller, applied to both the title and the "see more" text of every row.
     */
    private int THEME_COLOR;

    public AdapterStoresOffersCategory(Activity activity, List<Category> movies, int theme_color) {
        this.activity = activity;
        THEME_COLOR = theme_color;
    }

    @Override
    public int getCount() {
        // Count and items come from the static list, so rows added there appear after the list
        // view refreshes.
        return FragmentStoresOffersCategory.arrParentCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return FragmentStoresOffersCategory.arrParentCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        private ImageView ivIMGURL;
        private TextView tvTitle;
        private TextView tvSeeMore;
        private LinearLayout llHolder;
        private LinearLayout llSplitter;
        private ProgressBar pBar;
    }

    /**
     * A new row is inflated on every call; exceptions while binding are caught, so a failing row
     * is returned partly filled.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = new ViewHolder();
        try {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_category, null);
            vh.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.tvSeeMore = (TextView) convertView.findViewById(R.id.tv_see_more);
            vh.llSplitter = (LinearLayout) convertView.findViewById(R.id.llSplitter);
            vh.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);

            // The splitter colour comes from SystemController, so all category rows share one
            // divider colour.
            vh.llSplitter.setBackgroundColor(SystemController.getInstance(activity).COLOR_SPLITTER);

            vh.tvTitle.setText(FragmentStoresOffersCategory.arrParentCategories.get(position).getName());
            vh.tvTitle.setTextColor(THEME_COLOR);
            vh.tvSeeMore.setTextColor(THEME_COLOR);

            Utils.loadImageWithCache(activity, FragmentStoresOffersCategory.arrParentCategories.get(position).getImageUrl(), vh.ivIMGURL, vh.pBar);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Position 0 is treated as the "all offers" entry, so the first element of
                    // arrParentCategories is not opened as a subcategory.
                    if (position == 0) {
                        // first row opens all offers
                        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                        FragmentStoresOffers.isCreated = false;
                        FragmentStoresOffers offers = new FragmentStoresOffers();
                        TabController.getInstance().enterNextFragment(offers, "STORES");
                    } else {
                        FragmentStoresOffersSubCategory.isCreated = false;
                        // The category id is turned into a String with + "" and becomes the
                        // subcategory screen's constructor argument.
                        FragmentStoresOffersSubCategory offers = new FragmentStoresOffersSubCategory(FragmentStoresOffersCategory.arrParentCategories.get(position).getId() + "");
                        TabController.getInstance().enterNextFragment(offers, "STORES");
                    }

                }
            });




        } catch (Exception ex) {
            Log.v("", "");
        }
        return convertView;
    }

}
