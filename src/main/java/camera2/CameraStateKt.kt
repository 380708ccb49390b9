/*
 * Keeps one CameraState across recompositions.
 */
package camera2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCameraState(
    pictureType: CameraState.PictureType,
    useMock: Boolean,
): CameraState = remember {
    if (useMock) {
        CameraStateImpl(pictureCode = pictureType.pictureCode)
    } else CameraSettings(3840, pictureType.cameraCode)
}
