package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.junit.BeforeClass;
import org.junit.Test;

/** The backend stand-in through real HTTPS requests to the app's own host name. */
public class BackendServerTest {

    private static final String URL = "https://apps.horoscope-service.example/horo-app/appcontroller.php";

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    private static JsonObject post(String action, String input) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(URL).openConnection();
        c.setDoOutput(true);
        String body = "rt=" + Routes.md5(action) + "&days=1&date=20261214&input=" + URLEncoder.encode(input, StandardCharsets.UTF_8);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String profile(String name, String dob) {
        return "{\"name\":\"" + name + "\",\"dob\":\"" + dob + "\",\"tob\":\"06:30 AM\",\"place_name\":\"Pune, Maharashtra, India\","
                + "\"time_zone\":\"5.30E\",\"longitude_deg\":73,\"longitude_min\":51,\"long_dir\":\"E\"}";
    }

    @Test
    public void addedProfileIsSeenLaterAndProfilesGetTheirOwnPredictions() throws Exception {
        String asha = profile("Asha", "14-02-1990");
        String ravi = profile("Ravi", "03-09-1985");
        JsonObject added = post("ADD-PROFILE", asha);
        assertEquals("success", added.get("status").getAsString());

        JsonObject ashaDay = post("DAILY_PREDICTIONS", asha);
        assertEquals(added.get("profile_id").getAsString(), ashaDay.get("profile_id").getAsString());

        JsonObject raviDay = post("DAILY_PREDICTIONS", ravi);
        assertTrue(!raviDay.has("profile_id"));
        assertNotEquals(ashaDay.get("predictions").toString(), raviDay.get("predictions").toString());
    }
}
