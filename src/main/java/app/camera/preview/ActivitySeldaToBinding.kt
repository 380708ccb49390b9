package app.camera.preview

/** The camera's settings for taking pictures; a size of 0 leaves the camera's largest picture size. */
class ActivitySeldaToBinding {
    var maxPictureSize: Int = 0
}
