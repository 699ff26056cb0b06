/*
 * Shows the coupons from CouponViewModel in a CouponAdapter and returns the picked coupon's cpcode
 * to the caller as a RESULT_OK result. CouponListUpdateTask hides the progress bar when it runs.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.databinding.CouponBinding
import com.alvorio.dailyhoroscope.phaseII.model.Coupon
import com.alvorio.dailyhoroscope.phaseII.model.CouponResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CouponViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CouponAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.fragment.PredictionActionClickListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coupons offered to the user (CouponViewModel); picking one returns its code as "coupon".
 */
class CouponListActivity : LauncherHiltActivityBase(), CouponAdapter.CouponSelectListener {
    lateinit var binding: CouponBinding
    private val viewModel: CouponViewModel by viewModels()
    private lateinit var adapter: CouponAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter receives whether StaticMethods counts the user as foreign.
        adapter = CouponAdapter(this, StaticMethods.isForeignUser(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // CouponResourceObserver receives this activity, and observe ties its updates to the
        // activity's lifecycle.
        viewModel.loadCoupons().observe(this, CouponResourceObserver(this))
    }

    fun showCoupons(response: CouponResponse) {
        // Clearing before adding replaces the whole list, so a repeated delivery does not
        // duplicate coupons.
        adapter.coupons.clear()
        adapter.coupons.addAll(response.coupons)
        adapter.notifyDataSetChanged()
    }

    /**
     * binding.root is passed as the clicked view, with selector 0.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Closing the list is recorded in AppConstants.couponListClosed.
        PredictionActionClickListener(this, 0).onClick(binding.root)
    }

    override fun onCouponSelected(coupon: Coupon) {
        // The caller reads the code from the "coupon" extra when it handles the result; finish
        // closes the screen right after.
        setResult(Activity.RESULT_OK, Intent().putExtra("coupon", coupon.cpcode))
        finish()
    }
}

/** Runs when the coupons have arrived: the loading indicator goes. */
class CouponListUpdateTask(private val activity: CouponListActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Returns Unit directly, so the task completes without suspending.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.binding.progressBar.visibility = View.GONE
        return Unit
    }
}
