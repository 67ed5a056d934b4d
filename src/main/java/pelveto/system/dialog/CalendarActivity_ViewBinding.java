/*
 * Connects CalendarActivity's annotated fields and click methods to the views under a root view.
 * The constructor looks up each required view, assigns it to the activity, and routes clicks on
 * the close and done icons to close() and done(). unbind() undoes all of this, and only once.
 */
package pelveto.system.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import pelveto.system.customview.bookingcalender.CustomCalendar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroro.ishop.R;

public class CalendarActivity_ViewBinding implements Unbinder {
    private CalendarActivity target;

    private View closeCalendarView;
    private View doneView;

    public CalendarActivity_ViewBinding(CalendarActivity target) {
        // Uses the activity window's decor view as the search root, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when an id is missing or the view has the wrong type, so
        // the layout must contain all four views.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.customCalendar = Utils.findRequiredViewAsType(source, R.id.customCalendar, "field 'customCalendar'", CustomCalendar.class);
        view = Utils.findRequiredView(source, R.id.close_calendar, "field 'closeCalendar' and method 'close'");
        target.closeCalendar = Utils.castView(view, R.id.close_calendar, "field 'closeCalendar'", AppCompatImageView.class);
        closeCalendarView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a rapid double tap calls close() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", AppCompatImageView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {
        CalendarActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.customCalendar = null;
        target.closeCalendar = null;
        target.done = null;

        // Listeners are removed along with the fields, so the views no longer call back into the
        // activity.
        closeCalendarView.setOnClickListener(null);
        closeCalendarView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
