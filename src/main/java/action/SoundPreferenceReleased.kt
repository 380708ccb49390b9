package action

import app.action.Action

/** p05j: the campaign results were marked read (the end of what SoundPreference starts). */
object SoundPreferenceReleased : Action()
