/*
 * Submits one OpinionRequestOpinion as a suspend call that yields Unit on completion and declares
 * IOException as its only checked exception.
 */
package data.remote;

import java.io.IOException;

import jp.cyrinix.code.api.request.opinion.OpinionRequestOpinion;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OpinionService {

    Object postOpinion(@NotNull OpinionRequestOpinion opinion, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
