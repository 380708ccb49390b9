package app.repository;

/**
 * 値を 0..999,999,999 の範囲の Int にクランプするユーティリティ。
 */
public final class SafeIntConverter {

    /** Int を {@link #clampToInt(long)} と同じ規則でクランプする。 */
    public static int clampInt(int value) {
        return clampToInt(value);
    }

    /**
     * Long を Int にクランプする（0..999,999,999 範囲）。
     * 上限超なら最大値、負数なら 0。
     */
    public static int clampToInt(long value) {
        // Examples: 1,500,000,000 gives 999,999,999, -7 gives 0, and 42 stays 42. An int never
        // exceeds the upper bound by overflow, because it is widened first.
        if (value > 999_999_999L) return 999_999_999;
        if (value < 0L) return 0;
        return (int) value;
    }

}
