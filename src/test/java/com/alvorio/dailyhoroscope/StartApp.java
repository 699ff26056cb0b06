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
import android.widget.TextView;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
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
 * hh:mm a,place, stored, registered and added on the backend as the add-profile screen leaves it), lets it run to the screen it settles on, and prints that screen's
 * activity, its visible texts and the path of a PNG screenshot (target/screens/Activity.png). It asserts
 * nothing; the normal test run leaves it out (pom.xml).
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
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        String[] profile = System.getProperty("start.profile", "").split(",");
        if (profile.length == 5) {
            UserVarients user = new UserVarients();
            user.setUserName(profile[0].trim());
            user.setUserGender(profile[1].trim());
            user.setUserDob(profile[2].trim());
            user.setUserTob(profile[3].trim());
            user.setUserPob(profile[4].trim());
            user.setHoroscopeStyle(app.getString(R.string.default_horoscope_style));
            // the place as the place search and the time-zone lookup leave it for the profile's JSON
            JSONObject location = call("https://places.example/api-test/search?query=" + URLEncoder.encode(profile[4].trim(), "UTF-8"), null)
                    .getJSONArray("list").getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
            LatLng latLng = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
            StaticMethods.timezoneCalculation(call("https://api.example/placesapi/timezoneapi.php?timestamp=0&location="
                    + latLng.latitude + "," + latLng.longitude, null).toString(), latLng, app);
            String userId = post("REG-USER", "").getString("userid");
            user.setUserPlaceJson(StaticMethods.setJsonInput(user));
            post("ADD-PROFILE", "&user_id=" + userId + "&input=" + URLEncoder.encode(user.getUserPlaceJson(), "UTF-8"));
            user.setUserId(AppDatabase.getInstance(app).insertUser(user));
            StaticMethods.setAsDefaultProfile(app, user);
            StaticMethods.SetServerUserId(app, userId);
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

    /** An appcontroller action on the backend stand-in, sent as the app sends it; returns the answer. */
    private static JSONObject post(String action, String params) throws Exception {
        return call(ServerCalls.baseUrl, "rt=" + StaticMethods.md5(action) + params);
    }

    /** GET, or POST of a form when there is one, to the backend stand-in; returns the JSON answer. */
    private static JSONObject call(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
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
