/*
 * Static helpers for the package: running an external command and summarizing its outcome as text,
 * formatting clock times and SQL timestamps, copying four settings from a properties file,
 * checking dotted IPv4 text, and building a language-specific help URL. getHelpLink calls
 * getLanguageInt, which fetches an XML page through XmlHandler.urlToDom and reads a language
 * number from it. The methods keep no state between calls.
 */
package org.welnozo.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class  Util2 {



	/**
	 * Returns ok when nothing went wrong; otherwise the collected stderr lines, each prefixed
	 * ERROR > with no separator, any nonzero exit code and any exception, followed by the first
	 * command. Stdout is read only to drain it, printed when printInput is set. The array goes
	 * straight to Runtime.exec, so no shell expands it.
	 */
	public static String executeCommandline( String[] commands, boolean printCommands, boolean printInput) {
		Log log = LogFactory.getLog(Util2.class);
		log.info("executeCommandline start");
		StringBuffer sbReturn = new StringBuffer();

		String s = new String();
		if (printCommands) {
			System.out.print("COMMANDLINE > ");
			for (int i = 0; i < commands.length; i++) {
				System.out.print(commands[i] + " ");
			}
			System.out.println("");
		}

		StringBuffer sb = new StringBuffer();
		for( String c : commands ) {
			if( sb.length() > 0 ) {
				sb.append(" ");
			}
			sb.append(c);
		}
		log.info( "commands=" + sb.toString() );

		try {
			Process proc = Runtime.getRuntime().exec(commands);
			// It is important to read stdInput, etc. or proc
			// will not terminate.
			BufferedReader stdInput = new BufferedReader( new InputStreamReader( proc.getInputStream() ) );
			BufferedReader stdError = new BufferedReader( new InputStreamReader( proc.getErrorStream() ) );

			// stderr is drained on its own thread while stdout is read here, so a process that
			// fills either pipe first cannot block both sides.
			Thread errReader = new Thread() {
				public void run() {
					String e;
					try {
						while ((e = stdError.readLine()) != null) {
							sbReturn.append( "ERROR > " + e );
						}
					} catch (Exception ex) {
						sbReturn.append( "Exception executing command line: " + ex.toString() );
					}
				}
			};
			errReader.start();

			while ((s = stdInput.readLine()) != null) {
				if (printInput) {
					System.out.println(
						"executeCommandline: stdInput.Readlin > " + s);
				}
			}

			// Joining before waitFor puts every stderr line into sbReturn before the result is
			// built.
			errReader.join();
			proc.waitFor();

			if (proc.exitValue() != 0) {
			    sbReturn.append("Exit code for proc = " + proc.exitValue());
			}
		} catch (Exception e) {
			log.info( "command generated exception", e );
			sbReturn.append( "Exception executing command line: " + e.toString() );
		}


		if( sbReturn.length() == 0 ) {
			sbReturn.append( "ok" );
		} else { 
			sbReturn.append("The 1st command was [" + commands[ 0 ] + "]");
		}

		log.info( sbReturn );
		log.info("executeCommandline end");
		return sbReturn.toString();
	}


   public static String getTimeStamp( ) {
        Date now = new Date( );
        String dateString = now.toString( );
        try {
            // Example: 2:03:07 pm gives 14:03:07; if formatting throws, Date.toString is returned
            // instead.
            SimpleDateFormat dateFormat = new SimpleDateFormat( "HH:mm:ss" );
            return new String( dateFormat.format( now ) );
        } catch (Exception e) {
            System.out.println("ERROR: Cannot parse \"" + dateString + "\"" );
        }
        return dateString;
   }

   public static String getTimeStampMs( ) {
        Date now = new Date( );
        String dateString = now.toString( );
        try {
            // SS is milliseconds padded to at least two digits: 5 ms gives 14:03 07:05 and 123 ms
            // gives 14:03 07:123.
            SimpleDateFormat dateFormat = new SimpleDateFormat( "HH:mm ss:SS" );
            return new String( dateFormat.format( now ) );
        } catch (Exception e) {
            System.out.println("ERROR: Cannot parse \"" + dateString + "\"" );
        }
        return dateString;
   }

   /**
    * A null timestamp maps to 0, the value datetime(long) turns back into its all-zero text.
    */
   public static long datetime(Timestamp ts){
        long r = 0;
        if( ts != null ){
            r = ts.getTime();
        }
        return r;
   }

   /**
    * Any nonzero value gives Timestamp.toString in local time, in yyyy-mm-dd hh:mm:ss.f form with
    * fractional seconds.
    */
   public static String datetime(long dt){
        String r = "0000-00-00 00:00:00";
        if( dt != 0 ){
            r = new Timestamp(dt).toString();
        }
        return r;
   }

	/**
	 * Copies four keys into inProps and returns true. A missing key makes setProperty throw on its
	 * null value, so the result is false with the keys copied before it already set; an unreadable
	 * file also gives false.
	 */
	public static boolean getIntravueProperties(String propFile,Properties inProps){
		boolean debug_gip = false;
		if (debug_gip)System.out.println("getIntravueProperties: propFile is " + propFile);
		InputStream is = null;
		Properties ivProps = new Properties();
		try {
			is = new FileInputStream(propFile);
			ivProps.load(is);
			inProps.setProperty("dir.location.mysql", ivProps.getProperty("dir.location.mysql"));
			inProps.setProperty("dir.location.intravue", ivProps.getProperty("dir.location.intravue"));
			inProps.setProperty("mysql.user", ivProps.getProperty("mysql.user"));
			inProps.setProperty("mysql.password", ivProps.getProperty("mysql.password"));
			return(true);
		} catch (Exception e) {
			System.out.println("Intravue properties not loaded " + e.toString());
		} finally {
			try {
				if (is != null) is.close();
			} catch (Exception e) {
			}
		}
		return(false);
	}

	/**
	* Uses regex to get ip in form NNN.NNN.NNN.NNN (per octet NNN) from string
	* and validates that each octet is valid
	* @param ip ip address as string
	* @return true if it is valid
	*/
	public static boolean validateIP(String ip){
	    ip = ip.trim();
	    Pattern patt = Pattern.compile("0*(\\d{1,3})\\.0*(\\d{1,3})\\.0*(\\d{1,3})\\.0*(\\d{1,3})");
	    Matcher m = patt.matcher(ip);
	    // The regex ensures only digits, so octets cannot be negative; past its leading zeros an
	    // octet has at most three digits, so a longer one (above 255) does not match.
	    if (m.matches() == true){
	    	for (int i = 1;i < 5;i++){
	    		int octet = Integer.parseInt( m.group(i) );
	    	    if ( octet > 255 ){
	    	    	return false;
	    		}
	    	}
	    	return true;
	    }
	    return false;
	}
	
	/**
	 * Generates a help url
	 */
 	public static String getHelpLink(String sUrl, String page){
 		String sHelpUrl = "";
 		try {
			URL url = new URL(sUrl);
			sHelpUrl = url.getProtocol() + "://" + url.getHost();

			int iPort = url.getPort();
			if (iPort != -1)
				sHelpUrl += ":" + iPort;

 			String link = "";

 			// get current language
			int languageId = Util2.getLanguageInt(sHelpUrl);
			switch(languageId){
 	 			case 1:
 	 				link = "/help/fr/" + page;
 	 				break;
 	 			case 2:
 	 				link = "/help/de/" + page;
 	 				break;
 	 			case 3:
 	 				link = "/help/pt/" + page;
 	 				break;       	 				
 	 			case 4:
 	 				link = "/help/sp/" + page;
 	 				break;       	 				
 	 			default:
 	 				link = "/help/en/" + page;
 	 				break;
			}

 			sHelpUrl += link;

 		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		}
 		
 		return sHelpUrl;
 	}


	/**
	 * Returns 0 when urlBase is null, the page cannot be fetched or parsed, or its first language
	 * element is not named language; a non-numeric value throws NumberFormatException to the
	 * caller.
	 */
	public static int getLanguageInt(String urlBase){
		String url = null;
		int iLanguage = 0;
		if( urlBase == null )return iLanguage; // use english

		try {
			url = urlBase + "/iv2/jsp/language.jsp";
		} catch (Exception e) {
			e.printStackTrace();
			return iLanguage;
		}

		Document respDoc = XmlHandler.urlToDom(url);
		if( respDoc != null){
			NodeList nl = respDoc.getElementsByTagName( "language" );
			if( nl.getLength() > 0 ){
				Element el = (Element) nl.item(0);
				if( el.getAttribute("name").equals("language") ) {
					iLanguage = new Integer( el.getAttribute("value") ).intValue();
				}
			}
		}
		return iLanguage;
	}

	/**
	 * Utility for testing this library with a different jar
	 */
    public static String getOrgNviUtilTestString(){
    	return "OrgNviUtil = 4\r\n";
    }

}
