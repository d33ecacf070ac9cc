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

public class SysConfigPanel extends PopupPanel implements ActionListener {
	final static String version = "SysConfigPanel V1.0.8 11/20/06";
	static int CLOSE_CANCEL = 1;
	static int CLOSE_OK = 2;
	
	/**
	 * These are view indexes for the hover combos. NO_VIEW (-1) marks that no view is selected.
	 */
	static int DEVICE_VIEW = 0;
	static int IP_VIEW = 1;
	static int LOCATION_VIEW = 2;
	static int UD1_VIEW = 3;
	static int UD2_VIEW = 4;
	static int UD3_VIEW = 5;
	static int NO_VIEW = -1;

	/**
	 * These are the values progressPanelState can hold. Each one selects which question or message
	 * the shared progress panel is currently showing, and PROGRESS_NO_STATE means none is active.
	 */
	static int PROGRESS_NO_STATE = 0;
	static int PROGRESS_OFFLINE_MODE_QUESTION = 1;
	static int PROGRESS_OLD_DB_MESSAGE = 2;
	static int PROGRESS_DB_RESULT_MESSAGE = 3;
	static int PROGRESS_DB_INVALID_DETECTED = 4;
	static int PROGRESS_DB_INVALID_FOR_LITE_EDITION_CLEANDB = 5;

	int progressPanelState = PROGRESS_NO_STATE;
	
	/**
	 * These are language choices kept in languageSelection. Together with currentLocale they pick
	 * the ResourceBundle used for the panel's messages.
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
	 * Holds the configured networks keyed by a String. Hashtable accepts neither null keys nor
	 * null values.
	 */
	Hashtable<String, IntravueNetwork> networkTable;
	boolean initComplete = false;
	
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
	IntravueNetwork workingCopyIVNetwork;
	String nwAddEditPanelMode;
	boolean debugNetworkPanel;
	
	String scanrangePanelMode;
	boolean debugScanrangePanel;
	ScanRange workingCopyScanrange;
	
	String filePanelMode;
	boolean debugFilePanel;
	String restoreDirectory = "";
	String filenameToSaveOrRestore = "";
	Timer restoreBackupTimer = null; //used later
	String saveRestoreMode = "";
	boolean saveRestoreSuccess = false;
	int saveRestoreTaskNo;
	String saveRestoreFilename = "";
	int saveRestoreCount;
	boolean saveRestoreDebug = false;
	
	String databaseVersion = "";
	boolean debugGetFiles = false;
	boolean debugTopParentText = false;

	/**
	 * This stays false until the database is found to be initialized. Actions that need the
	 * database can check it first.
	 */
	boolean bDatabaseValid = false;  //used to determine if database has been initialized.
	boolean isIntravueLite = false;
    boolean isIntravueEmbedded = false;
    boolean isIntravueDemo = false;   //to control functionality.
	String PK = null;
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
	
    public SysConfigPanel() {
        networkTable = new Hashtable<>();
        nicList = new ArrayList<>();
        
        initComponents();
        
        // These listeners are attached after initComponents because the text fields only exist
        // once that call has built them. Every insert, removal or attribute change in the field
        // triggers the handler, so it runs once per keystroke and also on programmatic setText.
        nwTopParentText.getDocument().addDocumentListener( new DocumentListener() {
           public void insertUpdate(DocumentEvent evt) { nwTopParentTextChanged(); }
           public void removeUpdate(DocumentEvent evt) { nwTopParentTextChanged(); }
           public void changedUpdate(DocumentEvent evt) { nwTopParentTextChanged(); }
        });

        nwAgentText.getDocument().addDocumentListener( new DocumentListener() {
           public void insertUpdate(DocumentEvent evt) { nwAgentTextChanged(); }
           public void removeUpdate(DocumentEvent evt) { nwAgentTextChanged(); }
           public void changedUpdate(DocumentEvent evt) { nwAgentTextChanged(); }
        });

        autoBackupFreqCombo.setEditable(false);
        // This is set only after the listeners and the non-editable combo are in place. Handlers
        // that check initComplete can then ignore events fired while the components are still
        // being built.
        initComplete = true;
        
        restoreBackupTimer = null;
        
        // The add-network, scan-range, file and progress panels share the same bounds and start
        // hidden. They overlay the same area, so code that shows one of them is expected to keep
        // the others hidden.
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
        
        jPanel1.setVisible(false);
        
        /* 
         * START TEMPORARY CHANGES TO HIDE BYD FUNCTIONALITY.
         */
        //true to hide, false to show.
        boolean notReady = true;
        // With notReady true, the alarm checkboxes and the two new-device email options are
        // hidden. Their limit fields and hover combos stay enabled, so thresholds remain editable
        // even though the alarm toggles cannot be seen.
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
        // Only the first three starting-address octet fields get focus handlers. start4 and the
        // end fields have none attached here.
        start1.addFocusListener( new FocusAdapter () {
        	  public void focusGained(FocusEvent evt) { start1FocusGained(evt); }
        	  });
        start2.addFocusListener( new FocusAdapter () {
        	  public void focusGained(FocusEvent evt) { start2FocusGained(evt); }
        	  });
        start3.addFocusListener( new FocusAdapter () {
        	  public void focusGained(FocusEvent evt) { start3FocusGained(evt); }
        	  });
        // The backup directory is shown as a disabled label, so it can be displayed but not
        // changed from this panel.
        backupDir.setEnabled(false);
    }

	@Override
	public void setUID( int descid, boolean adminMode ) {
            getSetDebugSettings();
            // This runs after getSetDebugSettings, so it overrides whatever the server sent for
            // "topParentText". Top-parent text debugging therefore always stays off after setUID.
            debugTopParentText = false;
            // getDatabaseInfo is queued on the Swing event thread rather than called directly. Any
            // UI updates it makes then happen on the thread Swing expects, after the current event
            // finishes.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { getDatabaseInfo(); }} 
                );
	}

	/**
	 * Reads the per-area debug switches from the servlet's "systemConfigDebugStates" data and sets
	 * the matching debug flags. Only the first "states" element is read, and each "state" child is
	 * matched by its name attribute. Names that match none of the branches are ignored, so the
	 * servlet may send extra states without effect here.
	 */
	private void getSetDebugSettings() {
		String url = null;
		try {
			url = new URL( getCodeBase(),"/ivConfig/ivConfig" +
							"?getData=systemConfigDebugStates").toString();
		}  catch (Exception e) { e.printStackTrace(); }
		
		XmlHandler xh = new XmlHandler();
		Document doc =  XmlHandler.urlToDom( url );
                Document respDoc = XmlUtil.readRemoteXml( url.toString() );
                // If the remote read returns nothing, the method returns before touching any flag.
                // The debug fields then keep whatever values they held before, which on first use
                // are the field defaults.
                if (respDoc == null) {
                  logApplet("getSystemInfoFromServlet doc is null");
                  return;
                }
		NodeList nl = doc.getElementsByTagName("states");
		if (nl.getLength() > 0 ) {
			Element eStates = (Element) nl.item(0);
			NodeList nlStates = eStates.getElementsByTagName("state");
			for (int i = 0; i < nlStates.getLength(); i++ ) {
				Element n = (Element) nlStates.item(i);
				String debugName = n.getAttribute("name");
				String state = n.getAttribute("value");
				if (debugName.equals("saveRestore")) {
					// Only the exact value "1" turns a flag on. Any other value, including "true"
					// or an empty attribute, turns it off, so a switch the server lists but does
					// not set to "1" is cleared rather than left as it was.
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
    
}
