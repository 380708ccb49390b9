/*
 * Immutable value holding the id of a clicked commodity; it is compared, hashed and printed by
 * that id alone.
 */
package searchresult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 検索結果 商品クリック ユースケース結果
 */
public final class ClickCommodityResult {

    /* 商品ID */
    public final long commodityId;

    /**
     * コンストラクタ
     *
     * @param commodityId 商品ID
     */
    public ClickCommodityResult(long commodityId) {
        super();
        this.commodityId = commodityId;
    }

    /**
     * 商品IDを取得する
     *
     * @return 商品ID
     */
    public final long getCommodityId() {
        return this.commodityId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(obj instanceof ClickCommodityResult)) {
            return false;
        }

        ClickCommodityResult that = (ClickCommodityResult) obj;

        return this.commodityId == that.commodityId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode combines the high and low 32 bits. For example, id 5 hashes to 5, and
        // equal ids always give equal hashes.
        return Long.hashCode(commodityId);
    }

    @NotNull
    @Override
    public String toString() {
        return "SearchResultOnClickCommodityUseCaseResult(commodityId=" + commodityId + ")";
    }
}
