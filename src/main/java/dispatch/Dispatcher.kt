package dispatch

/** The dispatcher di/AppModule binds; none of its members is called. */
interface Dispatcher

class DispatcherImpl : Dispatcher
