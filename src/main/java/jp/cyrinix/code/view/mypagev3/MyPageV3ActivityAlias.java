/*
 * Package-private empty abstract class that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.mypagev3;

abstract class MyPageV3ActivityAlias {
    private MyPageV3ActivityAlias(){}
}
