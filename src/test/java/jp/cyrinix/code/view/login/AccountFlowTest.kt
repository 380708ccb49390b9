/*
 * Runs the sign-up and login screens against a server that is started before each test and stopped
 * after it. Each screen is built from the intent the previous screen started, and results are
 * handed back by hand with receiveResult, because Robolectric does not pass them between the
 * activities built here. The email test goes from the start through sign-up, then, with the
 * logged-in-before flag set, through the login choice back to home. The Google tests use a device
 * account and a faked chooser result. The Apple tests fetch the server's sign-in page and follow
 * its return link. Helpers wait by idling the main looper and sleeping, bounded by a round count.
 */
package jp.cyrinix.code.view.login

import jp.cyrinix.code.view.nextStarted
import jp.cyrinix.code.view.touch
import jp.cyrinix.code.view.waitFor
import android.net.Uri
import jp.cyrinix.code.model.login.AppleLogin
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.data.local.FlagStore
import java.util.concurrent.TimeUnit
import jp.cyrinix.code.view.StartupActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import jp.cyrinix.code.view.password.PasswordResetActivity
import network.ServerApp
import passwordreset.PasswordResetState
import stubs.server.Server

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AccountFlowTest {
    @Before
    fun startServer() {
        // A fresh server for each test. @After stops both Koin and this server, so no session or
        // account carries over into the next test.
        ServerApp.start()
    }

    @After
    fun stopApp() {
        stopKoin()
        Server.stop()
    }

    @Test
    fun signUpByEmailThenLogInFromTheSignUpChoiceToHome() {
        val app = RuntimeEnvironment.getApplication()
        // Launched with the package's launch intent, as a launcher would start it. The first
        // activity it starts is the welcome screen, and answering that with OK lets the start move
        // on.
        val first = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(first).receiveResult(nextStarted(first), Activity.RESULT_OK, null) // the welcome screen
        val choose = Robolectric.buildActivity(ChooseSignUpActivity::class.java, nextStarted(first)).setup().get()
        touch(choose.binding.emailSignUpButton)
        val signUp = Robolectric.buildActivity(NewSignUpActivity::class.java, nextStarted(choose)).setup().get()
        // Touches the field and checks that it gained focus before setting the text, so a field
        // that cannot take focus fails here.
        fun type(id: Int, text: String) = signUp.findViewById<android.widget.EditText>(id)!!.let { touch(it); assertTrue(it.isFocused); it.setText(text) }
        type(jp.cyrinix.code.R.id.email_input, "hana@mail.example")
        type(jp.cyrinix.code.R.id.password_input, "pass1234")
        touch(signUp.findViewById(jp.cyrinix.code.R.id.agreement_check_box)!!)
        // The agreement leaves Register enabled with its label; the spinner waits for the request.
        val spinner = signUp.findViewById<android.view.View>(jp.cyrinix.code.R.id.progress_bar)!!
        // Before the request, Register must be enabled, with its label shown and the spinner
        // hidden.
        assertTrue(signUp.findViewById<android.view.View>(jp.cyrinix.code.R.id.button_next)!!.isEnabled)
        assertTrue(signUp.findViewById<android.view.View>(jp.cyrinix.code.R.id.button_next_label)!!.isShown && !spinner.isShown)
        touch(signUp.findViewById(jp.cyrinix.code.R.id.button_next)!!)
        val completeIntent = nextStarted(signUp)
        // After the touch, the spinner shows in place of the label while the complete screen is
        // being started.
        assertTrue(spinner.isShown)
        assertEquals(NewRegisterCompleteActivity::class.java.name, completeIntent.component?.className)
        val complete = Robolectric.buildActivity(NewRegisterCompleteActivity::class.java, completeIntent).setup().get()
        assertEquals(complete.getString(jp.cyrinix.code.R.string.register_email_complete_message), complete.binding.messageText.text.toString())
        // emailInput is null in the binding, so the layout in use for an email sign-up has no such
        // field.
        assertEquals(null, complete.binding.emailInput)
        touch(complete.binding.closeButton)
        assertTrue(complete.isFinishing)

        // A device that was logged in before offers the login on the sign-up choice the start opens.
        runBlocking { GlobalContext.get().get<FlagStore>().setFlag(true) }
        // A second start after the flag is set. The sign-up choice it opens must show the login
        // dialog.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(startup).receiveResult(nextStarted(startup), Activity.RESULT_OK, null) // the welcome screen
        val chooseIntent = nextStarted(startup)
        val choice = Robolectric.buildActivity(ChooseSignUpActivity::class.java, chooseIntent).setup().get()
        // Each round idles only while no dialog is showing. Once one shows, the remaining rounds
        // do nothing, so this waits for at most 300 rounds.
        repeat(300) { if (ShadowDialog.getLatestDialog()?.isShowing != true) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        touch(ShadowDialog.getLatestDialog().findViewById<android.view.View>(jp.cyrinix.code.R.id.positive_button)!!)
        val chooseLoginIntent = nextStarted(choice)
        val chooseLogin = Robolectric.buildActivity(ChooseLoginActivity::class.java, chooseLoginIntent).setup().get()
        chooseLogin.binding.emailLoginButton.performClick()
        val loginIntent = nextStarted(chooseLogin)
        val login = Robolectric.buildActivity(NewLoginActivity::class.java, loginIntent).setup().get()
        login.binding.usernameInput.setText("hana@mail.example")
        login.binding.passwordInput.setText("pass1234")
        login.binding.loginButton.performClick()
        // Waits up to 1000 rounds for the login to finish after its request returns.
        for (i in 0 until 1000) {
            if (login.isFinishing) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(login.isFinishing)
        // The login's reset leaves the API clients' session on the server the setting names.
        assertEquals(Server.url(), GlobalContext.get().get<app.data.local.Session>().getApiUrl())
        // Results are passed back up the chain by hand, innermost first: login to the login
        // choice, the login choice to the sign-up choice, and the sign-up choice to the start.
        // Only after that must the start open the home alias, which is named by string.
        shadowOf(chooseLogin).receiveResult(loginIntent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        shadowOf(choice).receiveResult(chooseLoginIntent, shadowOf(chooseLogin).resultCode, shadowOf(chooseLogin).resultIntent)
        shadowOf(startup).receiveResult(chooseIntent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        assertEquals("jp.cyrinix.code.view.home.NewHomeActivityAlias", nextStarted(startup).component?.className)
    }

    @Test
    fun googleSignUpFromTheSignUpChoiceThenGoogleLoginFromTheLoginChoice() {
        val app = RuntimeEnvironment.getApplication()
        // Adds a Google account to the shadow AccountManager with the same name that the faked
        // chooser result returns.
        shadowOf(AccountManager.get(app)).addAccount(Account("taro@gmail.example", "com.google"))
        // Built with no intent, so the test begins directly at the sign-up choice.
        val choice = Robolectric.buildActivity(ChooseSignUpActivity::class.java).setup().get()
        choice.binding.googleSignUpButton.performClick()
        val googleIntent = nextStarted(choice)
        val google = chooseGoogleAccount(googleIntent)
        // The server does not know the account yet: its sign-up form, with the Google address.
        val signUpIntent = nextStarted(google)
        val signUp = Robolectric.buildActivity(NewSignUpActivity::class.java, signUpIntent).setup().get()
        // For a Google sign-up, the address is shown as fixed text in email_text rather than in an
        // input.
        assertEquals("taro@gmail.example", signUp.findViewById<android.widget.TextView>(jp.cyrinix.code.R.id.email_text)!!.text.toString())
        signUp.findViewById<android.widget.CheckBox>(jp.cyrinix.code.R.id.agreement_check_box)!!.isChecked = true
        signUp.findViewById<android.view.View>(jp.cyrinix.code.R.id.button_next)!!.performClick()
        val completeIntent = nextStarted(signUp)
        val complete = Robolectric.buildActivity(NewRegisterCompleteActivity::class.java, completeIntent).setup().get()
        // No button is pressed on the complete screen, so the test waits for it to finish on its
        // own.
        awaitFinishing(complete)
        // Result codes travel back by hand from complete to sign-up, to the Google login, to the
        // choice. The choice's result must name google as the sign-up kind.
        shadowOf(signUp).receiveResult(completeIntent, shadowOf(complete).resultCode, null)
        shadowOf(google).receiveResult(signUpIntent, shadowOf(signUp).resultCode, null)
        shadowOf(choice).receiveResult(googleIntent, shadowOf(google).resultCode, null)
        assertEquals("google", shadowOf(choice).resultIntent.getStringExtra("signUpSnsKind"))

        val store = GlobalContext.get().get<app.preference.PreferenceStore>()
        // Clearing the stored token logs the app out, so the last assertion shows that the Google
        // login stored a new one.
        store.setAccessToken("")
        val chooseLogin = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        chooseLogin.binding.googleLoginButton.performClick()
        val login = chooseGoogleAccount(nextStarted(chooseLogin))
        awaitFinishing(login)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(store.getAccessToken().isNotEmpty())
    }

    /** Log in with Apple, with an Apple ID the stand-in knows (signed up as the app does, without an address, so listed by the ID): back from its sign-in page through the start to home. */
    @Test
    fun logInWithAppleThroughItsSignInPageToHome() {
        // Registers this Apple token on the server beforehand, so the return link names an Apple
        // ID that the server knows.
        OkHttpClient().newCall(Request.Builder().url(Server.url() + "v1/sign_up/apple")
            .post("""{"token":"apple-hana"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // appleReturnLink walks from the start to the sign-in page and returns the page's link.
        // startFrom opens that link in a fresh start and returns the Apple login intent that the
        // start launched.
        val (startup, toApple) = startFrom(appleReturnLink("apple-hana"))
        val apple = Robolectric.buildActivity(AppleLoginActivity::class.java, toApple).setup().get()
        awaitFinishing(apple)
        shadowOf(startup).receiveResult(toApple, shadowOf(apple).resultCode, null)
        assertEquals("jp.cyrinix.code.view.home.NewHomeActivityAlias", nextStarted(startup).component?.className)
    }

    /** A new Apple ID goes on to the sign-up form with its address; a return with another state than the one sent, to the error. */
    @Test
    fun anUnknownAppleIdGoesToSignUpAndAForeignStateToTheError() {
        // This account's link carries an Apple ID that the server does not know.
        val link = appleReturnLink("Use another Apple ID")
        val apple = Robolectric.buildActivity(AppleLoginActivity::class.java, startFrom(Intent(link)).second).setup().get()
        val signUp = nextStarted(apple)
        assertEquals(NewSignUpActivity::class.java.name, signUp.component?.className)
        // The sign-up intent carries the AppleLogin, and its email must end with the relay domain
        // that this return supplies.
        assertTrue(signUp.getParcelableExtra<AppleLogin>("apple")!!.email!!.endsWith("@privaterelay.apple.example"))

        // Inserting an x right after "state=" changes the state value, so that "state=abc" becomes
        // "state=xabc" and no longer matches the state that was sent.
        val foreign = Intent(Intent.ACTION_VIEW, Uri.parse(link.dataString!!.replace("state=", "state=x")))
        val refused = Robolectric.buildActivity(AppleLoginActivity::class.java, startFrom(foreign).second).setup().get()
        val message = refused.getString(jp.cyrinix.code.R.string.login_error_message)
        // Passes once any showing dialog carries the login error message.
        waitFor { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == message } }
    }

    /** From the start to the login choice, whose Apple row opens the stand-in's sign-in page in the browser; the page's link for [account] back into the app. */
    private fun appleReturnLink(account: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // With the flag set, the sign-up choice shows the login dialog that the next steps touch.
        runBlocking { GlobalContext.get().get<FlagStore>().setFlag(true) }
        val startup = Robolectric.buildActivity(StartupActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(startup).receiveResult(nextStarted(startup), Activity.RESULT_OK, null) // the welcome screen
        val choice = Robolectric.buildActivity(ChooseSignUpActivity::class.java, nextStarted(startup)).setup().get()
        touch(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<android.view.View>(jp.cyrinix.code.R.id.positive_button)!!)
        val chooseLogin = Robolectric.buildActivity(ChooseLoginActivity::class.java, nextStarted(choice)).setup().get()
        touch(chooseLogin.binding.appleLoginButton)
        // The Apple row starts an intent whose data is the sign-in page's URL, which must be the
        // server's apple/login with a state parameter.
        val page = nextStarted(chooseLogin).dataString!!
        assertTrue(page, page.startsWith(Server.url() + "apple/login?state="))
        // Fetches the page over HTTP and takes the href of the first anchor whose text is exactly
        // account. The !! throws if the page has no such anchor.
        val href = Regex("<a href=\"([^\"]+)\">$account</a>").find(java.net.URL(page).readText())!!.groupValues[1]
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(href))
        // The link must resolve through the manifest's intent filters to StartupActivity, so the
        // return re-enters the app at its start.
        assertEquals(StartupActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return link
    }

    /** The start that the sign-in's return [link] opens, and (past its welcome screen) the Apple login it opens. */
    private fun startFrom(link: Intent): Pair<StartupActivity, Intent> {
        val app = RuntimeEnvironment.getApplication()
        // setClass pins the view intent to StartupActivity, and the link's data, with its state
        // and account, stays on it for the start to read.
        val startup = Robolectric.buildActivity(StartupActivity::class.java, link.setClass(app, StartupActivity::class.java)).setup().get()
        shadowOf(startup).receiveResult(nextStarted(startup), Activity.RESULT_OK, null) // the welcome screen
        val apple = nextStarted(startup)
        // Past the welcome screen, the start must open the Apple login, which the callers build
        // from the returned intent.
        assertEquals(AppleLoginActivity::class.java.name, apple.component?.className)
        return startup to apple
    }

    /** Opens the Google login screen and picks the device's account in the chooser it opens. */
    private fun chooseGoogleAccount(intent: Intent): NewGoogleLoginActivity {
        val google = Robolectric.buildActivity(NewGoogleLoginActivity::class.java, intent).setup().get()
        val chooser = nextStarted(google)
        // Answers the chooser with OK and the account name under KEY_ACCOUNT_NAME, the extra in
        // which an account picker returns the chosen name.
        shadowOf(google).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "taro@gmail.example"))
        return google
    }

    /**
     * Returns as soon as the activity is finishing. Otherwise it idles and sleeps for up to 500
     * rounds, and the final assertion reports a timeout.
     */
    private fun awaitFinishing(activity: Activity) {
        repeat(500) {
            if (activity.isFinishing) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSignUpFormSaysWhatIsWrongAndSendsNothing() {
        val signUp = Robolectric.buildActivity(NewSignUpActivity::class.java).setup().get()
        // Sets both fields and the agreement, submits, and returns the message from the dialog
        // that appeared, reading it from the dialog's views after dismissing the dialog.
        fun submit(email: String, password: String, agreed: Boolean): String {
            signUp.findViewById<android.widget.EditText>(jp.cyrinix.code.R.id.email_input)!!.setText(email)
            signUp.findViewById<android.widget.EditText>(jp.cyrinix.code.R.id.password_input)!!.setText(password)
            signUp.findViewById<android.widget.CheckBox>(jp.cyrinix.code.R.id.agreement_check_box)!!.isChecked = agreed
            // Idling one second moves the clock past the button's repeat window, so that each
            // submit in this sequence counts.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the next button ignores quick repeats
            signUp.findViewById<android.view.View>(jp.cyrinix.code.R.id.button_next)!!.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.dismiss()
            return dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        }
        // The three cases run in order: agreement missing, an address with no dotted domain, and a
        // password of letters only. Each must give its own message.
        assertEquals(signUp.getString(jp.cyrinix.code.R.string.signup_agreement_message), submit("hana@mail.example", "pass1234", false))
        assertEquals(signUp.getString(jp.cyrinix.code.R.string.signup_invalid_email_message), submit("hana@mail", "pass1234", true))
        assertEquals(signUp.getString(jp.cyrinix.code.R.string.signup_invalid_password_message), submit("hana@mail.example", "password", true))
        // None of the three submits started a screen.
        assertEquals(null, shadowOf(signUp).nextStartedActivity)
        // With the agreement ticked and no request running, back leaves the form.
        signUp.onBackPressedDispatcher.onBackPressed()
        assertTrue(signUp.isFinishing)
    }

    @Test
    fun aRefusedLoginShowsLoginFailedAndStaysOpen() {
        // This address was never signed up on the server, so the login is refused.
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        login.binding.usernameInput.setText("nobody@mail.example")
        login.binding.passwordInput.setText("pass1234")
        login.binding.loginButton.performClick()
        var message: CharSequence? = null
        // Polls the newest dialog's message for up to 1000 rounds until it is non-empty.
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
        // An unknown address must reach POST_INVALID before the known address is tried on the same
        // screen.
        awaitStep(reset, PasswordResetState.Step.POST_INVALID)
        reset.binding.emailEditText.setText("reset1@example.com")
        reset.binding.sendButton.performClick()
        awaitStep(reset, PasswordResetState.Step.POST_SUCCEED)
        // A mail token recorded for the address shows that the server issued the reset mail.
        assertTrue(Server.mailToken("reset1@example.com") != null)
    }

    /**
     * Polls the view model's step for up to 300 rounds and returns on a match. Otherwise the
     * assertion reports the step that was reached.
     */
    private fun awaitStep(reset: PasswordResetActivity, step: PasswordResetState.Step) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (reset.viewModel.getState().value?.step == step) return
            Thread.sleep(10)
        }
        assertEquals(step, reset.viewModel.getState().value?.step)
    }
}
