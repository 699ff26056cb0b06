/*
 * Robolectric tests of OrderDatabase's purchase history. Purchases are written as positional
 * string lists: a device purchase goes through the buy helper, a server order through
 * insertPurchase. They are read back through the history, the per-report lookup and the
 * awaiting-update queries. Each test clears the singleton by reflection before calling
 * getInstance, so it gets a new instance, and closes it afterwards. Values are read back by
 * position, so the lists must keep the length and order shown.
 */
package com.alvorio.dailyhoroscope.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvorio.dailyhoroscope.model.PurchaseModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The purchase history (purchase_history) that the orders screen and the purchase checks read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderDatabaseTest {

    private OrderDatabase db;

    @Before
    public void openDatabase() throws Exception {
        // a fresh database per test: the singleton would keep the previous test's one
        Field instance = OrderDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target is null; setting the value to null drops the cached
        // instance, and getInstance then builds a new one.
        instance.set(null, null);
        db = OrderDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /** As StaticMethods.addPurchaseDataToDatabase stores a purchase made on this device. */
    private void buy(String name, String orderId, String product, String sortDate, String language) {
        // Thirteen values in a fixed order. Index 3, the report path, is empty, which is why the
        // order shows up as awaiting an update. Index 10 is the sort date and index 11 the
        // language that the lookups match.
        db.addPurchaseData(new ArrayList<>(Arrays.asList("7", name, "14-02-1990", "", orderId, product, "499",
                "Submitted", "14 Dec 2026", "Kundali", sortDate, language, "INR")));
    }

    @Test
    public void historyListsDeviceAndServerOrdersNewestFirst() {
        // Inserted in the order A1, S1, A2, with sort dates rising, so a history sorted by sort
        // date must list A2, S1, A1, the reverse of insertion.
        buy("Asha", "A1", "KUNDALI", "2026-12-01 10:00", "mr");
        // A server order uses the same thirteen positions but carries a report link at index 3,
        // and at index 11 a profile JSON where a device purchase holds its language.
        db.insertPurchase(new ArrayList<>(Arrays.asList("7", "Ravi", "03-09-1985", "https://r.example/r.pdf", "S1",
                "MATCH", "299", "Delivered", "10 Dec 2026", "Match", "2026-12-10 08:00", "{\"name\":\"Ravi\"}", "INR")));
        buy("Asha", "A2", "YEARLY", "2026-12-14 09:30", "mr");

        List<PurchaseModel> history = db.getPurchaseHistory();
        assertEquals(Arrays.asList("A2", "S1", "A1"), Arrays.asList(history.get(0).orderId, history.get(1).orderId, history.get(2).orderId));
        PurchaseModel server = history.get(1);
        assertEquals(Arrays.asList("Ravi", "https://r.example/r.pdf", "Delivered", "299", "{\"name\":\"Ravi\"}"),
                Arrays.asList(server.profileName, server.reportPath, server.status, server.amount, server.userProfile));
    }

    @Test
    public void purchaseIsFoundForItsReportAndLanguageAndForType1OnlyForItsProfile() {
        buy("Asha", "A1", "KUNDALI", "2026-12-01 10:00", "mr");

        // Type 1 matches name, date of birth, report and language, so another profile finds
        // nothing; type 2 finds the purchase for another profile by report and language alone; a
        // different language finds nothing under type 1.
        assertEquals(1, db.getPurchaseList(Arrays.asList("Asha", "14-02-1990", "KUNDALI", "mr"), 1, null).size());
        assertTrue(db.getPurchaseList(Arrays.asList("Ravi", "03-09-1985", "KUNDALI", "mr"), 1, null).isEmpty());
        assertEquals(1, db.getPurchaseList(Arrays.asList("Ravi", "03-09-1985", "KUNDALI", "mr"), 2, null).size());
        assertTrue(db.getPurchaseList(Arrays.asList("Asha", "14-02-1990", "KUNDALI", "en"), 1, null).isEmpty());
    }

    @Test
    public void orderWithoutItsReportAwaitsUpdateUntilTheReportArrives() {
        buy("Asha", "A1", "KUNDALI", "2026-12-01 10:00", "mr");
        // A device purchase with an empty report path is listed as awaiting an update.
        assertEquals("A1", db.getPurchasesForUpdate().get(0).orderId);

        // The update list is also positional, with the report link first; the order id and the
        // product passed separately select the row.
        db.updatePurchase(new ArrayList<>(Arrays.asList("https://r.example/a1.pdf", "A1", "KUNDALI", "Delivered", "", "INR",
                "Kundali")), "A1", "KUNDALI");
        // Once a report path is set, the order leaves the awaiting list and the history shows the
        // link.
        assertTrue(db.getPurchasesForUpdate().isEmpty());
        assertEquals("https://r.example/a1.pdf", db.getPurchaseHistory().get(0).reportPath);
    }
}
