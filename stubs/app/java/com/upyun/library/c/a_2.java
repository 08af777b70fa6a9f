package com.upyun.library.c;

/**
 * Stand-in for the UpYun upload library's completion listener (no served package): told once,
 * on the main thread, whether the upload succeeded, with the storage's answer or the error.
 */
public interface a_2 {
    void a(boolean flag, String result);
}
