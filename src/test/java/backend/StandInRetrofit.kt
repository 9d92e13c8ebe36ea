package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Instant
import java.util.Date

/**
 * A Retrofit on the stand-in backend, signed in as a new verified user with the given e-mail. Dates
 * travel as the stand-in's UTC instants.
 */
fun BackendServer.retrofitFor(email: String): Retrofit {
    val token = newSessionToken(addUser(email, "secret-pass-1", true))
    return Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ ->
                JsonPrimitive(BackendServer.formatDate(date.toInstant()))
            })
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ ->
                Date.from(Instant.parse(json.asString))
            })
            .create()))
        .build()
}
