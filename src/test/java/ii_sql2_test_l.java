/*
 * Runs ii_sql2_l against live MariaDB (L) and PostgreSQL (P) servers: each test takes a fresh
 * ii_z_l from z_n, recreates ii_item through table_n, then calls sql in SQL or FILE mode. It
 * checks the return code (0 on success, 5 on failure), the cells in cursor_x and the counters and
 * error fields left in the shared ii_z_l. One test feeds hand-made SQLExceptions to sql_error for
 * types with no server here.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ii_sql2_l on the test servers that .ci/servers starts: MariaDB (L) and PostgreSQL (P).
 */
class ii_sql2_test_l {

  static final char[] DB_CX = {'L', 'P'};

  /**
   * Cells come back in this one list, row after row; a later SELECT replaces them.
   */
  ArrayList<String> cursor_x = new ArrayList<>();

  /**
   * Static so that ii_db_test_l can build the same settings.
   */
  static ii_z_l z_n(char db_c) {
    ii_z_l z = new ii_z_l();
    z.db_c = db_c;
    z.server_name_s = "localhost";
    z.system_s = "TEST";
    z.timeout_connect = 10;
    z.timeout_sql = 30;
    return z;
  }

  // MariaDB's address names the database mysql, so its tables go to i_test
  static String table_s(char db_c) {
    return 'L' == db_c ? "i_test.ii_item" : "ii_item";
  }

  int sql(ii_sql2_l sql_n, String sql_s) {
    return sql_n.sql(cursor_x, "SQL", "ii_test", "ii_test_pw", sql_s, "", "", "");
  }

  /**
   * The DROP result is ignored because the table may be absent; CREATE must succeed, so each test
   * starts on an empty ii_item.
   */
  ii_sql2_l table_n(char db_c) {
    ii_sql2_l sql_n = new ii_sql2_l(z_n(db_c), new ii_z_mt_l());
    sql(sql_n, "DROP TABLE IF EXISTS " + table_s(db_c));
    assertEquals(0, sql(sql_n, "CREATE TABLE " + table_s(db_c) + " (id INT PRIMARY KEY, name_s VARCHAR(20), z_cancel INT)"));
    return sql_n;
  }

  int count(ii_sql2_l sql_n, char db_c) {
    // COUNT(*) arrives as text in the first cell, so it is parsed back.
    assertEquals(0, sql(sql_n, "SELECT COUNT(*) FROM " + table_s(db_c)));
    return Integer.parseInt(cursor_x.get(0));
  }

  @Test
  void select_fills_the_list_v() {
    for (char db_c : DB_CX) {
      ii_sql2_l sql_n = table_n(db_c);
      ii_z_l z = sql_n.z_n;
      assertEquals(0, sql(sql_n, "INSERT INTO " + table_s(db_c) + " VALUES (1, 'a', 0), (2, 'b', 1), (3, 'c', 0)"));
      assertEquals(0, sql(sql_n, "SELECT id, name_s, z_cancel FROM " + table_s(db_c) + " ORDER BY id"));
      assertEquals(List.of("1", "a", "0", "2", "b", "1", "3", "c", "0"), cursor_x);
      // Three rows of three columns give nine cells and both counts 3; the test expects db_cancel
      // 2 when z_cancel is selected.
      assertEquals(3, z.db_record_cnt);
      assertEquals(3, z.db_column_cnt);
      assertEquals(2, z.db_cancel);

      // sql_limit 2 stops the read after two rows, and the call resets it to 0, so a limit serves
      // one statement; with no z_cancel column db_cancel is -1.
      z.sql_limit = 2;
      assertEquals(0, sql(sql_n, "SELECT name_s FROM " + table_s(db_c) + " ORDER BY id"));
      assertEquals(List.of("a", "b"), cursor_x);
      assertEquals(0, z.sql_limit);
      assertEquals(-1, z.db_cancel);
      sql_n.close_v(0);
    }
    ii_sql2_l sql_n = new ii_sql2_l(z_n('P'), new ii_z_mt_l());
    // Only P: dates come back as digits, 8 for a DATE, 14 for a TIMESTAMP and 17 when the
    // timestamp has a fraction.
    assertEquals(0, sql(sql_n, "SELECT CAST('2024-01-02 03:04:05.6' AS TIMESTAMP), CAST('2024-01-02' AS DATE), CAST('2024-01-02 03:04:05' AS TIMESTAMP)"));
    assertEquals(List.of("20240102030405006", "20240102", "20240102030405"), cursor_x);
    sql_n.close_v(0);
  }

  @Test
  void file_mode_writes_a_line_per_row_v(@TempDir Path dir_n) throws Exception {
    Path file_n = dir_n.resolve("out.txt");
    for (char db_c : DB_CX) {
      ii_sql2_l sql_n = table_n(db_c);
      // One row holds a double quote and the other a line break, so both the quoting and the
      // line-break replacement show in the file.
      assertEquals(0, sql(sql_n, "INSERT INTO " + table_s(db_c) + " VALUES (1, 'a\"b', 0), (2, 'c\nd', 0)"));
      String select_s = "SELECT id, name_s FROM " + table_s(db_c) + " ORDER BY id";
      // Type C quotes each cell, doubles inner quotes and joins with commas, and / replaces the
      // newline; the next call overwrites the file.
      assertEquals(0, sql_n.sql(cursor_x, "FILE", "ii_test", "ii_test_pw", select_s, file_n.toString(), "C", "/"));
      assertEquals(List.of("\"1\",\"a\"\"b\"", "\"2\",\"c/d\""), Files.readAllLines(file_n));
      assertEquals(0, sql_n.sql(cursor_x, "FILE", "ii_test", "ii_test_pw", select_s, file_n.toString(), "T", "|"));
      assertEquals(List.of("1\ta\"b", "2\tc|d"), Files.readAllLines(file_n));
      // A path in a missing folder cannot be opened, so the call returns 5.
      assertEquals(5, sql_n.sql(cursor_x, "FILE", "ii_test", "ii_test_pw", select_s, dir_n.resolve("no/out.txt").toString(), "T", "|"));
      // a statement with no result set still ends the call: the row limit is cleared
      sql_n.z_n.sql_limit = 1;
      assertEquals(0, sql_n.sql(cursor_x, "FILE", "ii_test", "ii_test_pw", "UPDATE " + table_s(db_c) + " SET z_cancel = 1", file_n.toString(), "T", "|"));
      assertEquals(0, sql_n.z_n.sql_limit);
      sql_n.close_v(0);
    }
  }

  @Test
  void transactions_commit_and_roll_back_v() {
    for (char db_c : DB_CX) {
      ii_sql2_l sql_n = table_n(db_c);
      String insert_s = "INSERT INTO " + table_s(db_c) + " (id) VALUES ";
      // BEGIN TRAN with two spaces and ROLLBACK with a trailing space both return 0, and the count
      // of 0 shows the insert was undone.
      assertEquals(0, sql(sql_n, "BEGIN  TRAN"));
      assertEquals(0, sql(sql_n, insert_s + "(1)"));
      assertEquals(0, sql(sql_n, "ROLLBACK "));
      assertEquals(0, count(sql_n, db_c));

      assertEquals(0, sql(sql_n, "BEGIN TRAN"));
      assertEquals(0, sql(sql_n, insert_s + "(1)"));
      assertEquals(0, sql(sql_n, "COMMIT "));
      assertEquals(1, count(sql_n, db_c));

      assertEquals(0, sql(sql_n, "BEGIN TRAN"));
      assertEquals(0, sql(sql_n, insert_s + "(2)"));
      // close_v(1) with a transaction open drops the insert of 2: the next count on the same
      // object still sees one row.
      sql_n.close_v(1);
      assertEquals(1, count(sql_n, db_c));

      // another user id commits the pending work before it connects
      assertEquals(0, sql(sql_n, "BEGIN TRAN"));
      assertEquals(0, sql(sql_n, insert_s + "(3)"));
      assertEquals(0, sql_n.sql(cursor_x, "SQL", "ii_test2", "ii_test2_pw", "SELECT 1", "", "", ""));
      sql_n.close_v(1);
      ii_sql2_l other_n = new ii_sql2_l(z_n(db_c), new ii_z_mt_l());
      // A second object sees rows 1 and 3, so the switch to ii_test2 committed 3 before the close.
      assertEquals(2, count(other_n, db_c));
      other_n.close_v(0);
    }
    // a COMMIT that fails returns 5 and keeps the transaction open for a ROLLBACK
    ii_sql2_l sql_n = table_n('P');
    // A deferred unique key lets the duplicate insert pass and makes the COMMIT fail instead.
    assertEquals(0, sql(sql_n, "ALTER TABLE ii_item ADD UNIQUE (name_s) DEFERRABLE INITIALLY DEFERRED"));
    assertEquals(0, sql(sql_n, "BEGIN TRAN"));
    assertEquals(0, sql(sql_n, "INSERT INTO ii_item (id, name_s) VALUES (1, 'a'), (2, 'a')"));
    assertEquals(5, sql(sql_n, "COMMIT "));
    assertEquals(0, sql(sql_n, "ROLLBACK "));
    // After the ROLLBACK this insert lies outside a transaction and survives close_v(1), so only
    // row 3 remains.
    assertEquals(0, sql(sql_n, "INSERT INTO ii_item (id, name_s) VALUES (3, 'b')"));
    sql_n.close_v(1);
    assertEquals(1, count(new ii_sql2_l(z_n('P'), new ii_z_mt_l()), 'P'));
  }

  @Test
  void failures_return_5_with_the_error_codes_v() {
    for (char db_c : DB_CX) {
      ii_sql2_l sql_n = table_n(db_c);
      ii_z_l z = sql_n.z_n;
      String missing_s = "SELECT * FROM ii_missing";
      assertEquals(5, sql(sql_n, missing_s));
      // The code is the type letter plus the server's error number or SQLSTATE, db_i_error_s gives
      // the shared name for the case, and err3_s keeps the failing statement.
      assertEquals('L' == db_c ? "L1146" : "P42P01", z.db_error_s);
      assertEquals("NOT_EXIST", z.db_i_error_s);
      assertEquals(missing_s, z.err3_s);

      assertEquals(5, sql(sql_n, "CREATE TABLE " + table_s(db_c) + " (id INT)"));
      assertEquals('L' == db_c ? "L1050" : "P42P07", z.db_error_s);
      assertEquals("EXIST", z.db_i_error_s);

      // With sw_cgi set, err3_s stays empty after a failure.
      z.sw_cgi = 1;
      assertEquals(0, sql(sql_n, "INSERT INTO " + table_s(db_c) + " (id) VALUES (1)"));
      assertEquals(5, sql(sql_n, "INSERT INTO " + table_s(db_c) + " (id) VALUES (1)"));
      assertEquals('L' == db_c ? "L1062" : "P23505", z.db_error_s);
      assertEquals("DUPLICATE_KEY", z.db_i_error_s);
      assertEquals("", z.err3_s);
      sql_n.close_v(0);

      sql_n = new ii_sql2_l(z_n(db_c), new ii_z_mt_l());
      assertEquals(5, sql_n.sql(cursor_x, "SQL", "ii_test", "wrong", "SELECT 1", "", "", ""));
      assertEquals('L' == db_c ? "L1045" : "P28P01", sql_n.z_n.db_error_s);
      assertEquals("ERROR", sql_n.z_n.db_i_error_s);
      // a failed connect is tried again on the next call
      assertEquals(0, sql_n.sql(cursor_x, "SQL", "ii_test", "ii_test_pw", "SELECT 1", "", "", ""));
      sql_n.close_v(0);
    }
  }

  /**
   * Builds an SQLException with SQLSTATE HY000 and the given vendor code and checks the two fields
   * sql_error derives; the message also labels a failing assertion.
   */
  void sql_error_v(char db_c, String message_s, int code_n, String db_error_s, String db_i_error_s) {
    ii_sql2_l sql_n = new ii_sql2_l(z_n(db_c), new ii_z_mt_l());
    sql_n.sql_error(new SQLException(message_s, "HY000", code_n));
    assertEquals(db_error_s, sql_n.z_n.db_error_s, message_s);
    assertEquals(db_i_error_s, sql_n.z_n.db_i_error_s, message_s);
  }

  @Test
  void sql_error_maps_the_codes_of_the_other_types_v() {
    String gds_s = "GDS Exception. 335544569. Dynamic SQL Error\nSQL error code = ";
    // For D the code comes from the text after SQL error code = in the message, -204 or -?, not
    // from the vendor number; the other types put the letter before the vendor number, keeping its
    // sign.
    sql_error_v('D', gds_s + "-204\nTable unknown\nT1", 335544569, "D-204", "NOT_EXIST");
    sql_error_v('D', gds_s + "-? table T1 already exists", 335544351, "D-?", "EXIST");
    sql_error_v('D', gds_s + "-? violation of PRIMARY or UNIQUE KEY constraint", 335544665, "D-?", "DUPLICATE_KEY");
    sql_error_v('D', gds_s + "-104\nToken unknown", 335544634, "D-104", "ERROR");
    sql_error_v('F', "", -3003, "F-3003", "EXIST");
    sql_error_v('F', "", -3600, "F-3600", "NOT_EXIST");
    sql_error_v('H', "", -664, "H-664", "EXIST");
    sql_error_v('H', "", -656, "H-656", "NOT_EXIST");
    sql_error_v('H', "", -803, "H-803", "DUPLICATE_KEY");
    sql_error_v('I', "", -601, "I-601", "EXIST");
    sql_error_v('I', "", -204, "I-204", "NOT_EXIST");
    sql_error_v('I', "", -803, "I-803", "DUPLICATE_KEY");
    // For L the one number 1396 splits by message: CREATE USER gives EXIST, DROP USER gives
    // NOT_EXIST.
    sql_error_v('L', "Operation CREATE USER failed", 1396, "L1396", "EXIST");
    sql_error_v('L', "Operation DROP USER failed", 1396, "L1396", "NOT_EXIST");
    sql_error_v('M', "", 2714, "M2714", "EXIST");
    sql_error_v('M', "", 208, "M208", "NOT_EXIST");
    sql_error_v('M', "", 2627, "M2627", "DUPLICATE_KEY");
    // A number with no match, such as 50000 for M, falls to ERROR.
    sql_error_v('M', "", 50000, "M50000", "ERROR");
    sql_error_v('O', "", 955, "O955", "EXIST");
    sql_error_v('O', "", 942, "O942", "NOT_EXIST");
    sql_error_v('O', "", 1, "O1", "DUPLICATE_KEY");
  }

}
