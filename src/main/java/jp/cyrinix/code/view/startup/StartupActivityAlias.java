/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.startup;

public abstract class StartupActivityAlias {
    private StartupActivityAlias(){}
}
