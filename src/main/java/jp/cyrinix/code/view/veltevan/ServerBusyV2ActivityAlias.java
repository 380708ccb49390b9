/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.veltevan;

public abstract class ServerBusyV2ActivityAlias {
    private ServerBusyV2ActivityAlias(){}
}
