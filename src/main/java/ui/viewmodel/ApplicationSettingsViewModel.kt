package ui.viewmodel

/**
 * View model of the application settings screen: the base the screen takes, which the
 * implementation fills from its store.
 */
abstract class ApplicationSettingsViewModel : ViewModelBase()
