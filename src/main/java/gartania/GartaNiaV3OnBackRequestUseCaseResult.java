/*
 * Immutable value holding one picture count, delivered by OnBackRequestUseCase; equality, hashing
 * and text depend only on that count.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GartaNiaV3OnBackRequestUseCaseResult {

    // 写真の枚数
    public final int pictureCount;

    /**
     * Any int is accepted, zero and negatives included.
     */
    public GartaNiaV3OnBackRequestUseCaseResult(
        final int pictureCount
    ) {
        this.pictureCount = pictureCount;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof GartaNiaV3OnBackRequestUseCaseResult)) return false;
        GartaNiaV3OnBackRequestUseCaseResult that = (GartaNiaV3OnBackRequestUseCaseResult) o;
        return pictureCount == that.pictureCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the count itself, e.g. 3 hashes to 3, so equal results hash
        // alike.
        return Integer.hashCode(pictureCount);
    }

    @NotNull
    @Override
    public String toString() {
        return "GartaNiaV3OnBackRequestUseCaseResult(pictureCount=" + pictureCount + ')';
    }
}
