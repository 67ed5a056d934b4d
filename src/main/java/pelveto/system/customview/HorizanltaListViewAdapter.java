/*
 * RecyclerView adapter that shows one circular logo per ClassGallery item and marks the last item
 * with a "more" overlay. The translated "more" label is read once in the constructor, and each
 * ViewHolder, being an inner class, sets it when created. onBindViewHolder loads the logo through
 * Utils with a progress bar and toggles the overlay by position.
 */
package pelveto.system.customview;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.classes.ClassGallery;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HorizanltaListViewAdapter extends RecyclerView.Adapter<HorizanltaListViewAdapter.ViewHolder> {
    private ArrayList<ClassGallery> arrImages;
    private Activity activity;
    private String ccMore, languageID;

    public HorizanltaListViewAdapter(Activity activity, ArrayList<ClassGallery> arrImages) {
        this.activity = activity;
        this.arrImages = arrImages;
        ccMore = DBController2.getInstance().getTranslation("more");
    }

    @NonNull
    @Override
    public HorizanltaListViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.row_horizantallistview, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizanltaListViewAdapter.ViewHolder holder, int position) {

        try {
            Utils.loadImageWithCache(holder.ivIMGURL.getContext(), arrImages.get(position).getLogo(), holder.ivIMGURL, holder.pBar);
            // Only the last position shows the overlays: with 5 items, positions 0 to 3 hide them
            // and position 4 shows them. Visibility is set in both branches because holders are
            // reused for other positions.
            if (position < arrImages.size() - 1) {
                holder.llViewMore.setVisibility(View.INVISIBLE);
                holder.llTranparent.setVisibility(View.INVISIBLE);
            } else {
                holder.llTranparent.setVisibility(View.VISIBLE);
                holder.llViewMore.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Log.v("", "");
        }
    }

    @Override
    public int getItemCount() {
        return arrImages.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's ID is simply its position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivIMGURL;
        private ProgressBar pBar;
        private TextView tvMore;
        private LinearLayout llViewMore, llTranparent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIMGURL = itemView.findViewById(R.id.ivIMGURL);
            pBar = itemView.findViewById(R.id.pBar);
            llViewMore = itemView.findViewById(R.id.llViewMore);
            llTranparent = itemView.findViewById(R.id.llTranparent);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvMore.setText(ccMore);
        }
    }
}
