package interceptor

import android.net.Uri
import com.dorvoro.web.hybrid.UrlInterceptor
import com.norlatix.network.data.HostManager

/**
 * Tags the pages that the SDK opens on the wallet's H5 host with the app's session id (one per
 * process), so that the server ties a page's steps to the session in which the app opened it.
 */
class SessionTracker : UrlInterceptor() {

    override fun intercept(url: String): String {
        val sessionId = app.session.SessionTracker.getInstance().sessionId ?: return url
        val uri = Uri.parse(url)
        if (!url.startsWith(HostManager.getNorlatixH5BaseUrl()) || uri.getQueryParameter("sessionId") != null) {
            return url
        }
        return uri.buildUpon().appendQueryParameter("sessionId", sessionId).build().toString()
    }
}
