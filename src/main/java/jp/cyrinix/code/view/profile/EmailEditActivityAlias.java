/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.profile;

public abstract class EmailEditActivityAlias {

    private EmailEditActivityAlias(){}

}
