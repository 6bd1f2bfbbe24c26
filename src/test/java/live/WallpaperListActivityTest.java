/*
 * Opens the wallpaper list activity with two items passed as a parcelable list, then taps each
 * row. A row whose type the list can show starts PreviewActivity with that item as an extra. A row
 * with the other type starts nothing and shows a toast asking for the latest version.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The "view all" list of live wallpapers: a tap previews a wallpaper this version can show. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapPreviewsKnownTypesOnly() {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        WallpaperItem known = new WallpaperItem("aurora");
        // Type 2 is expected to be one the list previews, and type 9 one it refuses.
        known.type = 2;
        WallpaperItem newer = new WallpaperItem("future");
        newer.type = 9;
        items.add(known);
        items.add(newer);
        Intent intent = new Intent(app, WallpaperListActivity.class)
                .putExtra(WallpaperListActivity.EXTRA_TITLE, "Top liked")
                .putParcelableArrayListExtra(WallpaperListActivity.EXTRA_WALLPAPER_ITEMS, items);
        WallpaperListActivity activity = Robolectric.buildActivity(WallpaperListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The RecyclerView must be measured and laid out before it creates view holders for the
        // rows tapped below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, activity.adapter.getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        // The item arrives as a parcelable extra under EXTRA_WALLPAPER_ITEM, the key
        // PreviewActivity is opened with in the other preview tests.
        WallpaperItem sent = started.getParcelableExtra(PreviewActivity.EXTRA_WALLPAPER_ITEM);
        assertNotNull(sent);
        assertEquals("aurora", sent.name);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The refused tap must start no activity at all, and the toast text is matched exactly.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertEquals("Please download the latest version", ShadowToast.getTextOfLatestToast());
    }
}
