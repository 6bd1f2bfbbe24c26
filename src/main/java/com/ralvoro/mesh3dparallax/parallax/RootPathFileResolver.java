package com.ralvoro.mesh3dparallax.parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public final class RootPathFileResolver
  implements FileHandleResolver
{
  public final Image3DMeshRender renderer;
  
  public RootPathFileResolver(Image3DMeshRender renderer)
  {
    this.renderer = renderer;
  }
  
  /**
   * Tries fileName as given, then the same name under renderer.rootPath, then falls back to
   * Gdx.files.internal(fileName), which is returned whether or not it exists.
   */
  public final FileHandle resolve(String fileName)
  {
    AndroidFileHandle directHandle = (AndroidFileHandle) Gdx.files.absolute(fileName);
    if (directHandle.exists()) {
      return directHandle;
    }
    // fall back to the file inside the renderer's root folder
    String rootedPath = this.renderer.rootPath + File.separator + fileName;
    AndroidFileHandle rootedHandle = (AndroidFileHandle) Gdx.files.absolute(rootedPath);
    if (rootedHandle.exists()) {
      return rootedHandle;
    }
    return Gdx.files.internal(fileName);
  }
}
