/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.password;

public abstract class PasswordResetActivityAlias {

    private PasswordResetActivityAlias(){
    }
}
