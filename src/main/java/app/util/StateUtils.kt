package app.util

/** Whether a section's owner state lets its sheet open. */
object StateUtils {
    /** An option is active once one was picked; with none picked there is nothing to edit. */
    @JvmStatic
    fun isActive(owner: Any?): Boolean = owner != null
}
