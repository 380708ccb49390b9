/*
 * Keeps a Koin reference and a string-keyed map of instances.
 */
package di.scope

import org.koin.core.Koin

class ScopeRegistry(private val _koin: Koin) {
    private val instances: HashMap<String, Any?> = HashMap()

}
