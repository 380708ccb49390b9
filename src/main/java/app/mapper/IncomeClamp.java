/*
 * Stateless singleton offering a clamp for double values.
 */
package app.mapper;

import org.jetbrains.annotations.NotNull;

public final class IncomeClamp {

    @NotNull
    public static final IncomeClamp INSTANCE = new IncomeClamp();

    // Keeps the value within 0 to 75000.
    public final double clamp(double value) {
        // For example, -5 becomes 0.0 and 80000 becomes 75000.0. NaN fails both bound checks and
        // is returned unchanged.
        return kotlin.ranges.RangesKt.coerceIn(value, 0.0, 75000.0);
    }
}
