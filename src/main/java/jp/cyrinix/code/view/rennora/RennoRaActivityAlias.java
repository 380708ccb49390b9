/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.rennora;

public abstract class RennoRaActivityAlias {
    private RennoRaActivityAlias() {
    }
}
