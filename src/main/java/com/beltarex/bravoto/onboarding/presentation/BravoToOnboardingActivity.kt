/*
 * Shows onboarding: it gets the module component from the application, applies the configured
 * theme, inflates the layout and opens the onboarding fragment with any color gradient from the
 * launch intent.
 */
package com.beltarex.bravoto.onboarding.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.beltarex.bravoto.R
import app.util.navigateToFragment
import app.di.AppComponent
import ui.base.BaseActivity
import onboarding.BravoToOnboardingFragment
import onboarding.ColorGradient
import onboarding.OnboardingConfig
import onboardingbinding.ActivityOnboardingBinding
import bravoto.di.ModuleProvider
import bravoto.di.ModuleScope

class BravoToOnboardingActivity : BaseActivity() {
	override fun getScreenTitleRes(): Int? = R.id.container

	lateinit var component: ModuleScope

	lateinit var config: OnboardingConfig
	/**
	 * Null when the extra is missing or not a ColorGradient; the null is still put in the
	 * fragment's bundle.
	 */
	private val colorsProgression by lazy {
		intent.extras?.getSerializable("colors_progression") as? ColorGradient
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		component = (applicationContext as ModuleProvider).getModule()
		// The module must be an AuthFeatureComponent, or this cast throws.
		config = (component as AppComponent.AuthFeatureComponent).getOnboardingConfig()
		// Set before super.onCreate so the theme is in place before views are inflated.
		config.themeId?.let { setTheme(it) }

		super.onCreate(savedInstanceState)

		val binding = DataBindingUtil.setContentView<ActivityOnboardingBinding>(this, R.layout.activity_onboarding)
		subscribeToUiMessages(binding.container)
		navigationChannel.navigateToFragment(
			BravoToOnboardingFragment::class,
			bundleOf("colors_progression" to colorsProgression),
			false
		)
	}
}
