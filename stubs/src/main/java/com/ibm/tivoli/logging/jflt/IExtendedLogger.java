// Stand-in (stubs/) for the trace logger interface of the outside logging toolkit that 001_com
// uses: only the members it calls. The source class is given as an instance or as a class name.
package com.ibm.tivoli.logging.jflt;

public interface IExtendedLogger {
    boolean isLogging(LogLevel level);

    void entry(LogLevel level, Object source, String method);

    void entry(LogLevel level, Object source, String method, Object[] parms);

    void exit(LogLevel level, Object source, String method);

    void exit(LogLevel level, Object source, String method, Object result);

    void log(LogLevel level, Object source, String method, String message);

    void exception(LogLevel level, Object source, String method, Throwable t);
}
