package app.ui.tutorial

/** p05j: home's name for the registrar of the app's default notification channel. */
typealias NotificationChannelHelper = notificationpermission.NotificationRegistrar
