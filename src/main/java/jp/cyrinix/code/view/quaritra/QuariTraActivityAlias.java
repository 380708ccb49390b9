/*
 * Member-less abstract class that its private constructor keeps from being instantiated or
 * subclassed.
 */
package jp.cyrinix.code.view.quaritra;

public abstract class QuariTraActivityAlias {
    private QuariTraActivityAlias() {
    }
}
