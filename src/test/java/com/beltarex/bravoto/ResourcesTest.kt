/*
 * Checks that AppTheme, applied through a theme wrapper, resolves Material's colorPrimary
 * attribute to the app's own colorPrimary colour.
 */
package com.beltarex.bravoto

import android.util.TypedValue
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appThemeResolvesMaterialAttributesFromTheOverlaidLibraries() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val value = TypedValue()
        // With resolveRefs true, value.data holds the final colour int rather than a reference to
        // a resource.
        context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true)
        assertEquals(context.getColor(R.color.colorPrimary), value.data)
    }
}
