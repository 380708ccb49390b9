/*
 * Abstract class with no members and a private constructor, so it is never instantiated.
 */
package jp.cyrinix.code.view.oblefen;

public abstract class ObleFenActivityAlias {
    private ObleFenActivityAlias() {
    }
}
