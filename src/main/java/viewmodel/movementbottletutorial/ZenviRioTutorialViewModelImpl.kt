/*
 * Turns tutorial UI events into slide changes and one-off effects. Each event is handled in its
 * own coroutine on viewModelScope, which dispatches a SlideAction to the injected store, sends an
 * Effect into the effects channel, or both. State and LiveData are read straight from the store,
 * so this class holds no slide state of its own. Permission events are routed by request type and
 * by which denied permissions the system dialog can cover. The fake-ad close event loads the
 * reward and logs analytics before sending the result.
 */
package viewmodel.movementbottletutorial

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.async.AsyncValueSource
import app.async.ExecutionResult
import app.viewmodel.error.ErrorHandler
import jp.cyrinix.code.model.movement.BottleValue
import jp.cyrinix.code.model.movement.ZenviRioTutorialRequestPermissionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import movement.tutorial.Effect
import movement.tutorial.Event
import movement.tutorial.ZenviRioTutorialState
import movement.tutorial.ZenviRioTutorialState.Slide
import movement.tutorial.ZenviRioTutorialStore
import movement.tutorial.ZenviRioTutorialViewModel
import movement.tutorial.SlideAction

internal class ZenviRioTutorialViewModelImpl(
    private val reducer: ZenviRioTutorialStore,
    private val rewardUseCase: AsyncValueSource,
    private val error: ErrorHandler,
    private val fa: Analytics,
) : ZenviRioTutorialViewModel() {

    /**
     * Effects are one-shot signals kept apart from state; because they are read with
     * receiveAsFlow, each effect reaches only one collector and is not replayed.
     */
    private val effects = createEffects()

    override val currentState: ZenviRioTutorialState
        get() = reducer.currentState

    override val state: LiveData<ZenviRioTutorialState>
        get() = reducer.state

    override fun observeEffects(): Flow<Effect> = effects.receiveAsFlow()

    override fun onEvent(event: Event) {
        // Each event starts its own coroutine, so two events whose handlers suspend on send or
        // load can finish in a different order than they arrived.
        viewModelScope.launch {
            when (event) {
                Event.OnAlwaysPermitClick -> {
                    effects.send(Effect.CallSettings)
                }
                Event.OnBackFromLocationSettings -> {
                    reducer.dispatch(SlideAction.Next(Slide.Permission))
                }
                Event.OnNextOnBonusClick -> {
                    reducer.dispatch(SlideAction.Next(Slide.Reward))
                }

                Event.OnNextOnWatchAdForShardClick -> {
                    // Fifteen bottles: index 0 gets 1.0 and the other 14 get 0.0, and
                    // NextAndUpdateBackground swaps the slide and the bottles in one state copy.
                    val bottles = List(15) {
                        if (it == 0) {
                            // draw the first bottle differently from the rest.
                            BottleValue(1.0, null, null, 0)
                        } else {
                            BottleValue(0.0, null, null, 0)
                        }
                    }
                    reducer.dispatch(SlideAction.NextAndUpdateBackground(Slide.Shard, bottles))
                }
                Event.OnNextOnHelloClick -> {
                    reducer.dispatch(SlideAction.Next(Slide.Hello))
                }
                Event.OnAdRewardClick -> {
                    // The ad starts as FakeAd(false); OnFakeAdAnimationEnd later dispatches
                    // ShowFakeAdCloseButton, which turns it into FakeAd(true).
                    reducer.dispatch(SlideAction.Next(Slide.FakeAd(false)))
                }
                is Event.OnFakeAdCloseClick -> {
                    // a failed result or any thrown error shows the post error dialog
                    val rewarded = try {
                        // The !! turns a null load result into a thrown exception, which the catch
                        // below maps to false just like a Failed result.
                        when (val result = rewardUseCase.load()!!) {
                            is ExecutionResult.Succeed -> {
                                // The logged status is only "always" or "denied", taken from the
                                // flag the event carries, and it is logged only on a Succeed
                                // result, before the result effect is sent.
                                val status = if (event.isLocationPermissionGranted) "always" else "denied"
                                fa.log("movementAuthorization", mapOf("status" to status))
                                effects.send(Effect.CallResult(result.shard, rate = result.rate))
                                true
                            }
                            ExecutionResult.Failed -> {
                                false
                            }
                        }
                    } catch (e: Throwable) {
                        false
                    }
                    if (!rewarded) {
                        reducer.dispatch(SlideAction.ShowPostErrorDialog)
                    }
                }
                // No slide shows the location dialog, so its answers change nothing.
                Event.OnLocationPermissionDialogDismiss, is Event.OnLocationPermissionDialogClick -> Unit
                Event.OnFakeAdAnimationEnd -> {
                    reducer.dispatch(SlideAction.ShowFakeAdCloseButton)
                }
                Event.OnStarterGone -> {
                    reducer.dispatch(SlideAction.Next(Slide.Starter(true)))
                }
                Event.OnWatchTutorialClick -> {
                    // All 15 bottles start at 0.0 here, unlike the shard slide, where index 0
                    // holds 1.0.
                    val bottles = List(15) { BottleValue(0.0, null, null, 0) }
                    reducer.dispatch(SlideAction.NextAndUpdateBackground(Slide.Starter(false), bottles))
                }
                is Event.OnNextOnHowToCollectClick -> {
                    // With no denied location permissions, HowToCollect is skipped: an empty list
                    // gives Permission, and one or more denied entries give HowToCollect.
                    reducer.dispatch(SlideAction.Next(
                        if (event.deniedLocationPermissions.isEmpty()) Slide.Permission else Slide.HowToCollect
                    ))
                }
                Event.OnLaterClick -> {
                    reducer.dispatch(SlideAction.Next(Slide.Permission))
                }
                is Event.OnSystemPermissionDialogResult -> {
                    // For ALLOW_DENY and ALWAYS_WHILE_DENY the dialog results are ignored and the
                    // flow always returns to Permission.
                    when (event.requestPermissionType) {
                        ZenviRioTutorialRequestPermissionType.ALLOW_DENY,
                        ZenviRioTutorialRequestPermissionType.ALWAYS_WHILE_DENY -> {
                            reducer.dispatch(SlideAction.Next(Slide.Permission))
                        }
                        ZenviRioTutorialRequestPermissionType.WHILE_ONLY_DENY,
                        ZenviRioTutorialRequestPermissionType.FINE_COARSE_WHILE_ONLY_DENY -> {
                            when {
                                // Passes only if every denied permission maps to true in results,
                                // and a permission missing from results counts as false; denied
                                // [A, B] with results {A: true} fails on B and goes to
                                // PleaseGrant, while an empty denied list passes.
                                event.deniedLocationPermissions.all { event.results[it] ?: false } -> {
                                    reducer.dispatch(SlideAction.Next(Slide.Permission))
                                }
                                else -> {
                                    // Which option is shown depends only on which of the two
                                    // request types is active.
                                    val option = if (event.requestPermissionType == ZenviRioTutorialRequestPermissionType.WHILE_ONLY_DENY) {
                                        Slide.PleaseGrant.Option.ENABLE_TO_ACCUMULATE_AT_BACKGROUND
                                    } else {
                                        Slide.PleaseGrant.Option.TURN_ON_ALWAYS_AND_FINE
                                    }
                                    reducer.dispatch(
                                        SlideAction.Next(
                                            Slide.PleaseGrant(
                                                option
                                            )
                                        )
                                    )
                                    // In this branch and the matching one below, the bottom sheet
                                    // effect is sent right after the PleaseGrant slide is
                                    // dispatched.
                                    effects.send(Effect.ShowBottomSheet)
                                }
                            }
                        }
                    }
                }
                is Event.OnNextOnIntermissionClick -> {
                    // Splits the denied permissions into those listed in the request type's
                    // dialogPermissions and the rest; with dialogPermissions holding X and denied
                    // [X, Y], inDialog is [X] and outOfDialog is [Y].
                    val (inDialogPermissions, outOfDialogPermissions) = event.deniedLocationPermissions.partition {
                        it in event.requestPermissionType.dialogPermissions
                    }
                    when {
                        // Permissions the dialog can cover take priority: the slide goes to
                        // Intermission and the dialog opens with just those, while any
                        // out-of-dialog ones are not acted on in this branch.
                        inDialogPermissions.isNotEmpty() -> {
                            reducer.dispatch(SlideAction.Next(Slide.Intermission))
                            effects.send(Effect.OpenSystemPermissionDialog(inDialogPermissions))
                        }
                        else -> {
                            // Reached only when none of the denied permissions appears in the
                            // dialog set.
                            when (event.requestPermissionType) {
                                ZenviRioTutorialRequestPermissionType.ALLOW_DENY,
                                ZenviRioTutorialRequestPermissionType.ALWAYS_WHILE_DENY -> {
                                    reducer.dispatch(SlideAction.Next(Slide.Permission))
                                }
                                ZenviRioTutorialRequestPermissionType.WHILE_ONLY_DENY,
                                ZenviRioTutorialRequestPermissionType.FINE_COARSE_WHILE_ONLY_DENY -> {
                                    when {
                                        // Since the in-dialog part is already empty, an empty
                                        // remainder means the denied list itself was empty, so the
                                        // flow returns to Permission.
                                        outOfDialogPermissions.isEmpty() -> {
                                            reducer.dispatch(SlideAction.Next(Slide.Permission))
                                        }
                                        else -> {
                                            val option = if (event.requestPermissionType == ZenviRioTutorialRequestPermissionType.WHILE_ONLY_DENY) {
                                                Slide.PleaseGrant.Option.ENABLE_TO_ACCUMULATE_AT_BACKGROUND
                                            } else {
                                                Slide.PleaseGrant.Option.TURN_ON_ALWAYS_AND_FINE
                                            }
                                            reducer.dispatch(SlideAction.Next(Slide.PleaseGrant(option)))
                                            effects.send(Effect.ShowBottomSheet)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                // Moves on to Bonus without looking at any permission state.
                Event.OnNextOnPleaseGrantPermissionClick -> {
                    reducer.dispatch(SlideAction.Next(Slide.Bonus))
                }
            }
        }
    }
}
