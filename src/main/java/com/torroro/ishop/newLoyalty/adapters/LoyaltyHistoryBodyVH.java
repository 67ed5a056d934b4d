/*
 * Fills one loyalty history row from a LoyaltyHistoryDataModel: the creation timestamp becomes
 * month, day-of-month, weekday and 12-hour time labels, and the row also shows the action name,
 * the points, a translated "pending" label for entries whose status is not 1, and the related
 * store name with a branch icon. The constructor binds the views through ButterKnife, and
 * setUpData keeps the context and data it receives. storeNameClick reads those saved fields, so a
 * tap on the store name opens the store details screen of whichever entry was bound last.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.newLoyalty.models.LoyaltyHistoryDataModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoyaltyHistoryBodyVH extends RecyclerView.ViewHolder {
    @BindView(R.id.tvMonthName)
    GlobalTextView tvMonthName;
    @BindView(R.id.tvDayOfMonth)
    GlobalTextView tvDayOfMonth;
    @BindView(R.id.tvDayName)
    GlobalTextView tvDayName;
    @BindView(R.id.tvActionName)
    GlobalTextView tvActionName;
    @BindView(R.id.tvTime)
    GlobalTextView tvTime;
    @BindView(R.id.tvPoints)
    GlobalTextView tvPoints;
    @BindView(R.id.tvBinding)
    GlobalTextView tvBinding;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvStoreName)
    AppCompatTextView tvStoreName;
    @BindView(R.id.ivBranchIcon)
    AppCompatImageView ivBranchIcon;

    /**
     * Set by setUpData and read only by storeNameClick, so on a recycled holder they always belong
     * to the most recently bound entry.
     */
    LoyaltyHistoryDataModel data;
    Context context;

    public LoyaltyHistoryBodyVH(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setUpData(Context context, LoyaltyHistoryDataModel data, String color_theme) {
        this.data = data;
        this.context = context;
        // The labels start empty, so if parsing fails the views are cleared rather than left with
        // text from a recycled row.
        String monthName = "";
        String dayName = "";
        String time = "";
        tvStoreName.setTextColor(SystemController.getInstance(context).COLOR_THEME);


        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();
        // The icon is loaded only from a non-empty local file path. Otherwise ivBranchIcon is not
        // touched and keeps whatever image it already had.
        if (generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon() != null && generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon().length() > 0) {
            Picasso.with(context).load(new File(generalDynamic.getSelectedBookingBranchSelectAndHistoryIcon())).into(ivBranchIcon);
        }

        // createdDate holds the date before 'T' and the time, with or without fractional seconds, after it
        String date[] = data.getCreatedDate().split("T");
        // The date part has the form yyyy-MM-dd, so the third piece is the day of the month. It is
        // shown as raw text, leading zero included, and it is read outside the try block, so it is
        // shown even when parsing fails.
        String monthNo[] = date[0].split("-");

        try  {
            // The date is parsed and formatted in the device locale, so the weekday (full name,
            // "EEEE") and the month (abbreviated, "MMM") appear in the device language.
            Date monthdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date[0]);
            String strDayName = new SimpleDateFormat("EEEE",Locale.getDefault()).format(monthdate);
            String strMonthName = new SimpleDateFormat(  "MMM",Locale.getDefault()).format(monthdate);
            monthName = strMonthName;
            dayName = strDayName;

            // The part after 'T' is cut before the fractional seconds, if any, and
            // read as 24-hour time, e.g. "14:05:09.123" becomes "14:05:09" and then "02:05 PM".
            // Without a '.', the whole part is parsed as is.
            Date timedate = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).parse(date[1].indexOf(".") >= 0 ? date[1].substring(0, date[1].indexOf(".")) : date[1]);
            String strTime = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(timedate);
            // Some locales write the marker as "a.m."/"p.m.", and these calls turn "02:05 p.m."
            // into "02:05 PM". replaceAll takes a regex, so each '.' matches any character.
            strTime = strTime.replaceAll("p.m.", "PM");
            strTime = strTime.replaceAll("a.m.", "AM");
            time = strTime;
        } catch (ParseException e) {
            // On a ParseException the stack trace is printed and the labels not yet assigned stay
            // empty.
            e.printStackTrace();
        }
        tvMonthName.setText(monthName);
        tvDayOfMonth.setText(monthNo[2]);
        tvDayName.setText(dayName);
        tvTime.setText(time);


        tvActionName.setText(data.getActionName());
        tvPoints.setText(String.valueOf(data.getPoint()));

        // Only status 1 hides the label. Every other value shows the translation for the "pending"
        // key.
        if (data.getStatus() == 1){
            tvBinding.setVisibility(View.GONE);
        }else {
            tvBinding.setText(DBController2.getInstance().getTranslation("pending"));
            tvBinding.setVisibility(View.VISIBLE);
        }
        // The name view and the icon are shown only when a related customer name exists. Otherwise
        // both are hidden, and so is the clickable name.
        if (data.getRelatedCustomerName()!=null){
            tvStoreName.setText(data.getRelatedCustomerName()!=null||!data.getRelatedCustomerName().equals("")? data.getRelatedCustomerName():"");
            tvStoreName.setVisibility(View.VISIBLE);
            ivBranchIcon.setVisibility(View.VISIBLE);
        }else{
            tvStoreName.setVisibility(View.GONE);
            ivBranchIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvStoreName)
    void storeNameClick() {
        Intent intent = new Intent(context, StoreDetailsActivity.class);
        // The store id is the related customer id when it is non-null and non-empty, and the
        // entry's own customer id otherwise. String.valueOf turns either one into the text extra.
        intent.putExtra("storeid", String.valueOf(data.getRelatedCustomerId()!=null&&!data.getRelatedCustomerId().equals("")?data.getRelatedCustomerId():data.getCustomerId()));
        context.startActivity(intent);
    }
}
