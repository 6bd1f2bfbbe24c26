/*
 * Copies a typed number into every entry of a GifItem's frameDelays, so a single field sets the
 * same delay for all frames.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.liveeffectlib.gif.GifItem;

public final class FillTextWatcher implements TextWatcher {
  public final GifItem item;

  public FillTextWatcher(GifItem gifItem) {
    this.item = gifItem;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    String obj = editable.toString();
    // Empty text and a null frameDelays both leave the delays unchanged. Non-numeric text makes
    // Integer.valueOf throw NumberFormatException.
    if (!TextUtils.isEmpty(obj)) {
      int intValue = Integer.valueOf(obj).intValue();
      int[] iArr = this.item.frameDelays;
      if (iArr != null) {
        for (int i = 0; i < iArr.length; i++) {
          iArr[i] = intValue;
        }
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
}
