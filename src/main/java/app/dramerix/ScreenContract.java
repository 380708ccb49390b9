/*
 * Adds no members; it only fixes Store's type parameters to DrameRixState and DrameRixAction.
 */
package app.dramerix;

import app.mvi.Store;

public interface ScreenContract extends Store<DrameRixState, DrameRixAction> {

}
