/*
 * A yes/cancel dialog titled with the app name. Choosing yes checks the current Firebase user: a
 * guest makes the host start sign-in, while a signed-in user gets StartConsultation, with the
 * intent reported to the host.
 */
package com.alvorio.dailyhoroscope.view.consultancy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.alvorio.dailyhoroscope.view.ActivityHost;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The home screen's consultation offer. A signed-in user goes on to the consultation form (the
 * host hears the result); a guest is handed to the host's Google sign-in first.
 */
public class ConsultancyDialogFragment extends DialogFragment {
    /**
     * Set by the host before showing. It is not saved with the fragment, so after recreation both
     * callbacks are skipped.
     */
    public ActivityHost listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.app_name)
                .setPositiveButton(R.string.yes, (dialog, which) -> consult())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    private void consult() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A missing user and an anonymous user are handled the same way, and nothing is started
        // for either.
        if (user == null || user.isAnonymous()) {
            if (listener != null) {
                listener.onSignInRequired();
            }
            return;
        }
        Intent intent = new Intent(requireActivity(), StartConsultation.class);
        startActivity(intent);
        if (listener != null) {
            // onResult receives the intent only after it has been started, so the host cannot
            // change what opens.
            listener.onResult(intent);
        }
    }
}
