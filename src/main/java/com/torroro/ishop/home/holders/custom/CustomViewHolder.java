/*
 * Base for home-screen RecyclerView rows: subclasses keep the row view and fill it from a cached
 * Section through build.
 */
package com.torroro.ishop.home.holders.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.model.cache.Section;

public abstract  class CustomViewHolder extends RecyclerView.ViewHolder{
    public CustomViewHolder(View itemView){
        super(itemView);
    }

    public abstract void build(Context context, Section topEventsSection);
}
