package com.gallery.imageselector;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** The image selector (its screen is another group's work); selectedImages holds the chosen images. */
public class ImageSelectorActivity extends AppCompatActivity {
    public static ArrayList selectedImages = new ArrayList();
}
