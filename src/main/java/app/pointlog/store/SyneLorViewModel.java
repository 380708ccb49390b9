package app.pointlog.store;

import androidx.lifecycle.LiveData;
import app.viewmodel.error.ErrorHandler;
import kotlinx.coroutines.flow.Flow;

/**
 * The point log screen's view model as the screen reads it; SyneLorViewModelImpl implements it.
 */
public interface SyneLorViewModel {
    LiveData<PointLogState> getState();

    Flow<PointDetailEffect> getEffects();

    ErrorHandler getError();

    PointLogState currentState();

    void handleEvent(PointLogEvent event);
}
