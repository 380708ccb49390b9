/*
 * Action carrying one boolean flag, done, with value semantics: equals, hashCode and toString all
 * depend only on that flag, so two separately built instances with the same flag are equal.
 */
package app.purchase.barcode2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class PurchaseBarcodeReadV3FirstPurchaseWarningAction extends Action {
   public final boolean done;

   public PurchaseBarcodeReadV3FirstPurchaseWarningAction(boolean done) {
      this.done = done;
   }

   /**
    * Identity check first, then a type check that also rejects null, then a comparison of the done
    * flags alone.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PurchaseBarcodeReadV3FirstPurchaseWarningAction)) {
         return false;
      } else {
         PurchaseBarcodeReadV3FirstPurchaseWarningAction that = (PurchaseBarcodeReadV3FirstPurchaseWarningAction)other;
         return this.done == that.done;
      }
   }

   public final boolean getDone() {
      return this.done;
   }

   /**
    * Boolean.hashCode gives 1231 for true and 1237 for false, so equal actions always hash alike,
    * as equals requires.
    */
   public int hashCode() {
      return Boolean.hashCode(this.done);
   }

   @NotNull
   public String toString() {
      // For example, new PurchaseBarcodeReadV3FirstPurchaseWarningAction(true) prints as
      // PurchaseBarcodeReadV3FirstPurchaseWarningAction(done=true).
      return "PurchaseBarcodeReadV3FirstPurchaseWarningAction(done=" + this.done + ')';
   }
}
