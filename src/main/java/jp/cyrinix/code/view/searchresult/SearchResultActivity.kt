/*
 * Shows the search results for a keyword taken from the launching intent by rendering
 * SearchResultViewModel state into a Groupie adapter of commodity rows, ad rows and status rows.
 * onCreate wires the views, ad observers and effects, then starts the first search. State is
 * observed only after the recycler view's first global layout, so buildItems can read a real
 * recycler width. Paging runs from the scroll listener through requestSearch, which drops calls
 * while a request is in progress and passes the state's current cursor. Native ad loaders are
 * created one per ad slot, report their results to the view model by index, and are destroyed in
 * onDestroy.
 */
package jp.cyrinix.code.view.searchresult

import adview.AdViewModel
import adview.AdViewModelFactory
import analytics.ActivityNavigator
import analytics.BackHandlerState
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads2.AdBannerManager
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MaxNativeAdSet as NativeAdSet
import app.android.requireValue
import app.common.result.PermissionDialogController
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import commodityinfo.CommodityInfoV2Intents
import databinding.ActivitySearchResultBinding as ActivitySeldaToBinding
import debugview.DebugViewHelper
import app.effect.MatterEffectHelper as IntentLauncher
import java.util.UUID
import jp.cyrinix.code.model.DeepLink
import jp.cyrinix.code.model.commodityinfo.CommodityInfoFrom
import jp.cyrinix.code.model.commoditysearch.CommoditySearchSortOrder
import jp.cyrinix.code.model.commoditysearch.SearchCommodity
import jp.cyrinix.code.view.commodityinfov2.CommodityInfoV2CallParam
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.searchinput.SearchInputActivity
import app.status.AdListItem
import app.status.AdViewRecycler
import app.status.DividerItem
import app.status.ReloadItem
import app.status.SearchCommodityItem
import app.status.StatusItem
import app.status.StatusType
import app.status.TextItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.Anims
import res.StringArrays
import res.Strings
import res.PageTransition as Transitions
import res.ViewTypes
import res.id
import app.search.SearchEffect
import app.search.SearchItem
import app.search.SearchResultState
import app.search.SearchResultViewModel

class SearchResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySeldaToBinding

    private val router: BackHandlerState by inject()
    private val sessionStore: PermissionDialogController by inject()
    private val nativeAdRepository: AdBannerManager by inject()
    private val nativeAdFactory: AdViewProvider by inject()
    private val deepLinkHandler: ActivityNavigator by inject()
    private val adCoordinator: AdViewRecycler by inject()
    private val searchViewModel: SearchResultViewModel by viewModel()
    private val intentLauncher: IntentLauncher by viewModel()
    /**
     * The callback is enabled from construction, so it takes every system back press. What happens
     * next is left to router.processEvent, which receives closeFromCallback as its action.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            router.processEvent { closeFromCallback() }
        }
    }
    /**
     * Read on first use. It throws if the extra is missing, and the cast throws if the extra is
     * not a String, so the activity must be started with createIntent.
     */
    private val keyword by lazy {
        val value = intent.extras?.get(EXTRA_KEYWORD)
        requireNotNull(value) as String
    }
    private val adapter = com.xwray.groupie.GroupieAdapter()
    /**
     * Matches spinner position 0. onCreate may replace it from the saved bundle before the first
     * search.
     */
    private var sortOrder = CommoditySearchSortOrder.BY_PURCHASE
    /**
     * A fresh random value for each activity instance. It is handed to
     * nativeAdFactory.bindLifecycle in onCreate.
     */
    private var requestId = UUID.randomUUID().toString()
    /**
     * Indexed in step with the state's nativeAds. An entry is replaced by a new set holding the
     * MaxAd once its loader reports a load.
     */
    private val nativeAdLoaders: MutableList<NativeAdSet> = ArrayList()
    private val adViewBinder by lazy { createAdViewBinder() }

    private fun retryLoad() {
        searchViewModel.onRewardContentsClick()
    }

    /**
     * The state is the one captured when the row was built. A click is ignored while that state
     * has no count, because onClickCommodity needs it.
     */
    private fun onCommodityAction(state: SearchResultState, commodity: SearchCommodity, rank: Int, position: Int) {
        state.count?.let {
            searchViewModel.onClickCommodity(commodity, rank, position, it)
        }
    }

    private fun observeEffects() {
        searchViewModel.effects.observe(this) { effect -> handleEffect(effect) }
    }

    private fun handleEffect(effect: SearchEffect) {
        // Maps each effect to one UI action: Idle shows the error dialog and NoOp finishes the
        // activity. The other cases open commodity info, a deep link or the matter effect.
        when (effect) {
            SearchEffect.Idle -> showErrorDialog()
            SearchEffect.NoOp -> finish()
            is SearchEffect.CallCommodityInfo -> openCommodityInfo(effect.id)
            is SearchEffect.ChallengeGacha -> deepLinkHandler.openDeepLink(this, effect.deepLink)
            is SearchEffect.ShowExtMatterEffect -> intentLauncher.showMatterEffect(this, effect.extMatterEffect, canAnimate = true)
        }
    }

    private fun setupAdTracking() {
        // Hooks the view model's error handler to sessionStore with this activity as both
        // arguments. It also registers the network error source against this activity.
        sessionStore.observe(this, this, searchViewModel.errorHandler)
        searchViewModel.errorHandler.networkError.register(this)
    }

    private fun observeState() {
        searchViewModel.state.observe(this) { state ->
            with(binding) {
                keywordView.text = state.keyword
                // The count label shows only once a count is known. The result group is visible
                // only for a count of one or more, so a count of 0 hides it. Over-scroll is
                // disabled until the count arrives.
                count.isVisible = state.count != null
                state.count?.let {
                    count.text = getString(Strings.result_count, it)
                    setWithResultVisible(it >= 1)
                    binding.recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
                } ?: run {
                    setWithResultVisible(false)
                    binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
            // With no items, progress wins over any error. If nothing matches, for example a
            // positive count with an empty list and no error, the adapter keeps its previous rows.
            if (state.items.isEmpty()) {
                when {
                    state.progress -> adapter.update(listOf(DividerItem()))
                    // The ReloadItem lambda captures this exact state, so its retry uses that
                    // error's isFirstTimeSearch flag.
                    state.error is SearchResultState.SearchError.NetworkError -> adapter.update(listOf(ReloadItem {
                        reloadOnError(state) }))
                    state.error is SearchResultState.SearchError.AdError2 -> adapter.update(listOf(TextItem(Strings.ad_error_message)))
                    state.count == 0 -> adapter.update(listOf(TextItem(Strings.no_results)))
                }
            } else {
                val items = buildItems(state)
                // The status row goes after the built rows. It gets items.size as its position:
                // with 20 rows, the status row sits at index 20.
                adapter.update(items + buildLoadingItems(state, items.size))
            }
        }
    }

    private fun reloadOnError(state: SearchResultState) {
        // The cast holds because the only caller is the ReloadItem built in the NetworkError
        // branch of observeState.
        requestSearch(trigger = false, isFirstTimeSearch = (state.error as SearchResultState.SearchError.NetworkError).isFirstTimeSearch)
    }

    private fun closeFromHome() { close() }
    private fun closeFromCallback() { close() }

    @SuppressLint("MissingPermission")
    private fun setupAdView() {
        // The container width is known only after layout. For example, 1080 px at density 3 gives
        // 360 dp. If measure returns 50 dp, the height becomes 150 px. The listener then removes
        // itself, so the ad view is added once. If createView returns null, only the height is
        // applied.
        binding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val context = binding.adContainer.context
                val density = resources.displayMetrics.density
                // Container width in dp
                val widthDp = (binding.adContainer.width / density).toInt()
                val heightDp = nativeAdFactory.measure(context, widthDp)
                binding.adContainer.layoutParams.height = (heightDp * density).toInt()
                binding.adContainer.requestLayout()
                val view = nativeAdFactory.createView(context, widthDp, AdUnit.SEARCH_RESULT)
                view?.let { adView -> binding.adContainer.addView(adView) }
                binding.adContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setupViews() {
        binding.searchInputButton.setOnClickListener(::onSearchInputClick)
        val spinnerAdapter = ArrayAdapter(this, ViewTypes.spinnerItem, resources.getStringArray(StringArrays.sort_orders)).apply { setDropDownViewResource(ViewTypes.spinnerDropdownItem) }
        binding.sortSpinner.adapter = spinnerAdapter
        binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position 0 is purchase order and any other position is review order. A search
                // runs only when the order actually changes, so selecting the current order again
                // does nothing.
                val order = when (position) { 0 -> CommoditySearchSortOrder.BY_PURCHASE else -> CommoditySearchSortOrder.BY_REVIEW }
                if (sortOrder != order) {
                    sortOrder = order
                    requestSearch(trigger = true, isFirstTimeSearch = false)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.sortButton.setOnClickListener(::onSortButtonClick)
        binding.recyclerView.setHasFixedSize(true)
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Works only while the state asks for the next page. For example, with 50 adapter
                // items and last visible position 40, 40 + 10 >= 50, so a request is made. The
                // highest index is also reported only inside this check.
                if (searchViewModel.state.requireValue().shouldLoadNextPage()) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Load the next page when within 10 items of the end
                    if (lastVisiblePosition + 10 >= adapter.itemCount) {
                        requestSearch(trigger = false, isFirstTimeSearch = false)
                    }
                    searchViewModel.updateHighestIndex(lastVisiblePosition)
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun onSearchInputClick(view: View) { openSearchInput() }
    /**
     * Opens the spinner's dropdown, so the button and the spinner share one selection path.
     */
    private fun onSortButtonClick(view: View) { binding.sortSpinner.performClick() }

    private fun close() {
        val density = resources.displayMetrics.density
        // Reports the recycler height in pixels and a fixed 142 dp converted to pixels, for
        // example 284 px at density 2, along with the state's scroll-event count.
        searchViewModel.reportSearchScroll(binding.recyclerView.height, (142 * density).toInt(), searchViewModel.state.requireValue().countForItemSearchScrollEvent)
    }

    /**
     * Returns no rows when adProfile is null, even if items exist. In that case only the status
     * row from buildLoadingItems can appear.
     */
    fun buildItems(state: SearchResultState): List<com.xwray.groupie.Group> {
        return when {
            state.adProfile != null -> {
                state.items.map { item ->
                    when (item) {
                        is SearchItem.AdItem -> {
                            val adIndex = item.adIndex
                            val recycler = adCoordinator
                            val profile = state.adProfile
                            // Reading the width here is why observeState is deferred until after
                            // the first layout in onCreate.
                            val width = binding.recyclerView.width
                            val adKind = state.adKind
                            val adManagerLoaded = state.adManagerLoaded
                            // Slots reuse the native ads cyclically, so with 3 ads, index 7 picks
                            // ad 1. This requires nativeAds to be non-empty whenever an AdItem is
                            // present, since modulo by zero throws.
                            val nativeAd = state.nativeAds[item.index % state.nativeAds.size]
                            val binder = adViewBinder
                            val rewardImageUrl = state.rewardImageUrl
                            AdListItem(adIndex, recycler, profile, width, adKind, adManagerLoaded, nativeAd, binder, rewardImageUrl, onRewardContentsClick = { retryLoad() })
                        }
                        is SearchItem.CommodityItem -> {
                            val commodity = item.searchCommodity
                            // The click callback goes through onCommodityAction with the state
                            // captured at build time.
                            SearchCommodityItem(commodity, item.indexWithAd, item.indexWithoutAd) { clicked, rank, position -> onCommodityAction(state, clicked, rank, position) }
                        }
                    }
                }
            }
            else -> emptyList()
        }
    }

    private fun buildLoadingItems(state: SearchResultState, position: Int): List<StatusItem> {
        // A null cursor means there are no more pages, so no status row is added. Otherwise the
        // row shows the error type or a progress indicator.
        return when (state.nextCursor) {
            null -> emptyList()
            else -> listOf(
                StatusItem(
                    when (state.error) {
                        is SearchResultState.SearchError.NetworkError -> StatusType.NETWORK_ERROR
                        SearchResultState.SearchError.AdError2 -> StatusType.OTHER_ERROR
                        else -> StatusType.PROGRESS
                    }, position) {
                    // Tapping the status row calls requestSearch with both flags false, which
                    // reuses the state's current cursor.
                    reloadFirstPage()
                }
            )
        }
    }
    private fun reloadFirstPage() {
        requestSearch(false, false)
    }

    fun requestSearch(trigger: Boolean, isFirstTimeSearch: Boolean) {
        // Calls made while a request is in progress are dropped, so repeated scroll events cannot
        // start parallel searches. The cursor always comes from the current state.
        if (!searchViewModel.state.requireValue().progress) {
            searchViewModel.search(keyword, sortOrder, searchViewModel.state.requireValue().nextCursor, trigger, isFirstTimeSearch)
        }
    }

    /**
     * isInvisible keeps the group's layout space while it is hidden.
     */
    fun setWithResultVisible(visible: Boolean) { binding.withResultGroup.isInvisible = !visible }

    private fun observeAdEvents() {
        // The AdViewModel is built by a factory keyed on the repository's requestUuid. It is
        // scoped to this activity through ViewModelProvider.
        val adViewModel = ViewModelProvider(this, AdViewModelFactory(nativeAdRepository.requestUuid)).get(AdViewModel::class.java)
        adViewModel.dismissedEvent.observe(this, ::onFavoriteReload)
        adViewModel.loadedEvent.observe(this, ::onCommodityLoadRequest)
        adViewModel.deepLinkEvent.observe(this, ::handleDeepLink)
    }
    private fun onFavoriteReload(dismissed: Boolean) {
        // Any dismissed event, whatever its value, marks the end of the list in the search view
        // model.
        searchViewModel.markEndOfList()
    }

    private fun onCommodityLoadRequest(loaded: Boolean) {
        // Any loaded event, whatever its value, clears the search view model's error.
        searchViewModel.dismissError()
    }

    private fun handleDeepLink(link: DeepLink) {
        deepLinkHandler.openDeepLink(this, link)
    }

    private fun showErrorDialog() {
        // The dialog cannot be dismissed by tapping outside it. Its OK button closes it with no
        // further action.
        AlertDialog.Builder(this).apply {
            setTitle(Strings.error_title)
            setMessage(Strings.error_message)
            setPositiveButton(Strings.ok, ::onDialogDismiss)
        }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface, which: Int) {}

    /**
     * Every finish path, including the NoOp effect, gets the close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(Transitions.closeEnter, Transitions.closeExit)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivitySeldaToBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.attach(this, this)
        // Registered early, before views and observers are set up, so back presses are routed
        // through the router from the start.
        onBackPressedDispatcher.addCallback(backPressCallback)
        setupViews()
        observeAdEvents()
        setupAdView()
        setupAdTracking()
        // observeState runs once, after the recycler view's first layout. The listener removes
        // itself so the state observer is not registered again.
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                observeState()
                binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Every loader set in the list is destroyed when the activity is destroyed,
                // including sets whose ad never loaded.
                for (u in nativeAdLoaders) {
                    u.destroy()
                }
            }
        })
        observeEffects()
        nativeAdFactory.bindLifecycle(requestId, this)
        adCoordinator.setAdHelper(nativeAdRepository)
        // Restoring the saved order before the first search makes a recreated activity search in
        // the order the user picked. The first search has no cursor and is flagged as first-time.
        bundle?.getParcelable<CommoditySearchSortOrder>("sortOrder")?.let { sortOrder = it }
        searchViewModel.search(keyword, sortOrder, null, false, true)
        // Runs after the first search call because it sizes the loader list from the state's
        // nativeAds at this moment.
        initNativeAds()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button goes through the same router as the back callback, using
            // closeFromHome as its action.
            router.processEvent { closeFromHome() }; return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("sortOrder", sortOrder)
    }

    private fun createAdViewBinder(): MaxNativeAdViewBinder {
        // Maps the native ad layout's view ids onto the MaxNativeAdViewBinder slots. It is built
        // lazily once and shared by every ad row.
        return MaxNativeAdViewBinder.Builder(ViewTypes.nativeAdView)
            .setTitleTextViewId(id.ad_title)
            .setBodyTextViewId(id.ad_body)
            .setAdvertiserTextViewId(id.ad_advertiser)
            .setMediaContentViewGroupId(id.ad_media)
            .setOptionsContentViewGroupId(id.ad_options)
            .build()
    }

    private fun openCommodityInfo(commodityId: Long) {
        // Opens commodity info marked as coming from the search result, using the open transition.
        val intent = CommodityInfoV2Intents.createIntent(this, CommodityInfoV2CallParam.Normal(commodityId = commodityId, commodityInfoFrom = CommodityInfoFrom.COMMODITY_SEARCH_RESULT))
        startActivity(intent)
        overridePendingTransition(Transitions.openEnter, Transitions.openExit)
    }

    private fun openSearchInput() {
        // Passes the current keyword so the input screen can start from it.
        startActivity(SearchInputActivity.createIntent(this, keyword))
        overridePendingTransition(Anims.enter, Anims.exit)
    }

    // Creates one native ad loader per native ad slot and starts loading each of them
    private fun initNativeAds() {
        val string = getString(Strings.ad_unit_id)
        // One loader per slot in the current state, each starting with no ad.
        for (i in 0 until searchViewModel.state.requireValue().nativeAds.size) {
            val loader = MaxNativeAdLoader(string, this)
            nativeAdLoaders.add(NativeAdSet(loader, null))
        }
        for (e in nativeAdLoaders.withIndex()) {
            val i = e.index
            val loader = e.value.loader

            // Each listener captures its index i. A failure reports i to the view model, and a
            // load replaces slot i with a set holding the MaxAd before passing it on.
            loader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) { searchViewModel.onMaxFailedToLoad(i) }
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
                    nativeAdLoaders[i] = NativeAdSet(loader, maxAd)
                    searchViewModel.onNativeAdLoaded(i, nativeAdLoaders[i])
                }
            })
            loader.loadAd()
        }
    }

    companion object {
        private const val EXTRA_KEYWORD = "keyword"

        /**
         * Sets the keyword extra that the lazy keyword property requires.
         */
        fun createIntent(context: Context, keyword: String): Intent {
            return Intent(context, SearchResultActivity::class.java).apply { putExtra(EXTRA_KEYWORD, keyword) }
        }
    }
}
