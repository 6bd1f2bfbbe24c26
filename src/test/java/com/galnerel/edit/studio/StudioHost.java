package com.galnerel.edit.studio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * What the device gives Icon Studio before it runs: the image-read permission and the user's grant
 * of the Pictures/icon_studio folder (a real folder of this machine, served by HostFolderProvider).
 */
public final class StudioHost {
    private StudioHost() {
    }

    public static File studioFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon_studio");
    }

    /** Grants the image permission and serves the host's storage folders; returns the studio folder's tree URI. */
    public static Uri grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        studioFolder().mkdirs();
        ProviderInfo info = new ProviderInfo();
        info.authority = HostFolderProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(HostFolderProvider.class).create(info);
        return DocumentsContract.buildTreeDocumentUri(HostFolderProvider.AUTHORITY, HostFolderProvider.id(studioFolder()));
    }
}
