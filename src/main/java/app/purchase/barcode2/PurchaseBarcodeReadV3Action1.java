package app.purchase.barcode2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class PurchaseBarcodeReadV3Action1 extends Action {
   /**
    * Carries no data, so reuse INSTANCE instead of creating new objects.
    */
   @NotNull
   public static final PurchaseBarcodeReadV3Action1 INSTANCE = new PurchaseBarcodeReadV3Action1();
}
