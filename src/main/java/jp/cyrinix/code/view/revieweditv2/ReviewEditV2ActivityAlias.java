/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.revieweditv2;

public abstract class ReviewEditV2ActivityAlias {
    private ReviewEditV2ActivityAlias(){}
}
