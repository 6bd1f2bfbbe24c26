package common;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Small shared helpers: null and range checks, task-run logging and duration formatting. */
public final class CommonUtils {

    private static final Logger TASK_LOGGER = Logger.getLogger("TaskRunner");

    private CommonUtils() {
    }

    /** Throws NullPointerException when the context is missing. */
    public static <T> T checkContext(T context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        return context;
    }

    /** The value, raised to the minimum when below it. */
    public static float atLeast(float value, float minimum) {
        return value < minimum ? minimum : value;
    }

    /** Logs one step of a queued task at FINE level: "<queue> <message>: <task>". */
    public static void logTask(Object task, Object queue, String message) {
        TASK_LOGGER.log(Level.FINE, queue + " " + String.format("%-22s", message) + ": " + task);
    }

    /**
     * A nanosecond duration rounded to µs, ms or s and right-aligned in six characters, e.g.
     * 1_500_000 gives "  2 ms".
     */
    public static String formatDuration(long ns) {
        String s;
        if (ns <= -999_500_000L) {
            s = (ns - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (ns <= -999_500L) {
            s = (ns - 500_000L) / 1_000_000L + " ms";
        } else if (ns <= 0L) {
            s = (ns - 500L) / 1_000L + " µs";
        } else if (ns < 999_500L) {
            s = (ns + 500L) / 1_000L + " µs";
        } else if (ns < 999_500_000L) {
            s = (ns + 500_000L) / 1_000_000L + " ms";
        } else {
            s = (ns + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format("%6s", s);
    }

    /** The hot words of a JSON array of strings; empty when the text is missing or no such array. */
    public static ArrayList<String> parseHotWords(String text) {
        ArrayList<String> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException | NullPointerException e) {
            words.clear();
        }
        return words;
    }

    /** The top sites of the top-sites answer (see ResultUtils.parse): one site per non-blank line. */
    public static ArrayList<String> parseTopSites(String text) {
        return util.ResultUtils.parse(text == null ? "" : text);
    }
}
