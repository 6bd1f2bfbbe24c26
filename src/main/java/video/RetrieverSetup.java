package video;

import android.media.MediaMetadataRetriever;

/** Points a metadata retriever at the video data it is handed (a file descriptor). */
public interface RetrieverSetup {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
