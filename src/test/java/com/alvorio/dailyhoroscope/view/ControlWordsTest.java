/*
 * Opens the settings, plans, product and profile-edit screens along the paths the app itself uses
 * to open them. It then walks each screen's view tree and asserts that every visible text control
 * of a chosen kind shows non-blank words. Robolectric only records activity starts, so each test
 * pops the Intent that home started and builds the target activity from it. The server starts once
 * per class, and every test gets profile "1" stored and a set-up LauncherActivity in home.
 */
package com.alvorio.dailyhoroscope.view;

import static com.alvorio.dailyhoroscope.FreshInstall.waitFor;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.FreshInstall;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens whose buttons, switches and labels showed no words, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ControlWordsTest {

    private Context context;
    private LauncherActivity home;

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Before
    public void openHome() {
        context = RuntimeEnvironment.getApplication();
        FreshInstall.withProfile(context, "1");
        home = Robolectric.buildActivity(LauncherActivity.class, new Intent(context, LauncherActivity.class)).setup().get();
    }

    /** Every shown view of the kind (edit fields and toolbar icons aside) has a word. */
    private static void assertWords(View view, Class<? extends TextView> kind) {
        // A view that is not VISIBLE returns before its children are visited, so nothing inside a
        // hidden or gone group is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (kind.isInstance(view) && !(view instanceof EditText) && !(view instanceof ActionMenuItemView) && !besideItsLabel(view)) {
            // The text is trimmed, so whitespace-only text fails as well, and the failing view's
            // toString() becomes the assertion message.
            assertNotEquals(view.toString(), "", ((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertWords(((ViewGroup) view).getChildAt(i), kind);
        }
    }

    /** A switch whose row starts with its label (a tap on the label toggles it). */
    private static boolean besideItsLabel(View view) {
        // Runs for every view of the kind, not only switches, so the view must sit directly inside
        // a ViewGroup.
        View first = ((ViewGroup) view.getParent()).getChildAt(0);
        // The switch is excused only when it is not the row's first child and that first child is
        // a TextView with at least one character.
        return view instanceof CompoundButton && first != view && first instanceof TextView && ((TextView) first).length() > 0;
    }

    @Test
    public void settingsFromTheDrawer() {
        home.navigationView.getMenu().performIdentifierAction(R.id.drawer_settings, 0);

        // performIdentifierAction runs the drawer item's handler, and the activity it starts is
        // built from the recorded Intent.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertWords(settings.getWindow().getDecorView(), TextView.class);
    }

    @Test
    public void plansFromALockedCardsBuy() throws Exception {
        StaticMethods.setInappProducts(context); // as the splash seeds them on the first launch
        DailyPredictionFragment cards = FreshInstall.yourTodayCards(home);
        cards.effectsText.performClick();
        cards.getView().findViewById(R.id.numerologyblurbtn).performClick();

        SubscriptionList plans = Robolectric.buildActivity(SubscriptionList.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView slider = plans.findViewById(R.id.subscriptionslider);
        // A RecyclerView creates no item views until it is measured and laid out; without these
        // calls getChildAt(0) would return null. The 0 measure specs are UNSPECIFIED, and the 1000
        // by 2000 layout leaves room for the first plan.
        slider.measure(0, 0);
        slider.layout(0, 0, 1000, 2000);
        assertWords(slider.getChildAt(0), TextView.class);
    }

    @Test
    public void productPageFromTheInDepthUpsell() throws Exception {
        DailyPredictionFragment cards = FreshInstall.yourTodayCards(home);
        cards.buttonSection5.performClick();
        // A one-element array holds the dialog because the lambda can only capture effectively
        // final locals. The wait ends only once the latest dialog exists and already contains the
        // know-more button.
        Dialog[] upsell = new Dialog[1];
        waitFor(() -> (upsell[0] = ShadowDialog.getLatestDialog()) != null && upsell[0].findViewById(R.id.btnknowmore) != null);
        // Only Buttons are checked on the upsell dialog and the product page; their other
        // TextViews are not held to the rule.
        assertWords(upsell[0].getWindow().getDecorView(), Button.class);
        upsell[0].findViewById(R.id.btnknowmore).performClick();

        ProductDetails page = Robolectric.buildActivity(ProductDetails.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(R.id.txtreportname);
        // Waits until the report name is filled in, so the page's buttons are checked after its
        // content has loaded.
        waitFor(() -> name.length() > 0);
        assertWords(page.getWindow().getDecorView(), Button.class);
    }

    @Test
    public void profileEditScreen() {
        // nothing in the app starts it yet: opened as the manifest declares it
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        assertWords(edit.getWindow().getDecorView(), TextView.class);
    }
}
