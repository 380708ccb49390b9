/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.purchase;

public abstract class LanleDorActivityAlias {
    private LanleDorActivityAlias(){}
}
