/*
 * User and lifecycle events that the busy-screen view model handles.
 */
package veltevan

sealed class Event {
    data object OnCreate : Event()
    data object OnSeeServiceFailureClicked : Event()
    data object OnSeeAboutCodeClicked : Event()
    data object OnReturnClicked : Event()
}
