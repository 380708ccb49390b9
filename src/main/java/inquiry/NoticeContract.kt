package inquiry

import app.mvi.Store

/** The notice screen's only state: it shows fixed text. */
object NoticeState

/** Actions of the notice screen's store; the screen sends none yet. */
sealed class NoticeAction

/** Events from the notice screen; the screen sends none yet. */
sealed class NoticeEvent

/** Holds the notice screen's state. */
interface NoticeStore : Store<NoticeState, NoticeAction>
