/*
 * Shows a support query form, or a feedback form when the "FEEDBACK_MODE" extra is true; the flag
 * picks the visible container, the text box that messageInput binds to and the toolbar title.
 * onCreate fills in the email from StaticMethods and the name from the default user, and hands
 * each click to a listener class built with this activity and an int code. An image picked with
 * request code 1 comes back through onActivityResult, is decoded into attachedImage, and its name
 * is shown with a clear button.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.DelayedActionRunnable;
import com.alvorio.dailyhoroscope.phaseII.views.activity.MixedClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionClickListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.marathi.R;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class GetSupportActivity extends BaseActivity {
    public EditText emailInput;
    public EditText phoneInput;
    public EditText messageInput;
    public EditText nameInput;
    public Button submitButton;
    public ProgressBar progressBar;
    public ImageView clearImageButton;
    public TextView imageNameView;
    public RelativeLayout imageLayout;
    public View queryContainer;
    public View feedbackContainer;
    public static final int DEFAULT_MODE = 0;
    /**
     * Null until an image is picked and decoded in onActivityResult.
     */
    public Bitmap attachedImage = null;
    /**
     * Read once in onCreate from the launch intent.
     */
    public boolean feedbackMode = false;
    public final FirebaseTracker tracker = new FirebaseTracker();


    /**
     * Hides the bar only when it is currently visible.
     */
    public void hideProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 is handled; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            InputStream inputStream;
            try {
                Uri uri = data.getData();
                inputStream = getContentResolver().openInputStream(uri);
                // decodeStream returns null for data it cannot decode, so attachedImage may be
                // null even here.
                attachedImage = BitmapFactory.decodeStream(inputStream);
                String picturePath = uri.toString();
                // The shown name is the last "/" segment of the URI plus ".jpg", for example a URI
                // ending in "/media/42" shows "42.jpg", whatever the real format.
                String sendfName = picturePath.substring(picturePath.lastIndexOf("/") + 1);


                imageNameView.setText(sendfName + ".jpg");
                clearImageButton.setVisibility(View.VISIBLE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Only a missing source is caught; the user sees a long toast.
                Toast.makeText(GetSupportActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public  void onBackPressed(){
        super.onBackPressed();
        finish();
        // Uses the same transition pair as DownloadSampleActivity.exitScreen.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_support_activity);
        // Keeps the keyboard hidden when the form opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        feedbackMode = getIntent().getBooleanExtra("FEEDBACK_MODE", false);
        queryContainer = findViewById(R.id.iquery);
        feedbackContainer = findViewById(R.id.ifeed);
        if(feedbackMode) {
            queryContainer.setVisibility(View.GONE);
            feedbackContainer.setVisibility(View.VISIBLE);
        }

        clearImageButton = findViewById(R.id.close_img);
        imageLayout = findViewById(R.id.image_rl);
        nameInput = findViewById(R.id.name);
        emailInput = findViewById(R.id.email);
        // In feedback mode the message comes from the feedback box, otherwise from the query box.
        messageInput = findViewById(feedbackMode?R.id.feed:R.id.query);
        phoneInput = findViewById(R.id.phone);
        submitButton = findViewById(R.id.btn_submit);
        progressBar = findViewById(R.id.supportactivity_progress);
        imageNameView = findViewById(R.id.img_name);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(feedbackMode?R.string.give_feedback:R.string.get_support));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.backarrow);
        // Navigation, image-name, clear-button and submit clicks each go to a separate listener
        // class given this activity and an int code.
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 0));
        imageNameView.setOnClickListener(new PredictionClickListener(this, 1));
        clearImageButton.setOnClickListener(new MixedClickListener(this, 1));
        UserVarients user = StaticMethods.getDefaultUser(this);
        emailInput.setText(StaticMethods.getEmailId(this));
        nameInput.setText(user.getUserName());
        // Runs DelayedActionRunnable on a new thread, off the UI thread, with this activity and
        // code 1.
        new Thread(new DelayedActionRunnable(this,1)).start();
        submitButton.setOnClickListener(new SupportClickListener(this,0));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
