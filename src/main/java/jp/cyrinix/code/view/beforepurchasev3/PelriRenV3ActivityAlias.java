/*
 * Member-less abstract class that its private constructor keeps from being instantiated or
 * subclassed.
 */
package jp.cyrinix.code.view.beforepurchasev3;

public abstract class PelriRenV3ActivityAlias {
    private PelriRenV3ActivityAlias() {
    }
}
