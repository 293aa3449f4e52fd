// Stand-in for the bank-connections network service (a server that can't be had).
package connections

import financial.ConnectionsSession

interface ConnectionsRepository {
    suspend fun fetchSession(clientSecret: String): ConnectionsSession
}
