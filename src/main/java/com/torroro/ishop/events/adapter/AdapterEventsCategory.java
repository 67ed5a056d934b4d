/*
 * Lists event categories, each with an image, a title and a "see more" label tinted with the theme
 * color given to the constructor. Rows are read from the static
 * ActivityEventCategory.arrCategories. Tapping the first row closes the category screen and opens
 * FragmentEvents in category mode. Tapping any other row opens ActivityEventSubCategory for that
 * category.
 */
package com.torroro.ishop.events.adapter;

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
import com.torroro.ishop.events.activity.ActivityEventCategory;
import com.torroro.ishop.events.activity.ActivityEventSubCategory;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.List;

public class AdapterEventsCategory extends BaseAdapter {
	private Activity activity;
	private int THEME_COLOR;

	public AdapterEventsCategory(Activity activity, List<Category> arrCategories, int THEME_COLOR) {
		this.activity = activity;
		this.THEME_COLOR = THEME_COLOR;
	}

	@Override
	public int getCount() {
		return ActivityEventCategory.arrCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return ActivityEventCategory.arrCategories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder=new ViewHolder();
		try {
				// A row is inflated on every call and the passed convertView is overwritten, so
				// scrolling creates new views instead of reusing old ones.
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(R.layout.row_category, null);
				mViewHolder.ivIMGURL=(ImageView)convertView.findViewById(R.id.ivIMGURL);
				mViewHolder.tvTitle=(TextView)convertView.findViewById(R.id.tvTitle);
				mViewHolder.tvSeeMore=(TextView)convertView.findViewById(R.id.tv_see_more);
				mViewHolder.pBar=(ProgressBar)convertView.findViewById(R.id.pBar);

			mViewHolder.tvTitle.setText(ActivityEventCategory.arrCategories.get(position).getName());
			mViewHolder.tvTitle.setTextColor(THEME_COLOR);
			mViewHolder.tvSeeMore.setTextColor(THEME_COLOR);
			Utils.loadImageWithCache(activity,
					ActivityEventCategory.arrCategories.get(position).getImageUrl(),
					mViewHolder.ivIMGURL,
					mViewHolder.pBar);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Position 0 shows the events for that category by name instead of opening its
					// subcategories.
					if(position==0)
					{
						// Goes through the static ActivityEventCategory.activity, which must still
						// point to a live screen when the row is tapped.
						ActivityEventCategory.activity.finish();
						TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
						FragmentEvents.isCreated=false;
						FragmentEvents.isCategory=true;
						// These static fields are set before the fragment is created and pushed;
						// no arguments bundle is attached in this branch.
						FragmentEvents.categoryName=""+ActivityEventCategory.arrCategories.get(position).getName();

						//goto fragment
						FragmentEvents fragmentEvents= new FragmentEvents();
						TabController.getInstance().enterNextFragment(fragmentEvents,"HOME");
					}
					else
					{
						Intent intent = new Intent(activity,ActivityEventSubCategory.class);
						intent.putExtra("catid", ""+ActivityEventCategory.arrCategories.get(position).getId());
						intent.putExtra("title", ""+ActivityEventCategory.arrCategories.get(position).getName());
						// The name goes into both the intent extra and a static field of
						// ActivityEventSubCategory, each turned into a string by prefixing "".
						ActivityEventSubCategory.title = ""+ActivityEventCategory.arrCategories.get(position).getName();
						activity.startActivity(intent);
						// The new screen slides in from the right while this one slides out to the
						// left.
						activity.overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);

					}
				}
			});
			
			
		} catch (Exception e) {
			Log.v("", "");
		}
		return convertView;
	}

	public class ViewHolder {
		private ImageView ivIMGURL;
		private TextView tvTitle,tvSeeMore;
		private LinearLayout llHolder;
		private ProgressBar pBar;

	}

}
