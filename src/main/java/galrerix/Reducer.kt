package galrerix

import app.mvi.Store
import jp.cyrinix.code.viewmodel.galrerix.GalreRixAction

/** The regional price list's store: its state and the actions that change it. */
interface Reducer : Store<GalreRixState, GalreRixAction>
