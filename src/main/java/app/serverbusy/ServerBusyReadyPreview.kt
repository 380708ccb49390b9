package app.serverbusy

import androidx.compose.runtime.Composable
import veltevan.ServerBusyV2State

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "UnknownNullness")
internal object ServerBusyReadyPreview {
    @Composable
    fun content() {
        // Opposite preview state: no progress, an empty suffix, the button enabled. All three
        // callbacks do nothing.
        ServerBusyV2Screen(
            viewModel = ServerBusyV2ViewModelPreview(
                previewState = ServerBusyV2State(
                    showProgress = false,
                    suffix = "",
                    isButtonEnabled = true,
                )
            ),
            openUrlByBrowserApp = { },
            openUrlByInternalBrowser = { },
            finish = { },
        )
    }
}
