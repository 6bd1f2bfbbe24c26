/*
 * Stores the integer typed into a field in the GifItem's y after each edit. Empty text leaves y
 * unchanged, and text that Integer.valueOf cannot parse throws NumberFormatException.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.liveeffectlib.gif.GifItem;

public final class IntFieldWatcher implements TextWatcher {
  public final GifItem item;

  public IntFieldWatcher(GifItem gifItem) {
    this.item = gifItem;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    String obj = editable.toString();
    if (!TextUtils.isEmpty(obj)) {
      this.item.y = Integer.valueOf(obj).intValue();
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
}
