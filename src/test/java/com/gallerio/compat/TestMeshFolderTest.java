/*
 * Robolectric test of the test-mesh menu item in ParallaxWallpaperActivity, with the config server
 * and system property set up as in the other parallax tests. The nested Documents provider is
 * registered under the external storage documents authority and answers every query with the
 * single folder "mesh1". The test clicks the menu item, checks the tree-picking intent it starts,
 * and returns a tree URI for primary:Download/mesh1 as the result. It then expects "mesh1" under
 * test_3d_mesh_name in default preferences.
 */
package com.gallerio.compat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import server.GuideConfigServer;
import util.ResultUtils;

/** The parallax store's menu picks a test 3D-mesh folder, whose name the editor then reads. */
@RunWith(RobolectricTestRunner.class)
public class TestMeshFolderTest {

    /** The system's document provider with one folder, "mesh1". */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row for any URI, over exactly the requested columns: the directory MIME type
         * for the MIME type column, "mesh1" for the display name, and the document id for any
         * other column. For a projection of [display name, MIME type], the row is ["mesh1",
         * MIME_TYPE_DIR].
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            Object[] row = new Object[p.length];
            for (int i = 0; i < p.length; i++) {
                row[i] = Document.COLUMN_MIME_TYPE.equals(p[i]) ? Document.MIME_TYPE_DIR
                        : Document.COLUMN_DISPLAY_NAME.equals(p[i]) ? "mesh1" : "primary:Download/mesh1";
            }
            c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private GuideConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = new GuideConfigServer(new File(getClass().getResource("/parallax").toURI()));
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
        // Registered before the activity is built, under the same authority the tree URI below
        // uses.
        Robolectric.setupContentProvider(Documents.class, "com.android.externalstorage.documents");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    @Test
    public void menuPicksTheTestMeshFolder() {
        ParallaxWallpaperActivity activity = Robolectric.buildActivity(ParallaxWallpaperActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.parallax_test_mesh);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        // The action and this request code are both checked, and receiveResult below hands the
        // result back under the same started intent.
        assertEquals(231008, started.requestCode);

        // The tree URI uses the provider's authority and the same document id the provider
        // reports, and it is returned as the data of a RESULT_OK intent.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Download/mesh1");
        shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals("mesh1", PreferenceManager.getDefaultSharedPreferences(activity).getString("test_3d_mesh_name", ""));
    }
}
