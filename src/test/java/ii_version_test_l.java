/*
 * Checks ii_version_l.version_b: with exactly two arguments, the first VERSION in lower or upper
 * case and the second VERSION, it returns true and writes VERSION_ plus the main program name as a
 * .TXT file in I/TMP under os_drive_s.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ii_version_test_l {

  @Test
  void version_b_writes_the_version_file_v(@TempDir Path dir_n) throws Exception {
    Files.createDirectories(dir_n.resolve("I/TMP"));
    ii_z_l z = new ii_z_l();
    z.os_drive_s = dir_n.toString();
    z.main_program_s = "IMENU";
    assertTrue(ii_version_l.version_b(new String[] {"version", "VERSION"}, z));
    assertEquals(List.of("11\t1"), Files.readAllLines(dir_n.resolve("I/TMP/VERSION_IMENU.TXT")));

    z.main_program_s = "IPRINT";
    assertTrue(ii_version_l.version_b(new String[] {"VERSION", "VERSION"}, z));
    assertEquals(List.of("6"), Files.readAllLines(dir_n.resolve("I/TMP/VERSION_IPRINT.TXT")));

    z.main_program_s = "IOTHER";
    // One or three arguments, or a second argument other than VERSION, return false and write no
    // file.
    assertFalse(ii_version_l.version_b(new String[] {"VERSION"}, z));
    assertFalse(ii_version_l.version_b(new String[] {"VERSION", "VERSION", "VERSION"}, z));
    assertFalse(ii_version_l.version_b(new String[] {"VERSION", "V"}, z));
    assertFalse(Files.exists(dir_n.resolve("I/TMP/VERSION_IOTHER.TXT")));
  }

}
