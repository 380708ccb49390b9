/*
 * Empty abstract class; the private constructor prevents instances and outside subclasses.
 */
package jp.cyrinix.code.view.teltaro;

public abstract class TeltaRoActivityAlias {
    private TeltaRoActivityAlias() {
    }
}
