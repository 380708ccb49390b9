/*
 * Declares one suspending read that resumes with a list of LocalItemDetailScore and has no write
 * side.
 */
package app.data.local;

import app.db.entity.LocalItemDetailScore;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProfileSource {
    Object loadProfiles(@NotNull Continuation<? super List<LocalItemDetailScore>> continuation);
}
