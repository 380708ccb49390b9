/*
 * Collects a shipping name and address for one campaign user and returns the confirmed zip code,
 * prefecture id and municipality to the caller as a result. Every text field forwards each edit to
 * the view model, and the activity redraws its views from the view model's LiveData streams.
 * Observers and text watchers are registered before the saved state is restored, so restored text
 * flows back into the view model through the same watchers. A hidden overlay takes zip code entry;
 * a search there asks the view model for an address. Submitting sends the data, and a later send
 * event opens a confirmation dialog whose positive button finishes the activity.
 */
package jp.cyrinix.code.view.shippinginformation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.common.result.PermissionDialogController
import app.dialog.AlertDialogHelper
import app.image.ImageSources
import app.shippinginformation.InputShippingInformationViewModel
import analytics.PrefectureList
import databinding.InputShippingInformationBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.R
import jp.cyrinix.code.model.shippinginformation.ShippingInformation
import jp.cyrinix.code.model.shippinginformation.ShippingMatter
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class InputShippingInformationActivity : AppCompatActivity() {

    private lateinit var binding: InputShippingInformationBinding

    val viewModel: InputShippingInformationViewModel by viewModel()
    private val permissionDialogController: PermissionDialogController by inject()

    /**
     * Falls back to 0 when the launching intent has no "campaignUserId" extra; it is passed to
     * both init and send.
     */
    private var campaignUserId: Long = 0

    /**
     * Back first closes the zip code overlay and restores pan mode; only when the overlay is
     * hidden does it finish the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.hiddenEditTextLayout.visibility == View.VISIBLE) {
                binding.hiddenEditTextLayout.visibility = View.GONE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }else {
                // The check is `!= true`, so a null loading value still lets the activity finish;
                // while loading is true, back is swallowed.
                if (viewModel.loading.value != true)
                    finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputShippingInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        DebugViewHelper.attachAppCompat(this)
        MaintenanceInterceptor.register(this, this)

        campaignUserId = intent.getLongExtra("campaignUserId", 0)

        observeViewModel()
        setupErrorDialog()
        setupViews()

        // Only a fresh start calls init; after recreation the matter and the fields come from the
        // bundle instead.
        if(savedInstanceState == null) {
            viewModel.init(campaignUserId)
        } else {
            savedInstanceState.getParcelable<ShippingMatter?>("shippingMatter")?.let {
                viewModel.selectMatter(it)
            }
            // Each setText here fires the watchers added in setupViews, which copy the restored
            // values into the view model. The prefecture is saved as an id but shown by name.
            savedInstanceState.getParcelable<ShippingInformation?>("shippingInformation")?.let {
                binding.editTextSurname.setText(it.surname)
                binding.editTextFirstName.setText(it.firstName)
                binding.textZipCode.setText(it.zipCode)
                binding.textPrefecture.setText(PrefectureList.nameOf(it.address1Id))
                binding.textMunicipality.setText(it.address2)
                binding.editTextOtherAddress.setText(it.address3)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read back in onCreate.
        outState.putParcelable("shippingInformation", viewModel.shippingInformation)
        outState.putParcelable("shippingMatter", viewModel.matterEvents.getValue())

        super.onSaveInstanceState(outState)
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) {
            binding.progress.visibility = if(it) View.VISIBLE else View.GONE
        }
        viewModel.matterEvents.observe(this) {
            // A null or empty URL shows the local placeholder without any network load.
            if (it.imageUrl.isNullOrEmpty()) {
                ImageSources.instance.fromResource(R.drawable.thumbnail_placeholder).into(binding.thumbnail)
            } else {
                // Square-cropped thumbnail, 80px wide, at the screen density
                val imageUrl = String.format(Locale.US, "%s?crop=1:1,smart&width=80&dpr=%.1f",
                    it.imageUrl, resources.displayMetrics.density)
                // With a density of 2.625, "%.1f" yields "dpr=2.6"; Locale.US keeps the decimal
                // point a dot in every device locale.
                ImageSources.instance.fromUriString(imageUrl)
                    .placeholder(R.drawable.thumbnail_placeholder)
                    .into(binding.thumbnail)
            }
            binding.textTitle.text = getString(R.string.shipping_matter_title, it.title)
            // The same shippingInformationId is what the submit button passes to send.
            binding.textAlreadyEntered.visibility = if (it.shippingInformationId != null) View.VISIBLE else View.GONE
        }
        viewModel.singleAddressEvents.observe(this) {
            binding.textZipCode.setText(it.zipCode)
            binding.textPrefecture.setText(PrefectureList.nameOf(it.address1Id))
            binding.textMunicipality.setText(it.address2)
        }
        // When several candidates come back, the user picks one from a list of their municipality
        // names. The zip code comes from the event itself, and the chosen index supplies the
        // prefecture and municipality. Unlike the single-address path, the prefecture here is set
        // from the address1 string rather than from an id.
        viewModel.addressListEvents.observe(this) {
            AlertDialog.Builder(this)
                .setTitle(R.string.select_address_title)
                .setItems(it.addresses.map { it.address2 }.toTypedArray()) { _, which ->
                    binding.textZipCode.setText(it.zipCode)
                    binding.textPrefecture.setText(it.addresses[which].address1)
                    binding.textMunicipality.setText(it.addresses[which].address2)
                }
                .show()
        }
        viewModel.messageEvents.observe(this) {
            showMessageDialog(messageRes = it)
        }
        // The submit button's background and enabled state follow validity together, so a disabled
        // button also looks disabled.
        viewModel.isValid.observe(this) {
            if (it) {
                binding.buttonSubmit.setBackgroundResource(R.drawable.bg_button_enabled)
                binding.buttonSubmit.isEnabled = true
            } else {
                binding.buttonSubmit.setBackgroundResource(R.drawable.bg_button_disabled)
                binding.buttonSubmit.isEnabled = false
            }
        }
        // The activity finishes only after the user confirms in this dialog, not when the send
        // itself completes.
        viewModel.sendEvents.observe(this) {
            showConfirmDialog(it.zipCode, it.address1Id, it.address2)
        }
    }

    private fun setupErrorDialog() {
        // If the user dismisses an error dialog before any matter has loaded, the activity closes,
        // because there is nothing to show.
        permissionDialogController.observe(this, this, viewModel.errorHandler)
        permissionDialogController.listener = object : PermissionDialogController.DialogListener {
            override fun onDismissed() {
                if (viewModel.matterEvents.getValue() == null)
                    finish()
            }

            override fun onShown() {
            }
        }
    }

    /**
     * Each watcher forwards the whole text after every change, including text set in code by
     * restore or by address lookup.
     */
    private fun setupViews() {
        binding.editTextSurname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setSurname(s.toString())
            }
        })
        binding.editTextFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setFirstName(s.toString())
            }
        })
        binding.textZipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setZipCode(s.toString())
            }
        })
        binding.textPrefecture.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setAddress1(s.toString())
            }
        })
        binding.textMunicipality.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setAddress2(s.toString())
            }
        })
        binding.editTextOtherAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setAddress3(s.toString())
            }
        })

        // The search reads the overlay's own field, not textZipCode; textZipCode is updated later
        // by the address events.
        binding.buttonSearch.setOnClickListener {
            hideZipCodeInput()
            viewModel.findAddressIfNeeded(binding.hiddenEditText.text.toString())
        }
        binding.hiddenEditTextLayout.setOnClickListener {
            hideZipCodeInput()
        }
        // Both Next and Done hide the keyboard and reuse the search button's click path; returning
        // true consumes the action.
        binding.hiddenEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)

                binding.buttonSearch.performClick()

                true
            } else {
                false
            }
        }
        // Tapping the zip code field opens the overlay instead of editing the field directly.
        binding.textZipCode.setOnClickListener {
            showZipCodeInput()
        }
        // Nothing is sent while shippingInformation is null. The id is null when the matter has
        // none or no matter has loaded.
        binding.buttonSubmit.setOnClickListener {
            viewModel.shippingInformation?.let {
                viewModel.send(viewModel.matterEvents.getValue()?.shippingInformationId, campaignUserId, it)
            }
        }
    }

    /**
     * Clears the previous entry, then switches to resize mode so the window shrinks to fit the
     * keyboard while the overlay is open.
     */
    fun showZipCodeInput() {
        binding.hiddenEditTextLayout.visibility = View.VISIBLE
        binding.hiddenEditText.setText("")
        binding.hiddenEditText.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // This is a hard cast, unlike the safe cast in the editor action listener.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.hiddenEditText, 0)
    }

    /**
     * The extras carry the prefecture as its int id, not its name, along with the zip code and
     * municipality strings.
     */
    fun finishWithAddress(zipCode: String?, address1Id: Int, address2: String?) {
        Intent().apply {
            putExtra("zipCode", zipCode)
            putExtra("address1Id", address1Id)
            putExtra("address2", address2)
            setResult(RESULT_OK, this)
        }

        finish()
    }

    /**
     * Undoes showZipCodeInput, going back to pan mode and explicitly hiding the keyboard from the
     * overlay field.
     */
    fun hideZipCodeInput() {
        binding.hiddenEditTextLayout.visibility = View.GONE
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.hiddenEditText.windowToken, 0)
    }

    /**
     * Shows an informational message that only the OK button or a cancel dismisses; it triggers no
     * further action.
     */
    fun showMessageDialog(@StringRes messageRes: Int) {
        AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    /**
     * The negative button and cancel do nothing, so the form stays open for editing and can be
     * submitted again.
     */
    fun showConfirmDialog(zipCode: String?, address1Id: Int, address2: String?) {
        AlertDialogHelper.showDialogWithResources(this,
            titleRes = R.string.confirm_address_message, bodyRes = null,
            positiveRes = R.string.confirm_address_positive,
            negativeRes = R.string.confirm_address_negative,
            cancelable = true,
            onPositiveClicked = { finishWithAddress(zipCode, address1Id, address2) }, onNegativeClicked = { },
            onCanceled = { })
    }

    companion object

}
