/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.handlepoint;

public abstract class HandlePointActivityAlias {
    private HandlePointActivityAlias() {
    }
}
