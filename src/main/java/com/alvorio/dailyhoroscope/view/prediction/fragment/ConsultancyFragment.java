/*
 * Builds its screen in code: a two-tab TabLayout above a scrolling column of service rows loaded
 * from the consultation API. Static fields hold the selected tab, the deep-link action and data,
 * and the live instance, so configure and setSelectedTab can be called from elsewhere, before or
 * after the view exists; onResume applies the stored tab. Selecting a tab stores its index and
 * calls showTab, which swaps FindAstroFragment in or out of the activity's frame. A service's
 * button records the choice through selectService, then starts StartConsultation with the
 * astrologer and the service as extras.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.FindAstroFragment;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Consultancy page of the home pager. Tab 0 lists the astrologers' services (from the consultation
 * API, in the app's language), each starting a consultation for it; tab 1 shows the
 * find-astrologer module in the launcher's frameLayoutfindastro, where the launcher's back
 * handling looks for it.
 */
public class ConsultancyFragment extends Fragment {
    /**
     * Index of the tab to show; it is static so that a value set before the view exists is applied
     * in onResume.
     */
    public static int selectedTab = 0;
    /**
     * Deep-link values passed to FindAstroFragment.getInstance the next time showTab creates one;
     * a module already in the frame doesn't receive them.
     */
    public static String deepLinkAction = "";
    public static String deepLinkData = "";
    /**
     * The fragment whose view was created last, set in onCreateView; null until then.
     */
    public static ConsultancyFragment instance;
    public TabLayout tabLayout;

    public static void setSelectedTab(int tab) {
        selectedTab = tab;
        // getTabAt returns null for an index out of range, so a value like 5 is only stored.
        // Selecting an existing tab fires onTabSelected, which calls showTab.
        if (instance != null && instance.tabLayout != null && instance.tabLayout.getTabAt(tab) != null) {
            instance.tabLayout.getTabAt(tab).select();
        }
    }

    /**
     * Synchronized on the class; returns instance, which is null if no view has been created yet.
     */
    public static synchronized ConsultancyFragment configure(String action, String data, int tab) {
        deepLinkAction = action;
        deepLinkData = data;
        setSelectedTab(tab);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(inflater.getContext());
        // The order of the tabs matters: position 0 is the services list and position 1 is the
        // find-astrologer module, matching the indexes showTab tests.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.start_consultation));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.consultancy));
        root.addView(tabLayout);
        FrameLayout content = new FrameLayout(inflater.getContext());
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout services = new LinearLayout(inflater.getContext());
        services.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(services);
        content.addView(scroll);
        root.addView(content);
        // Services are fetched each time a view is created and go into the new column.
        loadServices(services);
        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab doesn't trigger showTab during creation.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                showTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selecting the stored tab goes through the listener, which calls showTab. If that tab is
        // already selected or out of range, showTab is called directly, so the frame matches
        // selectedTab after every resume.
        if (tabLayout.getTabAt(selectedTab) != null && tabLayout.getSelectedTabPosition() != selectedTab) {
            tabLayout.getTabAt(selectedTab).select();
        } else {
            showTab();
        }
    }

    /** Asks the consultation API for the astrologers consulting in the app's language and lists their services. */
    public final void loadServices(LinearLayout services) {
        HashMap<String, String> params = new HashMap<>();
        params.put("language", StaticMethods.getLanguage(requireContext()));
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) throws Exception {
                // optJSONArray gives null when data is missing or isn't an array, and the loop
                // condition then adds nothing.
                JSONArray astrologers = new JSONObject(response).optJSONArray("data");
                // isAdded is checked for each astrologer, so rows stop being added once the
                // fragment is detached.
                for (int i = 0; astrologers != null && i < astrologers.length() && isAdded(); i++) {
                    JSONObject astrologer = astrologers.getJSONObject(i);
                    // getJSONArray throws when an astrologer has no services array, which ends the
                    // whole loop with only the rows added so far.
                    JSONArray offered = astrologer.getJSONArray("services");
                    for (int j = 0; j < offered.length(); j++) {
                        addService(services, astrologer, offered.getJSONObject(j));
                    }
                }
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
            }
        }).getData(requireContext(), "https://api.consultations.example/api/v1/astrologers", params);
    }

    /** A service's row: astrologer, language, service and price, and its Start consultation button. */
    private void addService(LinearLayout services, JSONObject astrologer, JSONObject service) {
        TextView text = new TextView(services.getContext());
        // The price goes through StaticMethods.getPaymentAmount, is parsed as a double and is
        // formatted with #.##: at most two decimals and no trailing zeros, so 499.50 shows as
        // 499.5 and 99.999 as 100. A value that doesn't parse throws NumberFormatException out of
        // the response handler.
        text.setText(astrologer.optString("name") + " (" + astrologer.optString("language") + ")\n"
                + service.optString("service_name") + ": " + StaticMethods.getCurrencySymbol(services.getContext())
                + new DecimalFormat("#.##", AppConstants.decimalFormatSymbols).format(
                Double.parseDouble(StaticMethods.getPaymentAmount(services.getContext(), service.optString("price")))));
        Button start = new Button(services.getContext());
        start.setText(R.string.start_consultation);
        // The selection is stored before the activity starts, so it's in place when that screen
        // opens; the extras carry the astrologer's details alongside it.
        start.setOnClickListener(v -> {
            selectService(requireContext(), astrologer.optString("name"), service.optString("service_id"),
                    service.optString("sku"), service.optString("service_name"), service.optString("price"));
            startActivity(new Intent(requireContext(), StartConsultation.class)
                    .putExtra("name", astrologer.optString("name"))
                    .putExtra("reptLang", astrologer.optString("language"))
                    .putExtra("imgUrl", astrologer.optString("image"))
                    .putExtra("astrologer_Id", astrologer.optString("id"))
                    .putExtra("consultation_type", service.optString("consultation_type"))
                    .putExtra("serviceName", service.optString("service_name"))
                    .putExtra("servicePrice", service.optString("price")));
        });
        services.addView(text);
        services.addView(start);
    }

    /**
     * The service chosen for a consultation, where StartConsultation and the cart read it: its id,
     * sku, name and price, and the astrologer who holds it.
     */
    public static void selectService(Context context, String astrologer, String id, String sku, String name, String price) {
        CurrentSelectedStaticVariables.serviceId = id;
        CurrentSelectedStaticVariables.serviceSku = sku;
        CurrentSelectedStaticVariables.serviceName = name;
        CurrentSelectedStaticVariables.servicePrice = price;
        StartConsultation.astrologerName = astrologer;
        // The method is static, so a choice can be recorded without an instance of this fragment;
        // the event goes through MoEngageEventTracker with the screen name scr_consultancy.
        MoEngageEventTracker.setConsultAstrologer(context, "scr_consultancy", astrologer, name, price);
    }

    /**
     * Puts the find-astrologer module into the launcher's frame for tab 1 and takes it out for
     * tab 0.
     */
    public final void showTab() {
        // Nothing is done when the fragment isn't attached or its activity has no
        // frameLayoutfindastro, since that frame belongs to the activity, not to this fragment's
        // view.
        if (getActivity() == null || getActivity().findViewById(R.id.frameLayoutfindastro) == null) {
            return;
        }
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.frameLayoutfindastro);
        if (selectedTab == 1) {
            // An existing FindAstroFragment is kept, so reselecting tab 1 or resuming doesn't
            // rebuild the module.
            if (!(current instanceof FindAstroFragment)) {
                FindAstroFragment findAstroFragment = FindAstroFragment.getInstance(deepLinkAction, deepLinkData);
                Bundle arguments = new Bundle();
                // The arguments give the module the host's preference name, tracking values built
                // from the package name, the app version and the default profile as a Parcelable.
                arguments.putString("parentAppPref", "sharedPreferenceHoroscope");
                arguments.putString("utm_client", requireContext().getPackageName());
                arguments.putString("utm_source", "app");
                arguments.putString("app_version", CurrentSelectedStaticVariables.appVersion);
                arguments.putParcelable("user", StaticMethods.getDefaultProfile(requireContext()));
                // setArguments is skipped for an instance that is already added, since a Fragment
                // rejects new arguments once it is added and its state saved.
                if (!findAstroFragment.isAdded()) {
                    findAstroFragment.setArguments(arguments);
                }
                // commit is asynchronous, so the frame changes only after the current main-thread
                // work finishes.
                fragmentManager.beginTransaction().replace(R.id.frameLayoutfindastro, findAstroFragment).commit();
            }
        } else if (current != null) {
            // Tab 0 removes whatever fragment occupies the frame, not only a FindAstroFragment.
            fragmentManager.beginTransaction().remove(current).commit();
        }
    }
}
