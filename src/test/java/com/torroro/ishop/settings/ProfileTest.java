/*
 * Each test logs in with the seeded account from a fresh start and opens my profile from the
 * settings tab. It then drives the profile's edit mode and checks the server's stored user and the
 * device's preferences. The llShare control is tapped once to start editing and again to save. The
 * "Your profile was updated" dialog is awaited before the server record is read. The cases are:
 * edited fields keeping the existing photo, a save with the device's stored password cleared, an
 * uploaded photo, and a password change checked against the current one.
 */
package com.torroro.ishop.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroro.ishop.R;
import com.torroro.ishop.settings.activity.ActivityMyProfile;
import com.torroro.ishop.splash.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** My profile, opened from the settings tab: edit and save, a new photo, change the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ActivityMyProfile profile;

    @Before
    public void openProfile() {
        AppStart.settingsTab(AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD))
                .getView().findViewById(R.id.ll_profile).performClick();
        profile = AppStart.next(ActivityMyProfile.class);
    }

    private JsonObject serverUser() {
        return StubServer.start().db().find("appUsers", "email", AppStart.EMAIL);
    }

    @Test
    public void editedNamesCityGenderAndBirthDateAreSavedWithoutANewPhoto() {
        assertEquals("Sara Haddad", ((TextView) profile.findViewById(R.id.tvFullName)).getText().toString());
        String photo = serverUser().get("imageUrl").getAsString();

        profile.findViewById(R.id.llShare).performClick();
        ((EditText) profile.findViewById(R.id.etFirstName)).setText("Sarah");
        ((EditText) profile.findViewById(R.id.etCity)).setText("Irbid");
        profile.findViewById(R.id.etGender).performClick();
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        // Picks row 1 of the gender picker: the field then shows "Female", while the server holds
        // it as "0" after the save.
        genders.performItemClick(genders.getChildAt(1), 1, 1);
        assertEquals("Female", ((EditText) profile.findViewById(R.id.etGender)).getText().toString());
        profile.findViewById(R.id.etDOB).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 10 is November: after the save the server
        // holds the date as 1991-11-02.
        picker.updateDate(1991, 10, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the picker's button posted to the main looper, so those callbacks are done
        // before the save tap.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.llShare).performClick();

        AppStart.dialogShowing("Your profile was updated");
        assertEquals("Sarah", serverUser().get("firstName").getAsString());
        assertEquals("Irbid", serverUser().get("city").getAsString());
        assertEquals("0", serverUser().get("gender").getAsString());
        // No photo was picked, so the save must keep the image URL read before editing.
        assertEquals(photo, serverUser().get("imageUrl").getAsString());
        // the picked day, kept in the server's form (which the profile reads at the next sign-in)
        assertEquals("1991-11-02T00:00:00.000Z", serverUser().get("DOB").getAsString());
        assertEquals("Sarah Haddad", ((TextView) profile.findViewById(R.id.tvFullName)).getText().toString());
    }

    @Test
    public void aProfileSavedWithNoPasswordStoredOnTheDeviceKeepsThePassword() {
        // as after a sign-in that stores no password on the device (Google, Facebook)
        String key = profile.getString(R.string.preference_file_key);
        // Clears the whole preference file named by preference_file_key. The same string is also
        // the key of the stored password inside that file, as the password test reads it.
        profile.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear().commit();
        profile.finish();
        // The profile is opened anew with an empty intent, so it is created after the preferences
        // were emptied.
        ActivityMyProfile again = AppStart.open(ActivityMyProfile.class, new Intent());
        again.findViewById(R.id.llShare).performClick();
        ((EditText) again.findViewById(R.id.etCity)).setText("Irbid");
        again.findViewById(R.id.llShare).performClick();

        AppStart.dialogShowing("Your profile was updated");
        assertEquals("Irbid", serverUser().get("city").getAsString());
        // The server password stays the seeded one even though the device held no password at save
        // time.
        assertEquals(AppStart.PASSWORD, serverUser().get("password").getAsString());
    }

    @Test
    public void aPickedPhotoIsUploadedAndSavedWithTheProfile() throws Exception {
        // Grants the storage, media and camera permissions before any tap, as for a user who has
        // already allowed them.
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        profile.findViewById(R.id.llShare).performClick();
        profile.findViewById(R.id.rl_image_holder).performClick();
        // The photo holder starts an activity for a result; its intent is taken from the shadow so
        // the result can be delivered back to it.
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        // Writes a small real file on disk; its path is handed back as the picked image.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Delivers RESULT_OK with the file's path as a one-element string list under
        // EXTRA_IMAGE_PATH.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_IMAGE_PATH", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        profile.findViewById(R.id.llShare).performClick();

        AppStart.dialogShowing("Your profile was updated");
        // A row from the server's uploads collection: the profile's imageUrl must equal its
        // fullImgPath, and its fileName must end with the temp file's name.
        JsonObject upload = StubServer.start().db().one("uploads");
        assertEquals(upload.get("fullImgPath").getAsString(), serverUser().get("imageUrl").getAsString());
        assertTrue(upload.get("fileName").getAsString().endsWith(photo.getName()));
    }

    @Test
    public void aChangedPasswordIsSavedAndKeptForTheNextCheck() {
        profile.findViewById(R.id.llShare).performClick();
        profile.findViewById(R.id.etPassword).performClick();
        // In edit mode, tapping the password field opens a sheet with old, new and retype fields;
        // the same sheet is reused for the second try below.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.ed_old_password)).setText("wrong-one");
        ((EditText) sheet.findViewById(R.id.ed_new_password)).setText("newpass1");
        ((EditText) sheet.findViewById(R.id.ed_retype_password)).setText("newpass1");
        sheet.findViewById(R.id.tv_save_password).performClick();
        // the current password must be the one in use
        assertEquals(AppStart.PASSWORD, ((TextView) profile.findViewById(R.id.etPassword)).getText().toString());

        ((EditText) sheet.findViewById(R.id.ed_old_password)).setText(AppStart.PASSWORD);
        // Only the old password is corrected; the new and retyped values stay from the first try.
        sheet.findViewById(R.id.tv_save_password).performClick();
        // The profile is saved next, and the server and the device's stored password are checked
        // once the update dialog shows.
        profile.findViewById(R.id.llShare).performClick();

        AppStart.dialogShowing("Your profile was updated");
        assertEquals("newpass1", serverUser().get("password").getAsString());
        String key = profile.getString(R.string.preference_file_key);
        // The stored password sits in the preference file named by preference_file_key, under that
        // same string as its key; the empty default makes a missing entry fail the check.
        assertEquals("newpass1", profile.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, ""));
    }
}
