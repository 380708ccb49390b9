// Stand-in for the receipt-analyzer SDK (jp.co.isp21.receipt), which no registry serves. It has
// no character recognition: it reads the receipt's text from a QR code printed on the receipt
// image (decoded with ZXing), one printed line per text line, and picks out the date
// ("2024/05/31 18:05"), the phone ("TEL 03-1234-5678"), the total ("合計 1,234"), payments
// ("現金 2,000"), a point card ("ポイント CARD-NO 12") and item lines ("NAME [JAN] PRICE").
// An image with no such code reads as nothing (a negative code). Registering keeps nothing.
package jp.co.isp21.receipt.analyzer;

import android.content.Context;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jp.co.isp21.receipt.data.ReceiptImage;
import jp.co.isp21.receipt.data.ReceiptInfo;
import jp.co.isp21.receipt.data.ReceiptParam;

public class AnalyzeManager {
    private static final AnalyzeManager INSTANCE = new AnalyzeManager();
    private static final Pattern DATE = Pattern.compile("(\\d{4})[/.-](\\d{1,2})[/.-](\\d{1,2})(?:\\D+(\\d{1,2}):(\\d{2}))?");
    private static final Pattern PRICE = Pattern.compile("^(.*?)\\s*[¥\\\\]?([\\d,]+)$");
    private static final Pattern JAN = Pattern.compile("\\s(\\d{8}|\\d{13})\\s");

    private final StringBuilder longText = new StringBuilder();

    public static AnalyzeManager getInstance() { return INSTANCE; }

    public int receiptAnalyzePlus(Context context, int[] data, int width, int height, ReceiptInfo info, ReceiptParam param) {
        String text = readText(data, width, height);
        return text == null ? -1 : parse(text, info);
    }

    public void initLongReceiptPlus() { longText.setLength(0); }

    public int analyzeDividedLongReceiptPlus(int[] data, int width, int height, ReceiptInfo info, ReceiptParam param) {
        String text = readText(data, width, height);
        if (text == null) return -1;
        longText.append(text).append('\n');
        return 0;
    }

    public void setDividedLongReceiptPlus() {}

    public int analyzeLongReceiptPlus(Context context, ReceiptInfo info, ReceiptParam param) {
        return longText.length() == 0 ? -1 : parse(longText.toString(), info);
    }

    public void cancelLongAnalyzePlus() { longText.setLength(0); }

    public void addReceiptImageRGB(int[] data, int width, int height, ReceiptImage image) {
        image.pieces.add(data);
        image.width = Math.max(image.width, width);
        image.height += height;
    }

    public int receiptRegist(Context context, ReceiptInfo info, ReceiptImage image, Object listener) { return 0; }

    private static String readText(int[] argb, int width, int height) {
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, argb)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static int parse(String text, ReceiptInfo info) {
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            Matcher d = DATE.matcher(line);
            Matcher p = PRICE.matcher(line);
            if (line.isEmpty()) continue;
            if (info.year == 0 && d.find()) {
                info.year = Integer.parseInt(d.group(1));
                info.month = Integer.parseInt(d.group(2));
                info.day = Integer.parseInt(d.group(3));
                if (d.group(4) != null) {
                    info.hour = Integer.parseInt(d.group(4));
                    info.min = Integer.parseInt(d.group(5));
                }
            } else if (line.startsWith("TEL")) {
                info.tel = line.substring(3).trim();
            } else if (p.matches()) {
                String label = p.group(1).trim();
                int value = Integer.parseInt(p.group(2).replace(",", ""));
                if (label.startsWith("合計")) {
                    info.total = value;
                } else if (label.startsWith("値引")) {
                    info.priceAdjustment = value;
                } else if (label.startsWith("ポイント")) {
                    info.point = new ReceiptInfo.Point();
                    info.point.cardNum = label.substring(4).trim();
                    info.point.cardType = "ポイント";
                    info.point.availablePoint = value;
                } else if (label.startsWith("現金") || label.startsWith("クレジット")) {
                    ReceiptInfo.Payment pay = new ReceiptInfo.Payment();
                    pay.type = label;
                    pay.price = value;
                    info.payment.add(pay);
                } else {
                    ReceiptInfo.Item item = new ReceiptInfo.Item();
                    Matcher j = JAN.matcher(" " + label + " ");
                    if (j.find()) {
                        item.janCode = j.group(1);
                        label = (" " + label + " ").replace(j.group(0), " ").trim();
                    }
                    item.name = label;
                    item.price = value;
                    item.unitPrice = value;
                    info.items.add(item);
                }
            }
        }
        return info.year == 0 && info.total == 0 && info.items.isEmpty() ? -2 : 0;
    }
}
