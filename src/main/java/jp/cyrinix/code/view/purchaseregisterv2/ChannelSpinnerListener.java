/*
 * Provides a final SelectionListener whose callback ignores both the channel id and the countUp
 * flag.
 */
package jp.cyrinix.code.view.purchaseregisterv2;

/**
 * ChannelSpinner.SelectionListenerの何もしない実装。
 */
public final class ChannelSpinnerListener implements ChannelSpinner.SelectionListener {

    @Override
    public void onChannelSelected(int id, boolean countUp) {
        //no-op
    }
}
