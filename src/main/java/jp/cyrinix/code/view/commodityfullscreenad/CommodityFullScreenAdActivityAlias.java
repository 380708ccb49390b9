/*
 * Member-less abstract class that its private constructor keeps from being instantiated or
 * subclassed.
 */
package jp.cyrinix.code.view.commodityfullscreenad;

public abstract class CommodityFullScreenAdActivityAlias {
    private CommodityFullScreenAdActivityAlias() {
    }
}
