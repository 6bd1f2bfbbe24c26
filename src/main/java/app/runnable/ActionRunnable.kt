package app.runnable

import app.clip.ClipTask

/** Runs one action on its target; the kind picks the action. Kind 12 makes a ClipTask's clip. */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (target as ClipTask).execute()
        }
    }
}
