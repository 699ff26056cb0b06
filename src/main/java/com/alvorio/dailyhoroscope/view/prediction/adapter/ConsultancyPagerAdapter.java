/*
 * Supplies a one-page FragmentPagerAdapter whose only page is a new ConsultancyFragment2, titled
 * from the consultancy string resource. The owner has to assign the public context field before
 * the pager asks for a page title, because getPageTitle reads resources through it.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvorio.dailyhoroscope.view.prediction.fragment.ConsultancyFragment2;
import com.alvorio.horoscope.marathi.R;

public final class ConsultancyPagerAdapter extends FragmentPagerAdapter {
    /**
     * The constructor does not set this field, so it must be non-null before getPageTitle(0) is
     * called.
     */
    public Context context;

    // Returns the fragment shown on the given page
    @Override
    public Fragment getItem(int pos) {
        if (0 == pos)
            return new ConsultancyFragment2();

        return null;
    }
    // Number of pages
    @Override
    public int getCount() {
        return 1;
    }

    public ConsultancyPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    // Title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.consultancy);
            default:
                return null;
        }
    }
}
