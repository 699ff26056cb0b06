package com.alvorio.dailyhoroscope;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.horoscope.marathi.R;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import retrofit2.Retrofit;

/**
 * The README's start command, not a test: `mvn -B test -Dtest=StartApp` starts the app as its manifest
 * declares it (application class, LAUNCHER activity; a deep link with -Dstart.uri=..., notification
 * extras with -Dstart.extras=k=v,...; a stored default profile with -Dstart.profile=name,gender,dd-MM-yyyy,
 * hh:mm a,place, entered in the add-profile screen and saved there first), lets it run to the screen it
 * settles on, and prints that screen's activity, its visible texts and the path of a PNG screenshot
 * (target/screens/Activity.png). It asserts nothing; the normal test run leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "retrofit2")
public class StartApp {

    /** Looper time with no new screen after which the app counts as settled. */
    private static final long SETTLE_MS = 3000;
    private static final long STEP_MS = 100;

    @Test
    public void start() throws Exception {
        backend.BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // as on a device: the manifest's content providers exist before any screen, and Retrofit, which
        // picks its platform by the VM's name, hands its callbacks to the main thread
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        String[] profile = System.getProperty("start.profile", "").split(",");
        if (profile.length == 5) {
            addProfile(app, profile);
        }

        Intent intent;
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setPackage(app.getPackageName());
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                throw new IllegalStateException("no activity in the manifest takes " + uri);
            }
            intent.setClassName(app.getPackageName(), target.activityInfo.name);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest declares no LAUNCHER activity");
            }
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }

        Activity current = launch(intent);
        long quiet = 0;
        while (quiet < SETTLE_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            // network calls and start-up jobs run on their own threads
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("start: " + shortName(current) + " -> " + next.getComponent().getShortClassName());
                current = launch(next);
                quiet = 0;
            } else {
                quiet += STEP_MS;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        report(current);
    }

    /**
     * Fills in the add-profile screen as a new user does and saves it: the screen signs in anonymously
     * and registers, the place comes from its place search, and the save stores the profile as the default.
     */
    private static void addProfile(Application app, String[] profile) throws Exception {
        Intent start = new Intent(app, UserAddNew.class).putExtra("from", "start");
        UserAddNew form = Robolectric.buildActivity(UserAddNew.class, start).setup().get();
        FreshInstall.waitFor(() -> !StaticMethods.GetServerUserId(app).isEmpty());
        form.nameInput.setText(profile[0].trim());
        for (int i = 0; i < form.genderSpinner.getCount(); i++) {
            if (form.genderSpinner.getItemAtPosition(i).toString().equalsIgnoreCase(profile[1].trim())) {
                form.genderSpinner.setSelection(i);
            }
        }
        String[] dob = profile[2].trim().split("-");
        form.onDateSet(null, Integer.parseInt(dob[2]), Integer.parseInt(dob[1]) - 1, Integer.parseInt(dob[0]));
        form.timeInput.setText(profile[3].trim());
        form.placeInput.performClick();
        Intent search = shadowOf(form).getNextStartedActivityForResult().intent;
        SolarPlacesActivity places = Robolectric.buildActivity(SolarPlacesActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.placesearch)).setText(profile[4].trim());
        FreshInstall.waitFor(() -> places.adapter.getCount() > 0);
        shadowOf((ListView) places.findViewById(R.id.placelist)).performItemClick(0);
        shadowOf(form).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        FreshInstall.waitFor(() -> UserAddNew.progressDialog == null || !UserAddNew.progressDialog.isShowing());
        form.saveButton.performClick();
        FreshInstall.waitFor(form::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controller.setup();
        return controller.get();
    }

    private static String shortName(Activity activity) {
        return activity.getClass().getName().replace("com.alvorio.dailyhoroscope.", ".");
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Texts:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
