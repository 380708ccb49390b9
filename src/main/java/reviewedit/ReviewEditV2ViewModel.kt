/*
 * Handles the review edit screen's events in viewModelScope. It dispatches CoverAction values to
 * the reducer to switch the overlay, and sends CloseAction values through the effects channel to
 * close the screen. A submit shows Progress, records analytics and calls the network. It then
 * either shows a coin popup, whose end event closes the screen, or closes at once.
 */
package reviewedit

import analytics.AdjustTracker

import api.ApiTimeoutException

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import app.review.ReviewEditRemote

import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler

import jp.cyrinix.code.model.reviewedit.ReviewEditCommentData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * コードレビュー投稿後のエフェクトを担う
 * - 投稿処理
 * - 投稿後のアニメーションを表示
 */
class ReviewEditV2ViewModel(
    private val reducer: ShippingSource,
    private val onSubmitUseCase: ReviewEditRemote,
    private val adjust: AdjustTracker,
    private val error: ErrorHandler,
) : ShippingViewModel() {
    /**
     * Close signals go here rather than into state, so each one is delivered once through
     * observeEffects.
     */
    private val effects = createEffects<CloseAction>()

    /**
     * State comes from the reducer; this view model keeps none of its own.
     */
    override fun getState(): LiveData<ReviewEditV2State> {
        return reducer.getState()
    }

    override fun getErrorHandler(): ErrorHandler {
        return error
    }

    override fun getCurrentState(): ReviewEditV2State {
        return reducer.getCurrentState()
    }

    /**
     * receiveAsFlow hands each element to only one collector, so a consumed close is not replayed.
     */
    override fun observeEffects(): Flow<CloseAction> {
        return effects.receiveAsFlow()
    }

    override fun event(event: ReviewEditEvent) {
        // Each event starts its own coroutine, so a second submit made while one awaits the
        // network runs alongside it.
        viewModelScope.launch {
            when (event) {
                is ReviewEditEvent.OnSubmit -> {
                    // エラーはクリアする
                    error.release()

                    // 投稿処理に入ったことを通知
                    reducer.dispatch(CoverAction.Progress)

                    val previous = event.previous
                    // Analytics run before the network call, so they are recorded even when the
                    // submission then fails.
                    when (previous) {
                        is ReviewEditCommentData.Beginner -> {
                            // Adjust 計測
                            adjust.trackScore()
                            // Beginner: the score is always tracked, and the comment only when it
                            // is non-empty.
                            if (event.comment.isNotEmpty()) {
                                adjust.trackComment()
                            }
                        }
                        is ReviewEditCommentData.Commentator -> {
                            // Adjust 計測
                            if (previous.score != event.score) {
                                adjust.trackScore()
                            }
                            // Commentator: each field is tracked only if it changed, so clearing a
                            // comment counts; e.g. previous (3, "a") and event (3, "") tracks only
                            // the comment.
                            if (previous.comment != event.comment) {
                                adjust.trackComment()
                            }
                        }
                        is ReviewEditCommentData.Evaluator -> {
                            // Adjust 計測
                            if (previous.score != event.score) {
                                adjust.trackScore()
                            }
                            // Evaluator: the comment is tracked whenever it is non-empty, even if
                            // it is unchanged.
                            if (event.comment.isNotEmpty()) {
                                adjust.trackComment()
                            }
                        }
                    }

                    // A timeout is caught before the Throwable clause and keeps the screen open
                    // with the network error dialog, without calling the error handler. Any other
                    // failure clears the cover, then goes to the error handler as a dialog.
                    try {
                        val success = onSubmitUseCase.sendReviewEdit(
                            event.score,
                            event.comment,
                            event.previous,
                        )
                        // A null result and a null coin both skip the animation; e.g. coin 10
                        // shows the popup.
                        if (success?.coin != null) {
                            // コインアニメーション表示指示
                            reducer.dispatch(
                                CoverAction.ShowCodeCoinGetAnimation(
                                    success.coin,
                                    score = event.score,
                                    comment = event.comment,
                                ),
                            )
                        } else {
                            // アニメーション不要の場合は直接画面を閉じる
                            effects.send(
                                CloseAction.Close(
                                    score = event.score,
                                    comment = event.comment,
                                ),
                            )
                        }
                    } catch (t: ApiTimeoutException) {
                        // 通信エラー表示指示
                        reducer.dispatch(CoverAction.SubmitNetworkError)
                    } catch (t: Throwable) {
                        // カバーを閉じる
                        reducer.dispatch(CoverAction.DismissCover)
                        // エラー表示へ
                        error.handle(t, ErrorDisplayType.DIALOG)
                    }
                }
                is ReviewEditEvent.OnCodeCoinGetAnimationEnd -> {
                    // コインアニメーション終了
                    effects.send(
                        CloseAction.Close(
                            score = event.score,
                            comment = event.comment,
                        ),
                    )
                }
                // Leaves the network error dialog for no cover; nothing is resubmitted, so the
                // user must submit again.
                ReviewEditEvent.OnDialogDismiss -> {
                    reducer.dispatch(CoverAction.DismissCover)
                }
                // A submit still in flight is not cancelled by this.
                ReviewEditEvent.OnPreClose -> {
                    // 通信中カバー停止
                    reducer.dispatch(CoverAction.DismissCover)
                }
            }
        }
    }
}
