/*
 * Robolectric tests of the profile table queries. Each test opens a database through
 * CartDatabase's constructor and closes it afterwards. The profile helper builds an unsaved
 * profile with a fixed time and place of birth, so only the name and date vary between profiles.
 * The tests check insertion order, insert acting as update when the id is already set, update by
 * id, and the difference between clearing the report profile and clearing all data.
 */
package com.alvorio.dailyhoroscope.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvorio.dailyhoroscope.model.UserVarients;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The profile queries of User_table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    /**
     * Declared as AppDatabase but filled with a CartDatabase, which must therefore be a subtype;
     * only AppDatabase's profile methods are called.
     */
    private AppDatabase db;

    @Before
    public void openDatabase() {
        // Built directly instead of through getInstance, so each test holds its own instance.
        db = new CartDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        // Closed after each test so the next one does not start on an open connection.
        db.close();
    }

    private static UserVarients profile(String name, String dob) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserDob(dob);
        user.setUserTob("06:30 AM");
        user.setUserPob("Pune, Maharashtra, India");
        return user;
    }

    @Test
    public void addedProfilesAreListedOldestFirstAndFoundById() {
        db.insertUser(profile("Asha", "14-02-1990"));
        // insertUser returns the new row's id, which is used below to look up this profile.
        long raviId = db.insertUser(profile("Ravi", "03-09-1985"));

        // getAllProfiles lists rows in insertion order, oldest at index 0.
        assertEquals("Asha", db.getAllProfiles().get(0).getUserName());
        assertEquals("Ravi", db.getAllProfiles().get(1).getUserName());
        assertEquals("03-09-1985", db.getUserById(raviId).getUserDob());
    }

    @Test
    public void savingAStoredProfileWritesOverItsRowInsteadOfAddingOne() {
        UserVarients asha = profile("Asha", "14-02-1990");
        // Storing the returned id marks the object as saved, so the second insertUser below must
        // write over that row and return the same id.
        asha.setUserId(db.insertUser(asha));
        asha.setUserName("Asha Patil");

        assertEquals(asha.getUserId(), db.insertUser(asha));
        // Still one row: the save changed the existing row and did not add a second one.
        assertEquals(1, db.getAllProfiles().size());
        assertEquals("Asha Patil", db.getUserById(asha.getUserId()).getUserName());
    }

    @Test
    public void updateUserChangesOnlyTheRowWithThatId() {
        long ashaId = db.insertUser(profile("Asha", "14-02-1990"));
        long raviId = db.insertUser(profile("Ravi", "03-09-1985"));
        UserVarients asha = db.getUserById(ashaId);
        asha.setHoroscopeStyle("south");

        // updateUser reports one changed row; the other profile's style stays null.
        assertEquals(1, db.updateUser(asha, ashaId));
        assertEquals("south", db.getUserById(ashaId).getHoroscopeStyle());
        assertEquals(null, db.getUserById(raviId).getHoroscopeStyle());
    }

    @Test
    public void clearingTheReportProfileKeepsStoredProfilesAndSignOutRemovesThem() {
        db.insertUser(profile("Asha", "14-02-1990"));
        // clearUsers does not touch stored profiles, so the row survives.
        db.clearUsers();
        assertEquals(1, db.getAllProfiles().size());

        // clearAllData, the sign-out path, empties the profile table as well.
        db.clearAllData();
        assertTrue(db.getAllProfiles().isEmpty());
    }
}
