package com.welrovan.auto.wallpaper.util

/**
 * The ids selected in a list (long-press starts a selection, taps add or remove); callbacks hear
 * of each change, restored telling that it came from a saved state rather than from the user.
 */
class MultiSelectionController(private val callbacks: Callbacks) {

  interface Callbacks {
    fun onSelectionChanged(restored: Boolean)
  }

  val selection = LinkedHashSet<Long>()

  fun toggle(id: Long) {
    if (!selection.remove(id)) {
      selection.add(id)
    }
    callbacks.onSelectionChanged(false)
  }

  fun reset() {
    selection.clear()
    callbacks.onSelectionChanged(false)
  }

  fun restore(ids: LongArray?) {
    selection.clear()
    ids?.forEach { selection.add(it) }
    callbacks.onSelectionChanged(true)
  }

  val selectedCount: Int
    get() = selection.size
}
