/*
 * Handles one LocalPurchase: get reads it once through a Kotlin suspend call, observeSettings
 * streams it as a Flow, and the save methods take either the whole object or one boolean.
 */
package app.data.local;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalPurchase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseLocalDataStore {
    Object get(@NotNull Continuation<? super LocalPurchase> contination);

    @NotNull
    Flow<LocalPurchase> observeSettings();
    Object saveFlag(boolean flag, @NotNull Continuation<? super Unit> contination);
    Object saveSettings(@NotNull LocalPurchase localPurchase, @NotNull Continuation<? super Unit> contination);
}
