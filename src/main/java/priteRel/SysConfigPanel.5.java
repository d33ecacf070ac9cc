package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.welnozo.util.IntravueNetwork;
import org.welnozo.util.NviOptionPane;
import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SysConfigPanel extends PopupPanel implements ActionListener
{
    static int PROGRESS_NO_STATE = 0;
    static int PROGRESS_OFFLINE_MODE_QUESTION = 1;
    static int PROGRESS_OLD_DB_MESSAGE = 2;
    static int PROGRESS_DB_RESULT_MESSAGE = 3;
    static int PROGRESS_DB_INVALID_DETECTED = 4;
    static int PROGRESS_DB_INVALID_FOR_LITE_EDITION_CLEANDB = 5;
    int progressPanelState = PROGRESS_NO_STATE;
    Hashtable<String, IntravueNetwork> networkTable;
    List<String> nicList;
    String lastValid_xmitLimit = null;
    String lastValid_recvLimit = null;
    String lastValid_pingFailLimit = null;
    
	String filenameToSaveOrRestore = "";
	Timer restoreBackupTimer = null;
	String saveRestoreMode = "";
	boolean saveRestoreSuccess = false;
	int saveRestoreTaskNo;
	String saveRestoreFilename = "";
	int saveRestoreCount;
	boolean saveRestoreDebug = false;
	String databaseVersion = "";
	boolean isIntravueLite = false;
	boolean isIntravueDemo = false;
	boolean enableOtherEditions = true;
    private JButton ApplyAndCloseButton;
    private JButton applyButton;
    private JLabel backupDir;
    private JCheckBox email_keepSettingsCheckbox;
    private JButton exitButton;
    private JPanel fileSaveRestorePanel;
    private JTabbedPane jTabbedPane1;
    private JTextField pingFailLimit;
    private JTextArea progressInfoText;
    private JButton progressNoButton;
    private JButton progressOkButton;
    private JPanel progressPanel;
    private JLabel progressTitle;
    private JButton progressYesButton;
    private JTextField recvLimit;
    private JCheckBox restoreOfflineCheckbox;
    private JTextField saveFilenameText;
    private JTextField xmitLimit;
	
    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        super.launchWebPage(Util2.getHelpLink(getCodeBase().toString(), "SystemConfig.html"));
    }

    private void clearDatabaseButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
		filenameToSaveOrRestore = "";

		StringBuffer message = new StringBuffer();
		message.append( "This action will stop the Intravue scanner and clear the database to defaults.\r\n\r\n" );
		message.append( "Do you want to continue?");
		
		int answer = NviOptionPane.showConfirmDialog( this, message.toString(), "Database Clear Action", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
		
		// Only an explicit No aborts. Closing the dialog returns CLOSED_OPTION and the clear still
		// proceeds.
		if ( answer == JOptionPane.NO_OPTION )
			return;
		
		if ( saveRestoreDebug )
			logApplet( "Timetest: before cleandb " + Util2.getTimeStampMs() );
		serverSaveOrRestoreDatabase("clearDb", "clean_db" );
		if ( saveRestoreDebug )
			logApplet( "Timetest: after cleandb " + Util2.getTimeStampMs() );
	}

    private void backupDatabaseButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
    	launchFileSaveDialog("save", "Save Database to File" );
    }
    
    private void launchFileSaveDialog(String mode, String title)
    {
    	// launch the file save/restore dialog panel with file select
    	prepareFileSaveRestorePanel( mode, title );
		saveFilenameText.setEnabled(true);
		setInitialFileDirectory(backupDir.getText());
		fileSaveRestorePanel.setVisible(true);
		jTabbedPane1.setVisible(false);
		// Apply buttons stay disabled while the file dialog replaces the tabs. hideProgressPanel
		// re-enables them.
		ApplyAndCloseButton.setEnabled(false);
		applyButton.setEnabled(false);
    	return;
    }

	private void restoreDatabaseButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		StringBuffer message = new StringBuffer();
		message.append( "This action will stop the Intravue scanner and replace the current database.\r\n\r\n" );
		message.append( "Do you want to continue?");
		
		int answer = NviOptionPane.showConfirmDialog( this, message.toString(), "Database Restore", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
		
		// Same rule as for clear: only No cancels the restore.
		if ( answer == JOptionPane.NO_OPTION )
			return;
		
		saveFilenameText.setEnabled(true);
		launchFileSaveDialog("restore", "Restore Database from File" );
	}
	
	private boolean serverSaveOrRestoreDatabase( String mode, String file ) 
	{
		//mode will be: restore, saveDb, or clearDb
		if ( saveRestoreDebug )
			logApplet( "saveRestoreDebug: " + Util2.getTimeStampMs() + " > serverSaveOrRestoreDatabase start.");
		// A non-null timer means a save, restore or clear is still being polled. It is only
		// cleared in actionPerformed once the server reports the task complete, so this guard
		// allows one operation at a time.
		if ( restoreBackupTimer != null )
		{
			//already busy with a save, restore or clear; refuse to start a new one
			String message = "A database save, restore, or clear action is still in process.  Please wait until it is complete before starting a new action.";
			if ( saveRestoreDebug )
				logApplet( message );
			int messageType = JOptionPane.INFORMATION_MESSAGE;
			String title = "Please Wait";
			NviOptionPane.showMessageDialog( this, message, title, messageType );
			return false;
		}
		
		String fileForAction = file;
		boolean success = true;
		saveRestoreMode  = mode;
		// A clear is sent to the server as a restore of the "clean_db" file. saveRestoreMode keeps
		// the original "clearDb" so titles and follow-up steps (rescan of database info, scanner
		// restart) can tell the two apart.
		if ( mode.equals("clearDb") )
			mode = "restore";
		
		Document respDoc = null;
		Document reqDoc = XmlUtil.stringToDom( "<FileAction/>" );
		Element action = reqDoc.getDocumentElement();
		action.setAttribute( "mode", mode );
		action.setAttribute( "file", fileForAction );
		// The server is told whether to preserve the e-mail settings across the save, restore or
		// clear, based on the checkbox state at the moment of the request.
		action.setAttribute( "keepEmail", getCheckString(email_keepSettingsCheckbox) );
		
		try 
		{
			//send xml request to task program	
			URL url = new URL(getCodeBase(),"/ivConfig/ivConfig");
			URLConnection conn = url.openConnection();
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write( XmlUtil.domToString(reqDoc) );
			wr.flush();
			if ( saveRestoreDebug )
				logApplet(" url Request=\r\n\r\n" + XmlUtil.domToString(reqDoc) );
			
			// Get the response
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			StringBuffer allLines  = new StringBuffer();
			while((line = rd.readLine()) != null) 
			{
				allLines.append(line);
			}
			// The writer is closed only after the whole response is read, so the request body
			// stays flushed and the connection is not torn down before the reply arrives.
			wr.close();
			rd.close(); 
			if ( saveRestoreDebug )
				logApplet( "serverSaveOrRestoreDatabase response follows:\r\n\r\n" + allLines.toString() );
			respDoc = XmlUtil.stringToDom( allLines.toString() );  //this can also throw exception
		} 
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		} 
		catch (Exception e2) 
		{
			logApplet("serverSaveOrRestoreDatabase: Exception sending data " + e2.toString() );
			e2.printStackTrace();
		}
		
		// Any failure to reach the server or parse its reply ends here. No timer is started and
		// the panels are left as they were, so the user can retry.
		if ( respDoc == null )
		{
			logApplet(  "serverSaveOrRestoreDatabase: respDoc is null " + Util2.getTimeStampMs() ); 
			return false;
		}
		if ( saveRestoreDebug )
			logApplet("saveRestoreDebug: " + Util2.getTimeStampMs() + " > request to server returned.");
		
		NodeList nl = respDoc.getElementsByTagName("results");
		if ( saveRestoreDebug )
			logApplet("saveRestoreDebug: elements for results "  + nl.getLength() );
		if ( nl.getLength() > 0 )
		{
			Element n = (Element) nl.item( 0 );
			String result = n.getAttribute("result");
			if ( saveRestoreDebug )
				logApplet("saveRestoreDebug: result =" + result );
			if ( result.equals("ok") )
			{
				// The task number is kept for getCheckFileUrl. Every poll asks the server about
				// this task, so it must be set before the timer starts.
				saveRestoreTaskNo = new Integer( n.getAttribute("taskno") );
				saveRestoreFilename = n.getAttribute("file");
				// The poll counter is reset per operation. It is only used in debug logging.
				saveRestoreCount = 0;
				//at this point we can start a timer that will fire 
				// request to check to see if backup is complete
				if ( saveRestoreDebug )
					logApplet("saveRestoreDebug: taskno " + saveRestoreTaskNo + " file "+ saveRestoreFilename );
				if ( restoreBackupTimer == null )
				{
					if ( saveRestoreDebug )
						logApplet("saveRestoreDebug: TEMP getting new timer!");
					// Polls every 400 ms with this panel as listener, so actionPerformed runs on
					// the AWT event thread. UI updates there need no extra hand-off.
					restoreBackupTimer = new Timer(400, this );
					restoreBackupTimer.start();

					// now set the UI into db operation busy
					if ( saveRestoreMode.equals("restore") )
						progressTitle.setText("Restoring Database");
					else if ( saveRestoreMode.equals("saveDb") )
						progressTitle.setText("Saving Database");
					else if ( saveRestoreMode.equals("clearDb") )
						progressTitle.setText("Clearing Database");
					else
						progressTitle.setText("Database Operation");
					progressInfoText.setText("Please wait while operation completes...");
					progressOkButton.setVisible(false);
					progressYesButton.setVisible(false);
					progressNoButton.setVisible(false);
					progressPanel.setVisible(true);			
					fileSaveRestorePanel.setVisible(false);
					jTabbedPane1.setVisible(false);
				}
				else
					logApplet("restoreBackupTimer not null !!!! not starting a timer" );
			}
			else
			{
				logApplet("Error returned from Server >" +  result );
				String message = "An error occurred, \"" + result + "\"";
				int messageType = JOptionPane.ERROR_MESSAGE;
				success = false;
				String title = null;
				if ( saveRestoreMode.equals("saveDb") )
					title = "Result of Saving Database";
				else if ( saveRestoreMode.equals("clearDb") )
					title = "Result of Clearing the Database";
				else
					title = "Result of Restoring the Database";
				progressTitle.setText( title );
				progressInfoText.setText(message);
				exitButton.setEnabled(false);
				progressOkButton.setVisible(true);
				progressYesButton.setVisible(false);
				progressNoButton.setVisible( false );
			}
		}	
		else
			if ( saveRestoreDebug )
				logApplet("Nodelist for results = 0  !!!! BAD");

		if ( saveRestoreDebug )
			logApplet("saveRestoreDebug: " + Util2.getTimeStampMs() + " > serverSaveOrRestoreDatabase end.");

		return success;
	}

    private void generateRestoreEvent( String message )
    {
        Document eventDoc = XmlUtil.stringToDom( "<AddEvent/>" );
        Element event = eventDoc.getDocumentElement();
        event.setAttribute("descid", "1");
        event.setAttribute("ipaddress", "0.0.0.0");
        event.setAttribute("type", "1");
        event.setAttribute("description", message ); 
        
        try
        {
            URL url2 = new URL( getCodeBase(), "/ivConfig/ivConfig" );
            // Failures are only printed. A restore that succeeded is not reported as failed
            // because its event could not be logged.
            XmlUtil.submitPostXml( url2, eventDoc );
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    
    
	private void progressOkButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		exitButton.setEnabled(true);
		// This is the second step of a restore. The OK button only continues the flow when the
		// timer handler has set PROGRESS_DB_RESULT_MESSAGE after a successful restore. Other
		// states just reset and hide.
		if ( progressPanelState == PROGRESS_DB_RESULT_MESSAGE && ( saveRestoreSuccess == true && saveRestoreMode.equals("restore") ) )
		{
			if ( databaseVersion.equals("2.0") )
			{
				// This is a good restore
				StringBuffer message2 = new StringBuffer(); 
				message2.append( "Restore completed.\r\n\r\n" );

				if ( !isIntravueDemo )
				{
					boolean ok = true;
					// The Lite check runs only when other editions are enabled and this install is
					// Lite. An incompatible restore is replaced by a clean database and the
					// scanner is restarted.
					if ( enableOtherEditions && isIntravueLite )
					{
						String result = isDatabaseLiteVersion();
						if ( !result.equals( "ok" ) )
						{
							// The earlier timer was stopped when the restore completed, so the
							// busy guard in serverSaveOrRestoreDatabase does not block this clear.
							serverSaveOrRestoreDatabase("clearDb", "clean_db" );
							getDatabaseInfo();
							serverStartScanner();
							progressTitle.setText("Database Error");
							message2.append("The restored database is not compatible with the Lite Edition.  The error text follows:\r\n\r\n");
							message2.append( result );
							message2.append( "\r\n\r\nA clean database has been restored.");
							progressPanelState = PROGRESS_DB_INVALID_FOR_LITE_EDITION_CLEANDB;
							progressOkButton.setVisible(true);
							progressYesButton.setVisible(false);
							progressNoButton.setVisible( false );
							ok = false;
						}
					}
					progressPanelState = PROGRESS_NO_STATE;
					hideProgressPanel();
				}
				else
				{
					message2.append("In Demo Mode the scanner will be in Off Line Mode. ");
					// The panel stays up in this state. The check at the end skips hiding for
					// PROGRESS_OLD_DB_MESSAGE.
					progressPanelState = PROGRESS_OLD_DB_MESSAGE;
				}
			}
			else
			{
				// Database file from the previous IntraVUE version.
				StringBuffer message2 = new StringBuffer();
				message2.append("Restore completed.\r\n\r\n");
				message2.append("This is a database file from IntraVUE 1 and can not be used for scanning.\r\n\r\n");
				message2.append("You may retain all your important database information such as web links,\r\n");
				message2.append("images, and SNMP communities by exporting the data from this database \r\n");
				message2.append("and importing the same data into a new database.\r\n\r\n");
				message2.append("You will be in off-line mode.");
				progressTitle.setText("Database from Previous Intravue");
				progressInfoText.setText(message2.toString());
				progressOkButton.setVisible(true);
				progressYesButton.setVisible(false);
				progressNoButton.setVisible( false );
				progressPanelState = PROGRESS_OLD_DB_MESSAGE;
			}
		}
		else if ( progressPanelState == PROGRESS_OLD_DB_MESSAGE )
		{
			progressPanelState = PROGRESS_NO_STATE;
		}
		else if ( progressPanelState == PROGRESS_DB_INVALID_DETECTED )
		{
			progressPanelState = PROGRESS_NO_STATE;
			hideProgressPanel();
		}
		else if ( progressPanelState == PROGRESS_DB_INVALID_FOR_LITE_EDITION_CLEANDB )
		{
			progressPanelState = PROGRESS_NO_STATE;
		}
		
		// The panel is hidden and the mode is cleared unless a message that needs another OK
		// press, or the offline question, is pending.
		if ( progressPanelState != PROGRESS_OLD_DB_MESSAGE && 
			 progressPanelState != PROGRESS_OFFLINE_MODE_QUESTION )
		{
			hideProgressPanel();
			saveRestoreMode = "";
		}
	}
	
	
	private String isDatabaseLiteVersion()
	{
		//for lite edition requirements:
		// -one ranges, top parent is in that same range, and that ip was detected
		String result = "ok";
		getSystemInfoFromServlet();
		getNetworkInfoFromServlet();
		// The Lite Edition allows exactly one network. If networkTable is empty, the loop below
		// never runs and the result stays "ok", so the NIC checks are skipped.
		if ( networkTable.size() > 1 )
		{
			result = "There are more than one IntraVUE networks.  The Lite Edition only allows one IntraVUE network.";
			return result;
		}
		for ( Enumeration<String> e = networkTable.keys(); e.hasMoreElements(); ) 
		{
			String networkId = (String)e.nextElement();
			IntravueNetwork ivn = (IntravueNetwork) networkTable.get( networkId );
			if ( ivn.numRanges() > 1 )
			{
				result = "There are more than one scan ranges defined in the IntraVUE network.  The Lite Edition only allows one class C scan range.";
				return result;
			}
			if ( !nwIsTopInRange( ivn ))
			{
				result = "The top parent must be in the scan range for the Lite Edition.";
				return result;
			}
			// The NIC list is checked inside the loop, so it is only required when a network
			// exists.
			if ( nicList.size() == 0 )
			{
				result = "No Ethernet NIC cards were detected.  The Lite Edition requires an enabled NIC card with an IP address.";
				return result;
			}
			//now make sure a NIC card ipaddress is the top parent
			boolean found = false;
			for ( int i = 0; i < nicList.size(); i++ )
			{
				if ( nicList.get(i).equals( ivn.topParent ) )
					found = true;
			}
			if ( !found )
			{
				result = "A current IP address of this host was not found in the database.  The Lite Edition requires a local IP address to be the top parent.";
				return result;
			}
		}
		return result;
	}
	
	private void progressNoButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// No leaves offline mode by starting the scanner. Yes keeps it offline and only hides the
		// panel.
		serverStartScanner();
		hideProgressPanel();
	}

	private void progressYesButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		hideProgressPanel();
	}
	
	private void hideProgressPanel()
	{
		progressPanel.setVisible(false);
		jTabbedPane1.setVisible(true);
		ApplyAndCloseButton.setEnabled(true);
		applyButton.setEnabled(true);
	}
	
	String getCheckFileUrl()
	{
		String url = null;
		try
		{
			// The task number from the last accepted request identifies which server task to poll.
			// If the URL cannot be built, null is returned.
			url = new URL( getCodeBase(), "/ivConfig/ivConfig?action=checkFileTask&taskno="+ saveRestoreTaskNo ).toString();
		} 
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		return url;
	}
	
	//---------------------------------------------------------------------------------
	// This is called by the timer.  Running on AWT event thread.
	//-----------------------------------------------------------------------------------
	
	@Override
	public void actionPerformed(ActionEvent evt) 
	{
		if ( saveRestoreDebug )
			logApplet( "saveRestoreDebug: " + Util2.getTimeStampMs() + " > ActionListner got event, count." + saveRestoreCount );

		// A null reply returns before the counter is incremented. The timer keeps running and
		// retries on the next tick.
		new XmlHandler();
		Document doc = XmlHandler.urlToDom( getCheckFileUrl() );
		if ( doc == null )
		{
			logApplet(  "checkFileTask doc is null " + Util2.getTimeStampMs() );
			return;
		}
		boolean complete = false;
		String messageFromServer = "";
		NodeList nl = doc.getElementsByTagName("status");
		if ( nl.getLength() > 0 )
		{
			Element n = (Element) nl.item( 0 );
			String name = n.getAttribute("result");
			// busy means the task is still running. Nothing changes and the next tick polls again.
			if ( name.equals("busy") )
			{
				if ( saveRestoreDebug )
					logApplet( "saveRestoreDebug: > ActionLister finds server busy, try again." );
			}
			else if ( name.equals("complete") )
			{
				complete = true;
				messageFromServer = n.getAttribute("message");
				if ( saveRestoreDebug )
					logApplet( "saveRestoreDebug: > ActionListner complete." );
			}
			else
			{
				if ( saveRestoreDebug )
					logApplet( "saveRestoreDebug: > ActionListner not complete and NOT BUSY ??." );
			}
		}
		if ( complete )
		{
			String title = "";
			if ( saveRestoreMode.equals("saveDb") )
				title = "Result of Saving Database";
			else if ( saveRestoreMode.equals("clearDb") )
				title = "Result of Clearing the Database";
			else
				title = "Result of Restoring the Database";
			String message;
			// Only the exact message "ok" counts as success. Any other text, including empty, is
			// shown as an error.
			if ( messageFromServer.equals("ok") )
				message = "Success.";
			else
			{
				logApplet( "Error returned from Server at " + Util2.getTimeStampMs() + " >" + messageFromServer );
				message = "An error occurred, \"" + messageFromServer + "\"";
			}
			if ( saveRestoreDebug )
				logApplet( "serverSaveOrRestoreDatabase: finished at " + Util2.getTimeStampMs()+ " >" + messageFromServer );
			progressTitle.setText( title );
			progressInfoText.setText(message);
			exitButton.setEnabled(false);
			progressOkButton.setVisible(true);
			progressYesButton.setVisible(false);
			progressNoButton.setVisible( false );
			// This state lets progressOkButtonActionPerformed continue a restore once the user
			// acknowledges the result.
			progressPanelState = PROGRESS_DB_RESULT_MESSAGE;

			if ( messageFromServer.equals("ok") )
				saveRestoreSuccess = true;
			else
				saveRestoreSuccess = false;

			// if it is cleardb and it worked, then go get the database info
			if ( saveRestoreSuccess == true && saveRestoreMode.equals("clearDb") )
			{
				getDatabaseInfo();
				serverStartScanner();
			}
			else if ( saveRestoreSuccess == true && saveRestoreMode.equals("restore") )
			{
				getDatabaseInfo();
				String mess = "Restored database, " + filenameToSaveOrRestore;
				generateRestoreEvent( mess );
				
				// After a restore, the scanner is restarted only if offline mode was not
				// requested. After a clear, it is always restarted.
				if ( !restoreOfflineCheckbox.isSelected() ) 
				{
					//turn on scanner
					serverStartScanner();
				}
			}
			
			//now get rid of the timer since it is complete 
			restoreBackupTimer.stop();
			restoreBackupTimer = null;
		}
		saveRestoreCount++;
	}
	
	//----------------------------------------------------------------
	// Text field value range validation (these are called on Focus Lost) 
	//----------------------------------------------------------------
	
    private void recvLimitFocusLost(FocusEvent evt)
    {
    	//make sure it is a numerical value
        if ( !testThresholdLimit( "Receive Bandwidth Limit", recvLimit.getText(), 100000d ) )
        	recvLimit.setText( lastValid_recvLimit );
        else
        	lastValid_recvLimit = recvLimit.getText();
    }

    /**
     * Same rule as receive: at most 100000, and invalid input reverts to the last accepted value.
     */
    private void xmitLimitFocusLost(FocusEvent evt)
    {
    	//make sure it is a numerical value
    	if ( !testThresholdLimit( "Transmit Bandwidth Limit", xmitLimit.getText(), 100000d ) )
    		xmitLimit.setText( lastValid_xmitLimit );
        else
        	lastValid_xmitLimit = xmitLimit.getText();
    }

    /**
     * The ping failure limit is capped at 100. Invalid input reverts to the last accepted value.
     */
    private void pingFailLimitFocusLost(FocusEvent evt)
    {
    	//make sure it is a numerical value
    	if ( !testThresholdLimit( "Ping Failure Limit", pingFailLimit.getText(), 100d ) )
    		pingFailLimit.setText( lastValid_pingFailLimit );
        else
        	lastValid_pingFailLimit = pingFailLimit.getText();
    }

}
