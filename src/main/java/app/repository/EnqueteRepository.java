/*
 * Enquete read and submit as suspend calls: fetching by long id yields a ReceivedEnquete, and
 * submitting sends a map of String keys to arbitrary values.
 */
package app.repository;

import java.io.IOException;
import java.util.Map;

import jp.cyrinix.code.model.enquete.ReceivedEnquete;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiException;

public interface EnqueteRepository {
    Object fetchReceivedEnquete(long enqueteId, @NotNull Continuation<? super ReceivedEnquete> continuation) throws IOException;

    /**
     * Declares ApiException in addition to IOException.
     */
    Object submitEnquete(@NotNull Map<String, ? extends Object> params, @NotNull Continuation<? super Unit> continuation) throws IOException, ApiException;
}
