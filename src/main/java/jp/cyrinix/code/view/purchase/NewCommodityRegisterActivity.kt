/*
 * Registers a commodity for a barcode handed in through the launching intent: the barcode is
 * shown, maker and name edits go to the shop view model, and the primary button submits them.
 * LiveData on the commodity view model drives button state, loading versus form visibility, the
 * list and pending views, and finally a result. Each result is packed into the activity result
 * before the screen finishes. The subtype of callParam sets both the new-barcode flag and the
 * source passed on registration. Closing is allowed only when nothing is loading, the ad popup is
 * idle and a pending state exists.
 */
package jp.cyrinix.code.view.purchase

import actioncreator.ShopActionViewModel
import app.activity.AdActivityHandler
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import app.home.badge.BadgeViewModel
import app.purchase.barcode.CommodityRegisterViewModel
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityLanleDorBinding
import jp.cyrinix.code.model.barcode.CommodityRegisterResult
import jp.cyrinix.code.model.barcode.UserRegisterCommodity
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.result.PermissionDialogController
import resources.R

class NewCommodityRegisterActivity : BaseDetailActivity() {

    lateinit var binding: ActivityLanleDorBinding

    val shopViewModel by viewModel<ShopActionViewModel>()
    val commodityViewModel by viewModel<CommodityRegisterViewModel>()
    private val badgeViewModel by viewModel<BadgeViewModel>()

    private val permissionController by inject<PermissionDialogController>()
    val adHandler by inject<AdActivityHandler>()

    /**
     * Read on first access in onCreate; a missing extra or an extra of another type throws, so the
     * screen cannot start without a valid call parameter.
     */
    val callParam by lazy { readCallParam() }

    private fun hideKeyboard() {
        // Does nothing when no view has focus, because there is no window token to hide from.
        currentFocus?.windowToken?.let { token ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanleDorBinding.inflate(layoutInflater)
        // Uses the same TRACKING_ID that is later passed to the shop view model, so both view
        // models refer to this screen by one key.
        badgeViewModel.setTargetId(TRACKING_ID)
        setContentView(binding.root)
        showBackButton()

        // バーコードをセット
        binding.barcodeText.text = callParam.barcode

        // 入力項目
        binding.makerInput.addTextChangedListener(object : TextWatcher {
            // The whole current text is sent after every edit, so the view model always holds the
            // latest value; programmatic setText calls also pass through here.
            override fun afterTextChanged(s: Editable) { shopViewModel.onMakerChanged(s.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { shopViewModel.onNameChanged(s.toString()) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 状態反映
        commodityViewModel.formValidLive.observe(this) { valid ->
            if (valid != null) binding.primaryButton.isEnabled = valid
        }

        binding.primaryButton.setOnClickListener {
            // Only NewBarcodeSource counts as new; for example PelriRenSource gives isNew false
            // with source PelriRen, while NewBarcodeSource gives isNew true with source
            // PurchaseItem through the else branch.
            val isNew = callParam is NewCommodityRegisterCallParam.NewBarcodeSource
            val src = when (callParam) {
                is NewCommodityRegisterCallParam.PurchaseBarcodeReadSource -> ShopActionViewModel.Source.PurchaseBarcodeRead
                is NewCommodityRegisterCallParam.PelriRenSource -> ShopActionViewModel.Source.PelriRen
                else -> ShopActionViewModel.Source.PurchaseItem
            }
            hideKeyboard()
            // Maker and name are read from the fields at click time, not from view model state.
            shopViewModel.registerCommodity(
                TRACKING_ID,
                callParam.barcode,
                binding.makerInput.text.toString(),
                binding.nameInput.text.toString(),
                isNew,
                src,
            )
        }

        binding.secondaryButton.setOnClickListener {}
        binding.closeButton.setOnClickListener {
            // When navigateSource currently holds true, the screen is reported as entered again
            // before the exit is reported.
            if (commodityViewModel.navigateSource.getValue() == true) shopViewModel.onScreenEntered(TRACKING_ID)
            shopViewModel.onScreenExited()
        }

        commodityViewModel.secondaryEnabledLive.observe(this) { pending ->
            if (pending != null) {
                // True shows the active status text and false the inactive one; null leaves the
                // text unchanged.
                binding.pendingText.setText(getString(if (pending) R.string.status_text_active else R.string.status_text_inactive))
            }
        }
        commodityViewModel.primaryEnabledLive.observe(this) { showList ->
            if (showList != null) binding.listContainer.isVisible = showList
        }
        // Form and loading view are swapped in both directions; null changes neither.
        commodityViewModel.loadingLive.observe(this) { loading ->
            if (loading == true) {
                binding.formLayout.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
            } else if (loading == false) {
                binding.formLayout.visibility = View.VISIBLE
                binding.loadingView.visibility = View.GONE
            }
        }
        commodityViewModel.resultPendingLive.observe(this) { pending ->
            if (pending != null) binding.secondaryButton.isVisible = pending
        }
        // Every emission opens a new bottom sheet with that list.
        commodityViewModel.commodityListSource.observe(this) { list ->
            showCommodityListDialog(list)
        }
        // Each emitted result ends the screen through handleResult.
        commodityViewModel.resultSource.observe(this) { param ->
            handleResult(param)
        }

        // Null leaves the button as it is; only explicit true or false change its visibility.
        commodityViewModel.selectionVisibleLive.observe(this) { visible ->
            if (visible == true) {
                binding.selectionButton.isVisible = true
                binding.selectionButton.setOnClickListener {}
            } else if (visible == false) {
                binding.selectionButton.isVisible = false
            }
        }

        commodityViewModel.selectedCommoditySource.observe(this) { commodity ->
            binding.makerInput.setText(commodity.maker)
            binding.nameInput.setText(commodity.name)
        }

        permissionController.apply {
            // The badge view model is the source the dialog controller watches, and dismissing its
            // dialog finishes this activity.
            observe(this@NewCommodityRegisterActivity, this@NewCommodityRegisterActivity, liveDataHolder = badgeViewModel)
            listener = object : PermissionDialogController.DialogListener {
                override fun onDismissed() { finish() }
                override fun onShown() {}
            }
        }
        badgeViewModel.popupState.attach(this)

        badgeViewModel.popupState.observe(this) { shown ->
            if (shown == true) {
                // The value -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(binding.root, R.string.snackbar_message, -1).show()
            }
        }
        commodityViewModel.navigateSource.observe(this) { shown ->
            if (shown == true) {
                Snackbar.make(binding.root, R.string.snackbar_message, -1).show()
            }
        }

        // The mode flag is set before onScreenEntered, so the view model knows it when entry is
        // reported.
        shopViewModel.isNewBarcodeMode = callParam is NewCommodityRegisterCallParam.NewBarcodeSource
        shopViewModel.onScreenEntered(TRACKING_ID)
    }

    private fun readCallParam(): NewCommodityRegisterCallParam {
        @Suppress("DEPRECATION")
        val param = intent.getParcelableExtra<Parcelable>(CALL_PARAM)
        return requireNotNull(param) as NewCommodityRegisterCallParam
    }

    fun handleResult(param: CommodityRegisterResult) {
        // Only Commodity results carry name and maker; every other subtype becomes BarcodeData
        // with just the barcode and commodity id.
        val resultData = when (param) {
            is CommodityRegisterResult.Commodity ->
                NewCommodityRegisterResultParam.CommodityData(barcode = param.barcode, commodityId = param.commodityId, commodityName = param.commodityName, makerName = param.makerName)
            else ->
                NewCommodityRegisterResultParam.BarcodeData(barcode = param.barcode, commodityId = param.commodityId)
        }
        val resultIntent = Intent().apply { putExtra(RESULT_PARAM, resultData) }
        // The result is set before any ad or finish, so the caller receives it on both paths.
        setResult(RESULT_OK, resultIntent)

        if (param is CommodityRegisterResult.ShowPopup) {
            // For ShowPopup, finishing waits for the ad handler's callback instead of happening at
            // once.
            adHandler.showAd(this, binding.commodityRegisterCoinGetPopup, 1, 250) { finish() }
        } else {
            finish()
        }
    }

    override fun close() {
        // Close requests are ignored while loading is true, while the ad handler can handle the
        // popup, or while resultPendingLive has no value.
        if (commodityViewModel.loadingLive.value != true) {
            if (!adHandler.canHandle(binding.commodityRegisterCoinGetPopup) && commodityViewModel.resultPendingLive.value != null) {
                shopViewModel.onCloseRequested()
                super.close()
            }
        }
    }

    fun showCommodityListDialog(list: List<UserRegisterCommodity>) {
        // A new sheet is created each time, with the list passed through its arguments.
        val bottomSheet = RegisterCommodityBottomSheet()
        bottomSheet.arguments = RegisterCommodityBottomSheet.newInstance(list)
        bottomSheet.show(supportFragmentManager, "dialog")
    }

    companion object {
        /**
         * These strings are the tracking key and the intent extra keys for the call and result
         * parameters; callers must use the same extra names.
         */
        private const val TRACKING_ID = "NewCommodityRegisterActivity"
        private const val CALL_PARAM = "callParam"
        private const val RESULT_PARAM = "resultParam"
    }

}
