/*
 * Produces a new ModifyPwdViewModelFactory bound to the given fragment on each call.
 */
package app.util2

internal class ModifyPwdFactoryProvider(private val fragment: ModifyPwdFragment) : Function0<ModifyPwdViewModelFactory> {
    override fun invoke(): ModifyPwdViewModelFactory = ModifyPwdViewModelFactory(this.fragment)
}
