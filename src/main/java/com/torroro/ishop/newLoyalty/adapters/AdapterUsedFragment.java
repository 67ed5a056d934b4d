/*
 * Lists the user's used vouchers in the shared voucher row and passes the use date as the row's
 * date. No buttons appear, because bind hides both and this adapter never shows them again.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.models.LoyaltyUsedModel;

import java.util.List;

/**
 * The user's used vouchers of one store, with their numbers and the date each was used.
 */
public class AdapterUsedFragment extends RecyclerView.Adapter<VoucherViewHolder> {

    private final Activity activity;
    private final List<LoyaltyUsedModel.Voucher> vouchers;

    public AdapterUsedFragment(Activity activity, List<LoyaltyUsedModel.Voucher> vouchers) {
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
        LoyaltyUsedModel.Voucher voucher = vouchers.get(position);
        // A voucher with a null or empty usedDate hides the date line completely, because bind
        // checks the date before writing it.
        holder.bind(activity, voucher, "usedDate", voucher.getUsedDate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return vouchers != null ? vouchers.size() : 0;
    }
}
