/*
 * Drives DbConnectionPool directly on an in-memory H2 database and compares the real connections
 * behind the leases. This shows when a connection is reused, retired or replaced. Each pool built
 * here also starts its own reaper thread.
 */
package com.welnomex.common.database;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.Test;

public class DbConnectionPoolTest {

    private static DbConnectionPool pool(int maxUseConnection, int maxConnections) throws Exception {
        Class.forName("org.h2.Driver");
        return new DbConnectionPool("jdbc:h2:mem:pool", "sa", "", maxUseConnection, maxConnections);
    }

    private static Connection real(Connection leased) throws Exception {
        // The lease proxy passes unwrap on to the pooled connection, which returns itself. So the
        // result is the one object shared by every lease of that connection.
        return leased.unwrap(Connection.class);
    }

    @Test
    public void leasesUpToTheLimitThenNullAndReusesClosedOnes() throws Exception {
        DbConnectionPool pool = pool(10, 2);
        Connection first = pool.getConnection();
        assertNotNull(pool.getConnection());
        assertNull(pool.getConnection());
        Connection real = real(first);
        first.close();
        assertTrue(first.isClosed());
        Connection again = pool.getConnection();
        assertSame(real, real(again));
        // A second close of the same lease does nothing. The lease held by again stays, so the
        // pool is still at its limit of 2 and gives null.
        first.close();
        assertNull(pool.getConnection());
    }

    @Test
    public void retiresAConnectionAfterMaxUseConnectionLeases() throws Exception {
        DbConnectionPool pool = pool(2, 1);
        Connection first = pool.getConnection();
        Connection real = real(first);
        first.close();
        Connection second = pool.getConnection();
        assertSame(real, real(second));
        second.close();
        // Trace with maxUseConnection 2: the first lease sets uses to 1, and its close keeps the
        // connection. The second lease sets uses to 2, so its close drops the connection and
        // closes it.
        assertTrue(real.isClosed());
        assertNotSame(real, real(pool.getConnection()));
    }

    @Test
    public void reapsConnectionsThatAreNoLongerValid() throws Exception {
        DbConnectionPool pool = pool(10, 1);
        Connection real = real(pool.getConnection());
        real.close();
        // Closing the real connection makes isValid false. Without the reap, the pool's one
        // connection would still count as leased and getConnection would return null.
        pool.reapConnections();
        Connection fresh = pool.getConnection();
        assertNotNull(fresh);
        assertNotSame(real, real(fresh));
    }
}
