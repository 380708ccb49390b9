package app.action2

import app.action.Action

/**
 * The camera is being opened; each capture screen's view model decides what it shows meanwhile.
 */
class OpenCameraAction : Action()
