package logging

/**
 * Logging levels in rising order; a logger set to NONE lets nothing through.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE,
}
