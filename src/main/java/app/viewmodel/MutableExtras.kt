package app.viewmodel

import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * Extras that copy the given ones and accept later puts: the lifecycle library's own
 * MutableCreationExtras (CreationExtras' map and constructor are internal to the library).
 */
typealias MutableExtras = MutableCreationExtras
