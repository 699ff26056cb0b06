/*
 * onCreate wires the toolbar, the empty text, pull-to-refresh and a list adapter whose row
 * callback goes to onPurchaseAction, then calls loadOrders. Each load turns on the refresh spinner
 * and observes fetchPurchaseHistory, skipping LOADING states. On a final state it stops the
 * spinner and hands the orders to the adapter, and an error is shown as an empty list. Report
 * actions open a chooser to view or share the report path.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvorio.dailyhoroscope.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.phaseII.views.adapter.YourOrdersAdapter2
import com.alvorio.horoscope.marathi.R

/**
 * The user's orders (YourOrdersViewModel.fetchPurchaseHistory): view or share a report; with no
 * orders, the empty text leads back to the shop.
 */
class YourOrdersActivity : HiltAppCompatActivity() {
    private val viewModel: YourOrdersViewModel by viewModels()
    private lateinit var adapter: YourOrdersAdapter2
    private lateinit var emptyView: TextView
    private lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        emptyView = findViewById<TextView>(R.id.empty_view)!!
        // The empty text is clickable and goes through OrderBankClickListener with action 0.
        emptyView.setOnClickListener(OrderBankClickListener(this, 0))
        swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)!!
        swipeRefresh.setOnRefreshListener { loadOrders() }
        // The row callback's third argument is ignored.
        adapter = YourOrdersAdapter2 { purchase, action, _ -> onPurchaseAction(purchase, action) }
        val list = findViewById<RecyclerView>(R.id.recycler_purchase)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        loadOrders()
    }

    private fun loadOrders() {
        swipeRefresh.isRefreshing = true
        viewModel.fetchPurchaseHistory().observe(this) { resource ->
            if (resource.status == Status.LOADING) return@observe
            swipeRefresh.isRefreshing = false
            // ERROR, or SUCCESS with null data, both give an empty list, so the adapter is cleared
            // and the empty text shows.
            val orders = if (resource.status == Status.SUCCESS) resource.data ?: emptyList() else emptyList()
            adapter.updateOrders(viewModel, orders)
            emptyView.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** "VIEW" opens the order's report, "SHARE" sends its link. */
    private fun onPurchaseAction(purchase: PurchaseModel, action: String) {
        // An order without a reportPath ignores the click.
        val report = purchase.reportPath ?: return
        // Any action other than "SHARE" is treated as a view request.
        val intent = if (action == "SHARE") {
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, report)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(report))
        }
        // If no app can handle the intent, nothing happens; otherwise a chooser titled with the
        // product name opens.
        if (intent.resolveActivity(packageManager) != null) startActivity(Intent.createChooser(intent, purchase.productName))
    }

    /** No orders yet: back to the shop. */
    fun onOrdersButtonClick() {
        val intent = Intent(this, LauncherActivity::class.java)
        intent.putExtra("category_id", "0")
        intent.putExtra("FROM", "")
        startActivity(intent)
        // finish removes this screen, so back from the launcher does not return here.
        finish()
    }
}
