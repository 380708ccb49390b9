// Stand-in for the receipt-analyzer SDK (jp.co.isp21.receipt), which no registry serves: the
// analysis options.
package jp.co.isp21.receipt.data;

public class ReceiptParam {
    public boolean detect;
    public boolean store;
    public int timeout;

    public void setDetect(boolean detect) { this.detect = detect; }
    public void setStore(boolean store) { this.store = store; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
}
