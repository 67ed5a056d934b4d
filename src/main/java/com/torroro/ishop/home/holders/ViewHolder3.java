/*
 * Keeps references to the background, icon and title views found in the inflated row. Calling
 * build with a Section does nothing, so the views keep their inflated state and content.
 */
package com.torroro.ishop.home.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroro.ishop.R;
import com.torroro.ishop.home.holders.custom.CustomViewHolder;
import com.torroro.ishop.model.cache.Section;

public class ViewHolder3 extends CustomViewHolder {

    private ImageView img, icon;
    private TextView txt;

    public ViewHolder3(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.background);
        icon = itemView.findViewById(R.id.icon);
        txt = itemView.findViewById(R.id.title);
    }

    @Override
    public void build(Context context, Section section) {

    }
}
