package de.zenririo.bvgta.qs.data

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients of the repositories and runs their calls. Each header pair is
 * (name, value) and is sent with every request of the client. A response outside 2xx, or a 2xx
 * without a body where one is parsed, fails with the status code as the exception message
 * (e.g. "401", "404", "503").
 */
object RetrofitRequestHandler {

    private val httpClient = OkHttpClient()

    // Dates are written in the form the API sends them, e.g. "1990-05-01T00:00:00".
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()

    fun getInstance(
        baseUrl: String,
        acceptedMediaTypes: Pair<String, String>,
        apiTicketsKey: Pair<String, String>? = null,
        apiTicketsTenant: Pair<String, String>? = null,
        apiTicketsChannel: Pair<String, String>? = null,
    ): Retrofit {
        val headers = listOfNotNull(acceptedMediaTypes, apiTicketsKey, apiTicketsTenant, apiTicketsChannel)
        val client = httpClient.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                headers.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun <T> enqueue(call: Call<T>, callback: (Result<T>) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    callback(Result.success(body))
                } else {
                    callback(Result.failure(Exception(response.code().toString())))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback(Result.failure(t))
            }
        })
    }

    fun <T> enqueueRequest(call: Call<T>, callback: (Result<T>) -> Unit) = enqueue(call, callback)

    /**
     * For calls whose body is not used: success carries the status code.
     */
    fun enqueueEmpty(call: Call<Int>, callback: (Result<Int>) -> Unit) {
        call.enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                if (response.isSuccessful) {
                    callback(Result.success(response.code()))
                } else {
                    callback(Result.failure(Exception(response.code().toString())))
                }
            }

            override fun onFailure(call: Call<Int>, t: Throwable) {
                callback(Result.failure(t))
            }
        })
    }

    /**
     * Hands over the raw response whatever its status; only a transport error fails.
     */
    fun enqueueWithoutParsing(call: Call<ResponseBody>, callback: (Result<Response<ResponseBody>>) -> Unit) {
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                callback(Result.success(response))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callback(Result.failure(t))
            }
        })
    }
}
