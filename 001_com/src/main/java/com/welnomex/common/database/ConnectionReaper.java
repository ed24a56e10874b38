/*
 * Wakes every five minutes and asks the pool it was given to reap its connections, looping for the
 * life of the thread.
 */
package com.welnomex.common.database;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

class ConnectionReaper extends Thread {
	private static final String COMMON_TRC_COMPONENT = "CYN.trc.common";
	public static final IExtendedLogger traceLogger = LogUtil.getTraceLogger(COMMON_TRC_COMPONENT);
    private DbConnectionPool pool;
    private final long delay = 300000;   // 5 minutes
    ConnectionReaper(DbConnectionPool pool) {
        this.pool = pool;
    }
    public void run() {
	    String method = "run() ";
	    
	    if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
		    traceLogger.entry(LogLevel.DEBUG_MID, this, method);
		}
        while(true) {
            try {
                sleep(delay);
            } catch( InterruptedException e) { }
            // An interrupted sleep is swallowed above, so an interrupt leads to an early reap
            // instead of ending the thread.
            pool.reapConnections();
			if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
				traceLogger.exit(LogLevel.DEBUG_MID, this, method);
			}
        }
    }
}
