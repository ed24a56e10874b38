/*
 * Wraps a JDBC PreparedStatement, which it prepares from a given connection and SQL text, and
 * re-runs each execute call when the driver reports a deadlock error. Every execute, executeQuery,
 * executeUpdate and executeBatch overload puts its driver call in an IAction and hands it to
 * handleAction. handleAction retries on the deadlock code and state and rethrows any other error.
 * The parameter setters and plain getters go straight to the driver statement, so the values bound
 * before an execute are the ones each retry reuses. When built with closeConn true, the wrapper
 * owns its connection: close() then closes that connection after the statement, and commit,
 * rollback and setAutoCommit always act on the connection.
 */
package com.welnomex.common.database;

import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * PreparedStatement wrapper - execute calls are retried when they fail
 * with a DB2 deadlock error.
 * 
 */
public class DbPreparedStatement implements java.sql.PreparedStatement {
    /**
     * Component name that picks the trace logger below; one value serves every instance.
     */
    private static final String COMMON_TRC_COMPONENT = "CYN.trc.common";

    /**
     * Shared by all instances. Each traced method checks isLogging(DEBUG_MID) before it builds its
     * argument array, so nothing is allocated when tracing is off.
     */
    private static final IExtendedLogger traceLogger = LogUtil
            .getTraceLogger(COMMON_TRC_COMPONENT);
    
    /**
     * Driver statement created once by the constructor. Every delegating method reaches it through
     * getPreparedStatement, and each retry re-executes this same object.
     */
    private PreparedStatement _ps;

    /**
     * Connection the statement was prepared on. close, commit, rollback and setAutoCommit use it,
     * and getConnection returns it.
     */
    private Connection _conn;

    /**
     * SQL text exactly as passed to the constructor.
     */
    private String _sql;

    /**
     * When true, close() also closes _conn. The two-argument constructor sets it to false.
     */
    private boolean _closeConn;

    /**
     * Error code that, together with the state below, marks a failure as retryable.
     */
    private static final int DEADLOCK_ERROR_CODE = -911;

    /**
     * Compared with the trimmed SQL state, so a state padded with trailing spaces by the driver
     * still matches.
     */
    private static final String DEADLOCK_ERROR_STATE = "40001";

    /**
     * Retries allowed after the first attempt. handleAction counts i from 5 down to 0, which
     * allows at most six driver calls.
     */
    private static final int DEADLOCK_RETRY_COUNT = 5;

    /**
     * Java requires the this(...) call first, so the statement is already prepared before the
     * entry trace is written. If prepareStatement throws, no trace appears at all. The connection
     * is not owned, so close() leaves it open.
     */
    public DbPreparedStatement(Connection conn, String sql) throws SQLException {
        this(conn, sql, false);
        final String method = "DbPreparedStatement(Connection conn, String sql) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = conn;
            oParms[1] = sql;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Holds one driver call. Returning Object lets a single retry loop serve boolean, int, int[]
     * and ResultSet results, each wrapped so that a successful call yields a non-null value.
     */
    private interface IAction {
        Object action() throws SQLException;
    }

    /**
     * True only when all three checks pass: the error is non-null, its code equals
     * DEADLOCK_ERROR_CODE, and its trimmed state equals DEADLOCK_ERROR_STATE. For example, code
     * -911 with state "40001 " matches, but code -911 with any other state is rethrown by
     * handleAction.
     */
    private static boolean isDeadLockException(SQLException err) {
        boolean result = false;

        if (null != err && DEADLOCK_ERROR_CODE == err.getErrorCode()
                && DEADLOCK_ERROR_STATE.equals(err.getSQLState().trim())) {
            result = true;
        }

        return result;
    }

    /*
     * Runs the action, retrying it while it fails with a deadlock, until it
     * returns a non-null result or the retries are used up.
     */
    private static Object handleAction(IAction act) throws SQLException {
        Object result = null;

        // Trace: a deadlock on the attempts at i=5 and i=4 is swallowed, then the attempt at i=3
        // returns a value, so the loop stops after three calls. Attempts follow one another with
        // no pause.
        for (int i = DEADLOCK_RETRY_COUNT; result == null && i >= 0; i--) {
            try {
                result = act.action();
            } catch (SQLException sqle) {
                // On the last pass, i == 0, any error is rethrown, a deadlock included. After six
                // deadlocks in a row the caller receives the sixth exception.
                if (i == 0) {
                    throw sqle;
                } else {

                    // An error that is not a deadlock ends the loop at once, without any retry.
                    if (!isDeadLockException(sqle)) {
                        throw sqle;
                    }
                }
            }
        }

        // The value from the first attempt that returned non-null.
        return result;
    }

    /**
     * Prepares the statement immediately, once, and every later retry reuses it. If
     * prepareStatement throws, no field is assigned and the exception propagates. No wrapper
     * exists in that case, so the connection stays the caller's to close even when closeConn is
     * true.
     */
    public DbPreparedStatement(Connection conn, String sql, boolean closeConn)
            throws SQLException {
        final String method = "DbPreparedStatement(Connection conn, String sql, boolean closeConn) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[3];
            oParms[0] = conn;
            oParms[1] = sql;
            // Boxed only so it can sit in the trace argument array.
            oParms[2] = new Boolean(closeConn);
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        _sql = sql;
        // The only step in this constructor that talks to the driver and can fail, so the fields
        // below are set only after a statement exists.
        _ps = conn.prepareStatement(sql);
        _conn = conn;
        _closeConn = closeConn;
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Runs executeQuery through the deadlock retry path and turns the result into a DbRowSet. The
     * statement itself stays open, so it can be executed again or closed by the caller.
     */
    public DbRowSet getRowSet() throws SQLException {
        ResultSet rs = executeQuery();
        DbRowSet rowSet;
        // The result set is closed as soon as the row set is built, or fails, so DbRowSet must not
        // read from rs after its constructor returns.
        try {
            rowSet = new DbRowSet(rs);
        } finally {
            rs.close();
        }
        return rowSet;
    }

    /**
     * Single access point to the driver statement, used by every delegating method below.
     */
    private java.sql.PreparedStatement getPreparedStatement() {
        return _ps;
    }

    /**
     * Queues the currently bound parameter values on the driver statement. This is not retried,
     * because only executeBatch sends the batch.
     */
    public void addBatch() throws SQLException {
        final String method = "addBatch() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        getPreparedStatement().addBatch();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Adds SQL text to the driver statement's batch, with no retry. The entry trace records the
     * text.
     */
    public void addBatch(String sql) throws SQLException {
        final String method = "addBatch(String sql) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[1];
            oParms[0] = sql;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        getPreparedStatement().addBatch(sql);
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Forwards to the driver statement. The exception that the driver raises in an interrupted
     * execute reaches the caller through handleAction, which retries it only if it carries the
     * deadlock code and state.
     */
    public void cancel() throws SQLException {
        final String method = "cancel() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        getPreparedStatement().cancel();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Drops all entries queued by addBatch on the driver statement.
     */
    public void clearBatch() throws SQLException {
        final String method = "clearBatch() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        getPreparedStatement().clearBatch();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Unbinds all parameters on the driver statement. The next execute uses only values bound
     * after this call.
     */
    public void clearParameters() throws SQLException {
        final String method = "clearParameters() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        getPreparedStatement().clearParameters();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Clears warnings on the statement only. Warnings held by the connection are untouched.
     */
    public void clearWarnings() throws SQLException {
        final String method = "clearWarnings() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        getPreparedStatement().clearWarnings();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    public void close() throws SQLException {
        final String method = "close() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        // The statement is closed before the connection, which is closed even when the statement's
        // close fails. The connection is closed only when this wrapper owns it and it is still
        // open, so a second close() does not close it again.
        try {
            getPreparedStatement().close();
        } finally {
            if (_closeConn && !_conn.isClosed())
                _conn.close();
        }
        // The exit trace is written only when both closes complete. If either one throws, the
        // exception leaves the method before this point.
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Acts on the connection, so the setting applies to every statement that shares it. It is
     * neither traced nor retried, and with a null connection it does nothing.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        if (_conn != null) {
            _conn.setAutoCommit(autoCommit);
        }
    }

    /**
     * Commits the connection's whole transaction, including work done by other statements on the
     * same connection. A deadlock here is not retried.
     */
    public void commit() throws SQLException {
        final String method = "commit() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        if (_conn != null) {
            _conn.commit();
        }
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Rolls back the connection's whole transaction, not only this statement's work. The call is
     * not retried.
     */
    public void rollback() throws SQLException {
        final String method = "rollback() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        if (_conn != null) {
            _conn.rollback();
        }
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
    }

    /**
     * Boolean.valueOf makes even a false result non-null, so the first successful call ends the
     * retry loop. Per JDBC, true means the first result is a ResultSet, which getResultSet then
     * returns.
     */
    public boolean execute() throws SQLException {
        final String method = "execute() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        // The cast back to Boolean matches the type the action returns.
        boolean result = ((Boolean) handleAction(new IAction() {
            public Object action() throws SQLException {
                return Boolean.valueOf(getPreparedStatement().execute());
            }
        })).booleanValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * sql is final so the anonymous action can capture it. Each retry passes the same text to the
     * driver statement's execute(String).
     */
    public boolean execute(final String sql) throws SQLException {
        final String method = "execute(String sql) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[1];
            oParms[0] = sql;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        boolean result = ((Boolean) handleAction(new IAction() {
            public Object action() throws SQLException {
                return Boolean.valueOf(getPreparedStatement().execute(sql));
            }
        })).booleanValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    public boolean execute(final String sql, final int key) throws SQLException {
        final String method = "execute(String sql, int key) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = sql;
            oParms[1] = new Integer(key);
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        boolean result = ((Boolean) handleAction(new IAction() {
            public Object action() throws SQLException {
                return Boolean.valueOf(getPreparedStatement().execute(sql, key));
            }
        })).booleanValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * The same columnIndexes array is passed to the driver on every attempt, so changing it during
     * a call would change later retries.
     */
    public boolean execute(final String sql, final int[] columnIndexes)
            throws SQLException {
        final String method = "execute(String sql, int[] columnIndexes) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = sql;
            oParms[1] = columnIndexes;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        boolean result = ((Boolean) handleAction(new IAction() {
            public Object action() throws SQLException {
                return Boolean.valueOf(getPreparedStatement().execute(sql,
                        columnIndexes));
            }
        })).booleanValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * Same retry handling as the other execute overloads, with the column names naming the
     * generated keys wanted back.
     */
    public boolean execute(final String sql, final String[] columnNames)
            throws SQLException {
        final String method = "execute(String sql, String[] columnNames) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = sql;
            oParms[1] = columnNames;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        boolean result = ((Boolean) handleAction(new IAction() {
            public Object action() throws SQLException {
                return Boolean.valueOf(getPreparedStatement().execute(sql,
                        columnNames));
            }
        })).booleanValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * On a deadlock the whole driver executeBatch call is repeated. The result holds one update
     * count per queued entry, as the driver reports it.
     */
    public int[] executeBatch() throws SQLException {
        final String method = "executeBatch() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        // A returned array is non-null, so the first successful call stops the loop.
        int[] result = (int[]) handleAction(new IAction() {
            public Object action() throws SQLException {
                return getPreparedStatement().executeBatch();
            }
        });
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * The caller owns the returned ResultSet and must close it, as getRowSet does.
     */
    public ResultSet executeQuery() throws SQLException {
        final String method = "executeQuery() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        ResultSet result = (ResultSet) handleAction(new IAction() {
            public Object action() throws SQLException {
                return getPreparedStatement().executeQuery();
            }
        });
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * Same retry handling as executeQuery(), with the text passed to the driver statement's
     * executeQuery(String).
     */
    public ResultSet executeQuery(final String sql) throws SQLException {
        final String method = "executeQuery(String sql) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[1];
            oParms[0] = sql;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        ResultSet result = (ResultSet) handleAction(new IAction() {
            public Object action() throws SQLException {
                return getPreparedStatement().executeQuery(sql);
            }
        });
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * The row count is boxed with new Integer, so a count of 0 is still non-null. An update that
     * touches no rows ends the loop on its first success and is not retried.
     */
    public int executeUpdate() throws SQLException {
        final String method = "executeUpdate() throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.entry(LogLevel.DEBUG_MID, this, method);
        }
        int result = ((Integer) handleAction(new IAction() {
            public Object action() throws SQLException {
                return new Integer(getPreparedStatement().executeUpdate());
            }
        })).intValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * Same retry handling as executeUpdate(), with the SQL text forwarded unchanged on each
     * attempt.
     */
    public int executeUpdate(final String sql) throws SQLException {
        final String method = "executeUpdate(String sql) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[1];
            oParms[0] = sql;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        int result = ((Integer) handleAction(new IAction() {
            public Object action() throws SQLException {
                return new Integer(getPreparedStatement().executeUpdate(sql));
            }
        })).intValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * Update counts are boxed as in executeUpdate(), and columnNames is reused as-is on each
     * retry.
     */
    public int executeUpdate(final String sql, final String[] columnNames)
            throws SQLException {
        final String method = "executeUpdate(String sql, String[] columnNames) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = sql;
            oParms[1] = columnNames;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        int result = ((Integer) handleAction(new IAction() {
            public Object action() throws SQLException {
                return new Integer(getPreparedStatement().executeUpdate(sql,
                        columnNames));
            }
        })).intValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    public int executeUpdate(final String sql, final int key)
            throws SQLException {
        final String method = "executeUpdate(String sql, int key) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = sql;
            oParms[1] = new Integer(key);
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        int result = ((Integer) handleAction(new IAction() {
            public Object action() throws SQLException {
                return new Integer(getPreparedStatement().executeUpdate(sql,
                        key));
            }
        })).intValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * Same retry handling. columnIndexes is captured by the action and sent unchanged on each
     * attempt.
     */
    public int executeUpdate(final String sql, final int[] columnIndexes)
            throws SQLException {
        final String method = "executeUpdate(String sql, int[] columnIndexes) throws SQLException ";
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            Object[] oParms = new Object[2];
            oParms[0] = sql;
            oParms[1] = columnIndexes;
            traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
        }
        int result = ((Integer) handleAction(new IAction() {
            public Object action() throws SQLException {
                return new Integer(getPreparedStatement().executeUpdate(sql,
                        columnIndexes));
            }
        })).intValue();
        if (traceLogger.isLogging(LogLevel.DEBUG_MID))
        {
            traceLogger.exit(LogLevel.DEBUG_MID, this, method);
        }
        return result;
    }

    /**
     * Returns the connection itself, not a wrapper. If a caller closes it directly, the isClosed
     * check in close() skips a second close.
     */
    public Connection getConnection() throws SQLException {
        return _conn;
    }

    /**
     * This and the getters that follow read the driver statement directly. They are neither traced
     * nor retried.
     */
    public int getFetchDirection() throws SQLException {
        return getPreparedStatement().getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        return getPreparedStatement().getFetchSize();
    }

    /**
     * After a retried execute, the keys come from the attempt that finally succeeded, because each
     * attempt runs on the same driver statement.
     */
    public ResultSet getGeneratedKeys() throws SQLException {
        return getPreparedStatement().getGeneratedKeys();
    }

    public int getMaxFieldSize() throws SQLException {
        return getPreparedStatement().getMaxFieldSize();
    }

    public int getMaxRows() throws SQLException {
        return getPreparedStatement().getMaxRows();
    }

    /**
     * Describes the result columns of the prepared SQL, as reported by the driver statement.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return getPreparedStatement().getMetaData();
    }

    public boolean getMoreResults() throws SQLException {
        return getPreparedStatement().getMoreResults();
    }

    public boolean getMoreResults(int current) throws SQLException {
        return getPreparedStatement().getMoreResults(current);
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        return getPreparedStatement().getParameterMetaData();
    }

    public int getQueryTimeout() throws SQLException {
        return getPreparedStatement().getQueryTimeout();
    }

    /**
     * Current result of the last execute on the driver statement. It is valid until the next
     * execute or getMoreResults call.
     */
    public ResultSet getResultSet() throws SQLException {
        return getPreparedStatement().getResultSet();
    }

    public int getResultSetConcurrency() throws SQLException {
        return getPreparedStatement().getResultSetConcurrency();
    }

    public int getResultSetHoldability() throws SQLException {
        return getPreparedStatement().getResultSetHoldability();
    }

    public int getResultSetType() throws SQLException {
        return getPreparedStatement().getResultSetType();
    }

    /**
     * Update count left by the last successful driver call.
     */
    public int getUpdateCount() throws SQLException {
        return getPreparedStatement().getUpdateCount();
    }

    public SQLWarning getWarnings() throws SQLException {
        return getPreparedStatement().getWarnings();
    }

    /**
     * This and the setters that follow bind values on the driver statement without tracing. Bound
     * values stay in place across retries, because each retry re-executes the same statement.
     */
    public void setArray(int parameterIndex, Array x) throws SQLException {
        getPreparedStatement().setArray(parameterIndex, x);

    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
        getPreparedStatement().setAsciiStream(parameterIndex, x, length);
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x)
            throws SQLException {
        getPreparedStatement().setBigDecimal(parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
        getPreparedStatement().setBinaryStream(parameterIndex, x, length);
    }

    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        getPreparedStatement().setBlob(parameterIndex, x);
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        getPreparedStatement().setBoolean(parameterIndex, x);
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        getPreparedStatement().setByte(parameterIndex, x);
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        getPreparedStatement().setBytes(parameterIndex, x);
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length)
            throws SQLException {
        getPreparedStatement().setCharacterStream(parameterIndex, reader,
                length);
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        getPreparedStatement().setClob(parameterIndex, x);
    }

    /**
     * Sets the cursor name on the driver statement; later executes use it.
     */
    public void setCursorName(String name) throws SQLException {
        getPreparedStatement().setCursorName(name);
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        getPreparedStatement().setDate(parameterIndex, x);
    }

    public void setDate(int parameterIndex, Date x, Calendar cal)
            throws SQLException {
        getPreparedStatement().setDate(parameterIndex, x, cal);
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        getPreparedStatement().setDouble(parameterIndex, x);
    }

    /**
     * Forwarded without tracing. The setting applies to SQL text sent through the execute
     * overloads that take a String.
     */
    public void setEscapeProcessing(boolean enable) throws SQLException {
        getPreparedStatement().setEscapeProcessing(enable);
    }

    public void setFetchDirection(int direction) throws SQLException {
        getPreparedStatement().setFetchDirection(direction);
    }

    public void setFetchSize(int rows) throws SQLException {
        getPreparedStatement().setFetchSize(rows);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        getPreparedStatement().setFloat(parameterIndex, x);
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        getPreparedStatement().setInt(parameterIndex, x);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        getPreparedStatement().setLong(parameterIndex, x);
    }

    public void setMaxFieldSize(int max) throws SQLException {
        getPreparedStatement().setMaxFieldSize(max);
    }

    /**
     * A limit of 0 means no limit on rows under JDBC. The setting applies to every later
     * executeQuery, including each retry.
     */
    public void setMaxRows(int max) throws SQLException {
        getPreparedStatement().setMaxRows(max);
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        getPreparedStatement().setNull(parameterIndex, sqlType);
    }

    public void setNull(int paramIndex, int sqlType, String typeName)
            throws SQLException {
        getPreparedStatement().setNull(paramIndex, sqlType, typeName);
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        getPreparedStatement().setObject(parameterIndex, x);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType)
            throws SQLException {
        getPreparedStatement().setObject(parameterIndex, x, targetSqlType);
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType,
            int scale) throws SQLException {
        getPreparedStatement().setObject(parameterIndex, x, targetSqlType,
                scale);
    }

    /**
     * JDBC applies the timeout to each driver execute call, so each retry starts its own wait.
     * With 10 seconds and six deadlocked attempts, one wrapped call can take about 60 seconds in
     * total.
     */
    public void setQueryTimeout(int seconds) throws SQLException {
        getPreparedStatement().setQueryTimeout(seconds);
    }

    public void setRef(int parameterIndex, Ref x) throws SQLException {
        getPreparedStatement().setRef(parameterIndex, x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        getPreparedStatement().setShort(parameterIndex, x);
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        getPreparedStatement().setString(parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        getPreparedStatement().setTime(parameterIndex, x);
    }

    public void setTime(int parameterIndex, Time x, Calendar cal)
            throws SQLException {
        getPreparedStatement().setTime(parameterIndex, x, cal);
    }

    public void setTimestamp(int parameterIndex, Timestamp x)
            throws SQLException {
        getPreparedStatement().setTimestamp(parameterIndex, x);
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal)
            throws SQLException {
        getPreparedStatement().setTimestamp(parameterIndex, x, cal);
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        getPreparedStatement().setURL(parameterIndex, x);
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length)
            throws SQLException {
        getPreparedStatement().setUnicodeStream(parameterIndex, x, length);
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        getPreparedStatement().setRowId(parameterIndex, x);
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        getPreparedStatement().setNString(parameterIndex, value);
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length)
            throws SQLException {
        getPreparedStatement().setNCharacterStream(parameterIndex, value, length);
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        getPreparedStatement().setNCharacterStream(parameterIndex, value);
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        getPreparedStatement().setNClob(parameterIndex, value);
    }

    public void setNClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
        getPreparedStatement().setNClob(parameterIndex, reader, length);
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        getPreparedStatement().setNClob(parameterIndex, reader);
    }

    public void setClob(int parameterIndex, Reader reader, long length)
            throws SQLException {
        getPreparedStatement().setClob(parameterIndex, reader, length);
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        getPreparedStatement().setClob(parameterIndex, reader);
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length)
            throws SQLException {
        getPreparedStatement().setBlob(parameterIndex, inputStream, length);
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        getPreparedStatement().setBlob(parameterIndex, inputStream);
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        getPreparedStatement().setSQLXML(parameterIndex, xmlObject);
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        getPreparedStatement().setAsciiStream(parameterIndex, x, length);
    }

    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        getPreparedStatement().setAsciiStream(parameterIndex, x);
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length)
            throws SQLException {
        getPreparedStatement().setBinaryStream(parameterIndex, x, length);
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        getPreparedStatement().setBinaryStream(parameterIndex, x);
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length)
            throws SQLException {
        getPreparedStatement().setCharacterStream(parameterIndex, reader, length);
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        getPreparedStatement().setCharacterStream(parameterIndex, reader);
    }

    /**
     * Reports the driver statement's state only. An owned connection can be open or closed
     * independently of it.
     */
    public boolean isClosed() throws SQLException {
        return getPreparedStatement().isClosed();
    }

    /**
     * Forwarded to the driver statement, which decides whether the hint has any effect.
     */
    public void setPoolable(boolean poolable) throws SQLException {
        getPreparedStatement().setPoolable(poolable);
    }

    public boolean isPoolable() throws SQLException {
        return getPreparedStatement().isPoolable();
    }

    /**
     * The driver statement closes itself once its result sets close. That path never reaches
     * close() here, so an owned connection is not closed by it.
     */
    public void closeOnCompletion() throws SQLException {
        getPreparedStatement().closeOnCompletion();
    }

    /**
     * Reads the flag set by closeOnCompletion from the driver statement.
     */
    public boolean isCloseOnCompletion() throws SQLException {
        return getPreparedStatement().isCloseOnCompletion();
    }

    /**
     * Answered by the driver statement, so it unwraps the driver object. This wrapper's own class
     * is not considered.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        return getPreparedStatement().unwrap(iface);
    }

    /**
     * Answered by the driver statement alone, so asking about this wrapper's own class depends on
     * the driver's answer.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return getPreparedStatement().isWrapperFor(iface);
    }

}
