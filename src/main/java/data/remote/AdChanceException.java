package data.remote;

/**
 * 広告チャンス送信で投げられる例外。
 */
public final class AdChanceException extends Exception {
}
