/*
 * Builds the rows of the subcategory list held in the static ActivitySubCategory.arrSubCategories
 * and turns a tap into a jump to the stores screen. Binding shows the name and a cached icon,
 * tints them with the primary colour, hides the image holder and gives the row a rounded
 * background with 5-pixel margins. A click finishes both category activities, sets static flags on
 * FragmentStores, and pushes a FragmentStores for the chosen category id through TabController
 * under the "STORES" tag. returnOriginalList refills the shown list from
 * originalSubCategoriesList, the same list the click handler uses to recognise the parent's first
 * row.
 */
package com.torroro.ishop.home.categories.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.fragmentTabs.controller.TabController;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.categories.activity.ActivitySubCategory;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.models.cashe.realm.Category;

import java.util.ArrayList;
import java.util.List;

public class AdapterSubCategory extends BaseAdapter {

    private Activity activity;

    public AdapterSubCategory(Activity activity, List<Category> aPackages) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Count and items come from the shared static list, which returnOriginalList or a search
        // may replace between passes.
        return ActivitySubCategory.arrSubCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return ActivitySubCategory.arrSubCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        try {

            final ViewHolder holder;
            // Each row is inflated only once; its child views are cached in a ViewHolder set as
            // the row's tag, and the bold font is applied at that point only.
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = activity.getLayoutInflater().inflate(R.layout.row_subcategory, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                holder.nextImageView = (ImageView) convertView.findViewById(R.id.ivExpand);
                holder.subCategoryIcon = (ImageView) convertView.findViewById(R.id.sub_category_icon);
                holder.loadingProgressBar = (ProgressBar) convertView.findViewById(R.id.pb_loading_image);

                holder.mainHolderRelative = (RelativeLayout) convertView.findViewById(R.id.rl_main_holder);
                holder.imageHolderRelative = (RelativeLayout) convertView.findViewById(R.id.rl_image_holder);

                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            // As in the parent adapter, a null or empty URL becomes an empty string, so the loader
            // is called with the same icon and progress bar either way.
            String imgUrl = ActivitySubCategory.arrSubCategories.get(position).getImageUrl();

            if (!Utils.isNullOrEmpty(imgUrl))
                Utils.loadImageWithCache(holder.subCategoryIcon.getContext(),imgUrl,holder.subCategoryIcon,holder.loadingProgressBar);
            else
                Utils.loadImageWithCache(holder.subCategoryIcon.getContext(), "",holder.subCategoryIcon,holder.loadingProgressBar);

            holder.tvTitle.setText(ActivitySubCategory.arrSubCategories.get(position).getName());
            // The title and arrow are tinted and the icon gets the primary colour as its
            // background on each bind, so recycled rows never keep another colour.
            Utils.setTintPrimaryColor(holder.tvTitle);
            Utils.setTintPrimaryColor(holder.nextImageView);
            Utils.setBackgroundPrimaryColor(holder.subCategoryIcon);

            // The listener is set again on each bind, so it captures the row's current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first stored row (the parent's "all" row) lists stores for catParentID
                    // under the plain parent title, with no subcategory name appended. A search
                    // result shown first is still its own subcategory.
                    if(ActivitySubCategory.arrSubCategories.get(position).getId() == ActivitySubCategory.originalSubCategoriesList.get(0).getId()) {

                        // Each finish has its own try, so a null or already-closed activity does
                        // not stop the later steps or the fragment switch.
                        try {

                            ActivitySubCategory.activity.finish();

                        }catch (Exception e){}

                        try {

                            ActivityCategory.activity.finish();

                        }catch (Exception e){}

                        try {

                            // The top entry of the "HOME" tab stack is popped before the stores
                            // fragment is entered; a missing stack is caught and logged.
                            TabActivityMainHolder.mStacks.get("HOME").pop();

                        }catch (Exception e){
                            Log.v("AsapterSubCRach", "");
                        }

                        // Nearby becomes the default only when none of the three store modes is
                        // set, so an offers or favourites mode chosen earlier is kept on this
                        // path.
                        if (!FragmentStores.isNearby && !FragmentStores.isHaveOffers && !FragmentStores.isFavorites)
                            FragmentStores.isNearby = true;

                        TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                        FragmentStores.isCreated = false;
                        FragmentStores.isCategory = true;

                        try{

                            // The query fragment is built from the parent id, for example
                            // catParentID 12 gives "&categoryId=12", and the title is the parent
                            // title on its own.
                            FragmentStores fragment = new FragmentStores("&categoryId=" + ActivitySubCategory.catParentID,
                                    ActivitySubCategory.title);
                            TabController.getInstance().enterNextFragment(fragment, "STORES");

                        }catch (Exception e){}
                    }
                    else {

                        // For every other row, whether the list holds two or fewer rows or more,
                        // both branches finish the activities, force isNearby on, replacing any
                        // offers or favourites mode, and do not pop the HOME stack.
                        if(ActivitySubCategory.arrSubCategories.size() <= 2) {

                            try {

                                ActivitySubCategory.activity.finish();

                            }catch (Exception e){}

                            try {

                                ActivityCategory.activity.finish();

                            }catch (Exception e){}

                            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                            FragmentStores.isCreated = false;
                            FragmentStores.isCategory = true;
                            FragmentStores.isNearby = true;

                            // The title joins the parent and row names with a comma, for example
                            // "Food" and "Pizza" give "Food,Pizza", and the row's own id goes in
                            // the query.
                            FragmentStores fragment = new FragmentStores("&categoryId=" + ActivitySubCategory.arrSubCategories.get(position).getId(),
                                    ActivitySubCategory.title + "," + ActivitySubCategory.arrSubCategories.get(position).getName());

                            TabController.getInstance().enterNextFragment(fragment, "STORES");
                        } else {

                            try {

                                ActivitySubCategory.activity.finish();

                            }catch (Exception e){}

                            try {
                                ActivityCategory.activity.finish();

                            }catch (Exception e){}

                            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
                            FragmentStores.isCreated = false;
                            FragmentStores.isCategory = true;
                            FragmentStores.isNearby = true;

                            FragmentStores fragment = new FragmentStores("&categoryId=" + ActivitySubCategory.arrSubCategories.get(position).getId(),
                                   ActivitySubCategory.title + ","  + ActivitySubCategory.arrSubCategories.get(position).getName());

                            TabController.getInstance().enterNextFragment(fragment, "STORES");

                        }
                    }

                    // This flag is set after whichever branch ran, so every tap marks the stores
                    // screen as entered from a subcategory.
                    TabActivityMainHolder.setIsFromSubCategory(true);
                }
            });

            // These layout changes run on every bind, after the listener, so recycled rows always
            // end up with the image holder hidden and the rounded background.
            holder.imageHolderRelative.setVisibility(View.GONE);
            holder.mainHolderRelative.setBackground(ContextCompat.getDrawable(holder.mainHolderRelative.getContext(), R.drawable.style_full_radius));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mainHolderRelative.getLayoutParams();
            // The margins are in pixels, 5 on each side; the changed params are set back on the
            // view so it is laid out again.
            layoutParams.setMargins(5,5,5,5);
            holder.mainHolderRelative.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.v("", "");
        }
        return convertView;
    }

    /**
     * The shown list is swapped for a new ArrayList filled with the original entries, so later
     * edits to the shown list leave originalSubCategoriesList itself unchanged;
     * notifyDataSetChanged then makes the list read the count and rows again.
     */
    public void returnOriginalList()
    {
        ActivitySubCategory.arrSubCategories = new ArrayList<>();
        ActivitySubCategory.arrSubCategories.addAll( ActivitySubCategory.originalSubCategoriesList);

        notifyDataSetChanged();
    }

    /**
     * Child views of one row, kept as that row's tag.
     */
    public class ViewHolder {
        private ImageView subCategoryIcon;
        private TextView tvTitle;
        private ImageView nextImageView;

        private LinearLayout llHolder;
        private RelativeLayout mainHolderRelative;
        private RelativeLayout imageHolderRelative;
        private ProgressBar loadingProgressBar;
    }

}
