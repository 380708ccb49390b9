/*
 * Empty abstract class; its private constructor blocks instantiation and outside subclassing.
 */
package jp.cyrinix.code.view.ixvotra;

public abstract class IxvoTraActivityAlias {
    private IxvoTraActivityAlias() {
    }
}
