/*
 * A WebView subclass that only adds a settable back-reference to a FindAstroWebFragment; the three
 * constructors mirror WebView's so it can be created in code or inflated from layout XML.
 */
package com.alvorio.module.findastro.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.alvorio.module.findastro.FindAstroWebFragment;

/**
 * The portal's web view; it knows the fragment that shows it.
 */
public class CustomWebViewFindastro extends WebView {
    /**
     * Null until setFragment is called; the view keeps whatever was set last.
     */
    private FindAstroWebFragment fragment;

    public CustomWebViewFindastro(Context context) {
        super(context);
    }

    public CustomWebViewFindastro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebViewFindastro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragment(FindAstroWebFragment fragment) {
        this.fragment = fragment;
    }

    public FindAstroWebFragment getFragment() {
        return fragment;
    }
}
