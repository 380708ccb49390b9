/*
 * Implements newSession by constructing a fresh UserRemoteDataStoreImpl on each call, so no
 * instance is shared between callers.
 */
package data.remote;

import org.jetbrains.annotations.NotNull;

public final class SessionFactoryImpl implements SessionFactory {

    @Override
    @NotNull
    public UserProfileApi newSession() {
        return new UserRemoteDataStoreImpl();
    }
}
