/*
 * Moves two values out of a binary data file by scanning its bytes. It finds the API key text,
 * walks back to the four-byte 65 marker that starts the key's record, then follows two-byte
 * little-endian references from record to record. Two 16-bit offsets stored after the last
 * reference must point at headers with flag 7, and the eight bytes after each header are saved as
 * the agreement timestamp and the user ID. The file is deleted only on the full path, so a failed
 * pass leaves it in place.
 */
package app.util2

import android.content.Context
import dao.BbSettingsDao
import dao.UserStatusDao
import apikey.ApiKeyStatus
import java.io.File

class RealmUtil {
    companion object {
        // library.bb_db を変換して取込む
        fun migrateRealmData(context: Context, apiKey: String): Boolean {
            val TAG = "RealmUtil"
            LogUtil.logDebug(TAG, "migrateRealmData")
            // An empty key returns false before any file access and leaves the migration flag
            // unset.
            if (apiKey.isEmpty()) return false

            val file = File(context.filesDir, "library.bb_db")
            if (!file.exists()) {
                // データ移行するものがない
                LogUtil.logDebug(TAG, "ファイルが存在しない")
                // With no file, the migration is recorded as done and true is returned, so a
                // missing file counts as success.
                BbSettingsDao.getInstance().updateBbSettings(
                    // 移行データ済
                    realmDataMigrated = true
                )
                return true
            }

            // バイナリ読み込み
            val ba = file.readBytes()
            LogUtil.logDebug(TAG, "読み込みバイト数: " + ba.size)

            // APIキーを参照するオブジェクト idxHeaderRef1 に
            val idxHeaderRef1 = findApiKeyRef(ba, apiKey)
            LogUtil.logDebug(TAG, "idxHeaderRef1: $idxHeaderRef1")
            // A key that is not found returns false, keeps the file and does not set
            // realmDataMigrated.
            if (idxHeaderRef1 == -1) {
                // 合致するAPIキーがない
                return false
            }
            // 番号(偏移)を取り出す
            val idxHeaderApiKey = findRecordIndex(ba, idxHeaderRef1)
            // オブジェクト
            val idxHeaderRef2 = findRecordStart(ba, idxHeaderApiKey)
            LogUtil.logDebug(TAG, "idxHeaderRef2: $idxHeaderRef2")
            if (idxHeaderRef2 == -1) return false

            // 2個取る
            val idxAgreementHeader = readUShort(ba, idxHeaderApiKey + 2)
            val idxUserIdHeader = readUShort(ba, idxHeaderApiKey + 4)
            LogUtil.logDebug(TAG, "idxAgreementHeader: " + idxAgreementHeader.toUInt())
            LogUtil.logDebug(TAG, "idxUserIdHeader: " + idxUserIdHeader.toUInt())

            var agreementTimestamp: Long = 0
            // Only an offset that lands on a valid flag-7 header is read; otherwise the value
            // stays 0.
            if (isRecordHeader(ba, idxAgreementHeader.toInt())) {
                val ltsRecord = readLong(ba, idxAgreementHeader.toInt() + 8)
                agreementTimestamp = ltsRecord
            }
            LogUtil.logDebug(TAG, "agreementTimestamp: " + agreementTimestamp.toULong())

            var userId: Long = 0
            if (isRecordHeader(ba, idxUserIdHeader.toInt())) {
                val ltsRecord2 = readLong(ba, idxUserIdHeader.toInt() + 8)
                userId = ltsRecord2
            }
            LogUtil.logDebug(TAG, "userId: " + userId.toULong())

            // BbSettings に agreementTimestamp と userId を保存
            BbSettingsDao.getInstance().updateBbSettings(
                userId = userId,
                agreementTimeStamp = agreementTimestamp,
                realmDataMigrated = true
            )

            // ログイン状態を更新
            if (agreementTimestamp > 0) {
                // Only a positive timestamp marks the key AUTHORIZED. A 0 from a missing header
                // leaves the user status unchanged.
                UserStatusDao.getInstance().updateUserStatus(
                    apiKeyStatus = ApiKeyStatus.AUTHORIZED
                )
            }

            // データファイルを削除
            file.delete()
            return true
        }

        /**
         * Searches from the start for the low 16 bits of delimiter as a little-endian byte pair,
         * and higher bits are dropped. It returns the first match whose enclosing record has 'E'
         * at start + 4, or -1 if there is none. For delimiter 0x1234 it looks for the bytes 34 12.
         */
        fun findRecordIndex(ba: ByteArray, delimiter: Int) : Int {
            val LogUtilTag ="RealmUtil"
            // APIレコード識別子のバイト配列
            val pck1 = (delimiter and 0xff).toByte().toUByte()
            val pck2 = ((delimiter shr 8) and 0xff).toByte().toUByte()
            LogUtil.logDebug(LogUtilTag, String.format("offset:%d byte1:%02x byte2:%02x", delimiter, pck1.toByte(), pck2.toByte()))

            for (ix in 0 until ba.size - 2) {
                val matched = (ba[ix].toUByte() == pck1 && ba[ix + 1].toUByte() == pck2)
                if (matched) {
                    val idxA = findRecordStart(ba, ix)
                    LogUtil.logDebug(LogUtilTag, "idxHeader:" + idxA)
                    LogUtil.logDebug(LogUtilTag, String.format("flags: %02x", ba[idxA + 4] ))
                    // ヘッダのフラグが 'E' の場合にその位置を返す
                    if (idxA != -1 && ba[idxA + 4] == Char('E'.code).code.toByte()) return ix
                }
            }
            return -1
        }

        /**
         * Compares each character's code, cut to one byte, against ba, so the key is matched as
         * single-byte text. It returns the first start at or after offset, or -1. For a 5-byte
         * array and a 2-character text, starts 0 to 3 are tried.
         */
        fun findText(ba: ByteArray, offset: Int, text: String): Int {
            val TAG = "RealmUtil"
            LogUtil.logDebug(TAG, "findText ba:" + ba.size + " offset:" + offset + " text:" + text.length)
            outer@ for (start in offset..ba.size - text.length) {
                for (i in 0 until text.length) {
                    if (ba[start + i] != text[i].code.toByte()) {
                        continue@outer
                    }
                }
                return start
            }
            return -1
        }

        // apiKey の文字列を含むレコードを参照しているレコードの先頭を探す
        private fun findApiKeyRef(ba: ByteArray, apiKey: String): Int {
            var position = 0
            // The loop ends only when findText runs out of matches or a referencing record start
            // is found. Each failed pass moves position 32 bytes on from where that pass started,
            // not from the match.
            while (1 == 1) {
                val idxApiKey = findText(ba, position, apiKey)
                LogUtil.logDebug(
                    "RealmUtil",
                    "idxApiKey: " + idxApiKey
                )

                if (idxApiKey == -1) {
                    // もう何もない
                    break
                }
                val idxHeaderApiKey = findRecordStart(ba, idxApiKey)
                LogUtil.logDebug(
                    "RealmUtil",
                    "idxHeaderApiKey: " + idxHeaderApiKey
                )
                if (idxHeaderApiKey != -1) {
                    // idxHeaderApiKey を参照している位置を調べる
                    val offset2 =
                        findRecordIndex(ba, idxHeaderApiKey)
                    // 参照しているレコードの先頭
                    val idxHeaderRef1 = findRecordStart(ba, offset2)
                    LogUtil.logDebug(
                        "RealmUtil",
                        "idxRefHeader: " + idxHeaderRef1
                    )
                    if (idxHeaderRef1 != -1) {
                        return idxHeaderRef1
                    }
                }
                // 見つからない場合は32文字分ずらして繰り返す
                position += 32
            }
            return -1
        }

        /**
         * Walks back from idxHeaderApiKey. At each offset it tests whether a run of four 65 bytes
         * ends anywhere from offset to offset + 3, and it returns offset - 3 on the first hit. For
         * example, with bytes 7 to 10 equal to 65 and bytes 11 to 15 not, a start of 12 fails at
         * offsets 12 and 11, then returns 7 at offset 10. A start of 0 or less gives -1 at once.
         */
        private fun findRecordStart(ba: ByteArray, idxHeaderApiKey: Int): Int {
            var offset = idxHeaderApiKey
            while (offset > 0) {
                // offset から offset+3 までの各位置で、そこまでの4バイトが AAAA か調べる
                for (ix in 0 until 4) {
                    val p = offset + ix
                    if (p < ba.size && ba[p] == Char(65).code.toByte() && ba[p - 1] == Char(65).code.toByte() && ba[p - 2] == Char(65).code.toByte() && ba[p - 3] == Char(65).code.toByte()) {
                        return offset - 3
                    }
                }
                offset--
            }
            return -1
        }

        // offset がフラグ7のレコードヘッダ(AAAA)を指しているか判定する
        private fun isRecordHeader(bytes: ByteArray, offset: Int): Boolean {
            // 14バイト(4+1+8+1) + 1バイト文字(１以上) の前提
            val check = (((bytes.size > offset + 15) &&        // サイズ確保されてる
                    (bytes[offset] == Char(65).code.toByte()) && // AAAA(0) = 41414141
                    (bytes[offset + 1] == Char(65).code.toByte()) &&
                    (bytes[offset + 2] == Char(65).code.toByte()) &&
                    (bytes[offset + 3] == Char(65).code.toByte())) &&
                    (bytes[offset + 4] == Char(7).code.toByte())) // Object個別フラグ byte flags

            // A header needs bytes through offset + 15, so the eight-byte read that callers make
            // at offset + 8 stays inside the array.
            if (check) {
                return true
            }
            else {
                return false
            }
        }

        // リトルエンディアンで8バイトを読む
        private fun readLong(bytes: ByteArray, offset: Int): Long {
            val TAG = "RealmUtil"

            // An array too short for eight bytes returns 0, which is the same result as a stored
            // zero.
            if (bytes.size <= offset + 7) return 0 // 小さすぎる

            LogUtil.logDebug(TAG, String.format("readLong %02x%02x%02x%02x %02x%02x%02x%02x", bytes[offset + 7] ,bytes[offset + 6] ,
                bytes[offset + 5] ,
                bytes[offset + 4] ,
                bytes[offset + 3] ,
                bytes[offset + 2] ,
                bytes[offset + 1] ,
                bytes[offset]))

            // Each byte is masked to its own eight bits before the adding, so sign extension
            // cannot spill into other bytes. Bytes 01 00 00 00 00 00 00 00 give 1, and FF in all
            // eight bytes gives -1 as a Long.
            return (((bytes[7 + offset].toULong() shl 56) and 0xFF00000000000000uL) +
                    ((bytes[6 + offset].toULong() shl 48) and 0xFF000000000000uL) +
                    ((bytes[5 + offset].toULong() shl 40) and 0xFF0000000000uL) +
                    ((bytes[4 + offset].toULong() shl 32) and 0xFF00000000uL) +
                    ((bytes[3 + offset].toULong() shl 24) and 0xFF000000uL) +
                    ((bytes[2 + offset].toULong() shl 16) and 0xFF0000uL) +
                    ((bytes[1 + offset].toULong() shl 8) and 0xFF00uL) +
                    (bytes[0 + offset].toULong() and 0xFFuL)).toLong()
        }

        // リトルエンディアンで2バイトを読む
        private fun readUShort(bytes: ByteArray, offset: Int): UShort {
            val TAG = "RealmUtil"

            // 小さすぎる
            if (bytes.size <= offset + 1) return 0u

            LogUtil.logDebug(TAG, String.format("readUShort %02x%02x", bytes[offset + 1], bytes[offset]))

            // Bytes 34 12 at offset give 0x1234, and masking keeps a negative byte from spilling
            // past its eight bits.
            return ((bytes[1 + offset].toUInt() shl 8 and 0xFF00u) +
                    (bytes[offset].toUInt() and 0xFFu)).toUShort()
        }
    }
}
