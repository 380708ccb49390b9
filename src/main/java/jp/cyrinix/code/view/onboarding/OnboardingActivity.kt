package jp.cyrinix.code.view.onboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.store.OnboardingStore
import app.ui.compose.themeContent
import onboarding.OnboardingScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first-run onboarding pager (opened by the start through OnboardingActivityAlias). Skipping or
 * finishing the last page closes it with RESULT_OK.
 */
class OnboardingActivity : AppCompatActivity() {
    private val viewModel by viewModel<OnboardingStore>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            themeContent {
                OnboardingScreen(
                    viewModel = viewModel,
                    finish = {
                        setResult(RESULT_OK)
                        finish()
                    },
                )
            }
        }
    }
}
