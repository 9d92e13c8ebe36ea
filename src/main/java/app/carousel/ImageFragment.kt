/*
 * Shows one carousel image and its caption, chosen by index from the list in its arguments. Both
 * are exposed as LiveData for the layout binding. A tap opens the full-screen viewer at that
 * index.
 */
package app.carousel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.beltarex.bravoto.R
import com.beltarex.ducklib.base.ui.carousel.CarouselImageViewerActivity
import ui.base.BaseFragment

class ImageFragment : BaseFragment() {

    companion object {
        const val IMAGE_INDEX = "image_index"
        const val IMAGES = "images"
    }

    /**
     * Read first in onCreateView; it throws IllegalArgumentException naming the key when the
     * argument is missing or not an Int.
     */
    private val imageIndex: Int by lazy {
        arguments?.get(IMAGE_INDEX) as? Int ?: throw IllegalArgumentException(
            IMAGE_INDEX
        )
    }

    /**
     * The cast checks only that the value is a List; its elements are not checked.
     */
    private val images: List<ImageItem> by lazy {
        arguments?.get(IMAGES) as? List<ImageItem> ?: throw IllegalArgumentException(
            IMAGES
        )
    }

    val currentImage = MutableLiveData<ImageItem>()
    val currentCaption = MutableLiveData<String?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<CarouselImageBinding>(
            inflater,
            R.layout.fragment_carousel_image,
            container,
            false
        ).also { binding ->
            binding.fragment = this
            binding.lifecycleOwner = this
            // An index beyond the list throws, for example index 3 in a list of 3 images.
            images[imageIndex].also {
                currentImage.value = it
                currentCaption.value = it.caption
            }
            // A tap opens the full-screen viewer on this image, swipeable through all of them.
            binding.image.setOnClickListener {
                // ArrayList is copied in because it is Serializable, which a plain List type is
                // not for putExtra.
                startActivity(Intent(requireContext(), CarouselImageViewerActivity::class.java)
                    .putExtra("images", ArrayList(images))
                    .putExtra("start_position", imageIndex))
            }
        }.root
    }
}
