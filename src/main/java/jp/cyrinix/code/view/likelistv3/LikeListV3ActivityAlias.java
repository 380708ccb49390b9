/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.likelistv3;

public abstract class LikeListV3ActivityAlias {
    private LikeListV3ActivityAlias(){}
}
