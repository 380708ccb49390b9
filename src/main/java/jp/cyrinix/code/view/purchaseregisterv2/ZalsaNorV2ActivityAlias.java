/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.purchaseregisterv2;

public abstract class ZalsaNorV2ActivityAlias {
    private ZalsaNorV2ActivityAlias(){}
}
