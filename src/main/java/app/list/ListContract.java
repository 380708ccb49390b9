package app.list;

import app.mvi.Store;

/**
 * This only binds Store's type arguments to PointExchangeTeldeDorState and PointExchangeAction.
 */
public interface ListContract extends Store<PointExchangeTeldeDorState, PointExchangeAction> {
}
