/*
 * Abstract class with no members that nothing can instantiate or extend.
 */
package jp.cyrinix.code.view.receiptcapturev3;

public abstract class GartaNiaV3ActivityAlias {
    private GartaNiaV3ActivityAlias(){}
}
