/*
 * Wraps protobuf parse failures in WrappedException and returns every other throwable unchanged.
 */
package app.data.local

import com.google.protobuf.InvalidProtocolBufferException

/**
 * Protocol Bufferのエラー変換
 */
class ProtobufErrorMapper : ErrorMapper {
    /**
     * Protobufのエラーを共通エラーにマッピングします。
     *
     * @param e 検出エラー
     * @return Protobufから発生したエラーの場合は専用エラー、それ以外のエラーはそのまま
     */
    override fun mapError(e: Throwable): Throwable {
        // The is check also matches any subclass of InvalidProtocolBufferException.
        return when(e) {
            is InvalidProtocolBufferException -> {
                WrappedException(e)
            }
            else -> e
        }
    }
}
