// Stand-in for the receipt-analyzer SDK (jp.co.isp21.receipt): the receipt's pixels (ARGB),
// pieces of a long receipt stacked one under the other.
package jp.co.isp21.receipt.data;

import java.util.ArrayList;
import java.util.List;

public class ReceiptImage {
    public final List<int[]> pieces = new ArrayList<>();
    public int width;
    public int height;
}
