package password.viewmodel

/**
 * The password reset screen takes its one-off results as PasswordResetAction values.
 */
typealias PasswordResetEffect = passwordreset.PasswordResetAction
