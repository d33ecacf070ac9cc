/*
 * Edits system settings and network definitions in one Swing popup that talks to the servlet under
 * the code base. setUID reads debug switches first. It then queues getDatabaseInfo, which fills
 * the widgets and, only when the reply carries no Error element, loads the networks into
 * networkTable. Apply turns the widgets into p elements and networkTable into a networks element
 * of a single updateConfig document, and posts it. Network and scan-range edits change working
 * copies that reach networkTable only on OK. Database save, restore and clear post a FileAction,
 * then a 400 ms Swing Timer calls actionPerformed to poll the task until it completes.
 */
package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.welnozo.util.IntravueNetwork;
import org.welnozo.util.ScanRange;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;
import javax.swing.DefaultListModel;
import org.welnozo.util.Util2;
import org.w3c.dom.Node;
import IvUtil.Utils;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URLConnection;
import java.util.Enumeration;
import javax.swing.JOptionPane;
import org.welnozo.util.NviOptionPane;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.io.File;
import org.welnozo.util.Ip;

/**
 * System configuration panel: the network list and its add/edit panel, the
 * scan range handling, the ping response check and the test and verify actions.
 *
 * Configuration popup that loads system, email, alarm, backup and network settings from the
 * ivConfig servlet. Edition flags decide which controls stay enabled. Booleans travel as the
 * strings "1" and "0".
 *
 * Configuration popup built from absolutely positioned Swing components. The main tabbed dialog is
 * on the left. Four secondary panels sit at fixed x offsets further right: network edit at 500,
 * scan range at 1000, file save/restore at 1500 and progress at 2000. Each of these is 450 by 385
 * pixels, the same size, so any of them can be moved over the same area.
 */
public class SysConfigPanel extends PopupPanel implements ActionListener {
	final static String version = "SysConfigPanel V1.0.8 11/20/06";
	static int CLOSE_CANCEL = 1;
	static int CLOSE_OK = 2;
	
	/**
	 * Hover-field codes. A tooltip value written by packageNonNetworkInputToProperties is the
	 * hover combo index minus one, so '(none)' at index 0 gives -1, like NO_VIEW, and 'Device
	 * View' at index 1 gives 0, like DEVICE_VIEW. The combos list ten entries, so the UD4 to UD6
	 * choices give 6 to 8, which have no constant here.
	 */
	static int DEVICE_VIEW = 0;
	static int IP_VIEW = 1;
	static int LOCATION_VIEW = 2;
	static int UD1_VIEW = 3;
	static int UD2_VIEW = 4;
	static int UD3_VIEW = 5;
	static int NO_VIEW = -1;

	/**
	 * States of the progress panel, read by progressOkButtonActionPerformed to decide what an OK
	 * press does. getSystemInfoFromServlet sets the invalid-database state, and the polling tick
	 * sets the result state when a task completes. The OK handler itself moves to the
	 * old-database, lite-clean or no state.
	 */
	static int PROGRESS_NO_STATE = 0;
	static int PROGRESS_OFFLINE_MODE_QUESTION = 1;
	static int PROGRESS_OLD_DB_MESSAGE = 2;
	static int PROGRESS_DB_RESULT_MESSAGE = 3;
	static int PROGRESS_DB_INVALID_DETECTED = 4;
	static int PROGRESS_DB_INVALID_FOR_LITE_EDITION_CLEANDB = 5;

	/**
	 * Current progress panel state. It starts at PROGRESS_NO_STATE and returns to it once the last
	 * message of a sequence is acknowledged.
	 */
	int progressPanelState = PROGRESS_NO_STATE;
	
	/**
	 * Language codes. languageSelection is read from the server's language property and sent back
	 * unchanged under the same key by packageNonNetworkInputToProperties; no control in this panel
	 * changes it.
	 */
	static final int LANG_ENGLISH = 0;
	static final int LANG_FRENCH = 1;
	static final int LANG_GERMAN = 2;
	static final int LANG_PORTUGESE = 3;
	static final int LANG_SPANISH = 4;
	int languageSelection = LANG_ENGLISH;
	Locale currentLocale;
	ResourceBundle languageMsgs;

	/**
	 * Networks keyed by their id text. getNetworkInfoFromServlet rebuilds the table from the
	 * server, and the network add, edit and delete handlers change it locally. packageNetworkInput
	 * sends the whole table with Apply, so in this class local network changes reach the server
	 * only through Apply.
	 */
	Hashtable<String, IntravueNetwork> networkTable;
	/**
	 * Set at the end of the constructor. The list-selection and edit-network handlers return at
	 * once while it is false, so events fired while components are being built do nothing there.
	 */
	boolean initComplete = false;
	boolean applySuccess = false;  //set by apply, Apply and Close closes only on success.
	
	/**
	 * Host addresses from the hostIp elements of the system info reply. They fill the top parent
	 * combo in add mode, and isDatabaseLiteVersion requires one of them to equal the top parent.
	 */
	List<String> nicList;
	
	//these need to persist to handle lost focus cases.
	String lastValid_xmitLimit = null;
	String lastValid_recvLimit = null;
	String lastValid_pingFailLimit = null;
	String lastValid_pingRespLimit = null;
	
	/**
	 * Add and edit actions on the network and scan-range panels work on these copies. The entries
	 * in networkTable stay unchanged until the edit is committed.
	 */
	// Network add/edit panel state
	IntravueNetwork workingCopyIVNetwork;
	/**
	 * Holds 'add', 'edit' or empty. prepareNetworkAddPanel and
	 * nwUseLocalhostCheckboxActionPerformed pick their branch from it. nwOkButtonActionPerformed
	 * gives an added network a fresh id but stores an edited one under its existing id.
	 */
	String nwAddEditPanelMode;
	/**
	 * Loaded from the server's debug states. The add and edit network handlers set it back to
	 * false before they run, so their own logging stays off.
	 */
	boolean debugNetworkPanel;
	
	// Scan range add/edit panel state
	String scanrangePanelMode;
	/**
	 * Holds 'add' or 'edit'. prepareScanrangePanel fills the octet fields from the top parent in
	 * add mode and from the range bounds in edit mode. rangeOkButtonActionPerformed appends the
	 * range to the working network only in add mode.
	 */
	boolean debugScanrangePanel;
	/**
	 * Range being edited on the scan-range panel: a new ScanRange in add mode, the object returned
	 * by getRange in edit mode. In the lite edition nwTopParentComboActionPerformed also builds
	 * one as the network's only range.
	 */
	ScanRange workingCopyScanrange;
	
	/**
	 * Holds 'save' or 'restore', set by prepareFileSaveRestorePanel. It decides whether OK sends a
	 * saveDb or a restore request and whether list clicks fill the filename field.
	 */
	String filePanelMode;
	boolean debugFilePanel;
	/**
	 * Directory the file panel opened on. getUserFileSelection offers the '<dir> ..' entry only
	 * while the listed root differs from this text.
	 */
	String restoreDirectory = "";
	/**
	 * Directory plus file name of the last save or restore, joined with '/'. The clear action
	 * empties it, and a successful restore quotes it in the event it posts.
	 */
	String filenameToSaveOrRestore = "";
	/**
	 * Non-null exactly while a database task is being polled. serverSaveOrRestoreDatabase refuses
	 * a new task while it is set. The tick that sees the task complete stops the timer and sets
	 * this back to null.
	 */
	Timer restoreBackupTimer = null; //used later
	/**
	 * Task kind as requested: 'saveDb', 'restore' or 'clearDb'. It keeps 'clearDb' even though
	 * that request goes out as a restore, so titles and follow-up steps can tell the two apart.
	 * The progress OK handler empties it when the panel closes.
	 */
	String saveRestoreMode = "";
	/**
	 * Whether the last completed task reported message 'ok'. progressOkButtonActionPerformed runs
	 * its post-restore checks only when this is true.
	 */
	boolean saveRestoreSuccess = false;
	/**
	 * Task number from the server's ok reply; getCheckFileUrl puts it into every poll request.
	 */
	int saveRestoreTaskNo;
	String saveRestoreFilename = "";
	/**
	 * Number of poll ticks that got a reply since the task started; it appears only in debug
	 * logging.
	 */
	int saveRestoreCount;
	boolean saveRestoreDebug = false;
	
	/**
	 * Version attribute of the Database element, or '1.0' when the reply has none. After a
	 * restore, progressOkButtonActionPerformed treats only '2.0' as usable for scanning.
	 */
	String databaseVersion = "";
	boolean debugGetFiles = false;
	boolean debugTopParentText = false;

	boolean bDatabaseValid = false;  //used to determine if database has been initialized.
	boolean isIntravueLite = false;
    boolean isIntravueEmbedded = false;
    boolean isIntravueDemo = false;   //to control functionality.
	/**
	 * Null when the server did not report PK_verifies as '1'; otherwise the PK text from the
	 * server. getSystemInfoFromServlet reads edition bits from its characters 7 to 9, and
	 * getNetworkInfoFromServlet reads a limit letter from character 3.
	 */
	String PK = null;
	/**
	 * When false, most edition tests in this class are skipped, the PK is shown as received, and
	 * network buttons behave as for the full edition.
	 */
	boolean enableOtherEditions = true;  //enable/disable personal, standard, premier editions.

    private JButton AddNetworkButton;
    private JButton ApplyAndCloseButton;
    private JButton adminVerifyAll;
    private JLabel alarmLabel;
    private JButton applyButton;
    private JComboBox autoBackupFreqCombo;
    private JTextField autoBackupNumber;
    private JButton backupDatabaseButton;
    private JLabel backupDir;
    private JLabel backupDirLabel;
    private JPanel backupPanel;
    private JButton clearDatabaseButton;
    private JLabel communityLabel;
    private JLabel defEmailLabel;
    private JTextField defaultEmail;
    private JLabel directoryLabel;
    private JTextField directoryText;
    private JButton editNetworkButton;
    private JCheckBox emailAuthenticationCheckbox;
    private JCheckBox emailEnabledCheckbox;
    private JPanel emailPanel;
    private JTextField emailReplyToName;
    private JTextField emailServer;
    private JLabel emailServerLabel;
    private JCheckBox email_keepSettingsCheckbox;
    private JCheckBox enableAutoBackup;
    private JCheckBox enableEmailOnNewDevice;
    private JCheckBox enableEmailToDefaultUser;
    private JCheckBox enableTSbackups;
    private JCheckBox enableTSchecking;
    private JTextField end1;
    private JTextField end2;
    private JTextField end3;
    private JTextField end4;
    private JLabel endingIpLabel;
    private JButton exitButton;
    private JButton fileCancelButton;
    private JList fileListbox;
    private JButton fileOkButton;
    private JPanel fileSaveRestorePanel;
    private JLabel fileTitleLabel;
    private JPanel generalPanel;
    private JButton helpButton;
    private JComboBox hover1Combo;
    private JLabel hover1Label;
    private JComboBox hover2Combo;
    private JLabel hover2Label;
    private JPanel infoPanel;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTabbedPane jTabbedPane1;
    private JLabel keycodeLabel;
    private JLabel keycodeTitleLabel;
    private JLabel licenseLabel;
    private JLabel licenseTitleLabel;
    private JLabel minsBetweenBackupsLabel;
    private JSpinner netGrpSpn;
    private JPanel networkAddPanel;
    private JPanel networkPanel;
    private JList networkRangesListbox;
    private JScrollPane networkScrollPane;
    private JLabel networksLabel;
    private JList networksListbox;
    private JLabel numberBackupsLabel;
    private JLabel numberKeepLabel;
    private JButton nwAddButton;
    private JLabel nwAgentIPLabel;
    private JTextField nwAgentText;
    private JButton nwCancelButton;
    private JButton nwDeleteButton;
    private JButton nwEditButton;
    private JLabel nwNetGrpLabel;
    private JLabel nwNetworkNameLabel;
    private JTextField nwNetworkNameText;
    private JButton nwOkButton;
    private JComboBox nwTopParentCombo;
    private JLabel nwTopParentIPLabel;
    private JTextField nwTopParentText;
    private JCheckBox nwUseAgentCheckbox;
    private JCheckBox nwUseLocalhostCheckbox;
    private JTextField passwordForSMTP;
    private JLabel passwordLabel;
    private JCheckBox pingFailAlarm;
    private JLabel pingFailLabel;
    private JTextField pingFailLimit;
    private JLabel pingLabel;
    private JCheckBox pingRespAlarm;
    private JTextField pingRespLimit;
    private JLabel pkLabel;
    private JLabel pkTitleLabel;
    private JTextArea progressInfoText;
    private JButton progressNoButton;
    private JButton progressOkButton;
    private JPanel progressPanel;
    private JLabel progressTitle;
    private JButton progressYesButton;
    private JButton rangeCancelButton;
    private JList rangeListbox;
    private JButton rangeOkButton;
    private JScrollPane rangeScrollPane;
    private JLabel rangeTitleLabel;
    private JCheckBox recvAlarm;
    private JTextField recvLimit;
    private JButton removeNetworkButton;
    private JLabel replyToLabel;
    private JButton restoreDatabaseButton;
    private JCheckBox restoreOfflineCheckbox;
    private JLabel rxBwLabel;
    private JLabel saveFilenameLabel;
    private JTextField saveFilenameText;
    private JPanel scannerPanel;
    private JComboBox scannerSpdCombo;
    private JLabel scannerSpdLabel;
    private JPanel scanrangeAddPanel;
    private JTextField secondsToWaitText;
    private JLabel secsToClearLabel;
    private JButton sendTestEmailButton;
    private JTextField snmpCommunityText;
    private JTextField start1;
    private JTextField start2;
    private JTextField start3;
    private JTextField start4;
    private JLabel startingIpLabel;
    private JLabel threshLabel;
    private JPanel thresholdPanel;
    private JLabel titleText;
    private JLabel topParentAddressText;
    private JLabel topParentLabel;
    private JTextField tsBackupDelay;
    private JTextField tsBackupNumber;
    private JLabel txBwLabel;
    private JLabel ud1Label;
    private JTextField ud1Text;
    private JLabel ud2Label;
    private JTextField ud2Text;
    private JLabel ud3Label;
    private JTextField ud3Text;
    private JLabel ud4Label;
    private JTextField ud4Text;
    private JLabel ud5Label;
    private JTextField ud5Text;
    private JLabel ud6Label;
    private JTextField ud6Text;
    private JLabel userNameLabel;
    private JTextField usernameForSMTP;
    private JCheckBox xmitAlarm;
    private JTextField xmitLimit;
	
    /**
     * Builds the widgets, then hooks the text listeners that tie the agent and top parent fields
     * to the Add Range button. It also moves the four overlay panels onto the tab area at (10, 40)
     * and hides them. Each sub-dialog is later shown by making its panel visible and hiding the
     * view beneath it.
     */
    public SysConfigPanel() {
        networkTable = new Hashtable<>();
        nicList = new ArrayList<>();
        
        initComponents();
        
        // Every change to the top parent text re-runs the IP check that enables or disables Add
        // Range. That includes text typed by the user and text set by code such as
        // nwFillRangeListbox or nwAgentTextChanged.
        nwTopParentText.getDocument().addDocumentListener( new DocumentListener() {
           public void insertUpdate(DocumentEvent evt) { nwTopParentTextChanged(); }
           public void removeUpdate(DocumentEvent evt) { nwTopParentTextChanged(); }
           public void changedUpdate(DocumentEvent evt) { nwTopParentTextChanged(); }
        });

        // Edits to the agent address are copied into the top parent field, which fires the
        // listener above. An agent address therefore becomes the top parent and is validated
        // there.
        nwAgentText.getDocument().addDocumentListener( new DocumentListener() {
           public void insertUpdate(DocumentEvent evt) { nwAgentTextChanged(); }
           public void removeUpdate(DocumentEvent evt) { nwAgentTextChanged(); }
           public void changedUpdate(DocumentEvent evt) { nwAgentTextChanged(); }
        });

        // initComponents made the frequency combo editable. Turning that off limits it to Daily,
        // Weekly and Monthly, whose index is what Apply sends as autoBackupFrequency.
        autoBackupFreqCombo.setEditable(false);
        initComplete = true;
        
        restoreBackupTimer = null;
        
        // initComponents placed this panel far to the right. Moving it onto the tab area makes it
        // appear over the same spot when shown; it stays hidden until a button calls it up.
        networkAddPanel.setBounds(10, 40, 450, 385);
        networkAddPanel.setVisible(false);
        nwAddEditPanelMode = "";
        
        scanrangeAddPanel.setBounds(10, 40, 450, 385);
        scanrangeAddPanel.setVisible(false);
        scanrangePanelMode = "";
        
        fileSaveRestorePanel.setBounds(10, 40, 450, 385);
        fileSaveRestorePanel.setVisible(false);
        
        progressPanel.setBounds(10, 40, 450, 385);
        progressPanel.setVisible(false);
        
        // Hides the trouble-shooting backup box. Its fields are still filled from the server and
        // still sent by Apply, so their values go back unchanged.
        jPanel1.setVisible(false);
        
        /* 
         * START TEMPORARY CHANGES TO HIDE BYD FUNCTIONALITY.
         */
        //true to hide, false to show.
        boolean notReady = true;
        // notReady is fixed at true, so this block runs on every construction. The alarm
        // checkboxes are hidden, but their loaded values still travel with Apply; the threshold
        // fields and hover combos are enabled.
        if (notReady) {
        	alarmLabel.setVisible(false);
        	pingRespAlarm.setVisible(false);
        	pingFailAlarm.setVisible(false);
        	xmitAlarm.setVisible(false);
        	recvAlarm.setVisible(false);
        
        	hover1Combo.setEnabled(true);
        	hover2Combo.setEnabled(true);
        	pingFailLimit.setEnabled(true);
        	pingRespLimit.setEnabled(true);
        	recvLimit.setEnabled(true);
        	xmitLimit.setEnabled(true);
        	
            //hide these email things for now.
        	enableEmailOnNewDevice.setVisible(false);
        	enableEmailToDefaultUser.setVisible(false);
        }
        /* 
         * END TEMPORARY CHANGES TO HIDE BYD FUNCTIONALITY.
         */
        
        licenseLabel.setText("");
        // start1 to start3 already got a focus-gained listener in initComponents. These add a
        // second one calling the same handler, and selecting all text twice leaves the same
        // selection.
        start1.addFocusListener( new FocusAdapter () {
        	  public void focusGained(FocusEvent evt) { start1FocusGained(evt); }
        	  });
        start2.addFocusListener( new FocusAdapter () {
        	  public void focusGained(FocusEvent evt) { start2FocusGained(evt); }
        	  });
        start3.addFocusListener( new FocusAdapter () {
        	  public void focusGained(FocusEvent evt) { start3FocusGained(evt); }
        	  });
        // The backup directory appears on a disabled label, so it is read-only here.
        // getSystemInfoFromServlet sets its text and Apply sends that text back.
        backupDir.setEnabled(false);
    }

	/**
	 * Entry point when the popup opens. Debug switches load synchronously first, and the top
	 * parent debug switch is then forced off whatever the server said. getDatabaseInfo is queued
	 * with invokeLater, so it runs on the event thread after this call returns.
	 */
	@Override
	public void setUID( int descid, boolean adminMode ) {
            getSetDebugSettings();
            debugTopParentText = false;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { getDatabaseInfo(); }} 
                );
	}

	/**
	 * Reads the server's debug switches from state elements. Each known name gets true for value
	 * '1' and false for anything else, and unknown names are ignored. A null reply returns with
	 * every switch unchanged.
	 */
	private void getSetDebugSettings() {
		String url = null;
		try {
			url = new URL( getCodeBase(),"/ivConfig/ivConfig" +
							"?getData=systemConfigDebugStates").toString();
		}  catch (Exception e) { e.printStackTrace(); }
		
		Document doc =  XmlHandler.urlToDom( url );
                Document respDoc = XmlUtil.readRemoteXml( url.toString() );
                if (respDoc == null) {
                  logApplet("getSystemInfoFromServlet doc is null");
                  return;
                }
		// Only the first states element is read. Its state children are matched in document order,
		// so a later duplicate name overrides an earlier one.
		NodeList nl = respDoc.getElementsByTagName("states");
		if (nl.getLength() > 0 ) {
			Element eStates = (Element) nl.item(0);
			NodeList nlStates = eStates.getElementsByTagName("state");
			for (int i = 0; i < nlStates.getLength(); i++ ) {
				Element n = (Element) nlStates.item(i);
				String debugName = n.getAttribute("name");
				String state = n.getAttribute("value");
				if (debugName.equals("saveRestore")) {
					saveRestoreDebug = (state.equals("1")?true:false);
				} else if (debugName.equals("networkPanel")) {
					debugNetworkPanel = (state.equals("1")?true:false);
				} else if (debugName.equals("scanrangePanel")) {
					debugScanrangePanel = (state.equals("1")?true:false);
				} else if (debugName.equals("filePanel")) {
					debugFilePanel = (state.equals("1")?true:false);
				} else if (debugName.equals("getFiles")) {
					debugGetFiles = (state.equals("1")?true:false);
				} else if (debugName.equals("topParentText")) {
					debugTopParentText = (state.equals("1")?true:false);
				}
			}
		}

	}



    /**
     * Fills every non-network field from the systemInfo reply. Values arrive as p elements with
     * name and value attributes and are first collected into a Properties object, so each widget
     * below falls back to the default given with getProperty when its key is missing. An Error
     * element, or no reply at all, ends the method early with bDatabaseValid still false, which
     * tells getDatabaseInfo to skip the network fetch.
     */
    void getSystemInfoFromServlet()
    {
        String url = null;

	     try {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?getData=systemInfo").toString();

        } catch(Exception e) {
            e.printStackTrace();
        }

		  // Cleared before the request, so every early return below leaves the database marked
		  // invalid.
		  bDatabaseValid = false;


		  Document respDoc = XmlUtil.readRemoteXml(url.toString());
        if (respDoc == null)
        {
            logApplet("getSystemInfoFromServlet doc is null");

            // Without a reply only the backup directory gets a value; every other field keeps what
            // it had.
            backupDir.setText("c:\\");
            return;
        }

        // setProperty replaces an existing value, so when a name appears twice the last p element
        // wins.
        Properties prop = new Properties();


        NodeList nl = respDoc.getElementsByTagName("p");
        int l = nl.getLength();
        for(int i=0; i<l; i++)
        {
            Element el = (Element)nl.item(i);
            String name = el.getAttribute("name");
            String value = el.getAttribute("value");
            prop.setProperty(name, value);
        }


        // Any Error element means the server found database tables missing or empty. The progress
        // panel replaces the tabs and shows only its OK button, and PROGRESS_DB_INVALID_DETECTED
        // tells the OK handler simply to close it again.
        nl = respDoc.getElementsByTagName("Error");
		  if (nl.getLength() > 0 )
        {
            progressPanelState = PROGRESS_DB_INVALID_DETECTED;


            progressTitle.setText("Invalid Database Detected");
            progressInfoText.setText("A check of the database tables detected one or more tables missing or missing data.\r\n\r\nPlease use Clear Database or Restore Database on the Database Tab");
            progressOkButton.setVisible(true);
            progressYesButton.setVisible(false);
            progressNoButton.setVisible(false);

            progressPanel.setVisible(true);
            jTabbedPane1.setVisible(false);

            // Only the backup directory is filled in this case, so Restore and Clear on the
            // Database tab still show where files live.
            backupDir.setText(prop.getProperty("backupLocation", "c:\\"));


            return;
        }

        bDatabaseValid = true;

        if (enableOtherEditions)
        {
            // Only the exact text '1' counts as verified; a missing key defaults to '0'.
            String verifies = prop.getProperty("PK_verifies", "0");
            if (!verifies.equals("1"))
            {
                pkLabel.setText("Not Found");
                PK = null;

            }
            else
            {
                PK = prop.getProperty("PK", "00000000000000000000");
                String str;
                // Characters 7, 8 and 9 are read as one hex number, and three of its bits set
                // edition flags. For example '0C0' gives 192, which has bits 0x0040 and 0x0080
                // set, so the lite and embedded flags both become true while the demo flag is
                // untouched. This class only ever sets these flags to true, so a later load does
                // not clear them. A PK shorter than ten characters, or with non-hex digits there,
                // throws out of this method.
                str = PK.substring(7, 10);
                int i = Integer.valueOf(str, 16);

                if ((i & 0x0040)>0) { isIntravueLite = true; }
                if ((i & 0x0080)>0) { isIntravueEmbedded = true; }
                if ((i & 0x0100)>0) { isIntravueDemo = true; }


                // insert a space after every fifth character
                char temp[] = new char[32];
                // A 20-character PK becomes four groups of five, each followed by a space, so j
                // ends at 24. The 32-slot buffer holds up to 26 characters together with their
                // spaces and the final zero slot.
                int j=0;
                int space = 0;
                for(int x=0; x<PK.length(); x++)
                {
                    temp[j++] = PK.charAt(x);
                    if (space++ == 4)
                    {
                        space = 0;
                        temp[j++] = ' ';
                    }
                }
                // The zero slot is written but not shown, because the String is built from the
                // first j characters only.
                temp[j] = 0;

                pkLabel.setText(new String(temp, 0, j));
            }
        }
        else // only the ENTERPRISE edition
        {
            // With edition handling off, the PK is shown exactly as received and no edition flag
            // is touched.
            PK =  prop.getProperty("PK", "00000000000000000000");
            pkLabel.setText(PK);
        }


        keycodeLabel.setText(prop.getProperty("keycode", "unknown"));


        // The default '0' keeps this value from being null. Text that is not an integer throws
        // NumberFormatException from the Integer constructor.
        String lang = prop.getProperty("language", "0");
        if (lang != null)
        {
            languageSelection = new Integer(lang);
        }
        else
        {
				logApplet("WARNING: getSystemInfoFromServlet: language not set in data from server!  More errors will probably follow!");
            languageSelection = LANG_ENGLISH;
        }


		  snmpCommunityText.setText(prop.getProperty("readCommunity", "public"));




        // In these editions the email controls are disabled and sendAlarms is not loaded. The
        // enable checkbox keeps whatever state it already had, and Apply sends that state.
        if ((isIntravueDemo || isIntravueLite || isIntravueEmbedded) && enableOtherEditions) // Demo, Lite or Embedded edition: email is disabled
        {
			emailEnabledCheckbox.setEnabled(false);
			emailEnabledCheckbox.setText("EMAIL NOT ENABLED IN THIS EDITION");
			secondsToWaitText.setEnabled(false);
			defaultEmail.setEnabled(false);
			emailReplyToName.setEnabled(false);
			emailServer.setEnabled(false);
			usernameForSMTP.setEnabled(false);
			passwordForSMTP.setEnabled(false);
			sendTestEmailButton.setEnabled(false);
			emailAuthenticationCheckbox.setEnabled(false);

		}
		else  // this is Intravue Enterprise
		{
        	setCheckboxFromString(emailEnabledCheckbox, prop.getProperty("sendAlarms", "0") );
		}

        // The remaining email fields are filled even when disabled, so Apply returns the stored
        // values unchanged instead of blanks.
        setCheckboxFromString(emailAuthenticationCheckbox, prop.getProperty("emailAuthentication", "0") );
        secondsToWaitText.setText(prop.getProperty("sendEmailDelayTime", "30"));
		  defaultEmail.setText(prop.getProperty("emailAddress", "unknown"));
		  emailServer.setText(prop.getProperty("emailServer", "unknown"));
        emailReplyToName.setText(prop.getProperty("ReplyTo", "unknown"));
        passwordForSMTP.setText(prop.getProperty("smtpPassword", "unknown"));
        usernameForSMTP.setText(prop.getProperty("smtpUser", "unknown"));

        setCheckboxFromString(email_keepSettingsCheckbox, prop.getProperty("keepSettingsOnRestore", "0"));
        setCheckboxFromString(enableEmailToDefaultUser, prop.getProperty("enableToDefaultUserForNew", "0"));
        setCheckboxFromString(enableEmailOnNewDevice, prop.getProperty("enableEmailOnNewDevice", "0"));


		  xmitLimit.setText(prop.getProperty("defaultXmitLimit", "30.0"));
		  recvLimit.setText(prop.getProperty("defaultRecvLimit", "30.0"));
		  pingFailLimit.setText(prop.getProperty("defaultPingFailLimit", "20.0"));
		  pingRespLimit.setText(prop.getProperty("defaultPingResponseLimit", "30.0"));

        // The limit fields and their lastValid copies start from the same server text. The first
        // entry rejected on focus loss therefore falls back to the value that was loaded.
        lastValid_xmitLimit = prop.getProperty("defaultXmitLimit", "30.0");
		  lastValid_recvLimit = prop.getProperty("defaultRecvLimit", "30.0");
		  lastValid_pingFailLimit = prop.getProperty("defaultPingFailLimit", "20.0");
		  lastValid_pingRespLimit = prop.getProperty("defaultPingResponseLimit", "30.0");

        setCheckboxFromString(pingRespAlarm, prop.getProperty("pingResponseAlarm", "0"));
		  setCheckboxFromString(pingFailAlarm, prop.getProperty("pingFailureAlarm", "0"));
		  setCheckboxFromString(xmitAlarm, prop.getProperty("XmitAlarm", "0"));
		  setCheckboxFromString(recvAlarm, prop.getProperty("RecvAlarm", "0"));


        ud1Text.setText(prop.getProperty("userDefined1", "UserDefined 1"));
        ud2Text.setText(prop.getProperty("userDefined2", "UserDefined 2"));
        ud3Text.setText(prop.getProperty("userDefined3", "UserDefined 3"));
        ud4Text.setText(prop.getProperty("userDefined4", "UserDefined 4"));
        ud5Text.setText(prop.getProperty("userDefined5", "UserDefined 5"));
        ud6Text.setText(prop.getProperty("userDefined6", "UserDefined 6"));


        // combo index is the stored tooltip value plus one
        String text = prop.getProperty("tooltip1");
        // A stored -1 selects index 0, '(none)'. Without a stored value the defaults are index 2,
        // 'IP View', for the first field and index 1, 'Device View', for the second. A stored -2
        // leaves no selection, and a value above 8 or below -2 makes setSelectedIndex throw
        // IllegalArgumentException.
        if (text != null)
        {
             int index = new Integer(text).intValue();
             index++;
             hover1Combo.setSelectedIndex(index);
        }
        else
        {
            hover1Combo.setSelectedIndex(2);
        }
        text = prop.getProperty("tooltip2");
        if (text != null)
        {
             int index = new Integer(text).intValue();
             index++;
				 hover2Combo.setSelectedIndex(index);
        }
        else
        {
				hover2Combo.setSelectedIndex(1);
        }


        backupDir.setText(prop.getProperty("backupLocation", "c:\\"));

        setCheckboxFromString(enableTSbackups, prop.getProperty("enableTS", "0"));
        setCheckboxFromString(enableTSchecking, prop.getProperty("enableCheckScanner", "0"));
        tsBackupDelay.setText(prop.getProperty("tsBackupDelay", "1000"));
        tsBackupNumber.setText(prop.getProperty("tsBackupNumber", "5"));

        // The demo edition cannot back up or clear. Both buttons are disabled and automatic
        // backups are forced off, so Apply sends enableAutomaticBackups as '0'.
        if (enableOtherEditions && isIntravueDemo) // this is IntravueDemo
        {
			enableAutoBackup.setEnabled(false);
			setCheckboxFromString(enableAutoBackup, "0");
			backupDatabaseButton.setEnabled(false);
            clearDatabaseButton.setEnabled(false);
        }
		else
		{
        	setCheckboxFromString(enableAutoBackup, prop.getProperty("enableAutomaticBackups", "1"));
		}

        // Index into Daily, Weekly and Monthly. Non-integer text throws NumberFormatException, and
        // an index outside -1 to 2 throws from setSelectedIndex.
        text = prop.getProperty("autoBackupFrequency", "0");
        autoBackupFreqCombo.setSelectedIndex(new Integer(text));
        autoBackupNumber.setText(prop.getProperty("autoBackupNumber", "5"));



        {
		String scanSpeedIndexTxt =
			prop.getProperty("scannerSpeedIndex", "0");
		// Only all-digit text is applied, so a missing or malformed value leaves the speed combo
		// on its current choice. A number above 3 still throws from setSelectedIndex.
		if (scanSpeedIndexTxt.matches("\\d+"))
		{
		    scannerSpdCombo.setSelectedIndex(Integer.parseInt(scanSpeedIndexTxt));
		}
	}


        // Rebuilt on every load. Scanning stops at the first hostIp named 'error' and keeps the
        // addresses read before it.
        nicList.clear();
        nl = respDoc.getElementsByTagName("hostIp");
        int l1 = nl.getLength();
        for(int i=0; i<l1; i++)
        {
            Element el = (Element)nl.item(i);
            String name = el.getAttribute("name");
            if (name.equals("error"))
                break;

            String value = el.getAttribute("value");
            nicList.add(value);
        }


        // Only the first Database element counts.
        nl = respDoc.getElementsByTagName("Database");
        if (nl.getLength() > 0 )
        {
            Element el = (Element)nl.item(0);
            databaseVersion = el.getAttribute("version");
        }
        else
        {
            databaseVersion = "1.0";
        }

        String supervisor = prop.getProperty("supervisor", "0");
        if (supervisor != null)
        {
            // Tab index 3 is Scanner, the fourth tab added in initComponents; it holds the SNMP
            // community, the network list and the verify button. Nothing in this class enables it
            // again.
            if ((supervisor.equals("1")))
            {
                // supervisors cannot use this tab
                jTabbedPane1.setEnabledAt(3, false);

            }
        }
    }




    

    /**
     * Replaces networkTable with the networks in the networkInfo reply, refreshes the license line
     * from the PK and the reply's foundIps attribute, and redraws the network list. Each network
     * element supplies id, name, community, netgroup and ivagent, and each nested range element
     * becomes a ScanRange in that network's range list.
     */
    void getNetworkInfoFromServlet()
    {
        networkTable.clear();

        String url = null;

        try
        {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?getData=networkInfo").toString();
        }
        catch(Exception e) {e.printStackTrace(); }

        Document doc = XmlHandler.urlToDom(url);
        // A failed request also leaves no networks, and the list box shows that.
        if (doc == null) {
            logApplet("getNetworkInfoFromServlet: doc is null " + Util2.getTimeStampMs());
            fillNetworksListbox();
            return;
        }

        // get the 'networks' tag
        NodeList nl = doc.getElementsByTagName("networks");


       if (nl.getLength() > 0 )
       {
           Element eNetworks = (Element)nl.item(0);

           NodeList nl_network = eNetworks.getElementsByTagName("network");
           String id, name, community;
           for(int i=0; i<nl_network.getLength(); i++)
           {
               Element n = (Element)nl_network.item(i);
               if (n.getNodeType() == Node.ELEMENT_NODE)
               {
                   id = n.getAttribute("id");
                   name = n.getAttribute("name");
						 community = n.getAttribute("community");
						 String netGroupTxt = n.getAttribute("netgroup");
						 // A missing or non-numeric netgroup becomes group 0.
						 int netGroup = 0;
						 try {
								netGroup = Integer.parseInt(netGroupTxt);
						 } catch (Exception e) {
								netGroup = 0;
						 }

                   String ivAgent = n.getAttribute("ivagent");

                   // add the new network
                   if (debugNetworkPanel)
                       logApplet("Network debug: (" + i + " of " + nl_network.getLength() + ") adding name '" + name + "', id = " + id);
                   IntravueNetwork ivn = new IntravueNetwork(name, id, netGroup, ivAgent);
						 ivn.setCommunity(community);

                   ArrayList<ScanRange> list = ivn.getRanges();

                   // Each range also overwrites the network's topParent, so topParent ends up as
                   // the top of the last range listed.
                   NodeList nl_range = n.getElementsByTagName("range");
                   for (int r=0; r<nl_range.getLength(); r++)
                   {
                       Element eRange = (Element)nl_range.item(r);
                       String from = eRange.getAttribute("from");
                       String to = eRange.getAttribute("to");
                       String top = eRange.getAttribute("top");
							  ivn.topParent = top;
                       ScanRange sr = new ScanRange(id, from, to, top);
                       if (debugNetworkPanel)
                           logApplet("Network debug: adding range: " + sr.toString());
                       list.add(sr);
                   }
                   if (debugNetworkPanel)
                       logApplet("Network debug: putting ivn: " + ivn.toString());
                   // Keyed by id, so a repeated id replaces the earlier network.
                   networkTable.put(id, ivn);
               }
           }
       }



	    // The license line needs a PK. It stays empty when getSystemInfoFromServlet left PK null.
	    if (PK == null)
	    {
	    		licenseLabel.setText("");
		}
		else
		{

            // Edition tests run lite, then demo, then embedded. When several flags are set, the
            // first match names the edition.
            String edition="Enterprise, ";
            if (enableOtherEditions && isIntravueLite) {
                edition="Lite, ";
            }
            else if (enableOtherEditions && isIntravueDemo) {
                edition="Demo, ";
            }
            else if (enableOtherEditions && isIntravueEmbedded) {
                edition="Embedded, ";
            }
            // The limit letter is character 3. For letter 'Z' and foundIps '123' the label reads
            // 'Enterprise,  limit 256 -  found 123'. The spaces are doubled because the edition
            // text ends in a space and each following part starts with one.
            if (PK.length() > 5)
            {
                String text;
                char license = PK.charAt(3);
                if (license == 'X') { text = edition + " limit 16 - "; }
                else if (license == 'U') { text = edition + " limit 1024 - "; }
                else if (license == 'V') { text = edition + " limit 128 - "; }
                else if (license == 'T') { text = edition + " limit 2048 - "; }
                else if (license == 'Z') { text = edition + " limit 256 - "; }
                else if (license == 'Q') { text = edition + " limit 512 - "; }
                else if (license == 'S') { text = edition + " limit 64 - "; }
                else if (license == 'R') { text = edition + " limit 32 - "; }
                else {text = edition + " limit unknown - "; }

			       // foundIps is an attribute of the reply's root element. When it is missing,
			       // getAttribute returns an empty string and the label shows 0.
			       String num = doc.getDocumentElement().getAttribute("foundIps");


				    if (num.equals(""))
                        num = "0";
				    licenseLabel.setText(text + " found " + num);
            }
            else
            {
                licenseLabel.setText("not found");
            }

       }


        fillNetworksListbox();
    }




   /**
    * Asks the servlet to start the scanner with a GET. The reply is only checked for null and
    * logged; its content is not read.
    */
   private void serverStartScanner()
   {
      String url = null;
      try
      {
         url = new URL(getCodeBase(), "/ivConfig/ivConfig?action=start_scanner").toString();
      } catch (MalformedURLException e)
      {
         e.printStackTrace();
      }

      Document doc = XmlHandler.urlToDom(url);
      if (doc == null) {
         logApplet("serverStartScanner: doc is null " + Util2.getTimeStampMs());
         return;
      }

   }   // serverStartScanner()

    
    // fills the networks list box, sorted by network id
    private void fillNetworksListbox()
    {

        // A new model replaces the old one on every call, so networks removed from the table
        // disappear from the list.
        DefaultListModel networksModel = new DefaultListModel();
        networksListbox.setModel(networksModel);
        networksModel.removeAllElements();


        // Names are ordered by numeric id through a TreeMap. Ids -1 and -2 map to keys 10001 and
        // 10002, so networks added in this session appear after the server's positive ids, in the
        // order they were added. When two ids map to the same key, only the later name stays in
        // the list.
        TreeMap<Integer, String> num2Name = new TreeMap<Integer, String>();

        List<IntravueNetwork> netList = new ArrayList<IntravueNetwork>(networkTable.values());
        IntravueNetwork ivNetwork;
        for (Iterator<IntravueNetwork> it = netList.iterator(); it.hasNext();)
        {
            ivNetwork = it.next();
            int networkId = Integer.parseInt(ivNetwork.getId());
            if (networkId < 0)
                networkId = 10000 - networkId; // negative ids are sorted after the positive ones

            num2Name.put(networkId, ivNetwork.getName());
        }
        for (Integer networkId : num2Name.keySet())
        {
            networksModel.addElement( num2Name.get(networkId) );
        }



        // Selecting row 0 fires the list's selection listener, which fills the range list for that
        // network once initComplete is set.
        if (networksModel.getSize() > 0)
        {
            networksListbox.setSelectedIndex(0);


            // Button rules by edition. Lite may only delete, which clears the database; embedded
            // and demo may use none of the three; otherwise all three are enabled.
            if (enableOtherEditions && isIntravueLite)
            {
                AddNetworkButton.setEnabled(false);
                editNetworkButton.setEnabled(false);
                removeNetworkButton.setEnabled(true);
            }
            else if (enableOtherEditions && isIntravueEmbedded)
            {
				AddNetworkButton.setEnabled(false);
				editNetworkButton.setEnabled(false);
				removeNetworkButton.setEnabled(false);
			   }
			   else if (enableOtherEditions && isIntravueDemo)
            {
				AddNetworkButton.setEnabled(false);
				editNetworkButton.setEnabled(false);
				removeNetworkButton.setEnabled(false);
			   }
			   else
    	       {
					// this is ENTERPRISE
            		AddNetworkButton.setEnabled(true);
                	editNetworkButton.setEnabled(true);
                	removeNetworkButton.setEnabled(true);
			   }
		}
		else
		{
            // With no networks, the range list is emptied and edit and delete are disabled. Add
            // stays available except in the demo and embedded editions, so a lite install can add
            // its single network.
            DefaultListModel rangeModel = new DefaultListModel();
            networkRangesListbox.setModel(rangeModel);
            rangeModel.removeAllElements();

			editNetworkButton.setEnabled(false);
        	removeNetworkButton.setEnabled(false);


			if (enableOtherEditions && isIntravueDemo)
			{
				AddNetworkButton.setEnabled(false);
			}
			else if (enableOtherEditions && isIntravueEmbedded)
            {
				AddNetworkButton.setEnabled(false);
			}
			  else
			  {
            	AddNetworkButton.setEnabled(true);
			  }
		}

    } //private void fillNetworksListbox()





    private String getCheckString(JCheckBox cb)
    {
        if (cb.isSelected())
            return "1";
        else
            return "0";
    }



    /**
     * Only the exact text '1' selects the box; null, '0', 'true' or any other text clears it.
     */
    private void setCheckboxFromString(JCheckBox cb, String text)
    {
        if (text == null)
        {
            cb.setSelected(false);
            return;
        }
        
        if (text.equals("1"))
            cb.setSelected(true);
        else
            cb.setSelected(false);
    }




    /**
     * Network data is fetched only after system info marked the database valid. Otherwise the
     * license line is blanked and networkTable keeps whatever it held.
     */
    private void getDatabaseInfo()
    {
        getSystemInfoFromServlet();
        if (bDatabaseValid)
        {
            getNetworkInfoFromServlet();
        }
        else
        {
            licenseLabel.setText("");
        }
    }



      // returns one less than the lowest existing network id (at most -1)
      private String getNewNetworkId()
   	  {
			// Starts at 0, keeps the lowest id seen, then steps one below it. Ids {3, -1, -4} give
			// '-5', and an empty table or one with only positive ids gives '-1'. A non-integer key
			// throws NumberFormatException.
			int tmpId = 0;
			Iterator<String> it = networkTable.keySet().iterator();
			while(it.hasNext())
			{
				String idTxt = it.next();
				int id = Integer.parseInt(idTxt);
				if (id < tmpId)
					tmpId = id;
			}
			tmpId--;

			return Integer.toString(tmpId);
	    }

    /** Gather the current non-network input values into a Properties Object. */
    private Properties packageNonNetworkInputToProperties() {
        Properties prop = new Properties();
        // Keys mirror those read by getSystemInfoFromServlet, so a load followed by Apply
        // round-trips. Checkboxes become '1' or '0' and text fields are sent as typed; only the
        // four threshold fields were checked, on focus loss.
        prop.setProperty("language", "" + languageSelection);

        prop.setProperty("readCommunity", snmpCommunityText.getText());
        prop.setProperty("sendAlarms", getCheckString(emailEnabledCheckbox));
        prop.setProperty("emailAuthentication", getCheckString(emailAuthenticationCheckbox));

        prop.setProperty("sendEmailDelayTime", secondsToWaitText.getText());
        prop.setProperty("emailAddress", defaultEmail.getText());
        prop.setProperty("emailServer", emailServer.getText());
        prop.setProperty("ReplyTo", emailReplyToName.getText());
        prop.setProperty("smtpPassword", passwordForSMTP.getText());
        prop.setProperty("smtpUser", usernameForSMTP.getText());
        prop.setProperty("keepSettingsOnRestore", getCheckString(email_keepSettingsCheckbox));
        prop.setProperty("enableToDefaultUserForNew", getCheckString(enableEmailToDefaultUser));
        prop.setProperty("enableEmailOnNewDevice", getCheckString(enableEmailOnNewDevice));

        prop.setProperty("defaultXmitLimit", xmitLimit.getText());
        prop.setProperty("defaultRecvLimit", recvLimit.getText());
        prop.setProperty("defaultPingFailLimit", pingFailLimit.getText());
        prop.setProperty("defaultPingResponseLimit", pingRespLimit.getText());
        prop.setProperty("pingResponseAlarm", getCheckString(pingRespAlarm));
        prop.setProperty("pingFailureAlarm", getCheckString(pingFailAlarm));
        prop.setProperty("XmitAlarm", getCheckString(xmitAlarm));
        prop.setProperty("RecvAlarm", getCheckString(recvAlarm));
        prop.setProperty("userDefined1", ud1Text.getText());
        prop.setProperty("userDefined2", ud2Text.getText());
        prop.setProperty("userDefined3", ud3Text.getText());
        prop.setProperty("userDefined4", ud4Text.getText());
        prop.setProperty("userDefined5", ud5Text.getText());
        prop.setProperty("userDefined6", ud6Text.getText());
        // Inverse of the load: combo index minus one, so '(none)' is sent as -1 and 'IP View' as
        // 1.
        int index = hover1Combo.getSelectedIndex() - 1;
        prop.setProperty("tooltip1", "" + index);
        index = hover2Combo.getSelectedIndex() - 1;
        prop.setProperty("tooltip2", "" + index);

        //Backup and restore
        prop.setProperty("backupLocation", backupDir.getText());
        prop.setProperty("enableTS", getCheckString(enableTSbackups));
        prop.setProperty("enableCheckScanner", getCheckString(enableTSchecking));
        prop.setProperty("tsBackupDelay", tsBackupDelay.getText());
        prop.setProperty("tsBackupNumber", tsBackupNumber.getText());
        prop.setProperty("enableAutomaticBackups", getCheckString(enableAutoBackup));
        // Index 0 to 2 for Daily, Weekly and Monthly.
        prop.setProperty("autoBackupFrequency", "" + autoBackupFreqCombo.getSelectedIndex());
        prop.setProperty("autoBackupNumber", autoBackupNumber.getText());

        // Scanner Speed Combo
        prop.setProperty("scannerSpeedIndex", Integer.toString(scannerSpdCombo.getSelectedIndex()));

        return prop;
    }

    /**
     * Writes networkTable into a networks element under the document root: one network element per
     * entry, with a range child per scan range. Order follows the Hashtable enumeration. An empty
     * table still sends a networks element, marked value='none'.
     */
    private void packageNetworkInput(Document doc) {
        if (networkTable.size() > 0) {
            Element networks = doc.createElement("networks");
            doc.getDocumentElement().appendChild(networks);

            Enumeration<String> e = networkTable.keys();
            while (e.hasMoreElements()) {
                String networkId = e.nextElement();
                IntravueNetwork ivn = networkTable.get(networkId);

                Element network = doc.createElement("network");
                network.setAttribute("name", ivn.getName());
                network.setAttribute("id", networkId);
                network.setAttribute("community", ivn.getCommunity());
                network.setAttribute("netgroup", "" + ivn.netGroup);
                network.setAttribute("ivagent", ivn.ivAgent);
                // The network's top attribute comes from its first range. nwValidateUserData keeps
                // every network saved from the edit panel at one range or more.
                ScanRange sr = ivn.getRange(0);
                network.setAttribute("top", sr.top);
                networks.appendChild(network);

                for (int i = 0; i < ivn.numRanges(); i++) {
                    sr = ivn.getRange(i);
                    Element range = doc.createElement("range");
                    range.setAttribute("from", sr.from);
                    range.setAttribute("to", sr.to);
                    range.setAttribute("top", sr.top);
                    network.appendChild(range);
                }
            }
        } else {
            Element networks = doc.createElement("networks");
            doc.getDocumentElement().appendChild(networks);
            networks.setAttribute("value", "none");
        }
    }

    /**
     * All diagnostics in this class go to standard output with this fixed prefix.
     */
    private void logApplet(String msg) {
        System.out.println("---------3-------------> SysConfigPanel | " + msg);
    }

    // *****************  SysConfigPanel Panel actions               *****************
    private void ApplyAndCloseButtonActionPerformed(ActionEvent evt) {
        // doClick runs apply synchronously before exit. The panel closes only when apply succeeded;
        // after an error dialog it stays open with the input.
        applyButton.doClick();
        if (applySuccess)
            exitButton.doClick();
    }

    /**
     * Posts the whole configuration as one updateConfig document: the networks element from
     * packageNetworkInput plus one p element per setting. The reply root's result attribute must
     * be 'ok'; anything else is shown in an error dialog. On success a configuration-change event
     * is posted and applySuccess becomes true, which Apply and Close checks.
     */
    private void applyButtonActionPerformed(ActionEvent evt) {
        // Reset first, so every failure path below leaves it false.
        applySuccess = false;
        Properties prop = packageNonNetworkInputToProperties();
        Document doc = XmlUtil.stringToDom("<updateConfig/>");
        packageNetworkInput(doc);

        // Copying the properties into a TreeMap sends the p elements in name order, so the same
        // settings always produce the same document.
        TreeMap<String, String> sortedProp = new TreeMap<>(Utils.properties2map(prop));

        for (String name : sortedProp.keySet()) {
            Element el = doc.createElement("p");
            el.setAttribute("name", name);
            el.setAttribute("value", prop.getProperty(name));
            doc.getDocumentElement().appendChild(el);
        }

        try {
            URL url = new URL(getCodeBase(), "/ivConfig/ivConfig");
            URLConnection conn = url.openConnection();
            // Enabling output turns the request into a POST whose body is the document text.
            conn.setDoOutput(true);

            // Write the outgoing document
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(XmlUtil.domToString(doc));
            wr.flush();

            // read the returning data
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer allLines = new StringBuffer();
            String line;
            while ((line = rd.readLine()) != null) {
                allLines.append(line);
            }
            // Close the streams
            wr.close();
            rd.close();
            // Create a new document object from the return data
            Document respDoc = XmlUtil.stringToDom(allLines.toString());

            // A null document means the reply could not be parsed; it is logged and shown as an
            // error.
            if (respDoc == null) {
                logApplet("applyButtonActionPerformed: respDoc is null " + Util2.getTimeStampMs());
                NviOptionPane.showMessageDialog(this, "A non specific error occurred.",
                                                "Database Apply Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            String result = respDoc.getDocumentElement().getAttribute("result");
            // An empty result attribute becomes a generic message; any other text is shown as the
            // server sent it.
            if (!result.equals("ok")) {
                if (result.equals("")) {
                    result = "A non specific error occurred.";
                }
                NviOptionPane.showMessageDialog(this, result,
                                                "Database Apply Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            Document eventDoc = XmlUtil.stringToDom("<AddEvent/>");
            Element event = eventDoc.getDocumentElement();
            event.setAttribute("descid", "1");
            event.setAttribute("ipaddress", "0.0.0.0");
            event.setAttribute("type", "1");
            event.setAttribute("description", "System Configuration changes applied." );
            URL url2 = new URL(getCodeBase(), "/ivConfig/ivConfig");
            XmlUtil.submitPostXml(url2, eventDoc);
            applySuccess = true;
        } catch (Exception e) {
            logApplet("Exception sending data to servlet: " + e.toString());
            NviOptionPane.showMessageDialog(this, e.toString(),
                                            "Database Apply Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void exitButtonActionPerformed(ActionEvent evt) {
        closeFrame();
    }

    /**
     * Creates every widget and places each one with setBounds, because the panel and its
     * sub-panels use a null layout. Font style 0 is plain and 1 is bold. Tabs are added in the
     * order General, Database, Threshold, Scanner, Email, which fixes the indices 0 to 4 used
     * elsewhere.
     */
    private void initComponents()
    {
        jTabbedPane1 = new JTabbedPane();
        generalPanel = new JPanel();
        infoPanel = new JPanel();
        pkTitleLabel = new JLabel();
        keycodeTitleLabel = new JLabel();
        pkLabel = new JLabel();
        keycodeLabel = new JLabel();
        licenseTitleLabel = new JLabel();
        licenseLabel = new JLabel();
        ud1Label = new JLabel();
        ud1Text = new JTextField();
        ud2Label = new JLabel();
        ud2Text = new JTextField();
        ud3Label = new JLabel();
        ud3Text = new JTextField();
        ud4Label = new JLabel();
        ud4Text = new JTextField();
        ud5Label = new JLabel();
        ud5Text = new JTextField();
        ud6Label = new JLabel();
        ud6Text = new JTextField();
        hover1Label = new JLabel();
        hover1Combo = new JComboBox<String>();
        hover2Label = new JLabel();
        hover2Combo = new JComboBox<String>();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        jSeparator3 = new JSeparator();
        backupPanel = new JPanel();
        backupDirLabel = new JLabel();
        jPanel1 = new JPanel();
        enableTSbackups = new JCheckBox();
        enableTSchecking = new JCheckBox();
        tsBackupDelay = new JTextField();
        tsBackupNumber = new JTextField();
        minsBetweenBackupsLabel = new JLabel();
        numberBackupsLabel = new JLabel();
        jPanel2 = new JPanel();
        enableAutoBackup = new JCheckBox();
        autoBackupFreqCombo = new JComboBox<String>();
        autoBackupNumber = new JTextField();
        numberKeepLabel = new JLabel();
        clearDatabaseButton = new JButton();
        restoreDatabaseButton = new JButton();
        backupDatabaseButton = new JButton();
        email_keepSettingsCheckbox = new JCheckBox();
        backupDir = new JLabel();
        thresholdPanel = new JPanel();
        jPanel4 = new JPanel();
        rxBwLabel = new JLabel();
        recvLimit = new JTextField();
        txBwLabel = new JLabel();
        xmitLimit = new JTextField();
        pingLabel = new JLabel();
        pingRespLimit = new JTextField();
        pingFailLabel = new JLabel();
        pingFailLimit = new JTextField();
        threshLabel = new JLabel();
        alarmLabel = new JLabel();
        pingFailAlarm = new JCheckBox();
        pingRespAlarm = new JCheckBox();
        recvAlarm = new JCheckBox();
        xmitAlarm = new JCheckBox();
        scannerPanel = new JPanel();
        communityLabel = new JLabel();
        snmpCommunityText = new JTextField();
        networkPanel = new JPanel();
        networksLabel = new JLabel();
        AddNetworkButton = new JButton();
        editNetworkButton = new JButton();
        removeNetworkButton = new JButton();
        topParentLabel = new JLabel();
        topParentAddressText = new JLabel();
        networkScrollPane = new JScrollPane();
        networksListbox = new JList<Object>();
        rangeScrollPane = new JScrollPane();
        networkRangesListbox = new JList<Object>();
		adminVerifyAll = new JButton();
        scannerSpdLabel = new JLabel();
        scannerSpdCombo = new JComboBox();
        emailPanel = new JPanel();
        jPanel7 = new JPanel();
        secondsToWaitText = new JTextField();
        emailEnabledCheckbox = new JCheckBox();
        secsToClearLabel = new JLabel();
        defaultEmail = new JTextField();
        defEmailLabel = new JLabel();
        replyToLabel = new JLabel();
        emailReplyToName = new JTextField();
        enableEmailToDefaultUser = new JCheckBox();
        enableEmailOnNewDevice = new JCheckBox();
        jPanel8 = new JPanel();
        emailServerLabel = new JLabel();
        sendTestEmailButton = new JButton();
        emailServer = new JTextField();
        jPanel11 = new JPanel();
        emailAuthenticationCheckbox = new JCheckBox();
        userNameLabel = new JLabel();
        passwordLabel = new JLabel();
        usernameForSMTP = new JTextField();
        passwordForSMTP = new JTextField();
        applyButton = new JButton();
        ApplyAndCloseButton = new JButton();
        exitButton = new JButton();
        titleText = new JLabel();
        networkAddPanel = new JPanel();
        nwNetworkNameText = new JTextField();
        nwNetworkNameLabel = new JLabel();
        jPanel9 = new JPanel();
        jScrollPane2 = new JScrollPane();
        rangeListbox = new JList<Object>();
        nwAddButton = new JButton();
        nwEditButton = new JButton();
        nwDeleteButton = new JButton();
        jPanel10 = new JPanel();
        nwTopParentText = new JTextField();
        nwTopParentIPLabel = new JLabel();
        nwUseLocalhostCheckbox = new JCheckBox();
        nwTopParentCombo = new JComboBox();
        nwUseAgentCheckbox = new JCheckBox();
        nwAgentIPLabel = new JLabel();
        nwAgentText = new JTextField();
        nwNetGrpLabel = new JLabel();
        netGrpSpn = new JSpinner();
        nwOkButton = new JButton();
        nwCancelButton = new JButton();
        scanrangeAddPanel = new JPanel();
        startingIpLabel = new JLabel();
        start1 = new JTextField();
        start2 = new JTextField();
        start3 = new JTextField();
        start4 = new JTextField();
        end4 = new JTextField();
        end3 = new JTextField();
        end2 = new JTextField();
        end1 = new JTextField();
        endingIpLabel = new JLabel();
        rangeCancelButton = new JButton();
        rangeOkButton = new JButton();
        rangeTitleLabel = new JLabel();
        fileSaveRestorePanel = new JPanel();
        directoryLabel = new JLabel();
        directoryText = new JTextField();
        jScrollPane1 = new JScrollPane();
        fileListbox = new JList<Object>();
        fileCancelButton = new JButton();
        fileOkButton = new JButton();
        saveFilenameText = new JTextField();
        saveFilenameLabel = new JLabel();
        fileTitleLabel = new JLabel();
        restoreOfflineCheckbox = new JCheckBox();
        helpButton = new JButton();
        progressPanel = new JPanel();
        progressTitle = new JLabel();
        progressOkButton = new JButton();
        jScrollPane3 = new JScrollPane();
        progressInfoText = new JTextArea();
        progressYesButton = new JButton();
        progressNoButton = new JButton();

        setBackground(new Color(156, 207, 204));
        setBorder(BorderFactory.createEtchedBorder());
        setFont(new Font("Arial", 0, 11));        setLayout(null);

        jTabbedPane1.setBackground(new Color(156, 207, 204));
        jTabbedPane1.setFont(new Font("Arial", 1, 11));

        generalPanel.setBackground(new Color(156, 207, 204));
        generalPanel.setFont(new Font("Arial", 0, 11));        generalPanel.setLayout(null);

        infoPanel.setBackground(new Color(222, 247, 247));
        infoPanel.setFont(new Font("Arial", 0, 11));        infoPanel.setLayout(null);

        pkTitleLabel.setFont(new Font("Arial", 1, 11));        pkTitleLabel.setText("Product Key");
        infoPanel.add(pkTitleLabel);
        pkTitleLabel.setBounds(20, 15, 110, 20);

        keycodeTitleLabel.setFont(new Font("Arial", 1, 11));        keycodeTitleLabel.setText("Key Code");
        infoPanel.add(keycodeTitleLabel);
        keycodeTitleLabel.setBounds(20, 40, 110, 20);

        pkLabel.setFont(new Font("Arial", 1, 11));        pkLabel.setText("Product Key");
        infoPanel.add(pkLabel);
        pkLabel.setBounds(140, 15, 210, 20);

        keycodeLabel.setFont(new Font("Arial", 1, 11));        keycodeLabel.setText("Key Code");
        infoPanel.add(keycodeLabel);
        keycodeLabel.setBounds(140, 40, 210, 20);

        licenseTitleLabel.setFont(new Font("Arial", 1, 11));        licenseTitleLabel.setText("License");
        infoPanel.add(licenseTitleLabel);
        licenseTitleLabel.setBounds(20, 65, 110, 20);

        licenseLabel.setFont(new Font("Arial", 1, 11));        licenseLabel.setText("IP limit 256 - found 123");
        infoPanel.add(licenseLabel);
        licenseLabel.setBounds(140, 65, 210, 20);

        generalPanel.add(infoPanel);
        infoPanel.setBounds(20, 20, 410, 100);

        ud1Label.setFont(new Font("Arial", 1, 11));        ud1Label.setText("User Defined 1 View Name:");
        generalPanel.add(ud1Label);
        ud1Label.setBounds(30, 170, 240, 20);

        ud1Text.setFont(new Font("Arial", 0, 11));        ud1Text.setHorizontalAlignment(SwingConstants.LEFT);
        generalPanel.add(ud1Text);
        ud1Text.setBounds(290, 170, 140, 20);

        ud2Label.setFont(new Font("Arial", 1, 11));        ud2Label.setText("User Defined 2 View Name:");
        generalPanel.add(ud2Label);
        ud2Label.setBounds(30, 190, 240, 20);

        ud2Text.setFont(new Font("Arial", 0, 11));        ud2Text.setHorizontalAlignment(SwingConstants.LEFT);
        generalPanel.add(ud2Text);
        ud2Text.setBounds(290, 190, 140, 20);

        ud3Label.setFont(new Font("Arial", 1, 11));        ud3Label.setText("User Defined 3 View Name:");
        generalPanel.add(ud3Label);
        ud3Label.setBounds(30, 210, 240, 20);

        ud3Text.setFont(new Font("Arial", 0, 11));        ud3Text.setHorizontalAlignment(SwingConstants.LEFT);
        generalPanel.add(ud3Text);
        ud3Text.setBounds(290, 210, 140, 20);

        ud4Label.setFont(new Font("Arial", 1, 11));        ud4Label.setText("User Defined 4 View Name:");
        generalPanel.add(ud4Label);
        ud4Label.setBounds(30, 230, 240, 20);

        ud4Text.setFont(new Font("Arial", 0, 11));        ud4Text.setHorizontalAlignment(SwingConstants.LEFT);
        generalPanel.add(ud4Text);
        ud4Text.setBounds(290, 230, 140, 20);

        ud5Label.setFont(new Font("Arial", 1, 11));        ud5Label.setText("User Defined 5 View Name:");
        generalPanel.add(ud5Label);
        ud5Label.setBounds(30, 250, 240, 20);

        ud5Text.setFont(new Font("Arial", 0, 11));        ud5Text.setHorizontalAlignment(SwingConstants.LEFT);
        generalPanel.add(ud5Text);
        ud5Text.setBounds(290, 250, 140, 20);

        ud6Label.setFont(new Font("Arial", 1, 11));        ud6Label.setText("User Defined 6 View Name:");
        generalPanel.add(ud6Label);
        ud6Label.setBounds(30, 270, 240, 20);

        ud6Text.setFont(new Font("Arial", 0, 11));        ud6Text.setHorizontalAlignment(SwingConstants.LEFT);
        generalPanel.add(ud6Text);
        ud6Text.setBounds(290, 270, 140, 20);

        hover1Label.setFont(new Font("Arial", 1, 11));        hover1Label.setText("First field for hover text:");
        generalPanel.add(hover1Label);
        hover1Label.setBounds(30, 310, 240, 20);

        // Ten hover choices; the stored tooltip number is the selected index minus one.
        hover1Combo.setFont(new Font("Arial", 0, 11));        hover1Combo.setModel(new DefaultComboBoxModel<String>(new String[] { "(none)", "Device View", "IP View", "Location View", "UD1 View", "UD2 View", "UD3 View", "UD4 View", "UD5 View", "UD6 View" }));
        hover1Combo.setSelectedIndex(2);
        hover1Combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                hover1ComboActionPerformed(evt);
            }
        });
        generalPanel.add(hover1Combo);
        hover1Combo.setBounds(290, 310, 140, 22);

        hover2Label.setFont(new Font("Arial", 1, 11));        hover2Label.setText("Second field for hover text:");
        generalPanel.add(hover2Label);
        hover2Label.setBounds(30, 340, 240, 20);

        hover2Combo.setFont(new Font("Arial", 0, 11));        hover2Combo.setModel(new DefaultComboBoxModel<String>(new String[] { "(none)", "Device View", "IP View", "Location View", "UD1 View", "UD2 View", "UD3 View", "UD4 View", "UD5 View", "UD6 View" }));
        hover2Combo.setSelectedIndex(1);
        generalPanel.add(hover2Combo);
        hover2Combo.setBounds(290, 340, 140, 22);

        generalPanel.add(jSeparator1);
        jSeparator1.setBounds(30, 158, 390, 2);

        generalPanel.add(jSeparator2);
        jSeparator2.setBounds(30, 300, 360, 2);

        generalPanel.add(jSeparator3);
        jSeparator3.setBounds(30, 370, 360, 10);

        jTabbedPane1.addTab("General", generalPanel);

        backupPanel.setBackground(new Color(156, 207, 204));
        backupPanel.setFont(new Font("Arial", 0, 11));        backupPanel.setLayout(null);

        backupDirLabel.setFont(new Font("Arial", 1, 11));        backupDirLabel.setText("Backup directory on HOST:");
        backupPanel.add(backupDirLabel);
        backupDirLabel.setBounds(20, 10, 380, 14);

        jPanel1.setBackground(new Color(222, 247, 247));
        jPanel1.setFont(new Font("Arial", 0, 11));        jPanel1.setLayout(null);

        enableTSbackups.setBackground(new Color(222, 247, 247));
        enableTSbackups.setFont(new Font("Arial", 1, 11));        enableTSbackups.setText("Enable Trouble Shooting Backups");
        enableTSbackups.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        enableTSbackups.setMargin(new Insets(0, 0, 0, 0));
        jPanel1.add(enableTSbackups);
        enableTSbackups.setBounds(10, 10, 330, 15);

        enableTSchecking.setBackground(new Color(222, 247, 247));
        enableTSchecking.setFont(new Font("Arial", 1, 11));        enableTSchecking.setText("Stop Scanner when error detected.");
        enableTSchecking.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        enableTSchecking.setMargin(new Insets(0, 0, 0, 0));
        jPanel1.add(enableTSchecking);
        enableTSchecking.setBounds(40, 30, 320, 15);

        tsBackupDelay.setFont(new Font("Arial", 0, 11));        jPanel1.add(tsBackupDelay);
        tsBackupDelay.setBounds(40, 50, 30, 20);

        tsBackupNumber.setFont(new Font("Arial", 0, 11));        jPanel1.add(tsBackupNumber);
        tsBackupNumber.setBounds(40, 80, 30, 20);

        minsBetweenBackupsLabel.setFont(new Font("Arial", 1, 11));        minsBetweenBackupsLabel.setText("Minutes between trouble shooting backups");
        jPanel1.add(minsBetweenBackupsLabel);
        minsBetweenBackupsLabel.setBounds(80, 50, 290, 14);

        numberBackupsLabel.setFont(new Font("Arial", 1, 11));        numberBackupsLabel.setText("Number of touble shooting backups to keep.");
        jPanel1.add(numberBackupsLabel);
        numberBackupsLabel.setBounds(80, 80, 290, 14);

        backupPanel.add(jPanel1);
        jPanel1.setBounds(20, 60, 380, 120);

        jPanel2.setBackground(new Color(222, 247, 247));
        jPanel2.setFont(new Font("Arial", 0, 11));        jPanel2.setLayout(null);

        enableAutoBackup.setBackground(new Color(222, 247, 247));
        enableAutoBackup.setFont(new Font("Arial", 1, 11));        enableAutoBackup.setText("Enable Automatic Historical Backups");
        enableAutoBackup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        enableAutoBackup.setMargin(new Insets(0, 0, 0, 0));
        jPanel2.add(enableAutoBackup);
        enableAutoBackup.setBounds(10, 10, 360, 15);

        // Made editable here; the constructor sets it non-editable once construction ends.
        autoBackupFreqCombo.setEditable(true);
        autoBackupFreqCombo.setFont(new Font("Arial", 0, 11));        autoBackupFreqCombo.setModel(new DefaultComboBoxModel<String>(new String[] { "Daily", "Weekly", "Monthly" }));
        jPanel2.add(autoBackupFreqCombo);
        autoBackupFreqCombo.setBounds(30, 40, 120, 22);

        autoBackupNumber.setFont(new Font("Arial", 0, 11));        jPanel2.add(autoBackupNumber);
        autoBackupNumber.setBounds(160, 40, 30, 20);

        numberKeepLabel.setFont(new Font("Arial", 1, 11));        numberKeepLabel.setText("Number to keep");
        jPanel2.add(numberKeepLabel);
        numberKeepLabel.setBounds(200, 40, 170, 20);

        backupPanel.add(jPanel2);
        jPanel2.setBounds(20, 190, 380, 65);

        clearDatabaseButton.setFont(new Font("Arial", 1, 11));        clearDatabaseButton.setText("Clear Database");
        clearDatabaseButton.setToolTipText("Clears all data from the database");
        clearDatabaseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearDatabaseButtonActionPerformed(evt);
            }
        });
        backupPanel.add(clearDatabaseButton);
        clearDatabaseButton.setBounds(70, 300, 280, 23);

        restoreDatabaseButton.setFont(new Font("Arial", 1, 11));        restoreDatabaseButton.setText("Restore Database From File");
        restoreDatabaseButton.setToolTipText("Clears database and loads a saved database from a file");
        restoreDatabaseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                restoreDatabaseButtonActionPerformed(evt);
            }
        });
        backupPanel.add(restoreDatabaseButton);
        restoreDatabaseButton.setBounds(70, 330, 280, 23);

        backupDatabaseButton.setFont(new Font("Arial", 1, 11));        backupDatabaseButton.setText("Backup Database To File");
        backupDatabaseButton.setToolTipText("Copies current database to a named file.");
        backupDatabaseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                backupDatabaseButtonActionPerformed(evt);
            }
        });
        backupPanel.add(backupDatabaseButton);
        backupDatabaseButton.setBounds(70, 360, 280, 23);

        email_keepSettingsCheckbox.setBackground(new Color(156, 207, 204));
        email_keepSettingsCheckbox.setFont(new Font("Arial", 1, 11));        email_keepSettingsCheckbox.setText("Keep email settings on Database Restore operation");
        email_keepSettingsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        email_keepSettingsCheckbox.setMargin(new Insets(0, 0, 0, 0));
        backupPanel.add(email_keepSettingsCheckbox);
        email_keepSettingsCheckbox.setBounds(70, 270, 340, 15);

        backupDir.setBackground(new Color(255, 255, 255));
        backupDir.setFont(new Font("Arial", 1, 11));        backupDir.setOpaque(true);
        backupPanel.add(backupDir);
        backupDir.setBounds(20, 30, 380, 20);

        jTabbedPane1.addTab("Database", backupPanel);

        thresholdPanel.setBackground(new Color(156, 207, 204));
        thresholdPanel.setFont(new Font("Arial", 1, 11));        thresholdPanel.setLayout(null);

        jPanel4.setBackground(new Color(222, 247, 247));
        jPanel4.setBorder(BorderFactory.createTitledBorder("Defaults"));
        jPanel4.setFont(new Font("Arial", 1, 11));        jPanel4.setLayout(null);

        rxBwLabel.setFont(new Font("Arial", 1, 11));        rxBwLabel.setText("Receive Bandwidth settings (%):");
        jPanel4.add(rxBwLabel);
        rxBwLabel.setBounds(10, 105, 260, 14);

        // Each threshold field is checked when it loses focus. On a bad entry the focus-lost
        // handler restores the last accepted text.
        recvLimit.setFont(new Font("Arial", 0, 11));        recvLimit.setText("30");
        recvLimit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                recvLimitFocusLost(evt);
            }
        });
        jPanel4.add(recvLimit);
        recvLimit.setBounds(280, 105, 40, 20);

        txBwLabel.setFont(new Font("Arial", 1, 11));        txBwLabel.setText("Transmit Bandwidth settings (%):");
        jPanel4.add(txBwLabel);
        txBwLabel.setBounds(10, 80, 260, 14);

        xmitLimit.setFont(new Font("Arial", 0, 11));        xmitLimit.setText("30");
        xmitLimit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                xmitLimitFocusLost(evt);
            }
        });
        jPanel4.add(xmitLimit);
        xmitLimit.setBounds(280, 80, 40, 20);

        pingLabel.setFont(new Font("Arial", 1, 11));        pingLabel.setText("Ping Response settings (msec):");
        jPanel4.add(pingLabel);
        pingLabel.setBounds(10, 30, 260, 14);

        pingRespLimit.setFont(new Font("Arial", 0, 11));        pingRespLimit.setText("30");
        pingRespLimit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                pingRespLimitFocusLost(evt);
            }
        });
        jPanel4.add(pingRespLimit);
        pingRespLimit.setBounds(280, 30, 40, 20);

        pingFailLabel.setFont(new Font("Arial", 1, 11));        pingFailLabel.setText("Ping Failures per minute settings (%):");
        jPanel4.add(pingFailLabel);
        pingFailLabel.setBounds(10, 55, 260, 14);

        pingFailLimit.setFont(new Font("Arial", 0, 11));        pingFailLimit.setText("20");
        pingFailLimit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                pingFailLimitFocusLost(evt);
            }
        });
        jPanel4.add(pingFailLimit);
        pingFailLimit.setBounds(280, 55, 40, 20);

        threshLabel.setFont(new Font("Arial", 1, 11));        threshLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        threshLabel.setText("Threshold");
        jPanel4.add(threshLabel);
        threshLabel.setBounds(220, 10, 100, 14);

        alarmLabel.setFont(new Font("Arial", 1, 11));        alarmLabel.setText("Alarm");
        jPanel4.add(alarmLabel);
        alarmLabel.setBounds(330, 10, 50, 14);

        pingFailAlarm.setBackground(new Color(255, 255, 255));
        pingFailAlarm.setFont(new Font("Arial", 0, 11));        pingFailAlarm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        pingFailAlarm.setMargin(new Insets(0, 0, 0, 0));
        jPanel4.add(pingFailAlarm);
        pingFailAlarm.setBounds(340, 55, 13, 13);

        pingRespAlarm.setBackground(new Color(255, 255, 255));
        pingRespAlarm.setFont(new Font("Arial", 0, 11));        pingRespAlarm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        pingRespAlarm.setMargin(new Insets(0, 0, 0, 0));
        jPanel4.add(pingRespAlarm);
        pingRespAlarm.setBounds(340, 35, 13, 13);

        recvAlarm.setBackground(new Color(255, 255, 255));
        recvAlarm.setFont(new Font("Arial", 0, 11));        recvAlarm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        recvAlarm.setMargin(new Insets(0, 0, 0, 0));
        jPanel4.add(recvAlarm);
        recvAlarm.setBounds(340, 105, 13, 13);

        xmitAlarm.setBackground(new Color(255, 255, 255));
        xmitAlarm.setFont(new Font("Arial", 0, 11));        xmitAlarm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        xmitAlarm.setMargin(new Insets(0, 0, 0, 0));
        jPanel4.add(xmitAlarm);
        xmitAlarm.setBounds(340, 80, 13, 13);

        thresholdPanel.add(jPanel4);
        jPanel4.setBounds(10, 20, 410, 150);

        jTabbedPane1.addTab("Threshold", thresholdPanel);

        scannerPanel.setBackground(new Color(156, 207, 204));
        scannerPanel.setFont(new Font("Arial", 0, 11));        scannerPanel.setLayout(null);

        communityLabel.setFont(new Font("Arial", 1, 11));        communityLabel.setHorizontalAlignment(SwingConstants.LEFT);
        communityLabel.setText("Default SNMP Read Only community");
        scannerPanel.add(communityLabel);
        communityLabel.setBounds(130, 10, 220, 14);

        snmpCommunityText.setFont(new Font("Arial", 0, 11));        scannerPanel.add(snmpCommunityText);
        snmpCommunityText.setBounds(10, 9, 100, 20);

        networkPanel.setBackground(new Color(222, 247, 247));
        networkPanel.setFont(new Font("Arial", 0, 11));        networkPanel.setLayout(null);

        networksLabel.setFont(new Font("Arial", 1, 11));        networksLabel.setHorizontalAlignment(SwingConstants.CENTER);
        networksLabel.setText("Networks");
        networksLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        networkPanel.add(networksLabel);
        networksLabel.setBounds(10, 10, 170, 14);

        AddNetworkButton.setFont(new Font("Arial", 1, 11));        AddNetworkButton.setText("Add");
        AddNetworkButton.setToolTipText("Adds a new IntraVUe network");
        AddNetworkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddNetworkButtonActionPerformed(evt);
            }
        });
        networkPanel.add(AddNetworkButton);
        AddNetworkButton.setBounds(200, 30, 120, 23);

        editNetworkButton.setFont(new Font("Arial", 1, 11));        editNetworkButton.setText("Edit");
        editNetworkButton.setToolTipText("Changes the selected IntraVUE network");
        editNetworkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editNetworkButtonActionPerformed(evt);
            }
        });
        networkPanel.add(editNetworkButton);
        editNetworkButton.setBounds(200, 70, 120, 23);

        removeNetworkButton.setFont(new Font("Arial", 1, 11));        removeNetworkButton.setText("Delete");
        removeNetworkButton.setToolTipText("Deletes the selected IntraVUE network, use Clear Database if only 1 network.");
        removeNetworkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeNetworkButtonActionPerformed(evt);
            }
        });
        networkPanel.add(removeNetworkButton);
        removeNetworkButton.setBounds(200, 110, 120, 23);

        topParentLabel.setFont(new Font("Arial", 1, 11));        topParentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        topParentLabel.setText("Top Parent");
        networkPanel.add(topParentLabel);
        topParentLabel.setBounds(20, 150, 140, 14);

        topParentAddressText.setFont(new Font("Arial", 1, 11));        networkPanel.add(topParentAddressText);
        topParentAddressText.setBounds(170, 150, 140, 15);

        networkScrollPane.setFont(new Font("Arial", 0, 11));
        networksListbox.setBorder(BorderFactory.createEtchedBorder());
        networksListbox.setFont(new Font("Arial", 0, 11));        networksListbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Changing the selected network refills the range list below it.
        networksListbox.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                networksListboxValueChanged(evt);
            }
        });
        networkScrollPane.setViewportView(networksListbox);

        networkPanel.add(networkScrollPane);
        networkScrollPane.setBounds(20, 30, 160, 100);

        rangeScrollPane.setFont(new Font("Arial", 0, 11));
        networkRangesListbox.setBorder(BorderFactory.createEtchedBorder());
        // The range list is display only; ranges are edited through the network edit panel.
        networkRangesListbox.setFont(new Font("Arial", 0, 11));        networkRangesListbox.setEnabled(false);
        rangeScrollPane.setViewportView(networkRangesListbox);

        networkPanel.add(rangeScrollPane);
        rangeScrollPane.setBounds(20, 170, 290, 120);

        scannerPanel.add(networkPanel);
        networkPanel.setBounds(60, 85, 330, 300);

		adminVerifyAll.setFont(new Font("Arial", 1, 11));
		adminVerifyAll.setText("Admin Verify ALL Devices");
		adminVerifyAll.addActionListener(new ActionListener()
			{
			public void actionPerformed(ActionEvent evt)
				{
				adminVerifyAllActionPerformed(evt);
				}
			});
        scannerPanel.add(adminVerifyAll);
		adminVerifyAll.setBounds(120, 35, 210, 23);

		scannerSpdLabel.setText("Scan speed:");
		scannerPanel.add(scannerSpdLabel);
		scannerSpdLabel.setBounds(120, 65, 80, 14);
        // Speed order matches scannerSpeedIndex 0 to 3.
        scannerSpdCombo.setModel(new DefaultComboBoxModel(new String[] { "Slow", "Medium", "Fast", "Ultra" }));
		scannerPanel.add(scannerSpdCombo);
		scannerSpdCombo.setBounds(210, 60, 80, 22);

        jTabbedPane1.addTab("Scanner", scannerPanel);

        emailPanel.setBackground(new Color(156, 207, 204));
        emailPanel.setFont(new Font("Arial", 0, 11));        emailPanel.setLayout(null);

        jPanel7.setBackground(new Color(222, 247, 247));
        jPanel7.setFont(new Font("Arial", 0, 11));        jPanel7.setLayout(null);

        secondsToWaitText.setFont(new Font("Arial", 0, 11));        secondsToWaitText.setHorizontalAlignment(SwingConstants.RIGHT);
        secondsToWaitText.setText("120");
        jPanel7.add(secondsToWaitText);
        secondsToWaitText.setBounds(10, 70, 30, 20);

        emailEnabledCheckbox.setBackground(new Color(222, 247, 247));
        emailEnabledCheckbox.setFont(new Font("Arial", 0, 11));        emailEnabledCheckbox.setText("Enable Email Alarming");
        emailEnabledCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        emailEnabledCheckbox.setMargin(new Insets(0, 0, 0, 0));
        jPanel7.add(emailEnabledCheckbox);
        emailEnabledCheckbox.setBounds(10, 10, 270, 15);

        secsToClearLabel.setFont(new Font("Arial", 1, 11));        secsToClearLabel.setText("Seconds to wait for alarm to clear before sending email.");
        jPanel7.add(secsToClearLabel);
        secsToClearLabel.setBounds(50, 75, 330, 14);

        defaultEmail.setFont(new Font("Arial", 0, 11));        defaultEmail.setText("abc@yourcompany.com");
        jPanel7.add(defaultEmail);
        defaultEmail.setBounds(30, 110, 250, 20);

        defEmailLabel.setFont(new Font("Arial", 1, 11));        defEmailLabel.setText("Email address to send default alarms to:");
        jPanel7.add(defEmailLabel);
        defEmailLabel.setBounds(10, 95, 360, 14);

        replyToLabel.setFont(new Font("Arial", 1, 11));        replyToLabel.setText("Reply to Address to appear in alarm email");
        jPanel7.add(replyToLabel);
        replyToLabel.setBounds(10, 140, 350, 14);

        emailReplyToName.setFont(new Font("Arial", 0, 11));        jPanel7.add(emailReplyToName);
        emailReplyToName.setBounds(30, 160, 250, 20);

        enableEmailToDefaultUser.setBackground(new Color(222, 247, 247));
        enableEmailToDefaultUser.setFont(new Font("Arial", 0, 11));        enableEmailToDefaultUser.setText("Enable email alarms in new device's configuration");
        enableEmailToDefaultUser.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        enableEmailToDefaultUser.setMargin(new Insets(0, 0, 0, 0));
        jPanel7.add(enableEmailToDefaultUser);
        enableEmailToDefaultUser.setBounds(30, 50, 340, 15);

        enableEmailOnNewDevice.setBackground(new Color(222, 247, 247));
        enableEmailOnNewDevice.setFont(new Font("Arial", 0, 11));        enableEmailOnNewDevice.setText("Send email when new devices are discovered");
        enableEmailOnNewDevice.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        enableEmailOnNewDevice.setMargin(new Insets(0, 0, 0, 0));
        jPanel7.add(enableEmailOnNewDevice);
        enableEmailOnNewDevice.setBounds(30, 30, 340, 15);

        emailPanel.add(jPanel7);
        jPanel7.setBounds(20, 10, 400, 190);

        jPanel8.setBackground(new Color(222, 247, 247));
        jPanel8.setFont(new Font("Arial", 0, 11));        jPanel8.setLayout(null);

        emailServerLabel.setFont(new Font("Arial", 1, 11));        emailServerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        emailServerLabel.setText("Email Server:");
        jPanel8.add(emailServerLabel);
        emailServerLabel.setBounds(10, 10, 130, 14);

        sendTestEmailButton.setFont(new Font("Arial", 1, 11));        sendTestEmailButton.setText("Send Test Email");
        sendTestEmailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendTestEmailButtonActionPerformed(evt);
            }
        });
        jPanel8.add(sendTestEmailButton);
        sendTestEmailButton.setBounds(80, 140, 210, 20);

        emailServer.setFont(new Font("Arial", 0, 11));        emailServer.setText("smtp.xyz.com");
        jPanel8.add(emailServer);
        emailServer.setBounds(160, 10, 220, 20);

        jPanel11.setBackground(new Color(156, 207, 204));
        jPanel11.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        jPanel11.setFont(new Font("Arial", 0, 11));        jPanel11.setLayout(null);

        emailAuthenticationCheckbox.setBackground(new Color(156, 207, 204));
        emailAuthenticationCheckbox.setFont(new Font("Arial", 0, 11));        emailAuthenticationCheckbox.setText("Use SMTP Authentication with server");
        emailAuthenticationCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        emailAuthenticationCheckbox.setMargin(new Insets(0, 0, 0, 0));
        jPanel11.add(emailAuthenticationCheckbox);
        emailAuthenticationCheckbox.setBounds(10, 10, 330, 15);

        userNameLabel.setFont(new Font("Arial", 1, 11));        userNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        userNameLabel.setText("Username for Server");
        jPanel11.add(userNameLabel);
        userNameLabel.setBounds(20, 35, 190, 14);

        passwordLabel.setFont(new Font("Arial", 1, 11));        passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        passwordLabel.setText("Password for Server");
        jPanel11.add(passwordLabel);
        passwordLabel.setBounds(20, 60, 190, 14);

        usernameForSMTP.setFont(new Font("Arial", 0, 11));        jPanel11.add(usernameForSMTP);
        usernameForSMTP.setBounds(220, 30, 130, 20);

        passwordForSMTP.setFont(new Font("Arial", 0, 11));        jPanel11.add(passwordForSMTP);
        passwordForSMTP.setBounds(220, 60, 130, 20);

        jPanel8.add(jPanel11);
        jPanel11.setBounds(10, 40, 370, 90);

        emailPanel.add(jPanel8);
        jPanel8.setBounds(20, 210, 400, 170);

        jTabbedPane1.addTab("Email", emailPanel);

        add(jTabbedPane1);
        // The tab pane sits at (10, 40), the same origin the constructor gives the overlay panels.
        jTabbedPane1.setBounds(10, 40, 450, 407);

        applyButton.setFont(new Font("Arial", 1, 11));        applyButton.setText("Apply");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        add(applyButton);
        applyButton.setBounds(380, 450, 80, 23);

        ApplyAndCloseButton.setFont(new Font("Arial", 1, 11));        ApplyAndCloseButton.setText("Apply and Close");
        ApplyAndCloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ApplyAndCloseButtonActionPerformed(evt);
            }
        });
        add(ApplyAndCloseButton);
        ApplyAndCloseButton.setBounds(210, 450, 160, 23);

        exitButton.setFont(new Font("Arial", 1, 11));        exitButton.setText("Exit");
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });
        add(exitButton);
        exitButton.setBounds(120, 450, 80, 23);

        titleText.setFont(new Font("Arial", 1, 18));        titleText.setHorizontalAlignment(SwingConstants.CENTER);
        titleText.setText("IntraVUE System Configuration");
        add(titleText);
        titleText.setBounds(10, 10, 460, 30);

        networkAddPanel.setBackground(new Color(156, 207, 204));
        networkAddPanel.setBorder(BorderFactory.createEtchedBorder());
        networkAddPanel.setFont(new Font("Arial", 0, 11));        networkAddPanel.setLayout(null);

        nwNetworkNameText.setFont(new Font("Arial", 0, 11));        networkAddPanel.add(nwNetworkNameText);
        nwNetworkNameText.setBounds(130, 10, 170, 30);

        nwNetworkNameLabel.setBackground(new Color(156, 207, 204));
        nwNetworkNameLabel.setFont(new Font("Arial", 1, 11));        nwNetworkNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nwNetworkNameLabel.setText("Network Name:");
        networkAddPanel.add(nwNetworkNameLabel);
        nwNetworkNameLabel.setBounds(20, 10, 100, 30);

        jPanel9.setBackground(new Color(222, 247, 247));
        jPanel9.setBorder(BorderFactory.createTitledBorder("Scan Ranges"));
        jPanel9.setFont(new Font("Arial", 0, 11));        jPanel9.setLayout(null);

        jScrollPane2.setFont(new Font("Arial", 0, 11));
        rangeListbox.setFont(new Font("Arial", 0, 11));        rangeListbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(rangeListbox);

        jPanel9.add(jScrollPane2);
        jScrollPane2.setBounds(20, 20, 270, 120);

        nwAddButton.setFont(new Font("Arial", 1, 11));        nwAddButton.setText("Add");
        nwAddButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwAddButtonActionPerformed(evt);
            }
        });
        jPanel9.add(nwAddButton);
        nwAddButton.setBounds(20, 150, 80, 23);

        nwEditButton.setFont(new Font("Arial", 1, 11));        nwEditButton.setText("Edit");
        nwEditButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwEditButtonActionPerformed(evt);
            }
        });
        jPanel9.add(nwEditButton);
        nwEditButton.setBounds(110, 150, 80, 23);

        nwDeleteButton.setFont(new Font("Arial", 1, 11));        nwDeleteButton.setText("Delete");
        nwDeleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwDeleteButtonActionPerformed(evt);
            }
        });
        jPanel9.add(nwDeleteButton);
        nwDeleteButton.setBounds(210, 150, 80, 23);

        networkAddPanel.add(jPanel9);
        jPanel9.setBounds(10, 200, 310, 180);

        jPanel10.setBackground(new Color(222, 247, 247));
        jPanel10.setBorder(BorderFactory.createTitledBorder("Top Parent"));
        jPanel10.setFont(new Font("Arial", 0, 11));        jPanel10.setLayout(null);

        nwTopParentText.setFont(new Font("Arial", 0, 11));        jPanel10.add(nwTopParentText);
        nwTopParentText.setBounds(180, 50, 120, 20);

        nwTopParentIPLabel.setFont(new Font("Arial", 1, 11));        nwTopParentIPLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nwTopParentIPLabel.setText("Top Parent:IP Address");
        jPanel10.add(nwTopParentIPLabel);
        nwTopParentIPLabel.setBounds(10, 50, 150, 20);

        nwUseLocalhostCheckbox.setBackground(new Color(222, 247, 247));
        nwUseLocalhostCheckbox.setFont(new Font("Arial", 1, 11));        nwUseLocalhostCheckbox.setText("Use Local Computer");
        nwUseLocalhostCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nwUseLocalhostCheckbox.setMargin(new Insets(0, 0, 0, 0));
        nwUseLocalhostCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwUseLocalhostCheckboxActionPerformed(evt);
            }
        });
        jPanel10.add(nwUseLocalhostCheckbox);
        nwUseLocalhostCheckbox.setBounds(10, 20, 170, 15);

        nwTopParentCombo.setFont(new Font("Arial", 0, 11));        nwTopParentCombo.setOpaque(false);
        nwTopParentCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwTopParentComboActionPerformed(evt);
            }
        });
        jPanel10.add(nwTopParentCombo);
        nwTopParentCombo.setBounds(180, 20, 120, 22);

        nwUseAgentCheckbox.setBackground(new Color(222, 247, 247));
        nwUseAgentCheckbox.setFont(new Font("Arial", 1, 11));        nwUseAgentCheckbox.setText("Use Agent");
        nwUseAgentCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        nwUseAgentCheckbox.setMargin(new Insets(0, 0, 0, 0));
        nwUseAgentCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwUseAgentCheckboxActionPerformed(evt);
            }
        });
        jPanel10.add(nwUseAgentCheckbox);
        nwUseAgentCheckbox.setBounds(10, 80, 110, 15);

        nwAgentIPLabel.setFont(new Font("Arial", 1, 11));        nwAgentIPLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nwAgentIPLabel.setText("Agent:IP Address");
        jPanel10.add(nwAgentIPLabel);
        nwAgentIPLabel.setBounds(10, 120, 150, 20);

        nwAgentText.setFont(new Font("Arial", 0, 11));        nwAgentText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwAgentTextActionPerformed(evt);
            }
        });
        jPanel10.add(nwAgentText);
        nwAgentText.setBounds(180, 120, 120, 20);

        nwNetGrpLabel.setFont(new Font("Arial", 1, 11));        nwNetGrpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nwNetGrpLabel.setText("Net Group:");
        jPanel10.add(nwNetGrpLabel);
        nwNetGrpLabel.setBounds(150, 90, 80, 20);

        netGrpSpn.setFont(new Font("Arial", 0, 11));        jPanel10.add(netGrpSpn);
        netGrpSpn.setBounds(250, 90, 50, 18);

        networkAddPanel.add(jPanel10);
        jPanel10.setBounds(10, 45, 310, 150);

        nwOkButton.setFont(new Font("Arial", 1, 11));        nwOkButton.setText("OK");
        nwOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwOkButtonActionPerformed(evt);
            }
        });
        networkAddPanel.add(nwOkButton);
        nwOkButton.setBounds(330, 230, 90, 23);

        nwCancelButton.setFont(new Font("Arial", 1, 11));        nwCancelButton.setText("Cancel");
        nwCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nwCancelButtonActionPerformed(evt);
            }
        });
        networkAddPanel.add(nwCancelButton);
        nwCancelButton.setBounds(330, 260, 90, 23);

        add(networkAddPanel);
        networkAddPanel.setBounds(500, 60, 450, 385);

        scanrangeAddPanel.setBackground(new Color(156, 207, 204));
        scanrangeAddPanel.setBorder(BorderFactory.createEtchedBorder());
        scanrangeAddPanel.setFont(new Font("Arial", 0, 11));        scanrangeAddPanel.setLayout(null);

        startingIpLabel.setFont(new Font("Arial", 1, 11));        startingIpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        startingIpLabel.setText("Starting IP Address:");
        scanrangeAddPanel.add(startingIpLabel);
        startingIpLabel.setBounds(60, 170, 140, 20);

        // Leaving start1, start2 or start3 copies its text to the matching end octet. start4 and
        // end4 only select their text on focus.
        start1.setFont(new Font("Arial", 0, 11));        start1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                start1FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                start1FocusLost(evt);
            }
        });
        scanrangeAddPanel.add(start1);
        start1.setBounds(220, 170, 30, 20);

        start2.setFont(new Font("Arial", 0, 11));        start2.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                start2FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                start2FocusLost(evt);
            }
        });
        scanrangeAddPanel.add(start2);
        start2.setBounds(260, 170, 30, 20);

        start3.setFont(new Font("Arial", 0, 11));        start3.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                start3FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                start3FocusLost(evt);
            }
        });
        scanrangeAddPanel.add(start3);
        start3.setBounds(300, 170, 30, 20);

        start4.setFont(new Font("Arial", 0, 11));        start4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                start4FocusGained(evt);
            }
        });
        scanrangeAddPanel.add(start4);
        start4.setBounds(340, 170, 30, 20);

        end4.setFont(new Font("Arial", 0, 11));        end4.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                end4FocusGained(evt);
            }
        });
        scanrangeAddPanel.add(end4);
        end4.setBounds(340, 200, 30, 20);

        end3.setFont(new Font("Arial", 0, 11));        scanrangeAddPanel.add(end3);
        end3.setBounds(300, 200, 30, 20);

        end2.setFont(new Font("Arial", 0, 11));        scanrangeAddPanel.add(end2);
        end2.setBounds(260, 200, 30, 20);

        end1.setFont(new Font("Arial", 0, 11));        scanrangeAddPanel.add(end1);
        end1.setBounds(220, 200, 30, 20);

        endingIpLabel.setFont(new Font("Arial", 1, 11));        endingIpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        endingIpLabel.setText("Ending IP Address:");
        scanrangeAddPanel.add(endingIpLabel);
        endingIpLabel.setBounds(60, 200, 140, 20);

        rangeCancelButton.setFont(new Font("Arial", 1, 11));        rangeCancelButton.setText("Cancel");
        rangeCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rangeCancelButtonActionPerformed(evt);
            }
        });
        scanrangeAddPanel.add(rangeCancelButton);
        rangeCancelButton.setBounds(110, 250, 120, 23);

        rangeOkButton.setFont(new Font("Arial", 1, 11));        rangeOkButton.setText("OK");
        rangeOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rangeOkButtonActionPerformed(evt);
            }
        });
        scanrangeAddPanel.add(rangeOkButton);
        rangeOkButton.setBounds(260, 250, 120, 23);

        rangeTitleLabel.setFont(new Font("Arial", 1, 11));        rangeTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        scanrangeAddPanel.add(rangeTitleLabel);
        rangeTitleLabel.setBounds(60, 20, 300, 30);

        add(scanrangeAddPanel);
        scanrangeAddPanel.setBounds(1000, 60, 450, 385);

        fileSaveRestorePanel.setBackground(new Color(156, 207, 204));
        fileSaveRestorePanel.setBorder(BorderFactory.createEtchedBorder());
        fileSaveRestorePanel.setFont(new Font("Arial", 0, 11));        fileSaveRestorePanel.setLayout(null);

        directoryLabel.setFont(new Font("Arial", 1, 11));        directoryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        directoryLabel.setText("Directory:");
        fileSaveRestorePanel.add(directoryLabel);
        directoryLabel.setBounds(30, 80, 110, 20);

        directoryText.setEditable(false);
        directoryText.setFont(new Font("Arial", 0, 11));        fileSaveRestorePanel.add(directoryText);
        directoryText.setBounds(160, 80, 250, 20);

        // getUserFileSelection replaces this model each time the file panel opens or changes
        // directory.
        fileListbox.setFont(new Font("Arial", 0, 11));        fileListbox.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        fileListbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Double clicks enter directories or act as OK; single clicks enable OK in restore mode.
        fileListbox.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                fileListboxMouseClicked(evt);
            }
        });
        fileListbox.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                fileListboxValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(fileListbox);

        fileSaveRestorePanel.add(jScrollPane1);
        jScrollPane1.setBounds(40, 120, 370, 140);

        fileCancelButton.setFont(new Font("Arial", 1, 11));        fileCancelButton.setText("Cancel");
        fileCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fileCancelButtonActionPerformed(evt);
            }
        });
        fileSaveRestorePanel.add(fileCancelButton);
        fileCancelButton.setBounds(70, 340, 130, 23);

        fileOkButton.setFont(new Font("Arial", 1, 11));        fileOkButton.setText("OK");
        fileOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fileOkButtonActionPerformed(evt);
            }
        });
        fileSaveRestorePanel.add(fileOkButton);
        fileOkButton.setBounds(230, 340, 130, 23);

        // Filename checks run on every key typed and again on focus loss.
        saveFilenameText.setFont(new Font("Arial", 0, 11));        saveFilenameText.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                saveFilenameTextFocusLost(evt);
            }
        });
        saveFilenameText.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                saveFilenameTextKeyTyped(evt);
            }
        });
        fileSaveRestorePanel.add(saveFilenameText);
        saveFilenameText.setBounds(160, 280, 250, 20);

        saveFilenameLabel.setFont(new Font("Arial", 1, 11));        saveFilenameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        saveFilenameLabel.setText("File Name to Save:");
        fileSaveRestorePanel.add(saveFilenameLabel);
        saveFilenameLabel.setBounds(30, 280, 120, 20);

        fileTitleLabel.setFont(new Font("Arial", 1, 11));        fileTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fileSaveRestorePanel.add(fileTitleLabel);
        fileTitleLabel.setBounds(60, 20, 300, 30);

        restoreOfflineCheckbox.setBackground(new Color(156, 207, 204));
        restoreOfflineCheckbox.setFont(new Font("Arial", 1, 11));        restoreOfflineCheckbox.setText("Restore Database OFFLINE");
        fileSaveRestorePanel.add(restoreOfflineCheckbox);
        restoreOfflineCheckbox.setBounds(90, 310, 250, 23);

        add(fileSaveRestorePanel);
        fileSaveRestorePanel.setBounds(1500, 60, 450, 385);

        helpButton.setFont(new Font("Arial", 1, 11));        helpButton.setText("Help");
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });
        add(helpButton);
        helpButton.setBounds(10, 450, 80, 23);

        progressPanel.setBackground(new Color(156, 207, 204));
        progressPanel.setBorder(BorderFactory.createEtchedBorder());
        progressPanel.setFont(new Font("Arial", 0, 11));        progressPanel.setLayout(null);

        progressTitle.setFont(new Font("Arial", 1, 11));        progressTitle.setHorizontalAlignment(SwingConstants.CENTER);
        progressTitle.setText("xx");
        progressPanel.add(progressTitle);
        progressTitle.setBounds(70, 60, 330, 60);

        progressOkButton.setFont(new Font("Arial", 1, 11));        progressOkButton.setText("OK");
        progressOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                progressOkButtonActionPerformed(evt);
            }
        });
        progressPanel.add(progressOkButton);
        progressOkButton.setBounds(200, 340, 60, 30);

        jScrollPane3.setFont(new Font("Arial", 0, 11));
        progressInfoText.setBackground(new Color(222, 247, 247));
        progressInfoText.setColumns(20);
        progressInfoText.setEditable(false);
        progressInfoText.setFont(new Font("Arial", 0, 11));        progressInfoText.setLineWrap(true);
        progressInfoText.setRows(5);
        progressInfoText.setWrapStyleWord(true);
        jScrollPane3.setViewportView(progressInfoText);

        progressPanel.add(jScrollPane3);
        jScrollPane3.setBounds(60, 120, 340, 210);

        progressYesButton.setFont(new Font("Arial", 1, 11));        progressYesButton.setText("Yes");
        progressYesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                progressYesButtonActionPerformed(evt);
            }
        });
        progressPanel.add(progressYesButton);
        progressYesButton.setBounds(120, 340, 60, 30);

        progressNoButton.setFont(new Font("Arial", 1, 11));        progressNoButton.setText("No");
        progressNoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                progressNoButtonActionPerformed(evt);
            }
        });
        progressPanel.add(progressNoButton);
        progressNoButton.setBounds(280, 340, 60, 30);

        add(progressPanel);
        progressPanel.setBounds(2000, 60, 450, 385);

    }
	
    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Opens the SystemConfig.html help page located by Util2.getHelpLink relative to the code
        // base.
        super.launchWebPage(Util2.getHelpLink(getCodeBase().toString(), "SystemConfig.html"));
    }

    private void clearDatabaseButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
		// Asks for confirmation, then starts a clear task. serverSaveOrRestoreDatabase sends it as
		// a restore of the file named 'clean_db' while keeping 'clearDb' as the mode for titles
		// and follow-up steps.
		filenameToSaveOrRestore = "";

		StringBuffer message = new StringBuffer();
		message.append( "This action will stop the Intravue scanner and clear the database to defaults.\r\n\r\n" );
		message.append( "Do you want to continue?");
		
		int answer = NviOptionPane.showConfirmDialog( this, message.toString(), "Database Clear Action", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
		
		// Only an explicit Yes clears. No, or closing the dialog (CLOSED_OPTION), aborts.
		if ( answer != JOptionPane.YES_OPTION )
			return;
		
		if ( saveRestoreDebug )
			logApplet( "Timetest: before cleandb " + Util2.getTimeStampMs() );
		serverSaveOrRestoreDatabase("clearDb", "clean_db" );
		if ( saveRestoreDebug )
			logApplet( "Timetest: after cleandb " + Util2.getTimeStampMs() );
	}

    private void backupDatabaseButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
    	// Opens the file panel in save mode on the backup directory.
    	launchFileSaveDialog("save", "Save Database to File" );
    }
    
    /**
     * Shows the file panel in place of the tabs and disables both Apply buttons while it is up.
     * prepareFileSaveRestorePanel sets the mode and labels first. The filename field is enabled
     * before the listing is fetched, so a server error in this listing can disable it again.
     */
    private void launchFileSaveDialog(String mode, String title)
    {
    	// launch the file save/restore dialog panel with file select
    	prepareFileSaveRestorePanel( mode, title );
		saveFilenameText.setEnabled(true);
		setInitialFileDirectory(backupDir.getText());
		fileSaveRestorePanel.setVisible(true);
		jTabbedPane1.setVisible(false);
		ApplyAndCloseButton.setEnabled(false);
		applyButton.setEnabled(false);
    	return;
    }

	private void restoreDatabaseButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Confirmation comes before a file is chosen. After Yes the panel opens in restore mode,
		// where the filename field is hidden.
		StringBuffer message = new StringBuffer();
		message.append( "This action will stop the Intravue scanner and replace the current database.\r\n\r\n" );
		message.append( "Do you want to continue?");
		
		int answer = NviOptionPane.showConfirmDialog( this, message.toString(), "Database Restore", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
		
		// Same rule as for clear: only Yes goes on to the restore.
		if ( answer != JOptionPane.YES_OPTION )
			return;
		
		saveFilenameText.setEnabled(true);
		launchFileSaveDialog("restore", "Restore Database from File" );
	}
	
	/**
	 * Starts a save, restore or clear task on the server and, if the server accepts it, starts
	 * polling it. The request is a FileAction element with mode, file and keepEmail attributes,
	 * posted to the servlet. An ok reply carries a task number that actionPerformed polls every
	 * 400 ms, and the progress panel replaces the tabs and file panel meanwhile. Returns false
	 * when a task is already running, no reply could be read, or the server reports an error; a
	 * reply without a results element still returns true.
	 */
	private boolean serverSaveOrRestoreDatabase( String mode, String file ) 
	{
		//mode will be: restore, saveDb, or clearDb
		if ( saveRestoreDebug )
			logApplet( "saveRestoreDebug: " + Util2.getTimeStampMs() + " > serverSaveOrRestoreDatabase start.");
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
		// The request goes out as a restore; saveRestoreMode, already set above, keeps the
		// original value.
		if ( mode.equals("clearDb") )
			mode = "restore";
		
		Document respDoc = null;
		Document reqDoc = XmlUtil.stringToDom( "<FileAction/>" );
		Element action = reqDoc.getDocumentElement();
		action.setAttribute( "mode", mode );
		action.setAttribute( "file", fileForAction );
		// keepEmail carries the Database tab checkbox for keeping email settings on restore, as
		// '1' or '0'.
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
		
		// Both exception paths leave respDoc null and end here; the user gets no dialog, only a
		// log line.
		if ( respDoc == null )
		{
			logApplet(  "serverSaveOrRestoreDatabase: respDoc is null " + Util2.getTimeStampMs() ); 
			return false;
		}
		if ( saveRestoreDebug )
			logApplet("saveRestoreDebug: " + Util2.getTimeStampMs() + " > request to server returned.");
		
		// Only the first results element counts; its result attribute must be 'ok'.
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
				// A taskno that is not an integer throws NumberFormatException out of this method,
				// because this part is outside the try block.
				saveRestoreTaskNo = new Integer( n.getAttribute("taskno") );
				saveRestoreFilename = n.getAttribute("file");
				saveRestoreCount = 0;
				//at this point we can start a timer that will fire 
				// request to check to see if backup is complete
				if ( saveRestoreDebug )
					logApplet("saveRestoreDebug: taskno " + saveRestoreTaskNo + " file "+ saveRestoreFilename );
				if ( restoreBackupTimer == null )
				{
					if ( saveRestoreDebug )
						logApplet("saveRestoreDebug: TEMP getting new timer!");
					// A javax.swing.Timer repeats by default and fires on the event thread.
					// actionPerformed therefore polls every 400 ms until it stops the timer
					// itself.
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
				// A refused task writes its error into the progress panel's title and text and
				// shows its OK button. Exit stays disabled until that OK is pressed.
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
        // Posts an AddEvent to the servlet, shaped like the one Apply sends; a failure is only
        // printed.
        Document eventDoc = XmlUtil.stringToDom( "<AddEvent/>" );
        Element event = eventDoc.getDocumentElement();
        event.setAttribute("descid", "1");
        event.setAttribute("ipaddress", "0.0.0.0");
        event.setAttribute("type", "1");
        event.setAttribute("description", message ); 
        
        try
        {
            URL url = new URL( getCodeBase(), "/ivConfig/ivConfig" );
            XmlUtil.submitPostXml( url, eventDoc );
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    
    
	/**
	 * Acknowledges the progress panel and decides the next step from progressPanelState. After a
	 * successful restore it checks the restored database: a version other than '2.0' gets the
	 * old-database notice, the demo edition gets an offline notice, and in the lite edition
	 * isDatabaseLiteVersion may force a clear. Each notice leaves the panel up for one more OK
	 * press, which resets the state and closes the panel.
	 */
	private void progressOkButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Exit was disabled when a result was shown; any OK press enables it again.
		exitButton.setEnabled(true);
		if ( progressPanelState == PROGRESS_DB_RESULT_MESSAGE && ( saveRestoreSuccess == true && saveRestoreMode.equals("restore") ) )
		{
			// databaseVersion here is the value reloaded by getDatabaseInfo when the polling tick
			// saw the restore complete.
			if ( databaseVersion.equals("2.0") )
			{
				// This is a good restore
				StringBuffer message2 = new StringBuffer(); 
				message2.append( "Restore completed.\r\n\r\n" );

				if ( !isIntravueDemo )
				{
					boolean ok = true;
					if ( enableOtherEditions && isIntravueLite )
					{
						// A failed lite check clears the database at once. That clear starts its
						// own polling timer, so the test at the bottom keeps the panel up. When
						// the clear completes, the tick replaces this state with a new result
						// message.
						String result = isDatabaseLiteVersion();
						if ( !result.equals( "ok" ) )
						{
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
					if ( ok )
					{
						progressPanelState = PROGRESS_NO_STATE;
						hideProgressPanel();
					}
					else
						progressInfoText.setText( message2.toString() );
				}
				else
				{
					// In demo the restored database is not checked further. The notice uses
					// PROGRESS_OLD_DB_MESSAGE, so the next OK closes the panel.
					message2.append("In Demo Mode the scanner will be in Off Line Mode. ");
					progressInfoText.setText( message2.toString() );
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
		// press, or the offline question, is pending, or a database task is still being polled.
		if ( progressPanelState != PROGRESS_OLD_DB_MESSAGE && 
			 progressPanelState != PROGRESS_OFFLINE_MODE_QUESTION && restoreBackupTimer == null )
		{
			hideProgressPanel();
			saveRestoreMode = "";
		}
	}
	
	
	/**
	 * Reloads system info and networks, then applies the lite rules in order and returns the
	 * message of the first rule that fails, or 'ok'. The reload refreshes networkTable and nicList
	 * as well as the widgets. An empty network table passes, because the range, top parent and
	 * adapter checks run inside the per-network loop.
	 */
	private String isDatabaseLiteVersion()
	{
		//for lite edition requirements:
		// -one ranges, top parent is in that same range, and that ip was detected
		String result = "ok";
		getSystemInfoFromServlet();
		getNetworkInfoFromServlet();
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
			if ( nicList.size() == 0 )
			{
				result = "No Ethernet NIC cards were detected.  The Lite Edition requires an enabled NIC card with an IP address.";
				return result;
			}
			//now make sure a NIC card ipaddress is the top parent
			boolean found = false;
			for ( int i = 0; i < nicList.size(); i++ )
			{
				// The network's topParent, taken from its last range's top on load, must equal one
				// of the host addresses as exact text.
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
		// Starts the scanner, then closes the panel.
		serverStartScanner();
		hideProgressPanel();
	}

	private void progressYesButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Closes the panel without starting the scanner.
		hideProgressPanel();
	}
	
	private void hideProgressPanel()
	{
		// Puts the tabs back and enables both Apply buttons again, which the file and network
		// panels disable while they are open.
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
			// Poll URL for the current task; saveRestoreTaskNo must first have been set from an ok
			// reply.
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
		// This class passes itself only to the polling timer, so within this class each call is
		// one poll tick. A reply whose first status result is 'complete' ends the task. 'busy',
		// any other result, a reply without status, or no reply at all leaves the timer running
		// for the next tick. A null reply returns before the tick counter is raised.
		if ( saveRestoreDebug )
			logApplet( "saveRestoreDebug: " + Util2.getTimeStampMs() + " > ActionListner got event, count." + saveRestoreCount );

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
		// On completion the result goes into the progress panel with only OK showing, the state
		// becomes PROGRESS_DB_RESULT_MESSAGE, and Exit is disabled until OK is pressed. The
		// message 'ok' becomes 'Success.'; any other text is quoted as an error.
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
				// A restore reloads settings and networks, which also refreshes databaseVersion
				// for the OK handler, and posts an event naming the file. The scanner restarts
				// unless Restore Database OFFLINE was ticked.
				getDatabaseInfo();
				generateRestoreEvent( "Restored database, " + filenameToSaveOrRestore );
				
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
     * Bandwidth limits accept 0 to 100000, ping failures 0 to 100 and ping response 0 to 10000. A
     * rejected entry is replaced by the last accepted text. An accepted entry becomes the new
     * fallback exactly as typed, so '30.50' stays '30.50'.
     */
    private void xmitLimitFocusLost(FocusEvent evt)
    {
    	//make sure it is a numerical value
    	if ( !testThresholdLimit( "Transmit Bandwidth Limit", xmitLimit.getText(), 100000d ) )
    		xmitLimit.setText( lastValid_xmitLimit );
        else
        	lastValid_xmitLimit = xmitLimit.getText();
    }

    private void pingFailLimitFocusLost(FocusEvent evt)
    {
    	//make sure it is a numerical value
    	if ( !testThresholdLimit( "Ping Failure Limit", pingFailLimit.getText(), 100d ) )
    		pingFailLimit.setText( lastValid_pingFailLimit );
        else
        	lastValid_pingFailLimit = pingFailLimit.getText();
    }

    private void pingRespLimitFocusLost(FocusEvent evt) {
        if(!testThresholdLimit("Ping Response Limit", pingRespLimit.getText(), 10000.d)) {
            pingRespLimit.setText(lastValid_pingRespLimit);
        }
        else {
            lastValid_pingRespLimit = pingRespLimit.getText();
        }
    }

 
    /**
     * Parses the text as a Double, so surrounding spaces and forms such as '1e3' pass, then
     * compares it as a float against the inclusive range 0 to limitToApply. With limit 100, '100'
     * passes, '150' shows the range warning and 'abc' shows the not-a-number warning. Both
     * warnings return false.
     */
    private boolean testThresholdLimit(String control, String limit, Double limitToApply) {
        try {
            Double dTest = new Double(limit);
            float f = dTest.floatValue();

            if(f < 0.f || f > limitToApply) {
                String message = "The entry for " + control + ", " + limit + ", must be between 0 and " + limitToApply;
                NviOptionPane.showMessageDialog(this, message, "Threshold Limit Validation", JOptionPane.WARNING_MESSAGE);
                return false;
            }
            return true;

        } catch (NumberFormatException nfe) {
            String message = "The entry for " + control + ", " + limit + ", is not a number";
            NviOptionPane.showMessageDialog(this, message, "Threshold Limit Validation", JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    //// our Add Network button
    private void AddNetworkButtonActionPerformed(ActionEvent evt) {
        // Opens the add panel on a fresh working copy. The copy has a draft negative id, an empty
        // top parent and agent, group 0, and a name one past the highest 'Network N' already in
        // use. Nothing reaches networkTable until OK.
        nwAddEditPanelMode = "add";

        debugNetworkPanel = false;

        // First, make a new network id
        int newNetworkId = 0;
        for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
            String networkId = (String) e.nextElement();
            int thisId = new Integer(networkId);
            if (thisId < 0) {
                thisId = Math.abs(thisId);
            }
            if (debugNetworkPanel) {
                logApplet("NetworkAdd: try " + newNetworkId + " vs id " + thisId);
            }
            if (thisId > newNetworkId) {
                newNetworkId = thisId + 1;
            }
        }
        if (newNetworkId == 0) {
            newNetworkId = 1;
        }
        if (debugNetworkPanel) {
            logApplet("NetworkAdd: next id to use is " + newNetworkId);
        }
        // To keep the new network separate from networks already in service, we subtract its id from zero
        newNetworkId = 0 - newNetworkId;
        workingCopyIVNetwork = new IntravueNetwork("", "" + newNetworkId, 0, "");

        boolean valid = false;
        int count = 1;
        if (debugNetworkPanel) {
            logApplet("NetworkAdd: making draft network name");
        }

        // Only names that are exactly 'Network', a space and digits count. With names 'Network 2',
        // 'Plant' and 'Network 10' the draft is 'Network 11'; with no such names it is 'Network
        // 1'.
        int maxAutoNetNo = 0;
        
        for (String idTxt : networkTable.keySet()) {
            IntravueNetwork ivn = networkTable.get(idTxt);
            String name = ivn.getName();
            Pattern p = Pattern.compile("Network (\\d+)");
            Matcher m = p.matcher(name);
            if(m.matches()) {
                int netNo = Integer.parseInt(m.group(1));
                if(maxAutoNetNo < netNo) {
                    maxAutoNetNo = netNo;
                }
            }
        }

        workingCopyIVNetwork.name = "Network " + Integer.toString(maxAutoNetNo + 1);

        if (debugNetworkPanel) {
            logApplet("NetworkAdd: network name is " + workingCopyIVNetwork.name);
        }

        // The preset clears the agent field and group. prepareNetworkAddPanel then lays out add
        // mode and fills the panel from the working copy, which for a new network is empty.
        presetNetworkAddPanelData();
        prepareNetworkAddPanel();

        // Show the network add panel
        networkAddPanel.setVisible(true);
        jTabbedPane1.setVisible(false);
        ApplyAndCloseButton.setEnabled(false);
        applyButton.setEnabled(false);
    }

    /**
     * Clearing agent text that was not already empty fires nwAgentTextChanged. That empties the
     * top parent text and so disables Add Range until a top parent is chosen.
     */
    void presetNetworkAddPanelData() {
        nwUseLocalhostCheckbox.setEnabled(true);
        nwUseLocalhostCheckbox.setSelected(false);

        nwUseAgentCheckbox.setEnabled(true);
        nwUseAgentCheckbox.setSelected(false);

        nwTopParentCombo.setEnabled(true);
        nwTopParentCombo.setSelectedIndex(-1);

        nwAgentText.setText("");
        netGrpSpn.setValue(0);
    }

    //// Edit Network Ranges Button....
    private void editNetworkButtonActionPerformed(ActionEvent evt) {
        // Opens the edit panel on ivn.copy() of the network whose name matches the list selection.
        // The search stops at the first name match in Hashtable order, so when two networks share
        // a name only one of them can be edited.
        debugNetworkPanel = false;

        // make sure we're up and running before we do anything.
        if(!initComplete) {
            return;
        }

        nwAddEditPanelMode = "edit";

        // First, make a working copy of the selected network
        boolean found = false;
        String networkName = (String) networksListbox.getSelectedValue();
        String networkId = new String();
        if (networkName != null) {
            for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
                networkId = (String) e.nextElement();
                IntravueNetwork ivn = networkTable.get(networkId);
                if (networkName.equals(ivn.getName())) {
                    found = true;
                    workingCopyIVNetwork = ivn.copy();
                    break;
                }
            }
        }

        // And if we found it, do it.
        if (found) {
            prepareNetworkAddPanel();

            // Show the network add panel
            networkAddPanel.setVisible(true);
            jTabbedPane1.setVisible(false);
            ApplyAndCloseButton.setEnabled(false);
            applyButton.setEnabled(false);
        } else {
            NviOptionPane.showMessageDialog(this, "Could not find the selected network to edit, this should never happen", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Responds to a selection of the networks list box and fills the range box
     * with the ranges from the selected network.
     */
    private void networksListboxValueChanged(ListSelectionEvent evt) {

        // make sure we're up and running before we do anything.
        if(!initComplete) {
            return;
        }

        fillRangesListbox();
    }

    //// Delete a network ....
    private void removeNetworkButtonActionPerformed(ActionEvent evt) {

        // In the lite edition Delete runs Clear Database instead, with its confirmation. Otherwise
        // the first network whose name equals the selection is dropped from networkTable only. The
        // deletion goes out with the next Apply, as that network's absence from the networks
        // element.
        if( enableOtherEditions && isIntravueLite) {
            clearDatabaseButton.doClick();
        }
        else {
            String networkName = (String) networksListbox.getSelectedValue();
            for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
                String networkId = (String) e.nextElement();
                IntravueNetwork ivn = networkTable.get(networkId);
                // networkName comes from the list selection; with nothing selected it is null and
                // no network matches.
                if (ivn.getName().equals(networkName)) {

                    // erase me, this one's no longer needed
                    networkTable.remove(networkId);
                    break;
                }
            }
            // fillNetworksListbox below sets these buttons again from the list size and the
            // edition.
            if (networkTable.size() < 1) {
                removeNetworkButton.setEnabled(false);
                editNetworkButton.setEnabled(false);
            }
            fillNetworksListbox();
        }
    }

    
    
/**
 * Lists each range of the selected network as 'from - to' and shows a top parent address. The loop
 * visits every network and does not stop at the first name match, so networks sharing a name all
 * add their ranges, and the top parent label ends on the last range listed. With no selection the
 * lists are left as they were.
 */
private void fillRangesListbox() {
    
    String networkName = (String) networksListbox.getSelectedValue();
    if (debugScanrangePanel) {
        logApplet("listbox value changed, name is " + networkName);
    }

    if (networkName != null) {
        DefaultListModel rangeModel = new DefaultListModel();
        networkRangesListbox.setModel(rangeModel);
        rangeModel.removeAllElements();
        String rangeString = new String();

        for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
            String networkId = (String) e.nextElement();
            IntravueNetwork ivn = networkTable.get(networkId);
            if (debugScanrangePanel) {
                logApplet("listbox: ivn name is '" + ivn.getName() + "', id is '" + ivn.getId() + "'");
            }
            if (networkName.equals(ivn.getName())) {
                for (int r = 0; r < ivn.numRanges(); r++) {
                    ScanRange sr = ivn.getRange(r);
                    rangeString = sr.from + " - " + sr.to;
                    if (debugScanrangePanel) {
                        logApplet("R=" + r + " > " + sr.toString());
                    }
                    rangeModel.addElement(rangeString);

                    topParentAddressText.setText(sr.top);
                    if (debugTopParentText) {
                        logApplet("fillRangesListbox: top parent text set from scan range = " + r + ", " + sr.top);
                    }
                }
            } else {
                if (debugScanrangePanel) {
                    logApplet("listbox: ivn name is '" + ivn.getName() + "' not equal to " + networkName);
                }
            }
        }
    }
    
}

    /**
     * Verify all db table.
     */
    private void adminVerifyAllActionPerformed(ActionEvent evt) {
        // Sends the verifyAll action as a GET and only checks that some reply came back.
        String url = null;
        try {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?action=verifyAll").toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Document doc = XmlHandler.urlToDom( url );
        if(doc == null ){
            logApplet("serverStartScanner: doc is null " + Util2.getTimeStampMs());
            return;
        }
    }

    private void sendTestEmailButtonActionPerformed(ActionEvent evt) {
        // The request carries only the action, none of the values on the Email tab, and the reply
        // is only checked for null.
        String url = null;
        try {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?action=send_test_email").toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Document doc = XmlHandler.urlToDom( url );
        if(doc == null ){
            logApplet("sendTestEmail: doc is null " + Util2.getTimeStampMs());
            return;
        }
    }

    /**
     * Lays out the network panel for the current mode and fills it from workingCopyIVNetwork. Add
     * mode ticks 'Use Local Computer' and lists the host addresses. Edit mode locks the top
     * parent, hides the local choice and shows the agent fields only for an agent network. Both
     * modes end by listing the ranges and loading the agent fields, and each of these steps can
     * rewrite the top parent text through the field listeners.
     */
    private void prepareNetworkAddPanel() {
        nwNetworkNameText.setText(workingCopyIVNetwork.getName());

        nwTopParentText.setText(workingCopyIVNetwork.topParent);
        if (debugTopParentText) {
            logApplet("prepareNetworkAddPanel: top parent text set from working copy, " + workingCopyIVNetwork.topParent);
        }

        if (nwAddEditPanelMode.equals("add")) {
            nwUseLocalhostCheckbox.setEnabled(true);
            nwUseLocalhostCheckbox.setSelected(false);
            nwUseAgentCheckbox.setEnabled(false);
            nwAgentIPLabel.setVisible(false);
            nwUseLocalhostCheckbox.setVisible(true);
            // The box was just cleared, so doClick always runs here. It ticks the box and fires
            // nwUseLocalhostCheckboxActionPerformed, which shows the combo and hides the typed top
            // parent.
            if (!nwUseLocalhostCheckbox.isSelected()) {
                nwUseLocalhostCheckbox.doClick();
            }

            // Lite locks the top parent to the local addresses and turns off Add Range; its single
            // range comes from nwTopParentComboActionPerformed.
            if (enableOtherEditions && isIntravueLite) {
                nwUseLocalhostCheckbox.setEnabled(false);
                nwTopParentText.setEnabled(false);
                nwAddButton.setEnabled(false);
            } else {
                nwUseLocalhostCheckbox.setEnabled(true);
                nwTopParentText.setEnabled(true);
            }


            // Fill the Top Parent IP combo box with the list we built
            // at startup.
            nwTopParentCombo.removeAllItems();
            // If no adapters are found, the full edition clears and hides the local choice so only a
            // typed top parent is possible. The lite edition cannot go on and only warns the user.
            if (nicList.size() == 0) {
                // A second click unticks the box again, so its handler switches to the typed top
                // parent; both local controls are then hidden. This test reads isIntravueLite
                // without checking enableOtherEditions.
                if (!isIntravueLite) {
                    nwUseLocalhostCheckbox.doClick();
                    nwTopParentCombo.setVisible(false);
                    nwUseLocalhostCheckbox.setVisible(false);
                } else {
                    NviOptionPane.showMessageDialog(this, "No enabled network adapters were detected.  An Intravue network can not be enabled until at least one adapter is connected.", "Top Parent Validation", 2);
                }
            } else {
                // Adding the first item to the emptied combo selects it and fires
                // nwTopParentComboActionPerformed. In the lite edition that builds the network's
                // single default range from this address.
                for (int i = 0; i < nicList.size(); i++) {
                    nwTopParentCombo.addItem(nicList.get(i));
                }
            }
        } else if (nwAddEditPanelMode.equals("edit")) {
            // An agent network is one with a non-empty ivAgent. Its agent checkbox, group spinner
            // and agent field are locked, so the agent stays as loaded during an edit.
            if (!workingCopyIVNetwork.ivAgent.isEmpty()) {
                nwUseAgentCheckbox.setSelected(true);
            } else {
                nwUseAgentCheckbox.setSelected(false);
            }

            if (nwUseAgentCheckbox.isSelected()) {
                nwUseAgentCheckbox.setEnabled(false);
                netGrpSpn.setEnabled(false);
                nwAgentText.setEnabled(false);
            } else {
                nwAgentIPLabel.setVisible(false);
                nwUseAgentCheckbox.setEnabled(false);
            }

            nwTopParentIPLabel.setVisible(true);
            nwTopParentText.setEnabled(false);
            nwTopParentText.setVisible(true);
            nwTopParentIPLabel.setVisible(true);

            nwUseLocalhostCheckbox.setEnabled(false);
            nwUseLocalhostCheckbox.setSelected(false);
            nwUseLocalhostCheckbox.setVisible(false);
            nwTopParentCombo.setVisible(false);

            String top = nwTopParentText.getText();
            if (debugTopParentText) {
                logApplet("prepareNetworkAddPanel: edit mode: got top parent text from text field for validation, " + top);
            }
            // Add Range starts enabled only when the stored top parent is a valid address.
            if (Util2.validateIP(top)) {
                nwAddButton.setEnabled(true);
            } else {
                logApplet("Edit mode, top parent does not validate, " + top);
                nwAddButton.setEnabled(false);
            }

            // make the top parent text stand out
            Font font = nwTopParentText.getFont();
            int style = font.getStyle();
            // BOLD is added to the style, so opening the edit panel again keeps it BOLD.
            style |= Font.BOLD;
            nwTopParentText.setFont(new Font(font.getName(), style, font.getSize()));

        }

        // nwFillRangeListbox writes the last range's top into the top parent field. setAgentData
        // then writes the agent field, whose listener also copies a changed agent text into the
        // top parent field.
        nwFillRangeListbox();
        setAgentData();
    }

    /**
     * Loads the agent address and group from the working copy, then shows or hides the agent
     * fields to match the checkbox.
     */
    void setAgentData() {
        nwAgentText.setText(workingCopyIVNetwork.ivAgent);

        netGrpSpn.setValue(workingCopyIVNetwork.netGroup);

        syncAgentVisibility();
    }

    //// Cancel button on our network add panel
    private void nwCancelButtonActionPerformed(ActionEvent evt) {

        // Drops the edit: the working copy goes unused and networkTable is unchanged.
        networkAddPanel.setVisible(false);
        jTabbedPane1.setVisible(true);
        ApplyAndCloseButton.setEnabled(true);
        applyButton.setEnabled(true);
    }

    //// The Apply button on our network add panel
    private void nwOkButtonActionPerformed(ActionEvent evt) {
        // Copies the panel into the working copy, validates it, and only then stores it under its
        // id. The name is trimmed. With 'Use Local Computer' ticked, the community is forced to
        // 'public' and the top parent is the combo selection; otherwise the top parent is the
        // typed, trimmed address. Every range's top is set to that top parent before validation,
        // so a rejected attempt leaves the working copy changed but networkTable untouched.
        String input = new String();

        // Network Name
        input = nwNetworkNameText.getText().trim();
        workingCopyIVNetwork.name = input;

        getAgentData();

        // Community
        if (nwUseLocalhostCheckbox.isSelected()) {
            workingCopyIVNetwork.community = "public";

            // Top Parent IP get it from the Combo Box
            input = (String) nwTopParentCombo.getSelectedItem();
            if (debugTopParentText) {
                logApplet("nwOkButtonActionPerformed: working copy top parent text updated from top parent combo box, " + input);
            }

        } else {
            // Top Parent IP get it from the Text field
            input = nwTopParentText.getText().trim();
            if (debugTopParentText) {
                logApplet("nwOkButtonActionPerformed: working copy top parent text updated from top parent text field, " + input);
            }
        }
        workingCopyIVNetwork.topParent = input;

        // Loop through the ranges for this network and fix up each top parent address
        for (int r = 0; r < workingCopyIVNetwork.numRanges(); r++) {
            ScanRange sr = workingCopyIVNetwork.getRange(r);
            sr.top = workingCopyIVNetwork.topParent;
            if (debugTopParentText) {
                logApplet("nwOkButtonActionPerformed: top parent of scan range set from working copy top parent, " + workingCopyIVNetwork.topParent);
            }
        }

        if (!nwValidateUserData()) {
            return;
        }

        // An added network gets getNewNetworkId(), one below the lowest id in the table; an edited
        // one replaces the entry under its own id.
        if (nwAddEditPanelMode.equals("add")) {
            String id = getNewNetworkId();
            workingCopyIVNetwork.networkId = id;
            networkTable.put(id, workingCopyIVNetwork);
        } else {
            String id = workingCopyIVNetwork.getId();
            networkTable.put(id, workingCopyIVNetwork);
        }

        fillNetworksListbox();

        networkAddPanel.setVisible(false);
        jTabbedPane1.setVisible(true);
        ApplyAndCloseButton.setEnabled(true);
        applyButton.setEnabled(true);
    }

    void getAgentData() {
        // A spinner value that is not an Integer throws ClassCastException, which is printed; the
        // agent text has already been stored by then.
        try{
            workingCopyIVNetwork.ivAgent = nwAgentText.getText();
            
            workingCopyIVNetwork.netGroup = (Integer) netGrpSpn.getValue();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void nwTopParentComboActionPerformed(ActionEvent evt) {

        if (enableOtherEditions && isIntravueLite) {
            workingCopyIVNetwork.name = nwNetworkNameText.getText().trim();
            workingCopyIVNetwork.community = "public";

            ArrayList<ScanRange> list = workingCopyIVNetwork.getRanges();
            list.clear();

            // the default scan range covers the x.y.z.0 - x.y.z.255 block of the top parent
            String[] ips = new String[4];
            String patternStr = "[.]";

            String topIp = (String) nwTopParentCombo.getSelectedItem();
            if (topIp == null) {
                return;
            }
            if (!Util2.validateIP(topIp)) {
                return;
            }
            ips = topIp.split(patternStr);

            //now fix up the ranges
            workingCopyScanrange = new ScanRange("99", topIp, topIp, topIp);

            workingCopyScanrange.from = ips[0] + "." + ips[1] + "." + ips[2] + ".0";
            workingCopyScanrange.to = ips[0] + "." + ips[1] + "." + ips[2] + ".255";

            list.add(workingCopyScanrange);

            nwFillRangeListbox();
        }
    }

    /**
     * Ticked: the host address combo replaces the typed top parent and the agent option is
     * disabled. Unticked in add mode: the typed field returns, the agent option is allowed, and
     * Add Range follows the IP check of that field. Unticked in edit mode: only Add Range is
     * enabled.
     */
    private void nwUseLocalhostCheckboxActionPerformed(ActionEvent evt) {

        // This is a True/False toggle button, so check its current state
        if (nwUseLocalhostCheckbox.isSelected()) {
            nwTopParentCombo.setVisible(true);
            nwTopParentText.setVisible(false);
            nwTopParentIPLabel.setVisible(false);
            nwUseAgentCheckbox.setEnabled(false);
            nwAddButton.setEnabled(true);
        } else {

            if (nwAddEditPanelMode.equals("edit")) {
                // Once a network is added, its top parent should not be changed.
                nwAddButton.setEnabled(true);
            } else {
                // Enable all the features for a non-local device
                nwTopParentIPLabel.setVisible(true);
                nwUseAgentCheckbox.setEnabled(true);
                nwTopParentCombo.setVisible(false);
                nwTopParentText.setVisible(true);
                nwTopParentIPLabel.setVisible(true);

                // Disable the add button until a valid top parent IP address is entered
                String top = nwTopParentText.getText();
                if (Util2.validateIP(top)) {
                    nwAddButton.setEnabled(true);
                } else {
                    nwAddButton.setEnabled(false);
                }
            }
        }
    }

    // Enables the add button only while the top parent text is a valid IP
    private void nwTopParentTextChanged() {
        String top = nwTopParentText.getText().trim();
        if (!Util2.validateIP(top)) {
            nwAddButton.setEnabled(false);
        } else {
            nwAddButton.setEnabled(true);
        }
    }
    
    /**
     * Delete a scan range from a network.
     */
    private void nwDeleteButtonActionPerformed(ActionEvent evt) {
        int index = rangeListbox.getSelectedIndex();
        // With no selection the index is -1 and nothing is removed.
        if (index != -1)
            workingCopyIVNetwork.getRanges().remove(index);
        nwFillRangeListbox();
    }

    /**
     * Edit the selected scan range in the scan range panel.
     */
    private void nwEditButtonActionPerformed(ActionEvent evt) {

        // Edits the selected range in place: in edit mode rangeOkButtonActionPerformed writes new
        // bounds onto the object returned here and does not add it to the list again.
        // nwFillRangeListbox selects row 0 whenever ranges exist and disables Edit when there are
        // none.
        int index = rangeListbox.getSelectedIndex();
        workingCopyScanrange = workingCopyIVNetwork.getRange(index);
        scanrangePanelMode = "edit";
        prepareScanrangePanel();

        // show the scan range edit panel
        scanrangeAddPanel.setVisible(true);
        networkAddPanel.setVisible(false);
    }
    
    /**
     * Add scan ranges.
     */
    private void nwAddButtonActionPerformed(ActionEvent evt) {
        String baseIp = new String();

        // Check our checkbox state to see if we are using the local device
        if (nwUseLocalhostCheckbox.isSelected()) {
            baseIp = (String) nwTopParentCombo.getSelectedItem();
        } else {
            baseIp = nwTopParentText.getText();
            if (!Util2.validateIP(baseIp)) {
                String message = "The IP of the top parent must be valid before the Add Range button is used.";
                NviOptionPane.showMessageDialog(this, message, "Top Parent Validation", JOptionPane.WARNING_MESSAGE);
                nwAddButton.setEnabled(false);
                return;
            }
        }

        workingCopyScanrange = new ScanRange("99", baseIp, baseIp, baseIp);
        scanrangePanelMode = "add";
        prepareScanrangePanel();

        // show the scan range edit panel
        scanrangeAddPanel.setVisible(true);
        networkAddPanel.setVisible(false);
    }
	
    /**
     * updates  the nw panel with range list box.  Note that the 
     * caller should set any other values on the workingCopyIVNetwork 
     * before calling this
     */
    private void nwFillRangeListbox()  {
    	// Builds a new model on each call and adds every range of the working copy as 'from - to'.
    	// Each row also writes its top into the top parent field, so the last range's top is left
    	// there and the field listener re-checks Add Range.
    	DefaultListModel rangeModel=new DefaultListModel();
		rangeListbox.setModel(rangeModel);
		rangeModel.removeAllElements();
        String   rangeString=new String();
     
        for (int r = 0; r < workingCopyIVNetwork.numRanges() ; r++) {
            ScanRange sr = workingCopyIVNetwork.getRange(r);
            rangeString = sr.from + " - " + sr.to;
            rangeModel.addElement(rangeString);
            nwTopParentText.setText(sr.top);
            if (debugTopParentText) {
                logApplet("nwFillRangeListbox: top parent text set from scan range = " +  
                        r + ", " + workingCopyIVNetwork.topParent);
            }            
        }
        
        if (workingCopyIVNetwork.numRanges() < 1) {
            // Disable edit and delete buttons, user must add one scan range
            // before modifying it
            nwEditButton.setEnabled(false);
            nwDeleteButton.setEnabled(false);

        } else {
        	// Enable edit and delete buttons and select the first item
        	nwEditButton.setEnabled(true);
        	nwDeleteButton.setEnabled(true);
        	rangeListbox.setSelectedIndex(0);

        }
        
        // IV Lite cannot add, edit or delete scan ranges
        if (enableOtherEditions)  {
            // Lite disables all three range buttons after the steps above; its single range comes
            // from nwTopParentComboActionPerformed.
            if (isIntravueLite) {
                nwEditButton.setEnabled(false);
                nwDeleteButton.setEnabled(false);                
            	nwAddButton.setEnabled(false);
            }
        }
        
    }
    
    /**
     * Runs three checks in order and stops at the first that fails: a valid top parent address, at
     * least one range, and the top parent inside some range. Only the last can be overridden, by
     * answering Yes to its warning.
     */
    private boolean nwValidateUserData() {
        
        if (!Util2.validateIP(workingCopyIVNetwork.topParent)) {
            String message="The IP of the top parent must be valid before the Add Range button is enabled.";
            NviOptionPane.showMessageDialog(this,
                    message, "Top Parent Validation",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        // Check that at least one range is defined
        if (workingCopyIVNetwork.numRanges()<1) {
            String message="At least one scan range must be defined.";
            NviOptionPane.showMessageDialog(this,
                    message, "Network Range Validation",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        //  Check if top parent in a range.  Could be agent's IP.
        if (!nwIsTopInRange(workingCopyIVNetwork)) {
            StringBuffer sb=new StringBuffer("WARNING!  The top parent is not in one of the scan ranges.\r\n\r\n");
            sb.append("The top parent is the device that knows the MAC addresses and must be the host computer or a router.\r\n\r\n");
            sb.append("Do you want to continue?");
            int answer = NviOptionPane.showConfirmDialog(this,
                    sb.toString(),"Network Range Validation",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            
            if ( answer != JOptionPane.YES_OPTION ) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Check that top parent is in the range.  This supports 
     * agents where the top parent is the agent IP 
     */
    private boolean nwIsTopInRange(IntravueNetwork ivn) {
        
        // Each range is tested against its own top, with inclusive bounds under Ip's ordering. A
        // network without ranges returns false.
        for (int r = 0; r < ivn.numRanges(); r++) {
            ScanRange sr = (ScanRange) ivn.getRange(r);
            Ip top = new Ip( sr.top );
            Ip from = new Ip( sr.from );
            Ip to = new Ip( sr.to );    	        
            if ( top.compareTo(from) >=0 && top.compareTo(to) <=0) {
                return true;
            }
        }
        return false;
    }
	

    private void prepareScanrangePanel () {
        // get the values for the fields in the start and end grids
        // Scan range passed in is a working copy, so you could press Cancel
        // without changing the "real" Scan Range
        String[] ips = new String[4];
        // Add mode needs a top with at least three dot-separated parts, and edit mode needs four
        // parts in both bounds; with fewer, indexing the split result throws
        // ArrayIndexOutOfBoundsException.
        String patternStr = "[.]"; 
        
         if (scanrangePanelMode.equals("add")) {
            rangeTitleLabel.setText("Add Scan Range");
            ips = workingCopyScanrange.top.split(patternStr);
            start1.setText(ips[0]);
            start2.setText(ips[1]);
            start3.setText(ips[2]);
            start4.setText("1");
            end1.setText(ips[0]);
            end2.setText(ips[1]);
            end3.setText(ips[2]);
            end4.setText("254");
         } else  {   //edit mode
             rangeTitleLabel.setText("Edit Scan Range");
             ips = workingCopyScanrange.from.split(patternStr);
             start1.setText(ips[0]);
             start2.setText(ips[1]);
             start3.setText(ips[2]);
             start4.setText(ips[3]);
             ips = workingCopyScanrange.to.split(patternStr);
             end1.setText(ips[0]);
             end2.setText(ips[1]);
             end3.setText(ips[2]);
             end4.setText(ips[3]);
         }
    }
    
    private void rangeOkButtonActionPerformed(ActionEvent evt) {
         
        String [] froms= new String[4];
        String [] tos= new String[4];
        
        froms[0]=start1.getText().trim();
        froms[1]=start2.getText().trim();
        froms[2]=start3.getText().trim();
        froms[3]=start4.getText().trim();
        
        tos[0]=end1.getText().trim();
        tos[1]=end2.getText().trim();
        tos[2]=end3.getText().trim();
        tos[3]=end4.getText().trim();
        boolean error=false;
        String message=new String();
        for (int i=0;i<4;i++) {
            // Empty, non-numeric or longer octet text counts as -1, so it gets the message below.
            int octet=froms[i].matches("\\d{1,3}") ? new Integer(froms[i]).intValue() : -1;
            if (octet <0 || octet >255) {
                error=true;
                message="The number entered for octet " + 
                i + " of the STARTING address is " + 
                froms[i] + ".  All octets must be between 0 and 255 inclusive.  " +
                "Please edit the value or cancel from this dialog.";
            }
            if (!error) {
                octet=tos[i].matches("\\d{1,3}") ? new Integer(tos[i]).intValue() : -1;
                if (octet <0 || octet >255) {
                    error=true;
                    message="The number entered for octet " + 
                    i + " of the ENDING address is " + 
                    tos[i] + ".  All octets must be between 0 and 255 inclusive.  " +
                    "Please edit the value or cancel from this dialog.";
                }
            }
            if (error) {
                NviOptionPane.showMessageDialog(this,message,"Range Validation",JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        
        for (int i=0;i<4;i++) {
            int from=new Integer(froms[i]).intValue();
            int to=new Integer(tos[i]).intValue();
            // The first octet that differs decides; the octets after it may be anything.
            if (from<to) {
                break;
            }
            if (from>to ) {
                error=true;
                message="The number entered for octet " + 
                i + " of the STARTING address is greater than the ENDING address. " +
                 " Please edit the value or cancel from this dialog.";
            }
            
            if (error) {
                NviOptionPane.showMessageDialog(this,message,"Range Validation",JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        
        // Text is stored as typed after trimming, so '010' stays '010' although it was checked as
        // 10.
        workingCopyScanrange.to = tos[0] + "." + tos[1] + "." + tos[2]+ "." + tos[3];
        workingCopyScanrange.from = froms[0] + "." + froms[1] + "." + froms[2]+ "." + froms[3];
        // Only add mode appends. In edit mode the new bounds go onto the object
        // nwEditButtonActionPerformed took from the list.
        if (scanrangePanelMode.equals("add")) {
            // add new range to the working copy iv network definition.
            ArrayList<ScanRange> list = workingCopyIVNetwork.getRanges();
            list.add(workingCopyScanrange);
        }
        
        nwFillRangeListbox();
        scanrangeAddPanel.setVisible(false);
        networkAddPanel.setVisible(true);
    
    }
    
	private void rangeCancelButtonActionPerformed(ActionEvent evt) {       
            // Returns to the network panel. In add mode the new range was not added; in edit mode
            // its bounds are untouched.
            scanrangeAddPanel.setVisible(false);
            networkAddPanel.setVisible(true);
	}
	
    /**
     * When a Start octet loses focus, copy the text to the
     * corresponding End octet value
     */
	private void start3FocusLost(FocusEvent evt) {
        String octet=start3.getText();
        end3.setText(octet);
	}
	
	private void start2FocusLost(FocusEvent evt) {
        String octet=start2.getText();
        end2.setText(octet);
	}
	
	/**
	 * Typing 172 in start1 and leaving it sets end1 to 172 as well, overwriting what was there;
	 * start4 has no such copy.
	 */
	private void start1FocusLost(FocusEvent evt) {
        String octet=start1.getText();
        end1.setText(octet);
	}
    
    /**
     *  When a start Octet gains focus, select
     *  all text
     */
	private void start3FocusGained(FocusEvent evt) {
        start3.selectAll();
	}
	
	private void start2FocusGained(FocusEvent evt) {
        start2.selectAll();
	}
	
	private void start1FocusGained(FocusEvent evt) {
        start1.selectAll();
	}
    
    private void prepareFileSaveRestorePanel(String mode, String title) {
        // Sets the mode and the labels, and forces the file debug switch off on every call. Save
        // mode shows the name field and disables OK until a valid name is entered. Restore mode
        // hides the name field and leaves OK to the listing and the clicks. Any other mode is only
        // logged.
        debugFilePanel=false;
        filePanelMode=mode;
        if (filePanelMode.equals("restore")) {
                saveFilenameText.setVisible(false);
                saveFilenameLabel.setVisible(false);
                fileTitleLabel.setText("Restore Database from File");            
	    } else  if (filePanelMode.equals("save")) {
                saveFilenameText.setVisible(true);
                saveFilenameLabel.setVisible(true);
     	    	fileTitleLabel.setText("Save Database to File");    
                fileOkButton.setEnabled(false);
	    } else {
	        logApplet("!!!!!!!!! prepareFileSaveRestorePanel called with unhandled mode=" + filePanelMode + ", set to save mode");
	    }
    
    }
    
    public void setInitialFileDirectory(String dir) {
         // Remembers dir as the start directory, which hides the '<dir> ..' entry there, and
         // fetches its listing.
         restoreDirectory=dir;
         getUserFileSelection(filePanelMode,dir);
    }
    
    private void saveFilenameTextKeyTyped(KeyEvent evt) {
       // Key listeners run before the typed character is inserted, so the text checked here is the
       // text as it was before this keystroke. This handler only ever enables OK; disabling it is
       // left to the focus-lost check.
       String filename=saveFilenameText.getText();
       if (filename.length() >0 ) {
           if (validateFilename(filename)) {
               fileOkButton.setEnabled(true);
           }
       }
    }
    
	private void saveFilenameTextFocusLost(FocusEvent evt) {
        // An empty name passes, since it contains none of the forbidden characters, and so enables
        // OK.
        if (validateFilename(saveFilenameText.getText()) ) {
               fileOkButton.setEnabled(true);
           } else {
               String message="The filename may not contain the following characters  \\ / : * ? \" < > | ";
               fileOkButton.setEnabled(false);
               NviOptionPane.showMessageDialog(this,message,"Filename check",JOptionPane.WARNING_MESSAGE);
        }  
	} 
	
    /**
     * Acts on the chosen entry. A '<dir>' entry opens that directory instead, and a directory
     * field starting with 'Error' blocks the action. Restore sends directory + '/' + selected
     * file. Save does the same with the typed name and appends '.dmp' when the name does not
     * already end with it: 'backup' in 'C:/data' becomes 'C:/data/backup.dmp', and an empty name
     * becomes 'C:/data/.dmp'.
     */
    private void fileOkButtonActionPerformed(ActionEvent evt) {
        
        String selectedFile = "";
        if (filePanelMode.equals("restore")) {
            // get the selected item
            if (fileListbox.getSelectedIndex() == -1) {
                NviOptionPane.showMessageDialog(this,"Please select a file from the list before selection OK",
                        "Filename check",JOptionPane.WARNING_MESSAGE);
                fileOkButton.setEnabled(false);
                return;
            }
            selectedFile= new String((String) fileListbox.getSelectedValue());
        } else {
            selectedFile= new String(saveFilenameText.getText());
        }
        //  Check if a directory change was chosen
        if (selectedFile.indexOf("<dir>")!=-1) {
            changeDirInListbox(selectedFile);
            fileOkButton.setEnabled(false);
            return;
        }
        
        String dirText=directoryText.getText();
        if (dirText.length()>4 && dirText.substring(0,5).equals("Error")) {
                String message=dirText + 
                "\r\n\r\nPlease Cancel and select a different directory";
                logApplet("Error setting directory " + message);
                 // error occurred getting directory info
                int messageType = JOptionPane.ERROR_MESSAGE;
                String title = "Error Getting Files";
                NviOptionPane.showMessageDialog(this,message,title,messageType);
                fileOkButton.setEnabled(false);
                return;
        }
        
        // Call the restore or save method
        if (filePanelMode.equals("restore")) {
             filenameToSaveOrRestore=directoryText.getText() + "/" + selectedFile;
            //  selected file includes full path
            if (saveRestoreDebug) {
                logApplet("Timetest: before restore of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            } 

            serverSaveOrRestoreDatabase("restore", filenameToSaveOrRestore);
            if (saveRestoreDebug) {
                logApplet("Timetest: after restore of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            }
            
        } else if (filePanelMode.equals("save")) {
            // Add the directory and, if missing, the file extension dmp
         	filenameToSaveOrRestore=directoryText.getText() + "/" + selectedFile;
            
            // Check for correct file extenstion (".dmp")
            int len=filenameToSaveOrRestore.length();
            String last4=filenameToSaveOrRestore.substring(len-4,len);
            if (!last4.equals(".dmp")){
                filenameToSaveOrRestore+=".dmp";
            }
            
            if (saveRestoreDebug) {
                logApplet("Timetest: before save of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            }            
            serverSaveOrRestoreDatabase("saveDb", filenameToSaveOrRestore);
            if (saveRestoreDebug) {    
                logApplet("Timetest: after save of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            }
           
        } else {
            logApplet("Invalid mode used in  fileOkButtonActionPerformed = " + filePanelMode);
        }
    }
   
	private void fileCancelButtonActionPerformed(ActionEvent evt) {
        // Closes the file panel without any request and restores the tabs and both Apply buttons.
        fileSaveRestorePanel.setVisible(false);
        jTabbedPane1.setVisible(true);
        ApplyAndCloseButton.setEnabled(true);
        applyButton.setEnabled(true);
	}
    
	/**
     *  Double mouse click in list panel.
     *  If dir, change directory,
     *  else if restore, execute the ok button
     */
    private void fileListboxMouseClicked(MouseEvent evt) {

      // On a double click, a directory entry is entered and anything else presses OK; in save mode
      // OK then uses the name field that the selection filled. A single click in restore mode
      // enables OK unless the entry starts with 'Error'.
      String selectedFile = (String) fileListbox.getSelectedValue();
      if (evt.getClickCount() > 1) {
          // Double click is ok button
          //  Check if a directory change was chosen
          if (  selectedFile.indexOf("<dir>") != -1 ) {
              changeDirInListbox(selectedFile);
              return;
          }
          fileOkButton.doClick();
    
      } else  if (filePanelMode.equals("restore") && !selectedFile.substring(0,5).equals("Error")){
          // Restore files must be selected from the list so enable the OK button
          fileOkButton.setEnabled(true);
      } 
   
    }
    
    private void fileListboxValueChanged(ListSelectionEvent evt) {
        // In save mode any selected entry, including a '<dir>' entry, is copied into the name
        // field. OK then treats a '<dir>' text as a directory change.
        if (filePanelMode.equals("save")) {
            // put the select file name into the text for saving 
            
            saveFilenameText.setText((String) fileListbox.getSelectedValue());
            fileOkButton.setEnabled(true);
        }
    }
    private void nwUseAgentCheckboxActionPerformed(ActionEvent evt) {
        syncAgentVisibility();
	}
    
    private void nwAgentTextActionPerformed(ActionEvent evt) {
	}
	private void hover1ComboActionPerformed(ActionEvent evt) {
	}


    
	private void start4FocusGained(FocusEvent evt) {
        start4.selectAll();
	}
	
	private void end4FocusGained(FocusEvent evt) {
        end4.selectAll();
	}
    
    private void nwAgentTextChanged() {
        // update the top parent IP
        nwTopParentText.setText(nwAgentText.getText());
    }
    
    /**
     * Show agent IP and network group fields if we are being used 
     * for an agent.
     */
    void syncAgentVisibility() {
        // Ticked: shows the agent address, group label and spinner and disables the local-computer
        // option. Unticked: hides them, enables that option again, and resets the agent text to
        // empty and the group to 0. When that reset changes the agent text, the agent listener
        // also clears the top parent field.
        int netGrp=0;
        try {
            netGrp = ((Integer) netGrpSpn.getValue()).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (nwUseAgentCheckbox.isSelected()) {
            nwAgentIPLabel.setVisible(true);
            nwNetGrpLabel.setVisible(true);
            netGrpSpn.setVisible(true);
            nwAgentText.setVisible(true);
            nwUseLocalhostCheckbox.setEnabled(false);
        } else {
            nwAgentIPLabel.setVisible(false);
            nwNetGrpLabel.setVisible(false);
            netGrpSpn.setVisible(false);
            nwAgentText.setVisible(false);
            nwUseLocalhostCheckbox.setEnabled(true);
            // make sure values are correct if box not checked
            nwAgentText.setText("");
            netGrpSpn.setValue(new Integer(0));
        }
    }

    private boolean validateFilename(String filename) {
        //  /  \  |  <  >  :  "  ?  *
        int len = filename.length();
        for(int pos = 0; pos < len; pos++) {
            char ch = filename.charAt(pos);
            switch (ch) {
            case '\\':  
            case '/':
            case '|':   
            case '<':
            case '>':
            case ':':
            case '"':
            case '?':
            case '*':   return false;                  
            }
        }
        return true;
    }
    
    /**
     * Open server connection to get a directory listing starting at "newDir"
     * and replace the existing list box entries with this values
     * 
     * Listbox is cleared if it already exists to the current directory name and file list
     * is filled in.  If an error occurs contacting the server, a message is 
     * placed in the file name list.
     * 
     * @param mode   - operation mode
     * @param newDir - directory name to start the search
     */
    private void getUserFileSelection(String mode, String newDir) {
		// The request is a DirQuery with one Dir element naming the directory, posted to the
		// servlet. The reply root's root attribute becomes the directory field. dir children are
		// listed first as '<dir> name' entries, followed by files whose names contain '.dmp' after
		// the first character. A network exception adds its text to the list, and 'Data from
		// server is empty' follows it because no reply was parsed.
		Document doc=null;
        Document respDoc=null;
     	DefaultListModel dirModel=new DefaultListModel();
		fileListbox.setModel(dirModel);
        dirModel.removeAllElements();
        doc=XmlUtil.stringToDom("<DirQuery/>");
        Element dir=doc.createElement("Dir");
        dir.setAttribute("name",newDir);
        doc.getDocumentElement().appendChild(dir);
         
		try {
            URL url = new URL(getCodeBase(), "/ivConfig/ivConfig");
            if (debugGetFiles) {
                logApplet("getUserFileSelection url=" + url.toString()
                  + ", xml follows:\r\n\r\n" + XmlUtil.domToString(doc));
            }
            
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(XmlUtil.domToString(doc));
            wr.flush();
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            StringBuffer allLines = new StringBuffer();
            while ((line = rd.readLine()) !=null) {
                allLines.append(line);
            }
			wr.close();
			rd.close();
            if (debugGetFiles) {
                logApplet("getUserFileSelection response follows:\r\n\r\n" + allLines.toString());
            }
            
			respDoc=XmlUtil.stringToDom(allLines.toString());

		} catch (Exception e) {
            String error = "Error: Exception getting data from server: " + e.toString();
            logApplet(error);
			dirModel.addElement(error);
		}
		
        if (respDoc == null) {
            logApplet("doc from servlet is null");
			dirModel.addElement("Data from server is empty");
			fileOkButton.setEnabled(false);
            return;
        }
		
        // Check for error returned from Server
        Element root=respDoc.getDocumentElement();
        String error=root.getAttribute("error");
        
        // A non-empty error attribute is listed instead of files, and OK and the name field are
        // disabled.
        if (error.length()>0 && error!=null) {
            String err="Error returned from Server=" + error;
            logApplet(err);
    		dirModel.addElement(err);
    	    fileOkButton.setEnabled(false);
            saveFilenameText.setEnabled(false); //we cannot enter a valid filename    
            return;
        }
        
        
        // Set directory root name
        String dirName=root.getAttribute("root");
        directoryText.setText(dirName);
        
        // Add "change dir up to parent" entry if not at top directory
        if (!dirName.equals(restoreDirectory)) {
 			// The up entry depends on exact text: it is left out only when the server's root
 			// equals the start directory string.
 			dirModel.addElement("<dir> ..");
		}
        
		// Get All dir and file data from repsonse document
		NodeList nl=respDoc.getElementsByTagName("dir");
 		for (int i=0;i<nl.getLength();i++) {
			Element n=(Element)nl.item(i);
			if (n.getNodeType()==Node.ELEMENT_NODE) { 
			    String name= n.getAttribute("name");
                dirModel.addElement("<dir> " + name);
    	    }
		}
		nl=respDoc.getElementsByTagName("file");
 		for (int i=0;i<nl.getLength();i++) {
			Element n=(Element)nl.item(i);
			if (n.getNodeType()==Node.ELEMENT_NODE) { 
			    String name= n.getAttribute("name");
                // only include files with the .dmp extension
                if (name.indexOf(".dmp") >0) {
                    dirModel.addElement(name);
                }
            }
		}

    }
    
    /**
     *  User double clicked <dir> in list so create a directory name
     *  and make another server call to get files
     */
    private void changeDirInListbox(String selectedFile) {
        // '<dir> ..' moves to the parent of the current directory as java.io.File parses it, stays
        // in place when there is none, and turns backslashes into '/'. Any other '<dir> name'
        // entry is appended to the current directory after its six-character prefix is dropped:
        // '<dir> logs' in 'C:/data' gives 'C:/data/logs'.
        int index;
        // Check if a directory change was chosen
        if (  (index=selectedFile.indexOf("<dir>")) != -1 ) {
            // have a directory, make server request for folder/file list
            // if double arrow was selected, reset the root to the parent.
            String newdir=new String();
            if (  (index=selectedFile.indexOf("<dir> ..")) !=-1 ) {
                String dirName=directoryText.getText();
                File dirFile=new File(dirName);
                newdir=dirFile.getParent();
                if (newdir==null) {
                    // in Windows if we are at root directory of drive, parent
                    // will be null.  In this case set parent to same name.  
                    newdir=dirName;
                }
                // convert paths with "\" to "/" confuse following commands
                newdir=newdir.replaceAll("\\\\","/");
                    
            } else {
                // remove the <dir> text and make the search the full root + entered name
                newdir=selectedFile.substring(index+6);
                newdir=directoryText.getText() + "/" + newdir.trim();
            }
            getUserFileSelection(filePanelMode, newdir);
        }
        return;
    }

}
