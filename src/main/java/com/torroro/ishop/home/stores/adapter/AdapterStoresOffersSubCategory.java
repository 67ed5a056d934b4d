/*
 * Shows the subcategories of one offers category in a ListView, reading rows from the static
 * FragmentStoresOffersSubCategory.arrSubCategories. Each call to getView inflates row_subcategory
 * with a black title, the category image and the shared splitter colour. Every tap shows the
 * search bar and sets FragmentStoresOffers.isCreated to false and isCategory to true. It then
 * pushes a new FragmentStoresOffers under the "STORES" tab. The first row passes the parent
 * category id, while other rows pass their own id. For those other rows, the page counter and
 * offers list are reset first.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.torroro.ishop.home.stores.fragment.FragmentStoresOffersSubCategory;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.classes.ClassOffers;

import java.util.ArrayList;
import java.util.List;

public class AdapterStoresOffersSubCategory extends BaseAdapter {

    private Activity activity;

    public AdapterStoresOffersSubCategory(Activity activity, List<Category> movies) {
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // The count follows the static list directly, so it reflects whatever that list holds when
        // the list view asks.
        return FragmentStoresOffersSubCategory.arrSubCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return FragmentStoresOffersSubCategory.arrSubCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class ViewHolder {
        private ImageView ivIMGURL;
        private TextView tvTitle;
        private LinearLayout llHolder;
        private LinearLayout llSplitter;
        private ProgressBar pBar;
    }

    /**
     * The row view is inflated fresh each call; binding errors are caught and the view built so
     * far is returned.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = new ViewHolder();
        try {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_subcategory, null);
            vh.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.llSplitter = (LinearLayout) convertView.findViewById(R.id.llSplitter);
            vh.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);

            vh.llSplitter.setBackgroundColor(SystemController.getInstance(activity).COLOR_SPLITTER);

            vh.tvTitle.setText(FragmentStoresOffersSubCategory.arrSubCategories.get(position).getName());
            vh.tvTitle.setTextColor(Color.BLACK);

            Utils.loadImageWithCache(activity, FragmentStoresOffersSubCategory.arrSubCategories.get(position).getImageUrl(), vh.ivIMGURL, vh.pBar);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Position 0 stands for the whole parent category, so its offers screen gets
                    // catParentID rather than a row id.
                    if (position == 0) {
                        // first row opens all offers of the parent category
                        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                        FragmentStoresOffers.isCreated = false;
                        FragmentStoresOffers.isCategory = true;

                        FragmentStoresOffers offers = new FragmentStoresOffers(FragmentStoresOffersSubCategory.catParentID);
                        TabController.getInstance().enterNextFragment(offers, "STORES");
                    } else {
                        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                        // The page number is reset to 1 and arrOffers is replaced by a new empty
                        // list, so the opened screen does not show offers left from an earlier
                        // category. AdapterStoreOffers reads this static field on every call, so
                        // it sees the new empty list.
                        FragmentStoresOffers.nearbyPageNumber = 1;
                        FragmentStoresOffers.arrOffers = new ArrayList<ClassOffers>();

                        // The subcategory id is converted to a String with + "" and passed to the
                        // offers screen's constructor.
                        FragmentStoresOffers offers = new FragmentStoresOffers(FragmentStoresOffersSubCategory.arrSubCategories.get(position).getId() + "");
                        FragmentStoresOffers.isCreated = false;
                        FragmentStoresOffers.isCategory = true;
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
