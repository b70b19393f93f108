/*
 * Checks ii_db_l: each case calls set_b with a type letter, the system AB and a third value on one
 * shared ii_z_l, then reads db_s or the fields set_b leaves. One case runs the P type's now8_s
 * through ii_sql2_l, so it needs the P test server.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class ii_db_test_l {

  ii_z_l z = new ii_z_l();

  /**
   * Builds the name of table T1 for user USR with the fifth argument _L, always with M2019.
   */
  String name_s(char type_c, String code_s, String env_s) {
    ii_db_l db_n = new ii_db_l();
    db_n.set_b(type_c, "AB", "M2019", z);
    return db_n.db_s(code_s, env_s, "USR", "T1", "_L", type_c, z);
  }

  @Test
  void db_s_names_the_table_for_each_type_v() {
    // For M the expected names carry AB, the first letter of the environment and the last letter
    // of the code; a code ending in W adds a suffix, and with A_MX the part after DBO. is empty.
    assertEquals("I_AB_R_M_T1.DBO.T1", name_s('M', "A_M", "REAL"));
    assertEquals("I_AB_T_M_T1.DBO.T1", name_s('M', "A_M", "TEST"));
    assertEquals("I_AB_T_W_T1.DBO.T1__U", name_s('M', "A_W", "TEST"));
    assertEquals("I_AB_R_W_T1.DBO.T1_LU", name_s('M', "AAW", "REAL"));
    assertEquals("I_AB_R_M_T1.DBO.", name_s('M', "A_MX", "REAL"));
    assertEquals("i_ab_t_m_t1.T1", name_s('L', "A_M", "TEST"));
    assertEquals("RDT1", name_s('D', "A_M", "REAL"));
    assertEquals("TUT1__U", name_s('D', "A_W", "TEST"));
    assertEquals("IABRMT1.T1", name_s('F', "A_M", "REAL"));
    assertEquals("IABTWT1.T1__U", name_s('F', "A_W", "TEST"));
  }

  @Test
  void set_b_resets_the_defaults_and_keeps_what_it_says_v() {
    ii_db_l db_n = new ii_db_l();
    db_n.set_b('M', "AB", "M2000", z);
    assertEquals("@", db_n.d_s);
    assertEquals("", db_n.grant_add_s);
    db_n.set_b('I', "AB", "", z);
    assertEquals("D", db_n.d_s);
    assertEquals(";", db_n.e_s);
    assertEquals(" OPEN C_CURSOR;C_LOOP: LOOP  FETCH C_CURSOR INTO ", db_n.cursor_fetch_s);
    db_n.set_b('F', "AB", "", z);
    assertEquals("", db_n.user_sep_s);
    db_n.set_b('L', "AB", "", z);
    db_n.set_b('P', "AB", "", z);
    ii_sql2_l sql_n = new ii_sql2_l(ii_sql2_test_l.z_n('P'), new ii_z_mt_l());
    ArrayList<String> cursor_x = new ArrayList<>();
    // now8_s must give the same text as the server's current date in YYYYMMDD.
    assertEquals(0, sql_n.sql(cursor_x, "SQL", "ii_test", "ii_test_pw", "SELECT " + db_n.now8_s + ", TO_CHAR(CURRENT_DATE, 'YYYYMMDD')", "", "", ""));
    assertEquals(cursor_x.get(1), cursor_x.get(0));
    sql_n.close_v(0);
    assertEquals("_", db_n.user_sep_s);
    assertEquals(" OPEN C_CURSOR; LOOP  FETCH C_CURSOR INTO ", db_n.cursor_fetch_s);
    assertEquals(3, db_n.utf8_get);
    assertEquals(3, db_n.utf8_set);
    assertEquals("CONCAT(", db_n.cl_s);
    assertEquals(")", db_n.cr_s);
    db_n.set_b('M', "AB", "M2019", z);
    // With M2019 grant_add_s holds VIEW DEFINITION, and with M2000 it is empty.
    assertEquals("VIEW DEFINITION,", db_n.grant_add_s);
  }

}
