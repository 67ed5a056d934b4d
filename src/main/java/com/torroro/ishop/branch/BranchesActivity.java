/*
 * Shows one store's branches and hands the tapped one back to the caller as a result. onCreate
 * reads the store id, the marked branch id, the optional coordinates and the action type from the
 * intent, wires up the list, then requests the branches. onSuccess replaces the shared branches
 * list with the parsed page, and the adapter rebinds from that list. The adapter reads
 * selectedBranchId to colour and tick the marked row, and each row click calls returnBranch, which
 * sets RESULT_OK with the parcelled branch and finishes.
 */
package com.torroro.ishop.branch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.torroro.ishop.R;
import com.torroro.ishop.branch.models.BranchesModel;

import java.util.ArrayList;
import java.util.List;

import pelveto.api.classes.API_Constants;
import pelveto.connections.GlobalConnection;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

/**
 * The branches of one store (extra "eventID"), nearest first as the server sorts them, with the
 * current branch (extra "branchID") marked. Tapping a branch returns it under "branch". With
 * "actionType" = "GetARide" the list asks where to ride to.
 */
public class BranchesActivity extends BaseActivity implements GlobalConnection.OnConnectionListener, View.OnClickListener {

    /**
     * Sent with the request and compared in onSuccess, so a response that carries any other tag is
     * ignored.
     */
    private static final String GET_BRANCHES = "getBranches";

    private String storeId, latitude, longitude, actionType;
    /**
     * This is -1 when the intent has no "branchID". In that case no row is marked unless a branch
     * really has id -1.
     */
    private int selectedBranchId;

    /**
     * The backing list of BranchesListAdapter. Each successful response clears and refills it, and
     * onBindViewHolder reads it by position.
     */
    private final List<BranchesModel> branches = new ArrayList<>();
    private BranchesListAdapter branchesAdapter;
    private TextView noBranchesTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branches);

        storeId = getIntent().getStringExtra("eventID");
        selectedBranchId = getIntent().getIntExtra("branchID", -1);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        actionType = getIntent().getStringExtra("actionType");

        ImageView backImageView = findViewById(R.id.img_back);
        TextView titleTextView = findViewById(R.id.tv_title);
        noBranchesTextView = findViewById(R.id.tv_no_branches);
        RecyclerView branchesRecyclerView = findViewById(R.id.rv_branches);

        // actionType is read only here, so in this class it changes the title and nothing else.
        titleTextView.setText(getTranslationByKey("GetARide".equals(actionType) ? "chooseBranchToRide" : "branches"));
        noBranchesTextView.setText(getTranslationByKey("noBranches"));
        // Stays hidden until a response or a failure shows that the list is empty.
        noBranchesTextView.setVisibility(View.GONE);
        backImageView.setOnClickListener(this);

        branchesAdapter = new BranchesListAdapter();
        branchesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        branchesRecyclerView.setAdapter(branchesAdapter);

        requestBranches();
    }

    private void requestBranches() {
        if (Utils.isInternetConnected(this)) {
            showStateDialog(State_Loading);
            // Only page 1 is ever requested. Each coordinate is appended only when it is present:
            // latitude "31.9" with no longitude ends the URL with "&pageNumber=1&latitude=31.9".
            String url = "https://api.example/mobileapis/" + API_Constants.API_METHOD_GET_BRANCHES + storeId
                    + "?languageId=" + SystemController.getInstance(this).getLanguageID()
                    + "&pageNumber=1"
                    + (Utils.isNullOrEmpty(longitude) ? "" : "&longitude=" + longitude)
                    + (Utils.isNullOrEmpty(latitude) ? "" : "&latitude=" + latitude);
            checkInternetConnection(new GlobalConnection(this, this).start(Request.Method.GET, url, null, SystemController.getHeader(), GET_BRANCHES));
        } else {
            // Without a connection no request is made, so the list and the empty text both stay
            // hidden.
            showNoInternetConnectionWithoutRetry();
        }
    }

    @Override
    public void onSuccess(String tag, String result) {
        // The dialog is dismissed before the tag check, so every response closes it.
        dismissDialog();
        if (!GET_BRANCHES.equals(tag)) {
            return;
        }
        // The body must be a JSON object; any other body makes getAsJsonObject throw.
        JsonObject response = JsonParser.parseString(result).getAsJsonObject();
        // The list is cleared before parsing. A body without a "data" object therefore leaves the
        // list empty and shows the empty text rather than stale rows.
        branches.clear();
        if (response.has("data") && response.get("data").isJsonObject()) {
            // The branches sit in data.data. When that inner key is missing, Gson returns null,
            // which the next check handles.
            List<BranchesModel> page = new Gson().fromJson(response.getAsJsonObject("data").get("data"),
                    new TypeToken<List<BranchesModel>>() {}.getType());
            if (page != null) {
                branches.addAll(page);
            }
        }
        branchesAdapter.notifyDataSetChanged();
        noBranchesTextView.setVisibility(branches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String tag, VolleyError error) {
        dismissDialog();
        // A failure keeps whatever rows are already shown; the empty text appears only when
        // nothing has loaded.
        noBranchesTextView.setVisibility(branches.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    /**
     * The caller reads the branch back through BranchesModel.CREATOR, so the model's parcel read
     * order must match its write order.
     */
    private void returnBranch(BranchesModel branch) {
        Intent intent = new Intent();
        intent.putExtra("branch", branch);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class BranchesListAdapter extends RecyclerView.Adapter<BranchesListAdapter.BranchViewHolder> {

        @Override
        public BranchViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new BranchViewHolder(getLayoutInflater().inflate(R.layout.row_branch, parent, false));
        }

        @Override
        public void onBindViewHolder(BranchViewHolder holder, int position) {
            BranchesModel branch = branches.get(position);
            holder.nameTextView.setText(branch.getName());
            holder.addressTextView.setText(branch.getStreetAddress());
            // Both the colour and the tick follow the same id comparison. INVISIBLE, unlike GONE,
            // keeps the tick's space, so marked and unmarked rows line up.
            holder.nameTextView.setTextColor(branch.getId() == selectedBranchId ? THEME_COLOR : getResources().getColor(R.color.black));
            holder.selectedImageView.setVisibility(branch.getId() == selectedBranchId ? View.VISIBLE : View.INVISIBLE);
            // The lambda captures this position's branch, and each rebind replaces the listener,
            // so a recycled row returns its current branch.
            holder.itemView.setOnClickListener(v -> returnBranch(branch));
        }

        @Override
        public int getItemCount() {
            return branches.size();
        }

        class BranchViewHolder extends RecyclerView.ViewHolder {
            final TextView nameTextView, addressTextView;
            final ImageView selectedImageView;

            BranchViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.tv_branch_name);
                addressTextView = itemView.findViewById(R.id.tv_branch_address);
                selectedImageView = itemView.findViewById(R.id.img_branch_selected);
            }
        }
    }
}
