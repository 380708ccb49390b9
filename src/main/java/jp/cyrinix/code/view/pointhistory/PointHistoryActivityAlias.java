/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.pointhistory;

public abstract class PointHistoryActivityAlias {
    private PointHistoryActivityAlias(){}
}
