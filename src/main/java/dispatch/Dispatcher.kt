package dispatch

/** p05j: the dispatcher di/AppModule binds; none of its members is called. */
interface Dispatcher

class DispatcherImpl : Dispatcher
