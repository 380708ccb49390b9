/*
 * Declares an empty public interface with no methods or constants.
 */
package jp.cyrinix.code.view.offerwallrecommend;

public interface OfferwallRecommendActivityAlias {
}
