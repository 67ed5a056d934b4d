/*
 * Builds a store details screen from a StoreModel passed in the fragment arguments. onCreateView
 * reads the arguments and inflates the layout. onViewCreated then binds the fixed views and shows
 * or hides the map section. It appends one inflated row for each available piece of data
 * (description, customer type, phone numbers, schedule, attributes) to a single holder layout, in
 * that order. External links are fetched asynchronously and shown in a paged carousel only when
 * the request returns at least one link, and taps on the map area start a location lookup whose
 * callback opens directions from the user's position to the store.
 */
package com.torroro.ishop.m_commerce.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;
import pelveto.system.managers.MyLocationManager;
import pelveto.utils.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityNewStoreDetilsStores;
import com.torroro.ishop.home.stores.adapter.ExternalLinksPagerAdapter;
import com.torroro.ishop.home.stores.classes.ExternalLinkModel;
import com.torroro.ishop.model.cache.GeneralDynamic;
import com.torroro.ishop.model.store.Attribute;
import com.torroro.ishop.model.store.CustomerCategory;
import com.torroro.ishop.model.store.Schedule;
import com.torroro.ishop.model.store.StoreModel;
import com.torroro.ishop.model.store.Time;
import com.torroro.ishop.model.store.Value;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own click listener so the four map-area views set up in setListeners share the
 * single onClick handler below.
 */
public class StoreInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only in getArgs from the "Extra_Object" argument; onViewCreated and getExternalLinks
     * dereference it without a null check, so the fragment needs that argument to show.
     */
    private StoreModel storeObject;
    /**
     * Read from "Is_Store_Front"; stays false when no arguments were supplied.
     */
    private boolean isStoreFront;

    private ImageView mapGradientBackgroundImageView, openMapImageView, locationIconImageView;
    private TextView addressTextView;
    private View openMapView, separatorView;
    private CardView openMapHolderCardView;
    private LinearLayout storeInfoHolderLinear, mapHolderLinear, externalLinksHolderLinear;
    private RelativeLayout openMapHolderRelative;
    private ViewPager linksPager;
    private ProgressBar externalLinksProgress;


    /**
     * Holds the manager created by the most recent map tap; each tap replaces it with a new
     * instance.
     */
    private MyLocationManager myLocationManager;


    /**
     * Arguments are read before inflation so that storeObject and isStoreFront are already set
     * when onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getArgs();
        return inflater.inflate(R.layout.fragment_store_info, container, false);
    }

    /**
     * With no arguments bundle both fields keep their defaults: storeObject null and isStoreFront
     * false.
     */
    private void getArgs() {
        if (getArguments() != null) {
            storeObject = getArguments().getParcelable("Extra_Object");
            isStoreFront = getArguments().getBoolean("Is_Store_Front");
        }
    }


    /**
     * Order matters: init must run first because every later step uses the views it looks up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        init(view);

        // The map is shown only when both coordinates are non-null and is_virtual is not 1; for
        // example, coordinates present with is_virtual 1, or a missing latitude, both hide the map
        // holder and its separator.
        if (storeObject.getLongitude() != null && storeObject.getLatitude() != null) {
            if (storeObject.getIs_virtual() != 1)
                addMapField();
            else {
                mapHolderLinear.setVisibility(View.GONE);
                separatorView.setVisibility(View.GONE);
            }
        } else {
            mapHolderLinear.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }


        // setData appends the info rows synchronously, while getExternalLinks only starts a
        // request whose callback later changes the links section.
        setListeners();
        setData();
        handleViewsVisibility();
        getExternalLinks();

        setDynamicSentences(view);
    }

    /**
     * Looks up the fixed views once. The separator starts hidden and is made visible only by
     * addMapField, and the external links holder starts hidden until the request returns links.
     */
    private void init(View view) {


        storeInfoHolderLinear = view.findViewById(R.id.ll_store_info_holder);
        mapHolderLinear = view.findViewById(R.id.ll_map_holder);

        addressTextView = view.findViewById(R.id.tv_field_data);
        setTintPrimaryColor(addressTextView);
        openMapView = view.findViewById(R.id.view_open_map);
        separatorView = view.findViewById(R.id.view_separator);
        setTintPrimaryColor(separatorView);
        separatorView.setVisibility(View.GONE);
        mapGradientBackgroundImageView = view.findViewById(R.id.img_map_holder);
        openMapImageView = view.findViewById(R.id.img_open_map);
        openMapHolderRelative = view.findViewById(R.id.rl_open_map_holder);
        openMapHolderCardView = view.findViewById(R.id.cv_map_holder);

        locationIconImageView = view.findViewById(R.id.img_field_icon);

        externalLinksHolderLinear = view.findViewById(R.id.ll_external_links_holder);
        // Called after externalLinksHolderLinear is assigned, since hideExternalLinksViews uses
        // that field.
        hideExternalLinksViews();
        linksPager = view.findViewById(R.id.external_links_pager);
        externalLinksProgress = view.findViewById(R.id.external_links_progress);


    }


    /**
     * All four views that make up the map area route taps to onClick, which treats them the same.
     */
    private void setListeners() {

        mapGradientBackgroundImageView.setOnClickListener(this);
        openMapImageView.setOnClickListener(this);
        openMapView.setOnClickListener(this);
        openMapHolderCardView.setOnClickListener(this);

    }


    /**
     * Every row is appended to storeInfoHolderLinear in call order, so the order of these blocks
     * is the order on screen.
     */
    private void setData() {

        if (storeObject != null) {
            if (!Utils.isNullOrEmpty(storeObject.getDescription()))    //Description
                addHeaderField("about", storeObject.getDescription());


            // The row is added if any one of type name, type description or category list is
            // present; addCustomerTypeField then hides whichever of those parts is missing.
            if (!Utils.isNullOrEmpty(storeObject.getTypeName()) || !Utils.isNullOrEmpty(storeObject.getTypeDescription()) || storeObject.getCustomerCategory() != null)    //customerType && customerCategories
                addCustomerTypeField();


            // Phone rows are added only for branch screens. A fragment created without arguments
            // leaves isStoreFront false and so shows them.
            if (!isStoreFront) {    //Extra branch store stuff

                if (!Utils.isNullOrEmpty(storeObject.getBranchPhoneNumber()))  //BranchPhoneNumber
                    addNumberField("primaryPhone", storeObject.getBranchPhoneNumber());


                if (!Utils.isNullOrEmpty(storeObject.getBranchSecondaryPhoneNumber())) //BranchSecondaryPhoneNumber
                    addNumberField("secondaryPhone", storeObject.getBranchSecondaryPhoneNumber());
            }

            // The size check matters because addTimeField iterates the schedule without checking
            // it again.
            if (storeObject.getSchedule() != null && storeObject.getSchedule().size() > 0)  //Schedule
                addTimeField("openingHours", storeObject.getSchedule(), ContextCompat.getDrawable(requireContext(), R.drawable.ic_cadillac));


            if (storeObject.getLongitude() != null && storeObject.getLatitude() != null) {   //Location
            }
            // Each attribute becomes its own row, appended after the schedule block.
            if (storeObject.getAttributes() != null && storeObject.getAttributes().size() > 0) { //Attributes

                addNormalFieldFomList(storeObject.getAttributes());
            }

        }
    }

    /**
     * Requests the links for this store by its id as a string; both callbacks touch views found in
     * init.
     */
    private void getExternalLinks() {
        webServiceApis.getExternalLinks(String.valueOf(storeObject.getId()), new RetrofitResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // The response is cast unchecked to a list of ExternalLinkModel and copied into a
                // new list.
                List<ExternalLinkModel> links = new ArrayList<>();
                links.addAll((List<ExternalLinkModel>) object);

                // On every success the pager becomes visible and the spinner is hidden before the
                // count is checked; an empty result still ends with the whole holder hidden.
                linksPager.setVisibility(View.VISIBLE);
                externalLinksProgress.setVisibility(View.GONE);
                try {
                    if (links.size() > 0) {
                        externalLinksHolderLinear.setVisibility(View.VISIBLE);
                        ExternalLinksPagerAdapter adapter = new ExternalLinksPagerAdapter(getFragmentManager(), links);
                        linksPager.setAdapter(adapter);

                        // With more than two links the pager starts in the middle: 5 links start
                        // at index 2 and 4 links also at index 2, while 1 or 2 links stay on index
                        // 0.
                        if (links.size() > 2)
                            linksPager.setCurrentItem(links.size() / 2);

                        // Position 0 is the centred page, and -1 and 1 are one page away. Inside
                        // [-1,1], scale and alpha are 1 - |position - r|, floored at 0.9. A page
                        // at position r (1/7) is drawn at full size. At position 0 the value is 1
                        // - 0.143 = 0.857, which is raised to 0.9, and at ±1 it is also 0.9. Pages
                        // further out get scale 0.9 and alpha 1.
                        linksPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                            @Override
                            public void transformPage(View page, float position) {

                                final float r = 1f / 7;

                                if (position < -1) { // [-Infinity,-1)
                                    page.setScaleY(.9f);
                                    page.setAlpha(1f);
                                    // This page is way off-screen to the left.
                                } else if (position <= 1) { // [-1,1]
                                    // Modify the default slide transition to shrink the page as well
                                    float y = Math.max(0.9f, 1 - Math.abs(position - r));
                                    page.setScaleX(y);
                                    page.setScaleY(y);
                                    page.setAlpha(y);
                                } else { // (1,+Infinity]
                                    // This page is way off-screen to the right.
                                    page.setScaleX(.9f);
                                    page.setScaleY(.9f);
                                    page.setAlpha(1f);
                                }
                            }
                        });
                    } else {
                        // For an empty result the pager still receives an adapter holding one
                        // placeholder model with id -500 before the holder is hidden.
                        List<ExternalLinkModel> list = new ArrayList<>();
                        ExternalLinkModel m = new ExternalLinkModel();
                        m.setId(-500);
                        list.add(m);
                        ExternalLinksPagerAdapter adapter = new ExternalLinksPagerAdapter(getFragmentManager(), list);
                        linksPager.setAdapter(adapter);

                        hideExternalLinksViews();
                    }
                } catch (Exception e) {
                    hideExternalLinksViews();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed request hides the links section, leaving the rest of the screen
                // unchanged.
                hideExternalLinksViews();
            }
        });
    }

    /**
     * Passes each of the two fixed title views and its text key to the base class's
     * setDynamicSentencesGlobal.
     */
    private void setDynamicSentences(View v) {
        setDynamicSentencesGlobal(v.findViewById(R.id.tv_google_title), "google");
        setDynamicSentencesGlobal(v.findViewById(R.id.tv_see_location_title), "seeTheLocation");
    }

    /**
     * Hides only the holder; the pager and progress bar keep whatever visibility they had.
     */
    private void hideExternalLinksViews() {
        externalLinksHolderLinear.setVisibility(View.GONE);
    }

    /**
     * Called only from onViewCreated, after both coordinates were checked as non-null and the
     * store as not virtual.
     */
    private void addMapField() {

        separatorView.setVisibility(View.VISIBLE);
        Utils.setGradientBackground(mapGradientBackgroundImageView, THEME_COLOR);
        Utils.setBackgroundPrimaryColor(openMapHolderRelative);


        // The location icon URL comes from the cached GeneralDynamic record read through
        // DBController2.
        GeneralDynamic data = DBController2.getInstance().getGeneralDynamic();


        Utils.loadImageWithCache(locationIconImageView.getContext(), data.getSelectedStoreDetailsLocationIcon(), locationIconImageView, null);

        // The map is a child fragment with id map in this layout; requireNonNull throws
        // immediately if it is absent, rather than failing later inside the callback.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        Objects.requireNonNull(mapFragment).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Coordinates are stored as strings and parsed here; Double.parseDouble throws
                // NumberFormatException on text that is not a number.
                LatLng storeLatLng = new LatLng(Double.parseDouble(storeObject.getLatitude()), Double.parseDouble(storeObject.getLongitude()));
                googleMap.addMarker(new MarkerOptions().position(storeLatLng)
                        .title(storeObject.getBranchName())
                        .snippet(storeObject.getDescription())
                        .icon(BitmapDescriptorFactory.fromBitmap(Utils.getBitmapFromDrawable(getContext(), R.drawable.get_location))));

                // The camera is first placed on the store, then animated to zoom level 15 at the
                // same point.
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(storeLatLng));


                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 15.0f));

                // The address is built and set inside the map callback, so the address text stays
                // unset until the map is ready.
                String address = storeObject.getStateProvince() + ", " + storeObject.getStreetAddress() + ", " + storeObject.getZipPostalCode();

                addressTextView.setText(address);

            }
        });

    }

    /**
     * Inflates one collapsible text row with a translated title, adds it to the holder and wires
     * its show more / show less toggle.
     */
    private void addHeaderField(String fieldKey, String headerDescription) {

        LinearLayout linear = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_store_info_header_field, null, false);
        TextView fieldTitleTextView = linear.findViewById(R.id.tv_field_title);
        TextView descriptionTextView = linear.findViewById(R.id.tv_field_data);
        GlobalTextView showMoreTextView = linear.findViewById(R.id.tv_store_show_more);
        View descriptionShadow = linear.findViewById(R.id.iv_description_shadow);
        View separatorView = linear.findViewById(R.id.view_separator);

        setDynamicSentences(fieldTitleTextView, fieldKey);


        descriptionTextView.setText(headerDescription);

        // The line count is only meaningful once the text has been laid out; the 500 ms delay lets
        // that happen. More than 5 lines shows the fade shadow and the show more label, and 5 or
        // fewer hides both.
        descriptionTextView.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (descriptionTextView.getLineCount() <= 5) {
                    descriptionShadow.setVisibility(View.GONE);
                    showMoreTextView.setVisibility(View.GONE);
                } else {
                    descriptionShadow.setVisibility(View.VISIBLE);
                    showMoreTextView.setVisibility(View.VISIBLE);
                }

            }
        }, 500);


        setPrimaryColor(descriptionTextView);
        setTintPrimaryColor(separatorView);

        storeInfoHolderLinear.addView(linear);

        showMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // maxLines 1000 stands for expanded and 5 for collapsed. If maxLines is anything
                // other than 1000, a tap sets it to 1000, switches the label key to "showLess" and
                // hides the shadow. The next tap sets it back to 5, shows "showMore" and shows the
                // shadow again.
                descriptionTextView.setMaxLines(descriptionTextView.getMaxLines() == 1000 ? 5 : 1000);
                showMoreTextView.setKey(descriptionTextView.getMaxLines() == 1000 ? "showLess" : "showMore");

                descriptionShadow.setVisibility(descriptionTextView.getMaxLines() == 1000 ? View.GONE : View.VISIBLE);

            }
        });


    }

    /**
     * Adds a phone row whose title is translated from fieldKey; tapping anywhere on the row passes
     * the number to handleCall.
     */
    private void addNumberField(String fieldKey, String number) {

        GeneralDynamic data = DBController2.getInstance().getGeneralDynamic();


        LinearLayout linear = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_store_info_normal_field, null, false);
        ImageView iconImageView = linear.findViewById(R.id.img_field_icon);
        TextView fieldTitleTextView = linear.findViewById(R.id.tv_field_title);
        TextView numberTextView = linear.findViewById(R.id.tv_field_data);
        View separatorView = linear.findViewById(R.id.view_separator);


        // The call icon URL comes from the same cached GeneralDynamic record used for the map
        // icon.
        Utils.loadImageWithCache(iconImageView.getContext(), data.getSelectedStoreDetailsCallNowIcon(), iconImageView, null);


        setDynamicSentences(fieldTitleTextView, fieldKey);

        numberTextView.setText(number);


        setPrimaryColor(numberTextView);
        setTintPrimaryColor(separatorView);


        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleCall(number);
            }
        });

        storeInfoHolderLinear.addView(linear);


    }

    /**
     * Builds one row combining the store type icon, name and description with a chip cloud of
     * customer categories, hiding each part whose data is absent.
     */
    private void addCustomerTypeField() {

        LinearLayout linear = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_store_info_customer_type_and_categories_field, null, false);
        ChipCloud customerCategoriesChipCloud = linear.findViewById(R.id.chip_cloud);
        ImageView iconImageView = linear.findViewById(R.id.img_field_icon);
        TextView fieldTitleTextView = linear.findViewById(R.id.tv_field_title);
        TextView fieldDescriptionDataTextView = linear.findViewById(R.id.tv_field_description_data);

        Utils.loadImageWithCache(getContext(), storeObject.getTypeIcon(), iconImageView, null);

        // A missing type name hides the title view instead of leaving it empty.
        if (!Utils.isNullOrEmpty(storeObject.getTypeName()))
            fieldTitleTextView.setText(storeObject.getTypeName());
        else fieldTitleTextView.setVisibility(View.GONE);


        if (!Utils.isNullOrEmpty(storeObject.getTypeDescription())) {
            fieldDescriptionDataTextView.setTextColor(THEME_COLOR);
            fieldDescriptionDataTextView.setText(storeObject.getTypeDescription());
        } else fieldDescriptionDataTextView.setVisibility(View.GONE);


        // The array is sized to the whole category list and filled by the same index. Slots for
        // null categories, or for categories whose parentId is "0", stay null, so array index i
        // always matches list index i.
        if (storeObject.getCustomerCategory() != null) {

            if (storeObject.getCustomerCategory().size() > 0) {
                String[] categoriesArray = new String[storeObject.getCustomerCategory().size()];

                for (int i = 0; i < storeObject.getCustomerCategory().size(); i++) {
                    CustomerCategory category = storeObject.getCustomerCategory().get(i);

                    if (category != null && !category.getParentId().equals("0"))
                        categoriesArray[i] = category.getCategoryName();
                }

                if (categoriesArray.length > 0) {
                    // Chip background is the theme colour in both states; only the font colour
                    // differs, white when selected and white2 when unselected.
                    customerCategoriesChipCloud.setSelectedColor(THEME_COLOR);
                    customerCategoriesChipCloud.setUnselectedColor(THEME_COLOR);
                    customerCategoriesChipCloud.setSelectedFontColor(ContextCompat.getColor(getContext(), R.color.white));
                    customerCategoriesChipCloud.setUnselectedFontColor(ContextCompat.getColor(getContext(), R.color.white2));
                    customerCategoriesChipCloud.addChips(categoriesArray);
                    customerCategoriesChipCloud.setTextSize((int) getResources().getDimension(R.dimen._7sdp));
                } else customerCategoriesChipCloud.setVisibility(View.GONE);

                // Selecting and deselecting do the same thing: reset the font colours, then open
                // the category store list. The category is looked up in the original list by the
                // chip index and passed as "categoryId" and "categoryName" extras.
                customerCategoriesChipCloud.setChipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {

                        customerCategoriesChipCloud.setSelectedFontColor(ContextCompat.getColor(getContext(), R.color.white));
                        customerCategoriesChipCloud.setUnselectedFontColor(ContextCompat.getColor(getContext(), R.color.white2));

                        Intent i = new Intent(getContext(), ActivityNewStoreDetilsStores.class);
                        i.putExtra("categoryId", String.valueOf(storeObject.getCustomerCategory().get(index).getCategoryId()));
                        i.putExtra("categoryName", storeObject.getCustomerCategory().get(index).getCategoryName());
                        startActivity(i);
                    }

                    @Override
                    public void chipDeselected(int index) {

                        customerCategoriesChipCloud.setSelectedFontColor(ContextCompat.getColor(getContext(), R.color.white));
                        customerCategoriesChipCloud.setUnselectedFontColor(ContextCompat.getColor(getContext(), R.color.white2));

                        Intent i = new Intent(getContext(), ActivityNewStoreDetilsStores.class);
                        i.putExtra("categoryId", String.valueOf(storeObject.getCustomerCategory().get(index).getCategoryId()));
                        i.putExtra("categoryName", storeObject.getCustomerCategory().get(index).getCategoryName());
                        startActivity(i);
                    }
                });
            } else customerCategoriesChipCloud.setVisibility(View.GONE);
        } else customerCategoriesChipCloud.setVisibility(View.GONE);


        storeInfoHolderLinear.addView(linear);
    }

    /**
     * Adds one row per attribute, each with its icon, a title translated from the attribute key
     * and its values.
     */
    private void addNormalFieldFomList(List<Attribute> attributesList) {

        for (int i = 0; i < attributesList.size(); i++) {
            LinearLayout linear = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_store_info_normal_field, null, false);
            ImageView iconImageView = linear.findViewById(R.id.img_field_icon);
            TextView fieldTitleTextView = linear.findViewById(R.id.tv_field_title);
            TextView valueTextView = linear.findViewById(R.id.tv_field_data);
            View separatorView = linear.findViewById(R.id.view_separator);


            // comma separated translations of the attribute values
            String value = "";
            for (int y = 0; y < attributesList.get(i).getValue().size(); y++) {
                Value attributeValue = attributesList.get(i).getValue().get(y);

                if (y < attributesList.get(i).getValue().size() - 1)
                    value += getTranslationByKey(attributeValue.getKey()) + ",";
                else
                    value += getTranslationByKey(attributeValue.getKey());

            }

            Utils.loadImageWithCache(getContext(), attributesList.get(i).getIcon(), iconImageView, null);

            setDynamicSentences(fieldTitleTextView, attributesList.get(i).getKey());
            valueTextView.setText(value);

            setPrimaryColor(valueTextView);
            setTintPrimaryColor(separatorView);


            storeInfoHolderLinear.addView(linear);
        }
    }

    /**
     * Adds one block titled from fieldKey with the given icon tinted in the theme colour,
     * containing one line per schedule entry.
     */
    private void addTimeField(String fieldKey, List<Schedule> schedule, Drawable imageDrawable) {

        LinearLayout linear = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_store_info_time_holder_field, null, false);
        TextView fieldTitleTextView = linear.findViewById(R.id.tv_field_title);
        ImageView iconImageView = linear.findViewById(R.id.img_field_icon);
        LinearLayout dateDataHolderLinear = linear.findViewById(R.id.ll_date_holder);
        View separatorView = linear.findViewById(R.id.view_separator);


        setDynamicSentences(fieldTitleTextView, fieldKey);


        iconImageView.setImageDrawable(imageDrawable);
        iconImageView.setColorFilter(THEME_COLOR);

        setTintPrimaryColor(separatorView);


        // The loop count comes from storeObject.getSchedule() while each entry's times come from
        // schedule; setData passes that same list, so the two agree.
        for (int i = 0; i < storeObject.getSchedule().size(); i++) {
            LinearLayout timeLinear = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_store_info_time_field, null, false);
            TextView dayNameTextView = timeLinear.findViewById(R.id.tv_day_name);
            TextView dateTextView = timeLinear.findViewById(R.id.tv_time);
            // Day ids are turned into names by SystemController. When the end day name is null or
            // empty, only the start day is shown, otherwise "from - to".
            String fromDay = SystemController.getInstance(getContext()).getDayName(storeObject.getSchedule().get(i).getDayIdFrom());
            String toDay = SystemController.getInstance(getContext()).getDayName(storeObject.getSchedule().get(i).getDayIdTo());

            if (toDay != null && toDay.length() > 0)
                dayNameTextView.setText(fromDay + " - " + toDay);
            else dayNameTextView.setText(fromDay);

            // Time ranges are joined with a newline, with none after the last one; two ranges give
            // two lines of "from - to" in list order, and an entry with no times gives "".
            String date = "";
            for (int y = 0; y < schedule.get(i).getTimes().size(); y++) {
                Time t = schedule.get(i).getTimes().get(y);

                date += t.getFrom() + " - " + t.getTo() + (schedule.get(i).getTimes().size() - 1 == y ? "" : "\n");
            }

            dateTextView.setText(date);


            setPrimaryColor(dateTextView);

            dateDataHolderLinear.addView(timeLinear);
        }


        // The block is added to the holder only after all of its day lines are filled in.
        storeInfoHolderLinear.addView(linear);


    }


    /**
     * All four map-area ids fall through to the same case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_map_holder:
            case R.id.img_open_map:
            case R.id.view_open_map:
            case R.id.cv_map_holder:

                // A new MyLocationManager is made on each tap. When it reports the user's
                // position, Maps directions are opened from that position to the store's stored
                // coordinates, labelled with the store name.
                myLocationManager = new MyLocationManager(getContext(), getActivity(), new MyLocationManager.OnLocationReceived() {
                    @Override
                    public void locationReceived(Double latitude, Double longitude) {
                        Utils.openGoogleMapsApp(getContext(), String.valueOf(latitude), String.valueOf(longitude), storeObject.getLatitude(), storeObject.getLongitude(), storeObject.getName());
                    }
                });

                break;
        }
    }

    private void handleViewsVisibility() {
    }

}
