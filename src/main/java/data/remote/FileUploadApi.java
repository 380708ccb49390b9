/*
 * Retrofit interface whose single suspend method POSTs a raw OkHttp RequestBody to the files path
 * and completes with NewRFSResponse.
 */
package data.remote;

import jp.cyrinix.code.api.response.rfs.NewRFSResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileUploadApi {
        /**
         * Retrofit passes a RequestBody parameter through unchanged as the HTTP body, so the
         * content type comes from the body itself.
         */
        @POST("/files")
    Object createFile(@Body @NotNull RequestBody name, @NotNull Continuation<? super NewRFSResponse> continuation);
}
