/*
 * Shows a six-page vertical slide show about professional monitoring for one location, and
 * optionally one device, with an action button that either advances the pager or opens a purchase
 * web page. As the ViewPager scrolls, onPageScrolled moves and fades the stacked page cards
 * itself, through crossfadePages, and fades in the bar that returns to the first page.
 * onViewCreated loads the location, device and subscription from the fragment arguments and sets
 * up the title and button. After a purchase returns OK, the subscription is fetched again and
 * SubscriptionCallback turns the title green once a matching active profile exists.
 */
package `is`.torratia.canary.fragments.settings

import android.app.Activity
import android.graphics.Matrix
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.FloatRange
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.adapters.OnboardingPagerAdapter
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.api.SubscriptionApi
import app.api.model.LocationModel
import app.api.models.Device
import app.billing.Subscription2
import app.databinding.VerticalPagerBinding
import app.dialogs.DisplayUtils
import app.dialogs.OfferUtil
import app.dialogs.ViewAnimations
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.upsell.UpsellAction
import `is`.torratia.canary.ui.WebActivity
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import services.database.DeviceDatabase
import services.database.LocationDao
import services.database.SubscriptionDatabaseService

// The six pages as VerticalPagerBinding names them: each page's card, its text column and its
// image; the bar that leads back to the first page is the binding's bottomLayout.
private val VerticalPagerBinding.page1: View get() = firstCard
private val VerticalPagerBinding.page2: View get() = secondCard
private val VerticalPagerBinding.page3: View get() = thirdCard
private val VerticalPagerBinding.page4: View get() = fourthCard
private val VerticalPagerBinding.page5: View get() = fifthCard
private val VerticalPagerBinding.page6: View get() = sixthCard
private val VerticalPagerBinding.page1Text: View get() = firstLayout
private val VerticalPagerBinding.page2Text: View get() = secondLayout
private val VerticalPagerBinding.page3Text: View get() = thirdLayout
private val VerticalPagerBinding.page4Text: View get() = fourthLayout
private val VerticalPagerBinding.page5Text: View get() = fifthLayout
private val VerticalPagerBinding.page6Text: View get() = sixthLayout
private val VerticalPagerBinding.page1Image: ImageView get() = firstIcon
private val VerticalPagerBinding.page2Image: ImageView get() = secondIcon
private val VerticalPagerBinding.page3Image: ImageView get() = thirdImage
private val VerticalPagerBinding.page4Image: ImageView get() = fourthImage
private val VerticalPagerBinding.page5Image: ImageView get() = fifthImage
private val VerticalPagerBinding.page6Image: ImageView get() = sixthImage
private val VerticalPagerBinding.topLayout: View get() = bottomLayout

class ProMonitoringLearnMoreFragment : SettingsFragment(), ViewPager.OnPageChangeListener, View.OnClickListener {
    lateinit var binding: VerticalPagerBinding
    /**
     * Loaded in onViewCreated from the "locationId" argument; it can be null if no row matches.
     */
    private var location: LocationModel? = null
    /**
     * Stays null when no "deviceUUID" argument was passed, which switches the title and button
     * logic to the location-wide profile check.
     */
    private var device: Device? = null
    /**
     * Held in this field across onPause and a later onViewCreated, but not in the saved-state
     * bundle.
     */
    private var currentPage = 0
    /**
     * Starts at -1 so that trackPageView always reports the first page shown, including page 0.
     */
    private var trackedPage = -1
    /**
     * Replaced by SubscriptionCallback after a purchase, so later button clicks see the refreshed
     * profile state.
     */
    private var subscription: Subscription2? = null

    override fun initViews() = Unit


    /**
     * Registered when the fragment is constructed; the purchase web page is launched through this
     * launcher from onClick.
     */
    private val purchaseLauncher = registerForActivityResult((ActivityResultContracts.StartActivityForResult())) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            SubscriptionApi.fetchSubscription(location!!.id, SubscriptionCallback(this))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int, deviceUUID: String?): ProMonitoringLearnMoreFragment {
            val fragment = ProMonitoringLearnMoreFragment()
            val args = Bundle()
            args.putInt("locationId", locationId)
            args.putString("deviceUUID", deviceUUID)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * a fades in only during the second half and b fades out only during the first half, so at 0.5
     * both are fully transparent. For example, progress 0.25 gives a 0 and b 0.5, and progress
     * 0.75 gives a 0.5 and b 0.
     */
    private fun crossfadeViews(a: View, b: View, @FloatRange(from = 0.0, to = 1.0) progress: Float) {
        val aProgress = if (progress < 0.5f) 0f else (progress - 0.5f) * 2f
        val bProgress = if (progress < 0.5f) (1.0f - progress * 2f) else 0f
        a.isVisible = true
        b.isVisible = true
        a.alpha = aProgress
        b.alpha = bProgress
    }

    // In case the screen is too small and the elements overlap, put the
    // image below the text and scale it to fit.
    private fun placeImageBelowTextAndFit(textContainer: View, imageView: ImageView) {
        val minSpacing = resources.getDimension(R.dimen.spacing_xlarge).toInt()
        if (imageView.top - textContainer.bottom < minSpacing) {
            val params = imageView.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.BELOW, textContainer.id)
            imageView.layoutParams = params
            // These are the sizes measured before the rule change above takes effect.
            val width = imageView.measuredWidth
            val height = imageView.measuredHeight
            imageView.drawable?.also { drawable ->
                val drawableWidth = drawable.intrinsicWidth
                val drawableHeight = drawable.intrinsicHeight
                val scale = (width / drawableWidth.toFloat()).coerceAtMost(height / drawableHeight.toFloat())
                val m = Matrix()
                m.setScale(scale, scale)
                m.postTranslate((width - (drawableWidth * scale)) / 2, 0f)
                imageView.scaleType = ImageView.ScaleType.MATRIX
                imageView.imageMatrix = m
            }
        }
    }

    /**
     * The bar is opaque on the last page and hidden elsewhere. From the second-to-last page it
     * appears only in the final 5% of the scroll: offset 0.975 gives 20*0.975-19 = 0.5, and
     * anything at or below 0.95 is clamped to 0.
     */
    private fun updateButtonAlpha(position: Int, offset: Float) {
        val adapter = binding.pagerView.adapter ?: return
        val pageCount = adapter.count
        val alpha = when {
            pageCount - 1 == position -> 1f
            pageCount - 2 == position -> (20 * offset - 19).coerceAtLeast(0f)
            else -> 0f
        }
        binding.topLayout.alpha = alpha
    }

    /**
     * page1 is the incoming page and page2 the outgoing one; offset 1 leaves page1 fully in place
     * and opaque and page2 hidden above.
     */
    private fun crossfadePages(
        page1: View,
        page2: View,
        @FloatRange(from = 0.0, to = 1.0) offset: Float
    ) {
        slidePages(page1, page2, offset)
        crossfadeViews(page1, page2, offset)
    }

    private fun slidePages(
        page1: View,
        page2: View,
        @FloatRange(from = 0.0, to = 1.0) offset: Float
    ) {
        page2.isVisible = true
        page1.isVisible = true
        val parent = page1.parent as ViewGroup
        val height = parent.height.toFloat()
        // The outgoing page moves up by the scrolled fraction of the parent height while the
        // incoming page rises from below. At offset 0.25 with a 1000 px parent, page2 sits at y
        // -250 and page1 at y 750.
        page2.y = -(height * offset)
        page1.y = height * (1 - offset)
    }

    override fun onClick(view: View) {
        when (view) {
            binding.topLayout -> {
                binding.pagerView.setCurrentItem(0, true)
                SnowplowTracker.trackEvent(UpsellAction.FeatureBack, UpsellAction.upsell_pm_slide_show,  device?.uuid,  location?.id)

            }
            binding.actionButton -> {
                SnowplowTracker.trackEvent(UpsellAction.FeatureAdd, UpsellAction.upsell_pm_slide_show, device?.uuid, location?.id)
                // The same three-way decision as in onViewCreated and SubscriptionCallback: a
                // location-wide active profile when no device is set, then a device-specific
                // profile, and otherwise the purchase flow.
                if (device == null && subscription?.hasActiveProfile() == true) {
                    binding.pagerView.currentItem = binding.pagerView.currentItem + 1
                    return
                }
                var hasActiveDeviceProfile = subscription?.hasActiveProfileForDevice(device?.uuid) == true
                if(hasActiveDeviceProfile){
                    binding.pagerView.currentItem = binding.pagerView.currentItem + 1
                }else{
                    SnowplowTracker.trackEvent(UpsellAction.InitPurchaseFlow, UpsellAction.upsell_pm_slide_show, device?.uuid, location?.id)
                    val title = getString(R.string.professional_monitoring)
                    val url = OfferUtil.buildPurchaseUrlWithOptions(location, requireContext(), null, false, device?.deviceId)
                    val intent = WebActivity.newIntent(context, url, title, true)
                    purchaseLauncher.launch(intent)
                }

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VerticalPagerBinding.inflateLayout(inflater, container, false)
        return binding.root
    }

    /**
     * Each case first pins the previous transition at offset 1, so earlier pages are left in their
     * final state even if a fast scroll skipped the callbacks for them. Then it drives the current
     * pair with the live offset. Position 5 has no next page, so it only pins page 6.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (position) {
            0 -> {
                crossfadePages(binding.page2, binding.page1, positionOffset)
            }

            1 -> {
                crossfadePages(binding.page2, binding.page1, 1f)
                crossfadePages(binding.page3, binding.page2, positionOffset)
            }

            2 -> {
                crossfadePages(binding.page3, binding.page2, 1f)
                crossfadePages(binding.page4, binding.page3, positionOffset)
            }

            3 -> {
                crossfadePages(binding.page4, binding.page3, 1f)
                crossfadePages(binding.page5, binding.page4, positionOffset)
            }

            4 -> {
                crossfadePages(binding.page5, binding.page4, 1f)
                crossfadePages(binding.page6, binding.page5, positionOffset)
                // Made visible here so that updateButtonAlpha can fade the bar in while the last
                // page approaches.
                binding.topLayout.isVisible = true
            }

            5 -> {
                crossfadePages(binding.page6, binding.page5, 1f)
            }
        }
        updateButtonAlpha(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        trackPageView(position)
    }

    private fun trackPageView(position: Int) {
        if (position == trackedPage) return
        trackedPage = position
        // Screen names are 1-based, so position 0 is reported as "pm_learn_more_1".
        Analytics.trackScreenView("pm_learn_more_${position + 1}")
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun getScreenName(): String {
        return ""
    }

    fun refresh() {
    }

    override fun onPause() {
        super.onPause()
        currentPage = binding.pagerView.currentItem
    }

    override fun onResume() {
        super.onResume()
        fragmentNavigator.setHeaderTitle(R.string.professional_monitoring)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener(this)
        binding.topLayout.setOnClickListener(this)
        binding.pagerView.setOnPageChangeListener(this)
        val metric = resources.displayMetrics
        val spacer = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            metric
        )
        ViewAnimations.shakeVertical(binding.firstIcon, false, spacer, 400)
        ViewAnimations.shakeVertical(binding.secondIcon, false, -spacer, 400)
        val dp = 115
        val distance = DisplayUtils.toPixels(context, dp.toFloat())
        // The listener removes itself first, so the image placement runs once, on the first layout
        // pass, when text and image bounds are known.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                placeImageBelowTextAndFit(binding.page1Text, binding.page1Image)
                placeImageBelowTextAndFit(binding.page2Text, binding.page2Image)
                placeImageBelowTextAndFit(binding.page3Text, binding.page3Image)
                placeImageBelowTextAndFit(binding.page4Text, binding.page4Image)
                placeImageBelowTextAndFit(binding.page5Text, binding.page5Image)
                placeImageBelowTextAndFit(binding.page6Text, binding.page6Image)
            }
        })
        val deviceUuid = arguments?.getString("deviceUUID")
        location  = arguments?.getInt("locationId")?.let { LocationDao.findById(it) }
        device =  deviceUuid?.let { DeviceDatabase.getDeviceByUuid(it) }
        if (device != null) {
            // Shown as the device name followed by the location name in parentheses.
            binding.nameText.text = "${device?.name} (${location?.name})"
        } else {
            binding.nameText.text = location?.name
        }
        subscription = arguments?.getInt("locationId")?.let { SubscriptionDatabaseService.getOrCreateSubscription(it) }
        // Without a device the title goes green when the location has any active profile.
        // Otherwise it needs an active profile for this device's UUID, and if there is none the
        // button invites a free trial instead.
        if(device == null && subscription?.hasActiveProfile() == true){
            binding.titleText.text = getString(R.string.pro_monitoring)
            val green = requireContext().getColor(R.color.green)
            binding.titleText.setTextColor(green)
        }else{
            val activeDeviceProfile = subscription?.hasActiveProfileForDevice(device?.uuid) == true
            if(activeDeviceProfile) {
                binding.titleText.text = getString(R.string.pro_monitoring)
                val green = requireContext().getColor(R.color.green)
                binding.titleText.setTextColor(green)
            }else{
                binding.actionButton.setText(R.string.start_free_trial)
            }
        }

        val adapter = OnboardingPagerAdapter(requireContext())
        binding.pagerView.adapter = adapter
        binding.pagerView.currentItem = currentPage
        // Replays the scroll callbacks at offset 0 for every page up to the restored one to
        // rebuild the card positions. For example, with currentPage 2, positions 0, 1 and 2 pin
        // page 2 and then page 3 fully in, leaving page 3 visible and page 4 transparent below.
        for (page in 0..currentPage) {
            onPageScrolled(page, 0.0f, 0)
        }
        trackPageView(binding.pagerView.currentItem)
    }

    /**
     * Holds the fragment directly and is used for the subscription fetch made after a successful
     * purchase.
     */
    class SubscriptionCallback(val fragment: ProMonitoringLearnMoreFragment): Callback<Subscription2> {
        override fun success(subscription: Subscription2?, response: Response) {
            // The subscription is stored even when the fragment is no longer added; only the view
            // updates below are skipped.
            fragment.subscription = subscription
            if (!fragment.isAdded) return
            // The title turns green by the same rules as in onViewCreated, each branch sending its
            // own tracking event. If no matching profile is active yet, the title is left as it
            // was.
            if(fragment.device == null && subscription?.hasActiveProfile() == true){
                SnowplowTracker.trackEvent(UpsellAction.PaymentSuccess, UpsellAction.upsell_pm_slide_show, fragment.device?.uuid, fragment.location?.id)
                fragment.binding.titleText.text = fragment.getString(R.string.pro_monitoring)
                val green = fragment.requireContext().getColor(R.color.green)
                fragment.binding.titleText.setTextColor(green)
            } else {
                var activeDeviceProfile = subscription?.hasActiveProfileForDevice(fragment.device?.uuid) == true
                if(activeDeviceProfile) {
                    SnowplowTracker.trackEvent(UpsellAction.PaymentWebviewClose, UpsellAction.upsell_pm_slide_show, fragment.device?.uuid, fragment.location?.id)
                    fragment.binding.titleText.text = fragment.getString(R.string.pro_monitoring)
                    val green = fragment.requireContext().getColor(R.color.green)
                    fragment.binding.titleText.setTextColor(green)
                }
            }
        }

        override fun failure(error: RetrofitError) {

        }
    }
}
