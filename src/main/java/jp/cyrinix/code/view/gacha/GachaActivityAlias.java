/*
 * Member-less abstract class that its private constructor keeps from being instantiated or
 * subclassed.
 */
package jp.cyrinix.code.view.gacha;

public abstract class GachaActivityAlias {
    private GachaActivityAlias() {
    }
}
