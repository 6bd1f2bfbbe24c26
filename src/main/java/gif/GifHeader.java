/*
 * Mutable result of GifHeaderParser: screen size, global colour table, parsed frames with their
 * count, and status, which is nonzero after an error.
 */
package gif;

import java.util.ArrayList;

public final class GifHeader
{
  public int backgroundColorIndex;
  
  public GifFrame currentFrame;
  
  public int globalColorTableSize;
  public int frameCount = 0;
  public final ArrayList frames = new ArrayList();
  public int status = 0;
  public int backgroundColor;
  public int[] globalColorTable = null;
  public int height;
  public int width;
  public boolean hasGlobalColorTable;
}
