/*
 * A name-only type: abstract, with a private constructor, never instantiated.
 */
package jp.cyrinix.code.view.tutorialpurchase;

public abstract class BarcodeReadTutorialActivityAlias {
    private BarcodeReadTutorialActivityAlias(){}
}
