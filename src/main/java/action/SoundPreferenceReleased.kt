package action

import app.action.Action

/** The campaign results were marked read (the end of what SoundPreference starts). */
object SoundPreferenceReleased : Action()
