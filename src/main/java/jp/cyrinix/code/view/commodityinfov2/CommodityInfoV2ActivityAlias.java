/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.commodityinfov2;

public abstract class CommodityInfoV2ActivityAlias {
    private CommodityInfoV2ActivityAlias() {
    }
}
