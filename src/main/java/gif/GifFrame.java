package gif;

/**
 * One image of a GIF as GifHeaderParser reads it: its place and size, colour table, where its
 * LZW data starts, and the graphic-control values (disposal, transparency, delay in ms).
 */
public final class GifFrame {
  public int left;
  public int top;
  public int width;
  public int height;
  public boolean interlaced;
  public int[] localColorTable;
  public int dataStart;
  public int disposalMethod;
  public boolean hasTransparency;
  public int delay;
  public int transparentIndex;
}
