package app.searchinput;

import kh.K_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

public interface ItemRemover {
    /**
     * Takes the item's id as a long; the result is a nullable Object with no declared value type.
     */
    @Nullable
    Object deleteById(long itemId, @NotNull f<? super K_2> continuation);
}
