package com.welnomex.common.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Loads a JDBC driver and hands out connections to its database from a DbConnectionPool.
 */
public class DbConnectionDriver {
    private DbConnectionPool _pool;

    /**
     * @param jdbcDriverName   Jdbc driver name
     * @param dbUrl            Database URL
     * @param user             User name; when empty, connections are opened with the URL alone
     * @param password         Password
     * @param maxUseConnection Leases after which a connection is closed for good
     * @param maxConnections   Maximum number of connections
     */
    public DbConnectionDriver(String jdbcDriverName, String dbUrl, String user, String password,
                              int maxUseConnection, int maxConnections)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class.forName(jdbcDriverName).newInstance();
        _pool = new DbConnectionPool(dbUrl, user, password, maxUseConnection, maxConnections);
    }

    /**
     * @exception SQLException when a new connection can't be opened
     * @return Connection a free pooled connection, or null when every one is leased
     */
    public Connection connect() throws SQLException {
        return _pool.getConnection();
    }
}
