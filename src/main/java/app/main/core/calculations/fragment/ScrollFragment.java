/*
 * A fragment whose whole view is a CustomShadBalaWebView filled with HTML built in showPage. The
 * web view is handed this fragment, whose setOverScrolled passes a flag on to a host activity that
 * implements ViewPagerStatusInterface.
 */
package app.main.core.calculations.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.calculations.helper.CustomShadBalaWebView;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.ViewPagerStatusInterface;
import com.alvorio.horoscope.marathi.R;

import org.json.JSONObject;

/**
 * One calculation page: a web view with the page title, the default profile's birth details and
 * the birth-details section of the horoscope the Vedic horoscope screen stored on that profile
 * (FULL-HORO), when one is stored. Dragging the web view stops the host's paging; over-scrolling
 * it allows paging again.
 */
public class ScrollFragment extends Fragment {

    public static ScrollFragment newInstance(String title) {
        return withTitle(new ScrollFragment(), title);
    }

    /**
     * Generic so that any Fragment type can get the title under the key title, which showPage
     * reads back with an empty default.
     */
    protected static <T extends Fragment> T withTitle(T fragment, String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a CustomShadBalaWebView, or this cast fails.
        CustomShadBalaWebView webView = (CustomShadBalaWebView) inflater.inflate(R.layout.calculation_page, container, false);
        webView.setFragment(this);
        showPage(webView);
        return webView;
    }

    protected void showPage(WebView webView) {
        // The title is HTML-escaped so that characters such as < or & show as plain text.
        StringBuilder html = new StringBuilder("<html><body><h3>")
                .append(TextUtils.htmlEncode(requireArguments().getString("title", ""))).append("</h3>");
        // When there is no default profile, only the title heading is shown.
        UserVarients user = StaticMethods.getDefaultUser(requireContext());
        if (user != null) {
            html.append("<p>").append(TextUtils.htmlEncode(user.getUserName() + ", " + user.getUserDob() + " "
                    + user.getUserTob() + ", " + user.getUserPob())).append("</p>");
            // A missing or malformed stored horoscope is ignored, and the page then shows just the
            // title and the birth line.
            try {
                // Section 0 of the stored horoscope is its birth details (HoroscopeSubView's order).
                html.append(new JSONObject(user.getUserHoroscope()).getJSONArray("section")
                        .getJSONObject(0).getString("content"));
            } catch (Exception noneStored) {
            }
        }
        // Loaded from a string with no base URL, so relative links in the stored content have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null);
    }

    public void setOverScrolled(boolean overScrolled) {
        // A host that does not implement ViewPagerStatusInterface, or a detached fragment with no
        // activity, makes this call do nothing.
        if (getActivity() instanceof ViewPagerStatusInterface) {
            ((ViewPagerStatusInterface) getActivity()).setViewPagerStatus(overScrolled);
        }
    }
}
