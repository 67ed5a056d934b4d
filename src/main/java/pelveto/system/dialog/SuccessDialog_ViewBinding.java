/*
 * A Butter Knife binding for SuccessDialog: the constructor looks up six views by id in the source
 * view and assigns them to the dialog's fields, and unbind sets those fields back to null. The
 * one-argument form searches the window's decor view, so the dialog's layout must be in place
 * first.
 */
package pelveto.system.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

import pelveto.system.customview.GlobalTextView;

/**
 * Binds SuccessDialog's views; unbind sets them back to null.
 */
public class SuccessDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private SuccessDialog target;

    public SuccessDialog_ViewBinding(SuccessDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SuccessDialog_ViewBinding(SuccessDialog target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, and its message
        // names the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", GlobalTextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'tvMsg'", GlobalTextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", GlobalTextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", AppCompatImageView.class);
        target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        SuccessDialog target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMsg = null;
        target.tvPoints = null;
        target.tvStatus = null;
        target.logo = null;
        target.llPoints = null;

    }
}
