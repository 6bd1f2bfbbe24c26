/*
 * Drives the launcher desktop through its long-press menus under Robolectric. Apps are installed
 * through a helper, menu items are chosen by index, and results of started activities are fed back
 * with receiveResult. Each test therefore walks the user's path: the apps view's close button, a
 * new folder filled from the app picker, the icon and label editor, the app lock with its pattern
 * screen, and the badge app list. setUp clears the cached app list and marks the first-run welcome
 * as done before any Launcher is built.
 */
package com.p.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.p.launcher.appbadge.BadgeAppListAdapter;
import com.p.launcher.applock.AppLockActivity;
import com.p.launcher.folder.FolderIcon;
import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import app.launcher.model.AppListProvider;

/** The apps view's close and folders, editing an icon and its label, the app lock and the badge apps, from the desktop. */
@RunWith(RobolectricTestRunner.class)
public class DesktopMenusTest {

    SharedPreferences prefs;
    Launcher launcher;

    @Before
    public void setUp() {
        // The provider is a static singleton, and clearing it lets each test's Launcher see the
        // apps that test installs.
        AppListProvider.sInstance = null;
        prefs = LauncherPrefs.getPrefs(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so the flag is in place before the Launcher reads it.
        prefs.edit().putBoolean("pref_first_run_welcome", false).commit();
    }

    /** A launchable app known to the package manager and to LauncherApps. */
    private static ComponentName installApp(String pkg, String label) throws Exception {
        // Delegates to the all-apps test's helper, using pkg.Main as the launchable activity's
        // class name.
        return com.p.launcher.allapps.AllAppsContainerViewTest.installApp(pkg, pkg + ".Main", label);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest folder of the desktop that holds the page (the default workspace's comes first). */
    private static FolderIcon folderOn(CellLayout page) {
        FolderIcon found = null;
        // Scans the pages in order and keeps the last folder found, so a folder the test added
        // wins over earlier ones.
        for (CellLayout each : ((Workspace) page.getParent()).pages) {
            for (int i = 0; i < each.getChildCount(); i++) {
                if (each.getChildAt(i) instanceof FolderIcon) {
                    found = (FolderIcon) each.getChildAt(i);
                }
            }
        }
        return found;
    }

    /** Long-presses the view and picks the menu's item. */
    private void longPressAndPick(View view, int item) {
        assertTrue(view.performLongClick());
        idle();
        // Menu items are chosen by position, so reordering a menu changes which action a test
        // runs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    @Test
    public void theAppsViewClosesAndAFolderOfPickedAppsOpensItsPages() throws Exception {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.showAppsView(false, false);
        launcher.appsView.findViewById(R.id.all_apps_close).performClick();
        assertEquals(View.GONE, launcher.appsView.getVisibility());
        assertEquals(View.VISIBLE, launcher.mWorkspace.getVisibility());

        // a long-press on the page: a new folder of the apps the picker returns
        longPressAndPick(launcher.mWorkspace.getCurrentPage(), 0);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(SelectAppsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(Workspace.REQUEST_NEW_FOLDER, pick.requestCode);
        ArrayList<ComponentName> apps = new ArrayList<>();
        // One app more than a folder page holds (COLUMNS * ROWS + 1) forces a second page.
        for (int i = 0; i < FolderIcon.COLUMNS * FolderIcon.ROWS + 1; i++) {
            apps.add(installApp("com.example.app" + i, "App " + i));
        }
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_selected", apps));
        FolderIcon folder = folderOn(launcher.mWorkspace.getCurrentPage());
        assertEquals(launcher.getString(R.string.folder_default_name), folder.getText().toString());
        // Calling addFolder with the same title and apps returns the existing folder instead of
        // creating another.
        assertSame(folder, launcher.mWorkspace.addFolder(folder.title, apps));

        // its tap opens the pages; a tap beside the icons shows the next page; an icon starts its app
        folder.performClick();
        assertSame(folder, launcher.mWorkspace.openFolder);
        // The extra app lands by itself on the second page.
        assertEquals(2, folder.pagedView.getChildCount());
        folder.pagedView.performClick();
        assertEquals(View.GONE, folder.pagedView.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, folder.pagedView.getChildAt(1).getVisibility());
        shadowOf(launcher).clearNextStartedActivities();
        ((android.view.ViewGroup) folder.pagedView.getChildAt(1)).getChildAt(0).performClick();
        // The first icon on page two is apps index COLUMNS * ROWS, so expecting index 9 ties the
        // test to nine icons a page.
        assertEquals(apps.get(9), shadowOf(launcher).getNextStartedActivity().getComponent());
        launcher.onBackPressed();
        // Back closes the open folder instead of leaving the desktop.
        assertEquals(null, launcher.mWorkspace.openFolder);

        // kept with the desktop's items
        Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
        // A fresh Launcher rebuilt from stored data must show the folder with its apps in the same
        // order.
        FolderIcon kept = folderOn(second.mWorkspace.getCurrentPage());
        assertEquals(apps, kept.apps);
    }

    /**
     * Native graphics are needed so the edited icon's bitmap has real pixels to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anIconsLongPressEditsItsIconAndLabelAndTheDesktopShowsThem() throws Exception {
        ComponentName mail = installApp("com.example.mail", "Mail");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BubbleTextView icon = launcher.mWorkspace.addApp(mail);
        longPressAndPick(icon, 0);
        ShadowActivity.IntentForResult edit = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Workspace.REQUEST_EDIT_INFO, edit.requestCode);

        // The editor is built from the same intent the launcher sent, so it edits the app the
        // launcher asked about.
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit.intent).setup().get();
        assertEquals("Mail", editor.labelView.getText().toString());
        editor.labelView.setText("Post");
        // Turning on the background mask changes how the icon is drawn, and the pixel check below
        // reads that change.
        editor.bgMaskSwitch.setChecked(true);
        editor.findViewById(R.id.edit_info_save).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // The result carries no data, so the launcher must pick up the new label and mask from
        // what the editor saved.
        shadowOf(launcher).receiveResult(edit.intent, Activity.RESULT_OK, null);
        BubbleTextView shown = launcher.mWorkspace.findApp(mail);
        assertEquals("Post", shown.getText().toString());
        // Index 1 of the compound drawables is the top one, where the icon sits above its label.
        Bitmap bitmap = ((BitmapDrawable) shown.getCompoundDrawables()[1]).getBitmap();

        // the masked icon: the source at 80% on white
        assertEquals(0xFFFFFFFF, bitmap.getPixel(0, 0));
    }

    @Test
    public void aLockedAppAsksForThePatternAndTheBadgeListKeepsItsChoice() throws Exception {
        ComponentName bank = installApp("com.example.bank", "Bank");
        // An unlock pattern is stored before the Launcher starts, so the lock flow has a pattern
        // to ask for.
        prefs.edit().putString(UnlockPatternActivity.PREF_UNLOCK_PATTERN, "1235").commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BubbleTextView icon = launcher.mWorkspace.addApp(bank);

        // Item 1 of an icon's menu opens the app lock screen.
        longPressAndPick(icon, 1);
        Intent lockIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        AppLockActivity lock = Robolectric.buildActivity(AppLockActivity.class, lockIntent).setup().get();
        // The lock screen first asks for the pattern with request code 1102, the same code the
        // launcher is checked for below.
        ShadowActivity.IntentForResult unlock = shadowOf(lock).getNextStartedActivityForResult();
        assertEquals(1102, unlock.requestCode);
        // An OK result from the pattern screen lets the lock list be used.
        shadowOf(lock).receiveResult(unlock.intent, Activity.RESULT_OK, new Intent());
        ListView list = lock.listView;
        int row = lock.apps.indexOf(bank);
        // Clicking the app's row in the lock list marks that app as locked.
        shadowOf(list).performItemClick(row);

        // the locked app asks for the pattern, then the unlock screen starts it
        icon.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(1102, ask.requestCode);
        // The pattern screen receives the app to start after unlocking as a parcelable extra.
        assertEquals(bank, ask.intent.getParcelableExtra(UnlockPatternActivity.EXTRA_COMPONENT));

        // Item 2 of the icon's menu opens the badge app chooser.
        longPressAndPick(icon, 2);
        AlertDialog badges = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(badges).clickOnItem(0);
        badges.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Badge apps are stored as a string of package names, and with one app checked it is just
        // that name.
        assertEquals("com.example.bank", prefs.getString(BadgeAppListAdapter.PREF_BADGE_APPS, null));
    }
}
