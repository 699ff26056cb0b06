/*
 * Shows one of two portal pages in a web view. The "termsprivacy" argument selects the privacy
 * policy only when it equals "privacy"; every other value selects the terms, including a missing
 * key or no arguments at all.
 */
package com.alvorio.module.findastro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.view.prediction.activity.ActionClickListener;
import com.alvorio.horoscope.marathi.R;

/**
 * The portal's terms ("termsprivacy" = terms) or privacy policy (privacy), opened from the sign-up
 * screen's text; back (ActionClickListener 2) returns to sign-up.
 */
public class FindAstroTermsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.findastro_fragment2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is checked before use, so a fragment created without a bundle still opens
        // the terms.
        String page = getArguments() != null ? getArguments().getString("termsprivacy", "terms") : "terms";
        WebView webView = view.findViewById(R.id.termswebview);
        // A plain WebViewClient makes links on the page load inside this web view instead of
        // opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.portal.example/" + ("privacy".equals(page) ? "privacy-policy" : "terms-and-conditions"));
        view.findViewById(R.id.termsback).setOnClickListener(new ActionClickListener(this, 2));
    }
}
