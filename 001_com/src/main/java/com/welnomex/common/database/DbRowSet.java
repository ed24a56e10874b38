package com.welnomex.common.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * A disconnected copy of the rows of a result set, read with a cursor after the result set, its
 * statement and its connection are closed.
 */
public class DbRowSet {
    private CachedRowSet _rowSet;

    /**
     * Copies every row of rs; rs may be closed as soon as this returns.
     *
     * @param rs Result set, positioned before its first row
     * @exception SQLException Sql Exception
     */
    public DbRowSet(ResultSet rs) throws SQLException {
        _rowSet = RowSetProvider.newFactory().createCachedRowSet();
        _rowSet.populate(rs);
    }

    public boolean next() throws SQLException {
        return _rowSet.next();
    }

    public String getString(String columnName) throws SQLException {
        return _rowSet.getString(columnName);
    }

    public int getInt(String columnName) throws SQLException {
        return _rowSet.getInt(columnName);
    }

    public Object getObject(String columnName) throws SQLException {
        return _rowSet.getObject(columnName);
    }
}
