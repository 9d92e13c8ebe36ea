/*
 * Takes an incoming deep link and either hands it to an active scan listener or forwards it to
 * MainActivity, then closes itself.
 */
package com.beltarex.bravoto.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scandevice.ScanFlows

class DeeplinkActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val uri = Uri.parse(intent.dataString)
		lifecycleScope.launch(Dispatchers.Main) {
			handleDeeplink(context = this@DeeplinkActivity, data = uri)
		}
	}

	private companion object {
		/**
		 * Scanning counts as off when the flow has no replayed value, so only with scanning on
		 * does a link with a code parameter go to the flow.
		 */
		suspend fun handleDeeplink(context: DeeplinkActivity, data: Uri) {
			// A running listener takes code links through the flow; everything else opens the main screen
			if ((ScanFlows.scanEnabledFlow.replayCache.firstOrNull() ?: false) && data.queryParameterNames.contains("code"))
				ScanFlows.scannedUriFlow.emit(data)
			else {
				val intent = Intent(context, MainActivity::class.java)
					.apply {
						// SINGLE_TOP reuses a MainActivity already on top instead of stacking a
						// new one.
						flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
						this.data = data
					}
				context.startActivity(intent)
			}
			// Runs in both branches, so this activity never stays open.
			context.finish()
		}
	}
}
