/*
 * Empty abstract class; its private constructor blocks both instantiation and subclassing.
 */
package jp.cyrinix.code.view.receiptcapturetutorialv2;

public abstract class GartaNiaTutorialV2ActivityAlias {
    private GartaNiaTutorialV2ActivityAlias(){}
}
