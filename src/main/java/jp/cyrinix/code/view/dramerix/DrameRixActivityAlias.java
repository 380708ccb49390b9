/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.dramerix;

public abstract class DrameRixActivityAlias {
    private DrameRixActivityAlias(){}
}
