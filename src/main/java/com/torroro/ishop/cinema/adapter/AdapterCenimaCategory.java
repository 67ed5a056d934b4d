/*
 * Binds the genre filter rows from the static ActivityCenimaCategory.arrCategories. Each row draws
 * a checked or unchecked box according to that item's selected flag. Tapping a row flips the flag
 * and redraws the list. The last row is the 3D entry that AsyncGetGenre appends, so toggling it
 * also sets FragmentCenima.is3D.
 */
package com.torroro.ishop.cinema.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.cinema.activity.ActivityCenimaCategory;
import com.torroro.ishop.cinema.classes.ClassCategory;
import com.torroro.ishop.cinema.fragment.FragmentCenima;

import java.util.ArrayList;

public class AdapterCenimaCategory extends BaseAdapter {

	private Activity activity;

	public AdapterCenimaCategory(Activity activity,
			ArrayList<ClassCategory> categories) {
		this.activity = activity;

	}

	public int getCount() {

		return ActivityCenimaCategory.arrCategories.size();
	}

	public Object getItem(int position) {

		return ActivityCenimaCategory.arrCategories.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused. The holder therefore
		// lives only for this call and is never stored as a tag.
		final ViewHolder holder = new ViewHolder();
		try {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_cenima_genre, null);

			holder.ivCB = (ImageView) convertView.findViewById(R.id.ivCB);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.ivCB.setBackgroundResource(R.drawable.checkbox);
			holder.tvTitle
					.setText(ActivityCenimaCategory.arrCategories.get(position)
							.getName());
			holder.tvTitle.setTypeface(SystemController.getInstance(activity)
					.getFontTypeFace("Aileron-Bold.otf"));

			if (ActivityCenimaCategory.arrCategories.get(position).isSelected()) {
				holder.ivCB.setBackgroundResource(R.drawable.checkbox_checked);
			} else {
				holder.ivCB.setBackgroundResource(R.drawable.checkbox);
			}
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (ActivityCenimaCategory.arrCategories.get(position)
							.isSelected()) {
						ActivityCenimaCategory.arrCategories.get(position)
								.setSelected(false);
						// The last position is the 3D pseudo-category. For example, with five
						// genres from the server plus 3D, a tap on position 5 sets or clears is3D.
						if (position == ActivityCenimaCategory.arrCategories
								.size() - 1) {
							FragmentCenima.is3D = false;
						}
					} else {
						ActivityCenimaCategory.arrCategories.get(position)
								.setSelected(true);
						if (position == ActivityCenimaCategory.arrCategories
								.size() - 1) {
							FragmentCenima.is3D = true;
						}
					}
					// Redraws every row so that each checkbox image follows its item's new
					// selected state.
					notifyDataSetChanged();
				}
			});
		} catch (Exception e) {
			Log.v("", "");
		}

		return convertView;
	}

	/**
	 * Holds the views of one row for the duration of a single bind.
	 */
	public class ViewHolder {
		private LinearLayout llHolder;
		private TextView tvTitle;
		private ImageView ivCB;
	}

}
