/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.elrimex;

public abstract class ElriMexActivityAlias {
    private ElriMexActivityAlias() {
    }
}
