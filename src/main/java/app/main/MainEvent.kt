package app.main

/**
 * An event the main screen's view model sends to MainFragment.
 */
abstract class MainEvent
