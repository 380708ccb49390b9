/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.camera;

public abstract class PurchaseCaptureActivityAlias {
    private PurchaseCaptureActivityAlias() {
    }
}
