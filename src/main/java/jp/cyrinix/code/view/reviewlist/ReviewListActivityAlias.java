/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.reviewlist;

public abstract class ReviewListActivityAlias {
    private ReviewListActivityAlias(){}
}
