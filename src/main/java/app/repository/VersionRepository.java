/*
 * PublishedVersion values come as a Flow from get, alongside a suspend refreshVersion that
 * completes with Unit.
 */
package app.repository;

import jp.cyrinix.code.model.version.PublishedVersion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VersionRepository {
    @NotNull
    kotlinx.coroutines.flow.Flow<PublishedVersion> get();
    Object refreshVersion(@NotNull Continuation<? super Unit> continuation);
}
