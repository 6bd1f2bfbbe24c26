package cert.trust

import java.security.cert.X509Certificate

/** Finds the CA certificate that signed a given certificate, or null. */
interface IssuerLookup {
    fun findIssuer(certificate: X509Certificate): X509Certificate?
}
