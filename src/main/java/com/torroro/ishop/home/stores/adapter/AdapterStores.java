/*
 * Binds store rows in a RecyclerView. Each ClassStores is passed to StoreViewHolder together with
 * the current list size, and the holder also gets the load-more listener. The adapter's own list
 * starts empty and changes only through updateList (replace), clearList (empty) and updateItem
 * (favorite toggle). updateList reads static flags on FragmentStores and may skip the list
 * entirely for a single nearby result in a category. In that case it opens StoreDetailsActivity
 * for a result with request code Constants.RequestCodes.StoresList.
 */
package com.torroro.ishop.home.stores.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.interfaces.OnLoadMoreListener;
import pelveto.system.SystemController;
import pelveto.utils.Constants;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreDetails;
import com.torroro.ishop.home.stores.classes.ClassStores;
import com.torroro.ishop.home.stores.fragment.FragmentStores;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;

import java.util.ArrayList;

public class AdapterStores extends RecyclerView.Adapter<StoreViewHolder> {

    /**
     * Static, so it is shared by every instance. While it is false, a single result never opens
     * its store automatically.
     */
    public static boolean isStoresListVisible = true;
    /**
     * Owned by this adapter; updateList copies the entries in, so later changes to the caller's
     * list do not show here until updateList runs again.
     */
    private ArrayList<ClassStores> storesList = new ArrayList<ClassStores>();
    private Activity activity;
    private int lastPosition = -1;
    /**
     * Must be an Activity: openFirstStore casts it to start the details screen for a result and to
     * hide the keyboard.
     */
    private Context mcontext;
    private OnLoadMoreListener onLoadMoreListener;

    public AdapterStores(Activity activity, ArrayList<ClassStores> storesLists, Context mcontext, OnLoadMoreListener onLoadMoreListener) {
        this.activity = activity;
        this.mcontext = mcontext;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(activity).
                inflate(R.layout.row_store, parent, false);

        return new StoreViewHolder(itemView, onLoadMoreListener);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        // Hands the holder both the item and the current total, so it can relate this row to the
        // end of the list.
        holder.setDate(storesList.get(position), storesList.size());
    }

    @Override
    public int getItemCount() {
        return storesList.size();
    }


    /**
     * Replaces the whole content, so with isLoadMore true, d must already hold every row to show,
     * not just the new page. The layout animation is scheduled only for a fresh load, so appending
     * a page does not replay it. Example: category and nearby flags set, one store, not load-more
     * and the list visible opens that store.
     */
    public void updateList(ArrayList<ClassStores> d, boolean isLoadMore) {

        storesList.clear();
        storesList.addAll(d);

        // a single nearby result in a category opens that store directly
        if (FragmentStores.isCategory && FragmentStores.isNearby && storesList.size() == 1 && !isLoadMore && isStoresListVisible) {
            // The list is notified on this path too, so the RecyclerView shows the single row
            // before the store opens.
            notifyDataSetChanged();
            openFirstStore();
        } else {
            notifyDataSetChanged();
            if (!isLoadMore)
                FragmentStores.lvItems.scheduleLayoutAnimation();
        }
    }

    /**
     * Called only when the list holds exactly one store, so index 0 is that store. It hides the
     * search bar and resets ActivityStoreDetails.isCreated before starting the details screen.
     * getLogo and getCover_image must not be null, because equals is called on them.
     */
    private void openFirstStore() {
        TabActivityMainHolder.llSearchBar.setVisibility(View.INVISIBLE);
        ActivityStoreDetails.isCreated = false;
        Intent intent = new Intent(mcontext, StoreDetailsActivity.class);

        // A logo or cover equal to the fixed default-image address is swapped for a fixed
        // background address. Any other value is passed through as a String.
        if (storesList.get(0).getLogo().equals("https://storage.example/uploads.default.medium/store-default-logo.png"))
            intent.putExtra("logo", "https://storage.example/uploads.customer.xlarge/background-default.png");
        else
            intent.putExtra("logo", storesList.get(0).getLogo() + "");

        if (storesList.get(0).getCover_image().equals("https://storage.example/uploads.default.medium/store-bg-default-img.png"))
            intent.putExtra("cover", "https://storage.example/uploads.customer.xlarge/background-default.png");
        else
            intent.putExtra("cover", storesList.get(0).getCover_image() + "");

        intent.putExtra("storeid", storesList.get(0).getId() + "");

        if (FragmentStores.isFromHome) {
            // Opening from the home screen sets keepHomeLocation, a flag that stays set after this
            // method returns.
            FragmentStores.keepHomeLocation = true;
        }
        intent.putExtra("screenType", "StoresListScreen");
        // Position 0 is sent because the opened store is the only row.
        intent.putExtra("ModifiedStorePosition", 0);

        ((Activity) mcontext).startActivityForResult(intent, Constants.RequestCodes.StoresList);
        SystemController.getInstance(mcontext).hideKeyboard((Activity) mcontext);

    }

    public void clearList() {
        storesList.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips the favorite state and adjusts likes to match, e.g. a favorite with 10 likes becomes 9
     * and not favorite, and a non-favorite with 10 becomes 11. It redraws just that row and hides
     * the shared FragmentStores progress bar.
     */
    public void updateItem(int position) {
        ClassStores storeItem = storesList.get(position);
        if (storesList.get(position).is_favorite()) {
            storesList.get(position).setNumber_of_likes(storesList.get(position).getNumber_of_likes() - 1);
            storesList.get(position).setIs_favorite(false);
        } else {
            storesList.get(position).setNumber_of_likes(storesList.get(position).getNumber_of_likes() + 1);
            storesList.get(position).setIs_favorite(true);
        }
        notifyItemChanged(position);
        FragmentStores.progressBar.setVisibility(View.GONE);
    }


}
