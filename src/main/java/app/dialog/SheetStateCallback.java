/*
 * Bottom sheet callback for a LayerSettingsSheet. It reacts only to state changes, ignores slide
 * offsets, and does nothing while the sheet has no behavior set.
 */
package app.dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final LayerSettingsSheet sheet;

  public SheetStateCallback(LayerSettingsSheet layerSettingsSheet) {
    this.sheet = layerSettingsSheet;
  }

  @Override
  public final void onSlide(View view, float f) {}

  @Override
  public final void onStateChanged(View view, int i) {
    BottomSheetBehavior bottomSheetBehavior = this.sheet.behavior;
    // Dragging the sheet collapses it instead of moving it
    if (bottomSheetBehavior != null && i == 1) {
      // State 1 is BottomSheetBehavior.STATE_DRAGGING and 4 is STATE_COLLAPSED.
      bottomSheetBehavior.setState(4);
    }
  }
}
