package priteRel;

import iv2Popup.PopupPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Configuration popup built from absolutely positioned Swing components. The main tabbed dialog is
 * on the left. Four secondary panels sit at fixed x offsets further right: network edit at 500,
 * scan range at 1000, file save/restore at 1500 and progress at 2000. Each of these is 450 by 385
 * pixels, the same size, so any of them can be moved over the same area.
 */
public class SysConfigPanel extends PopupPanel implements ActionListener {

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

    /**
     * Creates every component, styles it and places it with explicit bounds. Containers here use a
     * null layout, so each child has to be given its bounds, or it keeps a zero size and does not
     * appear. Every field used below must be created in the first block, before any setter or add
     * call touches it; reordering that block ahead of its uses would throw a NullPointerException.
     */
    private void initComponents()
    {
        // All components are created up front so that the later styling and nesting steps can
        // refer to any of them in any order.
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

        // The outer background (156, 207, 204) is shared by the top-level tabs. Inner grouping
        // panels use the lighter (222, 247, 247). Keep the two values in step if the colour scheme
        // changes.
        setBackground(new Color(156, 207, 204));
        setBorder(BorderFactory.createEtchedBorder());
        // Font style 0 is Font.PLAIN and 1 is Font.BOLD; the same two values are used throughout.
        // A null layout means every child added to this panel must get setBounds, since nothing
        // sizes it automatically.
        setFont(new Font("Arial", 0, 11));        setLayout(null);

        jTabbedPane1.setBackground(new Color(156, 207, 204));
        jTabbedPane1.setFont(new Font("Arial", 1, 11));

        generalPanel.setBackground(new Color(156, 207, 204));
        // The General tab, like every tab panel here, uses absolute positioning. Coordinates are
        // relative to the tab's content area, not to the whole popup.
        generalPanel.setFont(new Font("Arial", 0, 11));        generalPanel.setLayout(null);

        infoPanel.setBackground(new Color(222, 247, 247));
        infoPanel.setFont(new Font("Arial", 0, 11));        infoPanel.setLayout(null);

        // The Info box uses two columns: titles at x=20 and width 110, values at x=140 and width
        // 210. Rows are spaced 25 pixels apart, at 15, 40 and 65.
        pkTitleLabel.setFont(new Font("Arial", 1, 11));        pkTitleLabel.setText("Product Key");
        infoPanel.add(pkTitleLabel);
        pkTitleLabel.setBounds(20, 15, 110, 20);

        keycodeTitleLabel.setFont(new Font("Arial", 1, 11));        keycodeTitleLabel.setText("Key Code");
        infoPanel.add(keycodeTitleLabel);
        keycodeTitleLabel.setBounds(20, 40, 110, 20);

        // The value labels start out with the same text as their titles. Only the text set here is
        // known; any real values would come from code outside this method.
        pkLabel.setFont(new Font("Arial", 1, 11));        pkLabel.setText("Product Key");
        infoPanel.add(pkLabel);
        pkLabel.setBounds(140, 15, 210, 20);

        keycodeLabel.setFont(new Font("Arial", 1, 11));        keycodeLabel.setText("Key Code");
        infoPanel.add(keycodeLabel);
        keycodeLabel.setBounds(140, 40, 210, 20);

        licenseTitleLabel.setFont(new Font("Arial", 1, 11));        licenseTitleLabel.setText("License");
        infoPanel.add(licenseTitleLabel);
        licenseTitleLabel.setBounds(20, 65, 110, 20);

        // The license line starts with this fixed text until something else sets it.
        licenseLabel.setFont(new Font("Arial", 1, 11));        licenseLabel.setText("IP limit 256 - found 123");
        infoPanel.add(licenseLabel);
        licenseLabel.setBounds(140, 65, 210, 20);

        generalPanel.add(infoPanel);
        // infoPanel is sized 410 by 100 to hold three 20-pixel rows starting at y=15. Another row
        // at y=90 would overflow it unless the height grows.
        infoPanel.setBounds(20, 20, 410, 100);

        // The six "User Defined" rows sit 20 pixels apart, from y=170 to y=270. The labels are at
        // x=30, and the text fields at x=290 with width 140, which ends at x=430. That matches the
        // right edge of infoPanel (20 + 410). Adding a seventh row would collide with jSeparator2
        // at y=300.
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

        // Both hover combos share the same ten-item list. Their selected indices depend on this
        // exact order: 0 is "(none)", 1 is "Device View", 2 is "IP View", and so on. Inserting or
        // reordering entries changes what the default indices mean.
        hover1Combo.setFont(new Font("Arial", 0, 11));        hover1Combo.setModel(new DefaultComboBoxModel<String>(new String[] { "(none)", "Device View", "IP View", "Location View", "UD1 View", "UD2 View", "UD3 View", "UD4 View", "UD5 View", "UD6 View" }));
        // Index 2 selects "IP View" as the default first hover field. This is set before the
        // action listener is attached, so the default does not call hover1ComboActionPerformed.
        // Moving this call after addActionListener would make it fire during construction.
        hover1Combo.setSelectedIndex(2);
        // Only the first hover combo gets an action listener; changes to hover2Combo are not
        // reported through any handler here.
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
        // Index 1 selects "Device View" as the default second hover field. hover2Combo has no
        // listener, so this selection is only read back later, not reacted to.
        hover2Combo.setSelectedIndex(1);
        generalPanel.add(hover2Combo);
        hover2Combo.setBounds(290, 340, 140, 22);

        // The three separators divide the General tab into sections: the info box above y=158, the
        // UD names up to y=300, and the hover settings up to y=370.
        generalPanel.add(jSeparator1);
        jSeparator1.setBounds(30, 158, 390, 2);

        generalPanel.add(jSeparator2);
        jSeparator2.setBounds(30, 300, 360, 2);

        generalPanel.add(jSeparator3);
        jSeparator3.setBounds(30, 370, 360, 10);

        // Tabs are added in a fixed order: General, Database, Threshold, Scanner, Email. Any code
        // that selects a tab by index relies on this order, with General at 0 and Email at 4.
        jTabbedPane1.addTab("General", generalPanel);

        backupPanel.setBackground(new Color(156, 207, 204));
        backupPanel.setFont(new Font("Arial", 0, 11));        backupPanel.setLayout(null);

        // The HOST backup directory label sits at the top. The white backupDir value field below
        // it, at y=30, shows the actual path.
        backupDirLabel.setFont(new Font("Arial", 1, 11));        backupDirLabel.setText("Backup directory on HOST:");
        backupPanel.add(backupDirLabel);
        backupDirLabel.setBounds(20, 10, 380, 14);

        jPanel1.setBackground(new Color(222, 247, 247));
        jPanel1.setFont(new Font("Arial", 0, 11));        jPanel1.setLayout(null);

        // Each checkbox gets an empty border, zero margin and the panel's background colour. This
        // makes the box line up flush at its x coordinate and blend into the lighter inner panel,
        // instead of showing the default grey padding.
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

        // The two small number fields, at width 30, pair with the labels placed at x=80 on the
        // same rows (y=50 and y=80). Moving one without the other breaks the pairing of field and
        // caption.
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
        // The trouble-shooting box (y 60 to 180) and the historical backup box (y 190 to 255)
        // stack with a 10-pixel gap. The email-keep checkbox at y=270 and the database buttons
        // from y=300 follow below them.
        jPanel1.setBounds(20, 60, 380, 120);

        jPanel2.setBackground(new Color(222, 247, 247));
        jPanel2.setFont(new Font("Arial", 0, 11));        jPanel2.setLayout(null);

        enableAutoBackup.setBackground(new Color(222, 247, 247));
        enableAutoBackup.setFont(new Font("Arial", 1, 11));        enableAutoBackup.setText("Enable Automatic Historical Backups");
        enableAutoBackup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        enableAutoBackup.setMargin(new Insets(0, 0, 0, 0));
        jPanel2.add(enableAutoBackup);
        enableAutoBackup.setBounds(10, 10, 360, 15);

        // The backup frequency combo is editable, so its value can be any typed text as well as
        // "Daily", "Weekly" or "Monthly". Code reading it should not assume one of the three
        // entries.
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

        // The three database buttons share x=70 and width 280, spaced 30 pixels apart at y=300,
        // 330 and 360. Their handlers are called through the anonymous listeners below.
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

        // This checkbox sits directly on backupPanel rather than an inner panel, so it uses the
        // outer background colour instead of the lighter one.
        email_keepSettingsCheckbox.setBackground(new Color(156, 207, 204));
        email_keepSettingsCheckbox.setFont(new Font("Arial", 1, 11));        email_keepSettingsCheckbox.setText("Keep email settings on Database Restore operation");
        email_keepSettingsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        email_keepSettingsCheckbox.setMargin(new Insets(0, 0, 0, 0));
        backupPanel.add(email_keepSettingsCheckbox);
        email_keepSettingsCheckbox.setBounds(70, 270, 340, 15);

        // A JLabel is transparent by default. setOpaque(true) is what makes the white background
        // visible, so that the directory path reads as a field. Without it, the background colour
        // is ignored.
        backupDir.setBackground(new Color(255, 255, 255));
        backupDir.setFont(new Font("Arial", 1, 11));        backupDir.setOpaque(true);
        backupPanel.add(backupDir);
        backupDir.setBounds(20, 30, 380, 20);

        jTabbedPane1.addTab("Database", backupPanel);

        thresholdPanel.setBackground(new Color(156, 207, 204));
        thresholdPanel.setFont(new Font("Arial", 1, 11));        thresholdPanel.setLayout(null);

        // The Threshold defaults box is a grid of three columns: caption at x=10, threshold field
        // at x=280 and alarm checkbox at x=340. Its row order by y is ping response (30), ping
        // failures (55), transmit (80) and receive (105). The declaration order in the code
        // differs from this on-screen order.
        jPanel4.setBackground(new Color(222, 247, 247));
        jPanel4.setBorder(BorderFactory.createTitledBorder("Defaults"));
        jPanel4.setFont(new Font("Arial", 1, 11));        jPanel4.setLayout(null);

        rxBwLabel.setFont(new Font("Arial", 1, 11));        rxBwLabel.setText("Receive Bandwidth settings (%):");
        jPanel4.add(rxBwLabel);
        rxBwLabel.setBounds(10, 105, 260, 14);

        // The receive limit starts at 30 (percent, per its label). Its focus-lost handler runs
        // whenever focus leaves the field, including when it leaves without any edit.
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

        // The transmit limit also starts at 30 percent. It sits one row above receive, at y=80,
        // even though it is created after it.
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

        // The ping response limit starts at 30 milliseconds, per its label, unlike the percentage
        // fields.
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

        // The ping failure limit starts at 20 percent, per its label.
        pingFailLimit.setFont(new Font("Arial", 0, 11));        pingFailLimit.setText("20");
        pingFailLimit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                pingFailLimitFocusLost(evt);
            }
        });
        jPanel4.add(pingFailLimit);
        pingFailLimit.setBounds(280, 55, 40, 20);

        // The "Threshold" header is right-aligned and ends at x=320, the right edge of the
        // 40-pixel fields at x=280. The "Alarm" header starts at x=330, above the checkboxes at
        // x=340.
        threshLabel.setFont(new Font("Arial", 1, 11));        threshLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        threshLabel.setText("Threshold");
        jPanel4.add(threshLabel);
        threshLabel.setBounds(220, 10, 100, 14);

        alarmLabel.setFont(new Font("Arial", 1, 11));        alarmLabel.setText("Alarm");
        jPanel4.add(alarmLabel);
        alarmLabel.setBounds(330, 10, 50, 14);

        // The alarm checkboxes have no text and are exactly 13 by 13, so only the box shows. They
        // are white against the lighter panel to stand out. Each one's y matches its row's field,
        // except pingRespAlarm, which sits at 35 against the field's 30.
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

        // The SNMP community field sits to the left, at x=10, with its caption to the right at
        // x=130. This is the reverse of the caption-then-field order used on the other tabs.
        snmpCommunityText.setFont(new Font("Arial", 0, 11));        scannerPanel.add(snmpCommunityText);
        snmpCommunityText.setBounds(10, 9, 100, 20);

        networkPanel.setBackground(new Color(222, 247, 247));
        networkPanel.setFont(new Font("Arial", 0, 11));        networkPanel.setLayout(null);

        // The "Networks" header is centred over the 160-pixel list below it, which starts at x=20.
        networksLabel.setFont(new Font("Arial", 1, 11));        networksLabel.setHorizontalAlignment(SwingConstants.CENTER);
        networksLabel.setText("Networks");
        networksLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        networkPanel.add(networksLabel);
        networksLabel.setBounds(10, 10, 170, 14);

        // The Add, Edit and Delete buttons stack at x=200, 40 pixels apart (y=30, 70, 110), to the
        // right of the networks list.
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
        // The tooltip directs users to Clear Database when only one network exists. The delete
        // handler is where any such limit would have to be enforced.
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
        // Single selection keeps at most one network selected, so the selection handler and the
        // Edit/Delete handlers deal with one entry, or none when nothing is selected. valueChanged
        // also fires while a selection is still adjusting, so the handler can run more than once
        // per click.
        networksListbox.setFont(new Font("Arial", 0, 11));        networksListbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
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
        // The ranges list is disabled, so it only displays ranges and cannot be selected or
        // focused.
        networkRangesListbox.setFont(new Font("Arial", 0, 11));        networkRangesListbox.setEnabled(false);
        rangeScrollPane.setViewportView(networkRangesListbox);

        networkPanel.add(rangeScrollPane);
        rangeScrollPane.setBounds(20, 170, 290, 120);

        scannerPanel.add(networkPanel);
        // networkPanel is 330 by 300 and placed at (60, 85), below the community field (y=9) and
        // the verify button and speed row (y=35 to 82).
        networkPanel.setBounds(60, 85, 330, 300);

		// The verify-all button is placed at y=35, between the community row and the scan speed
		// row.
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
        // Scan speed choices are Slow, Medium, Fast and Ultra, with no index set, so the first
        // entry, "Slow", is selected at the start. Code that maps speed by index depends on this
        // order.
        scannerSpdCombo.setModel(new DefaultComboBoxModel(new String[] { "Slow", "Medium", "Fast", "Ultra" }));
		scannerPanel.add(scannerSpdCombo);
		scannerSpdCombo.setBounds(210, 60, 80, 22);

        jTabbedPane1.addTab("Scanner", scannerPanel);

        emailPanel.setBackground(new Color(156, 207, 204));
        emailPanel.setFont(new Font("Arial", 0, 11));        emailPanel.setLayout(null);

        jPanel7.setBackground(new Color(222, 247, 247));
        jPanel7.setFont(new Font("Arial", 0, 11));        jPanel7.setLayout(null);

        // The email-wait field is right-aligned and starts at 120, in seconds per its caption. Its
        // caption is at x=50, y=75, which is 5 pixels below the field's top.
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

        // The default recipient and server fields start with example text rather than being empty.
        // Code reading them cannot treat empty text as meaning "not set" unless they are filled in
        // elsewhere.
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
        // Despite their names, this checkbox is captioned for new-device configuration (y=50) and
        // the next one for discovery email (y=30). Match them by caption text and position, not by
        // name.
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

        // The server field starts with "smtp.xyz.com". Sending a test email with the initial text
        // unchanged would use that host.
        emailServer.setFont(new Font("Arial", 0, 11));        emailServer.setText("smtp.xyz.com");
        jPanel8.add(emailServer);
        emailServer.setBounds(160, 10, 220, 20);

        // The SMTP authentication group is a bordered sub-panel nested inside jPanel8. Its bounds
        // are relative to jPanel8 at (10, 40), so the whole group moves together with the server
        // section.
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

        // This is a plain JTextField, so the text typed into it stays visible on screen.
        passwordForSMTP.setFont(new Font("Arial", 0, 11));        jPanel11.add(passwordForSMTP);
        passwordForSMTP.setBounds(220, 60, 130, 20);

        jPanel8.add(jPanel11);
        jPanel11.setBounds(10, 40, 370, 90);

        emailPanel.add(jPanel8);
        jPanel8.setBounds(20, 210, 400, 170);

        jTabbedPane1.addTab("Email", emailPanel);

        // The tabbed pane is added to this panel first. With a null layout, earlier children paint
        // on top, so if a later panel is moved over this area, the tabs stay in front.
        add(jTabbedPane1);
        // The tabbed pane is 450 by 407 at (10, 40), below the 30-pixel title. It ends at y=447,
        // just above the bottom button row at y=450.
        jTabbedPane1.setBounds(10, 40, 450, 407);

        // The bottom row reads left to right as Help (10), Exit (120), Apply and Close (210) and
        // Apply (380), all at y=450.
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

        // The network edit panel is placed at x=500, to the right of the 470-pixel-wide main
        // controls, with the same 450 by 385 size as the other secondary panels.
        networkAddPanel.setBackground(new Color(156, 207, 204));
        networkAddPanel.setBorder(BorderFactory.createEtchedBorder());
        networkAddPanel.setFont(new Font("Arial", 0, 11));        networkAddPanel.setLayout(null);

        // The name field is 30 pixels high, to match its label at (20, 10), unlike the 20-pixel
        // fields elsewhere.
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
        // Single selection on the scan range list means its Edit and Delete buttons act on one
        // range, or on none when nothing is selected.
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

        // The Scan Ranges group is placed below the Top Parent group: jPanel10 covers y 45 to 195
        // and jPanel9 covers y 200 to 380, inside the 385-pixel-tall panel.
        networkAddPanel.add(jPanel9);
        jPanel9.setBounds(10, 200, 310, 180);

        jPanel10.setBackground(new Color(222, 247, 247));
        jPanel10.setBorder(BorderFactory.createTitledBorder("Top Parent"));
        jPanel10.setFont(new Font("Arial", 0, 11));        jPanel10.setLayout(null);

        // The top-parent text field and the combo above it share x=180 and width 120. One row
        // offers a typed IP, the other a pick from the combo.
        nwTopParentText.setFont(new Font("Arial", 0, 11));        jPanel10.add(nwTopParentText);
        nwTopParentText.setBounds(180, 50, 120, 20);

        nwTopParentIPLabel.setFont(new Font("Arial", 1, 11));        nwTopParentIPLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        nwTopParentIPLabel.setText("Top Parent:IP Address");
        jPanel10.add(nwTopParentIPLabel);
        nwTopParentIPLabel.setBounds(10, 50, 150, 20);

        nwUseLocalhostCheckbox.setBackground(new Color(222, 247, 247));
        // Checking "Use Local Computer" calls its own handler, and so does the agent checkbox, so
        // any enabling or disabling of the related fields happens in those handlers.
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

        // setOpaque(false) lets the lighter group background show around the combo.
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

        // An action event on a JTextField fires when Enter is pressed in it, not when the text
        // changes or focus leaves.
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

        // The net group spinner has no model set here, so it uses JSpinner's default integer
        // model: it starts at 0 with no minimum or maximum.
        netGrpSpn.setFont(new Font("Arial", 0, 11));        jPanel10.add(netGrpSpn);
        netGrpSpn.setBounds(250, 90, 50, 18);

        networkAddPanel.add(jPanel10);
        jPanel10.setBounds(10, 45, 310, 150);

        // OK and Cancel sit outside the two groups, at x=330, to the right of the 310-pixel-wide
        // group boxes.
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

        // The scan range panel is placed at x=1000, 500 to the right of the network edit panel, at
        // the same size.
        scanrangeAddPanel.setBackground(new Color(156, 207, 204));
        scanrangeAddPanel.setBorder(BorderFactory.createEtchedBorder());
        scanrangeAddPanel.setFont(new Font("Arial", 0, 11));        scanrangeAddPanel.setLayout(null);

        startingIpLabel.setFont(new Font("Arial", 1, 11));        startingIpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        startingIpLabel.setText("Starting IP Address:");
        scanrangeAddPanel.add(startingIpLabel);
        startingIpLabel.setBounds(60, 170, 140, 20);

        // Octet fields run left to right as start1 through start4, at x=220, 260, 300 and 340,
        // with the end fields directly below at y=200. start1 to start3 handle both focus gained
        // and focus lost. start4 and end4 handle only focus gained, and end1 to end3 have no focus
        // handling.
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

        // end4 is created and wired before end3, end2 and end1, but its position (x=340) still
        // places it last in the row.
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

        // The range title has no text here, so it appears empty until text is set on it.
        rangeTitleLabel.setFont(new Font("Arial", 1, 11));        rangeTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        scanrangeAddPanel.add(rangeTitleLabel);
        rangeTitleLabel.setBounds(60, 20, 300, 30);

        add(scanrangeAddPanel);
        // The scan range panel is added after the network edit panel. With a null layout, the
        // network edit panel paints above it wherever the two overlap.
        scanrangeAddPanel.setBounds(1000, 60, 450, 385);

        fileSaveRestorePanel.setBackground(new Color(156, 207, 204));
        fileSaveRestorePanel.setBorder(BorderFactory.createEtchedBorder());
        fileSaveRestorePanel.setFont(new Font("Arial", 0, 11));        fileSaveRestorePanel.setLayout(null);

        directoryLabel.setFont(new Font("Arial", 1, 11));        directoryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        directoryLabel.setText("Directory:");
        fileSaveRestorePanel.add(directoryLabel);
        directoryLabel.setBounds(30, 80, 110, 20);

        // The directory is shown read-only. The save-or-restore choice comes from the list and the
        // filename field.
        directoryText.setEditable(false);
        directoryText.setFont(new Font("Arial", 0, 11));        fileSaveRestorePanel.add(directoryText);
        directoryText.setBounds(160, 80, 250, 20);

        // This list model holds five fixed strings and has no add or remove methods. Showing other
        // files means replacing the model with setModel.
        fileListbox.setFont(new Font("Arial", 0, 11));        fileListbox.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        fileListbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A click fires both mouseClicked and, when the selection changes, valueChanged. The two
        // handlers can run for the same click, with valueChanged possibly running more than once
        // while the selection is adjusting.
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

        // The filename field reports both typed keys and loss of focus. keyTyped runs before the
        // character is inserted into the text, so the handler sees the text without the new
        // character.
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

        // This checkbox keeps its default border and margin, unlike the other checkboxes here, so
        // its box sits slightly inset from x=90.
        restoreOfflineCheckbox.setBackground(new Color(156, 207, 204));
        restoreOfflineCheckbox.setFont(new Font("Arial", 1, 11));        restoreOfflineCheckbox.setText("Restore Database OFFLINE");
        fileSaveRestorePanel.add(restoreOfflineCheckbox);
        restoreOfflineCheckbox.setBounds(90, 310, 250, 23);

        add(fileSaveRestorePanel);
        // The file panel is placed at x=1500, again 500 further right and the same 450 by 385
        // size.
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
        // The title starts with "xx" and a 60-pixel-high area for it. Each use of this panel is
        // expected to set its own title text.
        progressTitle.setText("xx");
        progressPanel.add(progressTitle);
        progressTitle.setBounds(70, 60, 330, 60);

        // The OK button sits centred at x=200, between Yes (120) and No (280), at the same y, so
        // all three fill one row.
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
        // The text area is read-only and wraps at word boundaries. Long messages therefore scroll
        // vertically inside the 340 by 210 pane instead of running off horizontally.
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
        // The progress panel is the last one added, at x=2000. In null-layout painting order, it
        // sits beneath every earlier child wherever they overlap.
        progressPanel.setBounds(2000, 60, 450, 385);

    }

};
