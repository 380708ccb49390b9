/*
 * Suspend calls download a remote URL and delete a local file, and each reports its outcome as a
 * Boolean through the continuation.
 */
package data.remote;

import java.io.IOException;

import api.ApiException;
import api.ApiUnauthorizedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.coroutines.Continuation;

public interface FileCacheService {

    Object downloadFile(@NotNull String remoteUrl, int grade, @NotNull Continuation<? super Boolean> continuation) throws IOException;

    /**
     * Deletion also declares ApiUnauthorizedException and ApiException, while downloadFile
     * declares only IOException.
     */
    Object deleteFile(@NotNull String localFileName, @NotNull Continuation<? super Boolean> continuation) throws IOException, ApiUnauthorizedException, ApiException;
}
