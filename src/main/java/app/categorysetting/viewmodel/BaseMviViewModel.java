/*
 * Abstract view model acting as the category-setting EventStore for CategorySettingAction,
 * CategoryEffect and CategorySettingState, and subclasses must supply an ErrorHandler through
 * getNavigator.
 */
package app.categorysetting.viewmodel;

import app.mvi.EventStore;
import app.viewmodel.error.ErrorHandler;

import kotlinx.coroutines.channels.Channel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class BaseMviViewModel extends ViewModel implements EventStore<CategorySettingAction, CategoryEffect, CategorySettingState> {

    @NotNull
    public abstract ErrorHandler getNavigator();

    @NotNull
    public Channel<CategoryEffect> createEffectChannel() {
        // Delegates to EventStore.EventChannels and hands over this view model.
        return EventStore.EventChannels.createEffectChannel(this);
    }

    public static final int $stable = 0;
}
