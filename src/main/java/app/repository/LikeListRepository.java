/*
 * Declares two suspending paged reads of LikeListV3Data lists, each taking a limit and an offset
 * and able to fail with IOException.
 */
package app.repository;

import java.io.IOException;
import java.util.List;

import jp.cyrinix.code.model.pridemex.LikeListV3Data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface LikeListRepository {
    Object fetchLikeList(int limit, int offset, @NotNull Continuation<? super List<LikeListV3Data>> continuation) throws IOException;
    Object fetchLikeListPage(int limit, int offset, @NotNull Continuation<? super List<LikeListV3Data>> continuation) throws IOException;
}
