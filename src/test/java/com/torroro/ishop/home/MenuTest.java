/*
 * Runs a store's menu screens as a guest. The store page's "Menu" action opens
 * NewMenuTabsActivity, whose ViewPager holds one fragment per tab. The list helper finds a tab's
 * list by fragment class, because the pages are built only later. The first test follows a
 * category to its items, a photo to PreviewImagesActivity, and the home page's PDF section to its
 * list, a cover and the viewer. The second adds photos on the stub server so there are two pages.
 * It then starts a next-page load and a refresh close together and checks that the preview gets
 * all 14 photos in order.
 */
package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.home.multi_pdf.activities.MultiPdfActivity;
import com.torroro.ishop.home.stores.activity.NewMenuActivity;
import com.torroro.ishop.home.stores.activity.NewMenuTabsActivity;
import com.torroro.ishop.home.stores.activity.PreviewImagesActivity;
import com.torroro.ishop.home.stores.classes.MenuGalleryItem;
import com.torroro.ishop.home.stores.fragment.NewMenuCategoryFragment;
import com.torroro.ishop.home.stores.fragment.NewMenuPhotosFragment;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * A store's menu as the store screen opens it (a coffee shop: its menu photos are pictures): the menu categories,
 * the items of one, the menu photos and one of them full screen; and the home page's PDF menus, drawn from the
 * PDFs the server holds (stubs/server/media/files).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** The list of the menu screen's tab of that kind. */
    private static RecyclerView list(NewMenuTabsActivity menu, Class<? extends Fragment> tab) {
        // Returns null until that tab's fragment exists and its view is built, so callers poll it
        // inside waits.
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null)
                return f.getView().findViewById(R.id.menu_recycler);
        }
        return null;
    }

    @Test
    public void menuCategoriesItemsPhotosAndPdfs() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        AppStart.tapStoreAction(AppStart.storePage("2", "Bean There Coffee"), "Menu");
        NewMenuTabsActivity menu = AppStart.next(NewMenuTabsActivity.class);

        AppStart.waitUntil("the menu categories", () -> list(menu, NewMenuCategoryFragment.class) != null
                && AppStart.shows(list(menu, NewMenuCategoryFragment.class), "Hot Drinks"));
        RecyclerView categories = list(menu, NewMenuCategoryFragment.class);
        // findViewByPosition finds only rows that are laid out; the wait above makes sure row 0
        // is.
        categories.getLayoutManager().findViewByPosition(0).performClick();

        NewMenuActivity drinks = AppStart.next(NewMenuActivity.class);
        RecyclerView items = drinks.findViewById(R.id.menu_recycler);
        AppStart.waitUntil("the hot drinks", () -> AppStart.shows(items, "Latte"));
        assertTrue(AppStart.shows(items, "Espresso"));
        assertTrue(AppStart.shows(drinks.findViewById(R.id.tvStoreName), "Bean There Coffee"));

        // The second tab: the menu photos; one opens full screen at its place.
        ViewPager pager = menu.findViewById(R.id.pager);
        // Selecting the second tab lets the pager build the photos fragment. The wait then needs
        // both the fragment and its row 1 laid out.
        pager.setCurrentItem(1);
        AppStart.waitUntil("the menu photos", () -> list(menu, NewMenuPhotosFragment.class) != null
                && list(menu, NewMenuPhotosFragment.class).getLayoutManager().findViewByPosition(1) != null);
        RecyclerView photos = list(menu, NewMenuPhotosFragment.class);
        photos.getLayoutManager().findViewByPosition(1).performClick();
        Intent preview = AppStart.nextIntent(PreviewImagesActivity.class);
        // The preview is told to start at the tapped row's index, 1, out of the 2 images passed
        // along.
        assertEquals(1, preview.getIntExtra("position", -1));
        ArrayList<?> pages = (ArrayList<?>) preview.getSerializableExtra("images");
        assertEquals(2, pages.size());
        PreviewImagesActivity shown = AppStart.open(PreviewImagesActivity.class, preview);
        // The opened preview's pager starts at the position taken from the intent.
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.pager)).getCurrentItem());

        // The home page's brochures: the PDFs listed with their names, one opened.
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        AppStart.tapRowAt(sections, 12);
        MultiPdfActivity pdfs = AppStart.next(MultiPdfActivity.class);
        RecyclerView pdfList = pdfs.findViewById(R.id.rv_pdf_list);
        AppStart.waitUntil("the PDFs", () -> AppStart.shows(pdfList, "Mall map"));
        assertTrue(AppStart.shows(pdfList, "City guide"));
        // Each shows its first page as its cover: the map's, a 420 x 595 point page, purple in its middle.
        ImageView cover = pdfList.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_cover);
        // waitFor hands back the value once it is non-null. A drawable is accepted only when its
        // bitmap is 420 wide, so any drawable of another width shown earlier is skipped.
        Bitmap firstPage = AppStart.waitFor("the map's cover", () -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 420 ? ((BitmapDrawable) cover.getDrawable()).getBitmap() : null);
        assertEquals(595, firstPage.getHeight());
        // The pixel checked is (210, 297), half of 420 and of 595 rounded down, so it lies in the
        // middle of the page.
        assertEquals(0xFF8E44AD, firstPage.getPixel(210, 297));
        pdfList.getLayoutManager().findViewByPosition(1).performClick();
        Intent map = AppStart.nextIntent(PreviewImagesActivity.class);
        assertEquals(1, map.getIntExtra("position", -1));
        // Opened, the map shows its pages, both of them.
        PDFView viewer = AppStart.open(PreviewImagesActivity.class, map).findViewById(R.id.pdf);
        // The page count is polled until it reaches the map's 2 pages.
        AppStart.waitUntil("the map's pages", () -> viewer.getPageCount() == 2);
    }

    @Test
    public void aRefreshWhileTheNextPageIsAskedForShowsEveryPageInOrder() {
        AppStart.openAsGuest();
        // Bean There Coffee with 14 menu photos: 12 on the first page, 2 on the second.
        StubServer server = StubServer.start();
        // Adds menu pages 3 to 14 for store 2, so with the photos already there the store has 14
        // in all. They all share one image, so only the description tells them apart.
        for (int i = 3; i <= 14; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("customerId", 2);
            photo.addProperty("logo", "https://cdn.shop.example/images/menu_photo_2_1_s.png");
            photo.addProperty("logoLarge", "https://cdn.shop.example/images/menu_photo_2_1.png");
            photo.addProperty("description", "Menu page " + i);
            photo.addProperty("isVideo", false);
            server.db().insert("menuGallery", photo);
        }
        AppStart.tapStoreAction(AppStart.storePage("2", "Bean There Coffee"), "Menu");
        NewMenuTabsActivity menu = AppStart.next(NewMenuTabsActivity.class);
        ((ViewPager) menu.findViewById(R.id.pager)).setCurrentItem(1);
        // Scrolling to the end makes the photos tab ask for the second page, and the wait ends
        // once all 14 photos are in.
        AppStart.waitUntil("both pages of menu photos", () -> {
            RecyclerView shown = list(menu, NewMenuPhotosFragment.class);
            if (shown == null || shown.getAdapter().getItemCount() == 0)
                return false;
            shown.scrollToPosition(shown.getAdapter().getItemCount() - 1);
            return shown.getAdapter().getItemCount() >= 14;
        });
        RecyclerView photos = list(menu, NewMenuPhotosFragment.class);
        // The tab's fragment is found by scanning the manager's fragments; if there were several,
        // the last match would be taken.
        NewMenuPhotosFragment tab = null;
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof NewMenuPhotosFragment) tab = (NewMenuPhotosFragment) f;

        // The end shows and the next page is asked for; its (empty) answer is in when the list is pulled to refresh.
        tab.onLoadMore(photos);
        // Lets the next-page request settle on the server before the refresh starts, giving the
        // order the comment above describes.
        server.awaitQuiet(300);
        // The refresh reloads from the first page after the next-page answer has arrived; the
        // later checks show whether that answer was mixed in.
        tab.onRefresh();
        AppStart.waitUntil("both pages again", () -> {
            photos.scrollToPosition(photos.getAdapter().getItemCount() - 1);
            return photos.getAdapter().getItemCount() >= 14;
        });
        // Waits for the server to settle again, so no late answer changes the list before it is
        // read.
        server.awaitQuiet(300);
        // Tapping the first row passes the whole list to the preview, so its descriptions show the
        // order the adapter holds.
        AppStart.rowAt(photos, 0).performClick();
        List<String> pages = new ArrayList<>();
        for (Object photo : (List<?>) AppStart.nextIntent(PreviewImagesActivity.class).getSerializableExtra("images"))
            pages.add(((MenuGalleryItem) photo).getDescription());
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 14; i++)
            expected.add("Menu page " + i);
        // The descriptions must run Menu page 1 to 14 exactly once each and in order, with no
        // duplicates or gaps.
        assertEquals(expected, pages);
    }
}
