/*
 * Prints two request type lookups, then builds a table in an in-memory H2 database through
 * DbAccess. It inserts one row with a prepared statement and reads it back through a row set, then
 * prints the result of one UnixLogin check.
 */
import com.ibm.tivoli.common.request.GenericRequest;
import com.welnomex.common.database.DbAccess;
import com.welnomex.common.database.DbPreparedStatement;
import com.welnomex.common.database.DbRowSet;
import com.welnomex.common.security.UnixLogin;

/**
 * The calls that a caller of the library makes; run it with -Dam.home=home (see README.md).
 */
public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println("in-flight REQUEST_TYPE_SERVLET: typeid "
                + GenericRequest.getInflightRequest().getRequestIdByType("request_type_servlet"));
        System.out.println("report typeid 4: "
                + GenericRequest.getPARRequest().getRequestTypeById(4));

        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its connections close, so
        // the table created next is still there for the insert and select.
        DbAccess db = new DbAccess("org.h2.Driver", "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1", "", "");
        db.executeUpdate("CREATE TABLE servers (name VARCHAR(32), heap INT)");
        DbPreparedStatement insert = db.prepareStatement("INSERT INTO servers VALUES (?, ?)");
        insert.setString(1, "server1");
        insert.setInt(2, 256);
        insert.executeUpdate();
        insert.close();
        DbRowSet rows = db.getRowSet("SELECT name, heap FROM servers");
        // The loop runs once here, printing "row: server1 256".
        while (rows.next()) {
            System.out.println("row: " + rows.getString("name") + " " + rows.getInt("heap"));
        }

        System.out.println("validate amadmin: " + UnixLogin.validate("amadmin", "amadmin1"));
    }
}
