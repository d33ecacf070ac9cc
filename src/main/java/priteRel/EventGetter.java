/*
 * Runs a background loop that posts an XML request document to a log service, reads the XML reply
 * and hands each reply to the owning EventPanel on the Swing event thread. Paging state lives in
 * nextEventId and recordCount: after each batch the request's Start element is moved to the
 * reply's lastId, until an empty batch or reaching maxRecords marks the fetch complete. The loop
 * also ends when the panel's eventGetter no longer points at this thread or when kill is called.
 * If it ends without kill, live mode or date mode asks the panel for its next fetch.
 */
package priteRel;

import Util.XmlUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Thread that periodically calls the logsrv to get records.
 * Each batch of records is updated to the eventListbox display by the AWT gui
 * thread.
 *
 */

class EventGetter extends Thread implements Runnable {
	private EventPanel host = null;
	private String nextLogRec = "0";
	private Document requestDoc = null;
	private URL url;
	/**
	 * Cleared by kill or by the Swing callback once getEventsCompleted is set, so it is written
	 * from threads other than this one.
	 */
	private volatile boolean bRunDaemon = false;
	private boolean bRunning = false;
	private boolean bAscending = false;
	private boolean bKillCalled = false;
	/**
	 * -1 sends the request's Start element unchanged; any other value overwrites its id attribute
	 * before each request.
	 */
	private int nextEventId = -1;
	
	private int maxRecords = 1000;
	private int recordCount = 0;
	private boolean LiveMode = false;
        private boolean DateMode = false;
	boolean getEventsCompleted = false;
   private boolean debugGetter = false;
   private String timestamp = "";

	long normalSleepTime = 2000;
	long dateSleepTime = 500;
	long sleepTime = 2000;

	EventGetter(EventPanel host, URL url, Document doc) {
		this.host = host;
      requestDoc = doc;
		this.url = url;
		LiveMode = false;
      timestamp = "" + (int)System.currentTimeMillis();
      if(debugGetter)
         log("ctor");
   }

   public void setMaxRecords(int max) { maxRecords = max; }
   public void setDebug(boolean state) { debugGetter = state; }
   /**
    * Enabling live mode resets the sleep interval to normalSleepTime and makes a finished,
    * unkilled run call getNewLiveEvents.
    */
   public void setLiveMode(boolean state) { 
      LiveMode = state;
      if(LiveMode)
         sleepTime = normalSleepTime;
   }  
    /**
     * Enabling date mode shortens the interval to 500 ms and makes a finished, unkilled run call
     * getPreviousDateEvents.
     */
    public void setDateMode(boolean state) {
        DateMode = state;
        if(DateMode)
            sleepTime = dateSleepTime;
    }

   private void log(String msg)
   {
      System.out.println("---" + timestamp + " ----> EventGetter | " + msg);
   }

	public void run() {
       bRunDaemon = true;
       bRunning = true;
       recordCount = 0;
       if(debugGetter)
          log("run starting...");
       // Comparing host.eventGetter with this lets the panel retire this thread by installing
       // another getter.
       while ((host.eventGetter == this) && bRunDaemon) {
           final Document logDoc = getLogData();
           // The completion check runs inside this callback, so the loop stops only after the
           // Swing thread has handled the batch that set it.
           SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                   host.updateEventListbox(logDoc);
                   if(getEventsCompleted) {
                       bRunDaemon = false;
                   }
               }
           });

           try {
               // No sleep once stopped, so the loop exits at once.
               if(bRunDaemon)
                Thread.currentThread().sleep(sleepTime);
           } catch (InterruptedException ie) {
               if(debugGetter) log("Sleep interrupted, ok.");
           }
       } 
       host.setDateFields(); // put the dates in the filter fields
       bRunning = false;
       // Kill suppresses any follow-up fetch; only an unkilled run chains to the panel.
       if(!bKillCalled) {
          if(LiveMode) { // this thread was started by LiveMode.
             if(debugGetter)
                log("run done, getNewLiveEvents called next.");
             host.getNewLiveEvents();
          } else if(DateMode) { // this thread was started by DateMode.
             if(debugGetter)
                log("run done, getPreviousDateEvents called next.");
             host.getPreviousDateEvents();
             DateMode = false;
          }
          else
             if(debugGetter)
                log("run done normal, not killed.");
       } else
          if(debugGetter)
             log("run done and killed.");
    }

	public boolean isRunning() {
      if(debugGetter)
         log("isRunning called.");
      return bRunning;
   }

	public void kill() {
      if(debugGetter)
         log("kill called.");
      bKillCalled = true;	
      bRunDaemon = false;
	}

   // private getLogData - get data from logsrv is called by thread above.
	private Document getLogData() {

        Document logDoc=null;
        OutputStreamWriter wr = null;
        BufferedReader rd = null;
		try
		{
         // On the first call the Start id is left as given; later calls use the previous batch's
         // lastId, so a reply with lastId 500 makes the next request start at 500.
         if(nextEventId!= -1) {
				NodeList nl = requestDoc.getElementsByTagName("Start");
				if(nl.getLength() > 0)
				{
					Element el = (Element) nl.item(0);
					el.setAttribute("id", "" + nextEventId);
				} else
               log("getLogData: requestDoc did not contain Start element");
         }
         
         if(debugGetter)
            log("getLogData nextid " + nextEventId);

			// Send request XML data.
			URLConnection conn = url.openConnection();


         conn.setDoOutput(true);
			wr = new OutputStreamWriter(conn.getOutputStream());
         wr.write(XmlUtil.domToString(requestDoc));
			wr.flush();
         // read the response
         rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			String line;
			StringBuffer allLines = new StringBuffer();
         int count = 0;

			while ((line = rd.readLine()) != null) {
				allLines.append(line);
			}

         logDoc = XmlUtil.stringToDom(allLines.toString());


         // A count of 0 ends fetching; otherwise counts accumulate, e.g. with maxRecords 1000,
         // batches of 400, 400 and 300 reach 1100 and stop without updating nextEventId.
         NodeList nl = logDoc.getElementsByTagName("Events");
         if(nl.getLength() > 0)
         {
            Element el = (Element) nl.item(0);
            count = (new Integer(el.getAttribute("count"))).intValue();

            if(count==0) {
               getEventsCompleted = true;
               if(debugGetter)
                  log("getLogData count is 0, setting completed.");
            }
            else
            {
               recordCount += count;
               if(recordCount >= maxRecords)
               {
                  getEventsCompleted = true;
                  if(debugGetter)
                     log("getLogData count > maxRecords, setting completed.");
               } else {
                  nextEventId = (new Integer(el.getAttribute("lastId"))).intValue();
               }
            }


        }
			else
			{
            log("ORDER ELEMENT NOT FOUND IN DOC !!! ");
			}

         if(debugGetter)
            log("getLogData end: nextid " + nextEventId + ", count " + count + ", total " + recordCount + ", limit set to " + host.limitString);

		} catch (Exception e) {
            e.printStackTrace();
		} finally {
			try {
				if(wr != null) wr.close();
				if(rd != null) rd.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return logDoc;
	}

}
