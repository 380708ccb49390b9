/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.synelor;

public abstract class SyneLorActivityAlias {
    private SyneLorActivityAlias(){}
}
