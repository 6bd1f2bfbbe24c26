package app.ads;

/**
 * An Audience Network slot. The SDK is a stand-in that never loads, so the slot is never ready.
 */
public final class FbAdItem extends AdItem {
}
