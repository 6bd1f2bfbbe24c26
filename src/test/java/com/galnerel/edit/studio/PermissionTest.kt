/*
 * Opens the editor on the Classic preset with the image permission denied and follows the
 * first-run flow. First comes a permission request, then a dialog whose confirm starts a
 * document-tree picker. Returning a tree URI must store it in prefs and keep a persisted read
 * grant. A second editor, opened with the permission granted, must neither show a dialog nor ask
 * again.
 */
package com.galnerel.edit.studio

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The editor asks for the image permission and for the icon_studio folder; the folder the user
 * picks is kept (persisted grant and prefs) and not asked for again.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {
    @Test
    fun asksOnceForPermissionAndFolder() {
        // grant() supplies the tree URI that the picker result returns below.
        val tree = StudioHost.grant()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("config", "Classic")).setup().get()
        Studio.idle()
        val asked = shadowOf(a).lastRequestedPermission
        // The request uses code 100 and asks for READ_MEDIA_IMAGES only.
        assertEquals(100, asked.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Studio.idle()
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.action)
        // The picker result is fed straight back to the activity.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().setData(tree))
        // The tree URI is kept as a string under icon_studio_dir_uri in app_prefs.
        assertEquals(tree.toString(), a.getSharedPreferences("app_prefs", 0).getString("icon_studio_dir_uri", null))
        assertTrue(a.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isReadPermission })

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val again = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("config", "Classic")).setup().get()
        Studio.idle()
        // The latest dialog is still the one from the first editor, now closed, so no new one is
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(again).lastRequestedPermission)
    }
}
