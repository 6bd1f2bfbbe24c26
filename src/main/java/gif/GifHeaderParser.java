/*
 * Walks a GIF byte stream held in data and fills header with the screen size, colour tables, and
 * each frame's geometry, timing and data offset, without decoding pixels. parseHeader2 reads the
 * signature and the logical screen descriptor, then loops over blocks until the trailer or an
 * error. The read helpers set header.status to 1 instead of throwing, and the loops stop once
 * hasError sees that. The block and blockSize fields are scratch space shared by readBlock and its
 * callers.
 */
package gif;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser
{
  /**
   * A sub-block size comes from one unsigned byte, at most 255, so it always fits here.
   */
  public final byte[] block = new byte[256];
  public GifHeader header;
  public ByteBuffer data;
  public int blockSize = 0;
  
  public final boolean hasError()
  {
    return this.header.status != 0;
  }
  
  public final GifHeader parseHeader2()
  {
    if (this.data == null) {
      throw new IllegalStateException("You must call setData() before parseHeader()");
    }
    if (hasError()) {
      return this.header;
    }
    int i;
    GifHeader gifHeader;
    GifFrame frame;
    StringBuilder builder;
    if (!hasError())
    {
      builder = new StringBuilder();
      for (i = 0; i < 6; i++) {
        builder.append((char)readByte());
      }
      // Only the first three of the six characters are checked, so any version suffix is accepted.
      if (!builder.toString().startsWith("GIF"))
      {
        this.header.status = 1;
      }
      else
      {
        this.header.width = data.getShort();
        this.header.height = data.getShort();
        i = readByte();
        gifHeader = this.header;
        gifHeader.hasGlobalColorTable = ((i & 0x80) != 0);
        // The low three bits n give 2^(n+1) entries; for example, packed byte 0xF7 gives n=7 and
        // so 256 colours.
        gifHeader.globalColorTableSize = ((int)Math.pow(2.0D, (i & 0x7) + 1));
        this.header.backgroundColorIndex = readByte();
        // pixel aspect ratio, not used
        readByte();
        gifHeader = this.header;
        if ((gifHeader.hasGlobalColorTable) && (!hasError()))
        {
          gifHeader.globalColorTable = readColorTable(gifHeader.globalColorTableSize);
          if (gifHeader.globalColorTable != null) {
            // The table always has 256 slots, so any byte index stays in bounds even when fewer
            // colours were read.
            gifHeader.backgroundColor = gifHeader.globalColorTable[gifHeader.backgroundColorIndex];
          }
        }
      }
    }
    if (!hasError())
    {
      boolean done = false;
      while ((!done) && (!hasError()) && (this.header.frameCount <= 2147483647))
      {
        int code = readByte();
        // 0x21 extension, 0x2C image descriptor, 0x3B trailer
        if (code != 33)
        {
          if (code != 44)
          {
            if (code != 59)
            {
              this.header.status = 1;
            }
            else
            {
              done = true;
            }
          }
          else
          {
            gifHeader = this.header;
            // Reuses the frame created by a preceding graphic control extension, unless that frame
            // was already added, so its delay and transparency apply to this image.
            if ((gifHeader.currentFrame == null) || (gifHeader.frames.contains(gifHeader.currentFrame))) {
              gifHeader.currentFrame = new GifFrame();
            }
            this.header.currentFrame.left = data.getShort();
            this.header.currentFrame.top = data.getShort();
            this.header.currentFrame.width = data.getShort();
            this.header.currentFrame.height = data.getShort();
            int packed = readByte();
            boolean localColorTableFlag = (packed & 0x80) != 0;
            int numColors = (int)Math.pow(2.0D, (packed & 0x7) + 1);
            frame = this.header.currentFrame;
            frame.interlaced = ((packed & 0x40) != 0);
            if (localColorTableFlag) {
              frame.localColorTable = readColorTable(numColors);
            } else {
              frame.localColorTable = null;
            }
            // Records the offset of the LZW code size byte, before the data blocks are skipped.
            this.header.currentFrame.dataStart = data.position();
            // LZW minimum code size, then the image data blocks
            readByte();
            skipBlocks();
            // A frame is counted only if its data blocks were skipped without an error.
            if (!hasError())
            {
              gifHeader = this.header;
              gifHeader.frameCount += 1;
              gifHeader.frames.add(gifHeader.currentFrame);
            }
          }
        }
        else
        {
          // 0x01 plain text, 0xF9 graphic control, 0xFE comment, 0xFF application
          code = readByte();
          if (code != 1)
          {
            if (code != 249)
            {
              if (code != 254)
              {
                if (code != 255)
                {
                  skipBlocks();
                }
                else
                {
                  readBlock();
                  builder = new StringBuilder();
                  for (i = 0; i < 11; i++) {
                    builder.append((char)block[i]);
                  }
                  if (builder.toString().equals("NETSCAPE2.0")) {
                    // Reads sub-blocks until the zero-size terminator.
                    do
                    {
                      readBlock();
                      if (block[0] == 1)
                      {
                        // loop count bytes are read but not kept
                        i = block[1];
                        byte loopCountHigh = block[2];
                      }
                    } while ((blockSize > 0) && (!hasError()));
                  } else {
                    skipBlocks();
                  }
                }
              }
              else {
                skipBlocks();
              }
            }
            else
            {
              this.header.currentFrame = new GifFrame();
              readByte();
              i = readByte();
              frame = this.header.currentFrame;
              // Bits 2 to 4 give the disposal method; for example, 0x09 gives 2 with transparency
              // set. A stored value of 0 becomes 1.
              int disposal = ((i & 0x1C) >> 2);
              frame.disposalMethod = disposal;
              if (disposal == 0) {
                frame.disposalMethod = 1;
              }
              frame.hasTransparency = ((i & 0x1) != 0);
              i = data.getShort();
              // Values under 2 become 10, and the result is multiplied by 10; for example, 5
              // becomes 50 and 1 becomes 100.
              if (i < 2) {
                i = 10;
              }
              frame.delay = (i * 10);
              frame.transparentIndex = readByte();
              readByte();
            }
          }
          else {
            skipBlocks();
          }
        }
      }
      if (this.header.frameCount < 0) {
        this.header.status = 1;
      }
    }
    return this.header;
  }
  
  /**
   * Returns the next byte as 0 to 255. On any exception it sets status to 1 and returns 0, which
   * callers use like a normal byte until they check hasError.
   */
  public final int readByte()
  {
    try
    {
      int i = data.get() & 0xFF;
      return i;
    }
    catch (Exception e)
    {
      this.header.status = 1;
    }
    return 0;
  }
  
  /**
   * Reads a size byte, then that many bytes into block; blockSize stays set for callers, and 0
   * marks the terminator and leaves block untouched.
   */
  public final void readBlock()
  {
    this.blockSize = readByte();
    int n = 0;
    if (this.blockSize > 0) {
      try
      {
        while (n < this.blockSize)
        {
          int count = this.blockSize - n;
          this.data.get(this.block, n, count);
          n += count;
        }
      }
      catch (Exception e)
      {
        Log.isLoggable("GifHeaderParser", 3);
        this.header.status = 1;
      }
    }
  }
  
  /**
   * Packs ncolors RGB triples into ARGB ints with full alpha; for example, bytes 10, 20, 30 give
   * 0xFF0A141E. Returns null if too few bytes remain.
   */
  public final int[] readColorTable(int ncolors)
  {
    int[] tab = null;
    byte[] c = new byte[ncolors * 3];
    try
    {
      this.data.get(c);
      tab = new int[256];
      int i = 0;
      int j = 0;
      while (i < ncolors)
      {
        int r = c[(j++)] & 0xFF;
        int g = c[(j++)] & 0xFF;
        int b = c[(j++)] & 0xFF;
        tab[i] = (-16777216 | r << 16 | g << 8 | b);i++;
      }
    }
    catch (BufferUnderflowException e)
    {
      Log.isLoggable("GifHeaderParser", 3);
      this.header.status = 1;
    }
    return tab;
  }
  
  /**
   * Advances the position past each sub-block, clamped to the limit, until a size of 0 is read;
   * after underflow readByte returns 0, which ends the loop.
   */
  public final void skipBlocks()
  {
    int blockSize;
    do
    {
      blockSize = readByte();
      ByteBuffer buffer = data;
      int new_limit = Math.min(buffer.position() + blockSize, buffer.limit());
      ((Buffer) buffer).position(new_limit);
    } while (blockSize > 0);
  }
}
