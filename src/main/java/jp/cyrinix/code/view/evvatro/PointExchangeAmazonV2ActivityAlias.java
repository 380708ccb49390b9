/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.evvatro;

public abstract class PointExchangeAmazonV2ActivityAlias {
    private PointExchangeAmazonV2ActivityAlias(){}
}
