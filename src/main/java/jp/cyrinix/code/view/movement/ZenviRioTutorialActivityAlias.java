/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.movement;

public abstract class ZenviRioTutorialActivityAlias {
    private ZenviRioTutorialActivityAlias(){}
}
