/*
 * Streams LocalUserAquos drafts as a Flow and writes one through a Kotlin suspend call that
 * completes with Unit.
 */
package app.data.local;

import kotlinx.coroutines.flow.Flow;
import app.db.entity.LocalUserAquos;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DraftSource {
    @NotNull
    Flow<LocalUserAquos> observeDrafts();

    Object saveDraft(@NotNull LocalUserAquos local, @NotNull Continuation<? super Unit> contination);
}
