/*
 * The API client's name lookup: the system resolver (kind is the variant the client asks for;
 * every variant resolves the same way here).
 */
package app.dns

import okhttp3.Dns
import java.net.InetAddress

class DnsResolver(@JvmField val kind: Int) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
