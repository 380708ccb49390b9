/*
 * A single suspend call marks one message, addressed by a long id, as read; it yields Unit and may
 * throw IOException.
 */
package data.remote;

import java.io.IOException;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface MessageService {

    Object markRead(long id, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
