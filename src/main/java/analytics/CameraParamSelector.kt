/*
 * Picks camera parameters from the lists a device reports: a focus mode, a flash mode, a preview
 * size and a video size. The choosers read only their arguments, so the order of calls does not
 * matter. The size choosers fall back through ever looser filters. Within a filter they put first
 * the candidate whose height-to-width ratio is closest to the target view's, and their last resort
 * is area.
 */
package analytics

import app.actioncreator.CameraActionCreator
import camera.CameraSize

class CameraParamSelector {
    private val lazyValue: CameraActionCreator = CameraActionCreator(MainThreadRunner())

    /**
     * Prefers the continuous mode that matches the capture type, then the other continuous mode,
     * and returns an empty string when neither is listed; e.g. photo mode with only
     * continuous-video listed gives continuous-video.
     */
    fun chooseAutoFocusMode(focusModes: List<String>, isPhotoMode: Boolean): String {
        return if (isPhotoMode) {
            if (focusModes.contains("continuous-picture")) {
                "continuous-picture"
            } else {
                if (focusModes.contains("continuous-video")) "continuous-video" else ""
            }
        } else {
            if (focusModes.contains("continuous-video")) {
                "continuous-video"
            } else {
                if (focusModes.contains("continuous-picture")) "continuous-picture" else ""
            }
        }
    }

    /**
     * Looks for torch when torchOn is set and for off otherwise, never the other value; a null
     * list, an empty list or one lacking the wanted value yields an empty string.
     */
    fun chooseFlashMode(list: List<String>?, torchOn: Boolean): String {
        var mode: String? = null
        return if (torchOn) {
            val iterator = list?.iterator()
            if (iterator != null) {
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    if (next == "torch") {
                        mode = next
                        break
                    }
                }
            }
            if (mode != null) mode else ""
        } else {
            val iterator = list?.iterator()
            if (iterator != null) {
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    if (next == "off") {
                        mode = next
                        break
                    }
                }
            }
            if (mode != null) mode else ""
        }
    }


    /**
     * Tries width exactly 1920, then width at least 1920, then at least 1280, each sorted so the
     * nearest ratio comes first, stable on ties; failing all, the largest area. An empty list
     * throws from last(). Example: view 1080x1920 has ratio 1.78; 1920x1080 (0.5625, distance
     * 1.22) loses to 1920x1440 (0.75, distance 1.03).
     */
    fun choosePreviewSize(sizes: List<CameraSize>, viewSize: CameraSize): CameraSize {
        return sizes.filter { it.width == 1920 }.sortedWith(ViewAspectComparator(viewSize)).firstOrNull()
            ?: sizes.filter { it.width >= 1920 }.sortedWith(MinWidth1920AspectComparator(viewSize)).firstOrNull()
            ?: sizes.filter { it.width >= 1280 }.sortedWith(MinWidth1280AspectComparator(viewSize)).firstOrNull()
            ?: sizes.sortedWith(AreaComparator()).last()
    }

    // 幅3840以上で、縦横比が16:9から4:3の間のサイズを選ぶ
    fun chooseVideoSize(sizes: List<CameraSize>): CameraSize {
        // Integer division sets the bounds, and the last match in list order wins; e.g. 3840x2160
        // passes because 3840*9/16 is exactly 2160. With no match the first size is returned, and
        // an empty list throws.
        return sizes.filter { it.width >= 3840 && it.height >= (it.width * 9) / 16 && it.height <= (it.width * 3) / 4 }.lastOrNull() ?: sizes.first()
    }

    /**
     * A smaller absolute gap between a size's height/width ratio and the target's ratio sorts
     * first; the two MinWidth comparators below use the same arithmetic.
     */
    class ViewAspectComparator(private val cameraSize: CameraSize) : Comparator<CameraSize> {
        override fun compare(o1: CameraSize, o2: CameraSize): Int {
            return compareValues(
                kotlin.math.abs((o1.height.toFloat() / o1.width.toFloat()) - (cameraSize.height.toFloat() / cameraSize.width.toFloat())),
                kotlin.math.abs((o2.height.toFloat() / o2.width.toFloat()) - (cameraSize.height.toFloat() / cameraSize.width.toFloat()))
            )
        }
    }

    class MinWidth1920AspectComparator(private val cameraSize: CameraSize) : Comparator<CameraSize> {
        override fun compare(o1: CameraSize, o2: CameraSize): Int {
            return compareValues(
                kotlin.math.abs((o1.height.toFloat() / o1.width.toFloat()) - (cameraSize.height.toFloat() / cameraSize.width.toFloat())),
                kotlin.math.abs((o2.height.toFloat() / o2.width.toFloat()) - (cameraSize.height.toFloat() / cameraSize.width.toFloat()))
            )
        }
    }

    class MinWidth1280AspectComparator(val cameraSize: CameraSize) : Comparator<CameraSize> {
        override fun compare(o1: CameraSize, o2: CameraSize): Int {
            return compareValues(
                kotlin.math.abs((o1.height.toFloat() / o1.width.toFloat()) - (cameraSize.height.toFloat() / cameraSize.width.toFloat())),
                kotlin.math.abs((o2.height.toFloat() / o2.width.toFloat()) - (cameraSize.height.toFloat() / cameraSize.width.toFloat()))
            )
        }
    }

    /**
     * Orders by pixel count width*height, ascending, so the largest size ends up last.
     */
    class AreaComparator : Comparator<CameraSize> {
        override fun compare(o1: CameraSize, o2: CameraSize): Int {
            return compareValues(o1.width * o1.height, o2.width * o2.height)
        }
    }
}
