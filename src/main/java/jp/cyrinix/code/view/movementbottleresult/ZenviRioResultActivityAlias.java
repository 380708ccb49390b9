/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.movementbottleresult;

public abstract class ZenviRioResultActivityAlias {
    private ZenviRioResultActivityAlias(){}
}
