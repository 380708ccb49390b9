package mypage2

import app.mvi.Store

/**
 * My Page's store, as MyPageV3ViewModel uses it: the state, its initial value and dispatch.
 */
internal interface MyPageV3Store : Store<MyPageV3State, MyPageV3Action> {
    fun getInitialState(): MyPageV3State

    override fun getCurrentState(): MyPageV3State = getInitialState()
}
