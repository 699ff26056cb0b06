/*
 * Entry screen of the find-astro module. When its view is created, it copies host-supplied
 * arguments into the "FindAstroModule" preferences file and stores the user profile there as JSON.
 * It then adds a RegistrationFragment to the module's frame container, passing its own arguments
 * along with any deep link. A static instance field points at the most recently attached fragment,
 * and handleBackPress either pops the back stack or removes this fragment.
 */
package com.alvorio.module.findastro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvorio.module.findastro.utilities.PreferenceHelper;
import com.alvorio.module.findastro.utilities.UserProfile;
import com.google.gson.Gson;

public class FindAstroFragment extends Fragment {
    /**
     * Forwarded to registration only when it is not null, "", "null" or "NULL".
     */
    public static String deepLinkUrl = "";
    /**
     * getInstance creates an instance only when this field is null, and onAttach overwrites it, so
     * it tracks the latest attached fragment.
     */
    public static FindAstroFragment instance;

    public static FindAstroFragment getInstance(String deepLinkAction, String deepLinkData) {
        if (instance == null) {
            instance = new FindAstroFragment();
        }
        return instance;
    }

    /**
     * Back inside the module returns to the previous module screen, or closes the module.
     */
    public final void handleBackPress() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        // With entries on the stack, one level is popped. With none, this fragment is removed,
        // which closes the module's view.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.beginTransaction().remove(this).commit();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        instance = this;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.findastro_fragment, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireArguments throws IllegalStateException when no Bundle was supplied, so the host
        // must always set arguments before this runs.
        PreferenceHelper.saveString(requireContext(), "FindAstroModule", "parentAppPref", requireArguments().getString("parentAppPref"));
        PreferenceHelper.saveString(requireContext(), "FindAstroModule", "utm_client", requireArguments().getString("utm_client"));
        PreferenceHelper.saveString(requireContext(), "FindAstroModule", "utm_source", requireArguments().getString("utm_source"));
        PreferenceHelper.saveString(requireContext(), "FindAstroModule", "app_version", requireArguments().getString("app_version"));
        Context requireContext = requireContext();
        UserProfile userProfile = (UserProfile) requireArguments().getParcelable("user");
        // The profile is stored as JSON under "user" in the same preferences file, and apply
        // writes asynchronously.
        SharedPreferences.Editor edit = requireContext.getSharedPreferences("FindAstroModule", Context.MODE_PRIVATE).edit();
        edit.putString("user", new Gson().toJson(userProfile));
        edit.apply();
        // Any exception while building or committing the transaction is caught and dropped, which
        // leaves this fragment's layout with no child screen.
        try {
            RegistrationFragment registrationFragment = new RegistrationFragment();
            Bundle requireArguments = requireArguments();
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            String str = deepLinkUrl;
            // For example, "null" and "NULL" are skipped, while a real URL string is added under
            // "deepLinkUrl".
            if (str != null && !"NULL".equals(str) && !"".equals(str) && !"null".equals(str)) {
                requireArguments.putString("deepLinkUrl", str);
            }
            // This is the same Bundle object as this fragment's arguments, so the deep link key
            // also appears in this fragment's own arguments.
            registrationFragment.setArguments(requireArguments);
            transaction.add(FindAstroIds.frameLayoutfindastro, registrationFragment, null);
            // commitAllowingStateLoss still commits after the activity has saved its state, and in
            // that case the addition may be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception unused) {
        }
    }
}
