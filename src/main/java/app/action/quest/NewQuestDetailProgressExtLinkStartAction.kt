package app.action.quest

import app.action.Action

/** Completing a link task has started. */
object NewQuestDetailProgressExtLinkStartAction : Action()
