/*
 * Streams LocalProfile values and a Boolean guide flag as Flows, and writes a LocalProfile through
 * a Kotlin suspend call completing with Unit.
 */
package app.data.local;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalProfile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReceiptSource {
    @NotNull
    Flow<LocalProfile> load();

    @NotNull
    Flow<Boolean> observeGuideDisplayed();
    Object saveReceipt(@NotNull LocalProfile local, @NotNull Continuation<? super Unit> contination);
}
