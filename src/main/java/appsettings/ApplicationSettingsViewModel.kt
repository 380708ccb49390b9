package appsettings

/**
 * The settings screen's activity names its view model from this package; it is the one in
 * ui.viewmodel.
 */
typealias ApplicationSettingsViewModel = ui.viewmodel.ApplicationSettingsViewModel
