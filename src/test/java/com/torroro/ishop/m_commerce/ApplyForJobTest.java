/*
 * Test of applying for a store's opening from its page as a signed-in user, with a CV file
 * attached. It grants storage read access and writes a small temporary PDF. It then opens store
 * "101"'s page, taps the hire card, picks the "Shop assistant" opening and fills the form. The
 * upload tap's file picker is answered with that file before the form is sent. The check reads the
 * application back from the server: the name, the phone as code and number joined, and a resume
 * name that matches an uploaded file.
 */
package com.torroro.ishop.m_commerce;

import static com.torroro.ishop.splash.AppStart.mine;
import static com.torroro.ishop.splash.AppStart.open;
import static com.torroro.ishop.splash.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.StoreDetailsActivity;
import com.torroro.ishop.splash.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

/** Applying for the store's opening from its page, with a CV file picked and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ApplyForJobTest {

    @Test
    public void applicationGoesWithTheUploadedCv() throws Exception {
        AppStart.openSignedIn();
        // Read access to external storage is granted up front, since the upload reads a local
        // file.
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File cv = File.createTempFile("my_cv", ".pdf");
        // A real file with a PDF header line gives the upload actual bytes to send.
        Files.write(cv.toPath(), "%PDF-1.4 curriculum vitae".getBytes());

        StoreDetailsActivity store = open(StoreDetailsActivity.class, new Intent()
                .putExtra("storeid", "101").putExtra("logo", "").putExtra("cover", ""));
        // isShown needs the view and all its ancestors visible, so the wait passes only once the
        // hire card is really on screen.
        waitUntil("the hire card", () -> store.findViewById(R.id.cv_open_apply_for_a_job).isShown());
        store.findViewById(R.id.cv_open_apply_for_a_job).performClick();
        // the store's openings; the first one's form
        waitUntil("the openings", () -> AppStart.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Shop assistant"));
        // The openings list is the latest dialog; tapping the row opens the form, which then
        // becomes the latest dialog read on the next line.
        AppStart.tapRowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Shop assistant");
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edt_full_name)).setText("Sara Haddad");
        ((EditText) form.findViewById(R.id.edt_email)).setText("sara@example.com");
        ((EditText) form.findViewById(R.id.edt_country_code)).setText("+962");
        ((EditText) form.findViewById(R.id.edt_mobile)).setText("791234567");

        form.findViewById(R.id.ll_upload_resume).performClick();
        // The upload tap must have started an activity for result from the store page; that same
        // intent is answered with RESULT_OK and the temp file's file URI, as the user's pick.
        Intent picker = shadowOf(store).getNextStartedActivityForResult().intent;
        shadowOf(store).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));
        form.findViewById(R.id.cv_apply_now).performClick();

        // The wait ends once mine returns at least one application, so the reads below have a row
        // 0.
        waitUntil("the application", () -> !mine("jobApplications", "userId").isEmpty());
        List<JsonObject> sent = mine("jobApplications", "userId");
        assertEquals("Sara Haddad", sent.get(0).get("fullName").getAsString());
        // Country code and number are joined by "-": "+962" and "791234567" give "+962-791234567".
        assertEquals("+962-791234567", sent.get(0).get("phoneNumber").getAsString());
        String resume = sent.get(0).get("resumeFile").getAsString();
        // The application holds the upload's file name, and the server's uploads table must have
        // an entry under that name.
        assertNotNull(StubServer.start().db().find("uploads", "fileName", resume));
    }
}
