package com.torroro.ishop.news;

import com.torroro.ishop.splash.RealTabHost;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroro.ishop.news.activities.NewsActivity;
import com.torroro.ishop.offers.AppDriver;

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
        TabActivityMainHolder main = AppDriver.openAsGuest();
        AppDriver.tapHomeSection(main, "latestNews", "{\"name\":\"LATESTNEWS\",\"params\":{\"feedName\":\"town\",\"accessToken\":\"t\"}}");
        View screen = AppDriver.content(main);
        AppDriver.waitUntil("the stories", () -> AppDriver.shows(screen, "Town story number 14"));

        AppDriver.tapRowWithText(screen, "Town story number 14");
        NewsActivity story = AppDriver.next(NewsActivity.class);
        assertTrue(AppDriver.shows(AppDriver.content(story), "Town story number 14"));
    }
}
