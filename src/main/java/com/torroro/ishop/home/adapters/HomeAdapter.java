/*
 * Shows a list of Section objects in a RecyclerView, all through DynamicHolder, which gets the
 * adapter's font size, type and colour along with its section when bound. Two methods re-bind only
 * the sections whose action names a video, and each holder re-checks its video when attached to
 * the window. RectangleHolder is a touch-driven holder that reports by toast which of its two
 * triangles was tapped.
 */
package com.torroro.ishop.home.adapters;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.customview.TriangleView;
import pelveto.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.home.holders.DynamicHolder;
import com.torroro.ishop.home.holders.custom.CustomViewHolder;
import com.torroro.ishop.model.cache.Section;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Read by position on each bind and for the count; the list is held rather than copied, so
     * outside changes need a notify call.
     */
    private List<Section> sections;
    private String fontType, fontColor;
    private int fontSize;

    public HomeAdapter(Context context, int fontSize, String fontType, String fontColor, List<Section> sections) {
        this.context = context;
        this.fontSize = fontSize;
        this.fontType = fontType;
        this.fontColor = fontColor;
        this.sections = sections;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same layout and becomes a DynamicHolder, which the casts in
        // onBindViewHolder and onViewAttachedToWindow rely on.
        View homeView = LayoutInflater.from(context).inflate(R.layout.adapter_sub_item_type_random, parent, false);
        return new com.torroro.ishop.home.holders.DynamicHolder(homeView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            DynamicHolder viewHolder = (DynamicHolder) holder;
            // An IllegalStateException from build is swallowed, leaving the holder as it was.
            viewHolder.build(context, fontSize, fontType, fontColor, sections.get(position));
        } catch (IllegalStateException e) {
            //do nothing
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder is only
        // reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public void checkVideoSections() {
        try {
            for (int i = 0; i < sections.size(); i++) {
                if (sections.get(i).getAction() != null && !Utils.isNullOrEmpty(sections.get(i).getAction().getName())) {
                    // Names are compared without regard to case, so "videoUrl" also matches;
                    // sections with no action or an empty name are skipped by the guard above.
                    if (sections.get(i).getAction().getName().toUpperCase().equalsIgnoreCase("VIDEOURL")) {
                        // notifyItemChanged re-binds only this row, so build runs again with its
                        // section.
                        notifyItemChanged(i);
                    }
                }
            }
        } catch (IllegalStateException e) {
            //do nothing
        }
    }

    public void notifyVideosSections() {
        for (int i = 0; i < sections.size(); i++) {
            // sections without an action or action name are skipped
            if (sections.get(i).getAction() == null || Utils.isNullOrEmpty(sections.get(i).getAction().getName())) {
                continue;
            }
            // Covers home-screen ad videos as well as VIDEOURL sections, unlike
            // checkVideoSections.
            if (sections.get(i).getAction().getName().toUpperCase().equalsIgnoreCase("HOMESCREENADSVIDEO")
                    || sections.get(i).getAction().getName().toUpperCase().equalsIgnoreCase("VIDEOURL")) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Runs as a row comes into view, so each DynamicHolder can check its video state; the cast
        // holds because onCreateViewHolder only creates DynamicHolder.
        super.onViewAttachedToWindow(holder);
        ((DynamicHolder) holder).checkVideo();
    }

    class RectangleHolder extends CustomViewHolder {

        @BindView(R.id.triangle_one)
        TriangleView triangleOne;
        @BindView(R.id.triangle_two)
        ImageView triangleTwo;

        private RectangleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnTouchListener(new View.OnTouchListener() {
                // Largest drift, in the event's x and y units, between press and release that
                // still counts as a tap.
                private int CLICK_ACTION_THRESHOLD = 50;
                private float startX;
                private float startY;

                private boolean isAClick(float startX, float endX, float startY, float endY) {
                    float differenceX = Math.abs(startX - endX);
                    float differenceY = Math.abs(startY - endY);
                    // A press at (100,100) and a release at (130,140) move 30 and 40, both within
                    // 50, so that is a tap; a release at (160,100) moves 60 and is not.
                    if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // The press position is kept in the listener's fields until the matching
                        // release.
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getX();
                            float endY = event.getY();

                            if (isAClick(startX, endX, startY, endY)) {
                                Point point = new Point();
                                point.x = (int) event.getX();
                                point.y = (int) event.getY();
                                // The tap point is tested against the first triangle's region; any
                                // other tap inside the view is reported as the second triangle.
                                if (triangleOne.getRegion().contains(point.x, point.y)) {
                                    Toast.makeText(HomeAdapter.this.context, "First Triangle", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(HomeAdapter.this.context, "Second Triangle", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's other touch
                    // handling still runs.
                    return false;
                }
            });
        }

        @Override
        public void build(Context context, Section section) {

        }
    }
}
