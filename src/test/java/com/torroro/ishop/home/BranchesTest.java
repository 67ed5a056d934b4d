package com.torroro.ishop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.home.findtaj.activity.ActivityFindTaj;
import com.torroro.ishop.home.stores.activity.ActivityStoresArroundMe;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import stubserver.StubServer;

/**
 * A store's branches (opened from the store screen with its search parameters) and the "find us"
 * map of the home page: the branch shown, a call (recorded on the server, then the dialer) and
 * the directions; the branches' markers on the map, a tap on one showing that branch.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchesTest {

    private static List<JsonObject> calls() {
        return StubServer.start().db().all("mobileCalls");
    }

    @Test
    public void aStoresNearestBranchCallAndDirections() {
        // Branch 2 is 1.2 km from the position sent, branch 1 1.3 km: the nearest is shown.
        AppStart.openAsGuest();
        // As the store screen sends it: store id, then the query of the branch search.
        Intent intent = new Intent()
                .putExtra("params", "1?languageId=1&pageNumber=1&longitude=35.923295&latitude=31.953587&distanceUnit=km")
                .putExtra("screenname", "Burger Barn");
        ActivityStoresArroundMe branches = AppStart.open(ActivityStoresArroundMe.class, intent);
        TextView name = branches.findViewById(R.id.tvName);
        AppStart.waitUntil("the branch", () -> name.getText().length() > 0);

        assertEquals("Burger Barn", ((TextView) branches.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals("Burger Barn - Branch 2 - Amman", name.getText().toString());
        assertEquals("+96265000102", ((TextView) branches.findViewById(R.id.tvPhone)).getText().toString());

        branches.findViewById(R.id.llCall).performClick();
        AppStart.waitUntil("the call on the server", () -> calls().size() == 1);
        assertEquals(102, calls().get(0).get("branchId").getAsInt());
        assertEquals("tel:+96265000102", AppStart.nextIntentWithAction(Intent.ACTION_DIAL).getData().toString());

        branches.findViewById(R.id.llDistance).performClick();
        assertTrue(AppStart.nextIntentWithAction(Intent.ACTION_VIEW).getData().toString().contains("destination=31.960000,35.913000"));

        // the map shows each branch as a marker; a tap on the other one shows that branch
        View map = branches.findViewById(R.id.map);
        AppStart.waitUntil("the branches on the map", () -> AppStart.shows(map, "Burger Barn - Branch 1 - Amman"));
        assertTrue(AppStart.shows(map, "Burger Barn - Branch 2 - Amman"));
        AppStart.viewWithText(map, "Burger Barn - Branch 1 - Amman").performClick();
        assertEquals("Burger Barn - Branch 1 - Amman", name.getText().toString());
        assertEquals("+96265000101", ((TextView) branches.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void findUsFromTheHomePageShowsTheBranchAndCallsIt() {
        TabActivityMainHolder main = AppStart.openAsGuest();
        RecyclerView sections = main.findViewById(R.id.recycler_view);
        AppStart.tapRowAt(sections, 15);

        ActivityFindTaj findUs = AppStart.next(ActivityFindTaj.class);
        assertEquals("Find us", ((TextView) findUs.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals(DBController2.getInstance().getTranslation("tajName"), ((TextView) findUs.findViewById(R.id.tvName)).getText().toString());
        assertEquals(DBController2.getInstance().getTranslation("tajAddress"), ((TextView) findUs.findViewById(R.id.tvDescription)).getText().toString());

        findUs.findViewById(R.id.llCall).performClick();
        AppStart.waitUntil("the call on the server", () -> calls().size() == 1);
        Intent dial = AppStart.nextIntentWithAction(Intent.ACTION_DIAL);
        assertEquals(android.net.Uri.parse("tel:" + DBController2.getInstance().getTranslation("tajPhoneNumber")), dial.getData());
    }
}
