/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.opinion;

public abstract class OpinionActivityAlias {

    private OpinionActivityAlias() {
    }
}
