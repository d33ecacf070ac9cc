package org.welnozo.util;

import IvUtil.Utils;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IntravueBackup {
    static Log log = LogFactory.getLog(IntravueBackup.class);	
	
	/**
	 * Returns "ok" on success, and otherwise an error string; most failures are returned, not
	 * thrown. The Linux branch hands dumping to a shell script; the Windows branch runs mysqldump,
	 * which writes the file itself.
	 */
	public String doDatabaseSave( String mysqlBinDir, String user, String password,
			                      String fileToSave  ) throws Exception {
		  log.info("doDatabaseSave start");
		  List <String> tableList;
		  boolean debugSave = false;
		  String errMsg = new String("ok");
		  
		  if (debugSave)
		    log("doDatabaseSave start");  
		  
		  String mysqlDump = new String(mysqlBinDir + "/mysqldump");
		
		  MysqlConnection myConn;
		  try {
			  myConn = new MysqlConnection();
			  if( !myConn.getConnection("127.0.0.1") ) {
				  return( "failed to get mysql connection" );
			  }			  
		  } catch (Exception e) {
			  e.printStackTrace();
			  return( "Exception getting mysqlconn, " + e.toString() );
		  }
		  
		  tableList = new ArrayList <String>();
		  try {
			  ResultSet rs = myConn.executeQuery("show tables");
			  while (rs.next()) {
				  tableList.add(rs.getString(1));
				  
				  // Remove some tables from the dump list
				  String[] deleteTables = {  "aamarker", "zzmarker", "adjthrsample_arch","event_arch" };
				  tableList.removeAll( Arrays.asList(deleteTables) );
			  }
			  rs.close();
			  
		  } catch (Exception e) {
			  e.printStackTrace();
			  myConn.close();
			  return( " Exception getting making queries, " + e.toString() );
		  }
		  
		  // Getting fewer than 10 tables is only logged. The backup still goes ahead.
		  if (tableList.size() < 10) {
			  log("doDatabaseSave: List of tables returned less than 10");
		  }
		 
		    // A LinkedHashSet keeps insertion order but drops duplicates, so a repeated argument
		    // is silently removed from the command.
		    Set<String> set = new LinkedHashSet<String>();
		    if( Utils.usingLinux() ) {
			  	set.add( "sh" );
		        set.add( "/opt/intravue/cleandbbackup/sql_dump" );

				  set.add( fileToSave );
				  
				  for (int i=0; i< tableList.size(); i++)
					  set.add( tableList.get(i));
		    }
		    else {
		    	// Windows: mysqldump itself, so a bin or file path with spaces needs no quoting
			  	set.add( mysqlDump );
			  	
			    set.add("-u" + user);
			    // The password is passed on the command line with -p and no space, as mysqldump
			    // requires.
			    set.add("-p" + password);
			    set.add("--add-drop-table");
			    set.add("--opt");
			    set.add("--single-transaction");
			    set.add("intravue");
			    for (int i=0; i< tableList.size(); i++)
			    	  set.add( tableList.get(i));
			    
			    set.add( "--result-file=" + fileToSave );
		    } // end of windows add
		    
		    String[] commands = set.toArray(new String[set.size()]);
		    
		    if (debugSave) {
		    	for (int x=0; x< commands.length; x++) {
		    		log( "cmd " + x + " " + commands[x]);
		    	}
		    }
		    
			String error = Util2.executeCommandline(commands, debugSave, debugSave);			
			if (!error.equals("ok")) {
				errMsg = "Error returned from Saving commandline." + error;
				if (debugSave)
					log("doDatabaseSave: " + errMsg );
			}
		  
		  // If the dump fails, the connection is still closed.
		  myConn.close();
		  
		  if (debugSave)
		      log("  complete " + errMsg );  
		  
		  log.info("doDatabaseSave end");
		  return( errMsg );
	}
	
	   private void log(String msg) {
		  System.out.println( "-------------> IntravueBackup | "  + msg);    
	   }

	   public static void main( String args[] ) {
		      
		      // All four arguments are required, in order. A failure ends the program with status 1.
		      if( args.length != 4 ) {
		    	  System.out.println("4 parameters are required, mysql bin location, user, password, and filename to save as, aborting.");
		    	  System.exit(1);
		      }
		      
		      String mysqlBinDir = args[0];
		      String user = args[1];
		      String pw = args[2];
		      String filename = args[3];
		      
		      IntravueBackup ib = new IntravueBackup();
		      try {
				String result = ib.doDatabaseSave(mysqlBinDir, user, pw, filename);
				if (!result.equals("ok")) {
					System.out.println(result);
					System.exit(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
	   }	
	
}
