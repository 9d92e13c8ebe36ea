/*
 * Returns the fragment's injected ModifyPwdViewModel for any requested class; a mismatched type
 * fails only at the caller.
 */
package app.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ModifyPwdViewModelFactory(private val fragment: ModifyPwdFragment
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        fragment.factory.get() as T
}
