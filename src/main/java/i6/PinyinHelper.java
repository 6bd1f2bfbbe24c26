package i6;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into their pinyin in Latin letters, so such titles sort among Latin ones.
 */
public final class PinyinHelper {
    private static PinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        return transliterator.transliterate(text);
    }
}
