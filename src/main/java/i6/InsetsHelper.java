package i6;

/**
 * Window-insets state of a toolbar screen (ToolbarActivity keeps one). Nothing reads from it yet:
 * the insets themselves go through app.support.InsetsPaddingListener.
 */
public final class InsetsHelper {
}
