package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files. Mode 3: by the number after the last '_' of the name without extension
 * (name_time.ext, e.g. bg_6.5.png before bg_12.png); files without such a number come last, by
 * name. Other modes: by name.
 */
public final class ModeComparator implements Comparator<File> {
    public final int mode;

    public ModeComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(File lhs, File rhs) {
        if (mode == 3) {
            Float a = timeOf(lhs.getName());
            Float b = timeOf(rhs.getName());
            if (a != null && b != null && !a.equals(b)) {
                return Float.compare(a, b);
            }
            if (a != null && b == null) {
                return -1;
            }
            if (a == null && b != null) {
                return 1;
            }
        }
        return lhs.getName().compareTo(rhs.getName());
    }

    private static Float timeOf(String name) {
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        int underscore = base.lastIndexOf('_');
        if (underscore < 0) {
            return null;
        }
        try {
            return Float.valueOf(base.substring(underscore + 1));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
