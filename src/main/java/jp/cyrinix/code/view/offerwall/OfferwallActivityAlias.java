/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.offerwall;

public abstract class OfferwallActivityAlias {
    private OfferwallActivityAlias(){}
}
