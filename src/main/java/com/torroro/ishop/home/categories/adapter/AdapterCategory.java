/*
 * Supplies the rows of a list of parent categories, reading them from the static
 * ActivityCategory.arrParentCategories; the constructor keeps only the activity and the theme
 * colour. Each row shows the category name and a "see more" label in the theme colour, plus an
 * image loaded through the cache with its progress bar. Tapping a row opens ActivitySubCategory
 * for that category. The static list must be filled before the list asks for rows, and any change
 * to it shows on the next binding pass.
 */
package com.torroro.ishop.home.categories.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.List;

public class AdapterCategory extends BaseAdapter {

    private Activity activity;
    /**
     * Colour int applied to the title and "see more" text of every row, fixed for the adapter's
     * lifetime.
     */
    private int THEME_COLOR;

    public AdapterCategory(Activity activity, List<Category> aPackages, int THEME_COLOR) {
        this.activity = activity;
        this.THEME_COLOR = THEME_COLOR;
    }

    @Override
    public int getCount() {
        // Count and items come from the same shared static list, so they always match what
        // ActivityCategory last stored there.
        return ActivityCategory.arrParentCategories.size();
    }

    @Override
    public Category getItem(int position) {
        return ActivityCategory.arrParentCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; the category's own id is read in the click handler
        // instead.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        try {

            final ViewHolder holder;
            // A row is inflated only when there is no recycled view, and its child views are
            // cached in a ViewHolder tag; the font is set only here because it is the same for
            // every row.
            if (convertView == null) {

                holder = new ViewHolder();

                LayoutInflater inflater = LayoutInflater.from(activity);
                // Passing the parent with attach set to false gives the row its layout params
                // without adding it; the list adds the row itself.
                convertView = inflater.inflate(R.layout.row_category, parent, false);
                holder.ivIMGURL =(ImageView) convertView.findViewById(R.id.ivIMGURL);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.tvSeeMore = (TextView) convertView.findViewById(R.id.tv_see_more);
                holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);

                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            holder.tvTitle.setText(ActivityCategory.arrParentCategories.get(position).getName());
            holder.tvTitle.setTextColor(THEME_COLOR);
            holder.tvSeeMore.setTextColor(THEME_COLOR);

            String imageURL=getItem(position).getImageUrl();

            // A null or empty URL is replaced by an empty string, so the loader is called on every
            // bind with a non-null URL and the same view and progress bar.
            if (!Utils.isNullOrEmpty(imageURL))
                Utils.loadImageWithCache(holder.ivIMGURL.getContext(), imageURL, holder.ivIMGURL, holder.pBar);
            else
                Utils.loadImageWithCache(holder.ivIMGURL.getContext(), "",holder.ivIMGURL, holder.pBar);

            // The listener is set again on each bind, so a recycled row opens the category at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(activity, ActivitySubCategory.class);
                    // The id goes in the "catid" extra; the name goes in the "title" extra and
                    // also in the static ActivitySubCategory.title, and appending "" turns a null
                    // name into the text "null".
                    i.putExtra("catid", getItem(position).getId());
                    i.putExtra("title", getItem(position).getName()+"");
                    ActivitySubCategory.title = getItem(position).getName() + "";

                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    // The tab holder flag is set after the subcategory screen has been started.
                    TabActivityMainHolder.setIsFromCategory(true);

                }
            });
        } catch (Exception e) {
            Log.v("", "");
        }
        return convertView;

    }

    /**
     * Child views of one row, kept as that row's tag.
     */
    public class ViewHolder {
        private ImageView ivIMGURL;
        private TextView tvTitle;
        private TextView tvSeeMore;
        private ProgressBar pBar;
    }

}
