package com.welnomex.common.database;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps up to maxConnections connections to one database and leases them out. Closing a leased
 * connection gives it back to the pool; a connection is closed for good once it has been leased
 * maxUseConnection times. A ConnectionReaper drops the dead and the overdue connections.
 */
class DbConnectionPool {
    private static final String COMMON_TRC_COMPONENT = "CYN.trc.common";
    private static final IExtendedLogger traceLogger = LogUtil.getTraceLogger(COMMON_TRC_COMPONENT);

    /**
     * A connection leased for longer than this is taken back and closed by reapConnections.
     */
    private static final long LEASE_TIMEOUT = 600000;   // 10 minutes

    /**
     * Seconds that the validity check of reapConnections waits for the database.
     */
    private static final int VALID_TIMEOUT = 5;

    private String _dbUrl;
    private String _user;
    private String _password;
    private int _maxUseConnection;
    private int _maxConnections;
    private List _connections = new ArrayList();

    DbConnectionPool(String dbUrl, String user, String password, int maxUseConnection,
                     int maxConnections) {
        _dbUrl = dbUrl;
        _user = user;
        _password = password;
        _maxUseConnection = maxUseConnection;
        _maxConnections = maxConnections;
        // A daemon, so that a program that uses a pool still ends.
        ConnectionReaper reaper = new ConnectionReaper(this);
        reaper.setDaemon(true);
        reaper.start();
    }

    /**
     * @exception SQLException when a new connection can't be opened
     * @return Connection a free connection, or null when all maxConnections are leased
     */
    synchronized Connection getConnection() throws SQLException {
        for (Iterator it = _connections.iterator(); it.hasNext();) {
            PooledConnection pooled = (PooledConnection) it.next();
            if (!pooled.leased) {
                return pooled.lease();
            }
        }
        if (_connections.size() >= _maxConnections) {
            return null;
        }
        Connection conn = _user.equals("") ? DriverManager.getConnection(_dbUrl)
                : DriverManager.getConnection(_dbUrl, _user, _password);
        PooledConnection pooled = new PooledConnection(conn);
        _connections.add(pooled);
        return pooled.lease();
    }

    /**
     * Closes and drops the connections that are no longer valid and those leased for longer than
     * LEASE_TIMEOUT.
     */
    synchronized void reapConnections() {
        long now = System.currentTimeMillis();
        for (Iterator it = _connections.iterator(); it.hasNext();) {
            PooledConnection pooled = (PooledConnection) it.next();
            try {
                if ((pooled.leased && now - pooled.leasedAt > LEASE_TIMEOUT)
                        || !pooled.conn.isValid(VALID_TIMEOUT)) {
                    it.remove();
                    pooled.conn.close();
                }
            } catch (SQLException e) {
                traceLogger.exception(LogLevel.ERROR, this, "reapConnections()", e);
            }
        }
    }

    private synchronized void release(PooledConnection pooled) throws SQLException {
        pooled.leased = false;
        if (pooled.uses >= _maxUseConnection) {
            _connections.remove(pooled);
            pooled.conn.close();
        }
    }

    private class PooledConnection {
        Connection conn;
        boolean leased;
        int uses;
        long leasedAt;

        PooledConnection(Connection conn) {
            this.conn = conn;
        }

        Connection lease() {
            leased = true;
            uses++;
            leasedAt = System.currentTimeMillis();
            return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                    new Class[] { Connection.class }, new Lease(this));
        }
    }

    /**
     * What a caller holds: the pooled connection, whose close gives it back, once.
     */
    private class Lease implements InvocationHandler {
        private PooledConnection _pooled;
        private boolean _closed;

        Lease(PooledConnection pooled) {
            _pooled = pooled;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("close")) {
                if (!_closed) {
                    _closed = true;
                    release(_pooled);
                }
                return null;
            }
            if (_closed && method.getName().equals("isClosed")) {
                return Boolean.TRUE;
            }
            try {
                return method.invoke(_pooled.conn, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
    }
}
