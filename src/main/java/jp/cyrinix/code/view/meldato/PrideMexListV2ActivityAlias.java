/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.meldato;

public abstract class PrideMexListV2ActivityAlias {
    private PrideMexListV2ActivityAlias(){}
}
