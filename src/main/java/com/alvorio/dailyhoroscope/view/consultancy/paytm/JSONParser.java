/*
 * Sends one HTTP request built from a URL, a method name and a form-encoded parameter string, then
 * parses the whole reply body as a single JSON object. GET carries the parameters in the query,
 * POST writes them as the body, and any failure along the way is logged and ends in null.
 */
package com.alvorio.dailyhoroscope.view.consultancy.paytm;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a form-encoded request and reads the JSON object the server answers (PaytmChecksum's
 * checksum page). Null when the request fails or the answer is no JSON object.
 */
public class JSONParser {
    public final Context context;

    public JSONParser(Context context) {
        this.context = context;
    }

    public JSONObject makeHttpRequest(String url, String method, String params) {
        HttpURLConnection connection = null;
        try {
            String target = url;
            // Only a GET with non-empty params gets a query; a URL that already holds ? gets &
            // before params instead, so both kinds of URL stay valid.
            if ("GET".equals(method) && params != null && !params.isEmpty()) {
                target = url + (url.contains("?") ? "&" : "?") + params;
            }
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    // A null params string sends an empty body rather than failing.
                    out.write((params == null ? "" : params).getBytes(StandardCharsets.UTF_8));
                }
            }
            // Error status codes make getInputStream throw, so the catch below turns them into
            // null as well.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
        } catch (Exception e) {
            Log.e("JSONParser", "Request failed: " + url, e);
            return null;
        } finally {
            // Runs on every path, including both returns, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
