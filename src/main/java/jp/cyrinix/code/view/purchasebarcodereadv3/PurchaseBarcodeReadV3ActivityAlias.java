/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.purchasebarcodereadv3;

public abstract class PurchaseBarcodeReadV3ActivityAlias {
    private PurchaseBarcodeReadV3ActivityAlias(){}
}
