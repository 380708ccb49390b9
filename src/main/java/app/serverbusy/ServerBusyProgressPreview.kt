package app.serverbusy

import androidx.compose.runtime.Composable
import veltevan.ServerBusyV2State

@Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition", "UnknownNullness")
internal object ServerBusyProgressPreview {
    @Composable
    fun content() {
        // Preview state with the progress shown, a placeholder suffix and the button disabled.
        // All three callbacks do nothing.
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
