/*
 * Checks input text with the same loose email pattern as EmailValidator, and with a password rule
 * that needs at least eight characters including an ASCII letter and an ASCII digit.
 */
package analytics

class TextValidator {
    /**
     * メールアドレスバリデーション
     */
    fun isValidEmail(text: String): Boolean {
        return "^.+@.+\\..{2,}$".toRegex().matches(text)
    }

    /**
     * 弱いパスワード判定
     */
    fun isStrongPassword(text: String): Boolean {
        var alphabet = 0
        var figure = 0
        for (i in text.indices) {
            val characterCode = text.toCharArray()[i]
            if (characterCode in 'a'..'z' || characterCode in 'A'..'Z') {
                // アルファベットが入っている
                alphabet = 1
            } else if (characterCode in '0'..'9') {
                // 数字が入っている
                figure = 1
            }
        }

        // 基本的にはアルファベットを含む8文字以上のパスワードを強いパスワードと判定する
        // ただし、アルファベットと数字の両方を含まなくてはならないこととする
        return text.length >= 8 && alphabet + 1 + figure == 3
    }
}
