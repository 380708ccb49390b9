/*
 * Store contract fixed to CommodityInfoV2 state and CommodityInfoV2 events as its actions.
 */
package app.commodity;

import app.mvi.Store;

import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2Event;
import jp.cyrinix.code.viewmodel.commodityinfov2.CommodityInfoV2State;

public interface CommodityInfoStore extends Store<CommodityInfoV2State, CommodityInfoV2Event> {
}
