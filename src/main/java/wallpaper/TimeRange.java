/*
 * An immutable start and end time pair; the flags argument is not stored.
 */
package wallpaper;

public final class TimeRange {
   public final long endTime;
   public final long startTime;

   public TimeRange(long startTime, long endTime, int flags) {
      this.startTime = startTime;
      this.endTime = endTime;
   }
}
