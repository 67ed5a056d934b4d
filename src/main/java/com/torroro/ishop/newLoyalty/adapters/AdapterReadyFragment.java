/*
 * Binds the user's ready vouchers into shared voucher rows and adds two buttons to each row. The
 * first asks for confirmation and then posts the voucher's id to the use endpoint. The second
 * opens the stores overlay hosted by LoyaltyTabActivity. The adapter keeps the caller's own list,
 * so a successful use removes the row from that same list and notifies the removal at its index.
 * On any other outcome the list is left as it was and a translated toast explains why.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.connections.GlobalConnection;
import pelveto.db.DBController2;
import pelveto.system.SharedData;
import pelveto.system.SystemController;
import pelveto.system.dialog.SuccessDialogLoyalty;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyTabActivity;
import com.torroro.ishop.newLoyalty.models.LoyaltyReadyModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The user's vouchers of one store that are ready to use. "Use" marks the voucher used on the
 * server (myVoucher/use) and shows its number as a QR code and a barcode for the cashier; the row
 * then leaves the list. "Stores" shows where the voucher is accepted.
 */
public class AdapterReadyFragment extends RecyclerView.Adapter<VoucherViewHolder> {

    private final Activity activity;
    /**
     * This is the caller's list reference, not a copy, so removals in use() also change the
     * caller's list; a null list shows zero rows.
     */
    private final List<LoyaltyReadyModel.Voucher> vouchers;

    public AdapterReadyFragment(Activity activity, List<LoyaltyReadyModel.Voucher> vouchers) {
        this.activity = activity;
        this.vouchers = vouchers;
    }

    @NonNull
    @Override
    public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoucherViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_loyalty_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder holder, int position) {
        final LoyaltyReadyModel.Voucher voucher = vouchers.get(position);
        // bind hides both buttons, so each button must be made visible after this call, as the
        // lines below do.
        holder.bind(activity, voucher, "expiryDate", voucher.getExpiryDate());
        holder.btnVoucherAction.setVisibility(View.VISIBLE);
        holder.btnVoucherAction.setText(DBController2.getInstance().getTranslation("useVoucher"));
        holder.btnVoucherAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setTitle(voucher.getName())
                        .setMessage(DBController2.getInstance().getTranslation("useVoucherConfirmation"))
                        .setPositiveButton(DBController2.getInstance().getTranslation("oK"), (dialog, which) -> use(voucher))
                        .setNegativeButton(DBController2.getInstance().getTranslation("cancel"), null)
                        .show();
            }
        });
        holder.btnVoucherStores.setVisibility(View.VISIBLE);
        holder.btnVoucherStores.setText(DBController2.getInstance().getTranslation("stores"));
        holder.btnVoucherStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay views are static fields of LoyaltyTabActivity, and show() returns at
                // once if the overlay or its list is null. The voucher's voucherId is sent, or 0
                // when the reply left it null.
                new VoucherStoresOverlay(activity, LoyaltyTabActivity.relativeLayout_loyalty_tab,
                        LoyaltyTabActivity.recycler_view_loyalty_stores, LoyaltyTabActivity.progressBarStoresLoyalty,
                        LoyaltyTabActivity.tvIsEmptyStoresLoyalty).show(voucher.getVoucherId() != null ? voucher.getVoucherId() : 0);
            }
        });
    }

    private void use(final LoyaltyReadyModel.Voucher voucher) {
        HashMap<String, String> params = new HashMap<>();
        // The owned voucher's own id is posted here, not its voucherId, which the stores button
        // uses instead.
        params.put("id", String.valueOf(voucher.getId()));
        GlobalConnection connection = new GlobalConnection(activity, new GlobalConnection.OnConnectionListener() {
            @Override
            public void onSuccess(String tag, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("status")) {
                        // VoucherModel does not override equals, so indexOf looks for this exact
                        // object. If that object is no longer in the list, index is -1 and only
                        // the success dialog is shown.
                        int index = vouchers.indexOf(voucher);
                        if (index >= 0) {
                            vouchers.remove(index);
                            notifyItemRemoved(index);
                        }
                        // The code in the dialog comes from the row's model, not from the reply.
                        new SuccessDialogLoyalty.Builder(activity)
                                .setTitle(voucher.getName())
                                .setMsg(voucher.getCode())
                                .setLogoUrl(voucher.getCustomerLogo())
                                .build().show();
                        return;
                    }
                    // A false status shows the server's msg value looked up as a translation key;
                    // optString gives an empty key when msg is missing.
                    Toast.makeText(activity, DBController2.getInstance().getTranslation(json.optString("msg")), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Both unparsable JSON and a reply without a status key end up here.
                    Toast.makeText(activity, DBController2.getInstance().getTranslation("failed"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String tag, VolleyError error) {
                Toast.makeText(activity, DBController2.getInstance().getTranslation("noConnection"), Toast.LENGTH_SHORT).show();
            }
        });
        SharedData.getInstance(activity).getQueue().add(connection.start(Request.Method.POST,
                "https://shop-api.example/mobileapis//clientapi/loyaltyNew/myVoucher/use", params, SystemController.getHeader(), "useVoucher"));
    }

    @Override
    public int getItemCount() {
        return vouchers != null ? vouchers.size() : 0;
    }
}
