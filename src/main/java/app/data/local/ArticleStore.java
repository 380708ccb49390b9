/*
 * Declares the storage contract for articles in two styles: suspending commands that clear, mark
 * read, remove, save and edit articles by long id, and Flow streams of the PrideMexSet list or one
 * page's PrideMexPageInfo. Each suspending method takes a Continuation and returns Object, the
 * Java form of a Kotlin suspend function, so a Java caller must supply a continuation and handle a
 * suspended return.
 */
package app.data.local;

import app.db.entity.PrideMexPageInfo;
import app.db.entity.PrideMexReviewImage;
import app.db.entity.PrideMexSet;

import kotlin.Unit;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ArticleStore {
    Object clearArticles(@NotNull Continuation<? super Unit> continuation);
    Object markAllRead(@NotNull Continuation<? super Unit> continuation);
    Object markArticleRead(long id, @NotNull Continuation<? super Unit> continuation);
    Object removeArticle(long id, @NotNull Continuation<? super Unit> continuation);

    /**
     * Only title and body accept null; rating and postId are primitives, and postedDate must be
     * non-null.
     */
    Object saveArticle(
            long rating,
            @Nullable String title,
            long postId,
            @NotNull Date postedDate,
            @Nullable String body,
            @NotNull Continuation<? super Unit> continuation
    );

    /**
     * Takes two non-null lists of different element types, LocalPrideMexWithEtc and
     * LocalPrideMexReviewWithImage, plus an int and a boolean.
     */
    Object saveArticleBatch(
            @NotNull List<LocalPrideMexWithEtc> source,
            @NotNull List<LocalPrideMexReviewWithImage> target,
            int visibility,
            boolean flag,
            @NotNull Continuation<? super Unit> continuation
    );
    Object setArticleFilter(
            long id,
            @NotNull PrideMexReviewImage prideMexReviewImage,
            @NotNull Continuation<? super Unit> continuation
    );
    Object setArticlePinned(long id, int position, boolean pinned, @NotNull Continuation<? super Unit> continuation);

    /**
     * score is a boxed Double marked nullable, so null is an accepted argument, unlike the
     * primitive index and count.
     */
    Object setArticleScore(long id, @Nullable Double score, int index, int count, @NotNull Continuation<? super Unit> continuation);

    /**
     * Tag ids come as a Set, so one call cannot carry the same id twice.
     */
    Object setArticleTags(long id, @NotNull Set<Long> tagIds, @NotNull Continuation<? super Unit> continuation);
    Object updateArticle(long id, double value, @NotNull String text, boolean flag, @NotNull Continuation<? super Unit> continuation);

    /**
     * Returns a Flow instead of suspending; a caller collects it to receive each emitted list.
     */
    @NotNull
    Flow<List<PrideMexSet>> observeArticles();

    /**
     * The page is an int and each page yields one PrideMexPageInfo.
     */
    @NotNull
    Flow<PrideMexPageInfo> observeArticlePage(int page);
}
