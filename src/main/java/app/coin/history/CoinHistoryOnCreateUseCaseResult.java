/*
 * Immutable value holding one coin count. equals, hashCode and toString all use only that int, so
 * two results with the same coin are interchangeable, including as map keys.
 */
package app.coin.history;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoinHistoryOnCreateUseCaseResult {

    public final int coin;

    public CoinHistoryOnCreateUseCaseResult(int coin) {
        this.coin = coin;
    }

    public final int getCoin() {
        return this.coin;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CoinHistoryOnCreateUseCaseResult)) {
            return false;
        }
        CoinHistoryOnCreateUseCaseResult other = (CoinHistoryOnCreateUseCaseResult)object;
        // instanceof above already returns false for null, so this cast cannot fail and equality
        // rests on coin alone.
        return this.coin == other.coin;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.coin);
    }

    @Override
    @NotNull
    public String toString() {
        return "CoinHistoryOnCreateUseCaseResult(coin=" + this.coin + ")";
    }
}
