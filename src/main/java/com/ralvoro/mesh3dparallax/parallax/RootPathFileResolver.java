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
   * Gdx.e.a(fileName), which is returned whether or not b() held for it.
   */
  public final FileHandle resolve(String fileName)
  {
    AndroidFileHandle directHandle = Gdx.e.c(fileName);
    if (directHandle.b()) {
      return directHandle;
    }
    // fall back to the file inside the renderer's root folder
    String rootedPath = this.renderer.rootPath + File.separator + fileName;
    AndroidFileHandle rootedHandle = Gdx.e.c(rootedPath);
    if (rootedHandle.b()) {
      return rootedHandle;
    }
    return Gdx.e.a(fileName);
  }
}
