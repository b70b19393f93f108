import java.util.ArrayList;


/**
 * A caller of the library. VERSION VERSION writes the version file under the temporary folder's
 * I/TMP; otherwise the arguments are: type letter, server, system, user, password, one statement.
 */
public class ii_example_l {

  public static void main(String[] argument_sx) {

    ii_z_l z_n = new ii_z_l();
    z_n.main_program_s = "IEXAMPLE";
    z_n.os_drive_s = System.getProperty("java.io.tmpdir");
    // version_b returns true only for exactly two arguments whose second is VERSION; the run then
    // ends before argument_sx[1] is read.
    if (ii_version_l.version_b(argument_sx, z_n)) return;

    z_n.db_c = z_n.get_c(argument_sx[0], 0);
    z_n.server_name_s = argument_sx[1];
    z_n.system_s = argument_sx[2];
    z_n.timeout_connect = 10;

    ii_db_l db_n = new ii_db_l();
    db_n.set_b(z_n.db_c, z_n.system_s, "", z_n);
    System.out.println("table ITEM: " + db_n.db_s("I_M", "TEST", argument_sx[3], "ITEM", "", z_n.db_c, z_n));

    ArrayList<String> cursor_x = new ArrayList<>();
    ii_sql2_l sql_n = new ii_sql2_l(z_n, new ii_z_mt_l());
    if (0 != sql_n.sql(cursor_x, "SQL", argument_sx[3], argument_sx[4], argument_sx[5], "", "", "")) {
      System.out.println(z_n.db_error_s + "\t" + z_n.db_i_error_s + "\t" + z_n.err_s);
    } else {
      // The list is flat, db_column_cnt cells per row, so each step prints one row; 3 columns and
      // 9 cells give 3 lines.
      for (int i = 0; cursor_x.size() > i; i += z_n.db_column_cnt) System.out.println(String.join("\t", cursor_x.subList(i, i + z_n.db_column_cnt)));
    }
    sql_n.close_v(0);

  }

}
