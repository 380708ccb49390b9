/*
 * Hands out a UserProfileApi through newSession, which is declared never to return null.
 */
package data.remote;

import org.jetbrains.annotations.NotNull;

public interface SessionFactory {

    @NotNull
    UserProfileApi newSession();
}
