/*
 * Handles clicks for three screens chosen by actionId. Id 0 validates and submits the
 * GetSupportActivity contact form, id 1 switches a DailyPredictionFragment to its numerology
 * section, and any other id toggles password masking on a text view held by the target. The form
 * is checked field by field in a fixed order: the first invalid field gets an error and focus, and
 * only a fully valid form checks the network. A valid form is posted through VolleyClientHelper,
 * whose result goes to SupportResponseListener, which hides the progress bar shown here.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class SupportClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public SupportClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                GetSupportActivity getSupportActivity = (GetSupportActivity) target;
                String name = getSupportActivity.nameInput.getText().toString();
                String email = getSupportActivity.emailInput.getText().toString();
                String message = getSupportActivity.messageInput.getText().toString();
                String phone = getSupportActivity.phoneInput.getText().toString();
                // The order is name, email, empty phone, phone format, then message. Only the
                // first failing field is flagged, so fixing one can reveal the next.
                if (name.length() < 1) {
                    getSupportActivity.nameInput.setError(getSupportActivity.getString(R.string.name_error));
                    getSupportActivity.nameInput.requestFocus();
                } else if (email.trim().equals("") || !Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches()) {
                    getSupportActivity.emailInput.setError(getSupportActivity.getString(R.string.email_not_valid));
                    getSupportActivity.emailInput.requestFocus();
                } else if (phone.length() == 0) {
                    getSupportActivity.phoneInput.setError(getSupportActivity.getString(R.string.err_phone_empty));
                    getSupportActivity.phoneInput.requestFocus();
                } else if (!StaticMethods.isValidPhone(phone)) {
                    getSupportActivity.phoneInput.setError(getSupportActivity.getString(R.string.err_phone_not_valid));
                    getSupportActivity.phoneInput.requestFocus();
                } else if (message.length() < 1) {
                    // The error text joins the empty-field prefix with the your_feedback or
                    // your_query wording, depending on feedbackMode.
                    StringBuilder errorText = new StringBuilder();
                    errorText.append(getSupportActivity.getString(R.string.on_empty_txt));
                    errorText.append(getSupportActivity.getString(getSupportActivity.feedbackMode ? R.string.your_feedback : R.string.your_query));
                    getSupportActivity.messageInput.setError(errorText.toString());
                    getSupportActivity.messageInput.requestFocus();
                } else if (StaticMethods.isNetworkAvailable(getSupportActivity)) {
                    getSupportActivity.progressBar.setVisibility(View.VISIBLE);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("rt", StaticMethods.md5("SUPREQ"));
                    hashMap.put("name", name);
                    hashMap.put("email", email);
                    hashMap.put("phone", phone);
                    hashMap.put("query", message);
                    // An image is added only when one is attached. It is sent as JPEG at quality
                    // 20, Base64-encoded with flag 0 (DEFAULT), which inserts line breaks.
                    Bitmap bitmap = getSupportActivity.attachedImage;
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
                        hashMap.put("image", Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
                    }
                    // SupportResponseListener hides the progress bar on both the success path and
                    // the error path.
                    new VolleyClientHelper(new SupportResponseListener(getSupportActivity)).getData(getSupportActivity, "https://apps.dailyreadings.example/app/appcontroller.php", hashMap);
                } else {
                    StaticMethods.retry(getSupportActivity, view);
                }
                return;
            case 1:
                DailyPredictionFragment dailyPredictionFragment = (DailyPredictionFragment) target;
                try {
                    // Loads category index 3 and shows it at position 1, where the moon- and
                    // sun-sign handlers use 0. Errors are logged, and the section switch still
                    // happens.
                    dailyPredictionFragment.showNumerologyPrediction(1, dailyPredictionFragment.loadPredictions2(dailyPredictionFragment.categories[3]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dailyPredictionFragment.scrollToView(dailyPredictionFragment.numerologyLayout);
                StaticMethods.viewWeightAnimationHelper(dailyPredictionFragment.helpText, dailyPredictionFragment.effectsText);
                // effectsText takes the selected style and helpText the unselected one.
                dailyPredictionFragment.effectsText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.effectsText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.white));
                dailyPredictionFragment.effectsText.setSelected(true);
                dailyPredictionFragment.helpText.setBackgroundColor(dailyPredictionFragment.getResources().getColor(R.color.btnprediction));
                dailyPredictionFragment.helpText.setTextColor(dailyPredictionFragment.getResources().getColor(R.color.applegreen));
                dailyPredictionFragment.helpText.setSelected(false);
                // Logs the tap to the event tracker with fixed labels.
                MoEngageEventTracker.setButtonClickActions(dailyPredictionFragment.getActivity(), "Tomorrow's Numerology", "Your today", "Tomorrow's Prediction", "Subscribe Now");
                return;
            default:
                com.google.android.material.textfield.w wVar = (com.google.android.material.textfield.w) target;
                // Nothing happens when the target holds no text view.
                TextView editText = wVar.f;
                if (editText != null) {
                    // The cursor position is saved first because swapping the transformation
                    // method can move it.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView editText2 = wVar.f;
                    // Toggles between showing and masking the password
                    if (editText2 != null && editText2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        wVar.f.setTransformationMethod(null);
                    } else {
                        wVar.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no cursor, so only a real position
                    // is restored.
                    if (selectionEnd >= 0) {
                        wVar.f.setSelection(selectionEnd);
                    }
                    wVar.q();
                    return;
                }
                return;
        }
    }
}
