package app.rennora.contract;

import app.mvi.EffectChannel;
import app.mvi.EventStore;
import app.viewmodel.error.ErrorHandler;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class ScreenViewModel extends ViewModel implements EventStore<RennoRaEvent, RennoRaSideEffect, PrivoTraState> {
   public static final int $stable = 0;

   @NotNull
   public EffectChannel<RennoRaSideEffect> sideEffects() {
      // Uses the EventStore default, so subclasses need not override it.
      return EventStore.DefaultImpls.sideEffects(this);
   }

   /**
    * Subclasses must return a non-null ErrorHandler here.
    */
   @NotNull
   public abstract ErrorHandler initialState();
}
