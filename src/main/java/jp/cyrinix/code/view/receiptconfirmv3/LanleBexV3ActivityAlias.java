/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.receiptconfirmv3;

public abstract class LanleBexV3ActivityAlias {
    private LanleBexV3ActivityAlias(){}
}
