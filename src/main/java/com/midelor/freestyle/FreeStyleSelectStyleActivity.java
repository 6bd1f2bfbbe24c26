package com.midelor.freestyle;

import android.app.Activity;

/**
 * Picks a style for the free-style widget: the picked position and item go back as the result
 * ("extra_select_position", "item_name"; app.adview.FrameViewAdapter.onItemSelected).
 */
public class FreeStyleSelectStyleActivity extends Activity {
}
