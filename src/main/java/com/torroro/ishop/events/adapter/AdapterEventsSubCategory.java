/*
 * Lists the sub-categories held in the static ActivityEventSubCategory.arrSubCategories and turns
 * a tap into a new FragmentEvents pushed on the HOME tab. A tap closes both the sub-category and
 * the category activities and shows the main search bar. The first row filters by the parent
 * category id and every other row by its own id. The selection reaches the fragment through
 * FragmentEvents' static fields, which are set before the fragment is created.
 */
package com.torroro.ishop.events.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;

import com.torroro.ishop.R;
import com.torroro.ishop.events.activity.ActivityEventCategory;
import com.torroro.ishop.events.activity.ActivityEventSubCategory;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.ArrayList;
import java.util.List;

public class AdapterEventsSubCategory extends BaseAdapter {

	private Activity activity;

	public AdapterEventsSubCategory(Activity activity, List<Category> arrSubCats) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ActivityEventSubCategory.arrSubCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return ActivityEventSubCategory.arrSubCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever rows are inserted or removed.
		return position;
	}

	public class ViewHolder {
		private LinearLayout llHolder;
		private TextView tvTitle;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, convertView is not reused, and the holder is not
		// attached to the view.
		ViewHolder holder = new ViewHolder();
		try {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_subcategory, null);

			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			holder.tvTitle.setText(ActivityEventSubCategory.arrSubCategories
					.get(position).getName());
			// Opaque black in ARGB.
			holder.tvTitle.setTextColor(0xFF000000);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Row 0 is the generic entry. It keeps the parent category id and leaves
					// FragmentEvents' page number and event list untouched, while the other rows
					// reset them to page 1 and an empty list.
					if (position == 0) {

						// Here is we select generic category
						ActivityEventSubCategory.activity.finish();
						ActivityEventCategory.activity.finish();
						TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);

						FragmentEvents.isCreated = false;
						FragmentEvents.isCategory = true;
						// The second argument joins the category title and the row's name with a
						// comma, so "Music" and "Jazz" give "Music,Jazz".
						FragmentEvents frag_events = new FragmentEvents(ActivityEventSubCategory.catParentID, ActivityEventSubCategory.title+","+ActivityEventSubCategory.arrSubCategories.get(position).getName());
						TabController.getInstance().enterNextFragment(frag_events, "HOME");
					} else {
						ActivityEventSubCategory.activity.finish();
						ActivityEventCategory.activity.finish();
						TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);

						FragmentEvents.pageNumber = 1;
						FragmentEvents.arrEvents = new ArrayList<>();
						FragmentEvents.isCreated = false;
						FragmentEvents.isCategory = true;
						FragmentEvents frag_events = new FragmentEvents(String.valueOf(ActivityEventSubCategory.arrSubCategories
								.get(position).getId()), ActivityEventSubCategory.title+","+ActivityEventSubCategory.arrSubCategories.get(position).getName());

						TabController.getInstance().enterNextFragment(frag_events, "HOME");
					}
				}
			});
		} catch (Exception e) {
			// Any failure is swallowed, and whatever convertView then holds is returned, which can
			// be the caller's view or null.
			Log.v("", "");
		}
		return convertView;
	}
}
