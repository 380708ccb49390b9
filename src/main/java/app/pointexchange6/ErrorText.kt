package app.pointexchange6

import app.mvi.Store

/** The gift-card exchange screen's store. */
interface ErrorText : Store<ExchangeState, PointHistoryAction>
