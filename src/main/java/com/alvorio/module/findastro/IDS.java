/*
 * Re-exports the sign-up and login view ids from the app's R class under this package, so module
 * code reaches them through IDS; each constant equals its R.id value.
 */
package com.alvorio.module.findastro;

import com.alvorio.horoscope.marathi.R;

/**
 * The module's view ids (its R.id) for the sign-up and login screens: the app's R ids.
 */
public final class IDS {
    public static final int signupbtn = R.id.signupbtn;
    public static final int btn_continue_login = R.id.btn_continue_login;
    public static final int phonenumberlogin = R.id.phonenumberlogin;
    public static final int loginprogressfindastro = R.id.loginprogressfindastro;
    public static final int loginnowtxt = R.id.loginnowtxt;
    public static final int btn_continue_signup = R.id.btn_continue_signup;
    public static final int phonenumbersignup = R.id.phonenumbersignup;
    public static final int termsandcondition = R.id.termsandcondition;
    public static final int checkboxterms = R.id.checkboxterms;
    public static final int regprogress = R.id.regprogress;
    /**
     * The same id as FindAstroIds.frameLayoutfindastro; both name R.id.frameLayoutfindastro, the
     * frame into which the module's fragments are placed.
     */
    public static final int frameLayoutfindastro = R.id.frameLayoutfindastro;
}
