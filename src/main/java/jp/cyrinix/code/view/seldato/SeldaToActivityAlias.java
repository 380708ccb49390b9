/*
 * Abstract class with no members and a private constructor, so it is never instantiated.
 */
package jp.cyrinix.code.view.seldato;

public abstract class SeldaToActivityAlias {
    private SeldaToActivityAlias() {
    }
}
