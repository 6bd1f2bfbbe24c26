package editor

/** When the last throttled action ran (System.currentTimeMillis()). */
class Throttle {
    var lastTime: Long = 0L
}
