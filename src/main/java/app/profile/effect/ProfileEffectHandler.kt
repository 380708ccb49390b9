/*
 * Maps pager callbacks into welcome actions sent through the inherited dispatcher. Page indices
 * run from 0 to pagerCount - 1, and an index equal to pagerCount is treated as past the last page.
 */
package app.profile.effect

import analytics.ActionDispatcher
import app.dispatch.DispatcherHolder
import welcome.action.NewWelcomeAlphaChangeAction
import welcome.action.NewWelcomeButtonTextUpdateAction
import welcome.action.NewWelcomeOnPageSelectedAction
import welcome.action.NewWelcomeProgressUpdateAction
import welcome.action.NewWelcomeSingletonAction

class ProfileEffectHandler constructor(
    dispatcher: ActionDispatcher
) : DispatcherHolder(dispatcher) {

    /**
     * Only the last page fades. With pagerCount 4, page 3 and progress 0.25, the alpha sent is
     * 0.75; any other page sends nothing.
     */
    fun sendSlideProgress(pagerCount: Int, currentSelectedPage: Int, progress: Float) {
        // 現在選択された画面で未選択状態にする部分のAlpha値変更
        if (pagerCount - 1 == currentSelectedPage) {
            dispatcher.dispatch(NewWelcomeAlphaChangeAction(pagerCount - 1, 1.0f - progress))
        }
    }

    /**
     * With pagerCount 3, page 1 sends the page-selected action and progress 1, while page 3 sends
     * the singleton action and progress 2.
     */
    fun sendPageSelected(pagerCount: Int, currentSelectedPage: Int) {
        // ページ選択時の処理
        if (currentSelectedPage == pagerCount) {
            dispatcher.dispatch(NewWelcomeSingletonAction.INSTANCE)
            dispatcher.dispatch(NewWelcomeProgressUpdateAction(pagerCount - 1))
        } else {
            dispatcher.dispatch(NewWelcomeOnPageSelectedAction(currentSelectedPage))
            dispatcher.dispatch(NewWelcomeProgressUpdateAction(currentSelectedPage))
        }

        // ボタンのテキスト変更
        if (currentSelectedPage < pagerCount - 1) {
            dispatcher.dispatch(NewWelcomeButtonTextUpdateAction(false))
        } else {
            dispatcher.dispatch(NewWelcomeButtonTextUpdateAction(true))
        }
    }
}
