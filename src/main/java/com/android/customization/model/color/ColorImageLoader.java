/*
 * Serves two roles, chosen by what the three-argument constructor received. As an apply callback,
 * descriptorSource holds a ColorCustomizationFragment, and arrayPool and parsers hold the current
 * and previous WallpaperPageAdapter. In that role onSuccess posts a ColorSelectionUpdater to do
 * the page refresh. As an image reader, descriptorSource holds a ParcelFileDescriptorRewinder,
 * arrayPool holds an ArrayPool and parsers holds a list of ImageHeaderParser; c and d probe the
 * header and a decodes the bitmap. Calling a method of the other role fails with a
 * ClassCastException at its casts.
 */
package com.android.customization.model.color;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.welrovan.plauncher.R;

import customization.ApplyCallback;
import java.util.Objects;
import app.launcher.util.LauncherUtils;
import wallpaper.WallpaperPageAdapter;
import util.ColorCustomization;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ColorImageLoader implements ApplyCallback, q1.ImageReader {
    public ColorImageLoader() {}
    public Object arrayPool;
    public Object parsers;
    public Object descriptorSource;

    public ColorImageLoader(Object obj, Object obj2, Object obj3) {
        this.arrayPool = obj;
        this.parsers = obj2;
        this.descriptorSource = obj3;
    }

    /**
     * The enabled flag is read here and carried into the runnable, which is posted on the
     * fragment's handler only when themedIconModel exists. Without it, nothing on this path clears
     * pendingOption.
     */
    @Override
    public final void onSuccess() {
        ColorCustomizationFragment controller = (ColorCustomizationFragment) this.descriptorSource;
        controller.sectionView.announceForAccessibility(controller.sectionView.getContext().getString(R.string.color_changed));

        if (controller.themedIconModel != null) {
            boolean isEnabled = LauncherUtils.getCache().get(controller.sectionView.getContext()).isEnabled();
            controller.handler.post(new ColorSelectionUpdater(this, isEnabled, (WallpaperPageAdapter) this.arrayPool, (WallpaperPageAdapter) this.parsers));
        }

        // The count is shown only when more than one color may be chosen; for example, two
        // selected options with a maximum of three fill the up-to string with 2 and 3.
        if (controller.titleView != null && ColorCustomization.getMaxColorCount(controller.context) > 1) {
            TextView textView = controller.titleView;
            Resources resources = controller.context.getResources();

            String string = resources.getString(
                    R.string.icon_color_section_title_up_to, Integer.valueOf(controller.selectedOptions.size()),
                    Integer.valueOf(ColorCustomization.getMaxColorCount(controller.context)));
            textView.setText(string);
        }
    }

    /**
     * The Objects.toString result is discarded, so the throwable is neither logged nor rethrown; a
     * failure only drops the pending option.
     */
    @Override
    public final void onError(Throwable throwable) {
        Objects.toString(throwable);
        ColorCustomizationFragment.pendingOption = null;
    }

    /**
     * Asks each parser in list order for the orientation and returns the first value other than
     * -1, or -1 when every parser declines or the list is empty. Each attempt reads from a freshly
     * rewound descriptor. The descriptor is rewound again after the reader is closed, so the next
     * parser or caller starts at the beginning.
     */
    @Override
    public final int c() throws IOException {
        ParcelFileDescriptorRewinder source = (ParcelFileDescriptorRewinder) this.descriptorSource;
        ArrayPool pool = (ArrayPool) this.arrayPool;
        ArrayList arrayList = (ArrayList) this.parsers;
        int listSize = arrayList.size();

        for (int i = 0; i < listSize; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser) arrayList.get(i);
            RecyclableBufferedInputStream reader = null;
            int result;
            try {
                InputStream stream = new FileInputStream(source.rewindAndGet().getFileDescriptor());
                reader = new RecyclableBufferedInputStream(stream, pool);
                result = parser.getOrientation(reader, pool);
            } catch (Throwable ex) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignore) {}
                }

                source.rewindAndGet();
                throw ex;
            }
            try {
                reader.close();
            } catch (IOException ignore) {
            }

            source.rewindAndGet();
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * Uses the same probing loop as c, with getType in place of getOrientation and UNKNOWN as the
     * value that means a parser did not recognise the data.
     */
    @Override
    public final ImageHeaderParser.ImageType d() throws IOException {
        ParcelFileDescriptorRewinder source = (ParcelFileDescriptorRewinder) this.descriptorSource;
        ArrayPool pool = (ArrayPool) this.arrayPool;
        ArrayList parserList = (ArrayList) this.parsers;
        int listSize = parserList.size();

        for (int i = 0; i < listSize; ++i) {
            ImageHeaderParser parser = (ImageHeaderParser) parserList.get(i);
            RecyclableBufferedInputStream reader = null;
            ImageHeaderParser.ImageType result;
            try {
                InputStream stream = new FileInputStream(source.rewindAndGet().getFileDescriptor());
                reader = new RecyclableBufferedInputStream(stream, pool);
                result = parser.getType(reader);
            } catch (Throwable ex) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignore) {}
                }

                source.rewindAndGet();
                throw ex;
            }
            try {
                reader.close();
            } catch (IOException ignore) {
            }

            source.rewindAndGet();
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Rewinds the descriptor to the start and decodes from it with no padding rectangle; the
     * caller's options control sampling and bounds-only decoding.
     */
    @Override
    public Bitmap a(BitmapFactory.Options options) throws IOException {
        return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.descriptorSource).rewindAndGet().getFileDescriptor(), null, options);
    }

    @Override
    public void b() {}
}
