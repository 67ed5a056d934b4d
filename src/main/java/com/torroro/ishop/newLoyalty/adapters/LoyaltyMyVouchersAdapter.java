/*
 * Lists stores that hold vouchers, showing each store's name, its count of ready vouchers and its
 * logo, which Picasso loads from the model's logo value. Tapping a row stores that store's
 * customer id in the static customerId fields of both UsedFragment and ReadyFragment, then starts
 * LoyaltyTabActivity. The intent carries no extras, so the id reaches the tabs only through those
 * static fields, which are set before the activity starts.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.customview.GlobalTextView;

import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.Fragment.ReadyFragment;
import com.torroro.ishop.newLoyalty.Fragment.UsedFragment;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyTabActivity;
import com.torroro.ishop.newLoyalty.models.LoyaltyMyVouchersModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LoyaltyMyVouchersAdapter extends RecyclerView.Adapter<LoyaltyMyVouchersAdapter.myDataList> {
    LayoutInflater inflater;
    Context context;
    List<LoyaltyMyVouchersModel.Datum> modelDatas;

    public LoyaltyMyVouchersAdapter(Context context, List<LoyaltyMyVouchersModel.Datum> modelDatas) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.modelDatas = modelDatas;

    }

    @NonNull
    @Override
    public myDataList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.loyalty_my_voucher_row_item,parent,false);
        return new myDataList(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myDataList holder, final int position) {
        holder.tvClientName.setText(modelDatas.get(position).getCustomerName());
        // Appending "" turns the numeric count into text for the label.
        holder.tvReadyVouchers.setText(modelDatas.get(position).getReadyVoucherCount()+"");
        Picasso.with(context).load(modelDatas.get(position).getCustomerLogo()).into(holder.ivLoyalityMyVoucherStoreLogo);
        // The listener captures the position from bind time and reads modelDatas at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoyaltyTabActivity.class);
                // A null customer id is replaced by "0" in both fragments, so neither keeps an id
                // left over from an earlier tap.
                if (modelDatas.get(position).getCustomerId() != null) {
                    UsedFragment.customerId = modelDatas.get(position).getCustomerId() + "";
                    ReadyFragment.customerId = modelDatas.get(position).getCustomerId() + "";
                } else {
                    UsedFragment.customerId = 0 + "";
                    ReadyFragment.customerId = 0 + "";
                }

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (modelDatas != null) {
            return modelDatas.size();
        }
        return 0;
    }

    /**
     * The three views are looked up once when a row is inflated, so binding does not search the
     * layout again.
     */
    class myDataList extends RecyclerView.ViewHolder
    {
        RoundedImageView ivLoyalityMyVoucherStoreLogo;
        GlobalTextView tvClientName,tvReadyVouchers;
        public myDataList(@NonNull View itemView) {
            super(itemView);
            ivLoyalityMyVoucherStoreLogo = itemView.findViewById(R.id.ivLoyalityMyVoucherStoreLogo);
            tvClientName = itemView.findViewById(R.id.tvClientName);
            tvReadyVouchers = itemView.findViewById(R.id.tvReadyVouchers);

        }
    }
}
