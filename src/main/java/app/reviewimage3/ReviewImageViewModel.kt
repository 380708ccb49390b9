/*
 * Turns screen events into reducer actions and one-off effects for a screen that registers, edits
 * or deletes a review image. Each event runs in its own coroutine in viewModelScope. State lives
 * in the reducer and is read through getUiState and getState, while close signals go out through a
 * channel exposed as effects. An image with id 0 counts as new, so kind and public changes only
 * update state; a nonzero id first calls a use case behind a progress cover. Use-case failures go
 * to the error handler as a dialog.
 */
package app.reviewimage3

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.error.ErrorDisplayType
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.pridemex.ReviewImage
import jp.cyrinix.code.model.review.ReviewImageKind
import jp.cyrinix.code.view.reviewimagev2.ReviewImageV2CallParam
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.review.image.ReviewImageReceiver
import app.review.image.ReviewImageSaver
import app.review.image.ReviewImageSender
import app.review.image.ReviewImageUploader

class ReviewImageViewModel(
    private val reducer: ReviewImageReducer,
    private val onClickRegisterUseCase: ReviewImageReceiver,
    private val okConfirmDeleteUseCase: ReviewImageUploader,
    private val onClickKindUseCase: ReviewImageSender,
    private val onClickIsPublicUseCase: ReviewImageSaver,
    override val error: ErrorHandler
) : BaseViewModel() {

    private val eventChannel: Channel<CoverEffect> = createEventChannel()

    /**
     * receiveAsFlow hands each sent effect to one collector only, so a second collector would
     * split the effects rather than see them all.
     */
    override val effects: Flow<CoverEffect> = eventChannel.receiveAsFlow()

    override fun getUiState(): ReviewImageV2State = reducer.uiState
    override fun getState(): LiveData<ReviewImageV2State> = reducer.state

    /**
     * Every call launches a separate coroutine, so events are not queued behind each other; two
     * quick taps can be in flight at once.
     */
    override fun sendEvent(event: CoverViewEvent) {
        viewModelScope.launch {
            when (event) {
                is CoverViewEvent.OnCreate -> {
                    val reviewImage = when (val callParam = event.callParam) {
                        is ReviewImageV2CallParam.Edit -> {
                            callParam.reviewImage
                        }

                        is ReviewImageV2CallParam.Register
                        -> {
                            // Id 0 marks the image as not yet saved, which the kind and public
                            // handlers test to skip the use-case call.
                            ReviewImage(
                                id = 0L,
                                url = callParam.uriString,
                                kind = ReviewImageKind.PACKAGE,
                                isPublic = true,
                            )
                        }
                    }
                    reducer.dispatch(CoverAction.OnCreate(reviewImage))
                }

                is CoverViewEvent.OnClickKind -> {
                    // For example, an image opened through Register has id 0, so only UpdateKind
                    // runs; an edited image with id 42 shows progress, calls the use case, then
                    // dispatches UpdateKind.
                    val isEdit = event.reviewImage.id != 0L
                    try {
                        if (isEdit) {
                            reducer.dispatch(CoverAction.UpdateProgressAsUpdate)
                            // The copy carries the new kind while event.reviewImage stays
                            // unchanged, and UpdateKind is reached only if this call does not
                            // throw.
                            onClickKindUseCase.uploadImage(event.reviewImage.copy(kind = event.kind))
                        }
                        reducer.dispatch(CoverAction.UpdateKind(event.kind))
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                    } finally {
                        // Only edits showed the progress cover, so only they dismiss it here,
                        // after success and failure alike.
                        if (isEdit) reducer.dispatch(CoverAction.DismissCover)
                    }
                }

                is CoverViewEvent.OnClickIsPublic -> {
                    val isEdit = event.reviewImage.id != 0L
                    try {
                        if (isEdit) {
                            reducer.dispatch(CoverAction.UpdateProgressAsUpdate)
                            onClickIsPublicUseCase.uploadImage(event.reviewImage)
                        }
                        reducer.dispatch(CoverAction.UpdateIsPublic)
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                    } finally {
                        if (isEdit) reducer.dispatch(CoverAction.DismissCover)
                    }
                }

                is CoverViewEvent.OnClickRegister -> {
                    try {
                        // There is no finally here: on success the cover stays up while the
                        // animation plays, and OnCodeCoinGetAnimationEnd later closes the screen.
                        reducer.dispatch(CoverAction.UpdateProgressAsRegister)
                        onClickRegisterUseCase.uploadImage(event.reviewImage)
                        reducer.dispatch(CoverAction.ShowCodeCoinGetAnimation(3))
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(CoverAction.DismissCover)
                    }
                }

                is CoverViewEvent.OnClickDelete -> {
                    reducer.dispatch(CoverAction.ShowConfirmDelete)
                }

                is CoverViewEvent.OnCancelAtConfirmDeleteDialog -> {
                    reducer.dispatch(CoverAction.DismissCover)
                }

                is CoverViewEvent.OnPositiveAtConfirmDeleteDialog -> {
                    try {
                        reducer.dispatch(CoverAction.UpdateProgressAsDelete)
                        okConfirmDeleteUseCase.uploadImage(event.reviewImage)
                        // A successful delete closes the screen through an effect instead of
                        // dismissing the cover.
                        eventChannel.send(CoverEffect.CloseAndShowDelete)
                    } catch (e: Throwable) {
                        error.handleError(e, ErrorDisplayType.DIALOG)
                        reducer.dispatch(CoverAction.DismissCover)
                    }
                }

                is CoverViewEvent.OnCodeCoinGetAnimationEnd -> {
                    eventChannel.send(CoverEffect.Close)
                }
            }
        }
    }
}
