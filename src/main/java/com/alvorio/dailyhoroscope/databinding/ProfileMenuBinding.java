/*
 * Collects the views of a profile and product menu under one ConstraintLayout. bind looks up 25
 * ids in a fixed order, keeps 15 of them in fields and only checks the other 10 for presence. The
 * first id that is not found stops the search and is named in a NullPointerException, so the
 * layout must contain all 25 for bind to return.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.marathi.R;
import com.google.android.material.button.MaterialButton;

public final class ProfileMenuBinding {
    public View rootView;
    public final MaterialButton btnAddCart;
    public final MaterialButton btnBuyNow;
    /**
     * Plain Buttons, unlike the two MaterialButtons above; bind's lookup variables use the same
     * types.
     */
    public final Button btnChangeLanguage;
    public final Button btnChangeProfile;
    /**
     * remediesImage and vedicImage come from imgremedies and imgvedic; the other image ids bind
     * looks up are not kept.
     */
    public final ImageView remediesImage;
    public final ImageView vedicImage;
    public final LinearLayout pagesLayout;
    /**
     * Typed as plain View, so any view class under the profilelayout id fits this field.
     */
    public final View profileLayout;
    /**
     * The seven TextViews are filled from the ids txtauthentic, txtlanguagename, txtpages, txtpdf,
     * txtprofilename, txtremedies and txtvedic.
     */
    public final TextView authenticText;
    public final TextView languageNameText;
    public final TextView pagesText;
    public final TextView pdfText;
    public final TextView profileNameText;
    public final TextView remediesText;
    public final TextView vedicText;

    /**
     * Parameter order mirrors the field order and the call at the end of bind; swapping two of the
     * many TextView arguments would still compile, so each argument must be matched to its id by
     * hand.
     */
    public ProfileMenuBinding(ConstraintLayout constraintLayout, MaterialButton btnAddCart, MaterialButton btnBuyNow,
            Button btnChangeLanguage, Button btnChangeProfile, ImageView imgRemedies, ImageView imgVedic,
            LinearLayout layoutPages, View profileLayout, TextView txtAuthentic, TextView txtLanguageName,
            TextView txtPages, TextView txtPdf, TextView txtProfileName, TextView txtRemedies, TextView txtVedic) {
        // rootView is the layout passed in; when built by bind it is the same layout the lookups
        // searched.
        this.rootView = constraintLayout;
        this.btnAddCart = btnAddCart;
        this.btnBuyNow = btnBuyNow;
        this.btnChangeLanguage = btnChangeLanguage;
        this.btnChangeProfile = btnChangeProfile;
        this.remediesImage = imgRemedies;
        this.vedicImage = imgVedic;
        this.pagesLayout = layoutPages;
        this.profileLayout = profileLayout;
        this.authenticText = txtAuthentic;
        this.languageNameText = txtLanguageName;
        this.pagesText = txtPages;
        this.pdfText = txtPdf;
        this.profileNameText = txtProfileName;
        this.remediesText = txtRemedies;
        this.vedicText = txtVedic;
    }

    public static ProfileMenuBinding bind(ConstraintLayout constraintLayout) {
        // i always holds the id of the lookup in progress, so when a check fails the throw at the
        // end names that view.
        int i = R.id.badgelayout;
        // badgelayout is only required to exist; the result is not kept.
        if (((ConstraintLayout) ViewBindings.findChildViewById(constraintLayout, R.id.badgelayout)) != null) {
            // The add-to-cart and buy MaterialButtons are checked next, add-to-cart first, and
            // both are kept.
            i = R.id.btnaddcart;
            MaterialButton materialButton = ViewBindings.findChildViewById(constraintLayout, R.id.btnaddcart);
            if (materialButton != null) {
                i = R.id.btnbuynow;
                MaterialButton materialButton2 = ViewBindings.findChildViewById(constraintLayout, R.id.btnbuynow);
                if (materialButton2 != null) {
                    // The two change buttons are plain Buttons; the language one is checked before
                    // the profile one.
                    i = R.id.btnchangelanguage;
                    Button button = ViewBindings.findChildViewById(constraintLayout, R.id.btnchangelanguage);
                    if (button != null) {
                        i = R.id.btnchangeprofile;
                        Button button2 = ViewBindings.findChildViewById(constraintLayout, R.id.btnchangeprofile);
                        if (button2 != null) {
                            // From here four ids in a row, img_recycleview, imgauthentic, imgpages
                            // and imgpdf, are only checked for presence and then dropped.
                            i = R.id.img_recycleview;
                            // The result is cast to LinearLayout, so a view of another class under
                            // this id fails with a ClassCastException rather than the
                            // NullPointerException below.
                            if (((LinearLayout) ViewBindings.findChildViewById(constraintLayout, R.id.img_recycleview)) != null) {
                                i = R.id.imgauthentic;
                                // imgauthentic, imgpages and imgpdf are cast to ImageView only to
                                // test for null; their references are discarded.
                                if (((ImageView) ViewBindings.findChildViewById(constraintLayout, R.id.imgauthentic)) != null) {
                                    i = R.id.imgpages;
                                    if (((ImageView) ViewBindings.findChildViewById(constraintLayout, R.id.imgpages)) != null) {
                                        i = R.id.imgpdf;
                                        if (((ImageView) ViewBindings.findChildViewById(constraintLayout, R.id.imgpdf)) != null) {
                                            // imgremedies and imgvedic are the only image views
                                            // kept, as remediesImage and vedicImage.
                                            i = R.id.imgremedies;
                                            ImageView imageView = ViewBindings.findChildViewById(constraintLayout, R.id.imgremedies);
                                            if (imageView != null) {
                                                i = R.id.imgvedic;
                                                ImageView imageView2 = ViewBindings.findChildViewById(constraintLayout, R.id.imgvedic);
                                                if (imageView2 != null) {
                                                    // layout_pages is the one LinearLayout that is kept,
                                                    // as pagesLayout.
                                                    i = R.id.layout_pages;
                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(constraintLayout, R.id.layout_pages);
                                                    if (linearLayout != null) {
                                                        i = R.id.ll_language;
                                                        // ll_language and ll_profile must both be present
                                                        // under the root as LinearLayouts; neither is
                                                        // stored.
                                                        if (((LinearLayout) ViewBindings.findChildViewById(constraintLayout, R.id.ll_language)) != null) {
                                                            i = R.id.ll_profile;
                                                            if (((LinearLayout) ViewBindings.findChildViewById(constraintLayout, R.id.ll_profile)) != null) {
                                                                // profilelayout is stored with the general View
                                                                // type, so no cast narrows it and any view class
                                                                // under that id is accepted.
                                                                i = R.id.profilelayout;
                                                                View profileLayout = ViewBindings.findChildViewById(constraintLayout, R.id.profilelayout);
                                                                if (profileLayout != null) {
                                                                    // profileview must exist as a ConstraintLayout but
                                                                    // is not kept.
                                                                    i = R.id.profileview;
                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(constraintLayout, R.id.profileview)) != null) {
                                                                        // The remaining lookups are text views; txtlanguage
                                                                        // and txtprofile are the only two among them checked
                                                                        // without being kept.
                                                                        i = R.id.txtauthentic;
                                                                        TextView textView = ViewBindings.findChildViewById(constraintLayout, R.id.txtauthentic);
                                                                        if (textView != null) {
                                                                            i = R.id.txtlanguage;
                                                                            if (((TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txtlanguage)) != null) {
                                                                                // txtlanguagename, not txtlanguage, is the view kept
                                                                                // as languageNameText.
                                                                                i = R.id.txtlanguagename;
                                                                                TextView textView2 = ViewBindings.findChildViewById(constraintLayout, R.id.txtlanguagename);
                                                                                if (textView2 != null) {
                                                                                    i = R.id.txtpages;
                                                                                    TextView textView3 = ViewBindings.findChildViewById(constraintLayout, R.id.txtpages);
                                                                                    if (textView3 != null) {
                                                                                        i = R.id.txtpdf;
                                                                                        TextView textView4 = ViewBindings.findChildViewById(constraintLayout, R.id.txtpdf);
                                                                                        if (textView4 != null) {
                                                                                            i = R.id.txtprofile;
                                                                                            if (((TextView) ViewBindings.findChildViewById(constraintLayout, R.id.txtprofile)) != null) {
                                                                                                // txtprofilename, not txtprofile, becomes
                                                                                                // profileNameText.
                                                                                                i = R.id.txtprofilename;
                                                                                                TextView textView5 = ViewBindings.findChildViewById(constraintLayout, R.id.txtprofilename);
                                                                                                if (textView5 != null) {
                                                                                                    i = R.id.txtremedies;
                                                                                                    TextView textView6 = ViewBindings.findChildViewById(constraintLayout, R.id.txtremedies);
                                                                                                    if (textView6 != null) {
                                                                                                        // txtvedic is the last id checked; only when it is
                                                                                                        // found does bind build the object.
                                                                                                        i = R.id.txtvedic;
                                                                                                        TextView textView7 = ViewBindings.findChildViewById(constraintLayout, R.id.txtvedic);
                                                                                                        if (textView7 != null) {
                                                                                                            // Arguments follow the constructor order: the
                                                                                                            // buttons, then the two images, pagesLayout,
                                                                                                            // profileLayout, and the seven TextViews from
                                                                                                            // authenticText to vedicText.
                                                                                                            return new ProfileMenuBinding(constraintLayout, materialButton, materialButton2, button, button2, imageView, imageView2, linearLayout, profileLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check, at any depth, falls through the closing braces to this single throw.
        throw new NullPointerException("Missing required view with ID: ".concat(constraintLayout.getResources().getResourceName(i)));
    }
}
