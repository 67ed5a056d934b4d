package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.full_video.VideoFullViewActivity;
import com.torroro.ishop.home.categories.activity.ActivityCategory;
import com.torroro.ishop.home.findtaj.activity.ActivityFindTaj;
import com.torroro.ishop.home.multi_pdf.activities.MultiPdfActivity;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.web_view.WebViewActivity;
import com.torroro.ishop.model.cache.HomePage;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import pelveto.db.DBHelper2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * The HOME tab as a guest sees it: the stored home design (stubs/server/data/home.json, 25
 * sections in two columns of 20% rows) and what a tap on a section opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private TabActivityMainHolder main;
    private RecyclerView sections;

    @Before
    public void openHome() {
        main = AppStart.openAsGuest();
        sections = main.findViewById(R.id.recycler_view);
        AppStart.waitUntil("the home sections", () -> sections.getChildCount() > 0);
    }

    @Test
    public void sectionsArePlacedAsTheDesignSays() {
        assertEquals(28, sections.getAdapter().getItemCount());

        // Row one: "Categories" on the left half, "Stores near you" on the right half, same top.
        View categories = AppStart.rowAt(sections, 0);
        View nearby = AppStart.rowAt(sections, 1);
        assertEquals(0, categories.getLeft());
        assertEquals(sections.getWidth() / 2, nearby.getLeft(), 2);
        assertEquals(categories.getTop(), nearby.getTop());
        // Row two starts where row one ends.
        assertTrue(AppStart.rowAt(sections, 2).getTop() >= categories.getBottom());

        // Titles come from the translations of the sections' keys; an ad section shows none.
        assertEquals("Categories", ((TextView) categories.findViewById(R.id.title)).getText().toString());
        assertTrue(AppStart.shows(nearby, "Stores near you"));
        assertEquals(View.GONE, AppStart.rowAt(sections, 3).findViewById(R.id.title).getVisibility());
        // The video section plays its video instead of the background image.
        assertEquals(View.VISIBLE, AppStart.rowAt(sections, 2).findViewById(R.id.video).getVisibility());
        assertEquals(View.GONE, AppStart.rowAt(sections, 2).findViewById(R.id.background).getVisibility());
    }

    @Test
    public void eachSectionOpensItsScreenWithItsParameters() {
        AppStart.tapRowAt(sections, 0);
        AppStart.nextIntent(ActivityCategory.class);

        AppStart.tapRowAt(sections, 2);
        assertEquals("https://cdn.shop.example/videos/promo.mp4",
                AppStart.nextIntent(VideoFullViewActivity.class).getStringExtra("VIDEOURL"));

        AppStart.tapRowAt(sections, 6);
        assertEquals("1", AppStart.nextIntent(StoreDetailsActivity.class).getStringExtra("storeid"));

        AppStart.tapRowAt(sections, 10);
        ArrayList<MenuGalleryItem> photos = AppStart.nextIntent(FullGalleryActivity.class).getParcelableArrayListExtra("Extra_List");
        assertEquals(2, photos.size());
        assertEquals("Summer fair", photos.get(1).getDescription());

        AppStart.tapRowAt(sections, 12);
        Intent pdfs = AppStart.nextIntent(MultiPdfActivity.class);
        assertEquals(2, ((ArrayList<?>) pdfs.getSerializableExtra("multiPdfList")).size());

        AppStart.tapRowAt(sections, 14);
        assertEquals("https://www.shop.example/news", AppStart.nextIntent(WebViewActivity.class).getStringExtra("url"));

        // The map screen's title is the section's title.
        AppStart.tapRowAt(sections, 15);
        assertEquals("Find us", AppStart.nextIntent(ActivityFindTaj.class).getStringExtra("screenname"));
    }

    @Test
    public void withNoHomeDesignStoredTheHomeTabOpensEmpty() {
        // A new install whose content sync brings no home design: none is stored.
        StubServer server = AppStart.freshStart();
        server.db().delete("homePage", o -> true);
        DBHelper2.getInstance().deleteAll(HomePage.class);
        AppStart.launch().continueWithoutLogin(null);
        TabActivityMainHolder bare = AppStart.next(TabActivityMainHolder.class);
        RecyclerView list = bare.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
