/*
 * Binds Store's two type arguments to IxvoTraState and LoadResult and adds no members.
 */
package ixvotra;

import app.mvi.Store;

public interface ScreenContract extends Store<IxvoTraState, LoadResult> {
}
