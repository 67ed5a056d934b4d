/*
 * Dialog callback for a chosen list of calendar events, an all choice, or a negative choice.
 */
package pelveto.interfaces;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.List;

public interface GoingDialogListener {
    void onSelectClick(List<Event> events);

    void onAllClick();

    void onNegativeClick();
}
