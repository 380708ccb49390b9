package app.capture;

import app.mvi.EventStore;

import Lh.d_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class BaseStateViewModel extends ViewModel implements EventStore<CaptureEvent, CaptureSideEffect, GartaNiaState> {

    @Override
    @NotNull
    public d_2<CaptureSideEffect> stateFlow() {
        // Java classes do not inherit Kotlin interface default bodies, so this delegates
        // explicitly to EventStore.DefaultImpls.
        return EventStore.DefaultImpls.stateFlow(this);
    }

    public static final int $stable = 0;
}
