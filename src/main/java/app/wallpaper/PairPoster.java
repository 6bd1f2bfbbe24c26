/*
 * Kotlin two-argument callback that takes two Integers and posts them as a PairValue to the
 * downloader's progressData LiveData. Because it uses postValue, it may be invoked from any
 * thread.
 */
package app.wallpaper;

import app.model.PairValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairPoster implements Function2 {
  public final ThemeDownloader downloader;

  public PairPoster(ThemeDownloader downloader) {
    this.downloader = downloader;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    int firstValue = ((Integer) first).intValue();
    int secondValue = ((Integer) second).intValue();
    downloader.progressData.postValue(new PairValue(firstValue, secondValue));
    return Unit.INSTANCE;
  }
}
