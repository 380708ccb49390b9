/*
 * Empty abstract class; the private constructor prevents instances and outside subclasses.
 */
package jp.cyrinix.code.view.coinhistory;

public abstract class CoinHistoryActivityAlias {
    private CoinHistoryActivityAlias() {
    }
}
