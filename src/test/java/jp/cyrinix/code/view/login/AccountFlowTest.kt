package jp.cyrinix.code.view.login

import android.app.Activity
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import jp.cyrinix.code.view.password.PasswordResetActivity
import network.ServerApp
import passwordreset.PasswordResetState
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    @Before
    fun startServer() {
        ServerApp.start()
    }

    @After
    fun stopApp() {
        stopKoin()
        Server.stop()
    }

    @Test
    fun signUpByEmailThenLogInWithTheSamePassword() {
        val choose = Robolectric.buildActivity(ChooseSignUpActivity::class.java).setup().get()
        choose.binding.emailSignUpButton.performClick()
        val signUp = Robolectric.buildActivity(NewSignUpActivity::class.java, nextStarted(choose)).setup().get()
        signUp.findViewById<android.widget.EditText>(jp.cyrinix.code.R.id.email_input)!!.setText("hana@mail.example")
        signUp.findViewById<android.widget.EditText>(jp.cyrinix.code.R.id.password_input)!!.setText("pass1234")
        signUp.findViewById<android.widget.CheckBox>(jp.cyrinix.code.R.id.agreement_check_box)!!.isChecked = true
        signUp.findViewById<android.view.View>(jp.cyrinix.code.R.id.button_next)!!.performClick()
        val complete = nextStarted(signUp)
        assertEquals(NewRegisterCompleteActivity::class.java.name, complete.component?.className)

        val chooseLogin = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        chooseLogin.binding.emailLoginButton.performClick()
        val loginController = Robolectric.buildActivity(NewLoginActivity::class.java, nextStarted(chooseLogin)).setup()
        val login = loginController.get()
        login.binding.usernameInput.setText("hana@mail.example")
        login.binding.passwordInput.setText("pass1234")
        login.binding.loginButton.performClick()
        for (i in 0 until 1000) {
            if (login.isFinishing) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun aRefusedLoginShowsLoginFailedAndStaysOpen() {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.binding.usernameInput.setText("nobody@mail.example")
        login.binding.passwordInput.setText("pass1234")
        login.binding.loginButton.performClick()
        var message: CharSequence? = null
        for (i in 0 until 1000) {
            ShadowLooper.idleMainLooper()
            message = ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text
            if (!message.isNullOrEmpty()) break
            Thread.sleep(10)
        }
        assertEquals(login.getString(jp.cyrinix.code.R.string.loginFailedMessage), message.toString())
        assertTrue(!login.isFinishing)
    }

    @Test
    fun forgottenPasswordSendsAResetMailForAKnownAddressOnly() {
        ServerApp.signIn("reset1")
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.binding.forgotPasswordButton.performClick()
        val reset = Robolectric.buildActivity(PasswordResetActivity::class.java, nextStarted(login)).setup().get()
        reset.binding.emailEditText.setText("nobody@mail.example")
        reset.binding.sendButton.performClick()
        awaitStep(reset, PasswordResetState.Step.POST_INVALID)
        reset.binding.emailEditText.setText("reset1@example.com")
        reset.binding.sendButton.performClick()
        awaitStep(reset, PasswordResetState.Step.POST_SUCCEED)
        assertTrue(Server.mailToken("reset1@example.com") != null)
    }

    private fun awaitStep(reset: PasswordResetActivity, step: PasswordResetState.Step) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (reset.viewModel.getState().value?.step == step) return
            Thread.sleep(10)
        }
        assertEquals(step, reset.viewModel.getState().value?.step)
    }

    private fun nextStarted(activity: Activity): Intent {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        error("no screen was opened")
    }
}
