/**
 * What a helper of ii_z_l hands back beside its result: csv_out_s leaves the cell separator in s.
 */
public class ii_zz_l {

  /**
   * Starts empty; csv_out_s overwrites it on every call.
   */
  public String s = "";

}
