/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.pointexchangedotmoney;

public abstract class PointExchangeTeldeDorActivityAlias {
    private PointExchangeTeldeDorActivityAlias(){}
}
