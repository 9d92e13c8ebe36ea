/*
 * Overrides BaseScreenFactory.create to return a new DefaultDuration on each call.
 */
package app.screens

import app.time.DefaultDuration
import app.time.Duration

class ScreenFactory : BaseScreenFactory() {
    override fun create(): Duration = DefaultDuration()
}
