/*
 * Covers the photo and video galleries as a guest. FullGalleryActivity, opened with a store id,
 * loads photos a page at a time as its list is scrolled to the end. A tapped photo shows in a
 * dialog, and a home section opens the same activity for videos. The full-screen pagers are built
 * with Robolectric's ActivityController so they can be recreated, and each is read through the
 * description of its visible fragment. Some pagers take their items from static lists, filled by
 * ActivityGallery or set by the test. The last test binds one adapter row by hand and reads the
 * intent it starts.
 */
package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.ishop.R;
import com.torroro.ishop.full_video.VideoFullViewActivity;
import com.torroro.ishop.home.stores.activity.ActivityGallery;
import com.torroro.ishop.home.stores.activity.ActivityNewScaledImage;
import com.torroro.ishop.home.stores.activity.ActivityScaledImage;
import com.torroro.ishop.events.activity.ActivityEventDetails;
import com.torroro.ishop.events.activity.ActivityEventGalleryImage;
import com.torroro.ishop.events.classes.ClassEventDetails;
import com.torroro.ishop.home.stores.activity.FullGalleryActivity;
import com.torroro.ishop.home.stores.adapter.NewStorePhotosAdapter;
import com.torroro.ishop.model.gallery.NewGalleryData;
import com.google.gson.Gson;
import com.torroro.ishop.splash.AppStart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pelveto.fragmentTabs.TabActivityMainHolder;

/**
 * Photo galleries: a store's photos page by page, one shown full screen with its description,
 * and the home page's video gallery playing its video full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void storePhotosPagedFullScreenAndAHomeVideo() {
        TabActivityMainHolder main = AppStart.openAsGuest();

        // As the store screen opens it: the store's id, no photo chosen yet.
        FullGalleryActivity gallery = AppStart.open(FullGalleryActivity.class,
                new Intent().putExtra("customerId", "1").putExtra("position", -1));
        RecyclerView photos = gallery.findViewById(R.id.rvPhotos);
        // The first page holds at least 12 items; the rest come only after scrolling.
        AppStart.waitUntil("the first page of photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 12);
        // Burger Barn has 14 photos: the last two come with the second page, when the end shows.
        photos.scrollToPosition(photos.getAdapter().getItemCount() - 1);
        // Each pass of the wait scrolls to the current last item, so the request for the next page
        // is triggered again as the count grows.
        AppStart.waitUntil("the second page", () -> {
            photos.scrollToPosition(photos.getAdapter().getItemCount() - 1);
            return photos.getAdapter().getItemCount() >= 14;
        });

        AppStart.tapRowAt(photos, 0);
        // The photo opens in a dialog, not an activity, so its text is read from the latest shown
        // dialog's decor view.
        Dialog fullScreen = AppStart.latestShownDialog();
        assertTrue(AppStart.shows(fullScreen.getWindow().getDecorView(), "Photo 1 of Burger Barn"));

        // The home page's video gallery: its one video plays full screen.
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        AppStart.tapRowAt(sections, 11);
        FullGalleryActivity videos = AppStart.next(FullGalleryActivity.class);
        RecyclerView videoList = videos.findViewById(R.id.rvPhotos);
        AppStart.tapRowAt(videoList, 0);

        VideoFullViewActivity player = AppStart.next(VideoFullViewActivity.class);
        VideoView video = player.findViewById(R.id.video);
        // Robolectric's VideoView shadow records the URI the view was given, so no playback is
        // needed to check it.
        assertEquals("https://cdn.shop.example/videos/fair.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void aSecondPageOfPhotosKeepsEveryPhotoInOneColumn() {
        AppStart.openAsGuest();
        FullGalleryActivity gallery = AppStart.open(FullGalleryActivity.class,
                new Intent().putExtra("customerId", "1").putExtra("position", -1));
        RecyclerView photos = gallery.findViewById(R.id.rvPhotos);
        AppStart.waitUntil("the second page", () -> {
            // Until the first page arrives, the adapter may be missing or empty, and scrolling to
            // position -1 makes no sense, so the wait just returns false.
            if (photos.getAdapter() == null || photos.getAdapter().getItemCount() == 0)
                return false;
            photos.scrollToPosition(photos.getAdapter().getItemCount() - 1);
            return photos.getAdapter().getItemCount() >= 14;
        });

        // Only the footer after the 14 photos takes the whole row.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) photos.getLayoutManager()).getSpanSizeLookup();
        // Each of the 14 photos takes one span. Position 14 is the footer, which takes all 3 spans
        // of the grid.
        for (int i = 0; i < 14; i++)
            assertEquals("photo " + i, 1, spans.getSpanSize(i));
        assertEquals(3, spans.getSpanSize(14));
    }

    /** The description on the pager's page in view. */
    private static String shownDescription(FragmentActivity pager) {
        // A ViewPager's pages stay around as fragments. Only the one with the user-visible hint
        // set and a built view is the page on screen.
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null)
                return ((TextView) page.getView().findViewById(R.id.tvDesc)).getText().toString();
        }
        // Returns null when no page qualifies, which then fails the caller's assertEquals.
        return null;
    }

    @Test
    public void aPhotoOfTheStoreGalleryFullScreenAlsoAfterARotation() {
        AppStart.openAsGuest();
        AppStart.open(ActivityGallery.class, new Intent().putExtra("storeid", "1"));
        // ActivityGallery.arrItems is static and the pagers below read it, so there must be at
        // least two items for position 1 to exist.
        AppStart.waitUntil("the store's photos", () -> ActivityGallery.arrItems != null && ActivityGallery.arrItems.size() > 1);

        // The second photo full screen, its items the gallery's (no list of its own).
        ActivityController<ActivityNewScaledImage> pager = Robolectric.buildActivity(ActivityNewScaledImage.class,
                new Intent(AppStart.app(), ActivityNewScaledImage.class).putExtra("POSITION", "1").putExtra("FROM", "GRID")).setup();
        // POSITION is passed as the string "1" and counts from zero, so the second photo shows.
        assertEquals("Photo 2 of Burger Barn", shownDescription(pager.get()));

        // Turned, the screen builds its pages anew: still the second photo.
        pager.recreate();
        // After recreate, pager.get() returns the new activity instance, so this checks that the
        // position survives the rebuild.
        assertEquals("Photo 2 of Burger Barn", shownDescription(pager.get()));

        // The older full-screen pagers of a store's and an event's gallery turn the same way.
        ActivityEventGalleryImage.arrItems = ActivityGallery.arrItems;
        // The event pager's static inputs are set before it is built: its items are taken from the
        // store gallery above, and its details are an empty ClassEventDetails.
        ActivityEventDetails.objEventDetails = new ClassEventDetails();
        // Both classes are called ActivityScaledImage but live in different packages, so the event
        // one needs its full name.
        for (Class<? extends FragmentActivity> older : List.of(ActivityScaledImage.class,
                com.torroro.ishop.events.activity.ActivityScaledImage.class)) {
            ActivityController<? extends FragmentActivity> turned = Robolectric.buildActivity(older,
                    new Intent(AppStart.app(), older).putExtra("POSITION", "1").putExtra("FROM", "GRID")).setup();
            turned.recreate();
            // The class name is the failure message, so a failure shows which pager lost its
            // position.
            assertEquals(older.getName(), "Photo 2 of Burger Barn", shownDescription(turned.get()));
        }
    }

    @Test
    public void anEventsPhotoRowOpensTheEventsGallery() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        NewGalleryData photos = new Gson().fromJson("{\"count\": 1, \"data\": [{\"id\": 1, \"logo\": \"https://cdn.shop.example/images/gallery_1_0_s.png\","
                + " \"logoLarge\": \"https://cdn.shop.example/images/gallery_1_0.png\"}]}", NewGalleryData.class);
        // The adapter is built by hand with one photo parsed from JSON and the EVENT kind, so no
        // screen has to load it.
        NewStorePhotosAdapter adapter = new NewStorePhotosAdapter(main, photos, "1", NewStorePhotosAdapter.EVENT);
        // A bare FrameLayout serves only as the parent for inflating the row; binding position 0
        // fills the row with the one photo.
        NewStorePhotosAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);

        row.itemView.findViewById(R.id.first_image).performClick();
        // With the EVENT kind, the id given to the adapter reaches the gallery as "eventId".
        assertEquals("1", AppStart.nextIntent(FullGalleryActivity.class).getStringExtra("eventId"));
    }
}
