package cert.trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * An implementation of [IssuerLookup] based on a fixed collection of CA certificates.
 *
 * ## 中文分析
 *
 * ### 1. 作用
 * 提供一个纯内存的 CA 证书索引，支持：
 * - 根据证书的 Issuer Name 找到候选颁发者；
 * - 使用候选颁发者公钥验证证书签名，确认其真的是该证书的上级。
 *
 * ### 2. 构造与内部结构
 * - 构造器接收一个可变参数 `vararg caCerts: X509Certificate`；
 * - 内部维护一个 `LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>`：
 *   - Key：证书的 `subjectX500Principal`；
 *   - Value：拥有相同 Subject 的候选证书集合；
 * - 使用 [LinkedHashSet] 保留插入顺序，避免重复，同时方便后续遍历。
 *
 * ### 3. `findIssuer`
 * - 输入一个证书 `certificate`；
 * - 根据其 `issuerX500Principal` 在 [issuerMap] 中查找候选颁发者集合；
 * - 遍历候选集合：
 *   - 使用候选证书的公钥调用 `certificate.verify(candidate.publicKey)`；
 *   - 若验证成功，返回该候选证书；
 *   - 若验证失败（抛异常），忽略这个候选，尝试下一个；
 * - 若没有任何候选通过验证，则返回 null。
 *
 * ### 4. `equals` / `hashCode`
 * - 以 `issuerMap` 的内容为唯一标识：
 *   - 只要两个实例内部索引完全相同，就视为等价。
 */
class IssuerCertificateIndex(vararg caCerts: X509Certificate) : IssuerLookup {
    val issuerMap = mutableMapOf<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        caCerts.forEach {
            val principal = it.subjectX500Principal

            // Certificates are grouped by subject; the set drops duplicates by X509Certificate
            // equality and keeps insertion order, so earlier certificates are tried first.
            issuerMap.getOrPut(principal) { LinkedHashSet() }.add(it)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val principal = certificate.issuerX500Principal

        // Returns null if no certificate has this subject. Otherwise the first candidate whose key
        // verifies the signature wins; any exception (wrong key, bad signature, unsupported
        // algorithm) just moves on to the next candidate.
        return issuerMap[principal]
            ?.firstNotNullOfOrNull { candidate ->
                try {
                    certificate.verify(candidate.publicKey)
                    candidate
                } catch (e: Exception) {
                    null
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hash rest only on the index contents.
        return other === this || other is IssuerCertificateIndex && other.issuerMap == issuerMap
    }

    override fun hashCode(): Int {
        return issuerMap.hashCode()
    }
}
