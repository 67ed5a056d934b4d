/*
 * Keeps a local copy of the server's address list and draws the swipe list from it. onCreate and
 * each successful return from the map screen call loadAddresses, which replaces the whole copy. A
 * tap on a row goes through editAddress, which copies the address into a RequestObject for the map
 * screen. Adding and editing use the same request code, so one result handler covers both.
 */
package com.torroro.ishop.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.MapsActivity;
import com.torroro.ishop.m_commerce.models.SuggestedLocationObject;
import com.torroro.ishop.m_commerce.models.serverModels.RequestObject;
import com.torroro.ishop.m_commerce.viewHolders.AddressesLocationViewHolder;

import java.util.ArrayList;
import java.util.List;

import pelveto.db.DBController2;
import pelveto.interfaces.RetrofitResponseListener;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

/**
 * My addresses (from the profile): the saved delivery addresses; a tap opens one on the map to edit
 * or delete it, "add" picks a new one on the map. The map screen saves through the server and the
 * list is read again when it comes back.
 */
public class AddressesActivity extends BaseActivity {

    /**
     * Shared request code for adding and editing; onActivityResult reloads only for this code.
     */
    private static final int REQUEST_ADDRESS = 7001;
    /**
     * Replaced as a whole on each successful load; the adapter reads its rows and click positions
     * from it.
     */
    private final List<SuggestedLocationObject> addresses = new ArrayList<>();
    private AddressesAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresses);

        ((TextView) findViewById(R.id.tvHeaderTitle)).setText(DBController2.getInstance().getTranslation("addresses"));
        findViewById(R.id.toolbar).setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        findViewById(R.id.llBack).setOnClickListener(v -> finish());
        TextView tvAdd = findViewById(R.id.tv_add_address);
        tvAdd.setText(DBController2.getInstance().getTranslation("addNewAddress"));
        tvAdd.setBackgroundColor(THEME_COLOR);
        // Opens the map with only the fromAddressesPage flag, with no editAddress flag and no
        // address object.
        tvAdd.setOnClickListener(v -> startActivityForResult(
                new Intent(this, MapsActivity.class).putExtra("fromAddressesPage", true), REQUEST_ADDRESS));
        tvEmpty = findViewById(R.id.tvEmpty);
        tvEmpty.setText(DBController2.getInstance().getTranslation("noItems"));

        RecyclerView rvAddresses = findViewById(R.id.rv_addresses);
        rvAddresses.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressesAdapter();
        rvAddresses.setAdapter(adapter);
        // Fetches at once; the list stays empty until the server answers.
        loadAddresses();
    }

    private void loadAddresses() {
        // The loading dialog stays up until success dismisses it or failure turns it into the
        // error state.
        showStateDialog(State_Loading);
        webServiceApis.getSuggestedLocationsAddress(new RetrofitResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object response) {
                stateDialog.dismiss();
                // Clears the list before adding, so a reload never duplicates rows; a null
                // response leaves the list empty and shows the empty text.
                addresses.clear();
                if (response != null) {
                    addresses.addAll((List<SuggestedLocationObject>) response);
                }
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String err) {
                // On failure, the previous list and its empty text stay as they were.
                showStateDialog(State_Failure, err);
            }
        });
    }

    private void editAddress(SuggestedLocationObject address) {
        // Copies the address field by field into the request type that goes to the map screen as
        // the myObject extra.
        RequestObject object = new RequestObject();
        object.id = address.id;
        object.email = address.email;
        object.phoneNumber = address.phoneNumber;
        // The country id is turned into text with String.valueOf; for example, 12 becomes "12".
        object.countryId = String.valueOf(address.countryId);
        object.countryName = address.countryName;
        object.latitude = address.latitude;
        object.longitude = address.longitude;
        object.addressName = address.addressName;
        object.apartmentNumber = address.apartmentNumber;
        object.contactName = address.contactName;
        object.buildingNumber = address.buildingNumber;
        object.streetAddress = address.streetAddress;
        object.zipPostalCode = address.zipPostalCode;
        object.stateProvince = address.stateProvince;
        object.city = address.city;
        object.additionalInstructions = address.additionalInstructions;
        // Sends the same fromAddressesPage flag as the add button, plus the editAddress flag and
        // the copied address.
        startActivityForResult(new Intent(this, MapsActivity.class)
                .putExtra("fromAddressesPage", true)
                .putExtra("editAddress", true)
                .putExtra("myObject", object), REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unsuccessful map screen does not trigger a refetch, so the list stays as
        // it was.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    private class AddressesAdapter extends RecyclerSwipeAdapter<AddressesLocationViewHolder> {
        /**
         * One swipe manager for the adapter, handed to every view holder along with the edit
         * callback.
         */
        private final SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

        @NonNull
        @Override
        public AddressesLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_addresses_location, parent, false);
            // The callback receives the holder's position and looks it up in addresses, so a tap
            // edits the address shown at that row.
            return new AddressesLocationViewHolder(view, (v, position) -> editAddress(addresses.get(position)), mItemManger);
        }

        @Override
        public void onBindViewHolder(@NonNull AddressesLocationViewHolder holder, int position) {
            holder.setData(addresses.get(position));
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the same swipe layout id, whatever its position.
            return R.id.swipe_layout;
        }
    }
}
