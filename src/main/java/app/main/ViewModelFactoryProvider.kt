/*
 * Function object that creates a new ViewModelFactory for the given MainFragment on each call.
 */
package app.main

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: MainFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory(activity)
}
