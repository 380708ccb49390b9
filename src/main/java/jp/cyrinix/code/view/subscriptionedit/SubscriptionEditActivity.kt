/*
 * Hosts the Compose subscription edit screen and lets it open and close a calculator fragment over
 * the whole window. onCreate reads the "id" and "updateAll" extras and passes them to
 * SubscriptionEditScreen, together with both Koin view models. It also passes callbacks that add
 * or remove the calculator fragment and one that finishes the activity. The fragment is found
 * again through the shared "calculatorFragment" tag. Finishing always plays the close animation
 * pair.
 */
package jp.cyrinix.code.view.subscriptionedit

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.compose.AppTheme
import databinding.ActivitySubscriptionEditBinding
import debugview.DebugViewHelper
import jp.cyrinix.code.presenter.CalculatorViewModel
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditAction
import jp.talrolor.code.viewmodel.subscriptionedit.SubscriptionEditViewModelImpl
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ActivityAnim
import res.CalculatorAnim
import app.theme.CalculatorFragment
import ui.subscriptionedit.SubscriptionEditScreen

class SubscriptionEditActivity : AppCompatActivity() {

    companion object

    private lateinit var binding: ActivitySubscriptionEditBinding

    /**
     * Both view models are resolved lazily by Koin's viewModel delegate, so they are first created
     * when the Compose content reads them.
     */
    private val subscriptionViewModel: SubscriptionEditViewModelImpl by viewModel()

    private val presenter: CalculatorViewModel by viewModel()

    /**
     * Uses add rather than replace, so the Compose screen stays underneath; each call adds another
     * fragment under the same tag.
     */
    fun addCalculatorFragment(value: Int) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                CalculatorAnim.slideIn,
                CalculatorAnim.hold
            )
            add(android.R.id.content, CalculatorFragment.newInstance(value), "calculatorFragment")
        }.commit()
    }

    // Returns true when a calculator fragment was shown and has been removed
    private fun removeCalculatorFragmentIfNeeded(): Boolean {
        // The tag must match the one used in addCalculatorFragment, and the animations here are
        // that pair in reverse.
        val fragment = supportFragmentManager.findFragmentByTag("calculatorFragment")
        return if (fragment is CalculatorFragment) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    CalculatorAnim.hold,
                    CalculatorAnim.slideOut
                )
                remove(fragment)
            }.commit()
            true
        } else {
            false
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the close animations take the place of the default exit
        // transition for every finish, including the back callback.
        overridePendingTransition(
            ActivityAnim.closeEnter,
            ActivityAnim.closeExit
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DebugViewHelper.attachAppCompat(this@SubscriptionEditActivity)

        MaintenanceInterceptor.Companion.attach(this@SubscriptionEditActivity, this@SubscriptionEditActivity)

        // Missing extras fall back to 0 and false, which matches what newIntent sends for a new
        // subscription.
        val currentId = intent.getLongExtra("id", 0L)
        val isOneYearUpdate = intent.getBooleanExtra("updateAll", false)

        binding.composeView.setContent {
            AppTheme {
                SubscriptionEditScreen(
                    viewModel = subscriptionViewModel,
                    calculatorViewModel = presenter,
                    id = currentId,
                    isWideScreen = isOneYearUpdate,
                    goToFlipflop = ::addCalculatorFragment,
                    goToTemplate = { removeCalculatorFragmentIfNeeded() },
                    back = { isUpdated ->
                        if (isUpdated) {
                            // Only set when the screen reports a change; otherwise the caller gets
                            // the default canceled result.
                            setResult(Activity.RESULT_OK)
                        }
                        finish()
                    }
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        subscriptionViewModel.event(SubscriptionEditAction.Delete)
        super.onSaveInstanceState(outState)
    }
}
