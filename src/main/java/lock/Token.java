package lock;

/**
 * A lock token for ActionDispatcher's tryAcquire/release: the lock itself is a Token whose owner is
 * the token holding it (null when free); a token that has been released is marked released.
 */
public class Token {
    public Token owner;
    public boolean released;
}
