/*
 * Re-exports the portal screen's view ids from the app's R class under this package, so module
 * code can name them through FindAstroIds; each constant equals its R.id value.
 */
package com.alvorio.module.findastro;

import com.alvorio.horoscope.marathi.R;

/**
 * The module's view ids (its R.id) for the portal screen and the module frame: the app's R ids.
 */
public final class FindAstroIds {
    public static final int webviewfindastro = R.id.webviewfindastro;
    public static final int nointernetimg = R.id.nointernetimg;
    public static final int nointerneterrorlayout = R.id.nointerneterrorlayout;
    public static final int refreshinternet = R.id.refreshinternet;
    public static final int frameLayoutfindastro = R.id.frameLayoutfindastro;
}
