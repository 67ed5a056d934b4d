/*
 * Opens the home page as a guest, taps its Cinema section, and checks FragmentCenima's static film
 * list and grid against the server's data. A second test recreates the main activity and checks
 * that the grid belongs to the new instance. The RealTabHost shadows are installed for the tab
 * host, and both tests depend on the loaded fragment filling these static fields.
 */
package com.torroro.ishop.cinema;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroro.ishop.cinema.fragment.FragmentCenima;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The cinema section of the home page: the films showing now (the movie status the server calls
 * "Showing now", sent by its id), not the coming ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class CinemaTest {

    @Test
    public void showingNowFilms() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Cinema");
        // arrCenimas is filled when the load finishes, so the wait covers both null and empty.
        AppStart.waitUntil("the films", () -> FragmentCenima.arrCenimas != null && FragmentCenima.arrCenimas.size() > 0);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < FragmentCenima.arrCenimas.size(); i++)
            titles.add(FragmentCenima.arrCenimas.get(i).getTitle());
        // Three films are showing now; Sky Cubs is not among them and must be left out.
        assertEquals(3, titles.size());
        assertTrue(titles.contains("Desert Chase"));
        assertFalse(titles.contains("Sky Cubs"));
        // The titles being loaded is not enough; the grid must show one of them too.
        AppStart.waitUntil("the grid", () -> AppStart.shows(FragmentCenima.lvItems, "Desert Chase"));
    }

    @Test
    public void turnedTheFilmsScreenIsBuiltOnTheNewScreen() {
        AppStart.openAsGuest();
        // A separate holder is built so its controller can recreate it; the one openAsGuest
        // returns is not used.
        ActivityController<TabActivityMainHolder> host = Robolectric.buildActivity(TabActivityMainHolder.class,
                new Intent(AppStart.app(), TabActivityMainHolder.class)).setup();
        AppStart.tapHomeSection(host.get(), "Cinema");
        AppStart.waitUntil("the grid", () -> AppStart.shows(FragmentCenima.lvItems, "Desert Chase"));

        // Turned, the films list that the loads fill is the new screen's, not the destroyed one's.
        host.recreate();
        // After recreate, lvItems must take its context from the new activity, so loads that
        // finish later fill the visible screen.
        assertSame(host.get(), FragmentCenima.lvItems.getContext());
    }
}
