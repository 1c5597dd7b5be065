/*
 * Accepts visible directories and the visible files whose name ends with one of the given
 * extensions (any case); hidden entries (name starting with a dot) are left out.
 */
package filter;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

public final class ExtensionFileFilter implements FileFilter {
    private final String[] extensions;

    public ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.getName().startsWith(".")) return false;
        if (file.isDirectory()) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }
}
