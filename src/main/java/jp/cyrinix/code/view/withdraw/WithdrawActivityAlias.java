package jp.cyrinix.code.view.withdraw;

/**
 * Names the manifest's activity-alias of the withdraw screen, used as an intent target; never
 * instantiated.
 */
public abstract class WithdrawActivityAlias {

    private WithdrawActivityAlias() {
    }
}
