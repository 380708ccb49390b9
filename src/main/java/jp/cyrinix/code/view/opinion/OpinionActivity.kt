/*
 * Shows a feedback form and sends what is typed. OpinionScreen keeps the text itself and forwards
 * each change to OpinionViewModel. The send button calls submit, which wraps the text into a
 * NewOpinion together with Build's OS release, brand, manufacturer and model and AppConfig's user
 * agent. The view model's state drives the button and a progress overlay. Its errors go to the
 * injected dialog controller, and its SubmitSucceeded effect shows a toast and closes the screen.
 */
package jp.cyrinix.code.view.opinion

import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.result.PermissionDialogController
import app.config.AppConfig
import app.opinion.viewmodel.OpinionState
import app.opinion.viewmodel.OpinionUiEvent
import app.opinion.viewmodel.OpinionViewModel
import app.ui.compose.CodeProgressScreen
import app.ui.compose.CodeTopAppBar
import app.ui.compose.OrangeButton
import app.ui.compose.themeContent
import debugview.DebugViewHelper
import jp.cyrinix.code.R
import jp.cyrinix.code.model.opinion.DeviceInformation
import jp.cyrinix.code.model.opinion.NewOpinion
import jp.cyrinix.code.view.maintenance.MaintenanceInterceptor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.AnimationRes

/**
 * The opinion/request/report form the about screen opens (OpinionActivityAlias, with
 * OpinionCallParam's default); written from that caller and the form's view model: a message is
 * sent with the OS, device and app version, and the form closes once the server took it.
 */
class OpinionActivity : AppCompatActivity() {

    private val viewModel: OpinionViewModel by viewModel()

    private val errorDialogs: PermissionDialogController by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DebugViewHelper.attachAppCompat(this)

        MaintenanceInterceptor.attach(this, this)

        errorDialogs.observe(this, this, viewModel.errorReporter)
        // On success the user sees the sent toast, then finish runs the overridden close with its
        // animation.
        viewModel.effects.observe(this) { event ->
            when (event) {
                OpinionUiEvent.SubmitSucceeded -> {
                    Toast.makeText(this, R.string.opinion_sent, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }

        setContent {
            themeContent {
                // Until the LiveData emits, the screen renders with a default OpinionState().
                val state = viewModel.state.observeAsState(OpinionState()).value
                // Back in the top bar goes to the overridden finish, so it also gets the close
                // animation.
                OpinionScreen(state, viewModel::onMessageChanged, ::submit, ::finish)
            }
        }
    }

    private fun submit(message: String) {
        // The message goes out exactly as typed; only OS, device and app details are added.
        viewModel.submit(
            NewOpinion(
                Build.VERSION.RELEASE,
                DeviceInformation(Build.BRAND, Build.MANUFACTURER, Build.MODEL),
                AppConfig.userAgent,
                message,
            )
        )
    }

    override fun finish() {
        // The transition is set right after super.finish, so every close animates the same way,
        // whether by back or by success.
        super.finish()
        overridePendingTransition(AnimationRes.closeEnter, AnimationRes.closeExit)
    }
}

@Composable
private fun OpinionScreen(state: OpinionState, onMessageChange: (String) -> Unit, onSubmit: (String) -> Unit, onBack: () -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes; this local copy, not
    // anything held by the view model, is what gets sent.
    var message by rememberSaveable { mutableStateOf("") }
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                CodeTopAppBar(
                    title = stringResource(R.string.opinion_title),
                    onNavigationClick = onBack,
                )
            },
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding).padding(16.dp)) {
                OutlinedTextField(
                    value = message,
                    onValueChange = {
                        message = it
                        onMessageChange(it)
                    },
                    modifier = Modifier.fillMaxWidth().height(200.dp),
                    label = { Text(stringResource(R.string.opinion_hint)) },
                )
                // Enabled only when the state allows sending and no send is running, so a second
                // tap cannot start another request while loading.
                OrangeButton(
                    modifier = Modifier.padding(top = 16.dp),
                    label = stringResource(R.string.opinion_submit),
                    enabled = state.canSubmit && !state.isLoading,
                    onClick = { onSubmit(message) },
                )
            }
        }
        // Drawn after the Scaffold in the same Box, so the progress screen lies over the form.
        if (state.isLoading) {
            CodeProgressScreen()
        }
    }
}
