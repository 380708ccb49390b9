package app.calendar3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface DataLoader {
    /**
     * The expected result type, ZalsaNorResult2, is fixed by the continuation's bound, not
     * by the Object return type.
     */
    @Nullable
    Object load(@NotNull Continuation<? super ZalsaNorResult2> continuation);
}
