/*
 * Two singleton events that tell the startup screen to open either onboarding or welcome, each
 * with a fixed toString label.
 */
package startup

sealed class StartupEvent {
    /**
     * オンボーディング画面起動イベント
     */
    data object CallOnboardingEvent : StartupEvent() {
        override fun toString(): String {
            return "CallOnboarding"
        }
    }

    /**
     * ウェルカム画面起動イベント
     */
    data object CallWelcomeEvent : StartupEvent() {
        override fun toString(): String {
            return "CallWelcome"
        }
    }
}
