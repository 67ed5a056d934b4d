/*
 * Shows a list of HelpModel question-and-answer entries in a RecyclerView, one inflated row per
 * entry. Binding sets the question and answer, hides the answer when the entry's collapse flag is
 * set, and picks an arrow icon tinted with the theme colour. A tap on a row's question layout
 * changes that row's views directly and then flips the entry's flag. Because the flag lives in the
 * model, a recycled row redraws the same state when it is bound again.
 */
package com.torroro.ishop.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.system.SystemController;
import pelveto.system.customview.GlobalTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.settings.classes.HelpModel;

import java.util.List;

public class NewHelpAdapter extends RecyclerView.Adapter<NewHelpAdapter.ViewHolder> {

    /**
     * Stored as the caller's list reference; onClick writes collapse flags back into its items.
     */
    private List<HelpModel> sections;
    private Context context;

    public NewHelpAdapter(Context context, List<HelpModel> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_help_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(sections.get(position).getQuestion());
        holder.description.setText(sections.get(position).getAnswer());
        // isCollapse true gives GONE with the down arrow, and false gives VISIBLE with the
        // collapse drawable; onClick must keep the same pairing.
        holder.description.setVisibility(sections.get(position).isCollapse() ? View.GONE : View.VISIBLE);

        holder.icon.setImageResource(sections.get(position).isCollapse() ? R.drawable.ic_arrow_down : R.drawable.collapse);
        // The tint is read from SystemController on every bind, so a theme colour changed at
        // runtime shows on the next bind.
        holder.icon.setColorFilter(SystemController.getInstance(context).COLOR_THEME);

    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's sections list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        GlobalTextView title;
        @BindView(R.id.description)
        GlobalTextView description;
        @BindView(R.id.icon)
        AppCompatImageView icon;
        @BindView(R.id.question_layout)
        LinearLayout questionLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole question layout, not only the icon, is the tap target.
            questionLayout.setOnClickListener(ViewHolder.this);
        }

        @Override
        public void onClick(View v) {
            // The views are drawn from the flag before it is flipped. For example, with isCollapse
            // true the answer becomes VISIBLE and the icon becomes collapse, then the flag turns
            // false, which is what onBindViewHolder would draw.
            description.setVisibility(sections.get(getAdapterPosition()).isCollapse() ? View.VISIBLE : View.GONE);
            icon.setImageResource(sections.get(getAdapterPosition()).isCollapse() ? R.drawable.collapse : R.drawable.ic_arrow_down);
            // The flip comes last so that a later rebind of this row matches what the tap just
            // showed.
            sections.get(getAdapterPosition()).setCollapse(!sections.get(getAdapterPosition()).isCollapse());
        }
    }
}
