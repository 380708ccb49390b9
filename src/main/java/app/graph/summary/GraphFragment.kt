/*
 * Shows one period's income, expense and category totals at one category depth, driven by a
 * GraphViewModel shared across the activity. onViewCreated sets up the views and the header ad,
 * registers a state observer once the root has a size, adds permission and event observers, then
 * calls refreshIfVisible. refreshIfVisible picks the period from the arguments, from saved state
 * or from today, and asks the view model to load it. A state whose progress is Idle, whose error
 * is Empty and which has both period ends rebuilds the whole list. The from, last_from, visible
 * and loaded fields decide when loading happens.
 */
package app.graph.summary

import org.threeten.bp.LocalDate
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads2.AdUnit
import app.ads2.AdViewProvider
import app.ads2.MrecAdContainerManager
import app.calendar.databinding.IncludedListBinding
import app.categorysetting.categorySettingContract
import app.common.result.PermissionDialogController
import app.graph.ScreenState as GraphEvent
import app.graph.GraphUiModel
import app.graph.GraphViewModel
import app.graph.LoadState
import app.graph.ViewMode
import recycler.AdapterItem
import recycler.ItemAdapter
import app.purchase.ui.AdBannerItem
import app.resources.R
import app.summary.items.AmountItem
import app.summary.items.ButtonItem
import app.summary.items.SummaryCategoryItem
import app.summary.items.ChartItem
import app.summary.items.LinkItem
import app.summary.items.PeriodItem
import app.summary.items.TextItem
import jp.cyrinix.code.model.YMD
import jp.cyrinix.code.model.summary.SummaryCategory
import jp.cyrinix.code.view.categoryexpenses.CategoryExpensesActivity
import jp.cyrinix.code.view.categorysetting.CategorySettingCallParam
import jp.cyrinix.code.view.categorysetting.CategorySettingResultParam
import jp.cyrinix.code.view.graphbreakdown.GraphBreakdownActivity
import jp.cyrinix.code.view.household.PelraRioV2ActivityAlias
import jp.cyrinix.code.view.seldato.SeldaToActivityAlias
import jp.cyrinix.code.view.incomes.IncomesActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import textanim.TextFadeAnimator

/**
 * Reading level, parentCategoryId or parentCategoryName without arguments from newInstance yields
 * 1, 0 and an empty string.
 */
class GraphFragment : Fragment() {

  /**
   * Non-null only between onCreateView and onDestroyView, and cleared in onDestroyView so the
   * fragment does not keep the destroyed view hierarchy.
   */
  private var _binding: IncludedListBinding? = null

  /**
   * Start period read from the arguments on a first creation. refreshIfVisible loads it before any
   * restored period.
   */
  private var from: YMD? = null

  /**
   * Last period the list was built for. It is set on every rebuild and restored from saved state,
   * and refreshIfVisible loads it after any argument period, so it takes precedence.
   */
  private var last_from: YMD? = null

  /**
   * Set from the arguments or from saved state in onViewCreated, and from onHiddenChanged.
   * refreshIfVisible does nothing while it is false.
   */
  private var visible: Boolean = false

  /**
   * Keeps refreshIfVisible to one load per showing. It goes back to false only when the view model
   * emits GraphEvent.Initial.
   */
  private var loaded: Boolean = false

  /**
   * Scoped to the activity, so every GraphFragment in the same activity shares this view model and
   * its state.
   */
  private val vm: GraphViewModel by activityViewModel()

  private val tracker: PermissionDialogController by inject()

  /**
   * Created with the fragment rather than the view, so it outlives view recreation. setupViews
   * re-attaches the list to it.
   */
  private val adapter: ItemAdapter<AdapterItem> = ItemAdapter<AdapterItem>()

  private val popup: TextFadeAnimator by inject()

  private val ad: AdViewProvider by inject()

  private val refresh: MrecAdContainerManager by inject()

  /**
   * Registered in a field initializer because registerForActivityResult must run before the
   * fragment is created.
   */
  private val categorySettingLauncher: ActivityResultLauncher<CategorySettingCallParam> =
      registerForActivityResult(
          categorySettingContract()
      ) { result ->
          onCategorySettingResult(result)
      }

  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding: IncludedListBinding
      get() = _binding!!

  // Depth of this graph in the category hierarchy; 1 is the top level.
  private val level: Int
      get() = arguments?.getInt("level") ?: 1

  /**
   * 0 when no id was passed. Every vm.load call made here passes it.
   */
  private val parentCategoryId: Long
      get() = arguments?.getLong("parentCategoryId", 0L) ?: 0L

  /**
   * Shown in the heading TextItem above the category rows, and empty when not given.
   */
  private val parentCategoryName: String
      get() = arguments?.getString("parentCategoryName", "") ?: ""

  private val isTopLevel: Boolean
      get() = level == 1

  /**
   * Launched only from the ButtonItem, which is added at the top level alone.
   */
  private fun launchCategorySetting() =
      categorySettingLauncher.launch(
          CategorySettingCallParam
      )


  private fun onCategorySettingResult(param: CategorySettingResultParam?) {
      Unit
  }

  /**
   * Observing with viewLifecycleOwner stops delivery when the view is destroyed, so each recreated
   * view registers again from onViewCreated.
   */
  private fun observeEvents() {
      vm.effects.observe(viewLifecycleOwner) { event ->
          onEvent(event)
      }
  }

  /**
   * Only GraphEvent.Initial is handled. Clearing loaded lets the next refreshIfVisible call load
   * again.
   */
  private fun onEvent(event: GraphEvent) {
      if (event == GraphEvent.Initial) {
          loaded = false
      }
  }

  /**
   * Hands the view model's tracker to the controller together with the view lifecycle, then binds
   * two of the tracker's values to that same lifecycle.
   */
  private fun observePermission() {
      tracker.observe(
          requireContext(),
          viewLifecycleOwner,
          vm.tracker
      )
      vm.tracker.entries.bind(viewLifecycleOwner)
      vm.tracker.currentWebViewId.bind(viewLifecycleOwner)
  }

  private fun observeStateAfterLayout() {
      val root: View = binding.getRoot()
      // The state observer is attached inside a one-shot layout listener, so no state is rendered
      // until the root has a size.
      root.getViewTreeObserver().addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                  // Wait until the root has been measured.
                  if ((binding.getRoot().getWidth() == 0) &&
                          (binding.getRoot().getHeight() == 0)) {
                      // The check uses &&, so a root with only one zero dimension already counts
                      // as measured. Returning here keeps the listener for the next layout pass.
                      return
                  }
                  // Registered once per view, after the first sized layout, and every later state
                  // emission runs this block.
                  vm.state.observe(viewLifecycleOwner) { state: GraphUiModel ->
                      when (state.progress) {
                          is ViewMode.Idle -> {
                              // Idle hides the content view. Monthly shows it and hides the
                              // progress panel. Yearly leaves visibility as it was.
                              binding.content.setVisibility(
                                  View.GONE
                              )
                          }

                          is ViewMode.Monthly -> {
                              binding.content.setVisibility(
                                  View.VISIBLE
                              )
                              binding.includedProgress.getRoot().setVisibility(
                                  View.GONE
                              )
                          }

                          is ViewMode.Yearly -> {

                          }
                      }
                      // The progress panel, its reload button and its message follow the error
                      // field. This runs after the progress branch, so it can override the panel
                      // visibility set there.
                      when (state.error) {
                          is LoadState.Empty -> {
                              binding.includedProgress.getRoot().setVisibility(
                                  View.GONE
                              )
                          }

                          is LoadState.NetworkErrorOnLoad -> {
                              // Shows the panel with a reload button that retries the date carried
                              // by this error.
                              binding.includedProgress.getRoot().setVisibility(
                                  View.VISIBLE
                              )
                              binding.includedProgress.reload.setVisibility(
                                  View.VISIBLE
                              )
                              binding.includedProgress.message.setText(
                                  getString(
                                      R.string.error_network
                                  )
                              )
                              // The listener is replaced on each NetworkErrorOnLoad state, so the
                              // button always retries the most recently failed date.
                              binding.includedProgress.reload.setOnClickListener {
                                  vm.load(
                                      (state.error as LoadState.NetworkErrorOnLoad).localDate,
                                      parentCategoryId
                                  )
                              }
                          }

                          is LoadState.Idle -> {
                              popup.showText(
                                  R.string.error_network
                              )
                          }

                          is LoadState.Loading -> {
                              // Loading and Complete both show the panel without a reload button,
                              // and differ only in the message.
                              binding.includedProgress.getRoot().setVisibility(
                                  View.VISIBLE
                              )
                              binding.includedProgress.reload.setVisibility(
                                  View.GONE
                              )
                              binding.includedProgress.message.setText(
                                  getString(
                                      R.string.loading_message
                                  )
                              )
                          }

                          is LoadState.Complete -> {
                              binding.includedProgress.getRoot().setVisibility(
                                  View.VISIBLE
                              )
                              binding.includedProgress.reload.setVisibility(
                                  View.GONE
                              )
                              binding.includedProgress.message.setText(
                                  getString(
                                      R.string.complete_message
                                  )
                              )
                          }
                      }
                      // Copied into locals so the null checks below smart-cast them for the item
                      // constructors.
                      val stateFrom: YMD? = state.from
                      val stateTo = state.to
                      if (state.progress is ViewMode.Idle && state.error is LoadState.Empty && stateFrom != null && stateTo != null) {
                          // Recorded so that saved state or a later refreshIfVisible can reload
                          // this same period.
                          last_from = stateFrom

                          // Items go in display order: period, chart, amounts, the top-level link
                          // and income row, heading, category rows, the top-level settings button,
                          // then the ad banner.
                          val items: ArrayList<AdapterItem> = ArrayList<AdapterItem>()
                          items.add(
                              PeriodItem(
                                  stateFrom,
                                  stateTo
                              ) {
                                  // Tapping the period row starts SeldaToActivityAlias through
                                  // openHouseholdSettings.
                                  openHouseholdSettings()
                              }
                          )
                          // The first callback loads one month earlier and the second one month
                          // later, both passing true as the third argument. LocalDate clamps the
                          // day, so a start on the 31st moved into a 30-day month starts on the
                          // 30th.
                          items.add(
                              ChartItem(
                                  state.categories,
                                  stateFrom,
                                  stateTo,
                                  { from: YMD ->
                                      val previous = LocalDate.of(from.year, from.month, from.day).minusMonths(1L)
                                      vm.load(
                                          previous,
                                          parentCategoryId,
                                          true
                                      )
                                  }
                              ) { from: YMD ->
                                  val next = LocalDate.of(from.year, from.month, from.day).plusMonths(1L)
                                  vm.load(
                                      next,
                                      parentCategoryId,
                                      true
                                  )
                              }
                          )
                          // The last argument is true below the top level.
                          items.add(
                              AmountItem(
                                  state.income,
                                  state.expense,
                                  state.balance,
                                  !isTopLevel
                              )
                          )
                          // Only at level 1 are the PelraRio link and the income row added, the
                          // latter opening IncomesActivity.
                          if (isTopLevel) {
                              items.addAll(
                                  listOf(
                                      LinkItem {
                                          openPelraRio()
                                      },
                                      SummaryCategoryItem(
                                          state.income
                                      ) {
                                          openIncomes()
                                      }
                                  )
                              )
                          }
                          items.add(
                              TextItem(
                                  parentCategoryName
                              )
                          )
                          // For example, with three categories below the top level, indices 0 and
                          // 1 get a divider and index 2 does not. At the top level all three do,
                          // since the settings button follows.
                          items.addAll(
                              state.categories.mapIndexed { index, category ->
                                  SummaryCategoryItem(
                                      category = category,
                                      showDivider = index < state.categories.size - 1 || isTopLevel
                                  ) { clicked: SummaryCategory? ->
                                      if (clicked != null) {
                                          // A category with children opens a breakdown one level
                                          // deeper, and a leaf opens its expense list. A null
                                          // click does nothing.
                                          if (!clicked.children.isEmpty()) {
                                              openGraphBreakdown(clicked)
                                          } else {
                                              openCategoryExpenses(
                                                  clicked.name,
                                                  clicked.origin,
                                                  clicked.id
                                              )
                                          }
                                      }
                                  }
                              }
                          )
                          if (isTopLevel) {
                              items.add(
                                  ButtonItem(
                                      R.string.category_setting
                                  ) {
                                      launchCategorySetting()
                                  }
                              )
                          }
                          // The ad banner is always the last item.
                          items.add(
                              AdBannerItem(
                                  refresh
                              )
                          )
                          // Replaces the whole list each time, so nothing from earlier items
                          // carries over between states.
                          adapter.setItems(
                              items
                          )
                      }
                  }
                  // Removed after the first sized pass, so the state observer is registered only
                  // once per view.
                  root.getViewTreeObserver().removeOnGlobalLayoutListener(
                      this
                  )
              }
          })
  }

  private fun setupHeaderAd() {
      val header: LinearLayout = binding.header
      header.getViewTreeObserver().addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
              override fun onGlobalLayout() {
                  // Wait until the root has been measured.
                  if ((binding.getRoot().getWidth() == 0) &&
                          (binding.getRoot().getHeight() == 0)) {
                      return
                  }
                  // The ad is sized from the header's measured width, which is why this waits for
                  // layout.
                  val context: Context = header.getContext()
                  val density: Float = header.getResources().getDisplayMetrics().density
                  // For example, a header 1080 px wide at density 3.0 is 360 dp.
                  val widthDp: Int = (header.getWidth() / density).toInt()
                  val adHeight: Int = ad.measure(
                      context,
                      widthDp
                  )
                  // The returned height is multiplied by density, so it is treated as dp: 50
                  // becomes 150 px at density 3.0.
                  header.getLayoutParams().height = (adHeight * density).toInt()
                  header.requestLayout()
                  val view: View? = ad.createView(
                      context,
                      widthDp,
                      AdUnit.HOUSEHOLD
                  )
                  // createView may return null. In that case the header keeps its new height but
                  // stays empty.
                  if (view != null) {
                      binding.header.addView(
                          view
                      )
                  }
                  // One-shot, so the ad view is added once per view.
                  header.getViewTreeObserver().removeOnGlobalLayoutListener(
                      this
                  )
              }
          })
  }

  private fun setupViews() {
      binding.content.setOnClickListener {
          onTotalClick(
              it
          )
      }
      binding.includedProgress.getRoot().setOnClickListener {
          onSummaryClick(
              it
          )
      }
      // Tells RecyclerView that changes to the items do not change the list's own size.
      binding.list.setHasFixedSize(
          true
      )
      val itemAnimator: RecyclerView.ItemAnimator? = binding.list.getItemAnimator()
      val animator: SimpleItemAnimator? =
          if (itemAnimator is SimpleItemAnimator) {
              itemAnimator
          } else {
              null
          }
      // Change animations are turned off only when the animator is a SimpleItemAnimator. Any other
      // animator is left as it is.
      animator?.setSupportsChangeAnimations(
          false
      )
      binding.list.setAdapter(
          adapter
      )
  }

  // Intentionally does nothing.
  private fun onTotalClick(
      it: View
  ) {
      Unit
  }

  // Intentionally does nothing.
  private fun onSummaryClick(v: View) {
      Unit
  }

  /**
   * Returns without launching when the view model has no state or no from date. It uses request
   * code 6.
   */
  private fun openCategoryExpenses(
      name: String,
      origin: String,
      id: Long
  ) {
      val stateFrom: YMD = vm.state.value?.from ?: return
      val context: Context = requireContext()
      startActivityForResult(
          CategoryExpensesActivity.createIntent(
              context,
              name,
              stateFrom,
              origin,
              id
          ),
          6
      )
  }

  /**
   * Opens the breakdown at level + 1, starting from the current period. Request code 5 makes
   * onActivityResult read a lastFrom extra.
   */
  private fun openGraphBreakdown(
      it: SummaryCategory
  ) {
      val stateFrom: YMD = vm.state.value?.from ?: return
      val context: Context = requireContext()
      startActivityForResult(
          GraphBreakdownActivity.createIntent(
              context,
              stateFrom,
              it.name,
              it.id,
              level + 1
          ),
          5
      )
  }

  /**
   * Uses request code 4, which onActivityResult treats like any code other than 5 and 3.
   */
  private fun openHouseholdSettings() {
      startActivityForResult(
          Intent(
              requireContext(),
              SeldaToActivityAlias::class.java
          ),
          4
      )
  }

  /**
   * Passes 0L as the id and uses request code 1.
   */
  private fun openPelraRio() {
      val context: Context = requireContext()
      startActivityForResult(
          PelraRioV2ActivityAlias.createIntent(
              context,
              0L
          ),
          1
      )
  }

  /**
   * Uses request code 3, and onActivityResult reloads after it without clearing the view model.
   */
  private fun openIncomes() {
      val stateFrom: YMD = vm.state.value?.from ?: return
      startActivityForResult(
          IncomesActivity.createIntent(
              requireActivity(),
              stateFrom
          ),
          3
      )
  }

  /**
   * Reloads the current period only when progress is ViewMode.Idle and a from date exists. With
   * force, the view model is cleared first.
   */
  private fun reloadSummary(force: Boolean) {
      val state: GraphUiModel = vm.state.value ?: return
      if (state.progress !is ViewMode.Idle) {
          return
      }
      val stateFrom: YMD = state.from ?: return
      if (force) {
          vm.clear()
      }
      vm.load(
          LocalDate.of(
              stateFrom.year,
              stateFrom.month,
              stateFrom.day
          ),
          parentCategoryId
      )
  }

  /**
   * Runs at most once between Initial events, and only while visible.
   */
  private fun refreshIfVisible() {
      if (!visible || loaded) return
      val initialFrom: YMD? = from
      // True only when an argument period exists and vm.load returns a non-null value for it. A
      // null return counts as not loaded.
      val loadedFromArguments: Boolean =
          initialFrom != null &&
                  vm.load(
                      LocalDate.of(
                          initialFrom.year,
                          initialFrom.month,
                          initialFrom.day
                      ),
                      parentCategoryId
                  ) != null
      if (!loadedFromArguments && last_from == null) {
          vm.clear()
          vm.load(
              LocalDate.now(),
              parentCategoryId
          )
      }
      // This runs after the arguments branch, so when both `from` and `last_from` are set, the
      // period in `last_from` is loaded last and wins. A fresh start from LocalDate.now() happens only when
      // neither source gave a period.
      val lastFrom: YMD? = last_from
      if (lastFrom != null) {
          vm.clear()
          vm.load(
              LocalDate.of(
                  lastFrom.year,
                  lastFrom.month,
                  lastFrom.day
              ),
              parentCategoryId
          )
      }
      // Set even when a load returned null, so another attempt waits for the next
      // GraphEvent.Initial.
      loaded = true
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
      // Request code 5 with data loads the returned lastFrom period without clearing. Any other
      // result, including code 5 without data, reloads only on result code -1, clearing first
      // unless the request code was 3.
      if (requestCode == 5 && data != null) {
          val lastFrom: YMD? = data.getParcelableExtra(
              "lastFrom"
          )
          if (lastFrom != null) {
              vm.load(
                  LocalDate.of(
                      lastFrom.year,
                      lastFrom.month,
                      lastFrom.day
                  ),
                  parentCategoryId
              )
          }
      } else {
          if (resultCode == -1) {
              reloadSummary(
                  requestCode != 3
              )
          }
      }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
      // attachToParent is false because the fragment manager adds the returned view itself.
      _binding =
          IncludedListBinding.inflate(
              inflater,
              parent,
              false
          )
      return binding.getRoot()
  }

  override fun onDestroyView() {
      super.onDestroyView()
      // Cleared after super, so the binding is not kept past the view.
      _binding = null
  }

  override fun onHiddenChanged(hidden: Boolean) {
      // Showing the fragment makes it visible and may trigger a load. Hiding it makes
      // refreshIfVisible return at once.
      visible = !hidden
      refreshIfVisible()
  }

  override fun onSaveInstanceState(
      outState: Bundle
  ) {
      val state: GraphUiModel? =
          vm.state.value
      // Saves the view model's current from date rather than the argument, so a restore puts the
      // period last shown into last_from.
      outState.putParcelable(
          "from",
          state?.from
      )
      outState.putBoolean(
          "visible",
          visible
      )
      super.onSaveInstanceState(
          outState
      )
  }

  /**
   * Views and the adapter are set up before the observers, and visible and the periods are read
   * before the final refreshIfVisible, which depends on them.
   */
  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
      super.onViewCreated(
          view,
          savedInstanceState
      )
      val context: Context = requireContext()
      val toast: AppCompatTextView = binding.emptyText
      // Both listener callbacks are empty, so the popup only shows and fades its text.
      popup.setup(
          context,
          toast,
          object : TextFadeAnimator.TextAnimationListener {
              override fun onShow() {
                  Unit
              }

              override fun onDismiss() {
                  Unit
              }
          })
      // Both ad helpers are bound to the view lifecycle, so they follow view recreation rather
      // than the fragment instance.
      ad.bindLifecycle(
          "GraphFragment",
          viewLifecycleOwner
      )
      refresh.bindLifecycle(
          viewLifecycleOwner,
          true
      )
      setupViews()
      setupHeaderAd()
      observeStateAfterLayout()
      observePermission()
      observeEvents()
      // A first creation reads from and visible out of the arguments. A restore reads the saved
      // period into last_from instead, so refreshIfVisible loads it last.
      if (savedInstanceState == null) {
          from = arguments?.getParcelable(
              "from"
          )
          visible = arguments?.getBoolean(
              "visible",
              false
          ) ?: false
      } else {
          last_from = savedInstanceState.getParcelable(
              "from"
          )
          visible = savedInstanceState.getBoolean(
              "visible",
              false
          )
      }
      refreshIfVisible()
  }

  /**
   * Every screen opened from this fragment goes through this override, so each launch gets the
   * same enter and exit animation.
   */
  override fun startActivityForResult(
      intent: Intent,
      requestCode: Int
  ) {
      super.startActivityForResult(
          intent,
          requestCode
      )
      requireActivity().overridePendingTransition(
          R.anim.screen_enter,
          R.anim.screen_exit
      )
  }

  companion object {
      /**
       * With the defaults this gives a hidden top-level graph with no parent category and no start
       * period. refreshIfVisible then starts from LocalDate.now() once the fragment is shown.
       */
      fun newInstance(
          from: YMD? = null,
          parentCategoryName: String = "",
          parentCategoryId: Long = 0L,
          level: Int = 1,
          visible: Boolean = false
      ): GraphFragment {
          // Every value goes into the arguments bundle, which the property getters and
          // onViewCreated read back.
          val fragment = GraphFragment()
          fragment.arguments = Bundle().apply {
              putParcelable(
                  "from",
                  from
              )
              putString(
                  "parentCategoryName",
                  parentCategoryName
              )
              putLong(
                  "parentCategoryId",
                  parentCategoryId
              )
              putInt(
                  "level",
                  level
              )
              putBoolean(
                  "visible",
                  visible
              )
          }
          return fragment
      }
  }
}
