/*
 * Checks the order in which InquiryViewModel.validate reports problems. A missing date wins over
 * an empty message, a date with an empty message gives EmptyMessage, and a message of only spaces
 * counts as Valid. The effect is read after every call because each call replaces the latest
 * value.
 */
package inquiry

import analytics.CrashReporter
import inquiry2.InquirySubmitter
import jp.cyrinix.code.model.opinion.Inquiry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class InquiryViewModelTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun missingDateIsReportedBeforeAnEmptyMessageAndSpacesPass() {
        // The reporter comes from the Koin context that the application starts, and stopApp ends
        // that context after the test.
        val crashReporter = GlobalContext.get().get<CrashReporter>()
        val viewModel = InquiryViewModel(object : InquirySubmitter {
            override suspend fun submitInquiry(inquiry: Inquiry) {}
        }, crashReporter)

        viewModel.validate(null, "")
        assertEquals(InquiryEvent.MissingDate, viewModel.getEffects().getValue())
        viewModel.validate(LocalDate.of(2024, 6, 1), "")
        assertEquals(InquiryEvent.EmptyMessage, viewModel.getEffects().getValue())
        viewModel.validate(LocalDate.of(2024, 6, 1), "  ")
        assertEquals(InquiryEvent.Valid, viewModel.getEffects().getValue())
    }
}
