// Stand-in for AndroidAutoSize, which no registry serves.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();
    float getSizeInDp();
}
