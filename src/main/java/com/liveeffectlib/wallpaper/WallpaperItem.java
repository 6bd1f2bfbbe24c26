/*
 * Holds one wallpaper's catalogue data and its local file locations, and passes it between
 * components as a Parcelable. The parcel constructor and writeToParcel walk every field in the
 * same fixed order, so the two must change together. Booleans travel as ints 0 and 1, and string
 * arrays as Parcel string arrays. The other methods are plain getters plus one setter.
 */
package com.liveeffectlib.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live wallpaper of the store or of the user's own list: what the server config lists
 * (name, archive url, preview, version, sizes, counts, tabs, category, Prime) and where its files
 * are on this device once downloaded.
 */
public class WallpaperItem implements Parcelable {

    public int id;
    public String name;
    public String label;
    /** Download URL of the wallpaper archive. */
    public String url;
    /** Preview image URL. */
    public String preview;
    /** Full-size image URL. */
    public String hdWallpaper;
    /**
     * Written and read as a long, like size, so the parcel order stays aligned.
     */
    public long hdWallpaperSize;
    public int version;
    public long size;
    public int downloads;
    public int upvote;
    public String[] tabs;
    public String[] tabsCn;
    public int type;
    public String category;
    public String categoryCn;
    public boolean isPrime;
    public int likeCount;
    public int likeState;
    /** The catalogue's own rank; the parallax lists sort by it, highest first. */
    public int sortOrder;
    public boolean editable;
    public boolean downloaded;
    /** Folder of the unpacked archive. */
    public String path;
    public String localPath;
    public String configPath;
    public String folderName;
    public String resourcePath;
    public String savedPath;

    /**
     * Leaves every field at its default: null, 0 or false.
     */
    public WallpaperItem() {
    }

    /**
     * Sets only the name; every other field keeps its default.
     */
    public WallpaperItem(String name) {
        this.name = name;
    }

    /**
     * Each read must sit at the same position as its write in writeToParcel. A field added to one
     * side only would shift every later value.
     */
    protected WallpaperItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        label = in.readString();
        url = in.readString();
        preview = in.readString();
        hdWallpaper = in.readString();
        hdWallpaperSize = in.readLong();
        version = in.readInt();
        size = in.readLong();
        downloads = in.readInt();
        upvote = in.readInt();
        // createStringArray gives back null when a null array was written, so tabs and tabsCn may
        // be null.
        tabs = in.createStringArray();
        tabsCn = in.createStringArray();
        type = in.readInt();
        category = in.readString();
        categoryCn = in.readString();
        // Any non-zero int reads as true; writeToParcel writes 1 or 0.
        isPrime = in.readInt() != 0;
        likeCount = in.readInt();
        likeState = in.readInt();
        sortOrder = in.readInt();
        editable = in.readInt() != 0;
        downloaded = in.readInt() != 0;
        path = in.readString();
        localPath = in.readString();
        configPath = in.readString();
        folderName = in.readString();
        resourcePath = in.readString();
        // The last read must match the last write.
        savedPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(url);
        dest.writeString(preview);
        dest.writeString(hdWallpaper);
        dest.writeLong(hdWallpaperSize);
        dest.writeInt(version);
        dest.writeLong(size);
        dest.writeInt(downloads);
        dest.writeInt(upvote);
        dest.writeStringArray(tabs);
        dest.writeStringArray(tabsCn);
        dest.writeInt(type);
        dest.writeString(category);
        dest.writeString(categoryCn);
        // Booleans are written as ints to match the readInt calls in the parcel constructor.
        dest.writeInt(isPrime ? 1 : 0);
        dest.writeInt(likeCount);
        dest.writeInt(likeState);
        dest.writeInt(sortOrder);
        dest.writeInt(editable ? 1 : 0);
        dest.writeInt(downloaded ? 1 : 0);
        dest.writeString(path);
        dest.writeString(localPath);
        dest.writeString(configPath);
        dest.writeString(folderName);
        dest.writeString(resourcePath);
        dest.writeString(savedPath);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * Rebuilds items through the parcel constructor, so field order is fixed there.
     */
    public static final Creator<WallpaperItem> CREATOR = new Creator<WallpaperItem>() {
        @Override
        public WallpaperItem createFromParcel(Parcel in) {
            return new WallpaperItem(in);
        }

        @Override
        public WallpaperItem[] newArray(int size) {
            return new WallpaperItem[size];
        }
    };

    public String getFolderName() {
        return folderName;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public String getSavedPath() {
        return savedPath;
    }

    /**
     * savedPath is the only field with a setter; the other fields are public and are set directly.
     */
    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }
}
