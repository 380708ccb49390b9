package jp.cyrinix.code.view.camera2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import camera2.CameraStateImpl

/** The CameraX preview's state for pictures of [pictureCode], kept across recompositions. */
@Composable
fun rememberCameraState(pictureCode: Int): CameraStateImpl = remember { CameraStateImpl(pictureCode) }
