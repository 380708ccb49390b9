/*
 * Retrofit GET to any absolute or relative URL the caller passes. The raw ResponseBody is returned
 * undecoded, and the caller must close it.
 */
package api;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlDownloader {
    @GET
    Object download(@Url @NotNull String url, @NotNull kotlin.coroutines.Continuation<? super ResponseBody> continuation);
}
