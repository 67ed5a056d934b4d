/*
 * Shows a paged list of reservations, fetching one page per HTTP GET and appending each page's
 * items to a list that the RecyclerView adapter reads. onCreateView reads the arguments, builds
 * the list and adapter, asks for the first page and registers a receiver that resets to page one
 * and reloads on the "UPDATE_MY_RESERVATION" broadcast. sync builds the query from customerId,
 * page, status and language and picks the endpoint by api. onSuccess parses the reply, appends
 * models, advances page and records whether more pages may exist. onLoadMore asks for the next
 * page only when that flag is set and no request is in flight, and a failed request is retried
 * once.
 */
package com.torroro.ishop.newbooking.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.api.classes.API_Methods;
import pelveto.connections.GlobalConnection;
import pelveto.fragmentTabs.BaseFragment;
import pelveto.system.SystemController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.booking.models.ReservationModel;
import com.eyeem.recyclerviewtools.LoadMoreOnScrollListener;
import com.eyeem.recyclerviewtools.OnItemClickListener;
import com.eyeem.recyclerviewtools.adapter.WrapAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own connection callback, item-click listener and load-more listener, so every
 * network result and scroll-to-end event lands in the methods below.
 */
public class BookingHistoryFragment extends BaseFragment implements GlobalConnection.OnConnectionListener
        , OnItemClickListener, LoadMoreOnScrollListener.Listener {
    @BindView(R.id.wait)
    ProgressBar wait;
    @BindView(R.id.booking_list)
    RecyclerView bookingList;
    @BindView(R.id.main)
    RelativeLayout main;

    /**
     * The list handed to BookingHistoryAdapter; initRecycler swaps in a new one, and onSuccess
     * appends to whichever list the current adapter holds.
     */
    private ArrayList<ReservationModel> myBookings;
    private WrapAdapter wrapAdapter;

    /**
     * api picks both the endpoint and the JSON shape of the reply; status is sent as a query
     * parameter and also passed as the last argument of each request.
     */
    private String customerId, bookingType, api, status;
    private View view, footer;

    private BroadcastReceiver receiver;
    /**
     * Next page number to request; it starts at 1 and grows only after a page that returned at
     * least one item.
     */
    private int page = 1;
    /**
     * sync is true while more pages may exist and is cleared by an empty page; isFooter stays true
     * until footer() first adds the footer view.
     */
    private boolean sync = true, isFooter = true;
    /**
     * loading is true from the start of a request until either callback, which blocks onLoadMore;
     * retried marks that the one automatic retry has been used and is cleared by any success.
     */
    private boolean loading = false, retried = false;

    public BookingHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The footer is inflated with the container only for layout params; it is attached later
        // by footer().
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_booking_history, container, false);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer, container, false);
        // Views must be bound before initRecycler, which uses bookingList and wait; intVars must
        // run before it too, because the adapter is given api.
        ButterKnife.bind(this, view);
        intVars();
        initRecycler();
        initRecyclerLayout();

        // First page request; later pages come from onLoadMore.
        sync();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Resetting page and building a fresh list before sync makes a reload replace the
                // loaded items instead of appending page 1 after them.
                page = 1;
                initRecycler();
                sync();
            }
        };

        // Registered on the activity as not exported, so only broadcasts sent from within this
        // app, such as the one in BookingStoreHistoryActivity.onRetryClicked, reach it.
        ContextCompat.registerReceiver(getActivity(), receiver, new IntentFilter("UPDATE_MY_RESERVATION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        main.setBackgroundColor(SystemController.getInstance(getActivity()).BACKGROUND_COLOR);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, and uses the same activity it was
        // registered on.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onSuccess(String tag, String string) {
        // The load-more footer appears with the first response, whatever the response holds.
        footer();
        loading = false;
        retried = false;
        try {
            JSONObject object = new JSONObject(string);
            JSONArray array;
            // "myBooking" replies carry the array directly under data; every other api nests it
            // one level deeper, as data.data.
            if (api.equals("myBooking"))
                array = object.getJSONArray("data");
            else
                array = object.getJSONObject("data").getJSONArray("data");
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ReservationModel model = new ReservationModel(array.getJSONObject(i));
                    myBookings.add(model);
                }

                wrapAdapter.notifyDataSetChanged();
                // The page advances only after items arrived, so a retried empty page asks for the
                // same number again.
                page++;
            }
            // An empty page removes the footer and stops onLoadMore; any non-empty page turns it
            // back on. Example: if page 3 returns zero items, page stays 3 and sync becomes false.
            if (array.length() == 0) {
                wrapAdapter.removeFooter(footer, true);
                sync = false;
            } else sync = true;


        } catch (Exception e) {

        }
        // Runs even when parsing throws, so the progress bar is always hidden after a response,
        // and an empty list never keeps the footer.
        if (myBookings.size() == 0)
            wrapAdapter.removeFooter(footer, true);
        wait.setVisibility(View.GONE);
    }


    /**
     * Adds the footer at most once, guarded by isFooter.
     */
    public void footer() {

        if (isFooter) {
            wrapAdapter.addFooter(footer);
            isFooter = false;
        }

    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        wait.setVisibility(View.GONE);
        loading = false;
        // One automatic retry per run of failures; a second failure leaves the list as it is until
        // the next load-more or broadcast.
        if (!retried) {
            retried = true;
            sync();
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Skips the request at the end of the list when no more pages are expected or one is
        // already loading.
        if (sync && !loading)
            sync();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id, RecyclerView.ViewHolder holder) {

    }

    /**
     * getArguments must be non-null here, and status is read from it a second time.
     */
    public void intVars() {
        Bundle bundle = getArguments();
        customerId = bundle.getString("customerId");
        bookingType = bundle.getString("bookingType");
        api = bundle.getString("api");
        status = getArguments().getString("status");
    }

    public void initRecyclerLayout() {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        bookingList.setLayoutManager(layoutManager);
        // The scroll listener is added only here, once per view, while initRecycler may run again
        // on each broadcast without adding another.
        bookingList.addOnScrollListener(new LoadMoreOnScrollListener(this));
    }

    /**
     * Every call discards the loaded items by making a new list, adapter and WrapAdapter, then
     * shows the progress bar until the next response.
     */
    public void initRecycler() {
        myBookings = new ArrayList<>();
        BookingHistoryAdapter adapter = new BookingHistoryAdapter(myBookings, getActivity(), api,
                HistoryTabsAdapter.location);
        wrapAdapter = new WrapAdapter(adapter);
        wrapAdapter.setOnItemClickListener(bookingList, this);
        bookingList.setAdapter(wrapAdapter);
        wait.setVisibility(View.VISIBLE);
    }

    public void sync() {
        // Without connectivity no request is made and loading is left unchanged.
        if (SystemController.getInstance(getContext()).isInternetAvailable(getContext())) {
            HashMap<String, String> params = new HashMap<>();
            // customerId is optional; the other parameters are always sent.
            if (customerId != null)
                params.put("customerId", customerId);
            // The page number goes into the query as a string, e.g. "1" for the first request.
            params.put("pageNumber", "" + page);
            params.put("status", status);
            params.put("languageId", SystemController.getInstance(getActivity()).getLanguageID());
            GlobalConnection connection;
            connection = new GlobalConnection(getActivity(), this);
            loading = true;

            // For any api other than "myBooking", its value is formatted into the path; e.g. api
            // "restaurant" gives clientapi/booking/restaurant/reservation/search.
            if (!api.equals("myBooking"))
                checkInternetConnection(connection.start(Request.Method.GET, "https://api.shop.example/mobileapis/" +
                        String.format("clientapi/booking/%s/reservation/search", api) + API_Methods.mapToString(params), null
                        , SystemController.getHeader(), status));
            else
                checkInternetConnection(connection.start(Request.Method.GET, "https://api.shop.example/mobileapis/" +
                                "clientapi/booking/restaurant/allReservation/search" +
                                API_Methods.mapToString(params), null, SystemController.getHeader(),
                        status));
        }

    }


}
