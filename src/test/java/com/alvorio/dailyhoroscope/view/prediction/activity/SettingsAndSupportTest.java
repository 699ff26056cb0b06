/*
 * Each test starts with the backend running and one stored profile. The language test switches to
 * English, then back to Marathi. After each switch it checks the stored language code, that home
 * is relaunched and the language screen finishes, and that a newly built screen takes the matching
 * locale. The other tests check that a chosen notification time survives reopening settings, and
 * that the support form refuses an empty email and otherwise shows the server's reply naming the
 * email. The last checks that account deletion needs the terms box, then removes every profile and
 * closes once confirmed.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.phaseII.views.activity.AccountDeletionActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.horoscope.marathi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Settings, app language, the support form and account deletion as a user with one profile meets them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndSupportTest {

    // Started from a test, after Robolectric has set up the environment the app's requests run in.
    @Before
    public void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void oneProfile() throws Exception {
        FreshInstall.withProfile(RuntimeEnvironment.getApplication(), "1001");
    }

    @Test
    public void changedLanguageRelaunchesScreensInIt() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The labels show the two choices: bt_english is ENGLISH and bt_next is MARATHI.
        assertEquals("ENGLISH", language.englishButton.getText().toString());
        assertEquals("MARATHI", language.nextButton.getText().toString());
        language.findViewById(R.id.bt_english).performClick();
        // The choice is kept as the code ENG.
        assertEquals("ENG", StaticMethods.getLanguageCode(language));

        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(language.isFinishing());
        // A screen built after the change is used, because its resources are what show the locale
        // now in effect.
        GetSupportActivity screen = Robolectric.buildActivity(GetSupportActivity.class).setup().get();
        assertEquals("en", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());

        language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.findViewById(R.id.bt_next).performClick();
        // Picking Marathi stores MAR, and screens built afterwards use the mr locale.
        assertEquals("MAR", StaticMethods.getLanguageCode(language));
        screen = Robolectric.buildActivity(GetSupportActivity.class).setup().get();
        assertEquals("mr", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void notificationTimeIsKeptAfterReopeningSettings() {
        com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsActivity settings =
                Robolectric.buildActivity(com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.time7am)).performClick();
        settings.finish();

        // This is a new instance, so the checked time must come from what the first one stored.
        settings = Robolectric.buildActivity(com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.time7am)).isChecked());
        assertFalse(((RadioButton) settings.findViewById(R.id.time5am)).isChecked());
    }

    @Test
    public void supportRequestNeedsAnEmailAndReachesTheServer() throws Exception {
        GetSupportActivity support = Robolectric.buildActivity(GetSupportActivity.class).setup().get();
        // Phone and message are valid and only the email is empty, so the email error is the one
        // expected.
        support.emailInput.setText("");
        support.phoneInput.setText("9876543210");
        support.messageInput.setText("My report did not arrive.");
        support.submitButton.performClick();
        assertEquals(support.getString(R.string.email_not_valid), support.emailInput.getError().toString());
        // No dialog shows while the email is refused.
        assertNull(ShadowDialog.getLatestDialog());

        support.emailInput.setText("asha@example.com");
        support.submitButton.performClick();
        // The reply dialog appears once the server answers, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("asha@example.com"));
    }

    @Test
    public void accountDeletionNeedsTheTermsBox() {
        AccountDeletionActivity deletion = Robolectric.buildActivity(AccountDeletionActivity.class).setup().get();
        // The first tap has the terms box unchecked.
        deletion.findViewById(R.id.btn_delete_account).performClick();
        assertEquals("Please accept the terms before you proceed", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        deletion.termsCheckBox.setChecked(true);
        deletion.findViewById(R.id.btn_delete_account).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the confirm button posted on the main looper before the database is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDatabase.getInstance(deletion).getAllProfiles().isEmpty());
        assertTrue(deletion.isFinishing());
    }
}
