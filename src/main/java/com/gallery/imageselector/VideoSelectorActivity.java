package com.gallery.imageselector;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/** The video selector (its screen is another group's work); selectedVideos holds the chosen videos. */
public class VideoSelectorActivity extends AppCompatActivity {
    public static ArrayList selectedVideos = new ArrayList();
}
