package com.upyun.library.c;

/**
 * Stand-in for the UpYun upload library's progress listener (no served package): bytes sent so
 * far and in all.
 */
public interface b_2 {
    void a(long progress, long total);
}
