package app.diet

import com.beltarex.bravoto.R

/**
 * The dog's food kinds. The constant name is what the dog's diet list sends and stores.
 */
enum class Diet(val labelRes: Int) {
    dry(R.string.diet_dry),
    wet(R.string.diet_wet),
    raw(R.string.diet_raw),
    homemade(R.string.diet_homemade),
}
