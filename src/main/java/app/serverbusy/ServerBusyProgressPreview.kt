package app.serverbusy

import androidx.compose.runtime.Composable
import veltevan.ServerBusyV2State

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "UnknownNullness")
internal object ServerBusyProgressPreview {
    @Composable
    fun content() {
        // Preview state with supervision enabled, a placeholder supervised string and no search
        // done. All three callbacks do nothing.
        ServerBusyV2Screen(
            viewModel = ServerBusyV2ViewModelPreview(
                previewState = ServerBusyV2State(
                    showProgress = true,
                    suffix = "…",
                    isButtonEnabled = false,
                )
            ),
            openUrlByBrowserApp = { },
            openUrlByInternalBrowser = { },
            finish = { },
        )
    }
}
