/*
 * Stand-in for the Smaato SOMA ad SDK (not served here): keeps the debug level.
 */
package com.smaato.soma.debug;

public class Debugger {
    private static int debugMode;

    public static void setDebugMode(int mode) {
        debugMode = mode;
    }

    public static int getDebugMode() {
        return debugMode;
    }
}
