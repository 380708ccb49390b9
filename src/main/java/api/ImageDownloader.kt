/*
 * Downloads an image through the Retrofit interface and decodes its bytes into a Bitmap. The body
 * bytes are read on the IO dispatcher and decoded on the Default dispatcher, so the caller's
 * thread does neither.
 */
package api

import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class ImageDownloader : BitmapFetcher {
    val api: UrlDownloader = Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build()
            )
            .baseUrl("https://images.example/")
            .build()
            .create(UrlDownloader::class.java)

    override suspend fun fetchBitmap(url: String): Bitmap? {
        val body = api.download(url)
        return withContext(Dispatchers.IO) {
            body.bytes()
        }.let {
            withContext(Dispatchers.Default) {
                // decodeByteArray returns null when the bytes are not a decodable image, which is
                // why fetchBitmap's result is nullable.
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
        }
    }
}
