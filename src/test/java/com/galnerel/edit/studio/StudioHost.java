package com.galnerel.edit.studio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.os.UserHandle;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

/**
 * What the device gives Icon Studio before it runs: the image-read permission and the user's grant
 * of the Pictures/icon_studio folder (a real folder of this machine, served by HostFolderProvider).
 */
public final class StudioHost {
    private StudioHost() {
    }

    public static File studioFolder() {
        Studio.clean();
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon_studio");
    }

    /** The device's launcher lists this package's launchable activities (the studio and the launcher). */
    static void listApps() {
        Application app = RuntimeEnvironment.getApplication();
        UserHandle user = Process.myUserHandle();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        try {
            Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
            for (ResolveInfo ri : app.getPackageManager().queryIntentActivities(main, 0)) {
                Object info = ReflectionHelpers.callConstructor(internal,
                        ClassParameter.from(ActivityInfo.class, ri.activityInfo),
                        ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo"), null),
                        ClassParameter.from(UserHandle.class, user));
                LauncherActivityInfo activity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                        ClassParameter.from(Context.class, app), ClassParameter.from(internal, info));
                shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(user, activity);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants the image permission and serves the host's storage folders; returns the studio folder's tree URI. */
    public static Uri grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        studioFolder().mkdirs();
        Robolectric.buildContentProvider(HostFolderProvider.class).create(HostFolderProvider.AUTHORITY);
        listApps();
        return DocumentsContract.buildTreeDocumentUri(HostFolderProvider.AUTHORITY, HostFolderProvider.id(studioFolder()));
    }
}
