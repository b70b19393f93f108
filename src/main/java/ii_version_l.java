/**
 * When given exactly two arguments, both "VERSION" in any case, writes a version file under the
 * I/TMP directory and returns true; otherwise it returns false. IPRINT writes PRINT_VERSION and
 * other programs write VERSION1 and VERSION2 separated by a tab.
 */
public class ii_version_l {
  
  public static final int VERSION2 = 1;
  public static final int VERSION1 = 11;

  public static final int PRINT_VERSION = 6;

  
  public static boolean version_b(String argument_sx[], ii_z_l z_n) {
    
    if (2 != z_n.count(argument_sx)) return false;
    
    if (!z_n.equal_b(z_n.to_upper_s(argument_sx[0]),  "VERSION")) return false;
    if (!z_n.equal_b(z_n.to_upper_s(argument_sx[1]), "VERSION")) return false;

    String ROOT_TMP_VERSION_TXT_s = z_n.os_drive_s + z_n.dir_s + "I" + z_n.dir_s + "TMP" + z_n.dir_s + "VERSION_" + z_n.main_program_s + ".TXT";
    ii_write_l write_n = new ii_write_l(z_n);
    // true is returned even when the file cannot be opened.
    if (write_n.open_b(ROOT_TMP_VERSION_TXT_s, "OT", "/")) {
      String VERSION_s;
      if (z_n.equal_b(z_n.main_program_s, "IPRINT")) {
        VERSION_s = "" + PRINT_VERSION;
      } else {
        VERSION_s = "" + VERSION1 + "\t" + VERSION2;
      }
      write_n.write_b(VERSION_s);
      write_n.close_v();
    }
    return true;
    
  }
  
  
}
