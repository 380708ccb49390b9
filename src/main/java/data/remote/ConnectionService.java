/*
 * A single suspend call fetches a ConnectionResponseConnections value; it takes no input besides
 * the continuation and declares no checked exceptions.
 */
package data.remote;

import jp.cyrinix.code.api.response.connection.ConnectionResponseConnections;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConnectionService {

    Object fetchConnections(@NotNull Continuation<? super ConnectionResponseConnections> continuation);
}
