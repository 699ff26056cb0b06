/*
 * Supplies the home pages to a ViewPager. Each page's fragment and title are chosen by comparing
 * the position against the Constants page positions, and any position matching none of them
 * becomes the blog page. Every fragment the pager instantiates is recorded, so the activity can
 * reach a live page by its position.
 */
package com.alvorio.dailyhoroscope.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.HoroscopeWebFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.IndepthHoroscopeFragment;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CoupleHoroscopeFragment;
import com.alvorio.dailyhoroscope.view.prediction.fragment.DailyPredictionFragment;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Home pager. Each page stands at the position Constants holds for it (loadTabOrder sets them).
 */
public class LauncherPagerAdapter extends FragmentPagerAdapter {
    /**
     * Positions 0 through 7 are requested. Each needs a distinct Constants value, and any position
     * left unmatched is shown as the blog page.
     */
    public static final int PAGE_COUNT = 8;
    public final LauncherActivity activity;
    /**
     * Entries are added in instantiateItem and are never removed here.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public LauncherPagerAdapter(FragmentManager fm, LauncherActivity activity) {
        // Only the selected page reaches RESUMED. Neighbouring pages kept alive stop at STARTED,
        // so a page's onResume logic runs when that page is selected.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for this position yet,
        // so each branch builds its page once per host and not on every swipe.
        if (position == Constants.yourTodayPos) {
            return new DailyPredictionFragment();
        } else if (position == Constants.inDepthPos) {
            // remote config MAR_rewarded_ads_info "1" (or empty) picks the free page, as YourTodayPresenter does
            String rewardedAdsInfo = FirebaseRemoteConfig.getInstance().getString("MAR_rewarded_ads_info");
            // For an unknown key getString returns an empty string, so a remote value that was
            // never set also picks the free page.
            if (rewardedAdsInfo.isEmpty() || rewardedAdsInfo.equals("1")) {
                // Both in-depth fragments are built the same way from their companion's pending
                // key, so the remote value changes only which class is used.
                return InDepthFreeReportFragment.getInstance(InDepthFreeReportFragment.Companion.getPendingKey());
            }
            return IndepthHoroscopeFragment.getInstance(IndepthHoroscopeFragment.Companion.getPendingKey());
        } else if (position == Constants.careerPos) {
            return CareerFragment.getInstance();
        } else if (position == Constants.wealthPos) {
            return HoroscopeWebFragment.getInstance();
        } else if (position == Constants.coupleReportPos) {
            return new CoupleHoroscopeFragment();
        } else if (position == Constants.reportsPos) {
            return new ReportFragment();
        } else if (position == Constants.consultancyPos) {
            return new ConsultancyFragment();
        }
        // Fallback for every unmatched position, including the blog page's own position.
        return new BlogHandler();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == Constants.yourTodayPos) {
            return activity.getString(R.string.today_prediction);
        } else if (position == Constants.inDepthPos) {
            return activity.getString(R.string.txt_indepth);
        } else if (position == Constants.careerPos) {
            return activity.getString(R.string.txt_career);
        } else if (position == Constants.wealthPos) {
            return activity.getString(R.string.wealth);
        } else if (position == Constants.coupleReportPos) {
            return activity.getString(R.string.txt_couples_horoscope);
        } else if (position == Constants.reportsPos) {
            return activity.getString(R.string.txt_reports);
        } else if (position == Constants.consultancyPos) {
            return activity.getString(R.string.consultancy);
        }
        // This is the only title not taken from string resources, so it does not follow the app
        // language.
        return "Blog";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns the existing fragment when the FragmentManager already holds one for this
        // position, so after recreation the map points at the live instance.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragmentAt(int position) {
        // Returns null until the pager has instantiated that position.
        return fragments.get(position);
    }

    /**
     * Puts the full-astrology bundle (Constants.cmltProduct) into the cart.
     */
    public void startAddToCart() {
        new AddtoCartListener().AddtoCartListener(activity, activity, activity.viewPager, Constants.cmltProduct, "", false);
    }
}
