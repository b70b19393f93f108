/*
 * Checks that ixroot_l.main starts the program named first, passing the rest, here touch making a
 * file.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ixroot_test_l {

  @Test
  void main_runs_the_named_program_v(@TempDir Path dir_n) throws Exception {
    File made_n = dir_n.resolve("made").toFile();
    ixroot_l.main(new String[] {"touch", made_n.getPath()});
    // main may return before the program ends, so the test polls up to 100 times 50 ms.
    for (int i = 0; 100 > i && !made_n.exists(); i++) Thread.sleep(50);
    assertTrue(made_n.exists());
  }

}
