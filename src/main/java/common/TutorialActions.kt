package common

import app.action.Action

/** Dispatched by SoundPlayer when the sound setting is on. */
object PlaySoundAction : Action()

/** The barcode-chance tutorial's completion began. */
object TutorialStartedAction : Action()

/** The barcode-chance tutorial's completion succeeded. */
object TutorialCompletedAction : Action()

/** The barcode-chance tutorial's completion ended, whether or not it succeeded. */
object TutorialFinishedAction : Action()
