package app.animation

import android.content.Context
import android.os.UserManager

/**
 * Kind 15 of ActionDispatcher (its Context constructor: the user service as target), the base
 * AppContext builds on. ActionDispatcher serves many screens of other programs and stays out of
 * the build until they exist.
 */
open class ServicesActionDispatcher {

    val kind: Int
    @JvmField
    var target: Any? = null

    /**
     * The cast is nullable, so target stays null when no user service is returned.
     */
    constructor(context: Context) {
        kind = 15
        target = context.getSystemService(Context.USER_SERVICE) as UserManager?
    }
}
