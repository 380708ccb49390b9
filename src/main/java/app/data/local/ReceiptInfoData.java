/*
 * Holds three receipt-mode booleans with Kotlin data-class members: positional components, copy,
 * and value-based equals, hashCode and toString. The static copy picks each field from either the
 * caller's argument or the source instance by bitmask, then hands the result to the instance copy.
 */
package app.data.local;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReceiptInfoData {
    public boolean currentModeIsLongReceipt;
    public boolean latestModeIsLongReceipt;
    public boolean longReceiptGuideDisplayed;

    /**
     * The parameter order (guide, current, latest) differs from the field declaration order;
     * component1 to component3 and both copy methods follow the parameter order.
     */
    public ReceiptInfoData(boolean longReceiptGuideDisplayed, boolean currentModeIsLongReceipt, boolean latestModeIsLongReceipt) {
        this.longReceiptGuideDisplayed = longReceiptGuideDisplayed;
        this.currentModeIsLongReceipt = currentModeIsLongReceipt;
        this.latestModeIsLongReceipt = latestModeIsLongReceipt;
    }

    // Each set bit in mask keeps the source's value instead of the given argument
    public static ReceiptInfoData copy(ReceiptInfoData receiptInfoData, boolean guideDisplayed, boolean currentMode, boolean latestMode, int mask, Object marker) {
        // For example mask 6 keeps the caller's guideDisplayed but takes current and latest from
        // the source; mask 0 uses all three arguments, and mask 7 yields an equal copy of the
        // source. A null source always throws, because the final copy call dereferences it
        // whatever the mask.
        if ((mask & 1) != 0) {
            guideDisplayed = receiptInfoData.longReceiptGuideDisplayed;
        }
        if ((mask & 2) != 0) {
            currentMode = receiptInfoData.currentModeIsLongReceipt;
        }
        if ((mask & 4) != 0) {
            latestMode = receiptInfoData.latestModeIsLongReceipt;
        }
        return receiptInfoData.copy(guideDisplayed, currentMode, latestMode);
    }

    public final boolean component1() {
        return this.longReceiptGuideDisplayed;
    }

    public final boolean component2() {
        return this.currentModeIsLongReceipt;
    }

    public final boolean component3() {
        return this.latestModeIsLongReceipt;
    }

    @NotNull
    public final ReceiptInfoData copy(boolean guideDisplayed, boolean currentMode, boolean latestMode) {
        return new ReceiptInfoData(guideDisplayed, currentMode, latestMode);
    }

    /**
     * Compares all three booleans and accepts only ReceiptInfoData instances, so a null other
     * returns false.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReceiptInfoData)) {
            return false;
        }
        ReceiptInfoData receiptInfoData = (ReceiptInfoData) other;
        return this.longReceiptGuideDisplayed == receiptInfoData.longReceiptGuideDisplayed && this.currentModeIsLongReceipt == receiptInfoData.currentModeIsLongReceipt && this.latestModeIsLongReceipt == receiptInfoData.latestModeIsLongReceipt;
    }

    @Override
    public int hashCode() {
        // All false gives (1237*31+1237)*31+1237 = 1228341 and all true gives 1222383; since the
        // fields are public and mutable, changing one after putting the object in a hash set
        // changes its hash.
        return (Boolean.hashCode(this.longReceiptGuideDisplayed) * 31 + Boolean.hashCode(this.currentModeIsLongReceipt)) * 31 + Boolean.hashCode(this.latestModeIsLongReceipt);
    }

    @Override
    @NotNull
    public String toString() {
        // Output uses the ProtoReceiptInfoData label, e.g.
        // ProtoReceiptInfoData(isLongGartaNiaGuideDisplayed=true,
        // currentModeIsLongReceipt=false, latestModeIsLongReceipt=false).
        StringBuilder builder = new StringBuilder("ProtoReceiptInfoData(isLongGartaNiaGuideDisplayed=");
        builder.append(this.longReceiptGuideDisplayed);
        builder.append(", currentModeIsLongReceipt=");
        builder.append(this.currentModeIsLongReceipt);
        builder.append(", latestModeIsLongReceipt=");
        builder.append(this.latestModeIsLongReceipt);
        builder.append(")");
        return builder.toString();
    }
}
