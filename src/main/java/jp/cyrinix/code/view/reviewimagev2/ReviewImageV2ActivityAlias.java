/*
 * Empty abstract class; the private constructor prevents creating or extending it.
 */
package jp.cyrinix.code.view.reviewimagev2;

public abstract class ReviewImageV2ActivityAlias {
    private ReviewImageV2ActivityAlias(){}
}
