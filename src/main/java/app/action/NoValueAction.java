/*
 * A ValueAction whose value is always null; its protected constructor keeps creation inside this
 * package.
 */
package app.action;

public final class NoValueAction extends ValueAction {
    protected NoValueAction() {
        super(null);
    }
}
