/*
 * Runs DbAccess against in-memory H2 databases, first with direct connections and then through a
 * pool. It then checks how the settings checks read etc/common.properties. The settings test
 * points am.home at a temporary folder and rewrites the file between checks. It puts the old
 * am.home back at the end, because other tests in the run read it.
 */
package com.welnomex.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DbAccessTest {
    private static final String DRIVER = "org.h2.Driver";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void directConnectionsRunUpdatesQueriesAndStatements() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database, and so table t, alive after its last
        // connection closes. The insert statement closes its own connection, as checked below, and
        // without this setting that would drop the table.
        DbAccess db = new DbAccess(DRIVER, "jdbc:h2:mem:direct;DB_CLOSE_DELAY=-1", "sa", "");
        db.executeUpdate("CREATE TABLE t (id INT, name VARCHAR(10))");
        DbPreparedStatement insert = db.prepareStatement("INSERT INTO t VALUES (?, ?)");
        insert.setInt(1, 1);
        insert.setString(2, "one");
        assertEquals(1, insert.executeUpdate());
        insert.close();
        assertTrue(insert.getConnection().isClosed());
        assertEquals(1, db.executeUpdate("UPDATE t SET name = 'uno'"));
        DbRowSet rows = db.getRowSet("SELECT id, name FROM t");
        assertTrue(rows.next());
        assertEquals(1, rows.getInt("id"));
        assertEquals("uno", rows.getString("name"));
        // Column lookup ignores case, and an INT column comes back as an Integer.
        assertEquals(Integer.valueOf(1), rows.getObject("ID"));
        assertFalse(rows.next());
    }

    @Test
    public void pooledConnectionsRunUpdatesAndQueries() throws Exception {
        // No DB_CLOSE_DELAY is needed here, because DbConnectionPool keeps a given-back connection
        // open, so the database outlives each statement.
        DbAccess db = new DbAccess(DRIVER, "jdbc:h2:mem:pooled", "", "", 10, 1);
        db.executeUpdate("CREATE TABLE p (id INT)");
        db.executeUpdate("INSERT INTO p VALUES (7)");
        DbRowSet rows = db.getRowSet("SELECT id FROM p");
        assertTrue(rows.next());
        assertEquals(7, rows.getInt("id"));
    }

    @Test
    public void settingsChecksReadCommonProperties() throws Exception {
        DbAccess db = new DbAccess();
        assertFalse(DbAccess.isUsingOracle());
        String home = System.getProperty("am.home");
        System.setProperty("am.home", folder.getRoot().getPath());
        try {
            // There is no etc/common.properties under the new am.home, so FileUtil.getProperties
            // gives null. The checks then fall back to their defaults: not Oracle, and both
            // selectivities on.
            assertFalse(db.usingOracle());
            assertTrue(db.selectivity());
            assertTrue(db.nestedselectivity());
            File etc = folder.newFolder("etc");
            // Properties strips leading blanks but keeps trailing ones. So this file holds
            // ORACLE_8I "A" and oracle "A ", and the next one holds ORACLE_8I "A " and oracle "A".
            // The test expects the first file to mean Oracle and the second not.
            writeSettings(etc, "com.welnomex.octigate.database.ORACLE_8I=A\n"
                    + "com.welnomex.octigate.database.oracle= A \ndb2.selectivity=NO\n");
            assertTrue(db.usingOracle());
            assertFalse(db.selectivity());
            assertTrue(db.nestedselectivity());
            writeSettings(etc, "com.welnomex.octigate.database.ORACLE_8I=A \n"
                    + "com.welnomex.octigate.database.oracle=A\ndb2.nestedselectivity=no\n");
            assertFalse(db.usingOracle());
            assertTrue(db.selectivity());
            // Lower-case no turns nestedselectivity off, just as NO turned selectivity off.
            assertFalse(db.nestedselectivity());
            new File(etc, "common.properties").delete();
            // A directory in the file's place passes FileUtil's exists check but can't be opened.
            // The IOException is expected to come out of selectivity as an SQLException.
            new File(etc, "common.properties").mkdir();
            try {
                db.selectivity();
                fail("unreadable settings read");
            } catch (SQLException expected) {
            }
        } finally {
            System.setProperty("am.home", home);
        }
    }

    private static void writeSettings(File etc, String text) throws Exception {
        FileWriter writer = new FileWriter(new File(etc, "common.properties"));
        writer.write(text);
        writer.close();
    }
}
