/*
 * Tests the sound gallery and the meta-growth product page, feeding each one directly. Sounds go
 * into SoundMp3Activity's static soundFilesList before the screen opens, and a tapped sound plays
 * through its static mediaPlayer, whose timing comes from Robolectric's media info. A meta-growth
 * product arrives as Extra_Object, and adding it to the basket writes an Item to the Room database
 * named META_GROWTH_DATABASE, which each test reopens by that name to read. Two tests check single
 * parts: the ads table skipping a duplicate key in memory, and the product-list adapter drawing a
 * page while more may load.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.shows;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.SoundMp3Activity;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.activities.AddToCartForMetaGrowthActivity;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsIdsTable;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AdsItemDAO;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.adapters.StoreProductsForMetaGrowthAdapter;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.AppDatabase;
import com.torroro.ishop.m_commerce.meta_growth_m_commerce.roomdatabase.Item;
import com.torroro.ishop.m_commerce.models.ProductOfMetaGrowthObject;
import com.torroro.ishop.model.cache.SoundFiles;
import com.torroro.ishop.model.gallery.NewGallery;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The sound gallery as the home section opens it, and the meta-growth product page (which only its
 * product list, never shown by the store page, opens) keeping the chosen quantity in its Room cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundAndMetaGrowthTest {

    @Test
    public void soundGalleryListsTheSounds() {
        AppStart.openSignedIn();
        // The screen gets its sounds through this static list, so they are added before it opens.
        for (String name : new String[]{"Morning call", "Sea waves"}) {
            SoundFiles sound = new SoundFiles();
            sound.setDescription(name);
            sound.setSoundUrl("https://cdn.shop.example/sounds/" + name.replace(' ', '_') + ".mp3");
            sound.setBackGroundImage("https://cdn.shop.example/images/sound.png");
            SoundMp3Activity.soundFilesList.add(sound);
        }
        SoundMp3Activity sounds = open(SoundMp3Activity.class, new Intent().putExtra("title", "Relax"));
        waitUntil("the sounds", () -> shows(AppStart.content(sounds), "Morning call"));
        assertTrue(shows(AppStart.content(sounds), "Sea waves"));
    }

    @Test
    public void metaGrowthProductGoesToTheLocalCart() {
        AppStart.openSignedIn();
        ProductOfMetaGrowthObject tea = new ProductOfMetaGrowthObject();
        // pk 7 is the key the stored Item is read back by below.
        tea.pk = 7;
        tea.name = "Green tea";
        tea.unitCost = "2.5";
        tea.unitSell = "2.5";
        // Four in stock, so three taps stay within the limit.
        tea.qtyAvailable = 4;
        NewGallery photo = new NewGallery();
        photo.setLogo("https://cdn.shop.example/images/tea.png");
        photo.setLogoLarge("https://cdn.shop.example/images/tea.png");
        // The photo goes in as a one-item gallery list next to the product.
        AddToCartForMetaGrowthActivity product = open(AddToCartForMetaGrowthActivity.class, new Intent()
                .putExtra("Extra_Object", tea).putParcelableArrayListExtra("gallery", new ArrayList<>(java.util.Collections.singletonList(photo))));
        assertTrue(shows(AppStart.content(product), "Green tea"));
        for (int i = 0; i < 3; i++)
            product.findViewById(R.id.img_increase).performClick();
        // Three taps from the starting count reach 3.
        assertEquals("3", ((android.widget.TextView) product.findViewById(R.id.tv_quantity)).getText().toString());
        product.findViewById(R.id.cv_add_to_basket).performClick();
        // Gives the cart write a second of main-looper time before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());

        // Reopens the database the page wrote to, by its name; main-thread queries are allowed
        // because the test reads on the main thread, which Room otherwise refuses.
        AppDatabase db = Room.databaseBuilder(AppStart.app(), AppDatabase.class, "META_GROWTH_DATABASE").allowMainThreadQueries().build();
        Item kept = db.getItemDAO().getItemById(7);
        assertEquals(3, kept.quantity);
        // Worked total: quantity 3 times the unit price of 2.5 gives 7.5.
        assertEquals(7.5, kept.totalPrice, 0.001);
    }

    @Test
    public void metaGrowthProductWithoutPhotosGoesToTheLocalCart() {
        AppStart.openSignedIn();
        ProductOfMetaGrowthObject honey = new ProductOfMetaGrowthObject();
        honey.pk = 8;
        honey.name = "Wild honey";
        honey.unitCost = "4";
        honey.unitSell = "4";
        honey.qtyAvailable = 2;
        // No gallery extra at all, and the page must still add to the cart.
        AddToCartForMetaGrowthActivity product = open(AddToCartForMetaGrowthActivity.class, new Intent().putExtra("Extra_Object", honey));
        product.findViewById(R.id.img_increase).performClick();
        product.findViewById(R.id.cv_add_to_basket).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());

        AppDatabase db = Room.databaseBuilder(AppStart.app(), AppDatabase.class, "META_GROWTH_DATABASE").allowMainThreadQueries().build();
        // One tap gives quantity 1, so the total is 1 × 4 = 4.0.
        assertEquals(4.0, db.getItemDAO().getItemById(8).totalPrice, 0.001);
    }

    @Test
    public void tappedSoundBuffersWithoutHoldingTheScreen() {
        AppStart.openSignedIn();
        String url = "https://cdn.shop.example/sounds/Rain.mp3";
        // a minute of sound that takes three seconds to buffer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 3000));
        // The media info above gives this URL 60000 ms of sound and 3000 ms of preparing, and the
        // row should show the 60000 ms as 01:00 Min.
        SoundFiles sound = new SoundFiles();
        sound.setDescription("Rain");
        sound.setSoundUrl(url);
        sound.setBackGroundImage("https://cdn.shop.example/images/sound.png");
        SoundMp3Activity.soundFilesList.add(sound);
        SoundMp3Activity sounds = open(SoundMp3Activity.class, new Intent().putExtra("title", "Relax"));
        waitUntil("the sound's length", () -> shows(AppStart.content(sounds), "01:00 Min"));

        // Tapping the row starts this sound on the static media player.
        sounds.findViewById(R.id.cv_item).performClick();
        // the tap returns while the sound still buffers, and it plays once buffered
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(SoundMp3Activity.mediaPlayer).getState());
        // Three seconds of looper time cover the 3000 ms of preparing set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil("the sound playing", () -> EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
                .contains(shadowOf(SoundMp3Activity.mediaPlayer).getState()));
        // Two more seconds of playback, so the position has moved past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(SoundMp3Activity.mediaPlayer.getCurrentPosition() > 0);
    }

    @Test
    public void metaGrowthProductWithoutCostGoesToTheLocalCart() {
        AppStart.openSignedIn();
        ProductOfMetaGrowthObject bread = new ProductOfMetaGrowthObject();
        bread.pk = 9;
        bread.name = "Rye bread";
        bread.qtyAvailable = 3;
        AddToCartForMetaGrowthActivity product = open(AddToCartForMetaGrowthActivity.class, new Intent().putExtra("Extra_Object", bread));
        // With no unit cost set, the price shows as a dash.
        assertTrue(shows(AppStart.content(product), "-"));
        product.findViewById(R.id.img_increase).performClick();
        product.findViewById(R.id.cv_add_to_basket).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());

        AppDatabase db = Room.databaseBuilder(AppStart.app(), AppDatabase.class, "META_GROWTH_DATABASE").allowMainThreadQueries().build();
        assertEquals(1, db.getItemDAO().getItemById(9).quantity);
        // No cost means no total: totalPrice stays null while the quantity is 1.
        assertNull(db.getItemDAO().getItemById(9).totalPrice);
    }

    @Test
    public void savedAdKeyIsSkippedWhenInsertedAgain() {
        // An in-memory database, closed at the end, so the rows here reach no other test.
        AdsDatabase db = Room.inMemoryDatabaseBuilder(AppStart.app(), AdsDatabase.class).allowMainThreadQueries().build();
        AdsItemDAO ads = db.getItemDAO();
        AdsIdsTable first = new AdsIdsTable();
        first.pk = 5;
        first.adId = 11;
        ads.insert(first);
        AdsIdsTable sameKey = new AdsIdsTable();
        sameKey.pk = 5;
        sameKey.adId = 12;
        AdsIdsTable next = new AdsIdsTable();
        next.adId = 13;
        // sameKey reuses pk 5 and next has no pk set; only ad 13 from this call must be found
        // afterwards.
        ads.insert(sameKey, next);
        assertNotNull(ads.getAdById(11));
        // Ad 12 is missing, so the first row for pk 5 kept its ad 11.
        assertNull(ads.getAdById(12));
        assertNotNull(ads.getAdById(13));
        db.close();
    }

    @Test
    public void metaGrowthProductListShowsEveryProductWhileMoreMayLoad() {
        AppStart.openSignedIn();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // Both callbacks do nothing, and only the drawn rows are checked.
        StoreProductsForMetaGrowthAdapter adapter = new StoreProductsForMetaGrowthAdapter((view, position) -> { }, () -> { });
        list.setAdapter(adapter);
        screen.setContentView(list);
        List<ProductOfMetaGrowthObject> page = new ArrayList<>();
        for (String name : new String[]{"Green tea", "Wild honey"}) {
            ProductOfMetaGrowthObject product = new ProductOfMetaGrowthObject();
            product.name = name;
            product.unitCost = "3";
            page.add(product);
        }
        // Two products priced 3 go in with false as the second argument, and both must be drawn.
        adapter.updateList(page, false);
        // Runs the posted layout, so the rows exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(list, "Green tea") && shows(list, "Wild honey"));
    }
}
