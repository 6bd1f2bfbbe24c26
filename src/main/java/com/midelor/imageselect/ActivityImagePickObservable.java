package com.midelor.imageselect;

/** An activity that can let the user pick an image and hand it to a listener. */
public interface ActivityImagePickObservable {

    void pickImage(ImagePickListener listener);
}
