/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.lorvadex;

public abstract class LorvaDexActivityAlias {
    private LorvaDexActivityAlias(){}
}
