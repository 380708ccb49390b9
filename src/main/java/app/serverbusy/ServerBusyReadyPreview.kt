package app.serverbusy

import androidx.compose.runtime.Composable
import veltevan.ServerBusyV2State

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "UnknownNullness")
internal object ServerBusyReadyPreview {
    @Composable
    fun content() {
        // Opposite preview state: supervision off, empty supervised string, search done. All three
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
