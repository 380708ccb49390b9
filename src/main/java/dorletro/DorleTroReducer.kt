package dorletro

import app.mvi.Store

/** The member-number screen's store. */
interface DorleTroReducer : Store<DorleTroState, DorleTroAction>
