package com.alvorio.dailyhoroscope.view.consultancy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.request.ImageRequest;

import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONObject;

/**
 * An astrologer opened from a notification or deep link (category 10): the deepLinkData JSON
 * names the astrologer and the consultation service; "consult" goes on to StartConsultation with
 * the same details and the astrologer's id.
 */
public class AstrologerDetails extends BaseActivity {
    private static final String[] KEYS = {"name", "reptLang", "imgUrl", "consultation_type", "serviceName", "servicePrice", "astrologer_Id"};

    private final Bundle details = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astrologer_details);
        String deepLinkData = getIntent().getStringExtra("deepLinkData");
        try {
            JSONObject json = new JSONObject(deepLinkData == null ? "{}" : deepLinkData);
            for (String key : KEYS) {
                details.putString(key, json.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.txt_astrologer_name)).setText(details.getString("name"));
        ((TextView) findViewById(R.id.txt_astrologer_language)).setText(details.getString("reptLang"));
        ((TextView) findViewById(R.id.txt_astrologer_service)).setText(details.getString("serviceName"));
        Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this)
                .data(details.getString("imgUrl"))
                .target((ImageView) findViewById(R.id.iv_astrologer))
                .build());
        findViewById(R.id.btn_consult).setOnClickListener(v -> {
            Intent intent = new Intent(this, StartConsultation.class);
            intent.putExtras(details);
            startActivity(intent);
        });
    }
}
