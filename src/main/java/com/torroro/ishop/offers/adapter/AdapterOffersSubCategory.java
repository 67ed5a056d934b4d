/*
 * Lists the subcategories in the static ActivityOfferSubCategory.arrSubCategories as black title
 * rows in a list view. A tap closes both the subcategory and category screens, shows the tab
 * search bar again, sets FragmentOffers' static flags for category browsing and opens a new
 * FragmentOffers through TabController under the "OFFERS" tag. Row 0 opens the parent category,
 * and every other row opens its own subcategory.
 */
package com.torroro.ishop.offers.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.offers.activity.ActivityOfferCategory;
import com.torroro.ishop.offers.activity.ActivityOfferSubCategory;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.ArrayList;
import java.util.List;

public class AdapterOffersSubCategory extends BaseAdapter {
	private Activity activity;

	public AdapterOffersSubCategory(Activity activity, List<Category> arrTemp) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ActivityOfferSubCategory.arrSubCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return ActivityOfferSubCategory.arrSubCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just the positions.
		return position;
	}

	/**
	 * Rows are recycled through convertView, with the ViewHolder kept as its tag, so the title
	 * view is looked up only when a row is first inflated. Any exception while building or binding
	 * is caught and logged with empty text, and convertView is returned as it stands.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		try {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(activity, R.layout.row_subcategory, null);

				holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			holder.tvTitle.setText(ActivityOfferSubCategory.arrSubCategories.get(position).getName());
			holder.tvTitle.setTextColor(Color.BLACK);

			// The listener is replaced on each bind, so it always captures this call's position.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View noname) {
					// The first row opens the parent category itself
					if(position==0){
						ActivityOfferSubCategory.activity.finish();
						ActivityOfferCategory.activity.finish();
						TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
						FragmentOffers.isCreated=false;
						FragmentOffers.isCategory=true;
						FragmentOffers.isHome=false;
						FragmentOffers.customerId=0;
						// Only the other branch resets nearbyPageNumber and
						// FragmentOffers.arrOffers; this one keeps them and passes catParentID
						// with the plain title.
						FragmentOffers fr = new FragmentOffers(ActivityOfferSubCategory.catParentID,ActivityOfferSubCategory.title);
						TabController.getInstance().enterNextFragment(fr, "OFFERS");
					}else{
						ActivityOfferSubCategory.activity.finish();
						ActivityOfferCategory.activity.finish();
						TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
						// Paging goes back to page 1 and FragmentOffers.arrOffers becomes a new
						// empty list before the fragment is built.
						FragmentOffers.nearbyPageNumber = 1;
						FragmentOffers.arrOffers = new ArrayList<>();
						FragmentOffers.isCreated=false;
						FragmentOffers.isCategory=true;
						FragmentOffers.isHome=false;
						FragmentOffers.customerId=0;
						// The fragment gets the subcategory id as a string and a title joined by a
						// comma, e.g. title "Food" and subcategory "Pizza" give "Food,Pizza".
						FragmentOffers fr = new FragmentOffers(String.valueOf(ActivityOfferSubCategory.arrSubCategories.get(position).getId()),ActivityOfferSubCategory.title + "," + ActivityOfferSubCategory.arrSubCategories.get(position).getName());
						TabController.getInstance().enterNextFragment(fr, "OFFERS");
					}
				}
			});
		} catch (Exception e) {
			Log.v("", "");
		}

		return convertView;
	}

	public class ViewHolder {
		private LinearLayout llHolder;
		private TextView tvTitle;
	}
}
