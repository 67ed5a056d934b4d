/*
 * Tests DBHelper2's query, update and delete methods on Realm under a plain Application. setUp
 * initialises Realm, takes the DBHelper2 singleton and empties the five model tables, so rows from
 * other tests cannot change the results. The lists of ids and objects are compared in order, so
 * the tests expect results in insert order unless a sort is given.
 */
package pelveto.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.torroro.ishop.inbox.model.InboxModel;
import com.torroro.ishop.models.cashe.realm.Category;
import com.torroro.ishop.models.cashe.realm.LocationLookup;
import com.torroro.ishop.models.cashe.realm.NewSearchLocationModel;
import com.torroro.ishop.models.cashe.realm.Translation;
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * The queries DBController2 relies on, run through DBHelper2 on the in-memory Realm. A plain
 * Application: only the Realm.init of the app's start is needed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBHelper2Test {

    /**
     * The shared DBHelper2 instance, taken fresh in each setUp after Realm.init.
     */
    private DBHelper2 db;

    @Before
    public void setUp() {
        // What SharedData.onCreate does at the app's start.
        Realm.init(ApplicationProvider.getApplicationContext());
        // Realm must be initialised before this call; a Realm opened without Realm.init throws
        // IllegalStateException.
        db = DBHelper2.getInstance();
        db.deleteAll(Category.class);
        db.deleteAll(Translation.class);
        db.deleteAll(NewSearchLocationModel.class);
        db.deleteAll(InboxModel.class);
        db.deleteAll(LocationLookup.class);
    }

    /**
     * Builds a Category that is not yet stored; insert writes it.
     */
    private static Category category(int id, String name, int parentId, boolean searchAppearance) {
        Category c = new Category();
        c.setId(id);
        c.setName(name);
        c.setParentId(parentId);
        c.setSearchAppearance(searchAppearance);
        return c;
    }

    private static List<Integer> ids(List<Category> categories) {
        List<Integer> ids = new ArrayList<>();
        for (Category c : categories) ids.add(c.getId());
        return ids;
    }

    @Test
    public void searchByColumnAndContainsIgnoringCase() {
        // Category 4 has searchAppearance false, and category 3 spells its name in capitals;
        // together these split the three searches below.
        db.insert(Arrays.asList(
                category(1, "Coffee Shops", 0, true),
                category(2, "Fashion", 0, true),
                category(3, "COFFEE roasters", 1, true),
                category(4, "Coffee machines", 1, false)));
        Translation t = new Translation();
        t.setKey("Login");
        t.setValue("Sign in");
        db.insert(t);

        // top-level categories (DBController2.getAllParentCategory) and sub-categories
        assertEquals(Arrays.asList(1, 2), ids(db.getAllByColVal(Category.class, "parentId", 0)));
        // Categories 3 and 4 have parentId 1, so both are sub-categories of category 1.
        assertEquals(Arrays.asList(3, 4), ids(db.getAllByColVal(Category.class, "parentId", 1)));
        // category search: shown in search AND name contains, whatever the case
        assertEquals(Arrays.asList(1, 3),
                ids(db.searchByColValContains(Category.class, "searchAppearance", true, "name", "coffee")));
        // the plain contains keeps case
        assertEquals(Arrays.asList(1, 4), ids(db.searchByColVal(Category.class, "name", "Coffee")));
        // translation by key; a missing key finds nothing
        assertEquals("Sign in", db.getFirstByColVal(Translation.class, "key", "Login").getValue());
        // The key match is exact and case-sensitive: "login" misses the "Login" row, and a search
        // that finds no row returns null.
        assertNull(db.getFirstByColVal(Translation.class, "key", "login"));
    }

    @Test
    public void orConditions() {
        InboxModel a = new InboxModel();
        a.setCustomerName("Blue Cafe");
        a.setText("New menu");
        InboxModel b = new InboxModel();
        b.setCustomerName("Shoe store");
        b.setText("Sale at the CAFE corner");
        InboxModel c = new InboxModel();
        c.setCustomerName("Bakery");
        c.setText("Fresh bread");
        db.insert(Arrays.asList(a, b, c));
        // The field and value arrays pair up by index; a row matches if any one field contains its
        // value, ignoring case. Row a matches on customerName "Blue Cafe", row b on text "CAFE",
        // and row c matches neither.
        List<InboxModel> found = db.getAllByMultipleWhere(InboxModel.class,
                new String[]{"customerName", "text"}, new String[]{"cafe", "cafe"});
        // Only membership is checked, not the order of the two rows.
        assertEquals(2, found.size());
        assertTrue(found.contains(a) && found.contains(b));

        LocationLookup model = AppStart.lookup(5, "BKNGMDL", null, 0, 0);
        LocationLookup type = AppStart.lookup(6, "BKNGSRVSTYP", null, 0, 0);
        LocationLookup subOfType = AppStart.lookup(7, "BKNGSRVS", null, 6, 0);
        LocationLookup subOfModel = AppStart.lookup(8, "BKNGSRVS", null, 0, 5);
        db.insert(Arrays.asList(model, type, subOfType, subOfModel, AppStart.lookup(9, "BKNGSTS", null, 0, 0)));
        // getBookingModels returns the BKNGMDL and BKNGSRVSTYP rows and leaves out the BKNGSRVS
        // and BKNGSTS rows.
        assertEquals(Arrays.asList(model, type), db.getBookingModels());
        // getBookingSubs matches the id given against either of the last two lookup arguments: 6
        // finds subOfType through its fourth argument, and 5 finds subOfModel through its fifth.
        assertEquals(Arrays.asList(subOfType), db.getBookingSubs(6));
        assertEquals(Arrays.asList(subOfModel), db.getBookingSubs(5));
    }

    /**
     * Builds a search history entry; id is its primary key, which the update and duplicate insert
     * tests rely on.
     */
    private static NewSearchLocationModel place(String id, String name, long date) {
        NewSearchLocationModel m = new NewSearchLocationModel();
        m.setid(id);
        m.setFullName(name);
        m.setDate(date);
        return m;
    }

    @Test
    public void searchHistoryNewestFirstAndUpdateByPrimaryKey() {
        // update also stores rows whose id is not there yet, so it serves here as the first write.
        db.update(place("p1", "Harbour", 1000));
        db.update(place("p2", "Old town", 3000));
        db.update(place("p3", "Airport", 2000));
        List<NewSearchLocationModel> history = db.getAllSorted(NewSearchLocationModel.class, "date", Sort.DESCENDING);
        assertEquals("Old town", history.get(0).getFullName());
        assertEquals("Airport", history.get(1).getFullName());
        assertEquals("Harbour", history.get(2).getFullName());

        // searching the same place again updates its row instead of adding one
        db.update(place("p1", "Harbour, pier 2", 4000));
        // history was queried before the update and is not queried again; the live Realm result
        // already shows the changed row, which is still one row and now sorts first with date
        // 4000.
        assertEquals(3, history.size());
        assertEquals("Harbour, pier 2", history.get(0).getFullName());
        assertEquals(4000, history.get(0).getDate());
    }

    @Test
    public void deleteByColumn() {
        InboxModel first = new InboxModel();
        first.setCustomerId(12);
        first.setText("first");
        InboxModel other = new InboxModel();
        other.setCustomerId(30);
        InboxModel second = new InboxModel();
        second.setCustomerId(12);
        second.setText("second");
        db.insert(Arrays.asList(first, other, second));

        // only the first row with the value goes
        db.deleteBYColVal(InboxModel.class, "customerId", 12);
        // first is gone, and other and second stay in their insert order.
        List<InboxModel> left = db.getAll(InboxModel.class);
        assertEquals(Arrays.asList(other, second), left);
        // A value that no row has deletes nothing and throws nothing.
        db.deleteBYColVal(InboxModel.class, "customerId", 99);
        assertEquals(2, left.size());

        db.deleteAll(InboxModel.class);
        // left is the live result from before, so it empties when the table does.
        assertEquals(0, left.size());
        // getFirst returns null on an empty table.
        assertNull(db.getFirst(InboxModel.class));
    }

    @Test
    public void aFailedInsertLeavesLaterWritesWorking() {
        // Insert rejects an existing primary key with a RuntimeException, which this test expects;
        // update stores the row instead.
        db.insert(place("p1", "Harbour", 1000));
        try {
            // the same place once more: its primary key is stored already
            db.insert(place("p1", "Harbour", 2000));
            fail("a second row with the same primary key was stored");
        } catch (RuntimeException expected) {
        }

        // A write after the failed insert must still succeed, so the failed insert must not leave
        // Realm unable to write.
        db.insert(place("p2", "Old town", 3000));
        assertEquals(2, db.getAll(NewSearchLocationModel.class).size());
        // The failed insert did not overwrite anything: p1 keeps its first date, 1000.
        assertEquals(1000, db.getFirstByColVal(NewSearchLocationModel.class, "id", "p1").getDate());
    }
}
