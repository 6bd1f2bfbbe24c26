package com.liveeffectlib.image3dmesh;

/**
 * A live wallpaper's 3D-mesh layer: the model file (modelFile, within the wallpaper's folder;
 * path, within the editor's resource folder) drawn by Image3DMeshRender.
 */
public class Image3dMeshItem {
    public String modelFile;
    public String path;
}
