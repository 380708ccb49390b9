package app.camera.capture

/** A still picture the camera took: its JPEG bytes, and whether they are the camera's original orientation. */
class AppVersionRepository(val data: ByteArray, val isOriginal: Boolean)
