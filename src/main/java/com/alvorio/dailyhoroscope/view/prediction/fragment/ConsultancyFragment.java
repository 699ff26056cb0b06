package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.horoscope.marathi.R;
import com.alvorio.module.findastro.FindAstroFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Consultancy page of the home pager. Tab 0 starts a consultation; tab 1 shows the
 * find-astrologer module in the launcher's frameLayoutfindastro, where the launcher's back
 * handling looks for it.
 */
public class ConsultancyFragment extends Fragment {
    public static int selectedTab = 0;
    public static String deepLinkAction = "";
    public static String deepLinkData = "";
    public static ConsultancyFragment instance;
    public TabLayout tabLayout;

    public static void setSelectedTab(int tab) {
        selectedTab = tab;
        if (instance != null && instance.tabLayout != null && instance.tabLayout.getTabAt(tab) != null) {
            instance.tabLayout.getTabAt(tab).select();
        }
    }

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
        tabLayout.addTab(tabLayout.newTab().setText(R.string.start_consultation));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.consultancy));
        root.addView(tabLayout);
        FrameLayout content = new FrameLayout(inflater.getContext());
        Button startButton = new Button(inflater.getContext());
        startButton.setText(R.string.start_consultation);
        startButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), StartConsultation.class);
            intent.putExtra("deepLinkAction", deepLinkAction);
            intent.putExtra("deepLinkData", deepLinkData);
            startActivity(intent);
        });
        content.addView(startButton);
        root.addView(content);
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
        if (tabLayout.getTabAt(selectedTab) != null && tabLayout.getSelectedTabPosition() != selectedTab) {
            tabLayout.getTabAt(selectedTab).select();
        } else {
            showTab();
        }
    }

    /**
     * Puts the find-astrologer module into the launcher's frame for tab 1 and takes it out for
     * tab 0.
     */
    public final void showTab() {
        if (getActivity() == null || getActivity().findViewById(R.id.frameLayoutfindastro) == null) {
            return;
        }
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.frameLayoutfindastro);
        if (selectedTab == 1) {
            if (!(current instanceof FindAstroFragment)) {
                FindAstroFragment findAstroFragment = FindAstroFragment.getInstance(deepLinkAction, deepLinkData);
                Bundle arguments = new Bundle();
                arguments.putString("parentAppPref", "sharedPreferenceHoroscope");
                arguments.putString("utm_client", requireContext().getPackageName());
                arguments.putString("utm_source", "app");
                arguments.putString("app_version", CurrentSelectedStaticVariables.appVersion);
                arguments.putParcelable("user", StaticMethods.getDefaultProfile(requireContext()));
                if (!findAstroFragment.isAdded()) {
                    findAstroFragment.setArguments(arguments);
                }
                fragmentManager.beginTransaction().replace(R.id.frameLayoutfindastro, findAstroFragment).commit();
            }
        } else if (current != null) {
            fragmentManager.beginTransaction().remove(current).commit();
        }
    }
}
