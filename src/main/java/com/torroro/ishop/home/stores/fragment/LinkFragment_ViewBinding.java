/*
 * Binds the two view fields of LinkFragment to views found by id in the given root, and clears
 * those fields again on unbind.
 */
package com.torroro.ishop.home.stores.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.system.customview.GlobalTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class LinkFragment_ViewBinding implements Unbinder {
    private LinkFragment target;

    public LinkFragment_ViewBinding(LinkFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from source or the view found is not of
        // the expected type.
        target.linkImage = Utils.findRequiredViewAsType(source, R.id.link_image, "field 'linkImage'", AppCompatImageView.class);
        target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", GlobalTextView.class);
    }

    @Override
    public void unbind() {
        LinkFragment target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linkImage = null;
        target.url = null;
    }
}
