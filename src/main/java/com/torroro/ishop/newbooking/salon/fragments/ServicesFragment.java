/*
 * Shows a salon's services as a horizontal list and announces the chosen one in two ways: a
 * package-scoped CHANGE_TAB_DATA broadcast with type 0 and the service, and a local INIT_STAFFS
 * broadcast with that service's staff and the salon data. The list is first filled from the
 * fragment arguments, and an UPDATE_SERVICES broadcast received while the fragment is resumed runs
 * the same setup again. On either load the first service becomes selected and is announced.
 */
package com.torroro.ishop.newbooking.salon.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.fragmentTabs.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.saloon.SaloonData;
import com.torroro.ishop.model.booking.saloon.Service;
import com.torroro.ishop.newbooking.salon.adapters.ServicesAdapter;

import java.util.ArrayList;

public class ServicesFragment extends BaseFragment implements ServicesAdapter.OnServiceItemClickListener {


    @BindView(R.id.services_recycler)
    RecyclerView servicesRecycler;

    private ServicesAdapter servicesAdapter;
    private SaloonData saloonData;
    private ArrayList<Service> services = new ArrayList<>();


    /**
     * Rebuilds the adapter and layout manager from the broadcast's list; saloonData is not touched
     * here, so staff broadcasts keep the salon data from the arguments.
     */
    private BroadcastReceiver UPDATE_SERVICES = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Cleared first so a repeat broadcast replaces the list instead of appending; an empty
            // or missing list leaves no chips and sends no INIT_STAFFS.
            services.clear();
            ArrayList<Service> _services = intent.getExtras().getParcelableArrayList("data");
            if (_services != null)
                services.addAll(_services);
            if (services.size() > 0) {
                services.get(0).setSelected(true);
                dataChange(services.get(0));
            }
            servicesAdapter = new ServicesAdapter(getContext(), services);
            servicesAdapter.setOnServiceItemClickListener(ServicesFragment.this);
            servicesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            servicesRecycler.setAdapter(servicesAdapter);
            servicesAdapter.notifyDataSetChanged();
            if (services.size() > 0) {
                LocalBroadcastManager.getInstance(getContext())
                        .sendBroadcast(new Intent("INIT_STAFFS")
                                .putExtra("data", services.get(0).getStaff())
                                .putExtra("saloonData", saloonData));
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View primaryView = LayoutInflater.from(getContext()).inflate(R.layout.fragement_services, container, false);
        ButterKnife.bind(this, primaryView);

        // The list field outlives a single view, so a second onCreateView would otherwise append
        // duplicates.
        services.clear();
        ArrayList<Service> _services = getArguments().getParcelableArrayList("data");
        saloonData = getArguments().getParcelable("saloonData");

        if (_services != null)
            services.addAll(_services);
        if (services.size() > 0) {
            // With services A, B, C, A is preselected and its staff sent out, so the staff list
            // has data before any tap.
            services.get(0).setSelected(true);
            dataChange(services.get(0));
        }
        servicesAdapter = new ServicesAdapter(getContext(), services);
        servicesAdapter.setOnServiceItemClickListener(this);
        servicesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        servicesRecycler.setAdapter(servicesAdapter);
        if (services.size() > 0) {
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent("INIT_STAFFS")
                            .putExtra("data", services.get(0).getStaff())
                            .putExtra("saloonData", saloonData));
        }
        return primaryView;
    }

    @Override
    public void onClick(View view, int position, Service service) {
        // Every flag is cleared before the tapped one is set, so only the tapped service is
        // selected afterwards.
        for (Service _service : services) {
            _service.setSelected(false);
        }
        services.get(position).setSelected(true);
        // INIT_STAFFS goes through LocalBroadcastManager while CHANGE_TAB_DATA is a package-scoped
        // system broadcast, so each receiver must register with the matching mechanism.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent("INIT_STAFFS")
                        .putExtra("data", services.get(position).getStaff())
                        .putExtra("saloonData", saloonData));
        servicesAdapter.notifyDataSetChanged();
        dataChange(service);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration on the activity in onResume, so UPDATE_SERVICES is delivered
        // only while the fragment is resumed.
        getActivity().unregisterReceiver(UPDATE_SERVICES);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(getActivity(), UPDATE_SERVICES, new IntentFilter("UPDATE_SERVICES"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void dataChange(Service service) {
        Intent intent = new Intent("CHANGE_TAB_DATA");
        intent.putExtra("type", 0);
        intent.putExtra("service", service);
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }
}
