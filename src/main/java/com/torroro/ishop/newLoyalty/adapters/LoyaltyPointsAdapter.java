/*
 * Shows stores with loyalty points, followed by a loading row after the last store while the
 * footer is enabled. Store rows are filled by LoyalityPointBodyVH. Their voucher button opens
 * LoyaltyAvailableVoucher with the store's logo, cover image, customer id and a "fromPoints"
 * marker. A tap anywhere else on the row passes the customer id and name to the OnclickItem
 * listener. removeFooter only flips a flag, so the footer disappears only once the adapter is
 * notified of the change.
 */
package com.torroro.ishop.newLoyalty.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.newLoyalty.activitys.LoyaltyAvailableVoucher;
import com.torroro.ishop.newLoyalty.models.searchByCustomerModels.SearchByCustomerModelData;

import java.util.List;

public class LoyaltyPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchByCustomerModelData> modelDatas;
    private Context context;
    OnclickItem listener;
    /**
     * The view type of the loading row. Store rows use type 1.
     */
    private final int isFooter = 0;
    private boolean isFooterEnabled = true;

    public LoyaltyPointsAdapter(List<SearchByCustomerModelData> m, Context context, OnclickItem listener) {
        this.modelDatas = m;
        this.context = context;
        this.listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        // The slot just after the last store is the footer. With 3 stores, positions 0 to 2 are
        // store rows and position 3 is the loading row. An empty list gets no footer.
        if (position == modelDatas.size() && modelDatas.size() > 0 && isFooterEnabled) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == isFooter) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_loading, parent, false);
            return new LoyalityPointFooterVH(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.loyality_points_row_item, parent, false);
            return new LoyalityPointBodyVH(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Footer holders get no binding. They only show the row_loading layout.
        if (holder instanceof LoyalityPointBodyVH) {

            ((LoyalityPointBodyVH) holder).setUpData(modelDatas.get(position), context);
            ((LoyalityPointBodyVH) holder).voucherClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is cast to Activity below, so this adapter must be built with an
                    // Activity or the tap throws ClassCastException.
                    Intent intent = new Intent(context, LoyaltyAvailableVoucher.class);

                    intent.putExtra("ivStoreLogo", modelDatas.get(position).getLogo());
                    intent.putExtra("ivStoreCover", modelDatas.get(position).getCoverImage());
                    intent.putExtra("CustomerId", String.valueOf(modelDatas.get(position).getCustomerId()));
                    intent.putExtra("fromPoints", "fromPoints");

                    ((Activity) context).startActivity(intent);
                }

            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(String.valueOf(modelDatas.get(position).getCustomerId()), modelDatas.get(position).getCustomerName());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With 3 stores the count is 4 while the footer is on and 3 after removeFooter. An empty
        // list gives 0 either way.
        return (modelDatas.size()>0)? isFooterEnabled ? modelDatas.size()+1 : modelDatas.size() : 0;
    }

    public void removeFooter(){
        isFooterEnabled = false;
    }

    /**
     * Receives the customer id, already converted to text, and the store name of a tapped store
     * row.
     */
    public interface OnclickItem {
        void onclick(String customerId, String customerName);
    }
}
