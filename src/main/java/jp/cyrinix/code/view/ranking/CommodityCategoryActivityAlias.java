/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.ranking;

public abstract class CommodityCategoryActivityAlias {
    private CommodityCategoryActivityAlias(){}
}
