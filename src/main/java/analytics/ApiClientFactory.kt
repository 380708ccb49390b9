package analytics

import android.content.Context
import net.dralafen.c_2
import net.dralafen.e

object ApiClientFactory {

    fun createApiClient(context: Context): e {
        // A new client is built on every call, and nothing is cached here.
        return e.a_2(context).b(c_2(context)).l("x-rni-access-token").a()
    }

}
