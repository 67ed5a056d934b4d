/*
 * Logs in and opens the settings tab before each test, then taps the about-us, help and contact-us
 * rows and checks the screens they open. It checks the about text and the title above it, the help
 * list's questions and how tapping one shows its answer, and the contact form's message as the
 * stub server stores it.
 */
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
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** About us, help and contact us, opened from the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * The settings fragment's root view, set anew by openSettings before each test.
     */
    private View settings;

    @Before
    public void openSettings() {
        settings = AppStart.settingsTab(AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD)).getView();
    }

    @Test
    public void aboutUsShowsTheServersTextUnderItsTitle() {
        settings.findViewById(R.id.ll_about_us).performClick();
        NewAboutUsActivity about = AppStart.next(NewAboutUsActivity.class);

        View page = about.getWindow().getDecorView();
        // Polls until the server's text is laid out on the page; shownTexts lists the texts of the
        // views under the given view.
        AppStart.waitUntil("the about text", () -> AppStart.shownTexts(page).stream()
                .anyMatch(t -> t.contains("brings the stores, offers, events and cinemas")));
        // The title is the first entry shownTexts returns, ahead of the server's text.
        assertEquals("About us", AppStart.shownTexts(page).get(0));
    }

    @Test
    public void helpQuestionsOpenToTheirAnswers() {
        settings.findViewById(R.id.ll_help).performClick();
        NewHelpActivity help = AppStart.next(NewHelpActivity.class);
        RecyclerView list = help.findViewById(R.id.rv_help);
        // Waits for the first laid-out row; after that, all four questions have to be rows on the
        // screen at once.
        AppStart.waitUntil("the questions", () -> list.getChildCount() > 0);
        assertEquals(4, list.getChildCount()); // every question on the screen

        View first = list.getChildAt(0);
        List<String> shown = AppStart.shownTexts(first);
        assertEquals("How do I save an offer?", shown.get(0));
        // Before the tap, the answer is not among the row's shown texts.
        assertFalse(shown.stream().anyMatch(t -> t.startsWith("Open the offer and tap Save")));

        // Tapping the question's layout shows the answer inside the same row view, so the texts
        // are read from first again.
        first.findViewById(R.id.question_layout).performClick();
        assertTrue(AppStart.shownTexts(first).stream().anyMatch(t -> t.startsWith("Open the offer and tap Save")));
    }

    @Test
    public void contactUsSendsTheMessage() {
        settings.findViewById(R.id.ll_contact_us).performClick();
        ActivityContactUS contact = AppStart.next(ActivityContactUS.class);
        ((EditText) contact.findViewById(R.id.etName)).setText("Sara");
        ((EditText) contact.findViewById(R.id.etEmail)).setText(AppStart.EMAIL);
        ((EditText) contact.findViewById(R.id.etSubject)).setText("Opening hours");
        ((EditText) contact.findViewById(R.id.etMessage)).setText("Please show the opening hours.");
        contact.findViewById(R.id.submit).performClick();

        // Polls the stub server's contactMessages table until the sent message appears in it.
        AppStart.waitUntil("the message on the server",
                () -> !StubServer.start().db().all("contactMessages").isEmpty());
        // The stored record keeps the form's subject and message fields under the same names.
        JsonObject sent = StubServer.start().db().all("contactMessages").get(0);
        assertEquals("Opening hours", sent.get("subject").getAsString());
        assertEquals("Please show the opening hours.", sent.get("message").getAsString());
    }
}
