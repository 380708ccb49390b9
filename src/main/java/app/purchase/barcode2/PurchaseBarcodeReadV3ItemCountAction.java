/*
 * Action carrying a single int count with value semantics: equals, hashCode and toString depend
 * only on count, and any int is accepted, including zero and negatives.
 */
package app.purchase.barcode2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class PurchaseBarcodeReadV3ItemCountAction extends Action {
   public final int count;

   public PurchaseBarcodeReadV3ItemCountAction(int count) {
      this.count = count;
   }

   /**
    * Two instances are equal exactly when their counts match; null or any other type gives false.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PurchaseBarcodeReadV3ItemCountAction)) {
         return false;
      } else {
         PurchaseBarcodeReadV3ItemCountAction that = (PurchaseBarcodeReadV3ItemCountAction)other;
         return this.count == that.count;
      }
   }

   public final int getCount() {
      return this.count;
   }

   /**
    * Integer.hashCode returns the value itself, so a count of 3 hashes to 3 and equal counts hash
    * alike.
    */
   public int hashCode() {
      return Integer.hashCode(this.count);
   }

   @NotNull
   public String toString() {
      // For example, count 3 prints as PurchaseBarcodeReadV3ItemCountAction(count=3).
      return "PurchaseBarcodeReadV3ItemCountAction(count=" + this.count + ')';
   }
}
