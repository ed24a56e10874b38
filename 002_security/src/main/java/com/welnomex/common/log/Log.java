package com.welnomex.common.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs for one class, through the java.util.logging Logger named after it.
 */
public class Log {
    private Logger _logger;

    public Log(Class cls) {
        _logger = Logger.getLogger(cls.getName());
    }

    public void error(String message, Throwable t) {
        _logger.log(Level.SEVERE, message, t);
    }
}
