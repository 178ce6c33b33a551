// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.settings;

public class MtxLogger {
    public static boolean logsEnabled;

    public static void setLogs(boolean enabled) {
        logsEnabled = enabled;
    }
}
