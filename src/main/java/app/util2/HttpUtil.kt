/*
 * Sends one POST request with Basic authentication and a raw string body, then parses a 200
 * response into a JSONObject, unzipping it first when the server says it is gzip. Any other
 * status, a timeout, a connection failure or any other exception is logged and becomes null. Once
 * the connection is opened, it is disconnected in every case.
 */
package app.util2

import android.util.Base64
import app.res.ids.AppConfig
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.json.JSONObject
import java.io.InputStream
import java.io.PrintStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.zip.GZIPInputStream

class HttpUtil {
    companion object {
        private val TAG = HttpUtil::class.java.simpleName

        fun postParameter(urlStr: String, param: String): JSONObject? {
            LogUtil.logTrace(TAG, "HttpUtil.postParameter urlStr:" + urlStr + " param:" + param)

            // URL parsing and opening the connection sit outside the try, so a malformed URL or a
            // failure to open throws to the caller instead of returning null.
            val url = URL(urlStr)
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            return try {
                // Basic認証
                val keyBasic = AppConfig.authId + ":" + AppConfig.authKey

                val byStr = keyBasic.toByteArray()
                // Base64エンコードした文字列を取得
                val strBasic = Base64.encodeToString(byStr, Base64.NO_WRAP)
                conn.setRequestProperty("Authorization", "Basic $strBasic")

                // 受信用
                conn.setRequestProperty("Accept-Encoding", "gzip")

                conn.requestMethod = "POST"
                conn.doOutput = true
                // A server that accepts but never answers ends in SocketTimeoutException below.
                conn.connectTimeout = 20000
                conn.readTimeout = 20000
                conn.connect()
                // 送信
                val stream = PrintStream(conn.outputStream)
                // The body is written as given, with no URL encoding, in the platform default
                // charset.
                stream.print(param)
                stream.close()

                val connStatus = conn.responseCode
                if (connStatus == HttpURLConnection.HTTP_OK) {
                    // 圧縮されているか
                    val strEnc = conn.getHeaderField("Content-Encoding")
                    LogUtil.logDebug(TAG, "enc: " + strEnc + " (" + urlStr + ")")
                    // The request sets Accept-Encoding itself, so the body is not unzipped
                    // automatically and a gzip response is wrapped here. The header check ignores
                    // case, and a missing header counts as uncompressed.
                    val inputStream: InputStream =
                        if (strEnc?.lowercase()=="gzip") {
                            // GZip圧縮されている場合には、GZIPInputStreamへ
                            GZIPInputStream(conn.inputStream)
                        } else {
                            // 圧縮無の場合
                            conn.inputStream
                        }
                    val strJSON = inputStream.bufferedReader().readText()

                    LogUtil.logDebug(TAG, "strJSON:" + strJSON)
                    // A body that is not a JSON object throws here and ends as null in the general
                    // catch below.
                    JSONObject(strJSON)
                } else {
                    LogUtil.logTrace(TAG, "HttpUtil HTTP responseCode:" + connStatus + "  url:" + urlStr)
                    null
                }
            } catch (t: SocketTimeoutException) {
                LogUtil.logWarn(TAG, "HttpUtil タイムアウト: $urlStr")
                null
            } catch (t: ConnectException) {
                LogUtil.logWarn(TAG, "HttpUtil 接続できませんでした: $urlStr")
                null
            } catch (e: Exception) {
                LogUtil.logWarn(TAG, e.toString())
                null
            } finally {
                conn.disconnect()
            }
        }
    }
}
