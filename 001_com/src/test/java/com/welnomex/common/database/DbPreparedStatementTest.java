/*
 * Checks how DbPreparedStatement retries failed updates, using proxy statements that fail on cue.
 * It also checks its transaction calls and its close on a real in-memory H2 connection. The retry
 * tests share the executions count, which JUnit starts at 0 for each test because it makes a new
 * test object per test method.
 */
package com.welnomex.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.Test;

public class DbPreparedStatementTest {
    /**
     * The same error object is thrown again and again by the retry tests; the other tests vary its
     * SQLState or vendor code.
     */
    private static final SQLException DEADLOCK = new SQLException("deadlock", "40001", -911);

    private int executions;

    /**
     * A statement on a connection of its own whose executeUpdate throws the given errors in turn,
     * then returns 1.
     */
    private DbPreparedStatement failing(final SQLException[] errors) throws SQLException {
        final PreparedStatement ps = (PreparedStatement) proxy(PreparedStatement.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] args) throws Throwable {
                // Any call on the statement counts as one run. The first errors.length runs throw
                // the errors in order, and later runs return 1.
                if (executions < errors.length) {
                    throw errors[executions++];
                }
                executions++;
                return Integer.valueOf(1);
            }
        });
        // Every call on this connection answers with ps, so the statement that DbPreparedStatement
        // prepares is the failing one.
        Connection conn = (Connection) proxy(Connection.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] args) {
                return ps;
            }
        });
        return new DbPreparedStatement(conn, "UPDATE t SET x = 1");
    }

    private static Object proxy(Class type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
    }

    @Test
    public void deadlocksAreRetriedUntilTheStatementPasses() throws Exception {
        assertEquals(1, failing(new SQLException[] { DEADLOCK, DEADLOCK }).executeUpdate());
        // Two deadlocks and then a success make three runs in all, with 1 as the result.
        assertEquals(3, executions);
    }

    @Test
    public void theSixthDeadlockIsThrown() throws Exception {
        // Its SQLState carries a trailing space, unlike the one in DEADLOCK.
        SQLException last = new SQLException("last", "40001 ", -911);
        DbPreparedStatement ps = failing(new SQLException[] { DEADLOCK, DEADLOCK, DEADLOCK, DEADLOCK, DEADLOCK, last });
        try {
            ps.executeUpdate();
            fail("no deadlock thrown");
        } catch (SQLException e) {
            assertSame(last, e);
        }
        // The test expects six runs and the sixth error to come out unchanged. So five failures
        // are retried and the error from the sixth run is thrown.
        assertEquals(6, executions);
    }

    @Test
    public void otherErrorsAreThrownAtOnce() throws Exception {
        // This error has the same SQLState as DEADLOCK but vendor code -913. It is thrown on the
        // first run, so the DEADLOCK after it is never reached.
        SQLException[] errors = { new SQLException("timeout", "40001", -913), DEADLOCK };
        try {
            failing(errors).executeUpdate();
            fail("no error thrown");
        } catch (SQLException e) {
            assertSame(errors[0], e);
        }
        assertEquals(1, executions);
    }

    @Test
    public void commitsRollsBackAndClosesTheConnectionItOwns() throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:statement");
        conn.createStatement().execute("CREATE TABLE t (x INT)");
        DbPreparedStatement insert = new DbPreparedStatement(conn, "INSERT INTO t VALUES (1)");
        insert.setAutoCommit(false);
        insert.executeUpdate();
        // The rollback undoes the first insert and the commit keeps the second, which is why the
        // count below is 1.
        insert.rollback();
        insert.executeUpdate();
        insert.commit();
        insert.close();
        // Built with the two-argument constructor, the statement leaves the connection open on
        // close; the three-argument constructor with true closes it too.
        assertFalse(conn.isClosed());
        DbPreparedStatement count = new DbPreparedStatement(conn, "SELECT COUNT(*) AS n FROM t", true);
        DbRowSet rows = count.getRowSet();
        assertTrue(rows.next());
        assertEquals(1, rows.getInt("n"));
        count.close();
        assertTrue(conn.isClosed());
    }
}
