/*
 * Re-exports the module's layout resource ids from the app's R class, so module code can inflate
 * them through LayoutIds; each value is the app's own R.layout id.
 */
package com.alvorio.module.findastro;

import com.alvorio.horoscope.marathi.R;

/**
 * The module's layouts (its R.layout): the app's R layouts.
 */
public final class LayoutIds {
    public static final int fragment_login_find_astro = R.layout.fragment_login_find_astro;
    public static final int findastro_reg_fragment = R.layout.findastro_reg_fragment;
    public static final int findastro_fragment = R.layout.findastro_fragment;
    public static final int webview_findastro_layout = R.layout.webview_findastro_layout;
}
