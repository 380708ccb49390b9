/*
 * Gives ExternalServicesV2ViewModelImpl a use case whose flow emits one fixed result, then checks
 * that OnCreate turns each link flag into its own item. Neighbouring flags alternate, so two
 * swapped flags would show up. The SMS flag is checked separately on the state.
 */
package externalservices

import analytics.CrashReporterImpl
import app.viewmodel.error.DefaultApiErrorHandler
import drarolin.ExternalServicesOnCreateResult
import drarolin.ExternalServicesV2OnCreateUseCase
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExternalServicesV2ViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun onCreateResultSetsEachServiceItemFromItsOwnFlag() {
        val useCase = object : ExternalServicesV2OnCreateUseCase {
            // flowOf emits this one result and then completes.
            override fun execute() = flowOf(
                ExternalServicesOnCreateResult(
                    sptvActive = true, isWaonLinked = false, isPexLinked = true,
                    isSelfLinked = false, isSmsAuthenticated = true,
                )
            )
        }
        val viewModel = ExternalServicesV2ViewModelImpl(
            ExternalServicesV2Reducer(), useCase, DefaultApiErrorHandler(CrashReporterImpl())
        )

        viewModel.sendEvent(Event.OnCreate)
        // Idling the main looper lets collection and reduction finish before the state is read.
        ShadowLooper.idleMainLooper()

        val state = viewModel.getState().value!!
        // Four items in this order; isSmsAuthenticated is a separate field of the state, not an
        // item.
        assertEquals(
            listOf(Item.DAccountItem(true), Item.WaonItem(false), Item.PexItem(true), Item.AquosItem(false)),
            state.items,
        )
        assertEquals(true, state.isSmsAuthenticated)
    }
}
