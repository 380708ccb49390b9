/*
 * Drives a profile edit screen: it turns the profile data from ProfileViewModel into a
 * RecyclerView list, and it sends every user edit to NewProfileActionCreator as a copy of
 * viewModel.profile. It reacts to the ViewModel's event streams by showing dialogs, a date picker,
 * an address search overlay or an address picker, or by finishing. viewModel.profile is the
 * working copy. It is written to the instance state under "tempProfile" and handed back to the
 * presenter when the activity is recreated. onCreate wires views, observers and the dialog
 * listener before the first fetch, so the first results already have observers. Leaving with
 * unsaved changes opens a bottom sheet: its first action discards the changes and its second saves
 * them.
 */
package jp.cyrinix.code.view.newprofile

import res.ColorRes
import res.FinishTransition
import res.PageTransition
import res.Strings

import app.dialog.ActionBottomSheetDialogFragment
import app.dialog.AlertDialogHelper

import app.profile.item.DescriptionItem
import app.profile.item.EmptyItem
import app.profile.item.HelpItem
import app.profile.item.MasterDataSpinnerItem
import app.profile.item.TextEditItem
import app.profile.item.ZipCodeItem
import app.profile.item.BirthdayItem

import auth.contracts.SmsAuthenticationContract

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator

import app.binding.SearchListBinding
import app.home.badge.BadgeViewModel
import app.profile.edit.ProfileViewModel
import app.common.result.PermissionDialogController
import profileaction.NewProfileActionCreator
import debugview.DebugViewHelper
import recycler.ItemAdapter
import app.adapter.AbstractItem

import com.safedk.android.utils.Logger

import analytics.PrefectureList

import java.util.Date

import jp.cyrinix.code.model.now
import jp.cyrinix.code.model.master.Address
import jp.cyrinix.code.model.master.ProfileMasterData
import jp.cyrinix.code.model.profile.Profile
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.cyrinix.code.view.profile.EmailEditActivityAlias
import jp.cyrinix.code.view.sms.SmsAuthenticationCallParam
import jp.cyrinix.code.view.sms.SmsAuthenticationResultParam
import jp.cyrinix.code.view.startup.StartupActivityAlias

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the bottom sheet's Listener, so the sheet shown by showBottomSheet calls back into
 * onFirstAction or onSecondAction.
 */
class NewProfileActivity : AppCompatActivity(), ActionBottomSheetDialogFragment.Listener {
    private lateinit var binding: SearchListBinding
    private val presenter: NewProfileActionCreator by viewModel()
    private val viewModel: ProfileViewModel by viewModel()
    private val trackingViewModel: BadgeViewModel by viewModel()
    private val loadingManager: PermissionDialogController by inject()

    private val adapter = ItemAdapter<AbstractItem<*>>()
    /**
     * Read once, on first use. If the extra is absent, requireNotNull throws
     * IllegalArgumentException, and a non-Boolean value throws ClassCastException. The value picks
     * the finish transition and is passed to loadProfileAndMaster when an employment dialog event
     * arrives.
     */
    private val fromCommodityInfo by lazy {
        requireNotNull(intent.extras?.get("fromCommodityInfo")) as Boolean
    }
    /**
     * Registered in a field initializer, so registration happens before the activity reaches
     * STARTED, as registerForActivityResult requires. The profile is applied only when the
     * returned value equals SmsAuthenticationResultParam. Any other result leaves the screen
     * unchanged.
     */
    private val smsAuthLauncher = registerForActivityResult(SmsAuthenticationContract.smsAuthenticationContract()) {
        if (it == SmsAuthenticationResultParam) {
            presenter.applyProfile()
        }
    }

    /**
     * Enabled from construction, so it takes every back press. The checks run in order, and each
     * earlier branch returns before the later ones: a visible search overlay is closed first, and
     * only then does the unsaved-change check choose between the bottom sheet and finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are ignored while loading
            if (viewModel.dataLoadedLiveData.value == true) {
                return
            }
            binding.run {
                if (container.visibility == View.VISIBLE) {
                    container.visibility = View.GONE
                    return
                }
            }
            if (viewModel.profileChangedLiveData.value == true) {
                showBottomSheet()
            } else {
                finish()
            }
        }
    }

    /**
     * Steps that depend on one another run in order. Observers and the dialog listener are
     * attached before any presenter call, so no emitted value reaches the ViewModel before an
     * observer is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Passing this activity as the lifecycle owner ties the callback to the activity's
        // lifecycle, so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.registerLifecycle(this, this)
        setupViews()
        observeViewModel()
        initState(savedInstanceState)
        // A fresh start fetches master data. A recreated activity instead pushes the saved working
        // copy back into the presenter and reloads with both flags false.
        if (savedInstanceState == null) {
            presenter.fetchProfileMaster("NewProfileActivity")
        } else {
            // If the bundle has no "tempProfile", onCreate returns here and neither
            // onProfileChanged nor loadProfileAndMaster is called.
            val restored = savedInstanceState.getParcelable<Profile>("tempProfile") ?: return
            presenter.onProfileChanged(restored)
            presenter.loadProfileAndMaster(false, false)
        }
    }

    /**
     * Every exit path goes through this override, including onFirstAction, saveEvents and the back
     * and home handlers. The transition is chosen after super.finish, by the launch-source extra.
     */
    override fun finish() {
        super.finish()
        if (fromCommodityInfo) {
            overridePendingTransition(FinishTransition.enter, FinishTransition.exit)
        } else {
            overridePendingTransition(PageTransition.closeEnter, PageTransition.closeExit)
        }
    }

    /**
     * Mirrors the final branch of the back callback, but without the loaded-state check or the
     * search overlay check. The home item always reports itself as handled by returning true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            when {
                viewModel.profileChangedLiveData.value == true -> showBottomSheet()
                else -> finish()
            }; true
        }; else -> super.onOptionsItemSelected(item)
    }

    /**
     * Stores the in-progress profile before the superclass saves view state, so onCreate can
     * restore unsaved edits after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("tempProfile", viewModel.profile)
        super.onSaveInstanceState(outState)
    }

    /**
     * Bottom sheet first action: leaves without saving, so pending edits in viewModel.profile are
     * dropped.
     */
    override fun onFirstAction() {
        finish()
    }

    /**
     * Bottom sheet second action: clears focus, then saves the working copy with a third argument
     * of true. The save path on emptyContainer leaves that argument out.
     */
    override fun onSecondAction() {
        currentFocus?.clearFocus()
        presenter.saveProfile("NewProfileActivity", viewModel.profile, true)
    }

    private fun setupViews() {
        binding.run {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.adapter = adapter
            // Acts as the save control. It is enabled only while profileChangedLiveData is true.
            // It hides the keyboard and clears focus before handing the working copy to
            // saveProfile.
            emptyContainer.setOnClickListener {
                currentFocus?.run {
                    getSystemService(Context.INPUT_METHOD_SERVICE).run {
                        this as InputMethodManager
                        hideSoftInputFromWindow(windowToken, 0)
                    }
                    clearFocus()
                }
                presenter.saveProfile("NewProfileActivity", viewModel.profile)
            }
            // Submits the overlay's search text for an address lookup, then closes the overlay and
            // the keyboard. The result comes back through zipAddressesEvents.
            footerContainer.setOnClickListener {
                presenter.findAddressIfNeeded("NewProfileActivity", searchInput.text.toString())
                container.visibility = View.GONE
                getSystemService(Context.INPUT_METHOD_SERVICE).run {
                    this as InputMethodManager
                    hideSoftInputFromWindow(searchInput.windowToken, 0)
                }
            }
            // Tapping the overlay itself closes it without starting a lookup.
            container.setOnClickListener {
                container.visibility = View.GONE
                getSystemService(Context.INPUT_METHOD_SERVICE).run {
                    this as InputMethodManager
                    hideSoftInputFromWindow(searchInput.windowToken, 0)
                }
            }
            // Keyboard NEXT and DONE both go through footerContainer.performClick, so keyboard
            // submits and taps share one lookup path. They return true to consume the action.
            // Other actions return false and stay with the default handling.
            searchInput.setOnEditorActionListener { v, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                        getSystemService(Context.INPUT_METHOD_SERVICE)?.run {
                            this as? InputMethodManager
                        }?.hideSoftInputFromWindow(v.windowToken, 0)
                        footerContainer.performClick(); true
                    }
                    else -> false
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Null emissions are skipped. Each non-null value rebuilds the whole row list from the
            // saved profile, the working profile and the six master lists.
            profileDataLiveData.observe(this@NewProfileActivity) {
                it ?: return@observe
                adapter.setItems(buildItems(it.profile, it.tempProfile, it.sexMaster, it.marriageStatusMaster, it.employmentTypeMaster, it.jobKindMaster, it.sizeOfFamilyMaster, it.sizeOfChildrenMaster))
            }
            // The button bar is shown only while the value is true. The back callback also reads
            // this value and returns early when it is true.
            dataLoadedLiveData.observe(this@NewProfileActivity) {
                binding.buttonBar.visibility = if (it) View.VISIBLE else View.GONE
            }
            // A true value makes the title bold with the enabled colour and enables the save
            // container. False or null takes the else branch, which shows the title as normal
            // weight with the disabled colour and disables saving.
            profileChangedLiveData.observe(this@NewProfileActivity) {
                binding.titleText.run {
                    when (it) {
                        true -> {
                            setTypeface(null, Typeface.BOLD)
                            setTextColor(ContextCompat.getColor(this@NewProfileActivity, ColorRes.colorEnabled))
                            binding.emptyContainer.isEnabled = true
                        }
                        else -> {
                            setTypeface(null, Typeface.NORMAL)
                            setTextColor(ContextCompat.getColor(this@NewProfileActivity, ColorRes.colorDisabled))
                            binding.emptyContainer.isEnabled = false
                        }
                    }
                }
            }
            // Any emission triggers a reload with the first flag true, unlike the restore path in
            // onCreate, which passes false and false.
            employmentDialogEvents.observe(this@NewProfileActivity) {
                presenter.loadProfileAndMaster(true, fromCommodityInfo)
            }
            // The payload string is passed directly to the reset-password confirmation dialog.
            zipCodeEvents.observe(this@NewProfileActivity) {
                showEmailDialog(it)
            }
            // The payload string is formatted into the field-error message.
            address2Events.observe(this@NewProfileActivity) {
                showErrorDialog(it)
            }
            // The year, month and day go straight to DatePickerDialog, which treats months as
            // zero-based. For example, month 0 opens on January.
            addressListEvents.observe(this@NewProfileActivity) {
                showDatePicker(it.year, it.month, it.day)
            }
            // This stream and the other showAlert events below carry no payload. Each one only
            // picks a fixed message and button text.
            jobKindDialogEvents.observe(this@NewProfileActivity) {
                showAlert(Strings.profileDialogTitle, Strings.dialogOk)
            }
            familySizeEvents.observe(this@NewProfileActivity) {
                showAlert(Strings.alertJobTypeTitle, Strings.dialogOk)
            }
            // Opens the address search overlay with an empty input, moves focus to it and raises
            // the keyboard. The footer and keyboard handlers close the overlay again.
            childrenSizeEvents.observe(this@NewProfileActivity) {
                binding.container.visibility = View.VISIBLE
                binding.searchInput.setText("")
                binding.searchInput.requestFocus()
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.searchInput, 0)
            }
            birthDialogEvents.observe(this@NewProfileActivity) {
                showAlert(Strings.prefectureAlertTitle, Strings.prefectureAlertOk)
            }
            // Carries the searched input together with its matching addresses, and both go to the
            // picker.
            zipAddressesEvents.observe(this@NewProfileActivity) {
                showAddressPicker(it.zipCode, it.addresses)
            }
            resetEvents.observe(this@NewProfileActivity) {
                showAlert(Strings.dialogAlertPrefectureTitle, Strings.buttonCancel)
            }
            // Any emission closes the screen through the overridden finish.
            saveEvents.observe(this@NewProfileActivity) {
                finish()
            }
            marriageDialogEvents.observe(this@NewProfileActivity) {
                showDiscardDialog()
            }
            // Any emission restarts the app at the startup screen in a new task.
            sexDialogEvents.observe(this@NewProfileActivity) {
                openStartup()
            }
        }
    }

    /**
     * The tracking ViewModel gets this screen's id before loadingManager starts observing it. The
     * listener's onDismissed finishes the screen only on a fresh start, and only if
     * employmentDialogEvents has never held a value.
     */
    private fun initState(savedInstanceState: Bundle?) {
        trackingViewModel.setTargetId("NewProfileActivity")
        loadingManager.observe(this, this, trackingViewModel)
        loadingManager.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                if (savedInstanceState == null && viewModel.employmentDialogEvents.getValue() == null) {
                    finish()
                }
            }

            override fun onShown() {}
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the current task, this one
     * included, so the startup screen becomes the new root. Only the transition is overridden
     * here, and finish is not called.
     */
    private fun openStartup() {
        val intent = Intent(this, StartupActivityAlias::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivitySafely(this, intent)
        overridePendingTransition(PageTransition.closeEnter, PageTransition.closeExit)
    }

    /**
     * Cannot be dismissed by tapping outside. The positive button logs out, and the negative
     * button only closes the dialog.
     */
    private fun showDiscardDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(Strings.profileLeavePage)
        builder.setPositiveButton(Strings.logout) { _, _ -> presenter.logout() }
        builder.setNegativeButton(Strings.close) { dialog, which -> }
        builder.create().apply {
            setCancelable(false)
            show()
        }
    }

    /**
     * The same email string is shown in the message and passed to resetPassword when the user
     * confirms. Cancel only closes the dialog. The dialog cannot be cancelled by tapping outside.
     */
    private fun showEmailDialog(email: String) {
        AlertDialog.Builder(this).setMessage(
            getString(Strings.confirmResetPassword, email)
        ).setPositiveButton(Strings.sendMail) { _, _ ->
            presenter.resetPassword("NewProfileActivity", email)
        }.setNegativeButton(Strings.cancel) { dialog, which -> }.setCancelable(false).show()
    }

    /**
     * A new sheet is created on each call. Its two buttons arrive back through this activity's
     * Listener methods.
     */
    private fun showBottomSheet() {
        ActionBottomSheetDialogFragment.newInstance().apply {
            show(supportFragmentManager, tag)
        }
    }

    /**
     * Labels come from address2 in list order. The tapped index is looked up in the same list, so
     * the labels and the addresses must stay aligned. For example, tapping the second label
     * selects addresses[1]. The original search input is passed through unchanged.
     */
    private fun showAddressPicker(selectedInput: String, addresses: List<Address>) {
        AlertDialog.Builder(this).setTitle(Strings.profileAddressTitle).setItems(addresses.map { it.address2 }.toTypedArray()) { _, index ->
            presenter.onAddressSelected(selectedInput, addresses[index])
        }.show()
    }

    /**
     * Builds the rows in a fixed order. The value in profile decides whether each field counts as
     * already set, and tempProfile supplies the value being edited. Each change callback copies
     * viewModel.profile at call time rather than the tempProfile argument, so edits to different
     * fields build on one another. The set test differs by field: zero means unset for sex and
     * prefecture, null for the other number fields, and an empty string for the city.
     */
    private fun buildItems(
        profile: Profile,
        tempProfile: Profile,
        sexMaster: List<ProfileMasterData>,
        marriageStatusMaster: List<ProfileMasterData>,
        employmentTypeMaster: List<ProfileMasterData>,
        jobKindMaster: List<ProfileMasterData>,
        sizeOfFamilyMaster: List<ProfileMasterData>,
        sizeOfChildrenMaster: List<ProfileMasterData>
    ): List<AbstractItem<*>> = mutableListOf<AbstractItem<*>>()
        .apply {
            add(HelpItem(Strings.weLoveYou))
            add(
                DescriptionItem(
                    1,
                    Strings.labelEmail,
                    profile.email
                ) {
                    startActivitySafely(this@NewProfileActivity, Intent(this@NewProfileActivity, EmailEditActivityAlias::class.java))
                    overridePendingTransition(PageTransition.openEnter, PageTransition.openExit)
                }
            )
            when {
                // The SMS status picks the row. An authenticated profile gets a row with a null
                // click handler. Otherwise the row launches SMS authentication, and a successful
                // result calls applyProfile.
                profile.smsAuthenticationStatus -> add(DescriptionItem(2, Strings.labelAuthenticated, "", true, null))
                else -> add(
                    DescriptionItem(2, Strings.labelAuthenticate, "", true) {
                        smsAuthLauncher.launch(SmsAuthenticationCallParam)
                        overridePendingTransition(PageTransition.openEnter, PageTransition.openExit)
                    }
                )
            }
            // Sends the saved profile's email, not the working copy's, to updateEmail.
            add(
                DescriptionItem(
                    3,
                    Strings.labelEmailCheck,
                    "",
                    true
                ) {
                    presenter.updateEmail(profile.email)
                }
            )
            add(
                HelpItem(
                    Strings.mailDeliveryNotice,
                    true
                ) {
                    showTwoStepDialog(Strings.registrationDialogTitle, Strings.registration, Strings.mailRegistration)
                }
            )
            add(
                MasterDataSpinnerItem(
                    Strings.labelSex,
                    Strings.spinnerDefaultSex,
                    sexMaster,
                    profile.sexId,
                    tempProfile.sexId,
                    profile.sexId != 0
                ) {
                    // Every spinner callback changes one field on a fresh copy of the working
                    // profile and reports the whole copy. For example, choosing sex 2 sends
                    // viewModel.profile with sexId = 2 and every other field unchanged.
                    presenter.onProfileChanged(viewModel.profile.copy(sexId = it.toInt()))
                }
            )
            // A null birthday is shown as an empty string. The click hands the current working
            // birthday to the presenter, which can answer through addressListEvents with the date
            // picker.
            add(
                BirthdayItem(
                    profile.bornAt ?: "",
                    tempProfile.bornAt ?: "",
                    profile.bornAt != null
                ) {
                    presenter.onBirthdayInput(viewModel.profile.bornAt)
                }
            )
            add(
                MasterDataSpinnerItem(
                    Strings.profileMarriage,
                    Strings.spinnerDefaultMarriage,
                    marriageStatusMaster,
                    profile.marriageStatusId,
                    tempProfile.marriageStatusId,
                    profile.marriageStatusId != null
                ) {
                    presenter.onProfileChanged(viewModel.profile.copy(marriageStatusId = it.toInt()))
                }
            )
            add(
                MasterDataSpinnerItem(
                    Strings.profileEmployment,
                    Strings.spinnerDefaultEmployment,
                    employmentTypeMaster,
                    profile.employmentTypeId,
                    tempProfile.employmentTypeId,
                    profile.employmentTypeId != null
                ) {
                    presenter.onProfileChanged(viewModel.profile.copy(employmentTypeId = it.toInt()))
                }
            )
            add(
                MasterDataSpinnerItem(
                    Strings.profileJob,
                    Strings.spinnerDefaultJob,
                    jobKindMaster,
                    profile.jobKindId,
                    tempProfile.jobKindId,
                    profile.jobKindId != null
                ) {
                    presenter.onProfileChanged(viewModel.profile.copy(jobKindId = it.toInt()))
                }
            )
            add(
                MasterDataSpinnerItem(
                    Strings.profileFamily,
                    Strings.spinnerDefaultFamily,
                    sizeOfFamilyMaster,
                    profile.sizeOfFamily,
                    tempProfile.sizeOfFamily,
                    profile.sizeOfFamily != null
                ) {
                    presenter.onProfileChanged(viewModel.profile.copy(sizeOfFamily = it.toInt()))
                }
            )
            add(
                MasterDataSpinnerItem(
                    Strings.profileChildren,
                    Strings.spinnerDefaultChildren,
                    sizeOfChildrenMaster,
                    profile.sizeOfChildren,
                    tempProfile.sizeOfChildren,
                    profile.sizeOfChildren != null
                ) {
                    presenter.onProfileChanged(viewModel.profile.copy(sizeOfChildren = it.toInt()))
                }
            )
            // A null zip code is shown as an empty string. The item's callback only calls
            // dismissProgress.
            add(
                ZipCodeItem(
                    profile.zipCode ?: "",
                    tempProfile.zipCode ?: "",
                    profile.zipCode != null
                ) {
                    presenter.dismissProgress()
                }
            )
            // The prefecture row shows names taken from PrefectureList by id. This row is given no
            // change callback.
            add(
                TextEditItem(
                    Strings.profileRegion,
                    Strings.profileSpinnerDefault,
                    PrefectureList.nameOf(profile.address1Id),
                    PrefectureList.nameOf(tempProfile.address1Id),
                    profile.address1Id != 0
                )
            )
            // The city row passes an extra true flag, which the prefecture row leaves out. Like
            // the prefecture row, it is given no change callback.
            add(
                TextEditItem(
                    Strings.profileCity,
                    Strings.profileCityHint,
                    profile.address2,
                    tempProfile.address2,
                    profile.address2.isNotEmpty(),
                    true
                )
            )
            add(HelpItem(Strings.profileAddressDetail))
            // Row 4's click calls clearError.
            add(DescriptionItem(4, Strings.profileButtonUpdate, "", true) {
                presenter.clearError()
            })
            add(EmptyItem())
        }

    /**
     * Hands the three string resources to the helper in the order received, followed by 0 and
     * true, and passes the three companion no-op functions as callbacks.
     */
    private fun showTwoStepDialog(@StringRes cancelTextId: Int, @StringRes primaryTextId: Int, @StringRes primaryUrlId: Int) {
        AlertDialogHelper.showDialogWithResources(
            this,
            cancelTextId,
            primaryTextId,
            primaryUrlId,
            0,
            true,
            { ignoreCancel() },
            { ignoreSuccess() },
            { ignoreFailure() }
        )
    }

    private fun showErrorDialog(error: String) {
        AlertDialog.Builder(this).setMessage(
            getString(Strings.errorConfirmField, error)
        ).setPositiveButton(Strings.alertButtonOK) { _, _ -> }.setCancelable(false).show()
    }

    /**
     * maxDate is set to the current time, so dates after today cannot be picked. The chosen date
     * goes to the presenter together with now().
     */
    private fun showDatePicker(year: Int, month: Int, day: Int) {
        DatePickerDialog(
            this,
            { _, selectedYear, selectedMonth, selectedDay ->
                presenter.onBirthdaySelected(selectedYear, selectedMonth, selectedDay, now())
            },
            year,
            month,
            day
        ).apply {
            datePicker.maxDate = Date().time
            show()
        }
    }

    /**
     * Unlike the other dialogs here, this one is cancelable. Its OK button only closes it.
     */
    private fun showAlert(@StringRes messageId: Int, @StringRes okTextId: Int) {
        AlertDialog.Builder(this).setMessage(messageId).setPositiveButton(okTextId) { _, _ -> }.setCancelable(true).show()
    }

    /**
     * Holds the no-op callbacks used by showTwoStepDialog and a static launch helper that item
     * click handlers also use.
     */
    companion object {
        private fun ignoreSuccess() {}

        private fun ignoreFailure() {}

        private fun ignoreCancel() {}

        /**
         * Exposed as a static method for Java callers. It writes a fixed debug log line, then
         * starts the activity. A null intent only produces the log line and is otherwise ignored.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
