/*
 * Shows a registration screen whose button tap calls analyticsViewModel.loginDAccount, then reacts
 * to LiveData from the view models. pointViewModel supplies a URL, which is opened in an external
 * viewer before the activity finishes. It also supplies a loading flag that swaps the button for a
 * progress bar. registrationViewModel is tagged with this screen's name and handed to
 * dpointManager, and its textValue drives an error snackbar. The binding must be inflated in
 * onCreate before any observer or click handler touches it.
 */
package jp.cyrinix.code.view.point

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import event.viewmodel.TextVisibilityViewModel
import app.common.result.PermissionDialogController
import app.home.badge.BadgeViewModel
import app.resources.ResourceIds
import jp.cyrinix.code.view.BaseDetailActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.ActivityDpointRegistrationBinding
import viewmodel.connection.DAccountLoginViewModel

class DpointRegistrationActivity : BaseDetailActivity() {
        val analyticsViewModel by viewModel<DAccountLoginViewModel>()

        val pointViewModel by viewModel<TextVisibilityViewModel>()
            private val registrationViewModel by viewModel<BadgeViewModel>()

            private val dpointManager: PermissionDialogController by inject()

            fun logScreenView() {

            // The literal screen name is the only argument, the same string given to setTargetId
            // in onCreate.
            analyticsViewModel.loginDAccount("DpointRegistrationActivity")
        }

        fun openUrl(url: String) {
            // Any string is parsed as given; startActivity throws ActivityNotFoundException if no
            // installed app handles the resulting URI.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var binding: ActivityDpointRegistrationBinding

            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                binding = ActivityDpointRegistrationBinding.inflate(layoutInflater)
                setContentView(binding.root)

                showBackButton()
                registrationViewModel.setTargetId("DpointRegistrationActivity")
                binding.registerButton.setOnClickListener { onRegisterClick(it) }
                // Both observers are bound to this activity's lifecycle, so they stop receiving
                // values once it is destroyed.
                pointViewModel.getText().observe(this) { onUrlReceived(it) }
                pointViewModel.getVisibility().observe(this) { updateLoadingState(it) }
                dpointManager.observe(this, this, registrationViewModel)
                // Removes every observer this activity owns on textValue, so after the next line
                // showErrorSnackbar is the only observer tied to this owner.
                registrationViewModel.textValue.removeObservers(this)
                registrationViewModel.textValue.observe(this) { showErrorSnackbar(it) }
            }

            private fun onRegisterClick(it: View) {
                logScreenView()
            }

            private fun onUrlReceived(it: String) {
                openUrl(it)
                // The screen closes once the URL has been handed to startActivity, so returning
                // from the viewer does not come back here.
                finish()
            }

            // While loading, the progress indicator replaces the register button
            private fun updateLoadingState(it: Boolean?) {
                // A null value is ignored and leaves both views as they were.
                it?.let {
                    if (it) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.registerButton.visibility = View.INVISIBLE
                    } else {
                        binding.progressBar.visibility = View.GONE
                        binding.registerButton.visibility = View.VISIBLE
                    }
                }
            }

            private fun showErrorSnackbar(it: Boolean) {
                // False shows nothing and does not dismiss a snackbar already on screen.
                if (it) {
                    Snackbar.make(binding.snackbarContainer, ResourceIds.rfu_default_code_13, Snackbar.LENGTH_SHORT).show()
                }
            }

            companion object
        }
