import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;


/**
 * Writes one text file line by line. Failures return false with err_s set.
 */
public class ii_write_l {

  ii_z_l          z_n;
  BufferedWriter  writer_n = null;
  String          rs2_s    = "";

  public ii_write_l(ii_z_l z_aa) {
    z_n = z_aa;
  }


  /**
   * Creates or overwrites the file. rs2_s is written in place of a line break inside a line.
   */
  public boolean open_b(String path_s, String type_s, String rs2_s) {
    // The parameter has the field's name, so this. is needed to keep it for write_b.
    this.rs2_s = rs2_s;
    try {
      // FileOutputStream truncates an existing file, and the text is always UTF-8 whatever the
      // platform default.
      writer_n = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path_s), StandardCharsets.UTF_8));
    } catch (Exception e) {
      z_n.err_s = "open_b(" + path_s + "):" + z_n.message_s(e);
      return false;
    }
    return true;
  }

  public boolean write_b(String line_s) {
    try {
      // "\r\n" goes first so one Windows break becomes one rs2_s; with "/", "a\r\nb" gives "a/b",
      // not "a//b".
      writer_n.write(z_n.replace_s(z_n.replace_s(z_n.replace_s(line_s, "\r\n", rs2_s), "\n", rs2_s), "\r", rs2_s));
      writer_n.newLine();
    } catch (Exception e) {
      z_n.err_s = "write_b:" + z_n.message_s(e);
      return false;
    }
    return true;
  }

  /**
   * Closes the file; does nothing when none is open.
   */
  public void close_v() {
    if (null == writer_n) return;
    try {
      writer_n.close();
    } catch (Exception e) {
      z_n.err_s = "close_v:" + z_n.message_s(e);
    }
    // Cleared so a second close_v returns at once; a later write_b hits the null writer and
    // returns false.
    writer_n = null;
  }

}
