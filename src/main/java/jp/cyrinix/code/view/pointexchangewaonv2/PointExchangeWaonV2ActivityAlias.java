/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.pointexchangewaonv2;

public abstract class PointExchangeWaonV2ActivityAlias {
    private PointExchangeWaonV2ActivityAlias(){}
}
