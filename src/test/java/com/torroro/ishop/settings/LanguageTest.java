/*
 * Logs in with the seeded account, opens the language screen from the settings tab and picks the
 * row whose code is "ar". It then checks the language ID, a synced translation and the
 * right-to-left layout. Finally it starts the splash again with the device set to US English,
 * left-to-right, and checks that the tabs still come back in Arabic, right-to-left.
 */
package com.torroro.ishop.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.Language;
import com.torroro.ishop.settings.activity.ActivityLanguage;
import com.torroro.ishop.splash.AppStart;
import com.torroro.ishop.splash.activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelveto.db.DBController2;
import pelveto.fragmentTabs.TabActivityMainHolder;
import pelveto.system.SharedData;
import pelveto.system.SystemController;

/** Choosing the app's language from the settings tab; it stays when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void arabicBringsItsTranslationsAndRightToLeft() {
        TabActivityMainHolder main = AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        AppStart.settingsTab(main).getView().findViewById(R.id.ll_language).performClick();
        ActivityLanguage language = AppStart.next(ActivityLanguage.class);
        ListView list = language.findViewById(R.id.lv_languages);
        // The list fills only once the server's languages arrive, so the main looper is polled
        // until the Arabic name shows before any row is read.
        AppStart.waitUntil("the languages", () -> AppStart.shownTexts(list).contains("العربية"));
        assertTrue(AppStart.shownTexts(list).contains("English"));

        // Finds the adapter position of the item whose code is "ar"; the loop has no bound, so the
        // synced list must hold that code.
        int arabic = 0;
        while (!"ar".equals(((Language) list.getAdapter().getItem(arabic)).getCode()))
            arabic++;
        // getChildAt counts from the first visible row, so passing the adapter position here
        // assumes the list is still scrolled to the top.
        list.performItemClick(list.getChildAt(arabic), arabic, list.getAdapter().getItemId(arabic));

        AppStart.next(TabActivityMainHolder.class);
        assertEquals("2", SystemController.getInstance(language).getLanguageID());
        assertEquals("مساعدة", DBController2.getInstance().getTranslation("help"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, language.getResources().getConfiguration().getLayoutDirection());

        // the app starts again, in the device's own language and direction: the saved one is back
        RuntimeEnvironment.setQualifiers("en-rUS-ldltr");
        // No freshStart runs before this launch, so the saved preferences and server data from the
        // pick above carry into it.
        Robolectric.buildActivity(ActivitySplash.class).setup();
        TabActivityMainHolder again = AppStart.next(TabActivityMainHolder.class);
        assertEquals("الرئيسية", SharedData.tabsCaptions[0]);
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.getResources().getConfiguration().getLayoutDirection());
    }
}
