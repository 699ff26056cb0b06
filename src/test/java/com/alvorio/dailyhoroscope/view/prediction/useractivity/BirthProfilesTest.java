/*
 * Robolectric tests drive the birth-profile screens end to end against a local backend. They add a
 * profile through UserAddNew and its place search, list, switch and delete profiles in
 * UserListAll, edit one through UserEditActivity, and check the add-screen validation of
 * UserAddActivity. Before each test, one @Before starts the backend and another resets the app to
 * a fresh install. Helpers open the add screen once registration has finished, run a real
 * SolarPlacesActivity whose result is passed back by hand, store profiles directly in AppDatabase,
 * and query the backend over HTTP. Steps that finish on other threads are awaited with
 * FreshInstall.waitFor.
 */
package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog;
import com.alvorio.dailyhoroscope.data.customDatePicker.TimePicker;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditActivity;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Birth profiles as a new user meets them: add, list, switch, delete and edit. */
@RunWith(RobolectricTestRunner.class)
public class BirthProfilesTest {

    // Started from a test, after Robolectric has set up the environment the app's requests run in.
    @Before
    public void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void freshStart() throws Exception {
        // Each test is a fresh install: no one signed in, and the profile database of this run.
        FreshInstall.reset();
    }

    private static UserAddNew openAddProfile() throws InterruptedException {
        // The "from" extra marks the form as opened from the start flow.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddNew.class).putExtra("from", "start");
        // setup() takes the activity through create, start and resume, so its start-up sign-in has
        // already begun.
        UserAddNew screen = Robolectric.buildActivity(UserAddNew.class, intent).setup().get();
        // A fresh start signs in anonymously and registers the device with the server.
        waitFor(() -> !StaticMethods.GetServerUserId(screen).isEmpty());
        return screen;
    }

    /** Types the query into the place search the form opens and hands the first result back. */
    private static void pickPlace(UserAddNew screen, String query) throws InterruptedException {
        // A click on the place field starts SolarPlacesActivity for a result instead of typing a
        // place.
        screen.placeInput.performClick();
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity(); // the same start, taken off the list of all starts
        // The search screen is built from the very intent the form started, so it sees the same
        // extras.
        SolarPlacesActivity places = Robolectric.buildActivity(SolarPlacesActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.placesearch)).setText(query);
        // Results come from the server, so the list is empty until that answer arrives.
        waitFor(() -> places.adapter.getCount() > 0);
        ListView list = places.findViewById(R.id.placelist);
        // A click on the first row picks that place and sets the search screen's result.
        shadowOf(list).performItemClick(0);
        // Robolectric does not pass results between separately built activities, so the result is
        // delivered to the form by hand.
        shadowOf(screen).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // A null progressDialog means no timezone lookup showed one; otherwise the wait lasts
        // until that dialog closes.
        waitFor(() -> UserAddNew.progressDialog == null || !UserAddNew.progressDialog.isShowing());
    }

    @Test
    public void addedProfileOpensHomeAsTheDefault() throws Exception {
        UserAddNew screen = openAddProfile();
        screen.nameInput.setText("Asha Rao");
        // Spinner index 2 is the entry that is stored as "Female", as the assertion below checks.
        screen.genderSpinner.setSelection(2);
        // The month is zero-based: (1990, 2, 5) becomes "05-03-1990".
        screen.onDateSet(null, 1990, 2, 5);
        // The 12-hour "07:30 AM" is stored as the 24-hour "07:30:00".
        screen.timeInput.setText("07:30 AM");
        pickPlace(screen, "Pun");
        assertEquals("Pune, Maharashtra, India", screen.placeInput.getText().toString());

        screen.saveButton.performClick();
        // Saving finishes only after the server answers, so the test waits for the next screen to
        // start.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
        UserVarients user = StaticMethods.getDefaultUser(screen);
        assertEquals("Asha Rao", user.getUserName());
        assertEquals("05-03-1990", user.getUserDob());
        assertEquals("07:30:00", user.getUserTob());
        assertEquals("Female", user.getUserGender());
        assertEquals("Pune, Maharashtra, India", user.getUserPob());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void placeOutsideIndiaNeedsTheBirthDateAndTakesTheServersTimezone() throws Exception {
        UserAddNew screen = openAddProfile();
        // With no birth date, a place outside India is refused: a toast asks for the date and the
        // field returns to its placeholder text.
        pickPlace(screen, "Dub");
        assertEquals("Please confirm your date of birth !", ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.place_of_birth), screen.placeInput.getText().toString());

        screen.onDateSet(null, 1990, 2, 5);
        screen.timeInput.setText("07:30 AM");
        pickPlace(screen, "Dub");
        // The server's answer sets both values. "Etc/GMT-4" is UTC+4, since the Etc zone IDs
        // reverse the sign.
        assertEquals("4.00E", CurrentSelectedStaticVariables.SelectedTimeZone);
        assertEquals("Etc/GMT-4", CurrentSelectedStaticVariables.SelectedTimeZoneId);
    }

    @Test
    public void saveWithoutNameIsRefused() throws Exception {
        UserAddNew screen = openAddProfile();
        screen.nameInput.setText("");
        screen.saveButton.performClick();

        View toast = ShadowToast.getLatestToast().getView();
        // The toast uses a custom view, so its text is read from tv_content rather than the
        // toast's own text.
        assertEquals(screen.getString(R.string.name_error), ((TextView) toast.findViewById(R.id.tv_content)).getText().toString());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // A refused save starts no screen and writes no row.
        assertTrue(AppDatabase.getInstance(screen).getAllProfiles().isEmpty());
    }

    private static void assertNull(Object o) {
        assertTrue(o == null);
    }

    private static UserVarients storedProfile(String name, String dob, String tob) {
        Context app = RuntimeEnvironment.getApplication();
        // Each stored profile gets the same place and coordinates. Putting the returned row id
        // back on it lets setAsDefaultProfile refer to the stored row.
        UserVarients user = FreshInstall.profile(app, name, "Female", dob, tob, "Pune, Maharashtra, India", 18.5204, 73.8567);
        user.setUserId(AppDatabase.getInstance(app).insertUser(user));
        return user;
    }

    @Test
    public void profileListSwitchesAndDeletes() throws Exception {
        storedProfile("Asha Rao", "05-03-1990", "07:30 AM");
        // The second profile starts as the default, so a tap on the first card must switch it.
        StaticMethods.setAsDefaultProfile(RuntimeEnvironment.getApplication(), storedProfile("Ravi Rao", "11-08-1987", "10:15 PM"));
        // A server user id is stored, as it would be after registration.
        StaticMethods.SetServerUserId(RuntimeEnvironment.getApplication(), "1001");

        UserListAll list = Robolectric.buildActivity(UserListAll.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.cardList);
        // The test waits until the adapter is set and both cards are laid out.
        waitFor(() -> cards.getAdapter() != null && cards.getChildCount() == 2);
        // Cards appear in insertion order: the first stored profile is card 0.
        assertEquals("Asha Rao", ((TextView) cards.getChildAt(0).findViewById(R.id.profilename)).getText().toString());
        assertEquals("Ravi Rao", ((TextView) cards.getChildAt(1).findViewById(R.id.profilename)).getText().toString());

        // A tap makes that profile the default one.
        cards.getChildAt(0).performClick();
        assertEquals("Asha Rao", StaticMethods.getDefaultUser(list).getUserName());
        // The list is laid out again on the next frame, as before any further touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A long press asks to delete; once the server has answered, it leaves the list and the database.
        cards.getChildAt(1).performLongClick();
        // The long press opens a confirmation, which is the latest dialog shown.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion waits on the server, so the test polls the database until one row is left.
        waitFor(() -> AppDatabase.getInstance(list).getAllProfiles().size() == 1);
        assertEquals("Asha Rao", AppDatabase.getInstance(list).getAllProfiles().get(0).getUserName());
        // The static list of the screen shrinks too, and the default stays the remaining profile.
        assertEquals(1, UserListAll.userProfiles.size());
        assertEquals("Asha Rao", StaticMethods.getDefaultUser(list).getUserName());
    }

    /** The edit screen as the host starts it, for the stored default profile (Asha, born in Pune). */
    private static UserEditActivity editAsha() {
        FreshInstall.store(RuntimeEnvironment.getApplication(), FreshInstall.asha(RuntimeEnvironment.getApplication()), null);
        return Robolectric.buildActivity(UserEditActivity.class).setup().get();
    }

    /** Whether the backend stand-in keeps this profile: it answers a prediction request for it with the kept profile's id. */
    private static boolean backendKeeps(String profile) throws Exception {
        // The request is a form-encoded POST with rt set to the MD5 of the action name, the same
        // encoding addUser uses for ADD-PROFILE.
        HttpURLConnection c = (HttpURLConnection) new URL(ServerCalls.baseUrl).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("rt=" + StaticMethods.md5("DAILY_PREDICTIONS") + "&input=" + URLEncoder.encode(profile, "UTF-8"))
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // Only the presence of profile_id in the JSON answer counts as the profile being kept.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).has("profile_id");
        }
    }

    @Test
    public void editedTimeOfBirthIsSavedWithThePlace() throws Exception {
        UserEditActivity edit = editAsha();
        String edited = "{\"name\":\"Asha\",\"dob\":\"14-02-1990\",\"tob\":\"09:45:00\",\"place_name\":\"Pune, Maharashtra, India\"}";
        // This profile is not kept before the edit, so a true result at the end shows that the
        // save reached the server.
        assertFalse(backendKeeps(edited));

        edit.binding.txtTime.performClick();
        CustomTimePickerDialog picker = (CustomTimePickerDialog) ShadowDialog.getLatestDialog();
        ((TimePicker) ReflectionHelpers.getField(picker, "timePicker")).setTime(9, 45, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The field shows the 12-hour form of the picked 09:45.
        assertEquals("09:45 AM", edit.binding.txtTime.getText().toString());
        assertEquals("Pune, Maharashtra, India", edit.binding.txtPlace.getText().toString());
        edit.binding.layoutUserAction.performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);

        // A successful edit opens the profile list.
        assertEquals(UserListAll.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        UserVarients user = StaticMethods.getDefaultUser(edit);
        assertEquals("09:45:00", user.getUserTob());
        assertEquals("Pune, Maharashtra, India", user.getUserPob());
        JSONObject place = new JSONObject(user.getUserPlaceJson());
        assertEquals("09:45:00", place.getString("tob"));
        // Pune's latitude 18.5204 is stored with 18 as its whole-degree part.
        assertEquals(18, place.getInt("latitude_deg"));
        assertTrue(backendKeeps(edited));
    }

    @Test
    public void editWithoutNameIsRefused() throws Exception {
        UserEditActivity edit = editAsha();
        edit.binding.txtName.setText("");
        edit.binding.layoutUserAction.performClick();
        // Idling lets the Snackbar attach its view before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = edit.binding.nestedScroll.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(edit.getString(R.string.name_error), message.getText().toString());
        assertNull(shadowOf(edit).peekNextStartedActivity());
        // A refused edit leaves the stored default unchanged.
        assertEquals("Asha", StaticMethods.getDefaultUser(edit).getUserName());
    }

    @Test
    public void aGenderGivenToTheAddScreenCountsAsChosenAtSave() throws Exception {
        // as compatibility opens it for the partner's side it lacks
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAddActivity.class)
                .putExtra("from", "compatibility").putExtra("required", "Female");
        // The "required" extra checks the Female button after the toggle's listener is set, so
        // gender becomes "Female".
        UserAddActivity add = Robolectric.buildActivity(UserAddActivity.class, intent).setup().get();
        add.binding.txtName.setText("Asha");
        // The form has a name and gender but no date, so the checks in order stop at the date.
        add.binding.layoutUserAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = add.binding.nestedScroll.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(add.getString(R.string.dob_error), message.getText().toString()); // not "select gender"
    }
}
