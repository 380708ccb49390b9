// Stand-in for the QR decoder library (com.densowave.qrdecodelib), which no registry serves: it
// hands the frame to ZXing. a() decodes an RGBA frame (0: found, 1: no code, 2: a code that could
// not be read), c() gives the text's length in bytes and b() copies the text out.
package com.densowave.qrdecodelib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.nio.charset.StandardCharsets;

public class QRDecoder {
    private byte[] text = new byte[0];

    public int a(byte[] rgba, int width, int height, long mode) {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = ((rgba[i * 4 + 3] & 0xff) << 24) | ((rgba[i * 4] & 0xff) << 16)
                    | ((rgba[i * 4 + 1] & 0xff) << 8) | (rgba[i * 4 + 2] & 0xff);
        }
        try {
            String s = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, argb)))).getText();
            text = s.getBytes(StandardCharsets.UTF_8);
            return 0;
        } catch (NotFoundException e) {
            return 1;
        } catch (ChecksumException | FormatException e) {
            return 2;
        }
    }

    public int c() {
        return text.length;
    }

    public void b(byte[] out) {
        System.arraycopy(text, 0, out, 0, Math.min(out.length, text.length));
    }
}
