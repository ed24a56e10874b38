package com.welnomex.common.database;

import com.welnomex.common.util.Copyright;
import com.welnomex.common.util.FileUtil;
import com.ibm.tivoli.itcam.toolkit.util.logging.LogUtil;
import com.ibm.tivoli.logging.jflt.IExtendedLogger;
import com.ibm.tivoli.logging.jflt.LogLevel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Runs SQL either on a fresh DriverManager connection per call or on a shared pool, depending on
 * which constructor built the instance; the property checks work in any mode.
 */
public class DbAccess {
    private static final String COPYRIGHT = Copyright.COPYRIGHT;
    private static final String copyright = Copyright.copyright;
    public static final String MAINT = "@(#) 207495";

	/**
	 * True only for instances built with the no-argument constructor.
	 */
	public boolean getContainerMode()
	{
		return _containerMode;
	}

    private String _jdbcDriverName = "";
    private String _dbUrl = "";
    private String _user = "";
    private String _password = "";
	private boolean _containerMode = false;
	private int _maxUseConnection;
	private int _maxConnections;
	private boolean isConnectionPool = false;
	/**
	 * Static, so every pooled instance shares one pool, built from the settings of whichever
	 * instance first asked for a connection; later instances with other settings still get that
	 * pool.
	 */
	private static DbConnectionDriver poolCD = null;
	private static Boolean _usingOracle = null;
	private static final String CLASSNAME = DbAccess.class.getName();
	private static final String COMMON_TRC_COMPONENT = "CYN.trc.common";
	public static final IExtendedLogger traceLogger = LogUtil.getTraceLogger(COMMON_TRC_COMPONENT);

    /**
     * Creates DbAccess object for the given driver name, Database Url,
     * User, and Password.
     *
     * @param jdbcDriverName   Jdbc driver name
     * @param dbUrl            Database URL
     * @param user             User name
     * @param password         Password
     */
    public DbAccess(String jdbcDriverName, String dbUrl, String user, String password)    {
		String method = "DbAccess(String jdbcDriverName, String dbUrl, String user, String password) ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			// The fourth slot is left null so the password never reaches the trace.
			Object oParms[]=new Object[4];
			oParms[0]=jdbcDriverName;
			oParms[1]=dbUrl;
			oParms[2]=user;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
		
        this._jdbcDriverName = jdbcDriverName;
        this._dbUrl = dbUrl;
        this._user = user;
        this._password = password;
		
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method);
		}
    }
    
    /**
     * Creates DbAccess object in container mode.
     */
    public DbAccess()    {
		String method = "DbAccess() ";
		
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.entry(LogLevel.DEBUG_MID, this, method);
		}
        this._containerMode = true;
        
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method);
		}
    }

	/**
	 * Creates DbAccess object for the given driver name, Database Url,
	 * User, and Password and connection pool.
	 *
	 * @param jdbcDriverName   Jdbc driver name
	 * @param dbUrl            Database URL
	 * @param user             User name
	 * @param password         Password
	 * @param maxUseConnection Use limit passed to the connection pool
	 * @param maxConnections   Maximum number of connections
	 */
	public DbAccess(String jdbcDriverName, String dbUrl, String user, String password,
					int maxUseConnection, int maxConnections)    {
		String method = "DbAccess(String jdbcDriverName, String dbUrl, String user, String password, int maxUseConnection, int maxConnections) ";
		
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			// The password is left out of the trace here as well.
			Object oParms[]=new Object[4];
			oParms[0]=jdbcDriverName;
			oParms[1]=dbUrl;
			oParms[2]=user;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
		
		this._jdbcDriverName = jdbcDriverName;
		this._dbUrl = dbUrl;
		this._user = user;
		this._password = password;
		this._maxUseConnection = maxUseConnection;
		this._maxConnections = maxConnections;
		this.isConnectionPool = true;
		
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method);
		}
	}

    /**
     * Gets a database connection for the given instance data.
     *
     * @exception SQLException Sql Exception
     * @return Connection      Database Connection object
     */
    public Connection getDbConn() throws SQLException    {
		String method = "getDbConn() ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.entry(LogLevel.DEBUG_MID, this, method);
		}

        try {
            Connection conn = null;
			if (isConnectionPool) {
				synchronized (DbAccess.class) {
					if (poolCD == null) {
						poolCD = new DbConnectionDriver(_jdbcDriverName, _dbUrl, _user,
														_password, _maxUseConnection, _maxConnections);
					}
				}
				conn = poolCD.connect();
				// A null from the pool is logged and handed back as is, so callers of a pooled
				// instance must allow for a null connection.
				if (conn == null)
					traceLogger.log(LogLevel.DEBUG_MIN, this, method, "No Database Connection Allocation");
				return conn;
			}
			else {
				// Loading the driver class lets it register with DriverManager before the connect
				// below.
				Class.forName(_jdbcDriverName).newInstance();
				// With an empty user only the URL is passed, so the password is ignored in that
				// case.
				if (_user.equals("")) {
					if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
						traceLogger.exit(LogLevel.DEBUG_MID, this, method, "_user is null string.");
					}
					return DriverManager.getConnection(_dbUrl);
				}
				if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
					traceLogger.exit(LogLevel.DEBUG_MID, this, method);
				}
				return DriverManager.getConnection(_dbUrl, _user, _password);			
			}
        }
        catch (Exception e) {
			// Any failure, including a driver class that cannot be loaded, is rethrown as an
			// SQLException carrying only the message; the original cause and SQL state are not
			// kept.
			traceLogger.exception(LogLevel.ERROR, this, method, e);
            throw new SQLException(e.getMessage());
        }
    }

    /**
     * Executes an Sql Update for the given SQL statement
     *
     * @param sql                  Sql update statement
     * @exception SQLException     Sql Exception
     * @return int                 Rows affected
     */
    public int executeUpdate(String sql) throws SQLException    {
		String method = "executeUpdate(String sql) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[1];
			oParms[0]=sql;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
		
        Connection conn = null; 
		int i = 0;
		
		// Opens and closes its own connection; a failure on close is swallowed so it cannot
		// replace the update count or the exception from the update.
		try {
			conn = getDbConn();
			i= executeUpdate(conn, sql);
		} finally {
			if (conn != null) {
				try {conn.close();} catch (Exception e) {}
			}
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, i);
		}
        return i;
    }

    /**
     * Executes an Sql Update for the given SQL statement
     *
     * @param conn                 Database Connection
     * @param sql                  Sql update statement
     * @exception SQLException     Sql Exception
     * @return int                 Rows affected
     */
    public int executeUpdate(Connection conn, String sql) throws SQLException    {
		String method = "executeUpdate(Connection conn, String sql) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[2];
			oParms[0]=conn;
			oParms[1]=sql;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
		
        Statement stmt = null; 
		int i = 0;
		
		// The caller keeps ownership of conn; only the statement made here is closed.
		try {
			stmt = conn.createStatement();
			i = stmt.executeUpdate(sql);
		} finally {
			if (stmt != null) {
				try {stmt.close();} catch (Exception e) {}
			}
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, i);
		}
        return i;
    }

    /**
     * Gets an DbRowSet for the given SQL statement
     *
     * @param sql Sql statement
     * @exception SQLException  Sql Exception
     * @return DbRowSet         DbRowSet object
     */
    public DbRowSet getRowSet(String sql) throws SQLException    {
		String method = "getRowSet(String sql) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[1];
			oParms[0]=sql;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
        Connection conn = null; 
		DbRowSet rs = null;

		try {
			conn = getDbConn();
			// The connection is closed right after the row set is built, so the row set is read
			// without it.
			rs = getRowSet(conn, sql);
		} finally {
			try {
			if (conn != null)
				conn.close();
			} catch (Exception e) {}
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method);
		}
        return rs;
    }

    /**
     * Gets an DbRowSet for the given SQL statement
     *
     * @param conn              Database Connection
     * @param sql Sql statement
     * @exception SQLException  Sql Exception
     * @return DbRowSet         DbRowSet object
     */
    public DbRowSet getRowSet(Connection conn, String sql) throws SQLException    {
		String method = "getRowSet(Connection conn, String sql) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[2];
			oParms[0]=sql;
			oParms[1]=conn;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
        Statement stmt = null; 
        ResultSet rs = null;
        DbRowSet rowSet = null;

        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            // rs and stmt are closed as soon as the DbRowSet exists, so the row set returned
            // cannot depend on them staying open.
            rowSet = new DbRowSet(rs);
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (Exception e) {}

			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
        }
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method);
		}
        return rowSet;
    }

    /**
     * Gets a DbPreparedStatement for the parameterized SQL statement
     *
     * @param sql Sql statement
     * @exception SQLException Sql Exception
     * @return DbPreparedStatement DbPreparedStatement object
     */
    public DbPreparedStatement prepareStatement(String sql) throws SQLException    {
		String method = "prepareStatement(String sql) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[1];
			oParms[0]=sql;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
		// This method never closes the connection opened here; closeConn true hands it over to the
		// DbPreparedStatement.
		Connection conn = getDbConn();
		DbPreparedStatement pstmt = prepareStatement(conn, sql, true);
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, pstmt);
		}
        return pstmt;
    }

    /**
     * Gets a DbPreparedStatement for the parameterized SQL statement
     *
     * @param conn DB Connection
     * @param sql Sql statement
     * @exception SQLException Sql Exception
     * @return DbPreparedStatement DbPreparedStatement object
     */
    public DbPreparedStatement prepareStatement(Connection conn, String sql) throws SQLException    {
		String method = "prepareStatement(Connection conn, String sql) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[2];
			oParms[0]=conn;
			oParms[1]=sql;
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
		// closeConn false leaves conn with the caller, who must close it.
		DbPreparedStatement pstmt = prepareStatement(conn, sql, false);
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, pstmt);
		}
        return pstmt;
    }
    
    /**
     * Gets a DbPreparedStatement for the parameterized SQL statement
     *
     * @param conn DB Connection
     * @param sql Sql statement
     * @param closeConn Passed to the DbPreparedStatement to control closing of the connection.
     * @exception SQLException Sql Exception
     * @return DbPreparedStatement DbPreparedStatement object
     */
    public DbPreparedStatement prepareStatement(Connection conn, String sql, boolean closeConn) throws SQLException    {
		String method = "prepareStatement(Connection conn, String sql, boolean closeConn) throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			Object oParms[]=new Object[3];
			oParms[0]=conn;
			oParms[1]=sql;
			oParms[2]=new Boolean(closeConn);
			traceLogger.entry(LogLevel.DEBUG_MID, this, method, oParms);
		}
        
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method);
		}
        return new DbPreparedStatement(conn, sql, closeConn);
    }
 	
 	/**
 	 * Test whether this is Oracle or not.
 	 * @return  boolean 
 	 * @exception SQLException
 	 */
 	public boolean usingOracle() throws SQLException	{
		String method = "usingOracle() throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.entry(LogLevel.DEBUG_MID, this, method);
		}
 		Properties properties = null;
 		String usingOracle = "";
 		String oracleDB = "";
 		try {
 			// A failure reading the properties becomes an SQLException; a null result is treated
 			// as no settings at all.
 			properties = FileUtil.getProperties();
			if (properties != null) {
			  usingOracle = properties.getProperty("com.welnomex.octigate.database.ORACLE_8I");
			  oracleDB = properties.getProperty("com.welnomex.octigate.database.oracle");
			  if ( oracleDB != null )
			   oracleDB = oracleDB.trim();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		}
		// True only when ORACLE_8I is set, non-empty and equal to the trimmed oracle property;
		// ORACLE_8I itself is not trimmed. Example: ORACLE_8I "A" with oracle " A " gives true,
		// ORACLE_8I "A " with oracle "A" gives false. No properties file also gives false.
		if (usingOracle != null && !usingOracle.equals("") && usingOracle.equals(oracleDB))	{
			if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
				traceLogger.exit(LogLevel.DEBUG_MID, this, method, true);
			}
			return true;
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, false);
		}
 		return false;
 	}
 	
	/**
	 * Test whether this is Oracle or not; the result is cached.
	 * @return  boolean 
	 */
	public static boolean isUsingOracle()	{
		String METHOD = "isUsingOracle()";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.entry(LogLevel.DEBUG_MID, CLASSNAME, METHOD);
		}

		// Only a successful result is cached, so after an exception the next call reads the
		// properties again.
		if (_usingOracle == null)	{
			try {
				// A container-mode instance is enough, since only the properties file is read and
				// no connection is opened.
				DbAccess dba = new DbAccess();
				_usingOracle = new Boolean(dba.usingOracle());
			} catch (Exception e) {
				if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
					traceLogger.exception(LogLevel.ERROR, CLASSNAME, METHOD, e);
				}
				// Wrapped unchecked so this static check needs no throws clause; the caller gets
				// the failure on every call until one succeeds.
				throw new RuntimeException(e);
			}
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, CLASSNAME, METHOD, _usingOracle);
		}
		return _usingOracle.booleanValue();
	}
	
	/**
	 * Returns false only when the db2.selectivity property is set to "no".
 	 * @return  boolean 
	 * @exception SQLException
	 */
	public boolean selectivity() throws SQLException	{
		String method = "selectivity() throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.entry(LogLevel.DEBUG_MID, this, method);
		}
 		Properties properties = null;
 		String selectivity = "";
 		try {
 			properties = FileUtil.getProperties();
			if (properties != null) {
			  selectivity = properties.getProperty("db2.selectivity");
			  // Matching ignores case, so "NO" and "No" also turn it off; a missing property or
			  // properties file leaves it on.
			  if ( selectivity != null && selectivity.equalsIgnoreCase("no") )	{
					if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
						traceLogger.exit(LogLevel.DEBUG_MID, this, method, false);
					}
			  		return false;
			  }
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, true);
		}
		return true;
	}
	
	/**
	 * Returns false only when the db2.nestedselectivity property is set to "no".
 	 * @return  boolean 
	 * @exception SQLException
	 */
	public boolean nestedselectivity() throws SQLException	{
		String method = "nestedselectivity() throws SQLException ";
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.entry(LogLevel.DEBUG_MID, this, method);
		}
 		Properties properties = null;
 		String selectivity = "";
 		try {
 			properties = FileUtil.getProperties();
			if (properties != null) {
			  selectivity = properties.getProperty("db2.nestedselectivity");
			  // Same rule as selectivity, read from db2.nestedselectivity.
			  if ( selectivity != null && selectivity.equalsIgnoreCase("no") )	{
					if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
						traceLogger.exit(LogLevel.DEBUG_MID, this, method, false);
					}
			  		return false;
			  }
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		}
		if (traceLogger.isLogging(LogLevel.DEBUG_MID)){
			traceLogger.exit(LogLevel.DEBUG_MID, this, method, true);
		}
		return true;
	}
}
