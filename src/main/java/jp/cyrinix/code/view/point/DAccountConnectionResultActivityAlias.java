/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.point;

public abstract class DAccountConnectionResultActivityAlias {

    private DAccountConnectionResultActivityAlias(){}
}
