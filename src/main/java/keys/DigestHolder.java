package keys;

import java.security.MessageDigest;

/** One pooled message digest for cache keys; it keeps state between calls, so each holder has its own. */
public final class DigestHolder {

    public final MessageDigest messageDigest;

    public DigestHolder(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
