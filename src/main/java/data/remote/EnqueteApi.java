/*
 * Suspend-style calls that submit answers and fetch one item by id. Each returns its result or the
 * suspension marker, and each declares checked exceptions.
 */
package data.remote;

import java.io.IOException;
import java.util.Map;

import api.ApiException;

import jp.cyrinix.code.api.response.enquete.EnqueteShowResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** アンケートAPIの公開インターフェース。 */
public interface EnqueteApi {
    /**
     * Answers map String keys to values of any type. The method declares both IOException and
     * ApiException.
     */
    Object submitEnquete(@NotNull Map<String, ? extends Object> answers,
            @NotNull Continuation<? super Unit> continuation)
            throws IOException, ApiException;

    Object showEnquete(long id,
            @NotNull Continuation<? super EnqueteShowResponse> continuation)
            throws IOException;
}
