/*
 * Stateless action with no fields and no shared instance; callers construct it directly.
 */
package app.action;

public final class SimpleAction27 extends Action {
}
