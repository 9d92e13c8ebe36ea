package app.logging

interface LogConfigProvider {
    /**
     * Returns a LogSink, not a LogConfig, despite the method name.
     */
    fun getConfig(): LogSink
}
