/*
 * Action carrying one boolean, on, with value semantics: equals, hashCode and toString depend only
 * on that flag, so instances built with the same flag are interchangeable.
 */
package app.purchase.barcode2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class PurchaseBarcodeReadV3UpdateLightAction extends Action {
   public final boolean on;

   public PurchaseBarcodeReadV3UpdateLightAction(boolean on) {
      this.on = on;
   }

   /**
    * Identity check first, then a type check that also rejects null, then a comparison of the on
    * flags alone.
    */
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PurchaseBarcodeReadV3UpdateLightAction)) {
         return false;
      } else {
         PurchaseBarcodeReadV3UpdateLightAction that = (PurchaseBarcodeReadV3UpdateLightAction)other;
         return this.on == that.on;
      }
   }

   public final boolean getOn() {
      return this.on;
   }

   /**
    * Boolean.hashCode yields 1231 for true and 1237 for false, keeping hashCode consistent with
    * equals.
    */
   public int hashCode() {
      return Boolean.hashCode(this.on);
   }

   @NotNull
   public String toString() {
      // For example, new PurchaseBarcodeReadV3UpdateLightAction(false) prints as
      // PurchaseBarcodeReadV3UpdateLightAction(on=false).
      return "PurchaseBarcodeReadV3UpdateLightAction(on=" + this.on + ')';
   }
}
