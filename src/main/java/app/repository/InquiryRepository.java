/*
 * Sends one Inquiry through a suspend call that completes with Unit and may throw IOException.
 */
package app.repository;

import java.io.IOException;

import jp.cyrinix.code.model.opinion.Inquiry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InquiryRepository {
    Object sendInquiry(@NotNull Inquiry inquiry, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
