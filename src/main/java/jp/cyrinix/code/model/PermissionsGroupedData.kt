package jp.cyrinix.code.model

/**
 * 各権限グループの一覧。
 *
 * @param requested 要求リスト
 * @param granted 許可リスト
 * @param denied 拒否リスト
 */
data class PermissionsGroupedData(
        val requested: List<String>,
        val granted: List<String>,
        val denied: List<String>)
