package com.torroro.ishop.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.settings.activity.ActivityContactUS;
import com.torroro.ishop.settings.activity.NewAboutUsActivity;
import com.torroro.ishop.settings.activity.NewHelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** About us, help and contact us, opened from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private View settings;

    @Before
    public void openSettings() {
        settings = AccountApp.settingsTab(AccountApp.logIn(AccountApp.EMAIL, AccountApp.PASSWORD)).getView();
    }

    @Test
    public void aboutUsShowsTheServersTextUnderItsTitle() {
        settings.findViewById(R.id.ll_about_us).performClick();
        NewAboutUsActivity about = AccountApp.next(NewAboutUsActivity.class);

        View page = about.getWindow().getDecorView();
        AccountApp.waitUntil("the about text", () -> AccountApp.shownTexts(page).stream()
                .anyMatch(t -> t.contains("brings the stores, offers, events and cinemas")));
        assertEquals("About us", AccountApp.shownTexts(page).get(0));
    }

    @Test
    public void helpQuestionsOpenToTheirAnswers() {
        settings.findViewById(R.id.ll_help).performClick();
        NewHelpActivity help = AccountApp.next(NewHelpActivity.class);
        RecyclerView list = help.findViewById(R.id.rv_help);
        AccountApp.waitUntil("the questions", () -> list.getChildCount() > 0);

        View first = list.getChildAt(0);
        List<String> shown = AccountApp.shownTexts(first);
        assertEquals("How do I save an offer?", shown.get(0));
        assertFalse(shown.stream().anyMatch(t -> t.startsWith("Open the offer and tap Save")));

        first.findViewById(R.id.question_layout).performClick();
        assertTrue(AccountApp.shownTexts(first).stream().anyMatch(t -> t.startsWith("Open the offer and tap Save")));
    }

    @Test
    public void contactUsSendsTheMessage() {
        settings.findViewById(R.id.ll_contact_us).performClick();
        ActivityContactUS contact = AccountApp.next(ActivityContactUS.class);
        ((EditText) contact.findViewById(R.id.etName)).setText("Sara");
        ((EditText) contact.findViewById(R.id.etEmail)).setText(AccountApp.EMAIL);
        ((EditText) contact.findViewById(R.id.etSubject)).setText("Opening hours");
        ((EditText) contact.findViewById(R.id.etMessage)).setText("Please show the opening hours.");
        contact.findViewById(R.id.submit).performClick();

        AccountApp.waitUntil("the message on the server",
                () -> !StubServer.start().db().all("contactMessages").isEmpty());
        JsonObject sent = StubServer.start().db().all("contactMessages").get(0);
        assertEquals("Opening hours", sent.get("subject").getAsString());
        assertEquals("Please show the opening hours.", sent.get("message").getAsString());
    }
}
