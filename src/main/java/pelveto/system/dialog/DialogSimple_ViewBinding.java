/*
 * Assigns DialogSimple's four annotated view fields from a root view and clears them again on
 * unbind. No click handlers are set here, because DialogSimple registers its own.
 */
package pelveto.system.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class DialogSimple_ViewBinding implements Unbinder {
    private DialogSimple target;

    public DialogSimple_ViewBinding(DialogSimple target) {
        // Searches the dialog window's decor view, so the content must already be set, as
        // DialogSimple.init does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public DialogSimple_ViewBinding(DialogSimple target, View source) {
        this.target = target;

        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tvOK, "field 'tvOk'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDetails'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DialogSimple target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOk = null;
        target.tvDetails = null;
        target.tvTitle = null;
        target.rlParent = null;
    }
}
