/*
 * Shows the home page as cached sections placed at absolute positions in a RecyclerView, and sends
 * the result of a QR scan, with the device location, to a loyalty service. The layout is inflated
 * once in onCreate, returned by onCreateView and wired up in onViewCreated. There, initList fills
 * the sections list that the adapter, the layout provider and the click handler all index.
 * onResume and onDestroy switch the shared static views of TabActivityMainHolder into and out of
 * home mode. A scan result arriving in onActivityResult starts a POST, and its reply comes back
 * through onSuccess or onFailed, which both close the progress dialog.
 */
package com.torroro.ishop.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogProgressDialog;
import pelveto.system.dialog.SuccessDialog;
import pelveto.system.loacationAndMap.SystemLocationManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.events.fragment.FragmentEvents;
import com.torroro.ishop.home.adapters.HomeAdapter;
import com.torroro.ishop.home.listener.HomeListener;
import com.torroro.ishop.home.providers.CustomLayoutProvider;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.model.cache.HomePage;
import com.torroro.ishop.model.cache.Section;
import com.torroro.ishop.newLoyalty.activitys.ActivityLoyalityPoints;
import com.eyeem.recyclerviewtools.OnItemClickListener;
import com.eyeem.recyclerviewtools.adapter.WrapAdapter;

import config.Configuration;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import net.ypresto.recyclerview.absolutelayoutmanager.AbsoluteLayoutManager;

import org.json.JSONObject;

public class FragmentHome extends BaseFragment  implements GlobalConnection.OnConnectionListener, View.OnClickListener{
    /**
     * Public and static; true from onResume until onDestroy.
     */
    public static boolean isFragmentHome = false;
    public static ViewGroup.LayoutParams relativeLayout;
    /**
     * Cached home page read by initList; null when nothing is cached, which makes the adapter fall
     * back to default styling.
     */
    private HomePage home;
    private List<Section> sections;
    private HomeAdapter mAdapter;
    private RecyclerView recyclerView;
    private View view;

    private SharedPreferences sharedPreferences;
    private DialogProgressDialog progressDialog;
    /**
     * location and qrCode are filled in onActivityResult before getBode reads them; title holds
     * the dialog heading chosen in onSuccess.
     */
    Location location;
    String qrCode,title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that the same view can be handed back from onCreateView.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // sections and recyclerView must exist before initList runs, because it appends to this
        // list and sets the RecyclerView's background color.
        sections = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_view);

        initList();

        // With no cached page the adapter gets font size 0 and a null font and color.
        mAdapter = home == null ? new HomeAdapter(getActivity(), 0, null, null, sections)
                : new HomeAdapter(getActivity(), home.getFontSize(), home.getSelectedFont(), home.getFontColor(), sections);
        WrapAdapter wrapAdapter = new WrapAdapter(mAdapter);

        AbsoluteLayoutManager layoutManager = new AbsoluteLayoutManager((new CustomLayoutProvider(sections)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(wrapAdapter);
        wrapAdapter.setOnItemClickListener(recyclerView, new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id, RecyclerView.ViewHolder holder) {
                // position indexes sections directly, so the list order must match what the
                // adapter shows.
                HomeListener.onClick(getActivity(), sections.get(position), getActivity());
            }
        });

        //set value -- control home fragment insert
        FragmentEvents.isDailyEvent = false;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SystemController.getInstance(getActivity()).gtmPush(getActivity(), "HOME");

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        ((TabActivityMainHolder) getContext()).handleChatVisibility(true);

        mAdapter.notifyVideosSections();
        TabActivityMainHolder.llSearch.setClickable(true);
        try {

            isFragmentHome = true;
            TabActivityMainHolder.isCartEnabled();
            TabActivityMainHolder.currentTabTag = "STORES";
            Configuration.SEARCH_TYPE = "STORES";

            TabActivityMainHolder.etSearchBarDesign(true);
            TabActivityMainHolder.llSearchBar.setVisibility(View.VISIBLE);
            TabActivityMainHolder.llMore.setVisibility(View.GONE);

            FragmentStores.flagstore = false;
            TabActivityMainHolder.tvTitle.setText(SharedData.ccHome);

            // The error banner is first hidden and shown again, with other size values, only when
            // no connection is available, so a restored connection clears it on the next resume.
            SystemController.getInstance(getActivity()).showNoconnectionError(TabActivityMainHolder.tabHost, null, false, 0.08f, 0.79999995f);
            SystemController.getInstance(getActivity()).showTabs(TabActivityMainHolder.tabHost, true);
            if (!SystemController.getInstance(getActivity()).isInternetAvailable(SharedData.context)) {
                SystemController.getInstance(getActivity()).showNoconnectionError(TabActivityMainHolder.tabHost, null, true, 0.05f, (float) 1.07);
            }
            TabActivityMainHolder.etSearchBarDesign(true);
            TabActivityMainHolder.viewSearchClick.setVisibility(View.VISIBLE);
            TabActivityMainHolder.etSearch.clearFocus();
            TabActivityMainHolder.etSearch.setFocusable(false);
            TabActivityMainHolder.tvClear.setVisibility(View.GONE);
            TabActivityMainHolder.tvTitle.setVisibility(View.GONE);
            mAdapter.checkVideoSections();


        } catch (IllegalStateException illegalStateException) {
            // An IllegalStateException from any step above skips the rest of the setup; the
            // keyboard is hidden either way just below.
            hideKeyboard();
        }
        SystemController.getInstance(getContext()).hideKeyboard(getActivity());


    }
    @Override
    public void onSuccess(String tag, String response) {
        // progressDialog is created only after the request was started, which is the only path
        // that leads to this callback.
        progressDialog.dismiss();
        switch (tag) {
            case "QrScan":
                // This translated text stays the title if parsing below throws before customerName
                // is read.
                title = DBController2.getInstance().getTranslation("qrScanSuccess");
                try {


                    JSONObject jsonObject = new JSONObject(response);
                    String msg = DBController2.getInstance().getTranslation("qrScanSuccess");
                    // Reads the first entry of data.data. A missing key or an empty array makes
                    // org.json throw, which sends control to the catch below with the earlier
                    // title.
                    title = jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("customerName");

                    if (jsonObject.getJSONObject("data") != null &&
                            jsonObject.getJSONObject("data").has("data") &&
                            jsonObject.getJSONObject("data").getJSONArray("data") != null &&
                            jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(0) != null) {

                            // The dialog closes by itself and, when it finishes, opens
                            // ActivityLoyalityPoints; the Point value is read as an int and shown
                            // as text.
                            new SuccessDialog.Builder(TabActivityMainHolder.activity)

                                    .setMsg(msg)
                                    .setTitle(title)
                                    .setLogoUrl(jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("logo"))
                                    .setAutoFinish(true)
                                    .viewPoints((String.valueOf(jsonObject.getJSONObject("data").getJSONArray("data").getJSONObject(0).getInt("Point"))))
                                    .setOnSuccessDialogListener(new SuccessDialog.OnSuccessDialogListener() {
                                        @Override
                                        public void onSuccessDialogFinish() {

                                            Intent intent = new Intent(TabActivityMainHolder.activity, ActivityLoyalityPoints.class);
                                            TabActivityMainHolder.activity.startActivity(intent);

                                        }
                                    })
                                    .build().show();
                       } else {
                           new AlertDialog.Builder(TabActivityMainHolder.activity)
                                   .setTitle(title)
                                   .setMessage(DBController2.getInstance().getTranslation("qrFailMSG"))
                                   .setPositiveButton(DBController2.getInstance().getTranslation("oK"), null)
                                   .show();
                       }
                } catch (Exception ex) {

                    new AlertDialog.Builder(TabActivityMainHolder.activity)
                            .setTitle(title)
                            .setMessage(DBController2.getInstance().getTranslation("qrFailMSG"))
                            .setPositiveButton(DBController2.getInstance().getTranslation("oK"), null)
                            .show();

                }
                break;


        }

    }
    @Override
    public void onFailed(String tag, VolleyError error) {

        progressDialog.dismiss();
        // Any request failure shows the same no-connection message, whatever the tag.
        Toast.makeText(getContext(), DBController2.getInstance().getTranslation("noConnection"), Toast.LENGTH_SHORT).show();


    }

    /**
     * Returns the given percentage of the display height in pixels, truncated to int. addSeparator
     * 0 adds nothing, 1 adds one separator, and any other value subtracts it. Example: height 2000
     * and percentage 12.5 give 250; with 1 and a 3 px separator the result is 253, with 2 it is
     * 247.
     */
    public int getHeight(float percentage, int addSeparator) {
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        switch (addSeparator) {
            case 0:
                return (int) (size.y * (percentage / 100));
            case 1:
                return (int) (size.y * (percentage / 100)) + getSeparator();
            default:
                return (int) (size.y * (percentage / 100)) - getSeparator();
        }
    }

    /**
     * Same rule as getHeight, applied to the display width.
     */
    public int getWidth(float percentage, int addSeparator) {

        Display d = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        switch (addSeparator) {
            case 0:
                return (int) (size.x * (percentage / 100));
            case 1:
                return (int) (size.x * (percentage / 100)) + getSeparator();
            default:
                return (int) (size.x * (percentage / 100)) - getSeparator();
        }
    }

    /**
     * Converts one density-independent pixel to pixels and truncates it, giving 1 at density 1.0,
     * 2 at 2.625 and 3 at 3.0.
     */
    public int getSeparator() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void initList() {
        // Copies the cached home settings into SystemController and adds the page's sections to
        // the shared list.
        home = DBController2.getInstance().getHomePage();

        if (home != null) {
            RealmList<Section> section = home.getSections();
            try {
                SystemController.getInstance(getActivity()).SECTION_TRANSPARENT_LEVEL = home.getSectionTransparentLevel();
                SystemController.getInstance(getActivity()).SECTION_TRANSPARENT_COLOR = home.getSectionTransparentColor();
                // Color.parseColor throws IllegalArgumentException on a malformed color. The catch
                // then leaves sections empty, because addAll comes after this line.
                recyclerView.setBackgroundColor(Color.parseColor(home.getBackGroundColor()));

                this.sections.addAll(section);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // getBode needs a non-null location, so the request is sent only after this check
                // passes.
                location = new SystemLocationManager(getActivity()).getLocationOrDefault();
                if (location == null) {
                    Toast.makeText(getContext(), DBController2.getInstance().getTranslation("failedGetLocation"), Toast.LENGTH_SHORT).show();
                } else {
                    // The scanned text arrives in the result extras under the key "data".
                    qrCode = data.getExtras().getString("data");

                    String url = "https://loyalty-api.example/mobileapis/clientapi/loyaltyNew/qrScan";
                    GlobalConnection globalConnection = new GlobalConnection(getActivity(), this);
                    // actionInternetConnection receives the value returned by start. Only when it
                    // reports a connection is a progress dialog created, for onSuccess or onFailed
                    // to dismiss.
                    boolean connect = actionInternetConnection(globalConnection.start(url, Request.Method.POST, getBode(), SystemController.getHeader(), "QrScan"));
                    if (connect) {
                        progressDialog = new DialogProgressDialog(TabActivityMainHolder.activity);
                    }

                }
            }
        }
    }

    /**
     * Builds the request body from the scanned code, the coordinates as decimal strings, and empty
     * password and customerId fields. A JSONException leaves the object holding only what was put
     * before it.
     */
    public JSONObject getBode() {
        String lat = String.valueOf(location.getLatitude());
        String lng = String.valueOf(location.getLongitude());


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qrCode", qrCode);
            jsonObject.put("longitude", lng);
            jsonObject.put("latitude", lat);
            jsonObject.put("password", "");
            jsonObject.put("customerId", "");
        } catch (Exception ex) {

        }
        return jsonObject;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Hides the chat control before the fragment stops, undoing the call made in onResume.
     */
    @Override
    public void onStop() {
        ((TabActivityMainHolder) getContext()).handleChatVisibility(false);
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses onResume: clears the home flag, hides the search click area and shows the title
        // again.
        isFragmentHome = false;
        TabActivityMainHolder.viewSearchClick.setVisibility(View.GONE);
        TabActivityMainHolder.tvTitle.setVisibility(View.VISIBLE);

    }

}
