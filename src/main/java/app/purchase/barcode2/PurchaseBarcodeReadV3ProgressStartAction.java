/*
 * Field-less Action published as the single shared INSTANCE; it carries no payload, so the type
 * itself is the whole message.
 */
package app.purchase.barcode2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class PurchaseBarcodeReadV3ProgressStartAction extends Action {
   @NotNull
   public static final PurchaseBarcodeReadV3ProgressStartAction INSTANCE = new PurchaseBarcodeReadV3ProgressStartAction();
}
