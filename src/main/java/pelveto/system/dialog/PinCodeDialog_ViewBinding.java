/*
 * Performs the binding that ButterKnife.bind(this) in PinCodeDialog.init relies on. The
 * constructor looks up each view by id under the source view and casts it into the dialog's
 * package-private field. For clickable views it stores the view and sets a
 * DebouncingOnClickListener that forwards to showKeyboard, verifyPinCode or close. unbind reverses
 * this: it nulls the dialog's fields and removes every listener it set, and it may run only once
 * per instance.
 */
package pelveto.system.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class PinCodeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private PinCodeDialog target;

  /**
   * Each of these fields keeps one clicked view, so unbind can remove its listener after the
   * dialog's own fields are nulled.
   */
  private View view7f0a0154;

  private View view7f0a0674;

  private View view7f0a0675;

  private View view7f0a0676;

  private View view7f0a0677;

  private View view7f0a0678;

  private View view7f0a0982;

  public PinCodeDialog_ViewBinding(PinCodeDialog target) {
    // Uses the dialog window's decor view as the root, so ids are searched in the whole content
    // that setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  public PinCodeDialog_ViewBinding(final PinCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description, when the id is absent, so a layout missing a
    // view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.num1, "field 'num1' and method 'showKeyboard'");
    target.num1 = Utils.castView(view, R.id.num1, "field 'num1'", TextView.class);
    view7f0a0674 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding; the same forwarding
    // is set on each of the five boxes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num2, "field 'num2' and method 'showKeyboard'");
    target.num2 = Utils.castView(view, R.id.num2, "field 'num2'", TextView.class);
    view7f0a0675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num3, "field 'num3' and method 'showKeyboard'");
    target.num3 = Utils.castView(view, R.id.num3, "field 'num3'", TextView.class);
    view7f0a0676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num4, "field 'num4' and method 'showKeyboard'");
    target.num4 = Utils.castView(view, R.id.num4, "field 'num4'", TextView.class);
    view7f0a0677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num5, "field 'num5' and method 'showKeyboard'");
    target.num5 = Utils.castView(view, R.id.num5, "field 'num5'", TextView.class);
    view7f0a0678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboard(p0);
      }
    });
    // editText and error have no click handler, so they are found and cast in one call and are not
    // stored for unbind.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'verifyPinCode'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", AppCompatTextView.class);
    view7f0a0982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyPinCode();
      }
    });
    // close is bound only as a click target; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view7f0a0154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PinCodeDialog target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.editText = null;
    target.error = null;
    target.tvOK = null;

    // Listeners are removed through the stored views, because the dialog's fields are already null
    // here and close never had a field.
    view7f0a0674.setOnClickListener(null);
    view7f0a0674 = null;
    view7f0a0675.setOnClickListener(null);
    view7f0a0675 = null;
    view7f0a0676.setOnClickListener(null);
    view7f0a0676 = null;
    view7f0a0677.setOnClickListener(null);
    view7f0a0677 = null;
    view7f0a0678.setOnClickListener(null);
    view7f0a0678 = null;
    view7f0a0982.setOnClickListener(null);
    view7f0a0982 = null;
    view7f0a0154.setOnClickListener(null);
    view7f0a0154 = null;
  }
}
