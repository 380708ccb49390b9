/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.myprofile;

public abstract class ProfileInputActivityAlias {
    private ProfileInputActivityAlias(){}
}
