/*
 * Checks how CameraParamSelector picks camera parameters from lists of supported values. An empty
 * string is the result when no offered mode fits. Focus falls back between continuous modes, while
 * flash does not fall back.
 */
package analytics

import camera.CameraSize
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraParamSelectorTest {
    private val selector = CameraParamSelector()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun focusFallsBackToTheOtherContinuousModeAndFlashDoesNot() {
        // Asked for continuous focus, it takes "continuous-video" when that is offered; with only
        // "auto" and false, nothing fits.
        assertEquals("continuous-video", selector.chooseAutoFocusMode(listOf("auto", "continuous-video"), true))
        assertEquals("", selector.chooseAutoFocusMode(listOf("auto"), false))
        assertEquals("", selector.chooseFlashMode(listOf("off"), true))
        assertEquals("off", selector.chooseFlashMode(listOf("torch", "off"), false))
    }

    @Test
    fun previewPrefersWidth1920ClosestToTheViewThenTheLargestArea() {
        // Width 1920 wins first, and of the two 1920-wide sizes, 1920×1080 matches the view. With
        // no 1920 width offered, 1024×768 wins by area, 786432 against 307200.
        val view = CameraSize(1920, 1080)
        assertEquals(
            CameraSize(1920, 1080),
            selector.choosePreviewSize(listOf(CameraSize(1920, 1440), CameraSize(1920, 1080), CameraSize(2560, 1440)), view),
        )
        assertEquals(
            CameraSize(1024, 768),
            selector.choosePreviewSize(listOf(CameraSize(640, 480), CameraSize(1024, 768)), view),
        )
    }
}
