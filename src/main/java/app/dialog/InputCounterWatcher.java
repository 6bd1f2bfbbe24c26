/*
 * A single TextWatcher that serves two screens, chosen by type. It either stores a typed integer
 * in a GifItem's x, or updates a feedback screen's character counter and colours it when the text
 * is too long. Only afterTextChanged does any work; the other two callbacks are empty switches.
 */
package app.dialog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.feedback_client.MainActivity;
import com.liveeffectlib.gif.GifItem;

public final class InputCounterWatcher implements TextWatcher {
  // 0: edits a GifItem value, otherwise counts the characters of a feedback text
  public final int type;
  public final Object target;
  /**
   * Holds the counter's original colours. They are captured the first time the counter turns red,
   * so they can be restored once the text is back to 1000 characters or fewer. It stays null until
   * then.
   */
  private ColorStateList counterColors;

  public InputCounterWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

  @Override
  public final void afterTextChanged(Editable editable) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
          case 0:
                String text = editable.toString();
                // Empty text leaves x unchanged. Non-numeric text makes Integer.valueOf throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(text)) {
                    ((GifItem) target).x = Integer.valueOf(text).intValue();
                  return;
                }
                return;
            default:
                MainActivity mainActivity = (MainActivity) target;
                // Example: 42 characters show "42 / 1000", and 1001 characters show "1001 / 1000"
                // in red.
                mainActivity.counterText.setText(editable.length() + " / 1000");
                // Red from 1001 characters on.
                if (editable.length() >= 1001) {
                    if (counterColors == null) {
                        counterColors = mainActivity.counterText.getTextColors();
                    }
                    mainActivity.counterText.setTextColor(Color.RED);
                } else if (counterColors != null) {
                    mainActivity.counterText.setTextColor(counterColors);
                }
                return;
        }
    }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
          default:
        }
    }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
          default:
        }
    }
}
