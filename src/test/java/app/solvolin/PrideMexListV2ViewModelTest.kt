package app.solvolin

import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import app.viewmodel.error.DefaultApiErrorHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import solvolin.PrideMexListV2ViewModel

/** The past purchase list's view model: a typed keyword loses its spaces and is cut to 50 characters. */
@RunWith(RobolectricTestRunner::class)
class PrideMexListV2ViewModelTest {
    @After
    fun stopApp() {
        stopKoin()
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not called") } as T

    @Test
    fun typedKeywordIsCleanedAndCut() {
        val koin = GlobalContext.get()
        // The use cases are not reached by typing (the load one waits on a shop-channel repository).
        val vm: PrideMexListV2ViewModel = PrideMexListV2ViewModelImpl(
            koin.get(), unused(), unused(), unused(), unused(), unused(), DefaultApiErrorHandler(koin.get()),
        )
        vm.dispatch(PrideMexListV2Event.InputKeyword(" 食 パン" + "あ".repeat(60)))
        ShadowLooper.idleMainLooper()
        assertEquals("食パン" + "あ".repeat(47), vm.state.value!!.keyword)
        assertEquals("", vm.state.value!!.requestedKeyword)
    }
}
