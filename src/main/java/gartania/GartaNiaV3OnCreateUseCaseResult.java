/*
 * Immutable value of three independent flags delivered by OnCreateUseCase, with equality, hashing
 * and text built from all three.
 */
package gartania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GartaNiaV3OnCreateUseCaseResult {

    // フラッシュライトを点灯するかどうか
    public final boolean shouldTurnOnFlashLight;

    // 長いレシートの撮影ガイドを表示するかどうか
    public final boolean shouldShowLongGartaNiaGuide;

    // 長いレシートモードが有効かどうか
    public final boolean isLongReceiptModeEnabled;

    /**
     * Argument order matches field order; all three are boolean, so swapping two arguments still
     * compiles.
     */
    public GartaNiaV3OnCreateUseCaseResult(
            final boolean shouldTurnOnFlashLight,
            final boolean shouldShowLongGartaNiaGuide,
            final boolean isLongReceiptModeEnabled
    ) {
        this.shouldTurnOnFlashLight = shouldTurnOnFlashLight;
        this.shouldShowLongGartaNiaGuide = shouldShowLongGartaNiaGuide;
        this.isLongReceiptModeEnabled = isLongReceiptModeEnabled;
    }

    /**
     * Each getter returns its field unchanged; the fields are public, so direct reads give the
     * same values.
     */
    public boolean getShouldShowLongGartaNiaGuide() {
        return shouldShowLongGartaNiaGuide;
    }

    public boolean getShouldTurnOnFlashLight() {
        return shouldTurnOnFlashLight;
    }

    public boolean isLongReceiptModeEnabled() {
        return isLongReceiptModeEnabled;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof GartaNiaV3OnCreateUseCaseResult)) return false;
        GartaNiaV3OnCreateUseCaseResult that = (GartaNiaV3OnCreateUseCaseResult) o;
        // Any single differing flag makes two results unequal.
        if (shouldTurnOnFlashLight != that.shouldTurnOnFlashLight) return false;
        if (shouldShowLongGartaNiaGuide != that.shouldShowLongGartaNiaGuide) return false;
        return isLongReceiptModeEnabled == that.isLongReceiptModeEnabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; folding with 31 makes each
        // flag's position count, so all false gives (1237*31+1237)*31+1237 = 1228341.
        int result = Boolean.hashCode(shouldTurnOnFlashLight);
        result = 31 * result + Boolean.hashCode(shouldShowLongGartaNiaGuide);
        result = 31 * result + Boolean.hashCode(isLongReceiptModeEnabled);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // Lists the flags in field order after the class name, e.g. (shouldTurnOnFlashLight=true,
        // shouldShowLongGartaNiaGuide=false, isLongReceiptModeEnabled=false).
        return "GartaNiaV3OnCreateUseCaseResult(shouldTurnOnFlashLight=" + shouldTurnOnFlashLight +
                ", shouldShowLongGartaNiaGuide=" + shouldShowLongGartaNiaGuide +
                ", isLongReceiptModeEnabled=" + isLongReceiptModeEnabled + ')';
    }
}
