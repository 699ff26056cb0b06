/*
 * Reads the deep-link action and data from the intent extras and parses the data as a JSON object.
 * It then builds a vertical layout in code with the astrologer's image, name, service line and a
 * consult button. A parse failure sends the user to LauncherActivity and closes this screen before
 * any view is built. The button records the chosen service through
 * ConsultancyFragment.selectService, then opens StartConsultation with the same two extras
 * unchanged.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment;
import com.alvorio.horoscope.marathi.R;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

/**
 * Astrologer page opened by deep link "10". deepLinkData carries the astrologer (the same JSON
 * StartConsultation reads: name, reptLang, imgUrl, consultation_type, serviceName, servicePrice);
 * the button selects its service (with its sku and service_id when the link carries them) and
 * hands it on to StartConsultation. Without readable data it returns home.
 */
public class AstrologerDetails extends AppCompatActivity {
    public String deepLinkAction = "";
    public String deepLinkData = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing extra keeps its field default, so the data then fails the parse below and the
        // screen returns home.
        if (extras != null && extras.getString("deepLinkAction") != null) {
            deepLinkAction = extras.getString("deepLinkAction");
        }
        if (extras != null && extras.getString("deepLinkData") != null) {
            deepLinkData = extras.getString("deepLinkData");
        }
        JSONObject astrologer;
        try {
            astrologer = new JSONObject(deepLinkData);
        } catch (Exception e) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        TextView name = new TextView(this);
        TextView service = new TextView(this);
        Button consult = new Button(this);
        root.addView(image);
        root.addView(name);
        root.addView(service);
        root.addView(consult);
        setContentView(root);

        // optString gives an empty string for an absent key, so a missing field shows as blank
        // text instead of failing.
        name.setText(astrologer.optString("name"));
        // For example, serviceName "Reading" with servicePrice "500" shows as "Reading 500".
        service.setText(astrologer.optString("serviceName") + " " + astrologer.optString("servicePrice"));
        // When imgUrl is absent, Glide is skipped and the image view stays empty.
        if (!astrologer.optString("imgUrl").equals("")) {
            Glide.with(this).load(astrologer.optString("imgUrl")).into(image);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(astrologer.optString("name"));
        }
        consult.setText(R.string.start_consultation);
        consult.setOnClickListener(v -> {
            // The service is recorded before StartConsultation is opened. An absent service_id or
            // sku is passed as an empty string.
            ConsultancyFragment.selectService(this, astrologer.optString("name"), astrologer.optString("service_id"),
                    astrologer.optString("sku"), astrologer.optString("serviceName"), astrologer.optString("servicePrice"));
            Intent intent = new Intent(this, StartConsultation.class);
            intent.putExtra("deepLinkAction", deepLinkAction);
            intent.putExtra("deepLinkData", deepLinkData);
            startActivity(intent);
        });
    }
}
