/*
 * Enables or disables a GIF item's edit fields from a switch. When the switch is checked, the
 * parents of the x and y fields are disabled, and so is the delay field's parent for a
 * non-animated item.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.liveeffectlib.gif.GifItem;

public final class ToggleEditListener implements CompoundButton.OnCheckedChangeListener {
  public final GifItem item;
  public final EditText delayEdit;
  public final EditText xEdit;
  public final EditText yEdit;

  public ToggleEditListener(GifItem gifItem, EditText delayEdit, EditText xEdit, EditText yEdit) {
    this.item = gifItem;
    this.delayEdit = delayEdit;
    this.xEdit = xEdit;
    this.yEdit = yEdit;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    if (!this.item.animated) {
      View editText = this.delayEdit;
      // For a non-animated item, the delay field itself stays disabled whatever the switch state;
      // only its parent follows the switch.
      editText.setEnabled(false);
      ((ViewGroup) editText.getParent()).setEnabled(!z);
    }
    ((ViewGroup) this.xEdit.getParent()).setEnabled(!z);
    ((ViewGroup) this.yEdit.getParent()).setEnabled(!z);
  }
}
