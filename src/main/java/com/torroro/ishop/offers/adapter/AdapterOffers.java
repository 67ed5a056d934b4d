/*
 * Fills ListView rows for the offers held in the static FragmentOffers.arrOffers: each row shows
 * the offer title, customer name, days until expiry, a claim label and a cached logo, with fonts
 * and white text set once per inflated view. The list passed to the constructor is not stored;
 * count, items and rows all read the static list at call time. Tapping a row hides the search bar
 * and keyboard and starts AsyncGetAppOffersDetails for that offer, using the language id captured
 * when the adapter was built.
 */
package com.torroro.ishop.offers.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.offers.async.AsyncGetAppOffersDetails;
import com.torroro.ishop.offers.classes.ClassOffers;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class AdapterOffers extends BaseAdapter {
    /**
     * Static flag shared across instances; each row tap sets it back to false.
     */
    public static boolean isMoreClicked = false;
    private Activity activity;
/**
 * Read once in the constructor, so a language change made afterwards does not reach this adapter's
 * detail requests.
 */
private String languageID;
    public class ViewHolder {
        private ImageView ivIMGURL;
        private AutofitTextView tvTitle;
        private TextView tvName;
        private TextView tvClaim;
        private TextView tvDaysLeft;
        private ImageView ivIMGURLRound;
        private ProgressBar pBar;
        private LinearLayout llSplitter;
        private LinearLayout llCliamOffer;
        private ImageView ivCustomerLogo;
    }

    public AdapterOffers(Activity activity, ArrayList<ClassOffers> arrOffers) {
        super();
        this.activity = activity;
        languageID =SystemController.getInstance(activity).getLanguageID();
    }


    public int getCount() {

        return FragmentOffers.arrOffers.size();
    }


    public Object getItem(int position) {

        return FragmentOffers.arrOffers.get(position);
    }


    public long getItemId(int position) {

        return position;
    }


    /**
     * Reuses convertView when the ListView supplies one and takes its holder from the view tag;
     * otherwise inflates row_offers and does the view lookups, colors and typefaces once, since a
     * reused view keeps them. Texts, image, click listener and claim tint are reapplied on every
     * call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        try {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.row_offers, null);

                holder.ivIMGURL = (ImageView) convertView.findViewById(R.id.ivIMGURL);

                holder.tvTitle = (AutofitTextView) convertView.findViewById(R.id.tvTitle);
                holder.tvName=(TextView)convertView.findViewById(R.id.tvName);
                holder.tvClaim = (TextView)convertView.findViewById(R.id.tvClaim);
                holder.tvDaysLeft = (TextView)convertView.findViewById(R.id.tvLeftDays);
                holder.llCliamOffer = (LinearLayout) convertView.findViewById(R.id.llCliamOffer);

                holder.pBar = (ProgressBar) convertView.findViewById(R.id.pBar);
                holder.tvTitle.setTextColor(Color.WHITE);
                holder.tvName.setTextColor(Color.WHITE);
                holder.tvDaysLeft.setTextColor(Color.WHITE);
                holder.tvClaim.setTextColor(Color.WHITE);
                holder.tvDaysLeft.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                holder.tvName.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));
                holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));
                holder.tvClaim.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Regular.otf"));

                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();


            holder.tvTitle.setText(FragmentOffers.arrOffers.get(position).getTitle());
            holder.tvName.setText( ""+ FragmentOffers.arrOffers.get(position).getCustomer_name());
            // Joins the expiry count and the shared days-left label with a space, so an expire_in
            // of 5 gives "5" followed by the label.
            holder.tvDaysLeft.setText(FragmentOffers.arrOffers.get(position).getExpire_in()+" "+FragmentOffers.ccDaysLeft);
            holder.tvClaim.setText(FragmentOffers.ccClaim);
            Utils.loadImageWithCache(activity,FragmentOffers.arrOffers.get(position).getLogo(),holder.ivIMGURL,holder.pBar);

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isMoreClicked = false;
                    SystemController.getInstance(activity).showFilter(TabActivityMainHolder.tabHost, false);
                    TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
                    // Builds the path passed to the task; for example, offer id 12 and language id
                    // "2" give "/12?languageId=2".
                    String url = "/" + FragmentOffers.arrOffers.get(position).getOffer_id()+"?languageId="+languageID;
                    // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks
                    // instead of queuing behind them on the default serial executor.
                    new AsyncGetAppOffersDetails(activity, url, "OFFERS", position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    // The search bar, made invisible before the task starts, is then removed from
                    // layout entirely with GONE.
                    TabActivityMainHolder.llSearchBar.setVisibility(View.GONE);
                    SystemController.getInstance(activity).hideKeyboard(activity);
                }
            });
            // Tints the claim area's background with COLOR_SECONDERY according to its drawable
            // class; a background of any other class, or no background, is left as it is.
            Drawable background = holder.llCliamOffer.getBackground();
            if (background instanceof ShapeDrawable) {
                // cast to 'ShapeDrawable'
                ShapeDrawable shapeDrawable = (ShapeDrawable) background;
                shapeDrawable.getPaint().setColor(SystemController.getInstance(activity).COLOR_SECONDERY);
            } else if (background instanceof GradientDrawable) {
                // cast to 'GradientDrawable'
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                gradientDrawable.setColor(SystemController.getInstance(activity).COLOR_SECONDERY);
            } else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                colorDrawable.setColor(SystemController.getInstance(activity).COLOR_SECONDERY);
            }

        } catch (Exception e) {
            // Any exception while binding is logged with an empty tag and message, and the view is
            // returned as it stands.
            Log.v("", "");
        }
        return convertView;
    }
}
