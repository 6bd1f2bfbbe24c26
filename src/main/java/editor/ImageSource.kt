package editor

/**
 * Receives a slider's value: type is the slider's kind ("angle", "scale", "opacity", …) and
 * progress its raw position (see com.galnerel.edit.studio.views.SeekbarContainerView).
 */
interface ImageSource {
    fun onValueChanged(type: String, progress: Int)
}
