/*
 * Runs one SQL statement per call over a JDBC connection that stays open between calls, with the
 * URL format chosen in the constructor by the database type letter in z_n.db_c. sql() opens the
 * connection on first use and handles BEGIN TRAN, COMMIT and ROLLBACK itself. Other statements run
 * on the database, and every result set is walked, with each cell either appended to the caller's
 * list or written as CSV lines through ii_write_l. Failures pass through sql_error, which maps
 * vendor codes to EXIST, NOT_EXIST or DUPLICATE_KEY, and then through error and fin, which return
 * rc. sw_sql and sw_transaction carry the connection and transaction state from call to call.
 */
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;


public class ii_sql2_l {

  /**
   * z_n supplies the settings and receives the results (error strings, counters, db_cancel);
   * z_mt_n is used here only for trace lines.
   */
  ii_z_l           z_n;
  ii_z_mt_l        z_mt_n;

  /**
   * Scratch index shared by sql and sql_error.
   */
  int              pos;

  /**
   * ON once a connection and statement exist; close_v sets it back to OFF.
   */
  int              sw_sql         = 0;
  /**
   * ON while auto-commit is off after BEGIN TRAN; a newly opened connection also reads it to set
   * auto-commit.
   */
  int              sw_transaction = 0;

  /**
   * Zero-based index of the next column to output; it carries over between loop passes within a
   * row.
   */
  int              column;

  int              sw_file;
  int              OFF            = 0;
  int              ON             = 1;

  /**
   * User the open connection logged in as; a call with a different user closes it first.
   */
  String           user_id_s      = "";
  /**
   * CSV line being built for the current row in file mode.
   */
  String           out_s;
  /**
   * For 'F', or any letter with no branch, this stays the plain "Server=<name>;" string.
   */
  String           connection_s   = "";

  ii_write_l       write_n;

  String dbtype_sx[] = new String[] {
    "date", "date_time", "timestamp", "timestamp with time zone", "timestamptz", "DATE", "DATETIME", "TIMESTAMP", "DBTYPE_DATE", "DBTYPE_DBDATE", "DBTYPE_DBTIME", "DBTYPE_DBTIMESTAMP", "DBTYPE_FILETIME"
  };

  int rc        = 0;
  /**
   * sep1_s to sep3_s join the option part of the Firebird and MySQL URLs, e.g. "?connect
   * timeout=<n>&encoding=UTF8".
   */
  String sep1_s = "?"; 
  String sep2_s = "&"; 
  String sep3_s = ""; 
  
  Driver                  Driver_n = null;
  Connection              Connection_n = null;
  String                  class_for_name_s = "";
  ResultSet               ResultSet_n = null;
  ResultSetMetaData       ResultSetMetaData_n = null;
  /**
   * One statement is reused for every query on the connection.
   */
  Statement               Statement_n = null;
  boolean                 result_set_b;
  int                     sw_Class_forName = 0;
  
  /**
   * Only builds the URL; the connection is opened by the first sql() call.
   */
  public ii_sql2_l(ii_z_l z_aa, ii_z_mt_l z_mt_aa) {
    
    z_n   = z_aa;
    z_mt_n = z_mt_aa;
    
    write_n = new ii_write_l(z_n);
    
    if (OFF != sw_sql) close_v(0);
    
    connection_s = "Server=" + z_n.server_name_s + ";";
    
    if ('D' == z_n.db_c) {
      // The separator follows the style of instance_s: "/data" gives
      // "/data/I/DATABASE/<system>.I/I_<system>.FDB", otherwise backslashes are used.
      String sep_s = "\\";
      if (z_n.equal_b(z_n.substring_s(z_n.instance_s, 0, 1), "/")) {
        sep_s = "/";
      }
      connection_s = "jdbc:firebirdsql:" + z_n.server_name_s + "/3050:" + z_n.instance_s + sep_s + "I" + sep_s + "DATABASE" + sep_s + z_n.system_s + ".I" + sep_s + "I_" + z_n.system_s + ".FDB" + sep1_s + "connect timeout=" + z_n.timeout_connect + sep2_s + "encoding=UTF8" + sep3_s;
    } else if ('F' == z_n.db_c) {
      ;
    } else if ('H' == z_n.db_c) {
      connection_s = "jdbc:hitachi:hirdb://DBID=22200,DBHOST=" + z_n.server_name_s;
    } else if ('I' == z_n.db_c) {
      connection_s = "jdbc:db2://" + z_n.server_name_s + ":50000/" + "IA" + z_n.system_s;
    } else if ('L' == z_n.db_c) {
      // The MySQL host name is lowercased.
      connection_s = "jdbc:mysql://" + z_n.to_lower_s(z_n.server_name_s) + "/mysql" + sep1_s + "Connect Timeout=" + z_n.timeout_connect + sep2_s + "Charset=utf8" + sep3_s;
    } else if ('M' == z_n.db_c) {
      connection_s = "jdbc:sqlserver://" + z_n.server_name_s + (z_n.equal_b(z_n.instance_s, "") ? "" : "\\" + z_n.instance_s) + ";Connect Timeout=" + z_n.timeout_connect + ";";
    } else if ('O' == z_n.db_c) {
      connection_s = "jdbc:oracle:thin:@" + z_n.server_name_s + ":" + "1521" + "/" + z_n.to_lower_s(z_n.instance_s);
    } else if ('P' == z_n.db_c) {
      // The PostgreSQL database name is "i_" plus the lowercased system name.
      connection_s = "jdbc:postgresql://" + z_n.server_name_s + "/" + "i_" + z_n.to_lower_s(z_n.system_s) + "?Encoding=UNICODE&Timeout=" + z_n.timeout_connect;
    }

    sw_sql = OFF;
    
  }
  
  
  /**
   * Names the JDBC step in progress, so a non-SQL exception reports where it happened.
   */
  String exception_s = "";
  
  /**
   * Returns 0 or 5. Mode "SQL" clears cursor_x first, and then cell c of row r lands at index r *
   * db_column_cnt + c; a mode starting with "FILE" writes rows to file_path_s instead.
   */
  public int sql(ArrayList cursor_x, String mode_s, String user_id_s, String password_s, String sql_s, String file_path_s, String file_type_s, String file_rs2_s) {

    String  db_data_s;
    int     pos2;
    
    rc = 0;
    // -1 means no Z_CANCEL column was found.
    z_n.db_cancel       = -1;
    z_n.db_error_s      = "";
    z_n.db_i_error_s    = "";
    
    try {
      
      if (z_n.equal_b(mode_s, "SQL")) z_n.clear_v(cursor_x);
      

      // A pending transaction is committed before the connection changes user. close_v(-1) leaves
      // sw_transaction ON, so the new connection also starts with auto-commit off.
      if (OFF != sw_sql && !z_n.equal_b(user_id_s, this.user_id_s)) {
        if (ON == sw_transaction) Connection_n.commit();
        close_v(-1);
      }
      this.user_id_s = user_id_s;
      
      if (OFF == sw_sql) {
        
        // The login timeout is a DriverManager-wide setting.
        DriverManager.setLoginTimeout(z_n.timeout_connect);
        
        
        exception_s = "getConnection(...)";
        // The PostgreSQL user name is lowercased.
        Connection_n = DriverManager.getConnection(connection_s, ('P' == z_n.db_c ? z_n.to_lower_s(user_id_s) : user_id_s), password_s);
        sw_sql = ON;
        
        exception_s = "setAutoCommit(...)";
        Connection_n.setAutoCommit(OFF == sw_transaction);
        
        exception_s = "createStatement()";
        Statement_n = Connection_n.createStatement();
        
        exception_s = "setsetQueryTimeout(...)";
        Statement_n.setQueryTimeout(z_n.timeout_sql);
        
      }
      
      if (z_n.starts_with_b(mode_s, "FILE")) {
        sw_file = ON;
        // A file that fails to open ends the call with rc 5 before any SQL runs.
        if (!write_n.open_b(file_path_s, file_type_s, file_rs2_s)) return error(sql_s);
      } else {
        sw_file = OFF;
      }
      
      
      String upper_sql_s = z_n.to_upper_s(sql_s);
      
      // Spaces after BEGIN are skipped: "begin   tran" stops at pos 8, where "TRAN" matches. A
      // BEGIN that is not followed by TRAN is executed as normal SQL.
      if (z_n.starts_with_b(upper_sql_s, "BEGIN ")) {
        this.pos = 6;
        while ( z_n.length(sql_s) > this.pos && ' ' == z_n.get_c(sql_s, this.pos)) this.pos++;
        if (z_n.starts_with_b(z_n.substring_s(upper_sql_s, this.pos), "TRAN")) {
          if (OFF == sw_transaction) {
            z_mt_n.trace_v(0, "#####(BEGIN TRANSACTION)#####");
            exception_s = "setAutoCommit(false)";
            Connection_n.setAutoCommit(false);
            sw_transaction = ON;
          }
          return fin();
        }
      }
      
      // Matches only with a trailing space; a bare "COMMIT" is sent to the database as ordinary
      // SQL.
      if (z_n.starts_with_b(upper_sql_s, "COMMIT ")) {
        if (0 != transaction( 0)) return error(sql_s);
        return fin();
      } else if (z_n.starts_with_b(upper_sql_s, "ROLLBACK ")) {
        if (0 != transaction( 1)) return error(sql_s);
        return fin();
      }
      
      z_n.sql_old_s = z_n.sql_s;
      z_n.sql_s = sql_s;
      exception_s = "execute(SQL)";
      // True means the first result is a result set; otherwise the update count is read below.
      result_set_b = Statement_n.execute(sql_s);

      z_n.db_affected_cnt = 0;
      z_n.db_column_cnt = 0;
      z_n.db_record_cnt    = 0;
      z_n.db_error_s      =
      z_n.db_i_error_s     = "";
      
      // state: 0 = read result set metadata, 1 = fetch next row, 2 = output next column
      int state_n        = 0;
      int state_record_n = 0;
      int state_while_n  = 1;
      int state_output_n = 2;
    
      z_n.db_column_cnt = 0;
      // Every result set must have the first one's column count: 3 then 4 fails with "COLUMN_CNT
      // 3->4".
      int last_db_column_cnt = 0;
      
      // JDBC returns -1 here when the first result is a result set.
      z_n.db_affected_cnt = Statement_n.getUpdateCount();
      
      // -2 means this row has not been searched for a LONG column yet; -1 means it has none;
      // otherwise the 1-based index.
      int     long_column_n = -2;
      String  long_cell_s   = "";
    
      // Each pass outputs at most one cell. State 0 runs every stage, 1 skips the metadata step
      // and 2 outputs only, because each stage tests with >=. A three-column row takes three
      // output passes plus one that sees column == 3 and returns to state 1.
      while (result_set_b) {
        
        if (state_record_n >= state_n) {
          
          exception_s = "getResultSet()";
          ResultSet_n = Statement_n.getResultSet();
          
          exception_s = "getMetaData()";
          ResultSetMetaData_n = ResultSet_n.getMetaData();
          
          exception_s = "getColumnCount()";
          z_n.db_column_cnt = ResultSetMetaData_n.getColumnCount();

          if (0 == last_db_column_cnt) {
            last_db_column_cnt = z_n.db_column_cnt;
          } else if (last_db_column_cnt != z_n.db_column_cnt) {
            z_n.err_s = "COLUMN_CNT " + last_db_column_cnt + "->" + z_n.db_column_cnt;
            return error(sql_s);
          }
          
          exception_s = "getColumnName(...)";
          z_n.db_cancel = -1;
          this.pos = 0;
          while ( z_n.db_column_cnt > this.pos) {
            // The first column named Z_CANCEL, in any case, is stored as a zero-based index.
            if (z_n.equal_b( z_n.to_upper_s(ResultSetMetaData_n.getColumnName(this.pos + 1)), "Z_CANCEL")) {
              z_n.db_cancel = this.pos;
              break;
            }
            this.pos++;
          }
          
        }
        
        exception_s = "next()";
        
        if (state_while_n >= state_n) {
          
          // sql_limit 0 means no limit. fin resets it, so a limit applies to one call only.
          if (0 != z_n.sql_limit && z_n.sql_limit <= z_n.db_record_cnt) return fin();
          
          boolean next_b = ResultSet_n.next();
          long_column_n = -2;
          if (!next_b) {
            
            exception_s = "getMoreResults()";
            // When there is another result set, going back to state 0 reloads its metadata;
            // otherwise the call ends with rc 0.
            if (Statement_n.getMoreResults()) {
              state_n = state_record_n;
              continue;
            } else {
              return fin();
            }
            
          }
          
          ++z_n.db_record_cnt;
          out_s = "";
          column = 0;
          
        }
        
        // After the last column, the next pass fetches the next row.
        if (column >= z_n.db_column_cnt) {
          state_n = state_while_n;
          continue;
        }
        
        // For Oracle, the first LONG column of each row is read once, before the other columns,
        // and its text is kept until its own column comes up.
        if ('O' == z_n.db_c && -2 == long_column_n) {
          long_column_n = -1;
          for (pos2 = 0; pos2 < z_n.db_column_cnt; pos2++) {
            
            if (z_n.equal_b(ResultSetMetaData_n.getColumnTypeName(pos2 + 1), "LONG")) {
              
              long_column_n = pos2 + 1;
              long_cell_s   = ResultSet_n.getString(pos2 + 1);
              if (null == long_cell_s) long_cell_s = "";
              else  long_cell_s = z_n.trim_end_s(long_cell_s);
              break;
              
            }
            
          }
          
        }
        
        if ('O' == z_n.db_c && long_column_n == column + 1) {
          db_data_s = long_cell_s;
        } else if (null == ResultSet_n.getString(column + 1)) {
          db_data_s = "";
        }
        else {
          db_data_s = z_n.trim_end_s(ResultSet_n.getString(column + 1));
          
          // The type name test is case-sensitive, so only lowercase "date" or "time" prefixes
          // match. Then only digits are kept: "12:34:56" becomes "123456".
          if (false
          || z_n.starts_with_b(ResultSetMetaData_n.getColumnTypeName(column + 1), "date")
          || z_n.starts_with_b(ResultSetMetaData_n.getColumnTypeName(column + 1), "time")
          ) {
            
            String data2_s = db_data_s;
            db_data_s = "";
            for (pos2 = 0; pos2 < z_n.length(data2_s); pos2++) {
              if ('0' <= z_n.get_c(data2_s, pos2) && '9' >= z_n.get_c(data2_s, pos2)) db_data_s += z_n.get_c(data2_s, pos2);
            }
            
            // A 15-digit value is padded with "00" after the first 14 digits and a 16-digit value
            // with "0". Then the rest after the 14th digit is appended, so the result has 17
            // digits.
            if (15 == z_n.length(db_data_s)) db_data_s = z_n.substring_s(db_data_s, 0, 14) + "00" + z_n.substring_s(db_data_s, 14, 15);
            if (16 == z_n.length(db_data_s)) db_data_s = z_n.substring_s(db_data_s, 0, 14) + "0" + z_n.substring_s(db_data_s, 14, 15);

          }

        }
        
        // column is advanced first, so it equals db_column_cnt on the row's last cell.
        column++;

        if (OFF == sw_file) {
          
          z_n.add_v(cursor_x, db_data_s);
          
          state_n = state_output_n;

          
        } else {
 
          // zz_n.s is appended after every cell except the last; at the last cell the complete
          // line is written.
          ii_zz_l zz_n = new ii_zz_l();
          out_s += z_n.csv_out_s(zz_n, db_data_s, file_type_s);
          
          if (column != z_n.db_column_cnt) {
            out_s += zz_n.s;
          } else if (!write_n.write_b(out_s)) {
            return error(sql_s);
          }
          
          state_n = state_output_n;
          
        }

      }
      
    } catch (SQLException e) {
 
      // sql_error fills in the error codes from the exception.
      sql_error(e);
      
      return error(sql_s);
            
    } catch (Exception e) {
      // For example "getResultSet():<message>".
      z_n.err_s = exception_s + ":" + z_n.message_s(e);
      return error(sql_s);
    }

    // Reached only when execute returned no result set, since each exit from the loop returns.
    return fin();
    
  }

  
	/**
	 * Gives generic codes such as "M?" and "ERROR" before failing.
	 */
	int error_set(String sql_s) {
    z_n.db_error_s   = "" + z_n.db_c + "?";
    z_n.db_i_error_s = "ERROR";
    return error(sql_s);
  }
  
	/**
	 * The failing SQL is kept in err3_s only when sw_cgi is 0.
	 */
	int error(String sql_s) {

    rc = 5;
    
		if (0 == z_n.sw_cgi) {
			z_n.err3_s = sql_s;
		} else {
			z_n.err3_s = "";
		}
		
    return fin();

  }
  
	/**
	 * Every exit from sql passes here, so the writer is closed and the row limit cleared on
	 * success and on failure.
	 */
	int fin() {

    write_n.close_v();
    
    z_n.sql_limit = 0;
    
    return rc;
    
  }
  
  
  /**
   * db_error_s is the type letter plus the vendor code; for example, SQL Server code 2627 gives
   * "M2627", which maps to DUPLICATE_KEY.
   */
  void sql_error(SQLException e) {
    
    z_n.err_s = "";
    z_n.db_i_error_s = "ERROR";
    z_n.db_error_s   = "" + z_n.db_c + e.getErrorCode();
    z_n.err_s = e.getMessage();
    
    if ('D' == z_n.db_c) {

      z_n.err_s = z_n.replace_s(z_n.replace_s(z_n.err_s, "\r\n", " "), "\n", " ");
      
      if (z_n.starts_with_b(z_n.err_s, "GDS Exception. ")) {
        // Firebird messages lose their first 26 characters and everything through "Dynamic SQL
        // Error ".
        z_n.err_s = z_n.substring_s(z_n.err_s, 26);
      }
      
      if (-1 != (pos = z_n.index(z_n.err_s, "Dynamic SQL Error "))) {
        z_n.err_s = z_n.substring_s(z_n.err_s, pos + 18);
      }
      
      if (-1 != z_n.index(z_n.err_s, "SQL error code = ")) {
        // The fifth word is the code: "SQL error code = -204 ..." gives "D-204".
        String word_sx[] = z_n.split_sx(z_n.err_s, ' ');
        z_n.db_error_s   = "D" + word_sx[4];
      }
      
      // When the code reads "D-?", the category is taken from the message text.
      if (z_n.equal_b(z_n.db_error_s, "D-?")) {

        if     (-1 != z_n.index(z_n.err_s, " already exists"                    )) z_n.db_i_error_s = "EXIST";
        
        else if(-1 != z_n.index(z_n.err_s, " does not exist"                    ) 
             || -1 != z_n.index(z_n.err_s, " not found"                         )) z_n.db_i_error_s = "NOT_EXIST";
        
        else if(-1 != z_n.index(z_n.err_s, "violation of PRIMARY or UNIQUE KEY constrain")) z_n.db_i_error_s = "DUPLICATE_KEY";
        
      }
      
      if (z_n.equal_b(z_n.db_error_s,    "D-204", "D-607")) z_n.db_i_error_s = "NOT_EXIST";

      
    } else if ('F' == z_n.db_c) {
      
    if (z_n.equal_b(z_n.db_error_s,    "F-3003", "F-3100", "F-3505", "F-4061", "F-4675")) z_n.db_i_error_s = "EXIST";
    else if (z_n.equal_b(z_n.db_error_s,    "F-3101", "F-3600")) z_n.db_i_error_s = "NOT_EXIST";
    else if (z_n.equal_b(z_n.db_error_s,    "F-???"          )) z_n.db_i_error_s = "DUPLICATE_KEY";
     
    } else if ('H' == z_n.db_c) {
 
      if     (z_n.equal_b(z_n.db_error_s,    "H-601", "H-664")) z_n.db_i_error_s = "EXIST";
    
      else if(z_n.equal_b(z_n.db_error_s,    "H-204", "H-529", "H-656")) z_n.db_i_error_s = "NOT_EXIST";
      
      else if(z_n.equal_b(z_n.db_error_s,    "H-803")) z_n.db_i_error_s = "DUPLICATE_KEY";
      
    } else if ('I' == z_n.db_c) {
 
      if     (z_n.equal_b(z_n.db_error_s,    "I-454", "I-601")) z_n.db_i_error_s = "EXIST";
    
      else if(z_n.equal_b(z_n.db_error_s,    "I-204")) z_n.db_i_error_s = "NOT_EXIST";
      
      else if(z_n.equal_b(z_n.db_error_s,    "I-803")) z_n.db_i_error_s = "DUPLICATE_KEY";
      
    } else if ('L' == z_n.db_c) {
 
      // MySQL 1396 counts as EXIST for a CREATE operation and as NOT_EXIST for a DROP.
      if     (z_n.equal_b(z_n.db_error_s,    "L1050")
      ||      (z_n.equal_b(z_n.db_error_s,    "L1396") && -1 != z_n.index(z_n.err_s, "Operation CREATE ")) 
      ) z_n.db_i_error_s = "EXIST";
    
      else if(z_n.equal_b(z_n.db_error_s,    "L1008", "L1051", "L1091", "L1146", "L1305", "L1360")
      ||      (z_n.equal_b(z_n.db_error_s,    "L1396") && -1 != z_n.index(z_n.err_s, "Operation DROP "))
      ) z_n.db_i_error_s = "NOT_EXIST";
      
      else if(z_n.equal_b(z_n.db_error_s,    "L1062")) z_n.db_i_error_s = "DUPLICATE_KEY";
      
    } else if ('M' == z_n.db_c) {
 
      if     (z_n.equal_b(z_n.db_error_s,    "M2714", "M1801", "M15023", "M15025", "M15026", "M15061")) z_n.db_i_error_s = "EXIST";
    
      else if(z_n.equal_b(z_n.db_error_s,    "M208", "M3701", "M3727", "M15007", "M15012")) z_n.db_i_error_s = "NOT_EXIST";
      
      else if(z_n.equal_b(z_n.db_error_s,    "M2627", "M3621")) z_n.db_i_error_s = "DUPLICATE_KEY";
      
    } else if ('O' == z_n.db_c) {
 
      if     (z_n.equal_b(z_n.db_error_s,    "O955", "O1543", "O1920")) z_n.db_i_error_s = "EXIST";
    
      else if(z_n.equal_b(z_n.db_error_s,    "O942", "O959", "O1418", "O1918", "O2443", "O4043", "O4080")) z_n.db_i_error_s = "NOT_EXIST";
      
      else if(z_n.equal_b(z_n.db_error_s,    "O1")) z_n.db_i_error_s = "DUPLICATE_KEY";
      
    } else if ('P' == z_n.db_c) {
 
      // PostgreSQL uses the SQLSTATE in place of the error code, e.g. "P23505".
      z_n.db_error_s   = "" + z_n.db_c + e.getSQLState();
    
      if     (z_n.equal_b(z_n.db_error_s,    "P42710", "P42P06", "P42P07")) z_n.db_i_error_s = "EXIST";
    
      else if(z_n.equal_b(z_n.db_error_s,    "P3F000", "P42704", "P42883", "P42P01")) z_n.db_i_error_s = "NOT_EXIST";
      
      else if(z_n.equal_b(z_n.db_error_s,    "P23505")) z_n.db_i_error_s = "DUPLICATE_KEY";
      
    }
    
    
  }
  
  
  /**
   * A mode_n of 0 commits, 1 rolls back and -1 does nothing. A failure sets err_s, keeps the
   * transaction flag and returns 5.
   */
  public int transaction(int mode_n) {
    
    if (-1 == mode_n) return 0;

    // With no open transaction, every mode returns 0 and leaves the connection untouched.
    if (ON == sw_transaction) {

      try {
        if (0 == mode_n) {
          z_mt_n.trace_v(0, "#####(COMMIT TRANSACTION)#####");
          Connection_n.commit();
        } else {
          z_mt_n.trace_v(0, "#####(ROLLBACK TRANSACTION)#####");
          Connection_n.rollback();
        }
        
        exception_s = "setAutoCommit(true)";
        // Returns the connection to auto-commit once the transaction ends.
        Connection_n.setAutoCommit(true);
        
      } catch (Exception e) {
        z_n.err_s = z_n.message_s(e);
        return 5;
      }

      sw_transaction = OFF;
      
    }
    
    return 0;
    
  }

  
  /**
   * mode_n is passed to transaction; -1 leaves any open transaction and sw_transaction as they
   * are. Errors from close are ignored.
   */
  public void close_v(int mode_n) {
    
    transaction(mode_n);
    
    if (OFF != sw_sql) try{ Connection_n.close(); } catch (Exception ignore) {}
    
    sw_sql = OFF;
    
  }
  
  
}
