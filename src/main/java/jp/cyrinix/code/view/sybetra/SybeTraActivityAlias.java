/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.sybetra;

public abstract class SybeTraActivityAlias {
    private SybeTraActivityAlias(){}
}
