/*
 * Binds the cinema list rows. The count and the items come from the static
 * FragmentCenima.arrCenimas, which AsyncGetAppCenimas fills. Each row shows a film's title, its
 * genre text and a cached poster. A tap opens ActivityCinemaDetails for that film with a slide
 * transition. The adapter keeps no copy of the list, so whoever changes FragmentCenima.arrCenimas
 * must call notifyDataSetChanged afterwards.
 */
package com.torroro.ishop.cinema.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.cinema.activity.ActivityCinemaDetails;
import com.torroro.ishop.cinema.classes.ClassCenima;
import com.torroro.ishop.cinema.fragment.FragmentCenima;

import java.util.ArrayList;

public class AdapterCenima extends BaseAdapter {

	private Activity activity;
	private String languageID;
	public static boolean isMoreClicked = false;
	String attendees;

	public AdapterCenima(Activity activity, ArrayList<ClassCenima> cenimas) {
		this.activity = activity;
		this.languageID = SystemController.getInstance(activity)
				.getLanguageID();
		attendees = DBController2.getInstance().getTranslation("goingPeople");
	}

	public int getCount() {

		return FragmentCenima.arrCenimas.size();
	}

	public Object getItem(int position) {

		return FragmentCenima.arrCenimas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		try {

			ViewHolder holder;
			// Rows are recycled. A new row is inflated once, its views are looked up, its colours
			// and fonts are set, and the holder is stored as the row's tag. A reused convertView
			// only gets its text and image rebound below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = activity.getLayoutInflater().inflate(
						R.layout.row_cenima, null);
				holder.ivIMGURL = (ImageView) convertView
						.findViewById(R.id.ivIMGURL);
				holder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				holder.tvGenre = (TextView) convertView
						.findViewById(R.id.tvGenre);
				holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
				
				holder.tvTitle.setTextColor(Color.WHITE);
				holder.tvGenre.setTextColor(Color.WHITE);
				holder.tvTitle.setTypeface(SystemController.getInstance(
						activity).getFontTypeFace("Aileron-Bold.otf"));
				holder.tvGenre.setTypeface(SystemController.getInstance(
						activity).getFontTypeFace("Aileron-Regular.otf"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Setting All Values in Listview
			holder.tvTitle.setText(FragmentCenima.arrCenimas.get(position)
					.getTitle());
			holder.tvGenre.setText(FragmentCenima.arrCenimas.get(position)
					.getStrGenre());
			// The row's ProgressBar is passed to the shared cached loader together with the image
			// view and this item's image URL.
			Utils.loadImageWithCache(holder.ivIMGURL.getContext(),
					FragmentCenima.arrCenimas.get(position).getImageUrl(),
					holder.ivIMGURL, holder.pBar);

			// A new listener is set on every bind so that it captures the current position. The
			// film is read again from the static list when the row is tapped.
			convertView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
					Intent intent = new Intent(activity,
							ActivityCinemaDetails.class);
					
					// The film id travels as the eventid extra. The title is passed through the
					// static ActivityCinemaDetails.title, which is assigned before startActivity;
					// the leading empty string turns a null title into the text null.
					intent.putExtra("eventid", FragmentCenima.arrCenimas.get(position).getId());
					ActivityCinemaDetails.title = "" + FragmentCenima.arrCenimas.get(position).getTitle();
					
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
					SystemController.getInstance(activity)
							.hideKeyboard(activity);
				}
			});

		} catch (Exception e) {
			Log.v("", "");
		}
		return convertView;
	}

	/**
	 * Caches one row's child views in the row's tag, so a recycled row needs no findViewById
	 * calls.
	 */
	public class ViewHolder {

		private TextView tvTitle;
		private TextView tvGenre;
		private ImageView ivIMGURL;
		private ProgressBar pBar;
	}

}
