/*
 * Runs the clock style sheet against a local store server that is started before each test and
 * stopped after it. The widget view opens the sheet as a fragment tagged with its clock-styles
 * type. The test waits for the adapter to fill from the server, then checks the names, a preview
 * URL, the hidden progress view and the grid span sizes. It taps the second style and waits for
 * the widget to switch to it. Last it checks the toast, the downloaded style folder, and that a
 * fresh bind now shows the item's selected mark.
 */
package app.clock.widget;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import com.welrovan.theme.store.StoreTestSupport;
import server.StoreServer;

/** The clock style sheet lists the styles of the asset host and applies a picked one. */
@RunWith(RobolectricTestRunner.class)
public class ClockStyleDialogTest {

    private StoreServer server;

    /**
     * Each test gets its own server, so the list of styles it serves is known, and tearDown stops
     * it even when the test fails.
     */
    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    @Test
    public void listsTheStylesAndAppliesThePickedOneAfterItsDownload() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComposeWidgetView widget = new ComposeWidgetView(activity);
        widget.showClockStyles(activity);
        // Runs the posted work that shows the dialog, so the fragment can be found by its tag on
        // the next line.
        ShadowLooper.idleMainLooper();
        WidgetRequestDialog dialog = (WidgetRequestDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(ComposeWidgetView.CLOCK_STYLES_TYPE);
        RecyclerView list = dialog.requireView().findViewById(R.id.rv);
        View progress = dialog.requireView().findViewById(R.id.progress);
        ThemeItemAdapter adapter = (ThemeItemAdapter) list.getAdapter();

        // The list loads from the server off the main thread, and waitFor polls until both styles
        // are in.
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("Digital", adapter.getItems().get(0).getName());
        assertEquals("https://cdn.example/test/250919/clock/Analog/preview.png", adapter.getItems().get(1).getPreivewUrl());
        assertEquals(View.GONE, progress.getVisibility());
        // the wide style fills the row, the square one takes one of two columns
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // The lookup gives span 2 to position 0 and span 1 to position 1.
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));

        // A holder is created and bound by hand instead of through layout, so the test controls
        // which position it shows; before the pick, position 1 has no selected mark.
        ItemViewHolder holder = (ItemViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.item.ivSelected.getVisibility());
        // Tapping the preview starts the style's download and apply, and the widget's current
        // style name changes only after that.
        holder.item.iv.performClick();

        // Polls until the pick has been applied, and only then checks the toast, the folder and
        // the file.
        waitFor(() -> "Analog".equals(widget.getCurrentStyleName()));
        assertEquals("Loading", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        // The widget must point at exactly the folder that ClockClickBlock.styleDir derives from
        // the context and the style name, and the download must have put preview.png in it.
        File dir = ClockClickBlock.styleDir(activity, "Analog");
        assertEquals(dir, widget.getClockStyleDir());
        assertTrue(new File(dir, "preview.png").isFile());
        // Binding position 1 again picks up the new selection, so its selected mark is now
        // visible.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.item.ivSelected.getVisibility());
    }
}
