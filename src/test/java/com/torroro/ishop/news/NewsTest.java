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
}
