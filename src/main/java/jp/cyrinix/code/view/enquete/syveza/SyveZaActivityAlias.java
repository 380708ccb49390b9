/*
 * Abstract class with no members and a private constructor, so it is never instantiated.
 */
package jp.cyrinix.code.view.enquete.syveza;

public abstract class SyveZaActivityAlias {
    private SyveZaActivityAlias() {
    }
}
