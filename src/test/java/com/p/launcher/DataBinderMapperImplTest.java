/*
 * Checks that generated data binding works both for the app's own layouts and for a dependency
 * module's layout. It inflates a binding class directly and checks that its views are bound and
 * its initial text is set. It also checks that DataBindingUtil maps the root back to the same
 * binding, and that the app's mapper resolves the layout tag to the resource id.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.p.launcher.databinding.DownloadProgressContentDialogBinding;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import q0.IconPackEditItemBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void theAppMapperAndItsModulesBindTheirLayouts() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DownloadProgressContentDialogBinding dialog = DownloadProgressContentDialogBinding.inflate(inflater);
        assertNotNull(dialog.seekBar.getDrawable());
        assertEquals("0%", dialog.progress.getText().toString());
        // getBinding returns the binding stored on the root view, so getting the same instance
        // back shows that inflation registered it.
        assertSame(dialog, DataBindingUtil.getBinding(dialog.getRoot()));
        // The key is the layout's binding tag: the layout path plus a _0 suffix for its root view.
        assertEquals(R.layout.download_progress_content_dialog,
                new DataBinderMapperImpl().getLayoutId("layout/download_progress_content_dialog_0"));

        // a dependency module's layout (com.android.wallpaper) through the same entry point
        IconPackEditItemBinding item = DataBindingUtil.inflate(inflater, R.layout.icon_pack_edit_item, null, false);
        // Non-null views show that the shared entry point found the module's binding class for
        // this layout.
        assertNotNull(item.icon);
        assertNotNull(item.title);
    }
}
