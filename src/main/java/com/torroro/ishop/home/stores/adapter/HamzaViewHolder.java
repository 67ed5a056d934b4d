/*
 * Fills a store card's info list from a StoreModel and opens directions from the card's map views.
 * The constructor reads the theme color, then init binds the views, records how many rows the
 * layout already holds, sets translated titles and points the four map views at onClick. setData
 * stores the model, clears the rows above that recorded count, then calls the add helpers. Each
 * helper inflates a row layout, fills it from storeObject or its arguments with text from
 * DBController2 translations, and appends it to storeInfoHolderLinear. storeObject is shared by
 * the helpers and the map click handler, so setData must run before any map view is tapped.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.server.WebServiceApis;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityNewStoreDetilsStores;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.store.Attribute;
import com.torroro.ishop.model.store.CustomerCategory;
import com.torroro.ishop.model.store.Schedule;
import com.torroro.ishop.model.store.StoreModel;
import com.torroro.ishop.model.store.Time;
import com.torroro.ishop.model.store.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one store's info card. The theme color is read once, when the holder is built. Each
 * setData call replaces the rows the previous call appended to storeInfoHolderLinear, in this
 * order: about, customer type, phones, opening hours, attributes.
 */
public class HamzaViewHolder extends RecyclerView.ViewHolder implements OnItemClickListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Theme color int copied from SystemController in the constructor and never refreshed. It is
     * used for text colors, tints, the schedule icon filter and both chip states.
     */
    protected int THEME_COLOR;
    protected WebServiceApis webServiceApis;
    private ImageView locationIconImageView;
    private boolean IsStoreFront;
    private TextView addressTextView;
    private LinearLayout storeInfoHolderLinear;
    private LinearLayout mapHolderLinear;
    /**
     * Model last passed to setData, and null until then. addCustomerTypeField, addTimeField and
     * the map click callback read it here rather than taking it as an argument.
     */
    private StoreModel storeObject;
    private LinearLayout externalLinksHolderLinear;
    private View openMapView;
    private View separatorView;
    private ImageView mapGradientBackgroundImageView;
    private ImageView openMapImageView;
    private RelativeLayout openMapHolderRelative;
    private ViewPager linksPager;
    private ProgressBar externalLinksProgress;
    private CardView openMapHolderCardView;
    /**
     * Reassigned on every map tap, so only the latest location request stays referenced by this
     * field.
     */
    private MyLocationManager myLocationManager;
    /**
     * Number of children storeInfoHolderLinear has in the inflated layout before any row is
     * appended. setData removes every child from this index on, so the rows declared in the layout
     * survive rebinding.
     */
    private int staticInfoChildCount;

    public HamzaViewHolder(View itemView, OnLoadMoreListener onLoadMoreListener) {
        super(itemView);
        // webServiceApis and the theme color are set before init because init tints views with
        // THEME_COLOR. In the other order the tints would use the int default 0, which is a fully
        // transparent color.
        webServiceApis = WebServiceApis.getInstance(itemView.getContext());
        getSystemColors();
        init(itemView);
    }

    //this function will use to catch the system colors
    private void getSystemColors() {
        THEME_COLOR = SystemController.getInstance(itemView.getContext()).COLOR_THEME;
    }

    //check object type and tint it
    public void setTintPrimaryColor(View view) {
        // Only the first matching type is changed: an ImageView gets a tint list, a TextView
        // (EditText included) gets a text color, and a CardView gets a background. Any other view
        // is left as it is.
        if (view instanceof ImageView)
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(THEME_COLOR));
        else if (view instanceof TextView)
            ((TextView) view).setTextColor(THEME_COLOR);
        else if (view instanceof CardView)
            ((CardView) view).setCardBackgroundColor(THEME_COLOR);
    }

    private void init(View view) {
        storeInfoHolderLinear = view.findViewById(R.id.ll_store_info_holder);
        // Read right after the lookup and before setData ever appends rows, so the count covers
        // only the static rows.
        staticInfoChildCount = storeInfoHolderLinear.getChildCount();
        mapHolderLinear = view.findViewById(R.id.ll_map_holder);
        addressTextView = view.findViewById(R.id.tv_field_data);
        setTintPrimaryColor(addressTextView);
        openMapView = view.findViewById(R.id.view_open_map);
        separatorView = view.findViewById(R.id.view_separator);
        setTintPrimaryColor(separatorView);
        mapGradientBackgroundImageView = view.findViewById(R.id.img_map_holder);
        openMapImageView = view.findViewById(R.id.img_open_map);
        openMapHolderRelative = view.findViewById(R.id.rl_open_map_holder);
        openMapHolderCardView = view.findViewById(R.id.cv_map_holder);
        locationIconImageView = view.findViewById(R.id.img_field_icon);
        externalLinksHolderLinear = view.findViewById(R.id.ll_external_links_holder);
        linksPager = view.findViewById(R.id.external_links_pager);
        externalLinksProgress = view.findViewById(R.id.external_links_progress);
        // Runs after all the lookups, since it registers listeners on four of the fields bound
        // above.
        setListeners();
        getExternalLinks();
        setDynamicSentences(view);
        // The external links block starts hidden, whatever the layout declares.
        externalLinksHolderLinear.setVisibility(View.GONE);
    }

    public void setDynamicSentencesGlobal(View view, String key) {
        // EditText is tested before TextView because it is a TextView subclass. With the order
        // swapped, the translation would land in the text instead of the hint. Views of other
        // types are ignored.
        if (view instanceof EditText)
            ((EditText) view).setHint(DBController2.getInstance().getTranslation(key));
        else if (view instanceof TextView)
            ((TextView) view).setText(DBController2.getInstance().getTranslation(key));
    }

    private void setDynamicSentences(View view) {
        setDynamicSentencesGlobal(view.findViewById(R.id.tv_google_title), "google");
        setDynamicSentencesGlobal(view.findViewById(R.id.tv_see_location_title), "seeTheLocation");
    }

    public void setDynamicSentences(TextView tv, String key) {
        tv.setText(DBController2.getInstance().getTranslation(key));
    }

    /**
     * title is a translation key, while description is shown as given. The row is appended at
     * once, and whether the show-more control appears is decided half a second later.
     */
    private void addHeaderField(String title, String description) {
        LinearLayout holder = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_store_info_header_field, null, false);
        TextView titleTextView = holder.findViewById(R.id.tv_field_title);
        TextView dataTextView = holder.findViewById(R.id.tv_field_data);
        GlobalTextView tvStoreShowMore = holder.findViewById(R.id.tv_store_show_more);
        View ivDescriptionShadow = holder.findViewById(R.id.iv_description_shadow);
        View fieldSeparatorView = holder.findViewById(R.id.view_separator);

        setDynamicSentences(titleTextView, title);
        dataTextView.setText(description);

        // The line count only means something after the TextView has been laid out, so the check
        // is posted with a 500 ms delay. Five lines or fewer hides the shadow and show-more; six
        // or more shows both.
        dataTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dataTextView.getLineCount() <= 5) {
                    ivDescriptionShadow.setVisibility(View.GONE);
                    tvStoreShowMore.setVisibility(View.GONE);
                } else {
                    ivDescriptionShadow.setVisibility(View.VISIBLE);
                    tvStoreShowMore.setVisibility(View.VISIBLE);
                }
            }
        }, 500);

        setPrimaryColor(dataTextView);
        setTintPrimaryColor(fieldSeparatorView);
        storeInfoHolderLinear.addView(holder);

        tvStoreShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1000 marks the expanded state and 5 the collapsed one, and any value other than
                // 1000 expands first. Example: at 5, a tap sets 1000, sets the key to showLess and
                // hides the shadow; the next tap sets 5, sets showMore and shows the shadow. The
                // next two lines read the value just set.
                dataTextView.setMaxLines(dataTextView.getMaxLines() == 1000 ? 5 : 1000);
                tvStoreShowMore.setKey(dataTextView.getMaxLines() == 1000 ? "showLess" : "showMore");
                ivDescriptionShadow.setVisibility(dataTextView.getMaxLines() == 1000 ? View.GONE : View.VISIBLE);
            }
        });
    }


    public void setPrimaryColor(TextView textView) {
        textView.setTextColor(THEME_COLOR);
    }

    /**
     * Builds the type row from storeObject: icon, name and description, each hidden when empty,
     * plus one chip per shown category. It reads storeObject, so it relies on setData having
     * assigned it first.
     */
    private void addCustomerTypeField() {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        LinearLayout holder = (LinearLayout) inflater.inflate(R.layout.custom_store_info_customer_type_and_categories_field, null, false);
        ChipCloud chipCloud = holder.findViewById(R.id.chip_cloud);
        ImageView iconImageView = holder.findViewById(R.id.img_field_icon);
        TextView titleTextView = holder.findViewById(R.id.tv_field_title);
        TextView descriptionTextView = holder.findViewById(R.id.tv_field_description_data);

        Utils.loadImageWithCache(itemView.getContext(),storeObject.getTypeIcon(),iconImageView,null);
        if (!Utils.isNullOrEmpty(storeObject.getTypeName()))
            titleTextView.setText(storeObject.getTypeName());
        else
            titleTextView.setVisibility(View.GONE);
        if (!Utils.isNullOrEmpty(storeObject.getTypeDescription())) {
            descriptionTextView.setTextColor(THEME_COLOR);
            descriptionTextView.setText(storeObject.getTypeDescription());
        } else
            descriptionTextView.setVisibility(View.GONE);

        if (storeObject.getCustomerCategory() != null) {
            if (storeObject.getCustomerCategory().size() > 0) {
                final List<CustomerCategory> shownCategories = new ArrayList<>();
                for (int i = 0; i < storeObject.getCustomerCategory().size(); i++) {
                    CustomerCategory subCategoryItem = storeObject.getCustomerCategory().get(i);

                    // Chip i belongs to shownCategories entry i, so a chip index is looked up in
                    // that list. Null entries and entries with parentId "0" are skipped.
                    if (subCategoryItem != null && !subCategoryItem.getParentId().equals("0")) {
                        shownCategories.add(subCategoryItem);
                    }
                }
                // Labels are built from shownCategories in the same order, so chip index i maps
                // back to shownCategories.get(i) in the listener.
                String[] strings = new String[shownCategories.size()];
                for (int i = 0; i < shownCategories.size(); i++)
                    strings[i] = shownCategories.get(i).getCategoryName();
                // If no category is left after filtering, the chip cloud is hidden. A null or
                // empty category list hides it too, through the outer branches.
                if (strings.length > 0) {
                    chipCloud.setSelectedColor(THEME_COLOR);
                    chipCloud.setUnselectedColor(THEME_COLOR);
                    chipCloud.setSelectedFontColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                    chipCloud.setUnselectedFontColor(ContextCompat.getColor(itemView.getContext(), R.color.white2));
                    chipCloud.addChips(strings);
                    chipCloud.setTextSize((int) itemView.getContext().getResources().getDimension(R.dimen._7sdp));
                } else
                    chipCloud.setVisibility(View.GONE);

                // Selecting and deselecting do the same work: they restore the two font colors and
                // open ActivityNewStoreDetilsStores with the chip's category id as a string and
                // its name. So any tap on a chip opens that screen, whichever state the chip
                // toggles into.
                chipCloud.setChipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        chipCloud.setSelectedFontColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

                        chipCloud.setUnselectedFontColor(ContextCompat.getColor(itemView.getContext(), R.color.white2));
                        Intent intent = new Intent(itemView.getContext(), ActivityNewStoreDetilsStores.class);
                        intent.putExtra("categoryId", String.valueOf(shownCategories.get(index).getCategoryId()));
                        intent.putExtra("categoryName", shownCategories.get(index).getCategoryName());
                        itemView.getContext().startActivity(intent);
                    }

                    @Override
                    public void chipDeselected(int index) {
                        chipCloud.setSelectedFontColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

                        chipCloud.setUnselectedFontColor(ContextCompat.getColor(itemView.getContext(), R.color.white2));
                        Intent intent = new Intent(itemView.getContext(), ActivityNewStoreDetilsStores.class);
                        intent.putExtra("categoryId", String.valueOf(shownCategories.get(index).getCategoryId()));
                        intent.putExtra("categoryName", shownCategories.get(index).getCategoryName());
                        itemView.getContext().startActivity(intent);
                    }
                });
            } else
                chipCloud.setVisibility(View.GONE);
        } else
            chipCloud.setVisibility(View.GONE);
        storeInfoHolderLinear.addView(holder);
    }


    /**
     * Rebinds the card for a store. IsStoreFront is set to true on every call before the phone
     * block checks it, so this method never reaches addNumberField.
     */
    public void setData(final StoreModel storeObject) {
        this.storeObject = storeObject;
        this.IsStoreFront =  true;
        // Removes only the rows that earlier calls appended. Example: with 2 static rows and 4
        // appended last time, the count is 6 - 2 = 4, starting at index 2. On the first call the
        // count is 0.
        storeInfoHolderLinear.removeViews(staticInfoChildCount, storeInfoHolderLinear.getChildCount() - staticInfoChildCount);

        //set the map
        if (this.storeObject.getLongitude() == null || this.storeObject.getLatitude() == null) {
            mapHolderLinear.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        } else {
            if (this.storeObject.getIs_virtual() != 1)
                addMapField();
            else {
                mapHolderLinear.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
            }
        }
        if (this.storeObject != null) {

            if (!Utils.isNullOrEmpty(this.storeObject.getDescription()))
                addHeaderField("about", this.storeObject.getDescription());

            // A non-null category list is enough to add the type row, even when it is empty and
            // both texts are blank. The row then hides its own empty parts.
            if (!Utils.isNullOrEmpty(this.storeObject.getTypeName()) || !Utils.isNullOrEmpty(this.storeObject.getTypeDescription()) || this.storeObject.getCustomerCategory() != null)
                addCustomerTypeField();

            if (!IsStoreFront) {
                if (!Utils.isNullOrEmpty(this.storeObject.getBranchPhoneNumber()))
                    addNumberField("primaryPhone", this.storeObject.getBranchPhoneNumber());

                if (!Utils.isNullOrEmpty(this.storeObject.getBranchSecondaryPhoneNumber()))
                    addNumberField("secondaryPhone", this.storeObject.getBranchSecondaryPhoneNumber());
            }

            // The schedule is passed as the list argument. addTimeField also loops over
            // storeObject.getSchedule(), and passing that same list keeps both indices aligned.
            if (this.storeObject.getSchedule() != null && this.storeObject.getSchedule().size() > 0)
                addTimeField("openingHours", this.storeObject.getSchedule(), ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_cadillac));

            if (this.storeObject.getLongitude() != null && this.storeObject.getLatitude() != null)
                addMapField();
            if (this.storeObject.getAttributes() != null && this.storeObject.getAttributes().size() > 0) {
                addNormalFieldFomList(this.storeObject.getAttributes());
            }
        }
    }


    /**
     * Adds one row per attribute. The title is the attribute key translated, and the data is the
     * translation of each value key, joined by commas. Example: value keys wifi and parking give
     * "<wifi text>,<parking text>" with no trailing comma; an empty value list gives empty text.
     */
    private void addNormalFieldFomList(List<Attribute> attributes) {
        for (int i = 0; i < attributes.size(); i++) {
            LinearLayout holder = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_store_info_normal_field, null, false);
            ImageView iconImageView = holder.findViewById(R.id.img_field_icon);
            TextView titleTextView = holder.findViewById(R.id.tv_field_title);
            TextView dataTextView = holder.findViewById(R.id.tv_field_data);
            View fieldSeparatorView = holder.findViewById(R.id.view_separator);

            String value = "";
            for (int valueIndex = 0; valueIndex < attributes.get(i).getValue().size(); valueIndex++) {
                if (valueIndex < attributes.get(i).getValue().size() - 1)
                    value += getTranslationByKey(attributes.get(i).getValue().get(valueIndex).getKey()) + ",";
                else
                    value += getTranslationByKey(attributes.get(i).getValue().get(valueIndex).getKey()) ;
            }
            Utils.loadImageWithCache(itemView.getContext(),attributes.get(i).getIcon(),iconImageView,null);
            setDynamicSentences(titleTextView, attributes.get(i).getKey());
            dataTextView.setText(value);
            setPrimaryColor(dataTextView);
            setTintPrimaryColor(fieldSeparatorView);
            storeInfoHolderLinear.addView(holder);
        }
    }

    /**
     * Wrapper around the DBController2 translation lookup, used here for attribute value keys.
     */
    public String getTranslationByKey(String key) {
        return DBController2.getInstance().getTranslation(key);
    }

    /**
     * Builds the opening-hours block with one child row per schedule entry inside ll_date_holder,
     * then appends the block itself. The icon gets a color filter with the theme color rather than
     * a tint list.
     */
    private void addTimeField(String title, List<Schedule> list, Drawable icon) {
        LinearLayout holder = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_store_info_time_holder_field, null, false);
        TextView titleTextView = holder.findViewById(R.id.tv_field_title);
        ImageView iconImageView = holder.findViewById(R.id.img_field_icon);
        LinearLayout dateHolderLinear = holder.findViewById(R.id.ll_date_holder);
        View separator = holder.findViewById(R.id.view_separator);

        setDynamicSentences(titleTextView, title);
        iconImageView.setImageDrawable(icon);

        iconImageView.setColorFilter(THEME_COLOR);
        setTintPrimaryColor(separator);
        for (int i = 0; i < storeObject.getSchedule().size(); i++) {
            LinearLayout fieldHolder = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_store_info_time_field, null, false);
            TextView dayNameTextView = fieldHolder.findViewById(R.id.tv_day_name);
            TextView timeTextView = fieldHolder.findViewById(R.id.tv_time);
            String dayNameFrom = SystemController.getInstance(itemView.getContext()).getDayName(storeObject.getSchedule().get(i).getDayIdFrom());
            String dayNameTo = SystemController.getInstance(itemView.getContext()).getDayName(storeObject.getSchedule().get(i).getDayIdTo());
            // Shows "From - To" when the end day resolves to a non-empty name, and only the start
            // day name otherwise.
            if (dayNameTo != null && dayNameTo.length() > 0)
                dayNameTextView.setText(dayNameFrom + " - " + dayNameTo);
            else
                dayNameTextView.setText(dayNameFrom);
            String time = "";
            // Slots are written as "from - to", with a newline between slots and none after the
            // last. Example: slots 09:00-12:00 and 16:00-20:00 give "09:00 - 12:00\n16:00 -
            // 20:00". An entry with no slots leaves the text empty.
            for (int j = 0; j < list.get(i).getTimes().size(); j++) {
                Time timeSlot = list.get(i).getTimes().get(j);
                time += timeSlot.getFrom() + " - " + timeSlot.getTo() + (list.get(i).getTimes().size() - 1 == j ? "" : "\n");
            }
            timeTextView.setText(time);
            setPrimaryColor(timeTextView);
            dateHolderLinear.addView(fieldHolder);
        }

        storeInfoHolderLinear.addView(holder);
    }

    /**
     * Phone row: the title is a translation key, and the icon comes from the cached GeneralDynamic
     * call-now icon. A tap anywhere on the row passes the number to handleCall.
     */
    private void addNumberField(String title, final String number) {
        GeneralDynamic generalDynamic = DBController2.getInstance().getGeneralDynamic();

        LinearLayout holder = (LinearLayout) LayoutInflater.from(itemView.getContext()).inflate(R.layout.custom_store_info_normal_field, null, false);
        ImageView iconImageView = holder.findViewById(R.id.img_field_icon);
        TextView titleTextView = holder.findViewById(R.id.tv_field_title);
        TextView dataTextView = holder.findViewById(R.id.tv_field_data);
        View fieldSeparatorView = holder.findViewById(R.id.view_separator);
        Utils.loadImageWithCache(iconImageView.getContext(),generalDynamic.getSelectedStoreDetailsCallNowIcon(),iconImageView,null);
        setDynamicSentences(titleTextView, title);
        dataTextView.setText(number);
        setPrimaryColor(dataTextView);
        setTintPrimaryColor(fieldSeparatorView);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCall(number);
            }
        });
        storeInfoHolderLinear.addView(holder);
    }

    /**
     * Null or empty numbers are ignored; any other number is handed to SystemController to open
     * the dialer.
     */
    public void handleCall(String phone) {
        if (!Utils.isNullOrEmpty(phone)) {
            SystemController.getInstance(itemView.getContext()).callDialer(phone);
        }
    }

    private void addMapField() {
    }

    private void getExternalLinks() {
    }

    /**
     * All four map views share this holder's onClick, which dispatches on the view id.
     */
    private void setListeners() {
        mapGradientBackgroundImageView.setOnClickListener(this);
        openMapImageView.setOnClickListener(this);
        openMapView.setOnClickListener(this);
        openMapHolderCardView.setOnClickListener(this);
    }


    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    public void onLoadMore() {

    }


    /**
     * Any of the four map views requests the device location. The callback opens Google Maps from
     * the current coordinates, turned into strings, to the store's coordinates, labeled with the
     * store name. The item view's context is cast to Activity, so the holder must be inflated with
     * an Activity context or the cast throws.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_map_holder:
            case R.id.img_open_map:
            case R.id.view_open_map:
            case R.id.cv_map_holder:
                myLocationManager = new MyLocationManager(itemView.getContext(), (Activity) itemView.getContext(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double currentLatitude, Double currentLongitude) {
                        Utils.openGoogleMapsApp(itemView.getContext(), String.valueOf(currentLatitude), String.valueOf(currentLongitude), storeObject.getLatitude(), storeObject.getLongitude(), storeObject.getName());
                    }
                });
                break;
            default:
                break;
        }
    }
}
