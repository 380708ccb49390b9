package app.action.quest

import app.action.Action

/** A finished link task was tapped: its link only opens again. */
data class NewQuestDetailOpenExtLinkAction(val extLink: String) : Action()
