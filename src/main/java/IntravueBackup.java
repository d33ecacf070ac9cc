public class IntravueBackup    {
    /**Allows users to perform a backup of the intravue database
     * it requires 4 arguments: mysqllocation user password filename
     * 
     * mysqllocation-the full path to the mysql utilities
     * user-the mysql user name
     * password-the mysql user's password
     * filename-the name of the file to be backed up to
     * 
     * the command line format is:
     * classpath etc IntravueBackup mysqllocation user password filename
     */
	
    
    public static void main(String[] args) {
	System.out.println("IntravueBackup mysqllocation user password nameOfFile");
	// The fully qualified name is needed because this default-package class shares its simple name
	// with the utility that does the work.
	org.welnozo.util.IntravueBackup ib =new org.welnozo.util.IntravueBackup();
	try {
	    // The password argument is masked as asterisks so it never reaches the console; fewer than
	    // four arguments throws ArrayIndexOutOfBoundsException. A failure ends with status 1.
	    System.out.println("Calling doDatabaseSave with "+args[0]+"  "+args[1]+"  "+"****"+"  "+args[3]);
	    String result = ib.doDatabaseSave(args[0],args[1],args[2],args[3]);
	    if (!result.equals("ok")) {
		System.out.println(result);
		System.exit(1);
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	    System.exit(1);
	}
    }
}
