package app.dispatch

import androidx.databinding.ObservableArrayList

/**
 * The rows of a list screen; bound lists observe its changes.
 */
class DogListState<T> : ObservableArrayList<T>()
