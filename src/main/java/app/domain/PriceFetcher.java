/*
 * Suspend function in Java form that completes with a PriceResult, a small immutable value holding
 * one int price.
 */
package app.domain;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface PriceFetcher {

	@Nullable
	Object fetchPrice(@NotNull Continuation<? super PriceResult> continuation);

	@StabilityInferred(parameters = 1)
 public static final class PriceResult {
		public final int price;

		public int getPrice() {
			return  price;
			}

		public PriceResult(int price) {
			this.price = price;
		}

		/**
		 * Two results are equal exactly when their prices match, which agrees with hashCode below,
		 * so results can be compared or used as map keys.
		 */
		@Override
		public boolean equals(Object object) {
			if (this == object)
				return true;
			if (!(object instanceof PriceResult))
				return false;
			PriceResult other = (PriceResult) object;
			return this.price == other.price;
		}

		@Override
		public int hashCode() {
			return Integer.hashCode(this.price);
		}

		@Override
		public String toString() {
			return "Result(price=" + this.price + ')';
		}
	}
}
