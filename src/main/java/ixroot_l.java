/**
 * Prints its arguments, then runs them as an external command, printing any exception thrown while
 * starting it.
 */
class ixroot_l {
  
  public static void main(String[] parameter) {
    
    int i;
    String s = "";
    Runtime rt = Runtime.getRuntime();
    
    
    for (i = 1; parameter.length > i; i++) s += parameter[i] + " ";
    
    System.out.println("I?ROOT??.EXE " + (0 == parameter.length ? "" : parameter[0]) + " " + s);
    
    
    try {
      rt.exec(parameter);
    } catch (Exception e) {
      System.out.println(e);
    }
    
    
  }
  
}
