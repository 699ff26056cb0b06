/*
 * Runs on each global layout pass of a bank list fragment, reports a maximum height to its
 * LayoutViewModel, then observes the view model's height LiveData. A stored height in ImageLoader
 * (landscapeHeight when isCompact is true, portraitHeight otherwise) is used when positive;
 * otherwise the list container's measured height is sent.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LiveData;

import com.payu.ui.model.utils.ImageLoader;
import com.payu.ui.view.activities.FragmentObserver;
import com.payu.ui.viewmodel.LayoutViewModel;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BankListFragment fragment;

    public LayoutHeightListener(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        BankListFragment bankListFragment = this.fragment;
        // Nothing happens while the fragment has no context, so layout passes after detaching are
        // ignored.
        if (bankListFragment.getContext() != null) {
            // Stores this listener on the fragment on every pass that has a context.
            bankListFragment.layoutListener = this;
            if (bankListFragment.isCompact) {
                // A positive stored height is preferred: for example, a landscapeHeight of 600
                // sends 600 even if the container now measures 400. Zero or less falls back to the
                // measured height, or to null when the container view is missing.
                if (ImageLoader.landscapeHeight > 0) {
                    LayoutViewModel layoutViewModel = bankListFragment.layoutViewModel;
                    if (layoutViewModel != null) {
                        layoutViewModel.setMaxHeight(Integer.valueOf(ImageLoader.landscapeHeight));
                    }
                } else {
                    LayoutViewModel layoutViewModel2 = bankListFragment.layoutViewModel;
                    if (layoutViewModel2 != null) {
                        View view = bankListFragment.listContainer;
                        layoutViewModel2.setMaxHeight(view != null ? Integer.valueOf(view.getMeasuredHeight()) : null);
                    }
                }
            } else if (ImageLoader.portraitHeight > 0) {
                LayoutViewModel layoutViewModel3 = bankListFragment.layoutViewModel;
                if (layoutViewModel3 != null) {
                    layoutViewModel3.setMaxHeight(Integer.valueOf(ImageLoader.portraitHeight));
                }
            } else {
                LayoutViewModel layoutViewModel4 = bankListFragment.layoutViewModel;
                if (layoutViewModel4 != null) {
                    View view2 = bankListFragment.listContainer;
                    layoutViewModel4.setMaxHeight(view2 != null ? Integer.valueOf(view2.getMeasuredHeight()) : null);
                }
            }
            LayoutViewModel layoutViewModel5 = bankListFragment.layoutViewModel;
            if (layoutViewModel5 != null) {
                LiveData liveData = layoutViewModel5.heightLiveData;
                if (liveData != null) {
                    // Observed with the fragment as lifecycle owner, so updates arrive only while
                    // it is at least started and the observer is removed when it is destroyed.
                    liveData.observe(bankListFragment, new FragmentObserver(bankListFragment, 3));
                }
            }
        }
    }
}
