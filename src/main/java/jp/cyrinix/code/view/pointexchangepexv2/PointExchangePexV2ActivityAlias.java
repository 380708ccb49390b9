/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.pointexchangepexv2;

public abstract class PointExchangePexV2ActivityAlias {
    private PointExchangePexV2ActivityAlias(){}
}
