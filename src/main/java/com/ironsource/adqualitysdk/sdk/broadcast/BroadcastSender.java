package com.ironsource.adqualitysdk.sdk.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends JSON payloads as intent broadcasts and holds the character table that decodeString reads.
 */
public final class BroadcastSender {
    private static int counter = 1;
    private static char[] separators;
    private static char step;
    private static Map<String, Object> cache;
    private static Map<String, Integer> indexMap;
    private static Map<String, Integer> countMap;
    private static int state;

    static {
        // The table and step are set first so that decodeString never reads them before they
        // exist.
        initTables();
        cache = new HashMap<>();
        indexMap = new HashMap<>();
        countMap = new HashMap<>();
        int i = counter + 15;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Update receiver with specific json data object
     *
     * @param json data json object for the receiver
     */
    public static void sendJsonBroadcast(Context context, String action, JSONObject json, Object... args) {
        // json must be non-null; receivers get its text form under EXTRA_JSON, not the object.
        Intent intent = new Intent(action).putExtra(BroadcastConstants.EXTRA_JSON, json.toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        int i = state + 97;
        counter = i % 128;
        if (i % 2 == 0) {
            int quotient = 46 / 0;
        }
    }

    // Decodes an encoded string by a digraph substitution over the character table.
    private static String decodeString(byte shift, String encoded, int length) {
        // A null encoded string decodes to an empty string only when length is 0. Any other length
        // throws a NullPointerException.
        char[] cs = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        // DecodeState fields are shared scratch space, so concurrent decodes would overwrite each
        // other's position without this lock.
        synchronized (DecodeState.lock) {
            char[] table = separators;
            char size = step;
            char[] out = new char[length];
            // With an odd length, the last char is only shifted. For length 5, out[4] = cs[4] -
            // shift, and pairs (0,1) and (2,3) go through the table.
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (cs[length] - shift);
            }
            if (length > 1) {
                DecodeState.position = 0;
                while (true) {
                    int index = DecodeState.position;
                    if (index >= length) {
                        break;
                    }
                    DecodeState.first = cs[index];
                    DecodeState.second = cs[DecodeState.position + 1];
                    // A pair of equal chars skips the table and is shifted by shift.
                    if (DecodeState.first == DecodeState.second) {
                        out[DecodeState.position] = (char) (DecodeState.first - shift);
                        out[DecodeState.position + 1] = (char) (DecodeState.second - shift);
                    } else {
                        // A char code splits into row and column by size. With size 5, code 12
                        // gives row 2 and column 2.
                        DecodeState.firstRow = DecodeState.first / size;
                        DecodeState.firstCol = DecodeState.first % size;
                        DecodeState.secondRow = DecodeState.second / size;
                        DecodeState.secondCol = DecodeState.second % size;
                        // When the columns match, only the rows are recomputed.
                        if (DecodeState.firstCol == DecodeState.secondCol) {
                            DecodeState.firstRow = com.google.android.exoplayer2.drm.a.E(DecodeState.firstRow, size, 1, size);
                            DecodeState.secondRow = com.google.android.exoplayer2.drm.a.E(DecodeState.secondRow, size, 1, size);
                            int firstIndex = DecodeState.firstRow * size + DecodeState.firstCol;
                            int secondIndex = DecodeState.secondRow * size + DecodeState.secondCol;
                            int base = DecodeState.position;
                            out[base] = table[firstIndex];
                            out[base + 1] = table[secondIndex];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstCol = com.google.android.exoplayer2.drm.a.E(DecodeState.firstCol, size, 1, size);
                            DecodeState.secondCol = com.google.android.exoplayer2.drm.a.E(DecodeState.secondCol, size, 1, size);
                            int firstIndex = DecodeState.firstRow * size + DecodeState.firstCol;
                            int secondIndex = DecodeState.secondRow * size + DecodeState.secondCol;
                            int base = DecodeState.position;
                            out[base] = table[firstIndex];
                            out[base + 1] = table[secondIndex];
                        } else {
                            int firstIndex = DecodeState.firstRow * size + DecodeState.secondCol;
                            int secondIndex = DecodeState.secondRow * size + DecodeState.firstCol;
                            int base = DecodeState.position;
                            out[base] = table[firstIndex];
                            out[base + 1] = table[secondIndex];
                        }
                    }
                    DecodeState.position += 2;
                }
            }
            result = new String(out);
        }
        return result;
    }

    public static void initTables() {
        step = (char) 1;
        separators = new char[]{':'};
    }
}
