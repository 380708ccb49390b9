/*
 * Decodes image data with a QRDecoder that is created on first use and kept for later calls. It
 * returns the decoded text as UTF-8, or an empty string otherwise. Status codes other than 0, 1
 * and 2 are posted through MainThreadRunner as a CameraValueAction, while 1 and 2 give an empty
 * result without a report.
 */
package analytics

import app.action2.CameraValueAction
import com.densowave.qrdecodelib.QRDecoder

/**
 * QRコードをデコードする
 * 失敗した時は結果として空文字が返る
 */
class QrDecoderWrapper {

    private val errorReporter = MainThreadRunner()

    private var decoder: QRDecoder? = null

    /**
     * 成功した時は結果として文字列が返る
     * 失敗した時は結果として空文字が返る
     */
    fun decodeQr(rgbaData: ByteArray, width: Int, height: Int): String {
        if (decoder == null) {
            decoder = QRDecoder()
        }
        decoder?.let { d ->
            // 解析
            when (val result = d.a(
                rgbaData,
                width,
                height,
                2L
            )) {
                // 0: 解析成功
                0 -> {
                    // 解析結果の文字列サイズ取得
                    val textBuffer = ByteArray(d.c())
                    // 解析結果の文字列取得
                    d.b(textBuffer)
                    return String(textBuffer, Charsets.UTF_8)
                }

                // 1, 2 はエラーとして報告しない
                1 -> { }
                2 -> { }
                // その他：エラー
                else -> errorReporter.post(CameraValueAction(result.toInt()))
            }
        }
        return ""
    }
}
