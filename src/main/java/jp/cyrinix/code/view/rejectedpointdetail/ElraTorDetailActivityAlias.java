/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.rejectedpointdetail;

public abstract class ElraTorDetailActivityAlias {
    private ElraTorDetailActivityAlias(){}
}
