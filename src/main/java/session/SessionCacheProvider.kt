/*
 * Supplies a SessionCache through getSessionCache.
 */
package session

import cache.SessionCache

interface SessionCacheProvider {
    fun getSessionCache(): SessionCache
}
