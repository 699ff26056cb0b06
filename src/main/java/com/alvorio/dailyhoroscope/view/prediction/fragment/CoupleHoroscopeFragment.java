package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.prediction.adapter.UserProfileAdapter;
import com.alvorio.horoscope.marathi.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Couples horoscope page of the home pager. Two saved profiles are picked (UserProfileAdapter,
 * mode 0 for the first, 1 for the second); the pair is stored as COUPLESDATA in AppSettings,
 * which the purchase of the couples report ("CU") sends, and the report goes into the cart.
 */
public class CoupleHoroscopeFragment extends Fragment {
    public static String pageType = "";
    public static String pageData = "";
    public static CoupleHoroscopeFragment instance;
    public AppDatabase userDao;
    public List<UserVarients> userList;
    public UserVarients firstUser, secondUser;
    public String firstProfileIndex = "", secondProfileIndex = "";
    public TextView firstProfileText, secondProfileText;

    public static synchronized CoupleHoroscopeFragment configure(String type, String data) {
        pageType = type;
        pageData = data;
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        instance = this;
        userDao = AppDatabase.getInstance(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        firstProfileText = new TextView(inflater.getContext());
        secondProfileText = new TextView(inflater.getContext());
        Button buyButton = new Button(inflater.getContext());
        buyButton.setText(R.string.txt_couples_horoscope);
        root.addView(firstProfileText);
        root.addView(secondProfileText);
        root.addView(buyButton);
        firstProfileText.setOnClickListener(v -> showProfiles(0));
        secondProfileText.setOnClickListener(v -> showProfiles(1));
        buyButton.setOnClickListener(v -> addToCart(v));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        userList = userDao.getAllProfiles();
        if (firstUser == null) {
            firstUser = com.alvorio.dailyhoroscope.presenter.StaticMethods.getDefaultUser(requireContext());
        }
        loadFirstProfile();
        loadSecondProfile();
    }

    public final void showProfiles(int mode) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(requireContext());
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        UserProfileAdapter adapter = new UserProfileAdapter();
        adapter.users = userList;
        adapter.mode = mode;
        adapter.fragment = this;
        adapter.bottomSheet = bottomSheet;
        recyclerView.setAdapter(adapter);
        bottomSheet.setContentView(recyclerView);
        bottomSheet.show();
    }

    public final void loadFirstProfile() {
        if (firstProfileText != null) {
            firstProfileText.setText(firstUser != null ? firstUser.getUserName() : "");
        }
    }

    public final void loadSecondProfile() {
        if (secondProfileText != null) {
            secondProfileText.setText(secondUser != null ? secondUser.getUserName() : "");
        }
    }

    public final void addToCart(View view) {
        if (firstUser == null || secondUser == null) {
            Toast.makeText(requireContext(), R.string.txt_couples_horoscope, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONArray couple = new JSONArray();
            couple.put(new JSONObject(firstUser.getUserPlaceJson()));
            couple.put(new JSONObject(secondUser.getUserPlaceJson()));
            requireContext().getSharedPreferences("AppSettings", Context.MODE_PRIVATE).edit()
                    .putString("COUPLESDATA", couple.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        new AddtoCartListener().AddtoCartListener(requireActivity(), requireActivity(), view, "CU", "", false);
    }
}
