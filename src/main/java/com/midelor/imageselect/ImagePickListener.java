package com.midelor.imageselect;

import android.net.Uri;

/** Receives the image the user picked; null when nothing was picked. */
public interface ImagePickListener {

    void onImagePicked(Uri uri);
}
