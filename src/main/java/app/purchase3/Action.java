/*
 * Declares one operation with no arguments and no result, run through execute.
 */
package app.purchase3;

public interface Action {
    public abstract void execute();
}
