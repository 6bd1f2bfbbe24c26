package scoring;

import colorutil.HctColor;

/** Gives the chroma a palette is built with from its source colour. */
public interface Scorer {
    double score(HctColor candidate);
}
