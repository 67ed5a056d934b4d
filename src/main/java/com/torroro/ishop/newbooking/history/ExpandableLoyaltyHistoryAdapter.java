/*
 * Feeds an ExpandableListView with loyalty history: groups come from a list of strings and each
 * group's rows from the matching inner list of LoyaltyHistoryDataModel, so the two lists must be
 * index-aligned. getGroupView shows a bold label keyed from the group string. getChildView
 * inflates a row and hands it to setUpData, which finds the row's views, formats the entry's
 * created date into day, month and time, and fills in points, status, voucher or action name and
 * store name. setUpData stores the views it finds in adapter fields, so those fields hold
 * whichever row was bound last.
 */
package com.torroro.ishop.newbooking.history;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import com.torroro.ishop.R;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newLoyalty.models.LoyaltyHistoryDataModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExpandableLoyaltyHistoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> listDataGroup;
    /**
     * Outer index is the group position and inner index the child position; getChildrenCount and
     * getChild read it directly, so it needs an entry for every group in listDataGroup.
     */
    public List<List<LoyaltyHistoryDataModel>> listDataChild;
    /**
     * Scratch references reassigned on each setUpData call; they point at the most recently bound
     * row, not at any particular position.
     */
    GlobalTextView tvMonthName, tvDayOfMonth, tvDayName, tvActionName, tvTime, tvPoints, tvBinding;
    LinearLayout llMain;
    AppCompatTextView tvStoreName;
    LoyaltyHistoryDataModel data;
    AppCompatImageView ivBranchIcon;

    public ExpandableLoyaltyHistoryAdapter(Context context, List<String> listDataGroup,
                                           List<List<LoyaltyHistoryDataModel>> listDataChild) {
        this.context = context;
        this.listDataGroup = listDataGroup;
        this.listDataChild = listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listDataChild.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only the child position within a group, so children in different groups share
        // ids, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call instead of reusing convertView, so setUpData always
        // starts from the layout's default visibilities and a GONE set for one row cannot carry
        // over to another.
        convertView = infalInflater.inflate(R.layout.loyalty_history_row, null);
        setUpData(this.listDataChild.get(groupPosition).get(childPosition), convertView);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.listDataChild.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The label key is the group string with a fixed prefix: group "2" gives "voucherGroup2",
        // and setKey receives this key rather than display text.
        String groupName = "voucherGroup" + getGroup(groupPosition);
        // Group rows are reused when possible; only the label's key and bold style are set, which
        // is all this view carries.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.loyalty_history_row_group, null);
        }
        GlobalTextView tvLoyaltyGroup = convertView.findViewById(R.id.tvLoyaltyGroup);
        tvLoyaltyGroup.setTypeface(null, Typeface.BOLD);
        tvLoyaltyGroup.setKey(groupName);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setUpData(LoyaltyHistoryDataModel loyaltyHistoryDataModel, View convertView) {
        data = loyaltyHistoryDataModel;
        tvMonthName = convertView.findViewById(R.id.tvMonthName);
        tvDayOfMonth = convertView.findViewById(R.id.tvDayOfMonth);
        tvDayName = convertView.findViewById(R.id.tvDayName);
        tvActionName = convertView.findViewById(R.id.tvActionName);
        tvTime = convertView.findViewById(R.id.tvTime);
        tvPoints = convertView.findViewById(R.id.tvPoints);
        tvBinding = convertView.findViewById(R.id.tvBinding);
        llMain = convertView.findViewById(R.id.llMain);
        tvStoreName = convertView.findViewById(R.id.tvStoreName);
        ivBranchIcon = convertView.findViewById(R.id.ivBranchIcon);
        // The branch icon is loaded from a local file path held in GeneralDynamic, and only when
        // that path is non-empty; otherwise the image view keeps its layout default.
        tvStoreName.setTextColor(SystemController.getInstance(context).COLOR_THEME);
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().length() > 0) {
            Picasso.with(context).load(new File(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon())).into(ivBranchIcon);
        }

        String time = "", monthName = "", dayName = "";
        // created date looks like "yyyy-MM-ddTHH:mm:ss.fraction"
        String[] splitDate = data.getCreatedDate().split("T");
        // The created date must contain a 'T' and a date part with at least three '-' pieces; only
        // ParseException is caught, so a missing 'T' or a short date throws out of this method.
        // dateParts[2] is shown as written, so a day such as "07" keeps its leading zero.
        String[] dateParts = splitDate[0].split("-");
        // If either parse fails, monthName, dayName and time stay empty strings, while the day of
        // month from dateParts is still shown.
        try {
            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date dateObj = mDateFormat.parse(splitDate[0]);
            // Day and month names use the device locale, so their wording and abbreviations change
            // with the language.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
            dayName = sdf.format(dateObj);
            sdf = new SimpleDateFormat("MMM", Locale.getDefault());
            monthName = sdf.format(dateObj);
            SimpleDateFormat mDateFormatTime;
            mDateFormatTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            // The time part is cut at the first '.', which drops the fraction before parsing. If
            // there is no '.', the whole time part is parsed.
            int fractionIndex = splitDate[1].indexOf(".");
            Date timeObj = mDateFormatTime.parse(fractionIndex >= 0 ? splitDate[1].substring(0, fractionIndex) : splitDate[1]);
            // Worked example: a time part "14:05:30.25" is cut to "14:05:30", parsed on the
            // 24-hour clock, then formatted on the 12-hour clock as "02:05 PM" in an English
            // locale.
            mDateFormatTime = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            time = mDateFormatTime.format(timeObj);
            // Some locales write the marker as "a.m." or "p.m."; these replacements turn it into
            // "AM" or "PM" so rows read the same.
            time = time.replaceAll("p.m.", "PM");
            time = time.replaceAll("a.m.", "AM");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvMonthName.setText(monthName);
        tvDayOfMonth.setText(dateParts[2]);
        tvDayName.setText(dayName);
        tvTime.setText(time);
        tvActionName.setText(data.getActionName());
        tvPoints.setText(String.valueOf(data.getPoint()));

        // Status 1 hides the badge; any other value shows the translated "pending" label.
        if (data.getStatus() == 1)
            tvBinding.setVisibility(View.GONE);
        else {
            tvBinding.setText(DBController2.getInstance().getTranslation("pending"));
            tvBinding.setVisibility(View.VISIBLE);
        }

        // A voucher name, when present, replaces the action name set above in the same view.
        if (data.getVoucherName() != null) {
            tvActionName.setVisibility(View.VISIBLE);
            tvActionName.setText(data.getVoucherName());
        }

        // With a related customer name the store name is shown; without one, both the store name
        // and the branch icon are hidden for this row.
        if (data.getRelatedCustomerName() != null) {
            tvStoreName.setText((data.getRelatedCustomerName() != null ||
                    !data.getRelatedCustomerName().equals("")) ? data.getRelatedCustomerName() : "");
        } else {
            tvStoreName.setVisibility(View.GONE);
            ivBranchIcon.setVisibility(View.GONE);
        }
    }
}
