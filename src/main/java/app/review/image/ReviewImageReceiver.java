/*
 * Declares a suspending upload of one ReviewImage that completes with Unit on success and may
 * throw IOException on failure.
 */
package app.review.image;

import java.io.IOException;

import jp.cyrinix.code.model.pridemex.ReviewImage;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReviewImageReceiver {
    @Nullable
    Object uploadImage(@NotNull ReviewImage image, @NotNull Continuation<? super Unit> continuation) throws IOException;
}
