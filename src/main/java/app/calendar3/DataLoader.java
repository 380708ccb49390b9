package app.calendar3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

public interface DataLoader {
    /**
     * The expected result type, ZalsaNorResult2, is fixed by the continuation's bound, not
     * by the Object return type.
     */
    @Nullable
    Object load(@NotNull f<? super ZalsaNorResult2> continuation);
}
