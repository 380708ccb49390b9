/*
 * Package-private empty abstract class that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.newmessages;

abstract class NewMessagesActivityAlias {
    private NewMessagesActivityAlias(){}
}
