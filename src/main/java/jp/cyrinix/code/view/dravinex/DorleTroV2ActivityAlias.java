/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.dravinex;

public abstract class DorleTroV2ActivityAlias {
    private DorleTroV2ActivityAlias(){}
}
