/*
 * Reports the device's SDK level, either directly or as a cold flow that emits it once per
 * collection.
 */
package analytics

import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ApiLevelProviderImpl() : ApiLevelGetter {

    override fun asFlow(): Flow<Int> {
        return flow {
            val apiLevel = Build.VERSION.SDK_INT
            emit(apiLevel)
        }
    }

    override fun get(): Int = Build.VERSION.SDK_INT

}
