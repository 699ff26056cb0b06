/*
 * Reads the sku and launch details from the intent, inflates one details layout and binds four of
 * its sections (banner, cart bar, description, features) by id. It then shows the progress bar and
 * starts the view model's product load with ProductDetailsObserver. Fields such as
 * productDetailsResponse, languages and productItems start empty here, and the banner's play
 * button reads productDetailsResponse, so the button does nothing until that field is set. Each
 * cart, buy-now or sample click first logs through a tracker object and then acts. Review and
 * testimonial dialogs are built anew on every click.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvorio.dailyhoroscope.databinding.ActivityProductDetailsBinding
import com.alvorio.dailyhoroscope.databinding.AddReviewBinding
import com.alvorio.dailyhoroscope.databinding.BrandReviewBinding
import com.alvorio.dailyhoroscope.databinding.ComboProductBinding
import com.alvorio.dailyhoroscope.databinding.DialogTestimonialVideoBinding
import com.alvorio.dailyhoroscope.databinding.ProductVideoBinding
import com.alvorio.dailyhoroscope.databinding.ProfileMenuBinding
import com.alvorio.dailyhoroscope.databinding.ReviewExpansionBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.model.ProductDetailsResponse
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductDetailsViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ReviewAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.SectionAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.VideoAdapter
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity
import com.alvorio.horoscope.marathi.R
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Product page of the shop: reached with extras "sku", "source" and "screen_name". Shows what
 * ProductDetailsViewModel loads (ProductDetailsObserver fills the views) and offers add to cart,
 * buy now, sample download, reviews and testimonial videos.
 */
class ProductDetails : ComponentHostActivity(), VideoAdapter.VideoClickCallback, ReviewAdapter.ReviewClickCallback {
    /**
     * Both start null and are handed to the testimonial and review lists in that state in
     * onCreate. A value set later reaches those lists only if it is assigned to them again.
     */
    @JvmField var videoAdapter: VideoAdapter? = null
    @JvmField var reviewAdapter: ReviewAdapter? = null
    var sectionAdapter: SectionAdapter? = null

    var launchSource = ""
    var screenName = ""
    /**
     * Starts in onCreate as a copy of the sku.
     */
    var productType = ""
    var selectedLanguage = ""
    @JvmField var productId = ""
    val firebaseTracker = FirebaseTracker()
    /**
     * Null at start; the banner play click is ignored while this field, or its videoid, is null.
     */
    var productDetailsResponse: ProductDetailsResponse? = null
    var languages: MutableList<String> = ArrayList()
    var productItems: MutableList<Any?> = ArrayList()
    /**
     * Set only when StaticMethods.getDefaultUser returns a user. The sample button checks
     * isInitialized first, and any other reader must do the same or the read throws.
     */
    lateinit var selectedUser: UserVarients
    var productList: MutableList<Product?>? = null

    /** One binding of activity_product_details under the three names its callers use. */
    var productBinding: ActivityProductDetailsBinding? = null
    var binding: ActivityProductDetailsBinding? = null
    /**
     * Assigned first in onCreate; binding and productBinding are then pointed at the same object.
     */
    lateinit var detailsBinding: ActivityProductDetailsBinding
    @JvmField var videoBinding: ProductVideoBinding? = null
    var profileBinding: ProfileMenuBinding? = null
    var comboBinding: ComboProductBinding? = null
    var brandBinding: BrandReviewBinding? = null

    /**
     * Created lazily on first use and scoped to this activity, so it survives configuration
     * changes; getViewModel exposes it to code outside the class.
     */
    private val productViewModel: ProductDetailsViewModel by viewModels()

    fun getViewModel(): ProductDetailsViewModel = productViewModel

    class CurrencyInfo(val symbol: String)

    /**
     * Builds a new CurrencyInfo on each call, so it carries the symbol StaticMethods returns at
     * that moment.
     */
    fun currencyInfo(): CurrencyInfo =
        CurrencyInfo(StaticMethods.getCurrencySymbol(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * With no extras at all, the four fields stay empty. getString's default also covers a
         * missing key or a null value.
         */
        intent.extras?.let {
            productId = it.getString("sku", "")
            launchSource = it.getString("source", "")
            screenName = it.getString("screen_name", "")
            selectedLanguage = it.getString("language", "")
        }
        productType = productId
        detailsBinding = ActivityProductDetailsBinding.inflate(layoutInflater)
        binding = detailsBinding
        productBinding = detailsBinding
        setContentView(detailsBinding.rootView)
        /**
         * The !! and bind calls make a layout that lacks these section ids, or their child views,
         * fail here at start instead of at the first click.
         */
        videoBinding = ProductVideoBinding.bind(detailsBinding.rootView.findViewById<ConstraintLayout>(R.id.view_banner)!!)
        profileBinding = ProfileMenuBinding.bind(detailsBinding.rootView.findViewById<ConstraintLayout>(R.id.view_add_to_cart)!!)
        comboBinding = ComboProductBinding.bind(detailsBinding.rootView.findViewById<ConstraintLayout>(R.id.view_description)!!)
        brandBinding = BrandReviewBinding.bind(detailsBinding.rootView.findViewById<ConstraintLayout>(R.id.view_features)!!)

        sectionAdapter = SectionAdapter(this)
        detailsBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        detailsBinding.recyclerView.adapter = sectionAdapter
        /**
         * Reviews and testimonials scroll sideways, while the section list above scrolls
         * vertically.
         */
        brandBinding!!.reviewRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        brandBinding!!.reviewRecyclerView.adapter = reviewAdapter
        brandBinding!!.testimonialRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        brandBinding!!.testimonialRecyclerView.adapter = videoAdapter

        /**
         * Without a default user, the profile name keeps its layout text and selectedUser stays
         * uninitialized.
         */
        StaticMethods.getDefaultUser(this)?.let {
            selectedUser = it
            profileBinding!!.profileNameText.text = it.userName
        }

        detailsBinding.progressBar.visibility = android.view.View.VISIBLE
        productViewModel.getProductData().observe(this, ProductDetailsObserver(this))

        profileBinding!!.btnAddCart.setOnClickListener { v ->
            ProductDetailsPurchaseTracker(this).track()
            AddtoCartListener().AddtoCartListener(this, this, v, productId, "", false)
        }
        /**
         * Buy now, both here and on paymentButton, differs from add to cart only by its tracker,
         * the true flag and the "buy_now" tag passed to AddtoCartListener.
         */
        profileBinding!!.btnBuyNow.setOnClickListener { v ->
            ProductDetailsBuyNowTracker(this).track()
            AddtoCartListener().AddtoCartListener(this, this, v, productId, "", true, "buy_now")
        }
        detailsBinding.paymentButton.setOnClickListener { v ->
            ProductDetailsBuyNowTracker(this).track()
            AddtoCartListener().AddtoCartListener(this, this, v, productId, "", true, "buy_now")
        }
        comboBinding!!.btnViewSample.setOnClickListener {
            ProductDetailsDownloadSampleTracker(this, productId).track()
            val intent = Intent(this, DownloadSampleActivity::class.java)
            intent.putExtra("sku", productId)
            intent.putExtra("isFromNewUi", true)
            // Gson turns a null user into the text "null", so DownloadSampleActivity receives that
            // string when no default user was found.
            intent.putExtra("user_data", Gson().toJson(if (::selectedUser.isInitialized) selectedUser else null))
            startActivity(intent)
        }
        brandBinding!!.txtAddReview.setOnClickListener { showAddReview() }
        videoBinding!!.playImage.setOnClickListener {
            productDetailsResponse?.videoid?.let { id -> playVideo(id) }
        }
    }

    /** Add-review dialog: ReviewSubmitListener checks the input and submits it. */
    private fun showAddReview() {
        // A new binding and dialog are made on each click; the close button goes to
        // MixedClickListener with action 0.
        val reviewBinding = AddReviewBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(reviewBinding.rootView)
        reviewBinding.submitButton.setOnClickListener(ReviewSubmitListener(reviewBinding, this, dialog))
        reviewBinding.closeButton.setOnClickListener(MixedClickListener(dialog, 0))
        dialog.show()
    }

    /** Plays the product video in the banner's player, in place of the product image. */
    private fun playVideo(videoId: String) {
        val binding = videoBinding!!
        // The play button is hidden along with the image, so the banner cannot start this method a
        // second time and add another player listener.
        binding.productImage.visibility = android.view.View.GONE
        binding.playImage.visibility = android.view.View.GONE
        binding.productVideo.visibility = android.view.View.VISIBLE
        // Registers the player view as a lifecycle observer of this activity, so the view receives
        // the activity's lifecycle events.
        lifecycle.addObserver(binding.productVideo)
        binding.productVideo.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The player object is only handed over in onReady, so the video is loaded there,
                // starting at 0 seconds.
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    override fun onVideoClicked(videoId: String, title: String) {
        val videoDialogBinding = DialogTestimonialVideoBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(videoDialogBinding.rootView)
        videoDialogBinding.titleText.text = title
        // The player is registered with the activity's lifecycle, as in playVideo. Closing goes to
        // ProductActionListener with action 0, the binding and the dialog.
        lifecycle.addObserver(videoDialogBinding.videoPlayer)
        videoDialogBinding.videoPlayer.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
        videoDialogBinding.closeImage.setOnClickListener(ProductActionListener(0, videoDialogBinding, dialog))
        dialog.show()
    }

    override fun onReviewClicked(name: String, comment: String) {
        val expansionBinding = ReviewExpansionBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(expansionBinding.rootView)
        expansionBinding.titleText.text = name
        // Shows the clicked review's name and comment in a fresh dialog, which closes through
        // PredictionTabClickListener with action 0.
        expansionBinding.commentText.text = comment
        expansionBinding.closeButton.setOnClickListener(PredictionTabClickListener(dialog, 0))
        dialog.show()
    }

    /**
     * Back goes to PredictionClickListener with action 0 and the banner player view. videoBinding
     * is always set by then, because onCreate binds it.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaves full-screen video first; otherwise closes the page.
        PredictionClickListener(this, 0).onClick(videoBinding!!.productVideo)
    }
}
