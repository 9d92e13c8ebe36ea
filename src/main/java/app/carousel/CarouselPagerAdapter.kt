/*
 * Pages one ImageFragment per image. Each page gets its index and the whole list as arguments, and
 * only the visible page is resumed.
 */
package app.carousel

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CarouselPagerAdapter(
    var images: List<ImageItem>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Fragment {
        val imgRef = ImageFragment()
        // The full list goes with each page so a tap can open the viewer over every image.
        val args = bundleOf(ImageFragment.IMAGE_INDEX to position, ImageFragment.IMAGES to images)
        imgRef.arguments = args
        return imgRef
    }
}
