/**
 * The trace of one run.
 */
public class ii_z_mt_l {

  /**
   * Writes the trace line to standard error.
   */
  public void trace_v(int level, String text_s) {
    // Standard error keeps the trace apart from result lines on standard output.
    System.err.println(text_s);
  }

}
