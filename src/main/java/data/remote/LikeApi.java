/*
 * Suspend-style calls that read a count, delete an entry, and list entries, each addressed by id.
 * All declare IOException.
 */
package data.remote;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.api.response.like.LikeResponseContents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** いいねAPIの公開インターフェース。 */
public interface LikeApi {
    /**
     * Completes with a boxed Long for the given long id.
     */
    Object getLikeCount(long likeId, @NotNull Continuation<? super Long> continuation) throws IOException;

    Object deleteLike(long likeId, @NotNull Continuation<? super Unit> continuation) throws IOException;

    /**
     * Takes a String id together with two int arguments and completes with a list of
     * LikeResponseContents.
     */
    Object getLikes(@NotNull String myLikeId, int likeCount, int likeIdLimit, @NotNull Continuation<? super List<LikeResponseContents>> continuation) throws IOException;
}
