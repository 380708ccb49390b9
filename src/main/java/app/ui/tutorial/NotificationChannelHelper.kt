package app.ui.tutorial

/** Home's name for the registrar of the app's default notification channel. */
typealias NotificationChannelHelper = notificationpermission.NotificationRegistrar
