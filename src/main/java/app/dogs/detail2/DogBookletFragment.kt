/*
 * Inflates the dog booklet layout through data binding, binds it to the Dog passed in the
 * fragment's "DOG" argument, and gives each of the three item views a DogBookletClickListener with
 * its own index. The Dog is read lazily, on first use in onCreateView, so the arguments bundle is
 * only read once the fragment is set up.
 */
package app.dogs.detail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.model.Dog
import app.ui.binding.DogDetailBookletBinding
import com.beltarex.bravoto.R
import ui.base.BaseFragment

class DogBookletFragment : BaseFragment() {

    /**
     * requireArguments throws if no bundle was set; a missing "DOG" key yields null, while a value
     * of another type fails the cast.
     */
    val dog: Dog? by lazy { requireArguments()["DOG"] as Dog? }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bookletBinding = DogDetailBookletBinding.inflate(
            inflater,
            container,
            false
        )
        // The view lifecycle owner lets LiveData bound in the layout update only while the view
        // exists.
        bookletBinding.lifecycleOwner = viewLifecycleOwner
        bookletBinding.setDog(dog)

        // Indices run in reverse of the view names: thirdItem gets 0 and firstItem gets 2.
        bookletBinding.thirdItem.setOnClickListener(DogBookletClickListener(this, 0))
        bookletBinding.secondItem.setOnClickListener(DogBookletClickListener(this, 1))
        bookletBinding.firstItem.setOnClickListener(DogBookletClickListener(this, 2))

        return bookletBinding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
