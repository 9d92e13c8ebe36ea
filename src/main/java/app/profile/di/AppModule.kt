package app.profile.di

import android.content.Context
import com.beltarex.bravoto.R

/**
 * What the profile graph knows of the app build: the server the legal pages live on, and the
 * name, version and environment shown as the app label.
 */
class AppModule(context: Context) {
    @JvmField val baseUrl: String = context.getString(R.string.api_base_url)
    @JvmField val appName: String = context.getString(R.string.app_name)
    @JvmField val versionName: String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    @JvmField val environment: String = "prod"
    @JvmField val apiClass: Any? = null
    @JvmField val apiKey: String? = null
}
