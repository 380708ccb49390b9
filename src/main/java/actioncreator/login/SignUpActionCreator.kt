/*
 * Runs sign-up for mail, Apple and Google accounts and reports each step to the dispatcher as an
 * action. Mail sign-up checks the agreement, email format and password strength in that order and
 * stops at the first failure. Apple and Google sign-up share signUpWithSnsAccount, which is given
 * lambdas that build the request and the completion action. Once the checks pass, each attempt
 * dispatches SignUpStartedAction. It then either stores the returned id_hash, calls trackSignUp
 * and dispatches a completion action, or dispatches an error action followed by
 * SignUpFailedAction. The work runs in viewModelScope.
 */
package actioncreator.login

import analytics.ActionDispatcher
import analytics.AdjustTracker
import analytics.CrashReporter
import analytics.TextValidator
import analytics.UuidGenerator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.Action
import app.action.AgreementNotCheckedAction
import app.action.CallRegisterCompleteWithAppleAction
import app.action.CallRegisterCompleteWithGoogleAction
import app.action.CallRegisterCompleteWithMailAction
import app.action.InvalidEmailAction
import app.action.InvalidPasswordAction
import app.action.SignUpDuplicateEmailAction
import app.action.SignUpFailedAction
import app.action.SignUpSnsAction
import app.action.SignUpStartedAction
import app.action.SwitchAgreementAction
import app.auth.AppleAuthService
import app.auth.AuthService
import app.auth.GoogleAuthService
import app.auth.InvalidCredentialException
import app.auth.MailAuthService
import app.auth.ServerErrorException
import app.errors.ExceptionMapper
import app.repository.ProfileSync
import jp.cyrinix.code.api.request.signup.AppleSignUpRequest
import jp.cyrinix.code.api.request.signup.GoogleSignUpRequest
import jp.cyrinix.code.api.request.signup.MailSignUpRequest
import jp.cyrinix.code.api.request.signup.SignUpProfile
import jp.cyrinix.code.model.login.AppleLogin
import jp.cyrinix.code.model.login.GoogleLogin
import kotlinx.coroutines.launch

/**
 * Implementing ExceptionMapper supplies the mapException used for errors that no specific catch
 * handles.
 */
class SignUpActionCreator(
  private val dispatcher: ActionDispatcher,
  private val googleLoginRepository: GoogleAuthService,
  private val appleLoginRepository: AppleAuthService,
  private val mailLoginRepository: MailAuthService,
  private val userRepository: ProfileSync,
  private val validator: TextValidator,
  private val adjust: AdjustTracker,
  private val uuidGenerator: UuidGenerator,
  private val fc: CrashReporter
) : ViewModel(), ExceptionMapper {
  
  /**
   * The message may be null and is wrapped in SignUpSnsAction as is.
   */
  fun showErrorMessage(message: String?) {
    dispatcher.dispatch(SignUpSnsAction(message))
  }

  /**
   * Returns the launched Job. The errorTag is only passed to mapException when an unexpected error
   * occurs.
   */
  fun onNextButtonClicked(
    errorTag: String,
    email: String,
    password: String,
    isChecked: Boolean
  ) = viewModelScope.launch {
    // Checks run in a fixed order, so an unchecked box together with a bad email yields only
    // AgreementNotCheckedAction.
    if (!isChecked) {
      dispatcher.dispatch(AgreementNotCheckedAction)
      return@launch
    }
    if (!validator.isValidEmail(email)) {
      dispatcher.dispatch(InvalidEmailAction)
      return@launch
    }
    if (!validator.isStrongPassword(password)) {
      dispatcher.dispatch(InvalidPasswordAction)
      return@launch
    }
    // Dispatched only after all checks pass, so every path after this point ends in either the
    // mail completion action or SignUpFailedAction.
    dispatcher.dispatch(SignUpStartedAction)
    val request = MailSignUpRequest(email, password, SignUpProfile())
    try {
      mailLoginRepository.signUp(request).also {
        // The user id is stored before tracking and before the completion action is dispatched.
        userRepository.setUserId(it.contents.id_hash)
        adjust.trackSignUp()
        dispatcher.dispatch(CallRegisterCompleteWithMailAction)
      }
    } catch (e: InvalidCredentialException) {
      // The mail path passes false here, while signUpWithSnsAccount passes true for the same
      // exception.
      dispatcher.dispatch(SignUpDuplicateEmailAction(false))
      dispatcher.dispatch(SignUpFailedAction)
    } catch (e: ServerErrorException) {
      // A server error on mail sign-up is reported to the UI as an invalid email.
      dispatcher.dispatch(InvalidEmailAction)
      dispatcher.dispatch(SignUpFailedAction)
    } catch (e: Throwable) {
      dispatcher.dispatch(mapException(fc, errorTag, e))
      dispatcher.dispatch(SignUpFailedAction)
    }
  }

  fun onNextButtonClicked(errorTag: String, appleLogin: AppleLogin, isChecked: Boolean) =
    viewModelScope.launch {
      // A fresh state value is generated once per sign-up attempt
      val login = appleLogin.copy(state = uuidGenerator.generate())
      signUpWithSnsAccount(
        errorTag, isChecked, appleLoginRepository,
        { createAppleSignUpRequest(login) }, { createAppleSignUpAction(login) }
      )
    }

  fun onNextButtonClicked(errorTag: String, googleLogin: GoogleLogin, isChecked: Boolean) =
    viewModelScope.launch {
      signUpWithSnsAccount(
        errorTag, isChecked, googleLoginRepository,
        { createGoogleSignUpRequest(googleLogin) }, { createGoogleSignUpAction(googleLogin) }
      )
    }

  /**
   * Wraps the loading flag in SwitchAgreementAction.
   */
  fun setLoading(isLoading: Boolean) {
    dispatcher.dispatch(SwitchAgreementAction(isLoading))
  }

  /**
   * Each request lambda is called inside the try block, so an exception while building the request
   * is reported like a failed call. Each action lambda is called only after the service call
   * succeeds.
   */
  private suspend fun <SignInRequest, SignUpRequest> signUpWithSnsAccount(
    errorTag: String,
    isChecked: Boolean,
    authService: AuthService<SignInRequest, SignUpRequest>,
    createSignUpRequest: () -> SignUpRequest,
    createSignUpAction: () -> Action
  ) {
    if (!isChecked) {
      dispatcher.dispatch(AgreementNotCheckedAction)
      return
    }
    dispatcher.dispatch(SignUpStartedAction)
    try {
      val request = createSignUpRequest()
      authService.signUp(request).also {
        userRepository.setUserId(it.contents.id_hash)
        adjust.trackSignUp()
        dispatcher.dispatch(createSignUpAction())
      }
    } catch (e: Throwable) {
      // A duplicate account gets its own action, and any other error goes through mapException. In
      // every case SignUpFailedAction follows.
      when (e) {
        is InvalidCredentialException -> dispatcher.dispatch(SignUpDuplicateEmailAction(true))
        else -> dispatcher.dispatch(mapException(fc, errorTag, e))
      }
      dispatcher.dispatch(SignUpFailedAction)
    }
  }

  private fun createGoogleSignUpRequest(googleLogin: GoogleLogin): GoogleSignUpRequest {
    // Names from the Google account fill the profile, and email, identifier and token go into the
    // request.
    val profile = SignUpProfile(
      surname = googleLogin.surName, firstname = googleLogin.firstName
    )
    return GoogleSignUpRequest(
      googleLogin.email, googleLogin.identifier, googleLogin.token, profile
    )
  }

  private fun createGoogleSignUpAction(googleLogin: GoogleLogin) =
    CallRegisterCompleteWithGoogleAction(googleLogin)

  private fun createAppleSignUpRequest(appleLogin: AppleLogin): AppleSignUpRequest {
    // The Apple profile stays empty, and the state passed on is the one generated for this
    // attempt.
    val profile = SignUpProfile()
    return AppleSignUpRequest(
      appleLogin.idToken, appleLogin.code, appleLogin.state, profile
    )
  }

  private fun createAppleSignUpAction(appleLogin: AppleLogin) =
    CallRegisterCompleteWithAppleAction(appleLogin)
}
