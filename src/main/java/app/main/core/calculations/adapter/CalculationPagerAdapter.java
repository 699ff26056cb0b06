/*
 * A FragmentPagerAdapter whose pages are its title list. The count, the titles and the fragments
 * all come from that one list, and the fragment type depends only on position.
 */
package app.main.core.calculations.adapter;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.main.core.calculations.fragment.ScrollFragment;
import app.shared.ui.fragment.sublord.SubLordFragment;

/**
 * One calculation page per title of R.array.calculationGridTitles. It has no pages until
 * loadPages runs.
 */
public class CalculationPagerAdapter extends FragmentPagerAdapter {
    /** Position of "Sub Lords" in calculationGridTitles; its page has its own web view. */
    private static final int SUB_LORDS = 1;
    private final Activity activity;
    private final List<String> titles = new ArrayList<>();

    public CalculationPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
    }

    public void loadPages() {
        // Cleared first so that calling loadPages again does not duplicate the titles.
        titles.clear();
        titles.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.calculationGridTitles)));
        // Tells the pager that the count has changed, from zero or from the previous list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        String title = titles.get(position);
        // Only position 1 gets a SubLordFragment; every other position, such as 0, gets a
        // ScrollFragment, and both are built with the title as their argument.
        return position == SUB_LORDS ? SubLordFragment.newInstance(title) : ScrollFragment.newInstance(title);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
