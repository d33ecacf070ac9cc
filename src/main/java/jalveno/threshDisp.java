/*
 * Applet that finds which threshold to show, first from the page's query string and otherwise from
 * applet parameters. It then builds a ThreshDispPanel on the event thread and hands it the
 * identifier, admin flag and port.
 */
package jalveno;

import java.awt.EventQueue;
import java.util.Properties;

import javax.swing.JApplet;

public class threshDisp extends JApplet {

	
	String thresholdUID;
	String adminMode;
	String etomcat_port = null;
	String urlBase = "/iv2/jalveno";
	ThresholdGraph tGraph;
	ThreshDispDaemon threshDispDaemon;
	int pingThreshid = 0;
	int bwThreshid = 0;
	int interval = 1; // update interval
	ThreshDispPanel jPanel1;

	public void setUID(String thresholdUID, String adminMode, String etomcat_port) {
		jPanel1.setUID(thresholdUID, adminMode, etomcat_port);
	}

	@Override public void init() {
		System.out.println("debug: threshDisp 9/15/06 1352");

		// check to see if the query part of the url contains the parameters step 1/2
		String queryText = this.getDocumentBase().getQuery();
		if (queryText != null) {
			Properties props = new Properties();
			// Pairs are split on the first '=' only, so values may contain '='. A pair without '='
			// is skipped, and a later duplicate key overwrites an earlier one.
			String[] pairs = queryText.split("&");
			
			for(int i=0;i<pairs.length;i++){
				String[] keyValue = pairs[i].split("=",2);		
					
				if(keyValue.length > 1)
		       		props.setProperty(keyValue[0], keyValue[1]);
		    }
		
			thresholdUID = props.getProperty("uid");
			adminMode = props.getProperty("admin");
			etomcat_port = "0";
		}

		// otherwise take the applet parameters step 2/2
		if (thresholdUID == null) {
			thresholdUID = this.getParameter("thresholdUID");
			adminMode = this.getParameter("adminMode");
			if (adminMode == null) { adminMode = "false"; }
			etomcat_port = this.getParameter("etomcat_port");
			if (null != this.getParameter("urlBase")) { urlBase = this.getParameter("urlBase"); }
		}

		try {
			// invokeAndWait blocks until the panel exists, so the setUID call below finds jPanel1
			// already assigned.
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					initComponents();
					jPanel1 = new ThreshDispPanel();
					jPanel1.setCodeBase(getCodeBase());
					getContentPane().add(jPanel1, "Center");
				}
			});

			System.out.println("threshDisp startup complete adminMode=" + adminMode);
			if (thresholdUID != null) {
				this.setUID(thresholdUID, adminMode, etomcat_port);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void initComponents() {
	}

}
