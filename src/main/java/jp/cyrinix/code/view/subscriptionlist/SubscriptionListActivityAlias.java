/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.subscriptionlist;

public abstract class SubscriptionListActivityAlias {
    private SubscriptionListActivityAlias(){}

}
