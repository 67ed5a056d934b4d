/*
 * Shows the staff of the currently selected service as a horizontal list in which at most one
 * member is selected, and reports changes to the rest of the screen. A local INIT_STAFFS broadcast
 * from the services list replaces the staff, clears any selection and first sends a null
 * STAFF_CLICKED. A tap toggles one member, then sends CHANGE_TAB_DATA with type 3 and the selected
 * Staff, plus STAFF_CLICKED with the matching salon staff entry or null. The receiver stays
 * registered from onCreate to onDestroy.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.fragmentTabs.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.model.booking.saloon.SaloonData;
import com.torroro.ishop.model.booking.saloon.SaloonStaff;
import com.torroro.ishop.model.booking.saloon.Staff;
import com.torroro.ishop.newbooking.restaurant.adapters.StaffsAdapter;

import java.util.ArrayList;

public class StaffsFragment extends BaseFragment implements StaffsAdapter.OnStaffClickListener {


    @BindView(R.id.staffs_recycler)
    RecyclerView staffsRecycler;

    private StaffsAdapter staffsAdapter;

    private SaloonData saloonData;

    private ArrayList<Staff> staffs = new ArrayList<>();

    private Staff selectedStaff;


    private BroadcastReceiver INIT_STAFFS = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Announces that no staff is selected before the new list arrives, so listeners drop
            // the previous service's choice.
            getActivity().sendBroadcast(new Intent("STAFF_CLICKED")
                    .putExtra("staff", (SaloonStaff) null)
                    .setPackage(getActivity().getPackageName()));
            staffs.clear();
            // Notifies right after clearing so a still-attached adapter does not draw from the
            // emptied list.
            if (staffsAdapter != null)
                staffsAdapter.notifyDataSetChanged();
            ArrayList<Staff> _staffs = intent.getExtras().getParcelableArrayList("data");
            saloonData = intent.getExtras().getParcelable("saloonData");
            // With a null or empty list the list is left empty and no CHANGE_TAB_DATA is sent.
            if (_staffs != null && _staffs.size() > 0) {
                staffs.addAll(_staffs);
                unSelectAll();
                // Any selection left from a previous service is dropped, so the CHANGE_TAB_DATA
                // sent below carries a null staff.
                selectedStaff = null;
                staffsRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                staffsAdapter = new StaffsAdapter(getContext(), staffs);
                staffsAdapter.setOnStaffClickListener(StaffsFragment.this);
                staffsRecycler.setAdapter(staffsAdapter);
                dataChange();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(INIT_STAFFS, new IntentFilter("INIT_STAFFS"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View primaryView = inflater.inflate(R.layout.fragment_staffs, container, false);
        ButterKnife.bind(this, primaryView);
        return primaryView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(INIT_STAFFS);
    }

    @Override
    public void onStaffClick(View view, int position, StaffsAdapter.ViewHolder viewHolder, Staff _staff) {

        for (Staff staff : staffs) {
            // Others are unselected by id while the tapped member keeps its flag for the toggle
            // below; tapping a selected member again leaves none selected.
            if (!_staff.getStaffId().equals(staff.getStaffId()))
                staff.setSelected(false);
        }
        staffs.get(position).setSelected(!staffs.get(position).isSelected());
        if (staffs.get(position).isSelected())
            this.selectedStaff = _staff;
        else
            this.selectedStaff = null;
        staffsAdapter.notifyDataSetChanged();
        dataChange();
        SaloonStaff staff = null;
        // Finds the tapped member in the salon data by id and sends that SaloonStaff entry, or
        // null when the tap deselected it; if no id matches, no STAFF_CLICKED goes out.
        for (SaloonStaff saloonStaff : saloonData.getStaffs()) {
            if (saloonStaff.getStaffId() == _staff.getStaffId().intValue()) {
                Intent intent = new Intent("STAFF_CLICKED");
                intent.putExtra("staff", selectedStaff != null ? saloonStaff : staff);
                intent.setPackage(getActivity().getPackageName());
                getActivity().sendBroadcast(intent);
                break;
            }
        }
    }


    private void dataChange() {
        Intent intent = new Intent("CHANGE_TAB_DATA");
        // Type 3 goes with a staff extra, where the services list sends type 0 with a service.
        intent.putExtra("type", 3);
        intent.putExtra("staff", selectedStaff);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    private void unSelectAll() {
        for (Staff staff : staffs) {
            staff.setSelected(false);
        }
    }


}
