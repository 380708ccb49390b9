package smsauth

import analytics.CrashReporter
import analytics.CurrentTimeGetter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiUnauthorizedException
import app.repository.ProfileRepository2
import app.repository.SettingsStore
import jp.cyrinix.code.api.ApiValidationException
import kotlinx.coroutines.launch
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData
import java.io.IOException

/**
 * SMS phone-number verification: the number is entered and confirmed, a code goes to it by SMS
 * (SettingsStore.requestPermission), and the code entered is checked (revokePermission). From the
 * code step the code can be sent again, or asked for by a phone call (IVR screen), after which the
 * code from the call is entered the same way.
 */
class SmsAuthenticationViewModel(
    private val repository: SettingsStore,
    private val currentTimeGetter: CurrentTimeGetter,
    fc: CrashReporter,
    private val profileRepository: ProfileRepository2,
) : ViewModel() {

    private val stateMutable = MutableLiveData(ExchangeEffect())
    val state: LiveData<ExchangeEffect> = stateMutable

    private val loadingMutable = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutable

    private val effectsMutable = OneShotLiveData<ColorPalette>()
    val effects: EventSource<ColorPalette> = effectsMutable

    val dialogs = SmsDialogs(fc)

    private var phoneNumber = ""
    private var input = ""

    private val current get() = stateMutable.value!!

    fun start() {
        show(phoneStep())
    }

    /** The text of the input: the phone number on the first step, the code after it. */
    fun onPhoneInput(text: String?) {
        input = text?.trim() ?: ""
        show(current.copy(containerStyle = ExchangeEffect.ContainerStyle.DEFAULT, errorVisibility = View.GONE))
    }

    fun onSubmit() {
        if (!current.submitEnabled) return
        if (current.mode == ExchangeEffect.AuthMode.SMS) {
            phoneNumber = input
            effectsMutable.publish(ColorPalette.ConfirmRequest(phoneNumber))
        } else {
            checkCode(input)
        }
    }

    /** The user agreed to have the code sent to the number. */
    fun onDialogConfirmed() {
        sendCode(switchToCodeStep = true)
    }

    fun onResend() {
        sendCode(switchToCodeStep = false)
    }

    fun onRequestCode() {
        effectsMutable.publish(ColorPalette.LaunchIvr)
    }

    /** Back from the IVR screen: the code comes by the phone call. */
    fun onIvrResult() {
        input = ""
        show(codeStep(ExchangeEffect.AuthMode.IVR))
        effectsMutable.publish(ColorPalette.SetAuthCode(""))
    }

    /** Back to the phone-number step, with the number entered before. */
    fun onBack() {
        input = phoneNumber
        show(phoneStep())
        effectsMutable.publish(ColorPalette.SetAuthCode(phoneNumber))
    }

    private fun sendCode(switchToCodeStep: Boolean) {
        viewModelScope.launch {
            loadingMutable.value = true
            try {
                if (repository.requestPermission(phoneNumber)) {
                    repository.setVersion(currentTimeGetter.get())
                    if (switchToCodeStep) {
                        input = ""
                        show(codeStep(ExchangeEffect.AuthMode.AUTH_CODE))
                        effectsMutable.publish(ColorPalette.SetAuthCode(""))
                    }
                } else {
                    dialogs.cancel.fire()
                }
            } catch (e: Throwable) {
                onError(e)
            } finally {
                loadingMutable.value = false
            }
        }
    }

    private fun checkCode(code: String) {
        viewModelScope.launch {
            loadingMutable.value = true
            try {
                repository.revokePermission(code)
                // The stored profile is fetched again, so its readers see the verified number.
                profileRepository.clearProfile()
                effectsMutable.publish(ColorPalette.HideKeyboard)
                effectsMutable.publish(ColorPalette.Completed)
            } catch (e: Throwable) {
                onError(e)
            } finally {
                loadingMutable.value = false
            }
        }
    }

    private fun onError(e: Throwable) {
        when (e) {
            // The server refused the number or the code.
            is ApiValidationException, is ApiUnauthorizedException ->
                show(current.copy(containerStyle = ExchangeEffect.ContainerStyle.ERROR, errorVisibility = View.VISIBLE))
            is IOException -> dialogs.confirm.fire()
            else -> dialogs.handleError(e)
        }
    }

    private fun phoneStep() = ExchangeEffect()

    private fun codeStep(mode: ExchangeEffect.AuthMode) = ExchangeEffect(
        mode = mode,
        hintType = ExchangeEffect.HintType.AUTH_CODE,
        inputLimit = ExchangeEffect.InputLimit.AUTH_CODE,
        // A code by phone call is offered while waiting for the SMS.
        requestCodeVisibility = if (mode == ExchangeEffect.AuthMode.AUTH_CODE) View.VISIBLE else View.GONE,
        description = phoneNumber,
        buttonLabel = ExchangeEffect.ButtonLabel.AUTHENTICATE,
        backVisibility = View.VISIBLE,
        resendVisibility = if (mode == ExchangeEffect.AuthMode.AUTH_CODE) View.VISIBLE else View.GONE,
    )

    /** Shows [state] with the submit button enabled for a whole number or a whole code. */
    private fun show(state: ExchangeEffect) {
        val complete = when (state.inputLimit) {
            ExchangeEffect.InputLimit.PHONE_NUMBER -> PHONE_NUMBER.matches(input)
            ExchangeEffect.InputLimit.AUTH_CODE -> input.length == state.inputLimit.maxLength && input.all { it.isDigit() }
        }
        stateMutable.value = state.copy(submitEnabled = complete)
    }

    companion object {
        private val PHONE_NUMBER = Regex("0\\d{9,10}")
    }
}
