/*
 * Observable holder pairing a nullable date with its display pattern.
 */
package app.binding4

import androidx.databinding.BaseObservable
import java.util.Date

data class UiDate(var date: Date?, val formatPattern: String) : BaseObservable()
