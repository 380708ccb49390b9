package app.action.quest

import app.action.Action

/** A link task was completed on the server; extLink is the page to open now. */
data class NewQuestDetailExtLinkOpenedAction(val extLink: String) : Action()
