/*
 * Empty abstract class; the private constructor prevents instances and outside subclasses.
 */
package jp.cyrinix.code.view.obriro;

public abstract class ObriRoActivityAlias {
    private ObriRoActivityAlias() {
    }
}
