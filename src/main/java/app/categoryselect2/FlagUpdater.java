package app.categoryselect2;

import kh.K_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.f;

public interface FlagUpdater {
    /**
     * Takes the new showHiddenGoods value; the result is a nullable Object with no declared value
     * type.
     */
    @Nullable
    Object updateFlag(boolean showHiddenGoods, @NotNull f<? super K_2> continuation);
}
