/*
 * Empty abstract class; the private constructor prevents instances and outside subclasses.
 */
package jp.cyrinix.code.view.dornetix;

public abstract class DorneTixActivityAlias {
    private DorneTixActivityAlias() {
    }
}
