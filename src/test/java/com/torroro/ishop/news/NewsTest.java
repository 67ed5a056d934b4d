/*
 * Opens the app as a guest, goes to the home page's Latest news section and waits until "Town
 * story number 14" shows, which marks the newest stories. One test then taps that story's row and
 * checks that it shows on the NewsActivity that opens. The other test switches to the stores tab
 * and back to home, then expects the same story again. Both tests need the tab host shadows named
 * in @Config.
 */
package com.torroro.ishop.news;

import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroro.ishop.news.activities.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import config.Configuration;
import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * The latest-news section of the home page: the newest stories of the feed first, and one story's
 * page when its row is tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class NewsTest {

    @Test
    public void newestStoriesAndOneStory() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Latest news");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the stories", () -> AppStart.shows(screen, "Town story number 14"));

        AppStart.tapRowWithText(screen, "Town story number 14");
        NewsActivity story = AppStart.next(NewsActivity.class);
        assertTrue(AppStart.shows(AppStart.content(story), "Town story number 14"));
    }

    /** Another tab and back: the news open again on the newest stories, not on the next page. */
    @Test
    public void backFromAnotherTabTheNewestStoriesAgain() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapHomeSection(main, "Latest news");
        View screen = AppStart.content(main);
        AppStart.waitUntil("the stories", () -> AppStart.shows(screen, "Town story number 14"));

        // Tabs are switched through the static tabHost's widget, at the indices Configuration
        // gives the stores and home tabs.
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_STORES).performClick();
        AppStart.waitUntil("the stores", () -> !AppStart.shows(screen, "Town story number 14"));
        TabActivityMainHolder.tabHost.getTabWidget().getChildAt(Configuration.TAB_HOME).performClick();
        // The wait also ends on story 4, so a return to a later page fails on the assertion below
        // rather than timing out.
        AppStart.waitUntil("the stories again", () -> AppStart.shows(screen, "Town story number 14")
                || AppStart.shows(screen, "Town story number 4"));
        assertTrue(AppStart.shows(screen, "Town story number 14"));
    }
}
