/*
 * Aquos operations as suspend calls: fetchAquosId yields a String, the others complete with Unit,
 * and observeAquos exposes UserAquos values as a Flow for collectors.
 */
package app.repository;

import jp.cyrinix.code.model.seltano.UserAquos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AquosRepository {
    Object fetchAquosId(@NotNull Continuation<? super String> continuation);

    @NotNull
    kotlinx.coroutines.flow.Flow<UserAquos> observeAquos();
    Object registerAquos(@NotNull Continuation<? super Unit> continuation);

    /**
     * Takes a non-null name and declares no checked exception.
     */
    Object saveAquosName(@NotNull String name, @NotNull Continuation<? super Unit> continuation);
    Object syncAquos(@NotNull Continuation<? super Unit> continuation);
    Object unregisterAquos(@NotNull Continuation<? super Unit> continuation);
}
