/*
 * Lets the user view and edit an endpoint setting made of a host, a path, a port and two toggles,
 * and save it through EndpointSettingsRepository. The fields are first filled from the view
 * model's LiveData streams, and a camera result can later overwrite the host. The update menu item
 * reads all five inputs back, saves them, shows a toast and closes the screen. The binding must be
 * inflated in onCreate before any observer or listener touches it.
 */
package jp.cyrinix.code.view.login

import actioncreator.login.EndpointSettingsRepository
import app.ads2.MediationDebugger
import analytics.UiMessageHelper
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import camera.newPreCameraContract
import databinding.ApiEndpointBinding
import jp.cyrinix.code.view.BaseActivity
import jp.cyrinix.code.view.camera.PreCameraCallParam
import jp.cyrinix.code.view.camera.PreCameraResultParam
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.MenuIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.signup.viewmodel.BaseSignUpViewModel

class ApiEndpointActivity : BaseActivity() {
    private val settings: EndpointSettingsRepository by inject()
    private lateinit var binding: ApiEndpointBinding
    private val viewModel: BaseSignUpViewModel by viewModel()

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val cameraLauncher = registerForActivityResult(newPreCameraContract(), ::onCameraResult)

    private fun launchPelriRenCamera() {
        cameraLauncher.launch(PreCameraCallParam.ToPelriRenFromApiEndPoint)
    }

    private fun updateHostField(value: String) {
        binding.hostField.setText(value)
    }

    private fun updatePathField(value: String) {
        binding.pathField.setText(value)
    }

    private fun updatePortField(value: Int) {
        binding.portField.setText(value.toString())
    }

    private fun updateFirstToggle(value: Boolean) {
        binding.firstToggle.isChecked = value
    }

    private fun updateSecondToggle(value: Boolean) {
        binding.secondToggle.isChecked = value
    }

    fun onLaunchPurchaseClicked(view: View) {
        launchPelriRenCamera()
    }

    fun onNetworkCheckClicked(view: View) {
        MediationDebugger.showMediationDebugger(this)
    }

    private fun onCameraResult(result: PreCameraResultParam?) {
        // A null result or any other subtype leaves the host field unchanged.
        if (result is PreCameraResultParam.PelriRenWithNgrokUrl) {
            binding.hostField.setText(result.ngrokUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApiEndpointBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observers are bound to this activity's lifecycle, and each emission overwrites whatever
        // the user typed in the matching field.
        viewModel.message.observe(this) { updateHostField(it) }
        viewModel.phoneNumber.observe(this) { updatePathField(it) }
        // The Int is shown as text, so 443 becomes "443".
        viewModel.retryCount.observe(this) { updatePortField(it) }
        viewModel.progressVisible.observe(this) { updateFirstToggle(it) }
        viewModel.errorVisible.observe(this) { updateSecondToggle(it) }

        settings.load()
        binding.launchPurchaseButton.setOnClickListener(::onLaunchPurchaseClicked)
        binding.networkCheckButton.setOnClickListener(::onNetworkCheckClicked)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(MenuIds.Endpoint, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish(); return true
            }

            ViewIds.update -> {
                // Falls back to port 8080 when the field is not a number
                val port = binding.portField.text.toString().let {
                    // For example, "443" gives 443, while "abc", an empty field or "99999999999"
                    // (beyond Int range) throws and gives 8080; "-1" parses and is kept.
                    try {
                        it.toInt()
                    } catch (e: NumberFormatException) {
                        8080
                    }
                }
                // Arguments are positional: host, path, port, first toggle, second toggle.
                settings.save(
                    binding.hostField.text.toString(), binding.pathField.text.toString(),
                    port, binding.firstToggle.isChecked, binding.secondToggle.isChecked
                )
                UiMessageHelper.showToastById(this, ResourceIds.saved)
                // Closing only after the save call means the toast and the stored values both
                // precede leaving the screen.
                finish()
                return true
            }
        }
        // Any other item id is reported as not consumed.
        return false
    }
}
