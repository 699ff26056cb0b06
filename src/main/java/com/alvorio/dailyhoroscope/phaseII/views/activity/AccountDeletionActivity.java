/*
 * Sets up the account deletion screen by wrapping its layout views in a CheckoutButtonBinding and
 * attaching click listeners that receive this activity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.alvorio.dailyhoroscope.databinding.CheckoutButtonBinding;
import com.alvorio.dailyhoroscope.view.prediction.activity.MultiClickListener;
import com.alvorio.horoscope.marathi.R;

/**
 * Account deletion, opened from Settings: the delete button asks for the terms box, then shows the
 * deletion dialog; the link below opens the Play subscriptions page.
 */
public class AccountDeletionActivity extends AccountDeletionHiltActivity {
    public CheckoutButtonBinding binding;
    public AppCompatCheckBox termsCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_deletion);
        // setContentView must run first, because the four findViewById calls search the layout it
        // inflates and would return null without it.
        binding = new CheckoutButtonBinding(findViewById(R.id.layout_account_deletion),
                findViewById(R.id.btn_delete_account), findViewById(R.id.cb_terms), findViewById(R.id.txt_manage_subscriptions));
        // A public alias of binding.checkBox; both fields point at the same view.
        termsCheckBox = binding.checkBox;
        binding.button.setOnClickListener(new TermsOrLoginClickListener(this, 0));
        binding.titleText.setOnClickListener(new MultiClickListener(this, 0));
    }
}
