package chain;

/**
 * A node of the chain ActionDispatcher keeps as its target (pushNode): each node links to the one
 * pushed before it through next, the newest first.
 */
public class ChainNode {
    public ChainNode next;
}
