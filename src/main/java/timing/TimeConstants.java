package timing;

public abstract class TimeConstants implements Comparable {
   public static final int ZERO = 0;
   /**
    * MAX_TIME equals Long.MAX_VALUE; SENTINEL_TIME is three above Long.MIN_VALUE.
    */
   public static final long MAX_TIME = 9223372036854775807L;
   public static final long SENTINEL_TIME = -9223372036854775805L;

   static {
      // Touches NumberUtils so its static state is initialized.
      int preloaded = NumberUtils.ZERO;
   }
}
