package app.di

import android.content.Context
import app.auth.http.AuthHeaderInterceptor
import app.auth.http.UnauthorizedInterceptor
import app.headers.LocaleHeaderInterceptor
import app.headers.PlatformHeaderInterceptor
import app.session.SessionRepositoryImpl
import app.user.domain.UserRepository
import com.beltarex.bravoto.R
import com.beltarex.bravoto.profile.data.UserHttpApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.OkHttpClient
import profile.data.UserRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP stack: Gson, the OkHttp client with its four interceptors, and the one Retrofit
 * every *HttpApi is created from. The base URL is the api_base_url resource.
 */
class NetworkModule(private val context: Context) {

    val baseUrl: String = context.getString(R.string.api_base_url)

    /**
     * The hooks read and clear the stored session, so the Bearer token is always the one last
     * saved, and a 401 leaves no session behind.
     */
    private val sessionRepository = SessionRepositoryImpl(context)

    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, UtcDateAdapter().nullSafe())
        .create()

    fun provideOkHttpClient(): OkHttpClient {
        val authHeaderInterceptor = AuthHeaderInterceptor().apply {
            sessionProvider = { sessionRepository.getSession()?.token }
        }
        val unauthorizedInterceptor = UnauthorizedInterceptor(context.applicationContext ?: context).apply {
            logOut = { sessionRepository.clearSession() }
        }
        return OkHttpClient.Builder()
            .addInterceptor(LocaleHeaderInterceptor())
            .addInterceptor(PlatformHeaderInterceptor())
            .addInterceptor(authHeaderInterceptor)
            .addInterceptor(unauthorizedInterceptor)
            .build()
    }

    fun provideRetrofit(gson: Gson, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun <T> create(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)

    fun provideUserHttpApi(retrofit: Retrofit): UserHttpApi = create(retrofit, UserHttpApi::class.java)

    fun provideUserRepository(httpApi: UserHttpApi): UserRepository = UserRepositoryImpl(httpApi)

    /**
     * The server writes every date as UTC in DATE_FORMAT; the default-zone date format of
     * GsonBuilder.setDateFormat would shift them by the device's offset.
     */
    private class UtcDateAdapter : TypeAdapter<Date>() {
        private fun format() = SimpleDateFormat(DATE_FORMAT, Locale.ROOT).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        override fun write(out: JsonWriter, value: Date) {
            out.value(format().format(value))
        }

        override fun read(reader: JsonReader): Date = format().parse(reader.nextString())!!
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
