package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.components.CartDialog
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.ActivityCartBinding
import com.alvorio.dailyhoroscope.databinding.AppBarToolbarBinding
import com.alvorio.dailyhoroscope.databinding.CheckoutButtonBinding
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.CheckoutRepository
import com.alvorio.dailyhoroscope.phaseII.di.repository.payment.PaymentRepository
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CheckoutViewModel
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartTotalAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.PaymentOptionAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.CouponReplaceDialog
import com.alvorio.horoscope.marathi.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * The shop cart with checkout: lists the cart items with their totals, applies the stored or
 * deep-linked coupon, lets the user pick a payment option and hands the order to the gateway.
 */
class CartActivity : BaseInjectableActivity(), CartProductAdapter.CartActionListener,
    PaymentOptionAdapter.PaymentSelectionListener {

    companion object {
        /** Applies a worked-out coupon discount (ApplyCouponCoroutine) to the cart total. */
        @JvmStatic
        fun applyCouponAmount(activity: CartActivity, response: ActiveCouponResponse, amount: String, showToast: Boolean) {
            activity.couponDiscount = amount.toDoubleOrNull() ?: 0.0
            activity.couponCode = response.cpcode
            activity.refreshCart()
            if (showToast && activity.couponDiscount > 0) {
                // The coupon dialog shows until the user has dismissed it once.
                if (SharedPreferenceMethods.getBoolean(activity, "shouldShowDialog")) {
                    val dialog = CartDialog(activity, activity.getString(R.string.coupon_success))
                    dialog.setOnDismissListener(CartDismissListener(activity, dialog))
                    dialog.show()
                } else {
                    Snackbar.make(activity.binding.cartLayout, activity.getString(R.string.coupon_success), Snackbar.LENGTH_LONG).show()
                }
            }
        }

        /** Reads a coupon answer (JSON: error/status, ctype, cpcode, offer_value, sku) and applies it. */
        @JvmStatic
        fun handleCouponResponse(activity: CartActivity, response: String?) {
            if (response.isNullOrBlank()) return
            try {
                val coupon = JSONObject(response)
                if (coupon.has("error") || (coupon.has("status") && !coupon.getBoolean("status"))) {
                    Snackbar.make(activity.binding.cartLayout, activity.getString(R.string.coupon_invalid_error), Snackbar.LENGTH_LONG).show()
                    return
                }
                SharedPreferenceMethods.setToSharedPreference(activity, "couponDetails", response)
                val active = ActiveCouponResponse(coupon.optString("cpcode"), coupon.optString("offer_value"), coupon.optString("sku"))
                ApplyCouponCoroutine(activity, coupon.optString("ctype"), active, true).execute()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Views of the cart list and its states. */
    class CartViews(val cartContent: View, val progressLayout: View, val statusContainer: View, val statusView: TextView)

    /** Views of the totals, checkout button and retry text. */
    class PaymentViews(val summaryView: View, val checkoutView: Button, val retryView: TextView)

    /** Views of the reward-point redemption block. */
    class RedeemViews(val progressView: ProgressBar, val pointsView: TextView, val messageView: TextView, val redeemPointsText: TextView)

    /** The skus of the order, as the gateway choice reads them. */
    class ComboDetails(val skuNames: List<String>)

    @JvmField var paymentOptionAdapter: PaymentOptionAdapter? = null
    @JvmField var paymentRepository: PaymentRepository? = null
    @JvmField var checkoutRepository: CheckoutRepository? = null

    @JvmField var cartItems: MutableList<CartDataModel> = ArrayList()
    var cartSkus: MutableSet<String> = HashSet()
    /** Coupon types (ctype): a flat value per item; a third-party value already in the user's currency. */
    var thirdPartyCouponType = "Third Party"
    var flatCouponType = "Discount"
    var orderId = ""
    var walletAmount = 0.0
    var cashbackAmount = 0.0
    var totalAmount = 0.0
    var couponDiscount = 0.0
    var couponCode = ""
    @JvmField var dialogTarget: String = "coupon"
    @JvmField var inputDialog: AlertDialog? = null
    var skuInfo: HashMap<String, String> = HashMap()
    var skuList: String? = null
    var products: ArrayList<MutableList<Product>> = ArrayList()
    var selectedTypes: Collection<String> = emptyList()
    var productArray = JSONArray()
    var selectedPaymentType = ""
    var currency = ""
    var progressDialog: Dialog? = null
    var retryable = true
    var paymentGateway = ""

    @JvmField val productAdapter = CartProductAdapter()
    @JvmField var totalAdapter: CartTotalAdapter? = null

    lateinit var binding: ActivityCartBinding
    lateinit var cartBinding: CartViews
    lateinit var appBarBinding: AppBarToolbarBinding
    lateinit var paymentBinding: PaymentViews
    lateinit var redeemBinding: RedeemViews
    lateinit var consentBinding: CheckoutButtonBinding

    private val cartViewModel: ProductCartViewModel by viewModels()
    val checkoutViewModel: CheckoutViewModel by viewModels()

    fun getCartViewModel(): ProductCartViewModel = cartViewModel

    fun getComboDetails(): ComboDetails = ComboDetails(cartItems.map { it.productSku ?: "" })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartBinding.inflate(layoutInflater)
        val b = binding
        setContentView(b.root)
        cartBinding = CartViews(findViewById(R.id.cart_content), findViewById(R.id.progress_layout),
            findViewById(R.id.status_container), findViewById(R.id.status_view))
        appBarBinding = AppBarToolbarBinding(b.cartLayout, findViewById<AppBarLayout>(R.id.app_bar), findViewById<Toolbar>(R.id.toolbar))
        paymentBinding = PaymentViews(findViewById(R.id.summary_view), findViewById(R.id.checkout_view), findViewById(R.id.retry_view))
        redeemBinding = RedeemViews(findViewById(R.id.progress_view), findViewById(R.id.points_view),
            findViewById(R.id.message_view), findViewById(R.id.redeem_points_text))
        consentBinding = CheckoutButtonBinding(findViewById<ConstraintLayout>(R.id.consent_layout), paymentBinding.checkoutView as AppCompatButton,
            findViewById<AppCompatCheckBox>(R.id.consent_check), findViewById<AppCompatTextView>(R.id.consent_text))
        setSupportActionBar(appBarBinding.toolbar)
        appBarBinding.toolbar.setNavigationOnClickListener { finish() }

        productAdapter.items = ArrayList<CartDataModel>()
        productAdapter.viewModel = cartViewModel
        totalAdapter = CartTotalAdapter(cartViewModel)
        setList(R.id.product_list, productAdapter)
        setList(R.id.total_list, totalAdapter!!)
        setList(R.id.payment_list, paymentOptionAdapter!!)
        loadPaymentOptions()

        consentBinding.checkBox.isChecked = SharedPreferenceMethods.getBoolean(this, "is_whatsapp_permission_enabled")
        consentBinding.checkBox.setOnClickListener(AuthClickListener(this, 0))
        paymentBinding.checkoutView.setOnClickListener(MultiActionClickListener(this, 0))
        findViewById<View>(R.id.apply_coupon_button).setOnClickListener { showCouponInput() }
        redeemBinding.redeemPointsText.setOnClickListener { redeemPoints() }
        redeemBinding.redeemPointsText.text = String.format(getString(R.string.redeem_points), "0")

        // A deep-linked coupon replaces the stored one only when the user confirms.
        val deepLinkCoupon = intent.getStringExtra("deepLinkData") ?: ""
        if (deepLinkCoupon.isNotBlank()) {
            if (SharedPreferenceMethods.getFromSharedPreference(this, "couponDetails") != "") {
                CouponReplaceDialog(CouponClearListener(this, deepLinkCoupon))
                    .show(this, String.format(getString(R.string.replace_coupon), deepLinkCoupon))
            } else {
                b.couponInput.setText(deepLinkCoupon)
            }
        }
        loadCart()
    }

    private fun setList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    /** The payment options of remote config ca_payment_option, under the ids the gateway choice knows. */
    private fun loadPaymentOptions() {
        val ids = mapOf("payu" to "payU", "paytm" to "paytm", "razorpay" to "razorPay", "googlepay" to "googlePay",
            "upi" to "upi", "phonepe" to "PhonePe")
        try {
            val options = JSONObject(StaticMethods.getAppRemoteConfig().getString("ca_payment_option"))
                .getJSONArray("payment_options").getJSONObject(0)
            val payments = paymentOptionAdapter!!.payments
            for (key in options.keys()) {
                for (name in options.getString(key).split(",")) {
                    val id = ids[name.trim()] ?: continue
                    payments.add(PaymentOptionResponse(id, id, key, null))
                }
            }
            if (payments.isNotEmpty()) selectedPaymentType = (payments[0] as PaymentOptionResponse).id
            paymentOptionAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadCart() {
        binding.progressBar.visibility = View.VISIBLE
        cartViewModel.getCartItems().observe(this, Observer { resource: Resource<List<CartDataModel>> ->
            binding.progressBar.visibility = View.GONE
            if (resource.status == Status.SUCCESS) {
                cartItems = ArrayList(resource.data ?: emptyList())
                productAdapter.items = ArrayList<CartDataModel>(cartItems)
                totalAdapter!!.items.clear()
                totalAdapter!!.items.addAll(cartItems)
                productAdapter.notifyDataSetChanged()
                totalAdapter!!.notifyDataSetChanged()
                refreshCart()
                handleCouponResponse(this, SharedPreferenceMethods.getFromSharedPreference(this, "couponDetails"))
                CartCashbackTracker(this).track()
            } else if (resource.status == Status.ERROR) {
                Snackbar.make(binding.cartLayout, getString(R.string.network_error), Snackbar.LENGTH_LONG).show()
            }
        })
    }

    /** Recomputes skus and totals and shows the list, or the empty state. */
    fun refreshCart() {
        cartSkus = cartItems.mapNotNull { it.productSku }.toMutableSet()
        selectedTypes = cartItems.mapNotNull { it.productSku }
        val subtotal = cartItems.sumOf { it.amount?.toDoubleOrNull() ?: 0.0 }
        totalAmount = maxOf(subtotal - couponDiscount - walletAmount, 0.0)
        findViewById<TextView>(R.id.total_text).text = cartViewModel.currencySymbol + ProductCartViewModel.formatAmount(totalAmount.toString())
        if (cartItems.isEmpty()) {
            cartBinding.statusView.text = getString(R.string.empty_cart_warning)
            CartLoadedStateUpdater(this).update()
        } else {
            CartEmptyStateUpdater(this).update()
        }
    }

    private fun showCouponInput() {
        val dialogBinding = com.alvorio.dailyhoroscope.databinding.CartDialogBinding.inflate(layoutInflater)
        dialogBinding.inputText.setText(binding.couponInput.text)
        dialogTarget = "coupon"
        inputDialog = AlertDialog.Builder(this).setView(dialogBinding.root)
            .setPositiveButton(R.string.ok, null).create()
        inputDialog!!.setOnShowListener {
            inputDialog!!.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(CartDialogClickListener(this, dialogBinding))
        }
        inputDialog!!.show()
    }

    /** Takes the text typed in the input dialog; for the coupon target it becomes the coupon code. */
    fun submitDialogInput(target: String, value: String) {
        if (target == "coupon") {
            binding.couponInput.setText(value)
            refreshCart()
        }
    }

    /** Checkout button: the order is built and sent to the chosen payment option. */
    fun onCartButtonClick() {
        if (cartItems.isEmpty()) return
        if (selectedPaymentType == "") {
            Snackbar.make(binding.cartLayout, getString(R.string.payment_failed), Snackbar.LENGTH_LONG).show()
            return
        }
        orderId = UUID.randomUUID().toString()
        CartPaymentStateUpdater(this).update()
        val type = selectedPaymentType
        checkoutViewModel.getOrderJson(StaticMethods.getDate(), cartItems).observe(this, Observer { resource ->
            PaymentMethodHandler(this, type, StaticMethods.getCurrency(this)).invoke(resource)
        })
    }

    override fun onPaymentSelected(id: String, title: String) {
        selectedPaymentType = id
    }

    /** PayU checkout: the gateway is not part of this build, so the payment stays unpaid. */
    fun startPayU() {
        onActionResult(0, "", "payU")
    }

    /** Razorpay / UPI checkout: the gateway is not part of this build, so the payment stays unpaid. */
    fun startGatewayPayment(gateway: String) {
        onActionResult(0, "", gateway)
    }

    /** Paytm goes through PaytmActivity; the other gateways are not part of this build (unpaid). */
    fun proceedToPayment() {
        if (paymentGateway == "paytm") {
            SharedPreferenceMethods.setToSharedPreference(this, "payTm_taxid", orderId)
            val intent = Intent(this, PaytmActivity::class.java)
            intent.putExtra("customerId", StaticMethods.GetServerUserId(this))
            intent.putExtra("amount", ProductCartViewModel.formatAmount(totalAmount.toString()))
            startActivity(intent)
        } else {
            onActionResult(0, "", paymentGateway)
        }
    }

    /** Result of a payment: 505 with the transaction data is a success, anything else a failure. */
    fun onActionResult(requestCode: Int, data: String, error: String) {
        binding.progressBar.visibility = View.GONE
        progressDialog?.dismiss()
        if (requestCode == 505) {
            val dialog = CartDialog(this, data)
            dialog.setOnDismissListener(NoOpDismissListener())
            val done = Button(this)
            done.setText(R.string.ok)
            done.setOnClickListener(ClickActionListener(this, 0))
            dialog.setContentView(done)
            dialog.show()
        } else {
            CartEmptyStateUpdater(this).update()
            paymentBinding.retryView.visibility = View.VISIBLE
            paymentBinding.retryView.text = getString(R.string.payment_failed)
        }
    }

    override fun onCartItemChanged(cartDataModel: CartDataModel, i: Int) {
        refreshCart()
    }

    override fun onCartItemDeleted(cartDataModel: CartDataModel) {
        val position = cartItems.indexOf(cartDataModel)
        if (position < 0) return
        AlertDialog.Builder(this).setMessage(cartDataModel.productName)
            .setPositiveButton(R.string.ok, CartItemRemoveListener(this, cartDataModel, position))
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun onCartItemQuantityChanged(cartDataModel: CartDataModel, i: Int) {
        refreshCart()
    }
}
