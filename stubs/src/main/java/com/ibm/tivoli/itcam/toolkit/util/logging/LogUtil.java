// Stand-in (stubs/) for the logger factory of the outside logging toolkit that 001_com uses:
// each component's trace logger hands on to the java.util.logging Logger of that name.
package com.ibm.tivoli.itcam.toolkit.util.logging;

import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.util.logging.Logger;

public class LogUtil {
    public static IExtendedLogger getTraceLogger(String component) {
        return new TraceLogger(Logger.getLogger(component));
    }

    private static class TraceLogger implements IExtendedLogger {
        private final Logger logger;

        TraceLogger(Logger logger) {
            this.logger = logger;
        }

        private static String className(Object source) {
            return source instanceof String ? (String) source : source.getClass().getName();
        }

        public boolean isLogging(LogLevel level) {
            return logger.isLoggable(level);
        }

        public void entry(LogLevel level, Object source, String method) {
            logger.logp(level, className(source), method, "ENTRY");
        }

        public void entry(LogLevel level, Object source, String method, Object[] parms) {
            logger.logp(level, className(source), method, "ENTRY", parms);
        }

        public void exit(LogLevel level, Object source, String method) {
            logger.logp(level, className(source), method, "RETURN");
        }

        public void exit(LogLevel level, Object source, String method, Object result) {
            logger.logp(level, className(source), method, "RETURN {0}", result);
        }

        public void log(LogLevel level, Object source, String method, String message) {
            logger.logp(level, className(source), method, message);
        }

        public void exception(LogLevel level, Object source, String method, Throwable t) {
            logger.logp(level, className(source), method, "THROW", t);
        }
    }
}
