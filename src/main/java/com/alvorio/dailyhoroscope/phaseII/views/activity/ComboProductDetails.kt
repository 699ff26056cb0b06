/*
 * Builds the combo page by stacking a white cover and a centred "please wait" text over the
 * inflated product layout, binding the included sub-layouts, and wiring their lists and buttons.
 * Product data flows from ProductDetailsViewModel through ComboObserverAdapter and
 * ProductDataHandler into ComboProductDetailsObserver. Until productResponse is initialised, the
 * language, sample, combo and banner video actions do nothing. Dialogs for languages, samples,
 * reviews and testimonial videos are built on demand, and their clicks go to separate listener
 * classes that receive this activity.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import android.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.AddReviewBinding
import com.alvorio.dailyhoroscope.databinding.ActivityProductDetailsBinding
import com.alvorio.dailyhoroscope.databinding.BrandReviewBinding
import com.alvorio.dailyhoroscope.databinding.ComboProductBinding
import com.alvorio.dailyhoroscope.databinding.DialogTestimonialVideoBinding
import com.alvorio.dailyhoroscope.databinding.ProductVideoBinding
import com.alvorio.dailyhoroscope.databinding.ProfileMenuBinding
import com.alvorio.dailyhoroscope.databinding.ReviewExpansionBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.utils.AppUtils
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductSetAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ReviewAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.SectionAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.VideoAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.horoscope.marathi.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Combo product page: like ProductDetails, plus the list of included products (each with its
 * sample) and a language pick. Reached with extras "sku", "source" and "screen_name".
 */
class ComboProductDetails : ManagedComponentActivity(), VideoAdapter.VideoClickCallback,
    ReviewAdapter.ReviewClickCallback, ProductSetAdapter.ComboClickListener {
    /** Loading state views of the screen (activity_combo_product_details). */
    class LoadingViews(
        @JvmField val progressBar: ProgressBar,
        @JvmField val loadingText: TextView,
        @JvmField val contentLayout: View,
        @JvmField val loadingView: View
    )

    /** Observes the product data into ComboProductDetailsObserver. */
    class ProductDataHandler(private val activity: ComboProductDetails) : (Any?) -> Unit {
        /**
         * A new ComboProductDetailsObserver is created for every delivered value, so no observer
         * instance is reused between values.
         */
        override fun invoke(value: Any?) {
            ComboProductDetailsObserver(activity).onChanged(value)
        }
    }

    @JvmField var productSetAdapter: ProductSetAdapter? = null
    @JvmField var videoAdapter: VideoAdapter? = null
    @JvmField var reviewAdapter: ReviewAdapter? = null
    var sectionAdapter: SectionAdapter? = null
    /**
     * A read-only alias that always returns the current productSetAdapter.
     */
    val comboAdapter: ProductSetAdapter? get() = productSetAdapter

    @JvmField var parentSku = ""
    @JvmField var userData: UserVarients? = null
    var productName = ""
    var fromScreen = ""
    var selectedLanguage = ""
    @JvmField var productId = ""
    var productPrice = ""
    val firebaseTracker = FirebaseTracker()
    lateinit var productResponse: ProductDetailsResponse
    /**
     * showLanguages fills this in the same order as availableLanguages, so one list position
     * indexes both.
     */
    @JvmField var languageNames: List<String> = ArrayList()
    var languageList: MutableList<String> = ArrayList()
    @JvmField var productItems: MutableList<Any?> = ArrayList()

    lateinit var binding: LoadingViews
    /**
     * Returns the same LoadingViews object as binding.
     */
    val headerBinding: LoadingViews get() = binding
    var productBinding: ActivityProductDetailsBinding? = null
    lateinit var paymentBinding: ActivityProductDetailsBinding
    @JvmField var profileMenuBinding: ProfileMenuBinding? = null
    @JvmField var productVideoBinding: ProductVideoBinding? = null
    var comboBinding: ComboProductBinding? = null
    var brandReviewBinding: BrandReviewBinding? = null

    /**
     * Created lazily by the activity's ViewModel provider on first access, and kept across
     * configuration changes.
     */
    private val productViewModel: ProductDetailsViewModel by viewModels()

    fun getViewModel(): ProductDetailsViewModel = productViewModel

    class CurrencyInfo(val currencySymbol: String)

    /**
     * Builds a new CurrencyInfo on every call, reading the symbol from StaticMethods.
     */
    fun currencyInfo(): CurrencyInfo = CurrencyInfo(StaticMethods.getCurrencySymbol(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * A missing extras bundle leaves each field at its empty default, and a bundle without a
         * key gives an empty string.
         */
        intent.extras?.let {
            parentSku = it.getString("sku", "")
            fromScreen = it.getString("source", "")
            selectedLanguage = it.getString("language", "")
        }
        productId = parentSku
        productName = parentSku
        productPrice = parentSku
        paymentBinding = ActivityProductDetailsBinding.inflate(layoutInflater)
        /**
         * From here on, productBinding and paymentBinding refer to the same binding.
         */
        productBinding = paymentBinding
        // The page of ProductDetails, with a cover and a text for the loading state on top.
        val frame = FrameLayout(this)
        frame.addView(paymentBinding.rootView)
        val loadingView = View(this)
        loadingView.setBackgroundColor(Color.WHITE)
        /**
         * FrameLayout draws later children on top, so the white cover hides the product page and
         * the text sits above the cover.
         */
        frame.addView(loadingView)
        val loadingText = TextView(this)
        loadingText.setText(R.string.please_wait)
        frame.addView(loadingText, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(frame)
        /**
         * In the loading-state holder, the scroll view is the content part and the bare white view
         * is the cover.
         */
        binding = LoadingViews(paymentBinding.progressBar, loadingText, paymentBinding.scrollView, loadingView)
        val root = paymentBinding.rootView
        /**
         * Each included sub-layout must exist in the inflated layout; a missing id makes the !!
         * throw during onCreate.
         */
        productVideoBinding = ProductVideoBinding.bind(root.findViewById<ConstraintLayout>(R.id.view_banner)!!)
        profileMenuBinding = ProfileMenuBinding.bind(root.findViewById<ConstraintLayout>(R.id.view_add_to_cart)!!)
        comboBinding = ComboProductBinding.bind(root.findViewById<ConstraintLayout>(R.id.view_description)!!)
        brandReviewBinding = BrandReviewBinding.bind(root.findViewById<ConstraintLayout>(R.id.view_features)!!)

        sectionAdapter = SectionAdapter(this)
        productSetAdapter = ProductSetAdapter()
        setList(paymentBinding.recyclerView, sectionAdapter, RecyclerView.VERTICAL)
        setList(comboBinding!!.recyclerComboProduct, productSetAdapter, RecyclerView.VERTICAL)
        setList(brandReviewBinding!!.reviewRecyclerView, reviewAdapter, RecyclerView.HORIZONTAL)
        setList(brandReviewBinding!!.testimonialRecyclerView, videoAdapter, RecyclerView.HORIZONTAL)

        userData = StaticMethods.getDefaultUser(this)
        /**
         * The profile name is shown only when a default user exists.
         */
        userData?.let { profileMenuBinding!!.profileNameText.text = it.userName }

        /**
         * The loading step runs before observation begins, and LiveData delivers values only once
         * the activity is started, so this step always comes first.
         */
        ComboProductShowLoadingCoroutine(this).execute()
        productViewModel.getProductData().observe(this, ComboObserverAdapter(ProductDataHandler(this)))

        profileMenuBinding!!.btnChangeLanguage.setOnClickListener { showLanguages() }
        comboBinding!!.btnViewSample.setOnClickListener { showSamples() }
        /**
         * Add to cart passes false. Buy now passes true with "buy_now", and the payment button
         * does the same as buy now.
         */
        profileMenuBinding!!.btnAddCart.setOnClickListener { v ->
            AddtoCartListener().AddtoCartListener(this, this, v, parentSku, "", false)
        }
        profileMenuBinding!!.btnBuyNow.setOnClickListener { v ->
            AddtoCartListener().AddtoCartListener(this, this, v, parentSku, "", true, "buy_now")
        }
        paymentBinding.paymentButton.setOnClickListener { v ->
            AddtoCartListener().AddtoCartListener(this, this, v, parentSku, "", true, "buy_now")
        }
        brandReviewBinding!!.txtAddReview.setOnClickListener { showAddReview() }
        productVideoBinding!!.playImage.setOnClickListener {
            // The player appears only after product data has arrived and only when it has a video
            // id; the image and the play button are hidden first.
            if (::productResponse.isInitialized && productResponse.videoid != null) {
                val video = productVideoBinding!!
                video.productImage.visibility = View.GONE
                video.playImage.visibility = View.GONE
                video.productVideo.visibility = View.VISIBLE
                loadVideo(video.productVideo, productResponse.videoid)
            }
        }
    }

    private fun setList(list: RecyclerView, adapter: RecyclerView.Adapter<*>?, orientation: Int) {
        // false keeps the items in normal, non-reversed order.
        list.layoutManager = LinearLayoutManager(this, orientation, false)
        list.adapter = adapter
    }

    private fun loadVideo(player: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView, videoId: String) {
        // Registering the player view as a lifecycle observer lets it follow the activity's
        // lifecycle events.
        lifecycle.addObserver(player)
        player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The video is loaded only once the player reports ready, starting at 0 seconds.
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    /** Language pick among the languages the product is offered in. */
    private fun showLanguages() {
        // The button does nothing before product data arrives.
        if (!::productResponse.isInitialized) return
        languageNames = productResponse.product_details.availableLanguages.map { AppUtils.getLanguageName(it) }
        val dialog = AlertDialog.Builder(this).create()
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, languageNames)
        // The dialog and this activity are passed to the listener, which handles the picked row.
        listView.onItemClickListener = ComboItemClickListener(dialog, this)
        dialog.setView(listView)
        dialog.show()
    }

    /** The included products; picking one opens its sample. */
    private fun showSamples() {
        if (!::productResponse.isInitialized) return
        val products = productResponse.product_details.comboProductSet
        val dialog = AlertDialog.Builder(this).create()
        val listView = ListView(this)
        // Each row shows a product's desc, and the same products list goes to the listener, so a
        // row's position matches its list index.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, products.map { it.desc })
        listView.onItemClickListener = ComboProductItemClickListener(dialog, this, products)
        dialog.setView(listView)
        dialog.show()
    }

    private fun showAddReview() {
        val reviewBinding = AddReviewBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(reviewBinding.rootView)
        reviewBinding.submitButton.setOnClickListener(ReviewSubmitClickListener(reviewBinding, this, dialog))
        reviewBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onComboClicked(sku: String) {
        // The return inside the if expression leaves the method when product data has not arrived.
        val products = if (::productResponse.isInitialized) productResponse.product_details.comboProductSet else return
        val index = products.indexOfFirst { it.sku == sku }
        // indexOfFirst gives -1 when no included product has this sku, and nothing happens in that
        // case.
        if (index < 0) return
        val dialog = AlertDialog.Builder(this).create()
        // Reuses the sample list's item-click handling by calling it directly with the found index
        // and a null parent and view; the dialog created above is passed in but not shown here.
        ComboProductItemClickListener(dialog, this, products).onItemClick(null, null, index, 0)
    }

    override fun onVideoClicked(videoId: String, title: String) {
        val videoDialogBinding = DialogTestimonialVideoBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(videoDialogBinding.rootView)
        videoDialogBinding.titleText.text = title
        // The testimonial plays in the dialog's own player view, through the same
        // wait-for-ready-then-load path as the banner video.
        loadVideo(videoDialogBinding.videoPlayer, videoId)
        // ProductActionListener receives selector 0, the binding and the dialog for the close
        // button.
        videoDialogBinding.closeImage.setOnClickListener(ProductActionListener(0, videoDialogBinding, dialog))
        dialog.show()
    }

    override fun onReviewClicked(name: String, comment: String) {
        val expansionBinding = ReviewExpansionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(expansionBinding.rootView)
        expansionBinding.titleText.text = name
        expansionBinding.commentText.text = comment
        expansionBinding.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The product video view is passed as the clicked view; the !! requires onCreate to have bound
     * productVideoBinding.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaves full-screen video first; otherwise closes the page.
        ActivityNavClickListener(this, 0).onClick(productVideoBinding!!.productVideo)
    }
}
