/*
 * Fragment for the Sub Lords page. newInstance attaches the title through
 * ScrollFragment.withTitle, and onCreateView inflates a CustomWebViewSubLord as the whole view,
 * links it to this fragment and passes it to showPage.
 */
package app.shared.ui.fragment.sublord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.dailyhoroscope.calculations.fragments.CustomWebViewSubLord;
import com.alvorio.horoscope.marathi.R;

import app.main.core.calculations.fragment.ScrollFragment;

/** The "Sub Lords" calculation page: a ScrollFragment shown in a CustomWebViewSubLord. */
public class SubLordFragment extends ScrollFragment {

    public static SubLordFragment newInstance(String title) {
        // The title goes through withTitle rather than a constructor argument, so it travels with
        // the fragment's setup.
        return withTitle(new SubLordFragment(), title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CustomWebViewSubLord webView = (CustomWebViewSubLord) inflater.inflate(R.layout.calculation_sublord_page, container, false);
        // The web view gets its link back to this fragment before showPage receives it, and it is
        // returned as the fragment's root view.
        webView.setFragment(this);
        showPage(webView);
        return webView;
    }
}
