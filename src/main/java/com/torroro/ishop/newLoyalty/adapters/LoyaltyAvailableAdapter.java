/*
 * Shows vouchers that can be bought with points, one shared voucher row each, with a Redeem button
 * and a Stores button. Redeem asks for confirmation, showing the point cost, then posts the
 * voucher's id to the generate endpoint. On a true status it shows the generated code in a success
 * dialog, and that dialog's finish callback opens LoyaltyMyVouchersActivity. Stores fills the
 * overlay hosted by LoyaltyAvailableVoucher. Both taps cast the context to Activity, so the
 * context must be one.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.torroro.ishop.newLoyalty.activitys.LoyaltyAvailableVoucher;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyMyVouchersActivity;
import com.torroro.ishop.newLoyalty.models.LoyaltyAvailableModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Vouchers that can be bought with loyalty points. "Redeem" (enabled when the user has the points
 * the voucher costs at its store) generates the voucher with myVoucher/generate, shows its number
 * and then opens the user's vouchers. "Stores" shows where the voucher is accepted.
 */
public class LoyaltyAvailableAdapter extends RecyclerView.Adapter<VoucherViewHolder> {

    private final Context context;
    private final ArrayList<LoyaltyAvailableModel.ClassData> vouchers;
    private final String storeId;
    private final RecyclerView recyclerView;
    /**
     * Only setLoaded writes this flag, always to false. While the flag is true, every Redeem
     * button bound after that is disabled.
     */
    private boolean loading;

    public LoyaltyAvailableAdapter(Context context, ArrayList<LoyaltyAvailableModel.ClassData> vouchers, String storeId, RecyclerView recyclerView) {
        this.context = context;
        this.vouchers = vouchers;
        this.storeId = storeId;
        this.recyclerView = recyclerView;
    }

    /**
     * Called when a further page has arrived, so the next one may be asked for.
     */
    public void setLoaded() {
        loading = false;
    }

    @NonNull
    @Override
    public VoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VoucherViewHolder(LayoutInflater.from(context).inflate(R.layout.row_loyalty_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherViewHolder holder, int position) {
        final LoyaltyAvailableModel.ClassData voucher = vouchers.get(position);
        holder.bind(context, voucher, "expiryDate", voucher.getExpiryDate());
        // In one store's list the store name is the screen's own header.
        if (storeId != null && !storeId.equals("") && !storeId.equals("0")) {
            // bind never makes this view visible again. Because storeId is fixed for the adapter's
            // life, every row of one adapter gets the same choice.
            holder.tvVoucherStore.setVisibility(View.GONE);
        }
        // A reply that omits canRedeem counts as false.
        boolean canRedeem = voucher.getCanRedeem() != null && voucher.getCanRedeem();
        holder.btnVoucherAction.setVisibility(View.VISIBLE);
        holder.btnVoucherAction.setText(DBController2.getInstance().getTranslation("redeem"));
        holder.btnVoucherAction.setEnabled(canRedeem && !loading);
        // Alpha depends only on canRedeem. With canRedeem false the button is disabled at 0.5
        // alpha; with canRedeem true and loading false it is enabled at 1.0.
        holder.btnVoucherAction.setAlpha(canRedeem ? 1.0f : 0.5f);
        holder.btnVoucherAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(voucher.getName())
                        .setMessage(DBController2.getInstance().getTranslation("redeemVoucherConfirmation") + " " + voucher.getPoint())
                        .setPositiveButton(DBController2.getInstance().getTranslation("oK"), (dialog, which) -> generate(voucher))
                        .setNegativeButton(DBController2.getInstance().getTranslation("cancel"), null)
                        .show();
            }
        });
        holder.btnVoucherStores.setVisibility(View.VISIBLE);
        holder.btnVoucherStores.setText(DBController2.getInstance().getTranslation("stores"));
        holder.btnVoucherStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws if the adapter was built with a context that is not an Activity.
                // The offer's id is sent here, where the ready list sends voucherId.
                new VoucherStoresOverlay((Activity) context, LoyaltyAvailableVoucher.relativeLayout_loyalty_tab,
                        LoyaltyAvailableVoucher.recycler_view_loyalty_stores_generate, LoyaltyAvailableVoucher.progressBarStoresLoyaltyGenerate,
                        LoyaltyAvailableVoucher.tvIsEmptyStoresLoyaltyGenerate).show(voucher.getId());
            }
        });
    }

    private void generate(final LoyaltyAvailableModel.ClassData voucher) {
        final Activity activity = (Activity) context;
        HashMap<String, String> params = new HashMap<>();
        // The offer's id is posted under the key voucherId; the new code comes back under
        // data.code.
        params.put("voucherId", String.valueOf(voucher.getId()));
        GlobalConnection connection = new GlobalConnection(activity, new GlobalConnection.OnConnectionListener() {
            @Override
            public void onSuccess(String tag, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("status")) {
                        // A true status with no data object or no code throws, and the failed
                        // toast is shown.
                        JSONObject data = json.getJSONObject("data");
                        new SuccessDialogLoyalty.Builder(activity)
                                .setTitle(voucher.getName())
                                .setMsg(data.getString("code"))
                                .setLogoUrl(voucher.getCustomerLogo())
                                .setAutoFinish(true)
                                .setOnSuccessDialogListener(new SuccessDialogLoyalty.OnSuccessDialogListener() {
                                    @Override
                                    public void onSuccessDialogFinish() {
                                        activity.startActivity(new Intent(activity, LoyaltyMyVouchersActivity.class));
                                    }
                                })
                                .build().show();
                        return;
                    }
                    // As in the use flow, a false status shows the server's msg value as a
                    // translation key.
                    Toast.makeText(activity, DBController2.getInstance().getTranslation(json.optString("msg")), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, DBController2.getInstance().getTranslation("failed"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String tag, VolleyError error) {
                Toast.makeText(activity, DBController2.getInstance().getTranslation("noConnection"), Toast.LENGTH_SHORT).show();
            }
        });
        SharedData.getInstance(activity).getQueue().add(connection.start(Request.Method.POST,
                "https://api.loyalty.example/mobileapis/clientapi/loyaltyNew/myVoucher/generate", params, SystemController.getHeader(), "generate"));
    }

    @Override
    public int getItemCount() {
        return vouchers != null ? vouchers.size() : 0;
    }
}
