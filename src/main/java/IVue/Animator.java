package IVue;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;

/**Animator is a thread that runs asynchronously with the GUI and is responsible
for obtaining Topology data from the server and invoking mutate() to update the
topology visual display.  
Animator interrogates the server servlet every 3 seconds until terminated.  
*/
class Animator extends Thread {
    private IVueIf ivue;

    /**
     * Checked at the top of each loop pass; interrupt() in terminate() is what cuts short the
     * three-second sleep.
     */
    private boolean killMe = false;

    private boolean serverDownReported = false;

    private int lastLogRec = 0;

    private Document logDoc;

    private ProcessTopology topol;

    private int viewNo;

    Animator(IVueIf ivue) {
	this.ivue = ivue;
    }

    /**
     * Setting the flag before interrupting ensures the loop exits even if the interrupt lands
     * outside the sleep.
     */
    void terminate() {
	killMe = true;
	interrupt();
    }

    public void run() {
	try {
	    while (!killMe) {
		
	
		String servletUrl = "";
		URL documentbase = ivue.getDocumentBase(); 

		try {
		    URL url;
		    // viewNo is written by setView from another thread without synchronization, so a
		    // change may take a pass or more to be seen here.
		    url = new URL(documentbase,
			    "main?mysql=" + ivue.getMysql() + "&view=" + viewNo);
		    servletUrl = url.toExternalForm();
		} catch (MalformedURLException e1) {
		}

		
		try {
		    topol = new ProcessTopology(servletUrl, ivue
			    .getProperties());
		    //Whatever takes place could take a while, so update the
		    // topology in the GUI thread
		    SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			    try {
				topol.mutate(ivue); // set the topology
				ivue.setPreCollapseComplete(true);
				ivue.setTopology(topol);
				ivue.performDelayedCenterNode();
				ivue.setProductKey(topol.productKey);
				ivue.setSiteLicense(topol.license);
				ivue.setSiteLicenseClass(topol.licenseClass);
				String reason = "";
				// An empty overLimit is checked first, so the restore message wins over the
				// license messages.
				if (topol.overLimit.equals("1") ||  topol.overLimit.isEmpty() || topol.productKey.isEmpty()){
				    if (topol.overLimit.isEmpty()) reason = "Database still being restored";
				    else if (topol.productKey.isEmpty())reason = "License Count Exceeded because software registration not yet valid";
				    else if (topol.obsoletedPK)reason = "Product key "+ topol.productKey+" not valid for use with this version of Intravue.";
				    else reason =  "More devices discovered than allowed by license";
				    
				    
				} else {
				    if (!topol.online) 
					reason = "Scanner is in OFFLINE mode";
				    else if (topol.dataAge>3)
					reason = "Scanner does not appear to be running";
				}
				ivue.setInvalidDisplayReason(reason);
				
			    } catch (Exception e) {
				e.printStackTrace();
			    }
			}
		    });
		} catch (Exception e1) {
		    e1.printStackTrace();
		
		}

		
		
		// An InterruptedException here leaves the loop through the outer catch, ending the thread.
		Thread.sleep(3000);
	    }
	} catch (Exception e1) {
	    e1.printStackTrace();
	}
	System.out.println("animator3 stopped");
    }

    public void setView(int viewNo) {

	this.viewNo = viewNo;

    }

}
