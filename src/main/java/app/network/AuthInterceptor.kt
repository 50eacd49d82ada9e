package app.network

import android.content.Context
import app.device.SessionManager
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.context.GlobalContext

/**
 * Sends the stored user's access token as `Authorization: Bearer <token>`. Without a session
 * manager (none given and none in Koin) or a token, the request goes out unchanged.
 */
class AuthInterceptor(
    val context: Context? = null,
    val sessionManager: SessionManager? = null,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val session = sessionManager ?: GlobalContext.getOrNull()?.getOrNull<SessionManager>()
        val token = session?.userCover?.accessToken
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
