/*
 * Expandable list adapter for a menu in which each group is a category and each child is one item
 * with title, description, price and image. Group rows and child counts come from the categories
 * list given to the constructor. Child text and images are read from the static
 * ActivityMenu.items, so both must hold the same categories in the same order. Tapping an item
 * opens DialogMenuDetails with its group and child positions. One ViewHolder class serves both row
 * types, and each row uses only its own fields.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.Menu.classes.ClassMenu;
import com.torroro.ishop.home.stores.activity.ActivityMenu;
import com.torroro.ishop.home.stores.dialog.DialogMenuDetails;

import java.util.ArrayList;

public class AdapterExpandableMenu extends BaseExpandableListAdapter {


    /**
     * Holds the subcategory list of whichever group getChildrenCount counted last.
     */
    ArrayList<ClassMenu.SubCategory> stores;
    Activity activity;
    int lastExpandedGroupPosition = -1;
    ExpandableListView lv;
    ArrayList<ClassMenu> categories;


    public AdapterExpandableMenu(ArrayList<ClassMenu> categories, Activity activity) {

        this.categories = categories;
        this.activity = activity;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every child; getChildView reads row content from ActivityMenu.items
        // instead.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row gets its fonts once, on inflation; a recycled row keeps those fonts and only
        // receives new text.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater vi = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = vi.inflate(R.layout.row_submenu, null);

            holder.tvSubTitle = convertView.findViewById(R.id.Title);
            holder.tvDescription = convertView.findViewById(R.id.Description);
            holder.tvPrise = convertView.findViewById(R.id.Price);
            holder.ivMenu = convertView.findViewById(R.id.ivMenu);
            holder.pb_Menu = convertView.findViewById(R.id.pBarMenu);

            holder.tvSubTitle.setTypeface(SystemController.getInstance(this.activity).getFontTypeFace("Aileron-Bold.otf"));
            holder.tvDescription.setTypeface(SystemController.getInstance(this.activity).getFontTypeFace("Aileron-Regular.otf"));
            holder.tvPrise.setTypeface(SystemController.getInstance(this.activity).getFontTypeFace("Aileron-Regular.otf"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If filling the row fails, the row is cleared so a recycled row does not keep the text it
        // showed before.
        try {
            holder.tvSubTitle.setText(ActivityMenu.items.get(groupPosition).getArrSubCat().get(childPosition).getItem_name() + "");
            holder.tvDescription.setText(ActivityMenu.items.get(groupPosition).getArrSubCat().get(childPosition).getItem_description() + "");
            // Price and currency are joined with a space, so 12 and EUR show as "12 EUR".
            holder.tvPrise.setText(ActivityMenu.items.get(groupPosition).getArrSubCat().get(childPosition).getItem_price() + " " + ActivityMenu.items.get(groupPosition).getArrSubCat().get(childPosition).getItem_currency());


            // The row's progress bar is passed to the image loader together with the image view.
            Utils.loadImageWithCache(this.activity, ActivityMenu.items.get(groupPosition).getArrSubCat().get(childPosition).getItem_image_url(), holder.ivMenu, holder.pb_Menu);

        } catch (Exception e) {
            Log.w("AdapterExpandableMenu", "Menu item not available for row", e);
            holder.tvSubTitle.setText("");
            holder.tvDescription.setText("");
            holder.tvPrise.setText("");
            holder.ivMenu.setImageDrawable(null);
        }
        // The positions are captured on each bind, so a recycled row opens the dialog for the item
        // it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogMenuDetails(activity, groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int i) {
        // Records this group's subcategories in stores as a side effect; a null subcategory list
        // throws here.
        stores = categories.get(i).getArrSubCat();
        return stores.size();
    }

    @Override
    public Object getGroup(int i) {
        return categories.get(i);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // A group row's parent is the ExpandableListView itself, which is kept in lv.
        lv = (ExpandableListView) viewGroup;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater vi = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = vi.inflate(R.layout.row_menu, null);
            holder.ivExpand = convertView.findViewById(R.id.ivExpand);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title font is set on every bind, whereas child rows set their fonts only on
        // inflation.
        holder.tvTitle.setText(categories.get(i).getMenu_name());
        holder.tvTitle.setTypeface(SystemController.getInstance(this.activity).getFontTypeFace("Aileron-Bold.otf"));
        // The collapse icon shows while the group is open, and the expand icon while it is closed.
        if (isExpanded) {
            holder.ivExpand.setBackgroundResource(R.drawable.collapse);
        } else {
            holder.ivExpand.setBackgroundResource(R.drawable.expand);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay stable only while the lists keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children cannot be selected through the list, so item taps reach only the row's own
        // click listener.
        return false;
    }


    public class ViewHolder {


        TextView tvTitle;
        TextView tvSubTitle;
        TextView tvDescription;
        TextView tvPrise;
        ImageView ivExpand;
        ProgressBar pb_Menu;
        ImageView ivMenu;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Remembers the group that was most recently expanded.
        lastExpandedGroupPosition = groupPosition;

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);

    }
}
