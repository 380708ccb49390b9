package movement.tutorial

import app.mvi.Store

/** The tutorial's store: its state and the slide actions that change it. */
interface ZenviRioTutorialStore : Store<ZenviRioTutorialState, SlideAction>
