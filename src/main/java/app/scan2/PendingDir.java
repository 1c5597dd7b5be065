/*
 * Queue entry for the breadth-first scan; its depth lets the scan enforce its depth limit.
 */
package app.scan2;

import java.io.File;

/**
 * 存储待处理的目录及其深度
 */
public final class PendingDir {
    public final File file;
    public final int depth;

    public PendingDir(File file, int depth) {
        this.file = file;
        this.depth = depth;
    }
}
