package app.action.quest

import app.action.Action
import app.ui2.ButtonState

/** A purchase task was tapped; buttonState says whether purchase registration is offered. */
data class NewQuestDetailSetButtonStateAction(val buttonState: ButtonState) : Action()
