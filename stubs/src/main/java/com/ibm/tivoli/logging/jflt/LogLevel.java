// Stand-in (stubs/) for the trace levels of the outside logging toolkit that 001_com uses:
// only the levels it names, each one a java.util.logging level.
package com.ibm.tivoli.logging.jflt;

import java.util.logging.Level;

public class LogLevel extends Level {
    public static final LogLevel DEBUG_MIN = new LogLevel("DEBUG_MIN", Level.FINE.intValue());
    public static final LogLevel DEBUG_MID = new LogLevel("DEBUG_MID", Level.FINER.intValue());
    public static final LogLevel ERROR = new LogLevel("ERROR", Level.SEVERE.intValue());

    private LogLevel(String name, int value) {
        super(name, value);
    }
}
