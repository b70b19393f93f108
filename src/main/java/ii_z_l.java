import java.io.File;
import java.util.ArrayList;


/**
 * The state that the classes of one run share, and the string helpers that they call.
 */
public class ii_z_l {

  /**
   * The database type letter; the tests use L for MariaDB and P for PostgreSQL.
   */
  public char    db_c;
  public String  server_name_s   = "";
  public String  instance_s      = "";
  public String  system_s        = "";
  public int     timeout_connect = 0;
  public int     timeout_sql     = 0;

  public int     db_cancel       = 0;
  public int     db_affected_cnt = 0;
  public int     db_column_cnt   = 0;
  public int     db_record_cnt   = 0;
  /**
   * A row limit for the next call; the tests check that ii_sql2_l sets it back to 0 when the call
   * ends.
   */
  public int     sql_limit       = 0;
  /**
   * The tests check that while this is 1, a failing statement leaves err3_s empty instead of
   * holding the statement.
   */
  public int     sw_cgi          = 0;

  public String  db_error_s      = "";
  public String  db_i_error_s    = "";
  public String  err_s           = "";
  public String  err3_s          = "";
  public String  sql_s           = "";
  public String  sql_old_s       = "";

  public String  os_drive_s      = "";
  public String  dir_s           = File.separator;
  public String  main_program_s  = "";


  /**
   * True when s equals any of the rest. Case matters.
   */
  public boolean equal_b(String s, String... s_x) {
    // The call is x_s.equals(s), so a null s never matches.
    for (String x_s : s_x) if (x_s.equals(s)) return true;
    return false;
  }

  public boolean equal_b(char c, char... c_x) {
    for (char x_c : c_x) if (x_c == c) return true;
    return false;
  }

  public boolean starts_with_b(String s, String start_s) {
    return s.startsWith(start_s);
  }

  public int length(String s) {
    return s.length();
  }

  public char get_c(String s, int pos) {
    return s.charAt(pos);
  }

  /**
   * The position of find_s in s, or -1.
   */
  public int index(String s, String find_s) {
    return s.indexOf(find_s);
  }

  /**
   * At most length_n characters from start, clipped to the string, so it never throws.
   */
  public String substring_s(String s, int start, int length_n) {
    // Clipping start to 0..length first lets the end below use it as a floor: "abcdef" from 4 with
    // 5 gives "ef", and a negative length gives "".
    start = Math.max(0, Math.min(start, s.length()));
    return s.substring(start, Math.max(start, Math.min(s.length(), start + length_n)));
  }

  public String substring_s(String s, int start) {
    // s.length() is always enough to reach the end from any start.
    return substring_s(s, start, s.length());
  }

  public String to_lower_s(String s) {
    return s.toLowerCase();
  }

  public String to_upper_s(String s) {
    return s.toUpperCase();
  }

  /**
   * Drops the white space at the end.
   */
  public String trim_end_s(String s) {
    // Strips what Character.isWhitespace counts, not only the characters up to space that trim
    // drops.
    return s.stripTrailing();
  }

  public String replace_s(String s, String old_s, String new_s) {
    // Literal, not a regular expression, and every occurrence is replaced.
    return s.replace(old_s, new_s);
  }

  public String[] split_sx(String s, char sep_c) {
    // Pattern.quote keeps a separator like '|' or '.' literal; limit -1 keeps trailing empty
    // cells, so "a,b," gives "a", "b", "".
    return s.split(java.util.regex.Pattern.quote("" + sep_c), -1);
  }

  public int count(String[] s_x) {
    return s_x.length;
  }

  public void clear_v(ArrayList<String> x) {
    x.clear();
  }

  public void add_v(ArrayList<String> x, String s) {
    x.add(s);
  }

  public String message_s(Exception e) {
    return e.toString();
  }

  /**
   * The environment variable name_s, or "" when it is unset.
   */
  public String environment_s(String name_s) {
    String s = System.getenv(name_s);
    return null == s ? "" : s;
  }

  /**
   * One cell of a file line. A file type with C in it is comma-separated, the cell in double quotes
   * with inner quotes doubled; any other type is tab-separated, the cell as it is. zz_n.s gets the
   * separator that the caller puts between cells.
   */
  public String csv_out_s(ii_zz_l zz_n, String data_s, String file_type_s) {
    // Any capital C anywhere in the type selects the comma form; a lower-case c does not.
    if (-1 != index(file_type_s, "C")) {
      zz_n.s = ",";
      // The cell a"b becomes "a""b", as the file test expects.
      return "\"" + replace_s(data_s, "\"", "\"\"") + "\"";
    }
    zz_n.s = "\t";
    return data_s;
  }


}
