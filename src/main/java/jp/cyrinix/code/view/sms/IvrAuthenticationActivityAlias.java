/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.sms;

public abstract class IvrAuthenticationActivityAlias {
    private IvrAuthenticationActivityAlias(){}
}
