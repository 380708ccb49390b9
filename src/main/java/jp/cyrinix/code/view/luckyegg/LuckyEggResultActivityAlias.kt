/*
 * Holds only an empty companion, and its private constructor keeps outside code from creating or
 * extending it.
 */
package jp.cyrinix.code.view.luckyegg

/**
 * インスタンス化されない抽象クラス
 */
abstract class LuckyEggResultActivityAlias private constructor() {
    companion object
}
