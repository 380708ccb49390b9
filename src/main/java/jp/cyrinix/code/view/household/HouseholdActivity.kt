/*
 * Hosts a calendar screen and a graph screen as two fragments in one container and switches
 * between them with a Compose segmented tab bar whose selection is held by HouseholdViewModel.
 * Both fragments are added once, then only shown or hidden, and are found again by their
 * "calendar" and "graph" tags. Drag, release and fling gestures on the custom root layout go to
 * DailyExpensesViewModel, and its state is written back into that layout. Back, Up, a switch to
 * the graph tab and a sheet fling each call CalendarFragment.onBackPressed. Menu icons, the
 * progress overlay and navigation events follow LiveData observers registered in onCreate.
 */
package jp.cyrinix.code.view.household

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.calendar.CalendarFragment
import app.ui.compose.AppTheme
import components.SegmentedTabs
import app.calendar2.DailyExpensesViewModel
import app.calendar.databinding.HouseholdBinding
import debugview.DebugViewHelper
import app.dialog.ChoiceBottomSheetDialogFragment
import app.graph.GraphViewModel
import app.graph.LoadState
import household.state.HouseholdEvent
import household.state.HouseholdViewModel
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.mypagev3.MyPageV3CallParam
import jp.cyrinix.code.view.mypagev3.createIntent
import app.android.requireValue
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.OverlayController
import provider.FragmentProvider
import resources.R

class HouseholdActivity : AppCompatActivity(), ChoiceBottomSheetDialogFragment.OnItemClickListener {

    /**
     * Assigned in onCreate before any observer or listener uses it; as a lateinit property,
     * reading it before then throws.
     */
    private lateinit var binding: HouseholdBinding

    /**
     * Despite its name, this drives the sliding sheet state, not the tab selection, which
     * tabViewModel holds.
     */
    private val householdViewModel by viewModel<DailyExpensesViewModel>()
    private val summaryViewModel by viewModel<GraphViewModel>()
    private val fragmentProvider by inject<FragmentProvider>()
    private val tabViewModel by viewModel<HouseholdViewModel>()
    private val navigator by inject<OverlayController>()

    /**
     * Enabled from construction, so it always replaces the default back behaviour. The overlay
     * gets the press first; if it hid something, the press is consumed. Otherwise the calendar
     * fragment may consume it, and the activity finishes only when neither did or the calendar tag
     * is not a CalendarFragment.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.findFragmentByTag("calendar")
            if (!navigator.hideIfVisible()) {
                if (fragment is CalendarFragment) {
                    if (!fragment.onBackPressed()) {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Only type 1 is acted on, passing the chosen month count to the calendar fragment; other
     * types are ignored, as is the case where no CalendarFragment has the tag.
     */
    override fun onItemSelected(type: Int, months: Int) {
        if (type == 1) {
            (supportFragmentManager.findFragmentByTag("calendar") as? CalendarFragment)
                ?.onChoiceSelected(months)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HouseholdBinding.inflate(layoutInflater)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""
        DebugViewHelper.observeIfEnabled(this, lifecycle, this)
        MaintenanceInterceptor.register(this, this)

        // Attached before observeNavigationEvents runs, so the controller is ready when the
        // introduction popup event arrives.
        navigator.attach(this)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        // Create fragments only on first launch; on recreate the fragment manager restores them
        if (savedInstanceState == null) {
            val calendarFragment = fragmentProvider.createCalendarFragment()
            val graphFragment = fragmentProvider.createGraphFragment()
            supportFragmentManager.beginTransaction().add(R.id.container, calendarFragment, "calendar").commit()
            // The graph fragment is added already hidden, so the calendar is the visible screen at
            // first launch; the tab click handler relies on both tags existing.
            supportFragmentManager.beginTransaction().add(R.id.container, graphFragment, "graph")
                .hide(graphFragment).commit()
        }

        // The root layout reports sheet gestures here: the drag ratio and release go to the view
        // model, whose state comes back through observeHouseholdState.
        binding.root.listener = (object : HouseholdConstraintLayout.Listener {
            override fun onRelease() {
                householdViewModel.onSheetRelease()
            }

            override fun onScrolled(ratio: Float) {
                householdViewModel.onSheetDrag(ratio)
            }

            // A fling is treated like a back press on the calendar fragment, and its result is
            // ignored.
            override fun onFling() {
                (supportFragmentManager.findFragmentByTag("calendar") as? CalendarFragment)
                    ?.onBackPressed()
            }
        })

        // setup ComposeView state content
        val composeView = binding.composeHost
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each state emission calls setContent again and rebuilds the whole tab bar with the new
        // selectedTabIndex; the strategy above disposes the composition when the view tree's
        // lifecycle is destroyed.
        tabViewModel.state.observe(this) { state ->
            composeView.setContent {
                AppTheme {
                    SegmentedTabs(
                        Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max)
                            .background(colorResource(id = R.color.tab_background), RoundedCornerShape(4.dp)),
                        listOf(getString(R.string.household_tab_calendar), getString(R.string.household_tab_graph)),
                        state.selectedTabIndex,
                        colorResource(id = R.color.tab_selected),
                        colorResource(id = R.color.tab_unselected),
                        colorResource(id = R.color.tab_selected_text),
                        colorResource(id = R.color.tab_unselected_text),
                        colorResource(id = R.color.tab_selected),
                        colorResource(id = R.color.tab_unselected),
                        4.dp
                    ) { index ->
                        if (index != state.selectedTabIndex) {
                            // Clicks on the already selected tab do nothing. The fragment swap
                            // happens only when both tags resolve, but selectTab runs either way.
                            if (index == 0) {
                                val calendarFragment = supportFragmentManager.findFragmentByTag("calendar")
                                val graphFragment = supportFragmentManager.findFragmentByTag("graph")
                                if (calendarFragment != null && graphFragment != null) {
                                    supportFragmentManager.beginTransaction().hide(graphFragment)
                                        .show(calendarFragment).commit()
                                }
                                tabViewModel.selectTab(index)
                            } else {
                                val calendarFragment = supportFragmentManager.findFragmentByTag("calendar")
                                val graphFragment = supportFragmentManager.findFragmentByTag("graph")
                                if (calendarFragment != null && graphFragment != null) {
                                    supportFragmentManager.beginTransaction().show(graphFragment)
                                        .hide(calendarFragment).commit()
                                }
                                // After switching to the graph, the calendar fragment is also sent
                                // a back press, with its result ignored, as with a fling.
                                tabViewModel.selectTab(index)
                                (supportFragmentManager.findFragmentByTag("calendar") as? CalendarFragment)
                                    ?.onBackPressed()
                            }
                        }
                    }
                }
            }
        }

        binding.progress.setOnClickListener { onProgressClicked(it) }

        observeHouseholdState()
        observeProgress()
        observeMenuState()
        observeNavigationEvents()
        // Restores the tab saved under "selectedTabIndex", or 0 on first launch; for example,
        // after rotation while the graph tab is showing, 1 is passed here.
        tabViewModel.onCreate(savedInstanceState?.getInt("selectedTabIndex", 0) ?: 0)
    }

    private fun observeHouseholdState() {
        // Both observers copy view model state straight into fields of the custom root layout,
        // which uses them when handling the gestures reported to the listener.
        householdViewModel.state.observe(this) { state ->
            binding.root.dailyExpensesShowing = state.show
        }
        householdViewModel.calendarIndexState.observe(this) { state ->
            binding.root.recyclerViewHeight = state.calendarIndex
            binding.root.recyclerViewScrollIsTop = state.isScrollTop
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up follows the back handler's calendar-then-finish rule but skips the overlay check, so
        // a visible overlay is not hidden first.
        if (item.itemId == android.R.id.home) {
            val fragment = supportFragmentManager.findFragmentByTag("calendar")
            if (fragment is CalendarFragment) {
                if (!fragment.onBackPressed()) {
                    finish()
                }
            } else {
                finish()
            }
            return true
        }
        if (item.itemId == R.id.toggleCommon) {
            tabViewModel.toggleCommonMode()
            return true
        }
        if (item.itemId == R.id.myPage) {
            tabViewModel.requestCallMyPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The menu is cleared and inflated again on every prepare, so the toggle icon always
        // matches the current flag value.
        menu.clear()
        menuInflater.inflate(R.menu.household_menu, menu)
        menu.findItem(R.id.toggleCommon).setIcon(if (tabViewModel.flag.requireValue()) R.drawable.ic_common_household_on else R.drawable.ic_common_household_off)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Must use the same key that onCreate reads back; the value comes from the tab view
        // model's current state.
        outState.putInt("selectedTabIndex", tabViewModel.state.requireValue().selectedTabIndex)
    }

    /********
     * MyPage
     ********/

    private fun openMyPage() {
        // Uses move_in_bottom for the screen being opened and not_move for this one.
        startActivity(createIntent(this, MyPageV3CallParam.Normal))
        overridePendingTransition(R.anim.move_in_bottom, R.anim.not_move)
    }

    /********
     * Observers
     ********/

    private fun observeProgress() {
        // The progress view shows for any state whose error is not LoadState.Complete and is
        // removed only on Complete.
        summaryViewModel.state.observe(this) { state ->
            binding.progress.visibility = if (state.error != LoadState.Complete) View.VISIBLE else View.GONE
        }
    }

    private fun observeMenuState() {
        tabViewModel.flag.observe(this) {
            // Invalidating the menu makes the system call onPrepareOptionsMenu again, which picks
            // the on or off icon from the flag.
            invalidateOptionsMenu()
        }
    }

    private fun observeNavigationEvents() {
        tabViewModel.effects.observe(this) { event ->
            when (event) {
                is HouseholdEvent.CallMyPage -> openMyPage()
                is HouseholdEvent.ShowCalendarV2IntroductionPopup -> navigator.show {
                    // This block is handed to the overlay controller, which decides when it runs;
                    // only then is the introduction recorded as shown.
                    tabViewModel.markIntroductionShown()
                }
            }
        }
    }

    // Consumes clicks so they do not reach the views behind the progress indicator.
    private fun onProgressClicked(view: View) {
    }
}
