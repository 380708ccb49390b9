package jp.cyrinix.code.view.login

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountFlowTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun emailSignUpOpensTheSignUpForm() {
        val choose = Robolectric.buildActivity(ChooseSignUpActivity::class.java).setup().get()
        choose.binding.emailSignUpButton.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewSignUpActivity::class.java.name, next.component?.className)
        Robolectric.buildActivity(NewSignUpActivity::class.java, next).setup()
    }
}
