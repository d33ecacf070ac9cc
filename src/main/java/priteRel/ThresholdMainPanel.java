package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.welnozo.util.DeviceInfo;
import org.welnozo.util.NviOptionPane;
import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ThresholdMainPanel extends PopupPanel {
	final static String version = "ThresholdMainPanel V1.1.2g 12/4/06";

	int currentViewType;
	final int IP_VIEW=1, DEVICE_VIEW=2, LOCATION_VIEW=3;
	final int UD1_VIEW=4, UD2_VIEW=5, UD3_VIEW=6;
	
	int currentTimescaleType;
	final int HOURS_3 = 0, HOURS_6=1, HOURS_30=2, HOURS_60=3, 
			  DAYS_15=4, DAYS_30=5, MONTHS_6=6, MONTHS_12=7;
	
	int currentThresholdType;
	final int XMIT_BANDWIDTH=1, RECV_BANDWIDTH=2, PING_RESPONSE=3, PING_FAILURE=4;
	final int XMIT_BYTES = 5, RECV_BYTES=6;
	
	int currentDevicesToDisplay; // which nodes to graph
	final int THIS_SWITCH_ONLY=1, ONLY_SWITCHES=2, ONLY_DEVICES=3, ALL_DEVICES=4;
	
	final int XYLINE_MODE=1, THRESHOLDLINE_MODE=2;
	int currentLineMode;
	
	final int CAT_SWITCH = 32, CAT_WAP=44;
	
	boolean initComplete=false;
	ivTimeChartPanel5 lineChartPanel5 = null;
	boolean chartUseFactory = true, chartShowLedgend = true, 
		    chartShowTooltips = true, chartUseShapes = false;
	
	// hashtable containing the devices to graph, the key is the uid/descid
	Hashtable<String,DeviceGraphInfo> graphDevicesTable;
	
	// This holds all the devices, not just what is included in this switch.
	// Starting from the root device we go through this table to build the above graphDevicesTable
	// by looking up the parent.
	Hashtable<String,DeviceGraphInfo> allDevicesTable;
	
	// table to find id of children for a parent node, the key is the parent id (the id_p value)
	Hashtable<String,List<String>> pcTable;
	// second table to find id of parent, the key is the child id
	Hashtable<String,String> cpTable;
	
	// this is a list of all the ips to show on the graph and will be built while 
	// reading the samples of each device
	List<String> ipList;
	
	// this is a list of all the sample values for 1 threshold for all devices showing on graph
	// this will be built while reading the samples of each device
	List<List<GraphData>> dataList;
	int curListIndex;
	
	// descid of the device this panel was opened for
	int callerDescid = -1;
	boolean debugMain = false, debugData = false, debugShowGraph = false, recordTiming = false;
	String root_ip = "none";
	
	// this holds info from the device table
	Hashtable<Integer,DeviceInfo> deviceInfoTable;
	
	int iMaxLinesToGraph;
	List<Double> lineMaxArray;
	
	/** Creates new form ThresholdMainPanel */
	public ThresholdMainPanel() {
	
		graphDevicesTable = new Hashtable<String,DeviceGraphInfo>();
		allDevicesTable = new Hashtable<String,DeviceGraphInfo>();
		pcTable = new Hashtable<String, List<String>>();
		cpTable = new Hashtable<String,String>();
		ipList = new ArrayList<String>();
		dataList = new ArrayList<List<GraphData>>();
		lineMaxArray = new ArrayList<Double>();
		curListIndex = 0;
		
		deviceInfoTable = new Hashtable<Integer,DeviceInfo>();
		
		initComponents();
		
		// this ensures that only 1 radio button is selected at a time
		thresholdTypeButtonGroup.add(bwRecvButton);
		thresholdTypeButtonGroup.add(bwXmitButton);
		thresholdTypeButtonGroup.add(pingFailureButton);
		thresholdTypeButtonGroup.add(pingResponseButton);
		thresholdTypeButtonGroup.add(bwXmitBytesButton);
		thresholdTypeButtonGroup.add(bwRecvBytesButton);
		pingResponseButton.doClick();
		currentThresholdType = PING_RESPONSE;
		
		// set up the default time interval
		intervalComboBox.removeAllItems();
		intervalComboBox.addItem("3  hours");
		intervalComboBox.addItem("6  hours");
		intervalComboBox.addItem("30 hours");
		intervalComboBox.addItem("60 hours");
		intervalComboBox.addItem("15 days");
		intervalComboBox.addItem("30 days");
		intervalComboBox.addItem("6  months");
		intervalComboBox.addItem("12 months");
		
		intervalComboBox.setSelectedIndex(HOURS_3);
		
		// set up the default device view
		nodesToGraphButtonGroup.add(thisSwitchOnlyRB);
		nodesToGraphButtonGroup.add(switchesOnlyRB);
		nodesToGraphButtonGroup.add(devicesOnlyRB);
		nodesToGraphButtonGroup.add(allDevicesRB);
		thisSwitchOnlyRB.doClick();
		currentDevicesToDisplay = THIS_SWITCH_ONLY;
		
		// set the default for maximum number of lines to graph
		iMaxLinesToGraph = 20;
		
		// prepare the chart panel to display the newly selected data
		lineChartPanel5 = new ivTimeChartPanel5("Time",
			chartShowLedgend, chartShowTooltips, chartUseShapes, chartUseFactory);
		
		graphPanel.add( lineChartPanel5, BorderLayout.CENTER);
	}

	private void log(String msg) {
		System.out.println("---------------- ThresholdGrapher | " + msg );
	}
	
	@Override
    public void setUID(final int descid, final boolean adminMode) {
		if (debugMain) log("setUID called with " + descid + ", and " + adminMode);
		callerDescid = descid;
		
		// The loading and the first graph run on the event thread after setUID returns.
		// initComplete is set even when loading fails, so the graph is still drawn.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					getSetDebugSettings();
					
					getDeviceinfoFromServlet();
					
				} catch (Exception e) {
					log("Exception getting info from servlet: " + e.toString());
					e.printStackTrace();
				}
				initComplete = true;
				graphNowButton.doClick();
			}
		});
	}
	
	/**
	 * This reads the debug flags from the server. Only "debug.main" and "debug.data" are
	 * recognised, and a value of "1" turns a flag on.
	 */
	private void getSetDebugSettings() {
		
		// ex.  http://localhost:8080/ivConfig/ivConfig?getData=thresholdDebugStates
		String url = null;
		try {
			url = new URL(getCodeBase(), 
					"/ivConfig/ivConfig?getData=thresholdDebugStates").toString(); 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
        XmlHandler xh = new XmlHandler();
        Document doc = xh.urlToDom(url);
        
        Document respDoc = XmlUtil.readRemoteXml(url.toString());
        if ( respDoc == null ) {
            // the server is not responding
            log("getSystemInfoFromServlet doc is null");
        } else  {
	        
	    	// parse the debug state nodes
	        
	        String debugName = "", state = "";
	    	// This reads the document of the second fetch, the one checked for null above.
	    	NodeList nl = respDoc.getElementsByTagName("states");
			if (nl.getLength() > 0) {
				Element eStates = (Element) nl.item(0);
				NodeList nlStates = eStates.getElementsByTagName("state");
			
				for (int i = 0; i < nlStates.getLength(); i++) {
					Element n = (Element) nlStates.item(i);
					debugName = n.getAttribute("name");
					state = n.getAttribute("value");
						
					if ( debugName.equals("debug.main") ) {
						debugMain = state.equals("1");
					}
					if ( debugName.equals("debug.data") ) {
						debugData = state.equals("1");
					}
				}
			}
        }
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// JFormDesigner - Bean initialization - DO NOT MODIFY//GEN-BEGIN:initBeans
		thresholdTypeButtonGroup = new ButtonGroup();
		nodesToGraphButtonGroup = new ButtonGroup();
		titlePanel = new JPanel();
		titleLabel = new JLabel();
		graphPanel = new JPanel();
		selectionPanel = new JPanel();
		intervalPanel = new JPanel();
		jLabel1 = new JLabel();
		intervalComboBox = new JComboBox<String>();
		jLabel4 = new JLabel();
		maxLinesToGraph = new JTextField();
		peakAvgCombo = new JComboBox<String>();
		thresholdChoicePanel = new JPanel();
		jLabel2 = new JLabel();
		bwRecvButton = new JRadioButton();
		bwRecvBytesButton = new JRadioButton();
		bwXmitButton = new JRadioButton();
		bwXmitBytesButton = new JRadioButton();
		pingResponseButton = new JRadioButton();
		pingFailureButton = new JRadioButton();
		devicePanel = new JPanel();
		jLabel3 = new JLabel();
		thisSwitchOnlyRB = new JRadioButton();
		switchesOnlyRB = new JRadioButton();
		devicesOnlyRB = new JRadioButton();
		allDevicesRB = new JRadioButton();
		helpPanel = new JPanel();
		jScrollPane1 = new JScrollPane();
		jTextArea1 = new JTextArea();
		jPanel1 = new JPanel();
		helpButton = new JButton();
		graphNowButton = new JButton();

		//======== this ========
		setLayout(new BorderLayout());

		//======== titlePanel ========
		{
			titlePanel.setBackground(new Color(152, 207, 204));
			titlePanel.setMinimumSize(new Dimension(408, 45));
			titlePanel.setPreferredSize(new Dimension(400, 30));

			//---- titleLabel ----
			titleLabel.setFont(new Font("Arial", Font.BOLD, 18));
			titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			titleLabel.setText("Intravue Multi-device Threshold Graphs");
			titlePanel.add(titleLabel);
		}
		add(titlePanel, BorderLayout.NORTH);

		//======== graphPanel ========
		{
			graphPanel.setBackground(new Color(152, 207, 204));
			graphPanel.setMinimumSize(new Dimension(400, 100));
			graphPanel.setPreferredSize(new Dimension(500, 400));
			graphPanel.setLayout(new BorderLayout());
		}
		add(graphPanel, BorderLayout.CENTER);

		//======== selectionPanel ========
		{
			selectionPanel.setBackground(new Color(152, 207, 204));

			//======== intervalPanel ========
			{
				intervalPanel.setBackground(new Color(152, 207, 204));
				intervalPanel.setLayout(new GridLayout(5, 1));

				//---- jLabel1 ----
				jLabel1.setFont(new Font("Arial", Font.BOLD, 12));
				jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
				jLabel1.setText("Time Interval");
				intervalPanel.add(jLabel1);

				//---- intervalComboBox ----
				intervalComboBox.setFont(new Font("Arial", Font.PLAIN, 12));
				intervalComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {
					"Item 1",
					"Item 2",
					"Item 3",
					"Item 4"
				}));
				intervalComboBox.setToolTipText("Select various time period to graph by clicking here.");
				intervalComboBox.setMaximumSize(new Dimension(100, 20));
				intervalComboBox.setMinimumSize(new Dimension(100, 20));
				intervalComboBox.setPreferredSize(new Dimension(100, 20));
				intervalComboBox.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						intervalComboBoxActionPerformed(e);
					}
				});
				intervalPanel.add(intervalComboBox);

				//---- jLabel4 ----
				jLabel4.setFont(new Font("Arial", Font.BOLD, 12));
				jLabel4.setText("Max devices to graph (1 - 255)");
				intervalPanel.add(jLabel4);

				//---- maxLinesToGraph ----
				maxLinesToGraph.setText("20");
				maxLinesToGraph.setMaximumSize(new Dimension(100, 20));
				maxLinesToGraph.setMinimumSize(new Dimension(100, 20));
				maxLinesToGraph.setPreferredSize(new Dimension(100, 20));
				maxLinesToGraph.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						maxLinesToGraphActionPerformed(e);
					}
				});
				maxLinesToGraph.addFocusListener(new FocusAdapter() {
					@Override
					public void focusLost(FocusEvent e) {
						maxLinesToGraphFocusLost(e);
					}
				});
				intervalPanel.add(maxLinesToGraph);

				//---- peakAvgCombo ----
				peakAvgCombo.setFont(new Font("Arial", Font.PLAIN, 12));
				peakAvgCombo.setMaximumRowCount(2);
				peakAvgCombo.setModel(new DefaultComboBoxModel<String>(new String[] {
					"Average values",
					"Peak values"
				}));
				peakAvgCombo.setSelectedIndex(1);
				intervalPanel.add(peakAvgCombo);
			}
			selectionPanel.add(intervalPanel);

			//======== thresholdChoicePanel ========
			{
				thresholdChoicePanel.setBackground(new Color(152, 207, 204));
				thresholdChoicePanel.setLayout(new GridLayout(7, 0));

				//---- jLabel2 ----
				jLabel2.setFont(new Font("Arial", Font.BOLD, 12));
				jLabel2.setText("Threshold to Graph");
				thresholdChoicePanel.add(jLabel2);

				//---- bwRecvButton ----
				bwRecvButton.setBackground(new Color(152, 207, 204));
				bwRecvButton.setFont(new Font("Arial", Font.PLAIN, 12));
				bwRecvButton.setText("Receive Bandwidth");
				bwRecvButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				bwRecvButton.setMargin(new Insets(0, 0, 0, 0));
				bwRecvButton.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						bwRecvButtonActionPerformed(e);
					}
				});
				thresholdChoicePanel.add(bwRecvButton);

				//---- bwRecvBytesButton ----
				bwRecvBytesButton.setBackground(new Color(152, 207, 204));
				bwRecvBytesButton.setFont(new Font("Arial", Font.PLAIN, 12));
				bwRecvBytesButton.setText("Receive Bytes");
				bwRecvBytesButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				bwRecvBytesButton.setEnabled(false);
				bwRecvBytesButton.setMargin(new Insets(0, 0, 0, 0));
				bwRecvBytesButton.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						bwRecvBytesButtonActionPerformed(e);
					}
				});
				thresholdChoicePanel.add(bwRecvBytesButton);

				//---- bwXmitButton ----
				bwXmitButton.setBackground(new Color(152, 207, 204));
				bwXmitButton.setFont(new Font("Arial", Font.PLAIN, 12));
				bwXmitButton.setText("Transmit Bandwidth");
				bwXmitButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				bwXmitButton.setMargin(new Insets(0, 0, 0, 0));
				bwXmitButton.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						bwXmitButtonActionPerformed(e);
					}
				});
				thresholdChoicePanel.add(bwXmitButton);

				//---- bwXmitBytesButton ----
				bwXmitBytesButton.setBackground(new Color(152, 207, 204));
				bwXmitBytesButton.setFont(new Font("Arial", Font.PLAIN, 12));
				bwXmitBytesButton.setText("Transmit Bytes");
				bwXmitBytesButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				bwXmitBytesButton.setEnabled(false);
				bwXmitBytesButton.setMargin(new Insets(0, 0, 0, 0));
				bwXmitBytesButton.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						bwXmitBytesButtonActionPerformed(e);
					}
				});
				thresholdChoicePanel.add(bwXmitBytesButton);

				//---- pingResponseButton ----
				pingResponseButton.setBackground(new Color(152, 207, 204));
				pingResponseButton.setFont(new Font("Arial", Font.PLAIN, 12));
				pingResponseButton.setText("Ping Response Time");
				pingResponseButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				pingResponseButton.setMargin(new Insets(0, 0, 0, 0));
				pingResponseButton.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						pingResponseButtonActionPerformed(e);
					}
				});
				thresholdChoicePanel.add(pingResponseButton);

				//---- pingFailureButton ----
				pingFailureButton.setBackground(new Color(152, 207, 204));
				pingFailureButton.setFont(new Font("Arial", Font.PLAIN, 12));
				pingFailureButton.setText("Ping Failures");
				pingFailureButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				pingFailureButton.setMargin(new Insets(0, 0, 0, 0));
				pingFailureButton.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						pingFailureButtonActionPerformed(e);
					}
				});
				thresholdChoicePanel.add(pingFailureButton);
			}
			selectionPanel.add(thresholdChoicePanel);

			//======== devicePanel ========
			{
				devicePanel.setBackground(new Color(152, 207, 204));
				devicePanel.setLayout(new GridLayout(5, 0));

				//---- jLabel3 ----
				jLabel3.setFont(new Font("Arial", Font.BOLD, 12));
				jLabel3.setText("Nodes to Graph");
				devicePanel.add(jLabel3);

				//---- thisSwitchOnlyRB ----
				thisSwitchOnlyRB.setBackground(new Color(152, 207, 204));
				thisSwitchOnlyRB.setFont(new Font("Arial", Font.PLAIN, 12));
				thisSwitchOnlyRB.setText("this switch only");
				thisSwitchOnlyRB.setToolTipText("Displays bandwidth data for all ports of a single switch");
				thisSwitchOnlyRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				thisSwitchOnlyRB.setMargin(new Insets(0, 0, 0, 0));
				thisSwitchOnlyRB.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						thisSwitchOnlyRBActionPerformed(e);
					}
				});
				devicePanel.add(thisSwitchOnlyRB);

				//---- switchesOnlyRB ----
				switchesOnlyRB.setBackground(new Color(152, 207, 204));
				switchesOnlyRB.setFont(new Font("Arial", Font.PLAIN, 12));
				switchesOnlyRB.setText("switches only");
				switchesOnlyRB.setToolTipText("Only switches and routers will be displayed");
				switchesOnlyRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				switchesOnlyRB.setMargin(new Insets(0, 0, 0, 0));
				switchesOnlyRB.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						switchesOnlyRBActionPerformed(e);
					}
				});
				devicePanel.add(switchesOnlyRB);

				//---- devicesOnlyRB ----
				devicesOnlyRB.setBackground(new Color(152, 207, 204));
				devicesOnlyRB.setFont(new Font("Arial", Font.PLAIN, 12));
				devicesOnlyRB.setText("devices only");
				devicesOnlyRB.setToolTipText("Only end device will be graphed");
				devicesOnlyRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				devicesOnlyRB.setMargin(new Insets(0, 0, 0, 0));
				devicesOnlyRB.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						devicesOnlyRBActionPerformed(e);
					}
				});
				devicePanel.add(devicesOnlyRB);

				//---- allDevicesRB ----
				allDevicesRB.setBackground(new Color(152, 207, 204));
				allDevicesRB.setFont(new Font("Arial", Font.PLAIN, 12));
				allDevicesRB.setText("all");
				allDevicesRB.setToolTipText("All nodes will be graphed");
				allDevicesRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				allDevicesRB.setMargin(new Insets(0, 0, 0, 0));
				allDevicesRB.addActionListener(new ActionListener() {
					@Override
                    public void actionPerformed(ActionEvent e) {
						allDevicesRBActionPerformed(e);
					}
				});
				devicePanel.add(allDevicesRB);
			}
			selectionPanel.add(devicePanel);

			//======== helpPanel ========
			{
				helpPanel.setBackground(new Color(152, 207, 204));
				helpPanel.setLayout(new BoxLayout(helpPanel, BoxLayout.Y_AXIS));

				//======== jScrollPane1 ========
				{

					//---- jTextArea1 ----
					jTextArea1.setBackground(new Color(152, 207, 204));
					jTextArea1.setColumns(15);
					jTextArea1.setEditable(false);
					jTextArea1.setFont(new Font("Arial", Font.PLAIN, 12));
					jTextArea1.setLineWrap(true);
					jTextArea1.setRows(4);
					jTextArea1.setText("To Zoom In - drag mouse\ndown and to right.\nTo Zoom Out - drag left.");
					jTextArea1.setBorder(null);
					jTextArea1.setFocusable(false);
					jTextArea1.setMaximumSize(new Dimension(100, 40));
					jTextArea1.setMinimumSize(new Dimension(100, 40));
					jScrollPane1.setViewportView(jTextArea1);
				}
				helpPanel.add(jScrollPane1);

				//======== jPanel1 ========
				{
					jPanel1.setBackground(new Color(152, 207, 204));

					//---- helpButton ----
					helpButton.setText("Help");
					helpButton.addActionListener(new ActionListener() {
						@Override
                        public void actionPerformed(ActionEvent e) {
							helpButtonActionPerformed(e);
						}
					});
					jPanel1.add(helpButton);

					//---- graphNowButton ----
					graphNowButton.setText("Graph Now");
					graphNowButton.setToolTipText("Click here to display selected Graph parameters");
					graphNowButton.addActionListener(new ActionListener() {
						@Override
                        public void actionPerformed(ActionEvent e) {
							graphNowButtonActionPerformed(e);
						}
					});
					jPanel1.add(graphNowButton);
				}
				helpPanel.add(jPanel1);
			}
			selectionPanel.add(helpPanel);
		}
		add(selectionPanel, BorderLayout.SOUTH);
		// JFormDesigner - End of component initialization//GEN-END:initComponents
	}

	/**
	 * Input that is not a number or is outside 1 to 255 is rejected, and the field is reset to the
	 * last accepted value.
	 */
	private void maxLinesToGraphFocusLost(FocusEvent evt) {
		int requestedLines = 0;
		try {
			requestedLines = (new Integer(maxLinesToGraph.getText())).intValue();
		} catch (NumberFormatException ex) {
			// not a number, rejected below
		}
		if ( requestedLines >= 1 && requestedLines <= 255) {
			iMaxLinesToGraph = requestedLines;
		} else {
			NviOptionPane.showMessageDialog(this, 
				"The maximum number of lines to graph must be a number between 1 and 255", "Error", 
				JOptionPane.WARNING_MESSAGE);
			maxLinesToGraph.setText("" + iMaxLinesToGraph);
		}
			
	}

	private void maxLinesToGraphActionPerformed(ActionEvent evt) {
	}

	private void helpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpButtonActionPerformed
		super.launchWebPage( Util2.getHelpLink(getCodeBase().toString(), "MultipleThresholdGraphs.html"));
	}//GEN-LAST:event_helpButtonActionPerformed

	private void allDevicesRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_allDevicesRBActionPerformed
		currentDevicesToDisplay = ALL_DEVICES;
	}//GEN-LAST:event_allDevicesRBActionPerformed

	private void devicesOnlyRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_devicesOnlyRBActionPerformed
		currentDevicesToDisplay = ONLY_DEVICES;
	}//GEN-LAST:event_devicesOnlyRBActionPerformed

	private void switchesOnlyRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_switchesOnlyRBActionPerformed
		currentDevicesToDisplay = ONLY_SWITCHES;
	}//GEN-LAST:event_switchesOnlyRBActionPerformed

	private void thisSwitchOnlyRBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_thisSwitchOnlyRBActionPerformed
		currentDevicesToDisplay = THIS_SWITCH_ONLY;
	}//GEN-LAST:event_thisSwitchOnlyRBActionPerformed

	private void pingFailureButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pingFailureButtonActionPerformed
		currentThresholdType = PING_FAILURE;
	}//GEN-LAST:event_pingFailureButtonActionPerformed

	private void pingResponseButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pingResponseButtonActionPerformed
		currentThresholdType = PING_RESPONSE;
	}//GEN-LAST:event_pingResponseButtonActionPerformed

	private void bwXmitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bwXmitButtonActionPerformed
		currentThresholdType = XMIT_BANDWIDTH;
	}//GEN-LAST:event_bwXmitButtonActionPerformed

	private void bwRecvButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_bwRecvButtonActionPerformed
		currentThresholdType = RECV_BANDWIDTH;
	}//GEN-LAST:event_bwRecvButtonActionPerformed

	private void bwXmitBytesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bwXmitBytesButtonActionPerformed
		currentThresholdType = XMIT_BYTES;
	}//GEN-LAST:event_bwXmitBytesButtonActionPerformed

	private void bwRecvBytesButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bwRecvBytesButtonActionPerformed
		currentThresholdType = RECV_BYTES;
	}//GEN-LAST:event_bwRecvBytesButtonActionPerformed

	private void graphNowButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_graphNowButtonActionPerformed
		// This local debugMain hides the field, so the logging in this method does not follow the
		// server debug setting.
		boolean debugMain = false;
		// The button is clicked during construction, before the device tables are loaded. This
		// guard ignores that click until setUID has finished.
		if ( !initComplete ) return;
		if ( debugMain ) log("graphNow start - - - - - - - - - - ");
		
		currentTimescaleType = intervalComboBox.getSelectedIndex();
		// getSelectedIndex returns -1 when nothing is selected, so 3 hours is used in that case.
		if ( currentTimescaleType == -1 ) currentTimescaleType = HOURS_3;
		
		// clear these list objects to start from scratch
		ipList.clear();
		dataList.clear();
		curListIndex = 0;
		
		lineChartPanel5.zoomOut();
		
		// read the values for all devices in graphDevicesTable
		// and save them in a new list
		if ( debugMain ) log("graphNow: start getting xml data for thresholds, devices in graphDevicesTable " + 
			graphDevicesTable.size());
		
		// these are values to characterize this graph
		if ( debugMain ) log("timescale " + currentTimescaleType + ", Threshold " + 
			currentThresholdType + ", DevicesToDisplay " + currentDevicesToDisplay);
		
		// build the dataList using xmlReads to get data

		int count = 0;
		String sCallerDescid = ""+callerDescid;
		
		List<String> selectedSwitchList = new ArrayList<String>();
		// If the caller has no children, this list stays empty and only the parent match below can
		// select devices.
		if ( currentDevicesToDisplay == THIS_SWITCH_ONLY ) {
			if ( pcTable.containsKey(sCallerDescid) ) {
				selectedSwitchList = pcTable.get(sCallerDescid);
			}
		} 
		
		double valueToUseFor100Percent = 100.0;
		long startTime = System.currentTimeMillis();
		
		// allDevicesTable has ip, category, parentId, descid
		
		String sCallerId = ""+callerDescid;
		String sParent = "";
		if ( cpTable.containsKey(sCallerId) ) {
			sParent = cpTable.get(sCallerId);
		}
		
		for (Enumeration<String > e = graphDevicesTable.keys() ; e.hasMoreElements() ;) {
	         String key = e.nextElement();
	         DeviceGraphInfo info = graphDevicesTable.get(key);
	         
	         // root_ip keeps its previous value, or "none", if the caller is not in the table.
	         if ( info.descid.equals(sCallerDescid) ) {
	        	root_ip = info.ipAddress; 
	         }
	        
	         // Devices whose label starts with "n/a" have no IP address to ping, so they are
	         // skipped for the ping thresholds.
	         if ( (currentThresholdType == PING_FAILURE || currentThresholdType == PING_RESPONSE) 
	        		 && info.ipAddress.startsWith("n/a") ) {
		         continue;
	         }
	         
	         // "This switch only" keeps the caller's direct children and also any device that
	         // shares the caller's parent.
	         if ( currentDevicesToDisplay == THIS_SWITCH_ONLY ) {
	        	 boolean found = false;
	        	 for (int i=0; i<selectedSwitchList.size(); i++) {
	        		 String switchNeighbor = selectedSwitchList.get(i);
	        		 if ( info.descid.equals(switchNeighbor) ) {
	        			 found = true;
	        			 break;
	        		 }
	        	 }
	        	 // also look for parent
	        	 if ( !found ) {
	        		 if ( info.parentId.equals(sParent) ) {
	        			found = true;
	        		 }
	        	}
	        	 if ( !found ) continue;
	         } else if ( currentDevicesToDisplay == ONLY_SWITCHES ) {
	        	 if ( info.category != CAT_SWITCH && info.category != CAT_WAP ) continue;
	         } else if ( currentDevicesToDisplay == ONLY_DEVICES ) {
	        	 if ( info.category == CAT_SWITCH || info.category == CAT_WAP ) continue;
	         }
	         
	 		if ( debugMain ) log("graphNow: index " + curListIndex + ", id " + info.descid + ", ip " + info.ipAddress);
	 		
	 		// Each device returns a new 100% replacement value, which is passed on to the next
	 		// device. This is why the value accumulates across the whole loop.
	 		valueToUseFor100Percent = getThresholdXml(curListIndex++, new Integer(info.descid).intValue(), info.ipAddress,
	 			valueToUseFor100Percent);
	 		count++;
		 }
		
		if ( recordTiming ) log("End getting xml data, count " + count + ", total elapsed time is " + 
			(System.currentTimeMillis() - startTime));
		
		if ( debugMain ) log("series count " + count);
		
		// describe the chart axes then create it
		String chartHeading = new String("");
		String yAxisLabel = new String();
		switch ( currentThresholdType ) {
			case XMIT_BANDWIDTH:
				chartHeading = chartHeading + "Transmitted Bandwidth Percent ";
				yAxisLabel = new String("Percent Utilization");
				break;
			case RECV_BANDWIDTH:
				chartHeading = chartHeading + "Received Bandwidth Percent ";
				yAxisLabel = new String("Percent Utilization");
				break;
			case PING_RESPONSE:
				chartHeading = chartHeading + "Ping Response (msecs) ";
				yAxisLabel = new String("Ping Response (msec)");
				break;
			case PING_FAILURE:
				chartHeading = chartHeading + "Ping Failure Percentage ";
				yAxisLabel = new String("Ping Failure Precentage");
				break;
			case XMIT_BYTES:
				chartHeading = chartHeading + "Average Transmitted MBytes Per Second";
				yAxisLabel = new String("MBps");
				break;
			case RECV_BYTES:
				chartHeading = chartHeading + "Average Received MBytes Per Second";
				yAxisLabel = new String("MBps");
				break;
		}
		// The averaging label depends on the timescale order: indices 0 to 1, 2 to 3, 4 to 5 and 6
		// to 7. Reordering the constants would change which label is shown.
		if ( currentTimescaleType < HOURS_30 ) {
			yAxisLabel = yAxisLabel + " (1 minute average)";
		} else if ( currentTimescaleType < DAYS_15 ) {
			yAxisLabel = yAxisLabel + " (10 minute average)";
		} else if ( currentTimescaleType < MONTHS_6 ) {
			yAxisLabel = yAxisLabel + " (60 minute average)";
		} else {
			yAxisLabel = yAxisLabel + " (24 hour average)";
		}
		
		if ( currentDevicesToDisplay == THIS_SWITCH_ONLY ) {
			chartHeading = chartHeading + ", this device and direct children only ";
		} else if ( currentDevicesToDisplay == ONLY_SWITCHES ) {
			chartHeading = chartHeading + ", for all switches under ";
		} else if ( currentDevicesToDisplay == ONLY_DEVICES ) {
			chartHeading = chartHeading + ", for devices only under "; 
		} else {
			chartHeading = chartHeading + ", everything under ";
		}
		chartHeading = chartHeading + root_ip + " - ";
		
		chartHeading = chartHeading + getIntervalText();
		
		// final code to handle x/Y axis labels and redraw graph
		TimeSeriesCollection dataCollection = new TimeSeriesCollection();		
		// The array is indexed by the line number, so the slots for lines that are not chosen stay
		// null.
		TimeSeries[] graphValues = new TimeSeries[curListIndex];
   		boolean recordMinMax = true;
   		double graphMax = 0.0, graphMin = 1000000;
   		long lastDate = 0;
   		
   		int line = 0;
   		lineMaxArray.clear();
   		Double lineMax; 
   		
   		// choose the time period of the series to match the selected interval
   		Class timeClass = null;
   		// Timescales below 15 days use minute periods, those up to 30 days use hour periods, and 6
   		// or 12 months use day periods. addGraphPoint applies the same split.
   		if ( currentTimescaleType < DAYS_15 ) {
   			timeClass = Minute.class;
   		} else if ( currentTimescaleType < MONTHS_6 ) {
   			timeClass = Hour.class;
   		} else {
   			timeClass = Day.class;
   		}
   		
		// find the max value for each line and put it in array
   		for (line = 0; line < curListIndex; line++) {
			lineMax = 0.0;
			List<GraphData> workingList = dataList.get(line);
			int points = workingList.size();

			GraphData gd;
			for ( int point = 0; point < points; point++) {
				gd = workingList.get(point);
				if ( gd.y > lineMax ) {
					lineMax = gd.y;
				}
				if ( gd.x > lastDate ) {
					lastDate = gd.x;
				}
			}
			lineMaxArray.add(lineMax);
			if ( debugMain ) log("Line " + line + " max " + lineMax);
   		}
   		
   		// Samples are measured in minutes, so the window starts 179 intervals before the newest
   		// sample, about 180 points per line. With 6 hours the interval is 2 minutes, so it starts
   		// 358 minutes before the last sample. With 12 months the interval is 2880 minutes, so it
   		// starts 515520 minutes back.
   		long firstDate = lastDate - 179 * getIntervalValue();
   		
   		// sort the list of max values per line and grab the number of lines we need to graph 
   		List copy = new ArrayList( lineMaxArray );
   		Collections.sort(copy, Collections.reverseOrder());
   		
   		// iMaxLinesToGraph is normal = 20, or fewer if user said so
   		int limit = line;
   		if ( limit > iMaxLinesToGraph ) {
   			limit = iMaxLinesToGraph;
   		}
   		Double minMaxToDisplay = 0.0;
   		if ( limit > 0 ) {
   			// The cutoff is the limit-th largest line maximum. For example, with maxima 5, 9, 9, 3
   			// and a limit of 2, the sorted copy is 9, 9, 5, 3 and the cutoff is 9. Lines strictly
   			// above the cutoff are added first, then lines equal to it until the limit is reached.
   			// With no lines at all the cutoff stays 0.0.
   			minMaxToDisplay = (Double)copy.get( limit - 1);
   		}
    	if ( debugMain ) log("minMaxToDisplay is " + minMaxToDisplay);
    	
    	// if we're graphing fewer than 21 lines,  then turn on the legend
    	if ( limit < 21 ) {
    		lineChartPanel5.enableLegend(true);
    	} else {
    		lineChartPanel5.enableLegend(false);
    	}
    	
    	// if they're doing pingFailure, then put on the line shapes.  Else, turn them off
		if ( currentThresholdType == PING_FAILURE ) {
			lineChartPanel5.setLineShapes(true);
		} else {
			lineChartPanel5.setLineShapes(false);
		}
		
		// loop through line maxes and graph them as long as they meet the max request
		// and allow for any in the list > if the number actual graphed is < numberDesired
		int linesDone = 0;
   		for (line = 0; line < curListIndex; line++ ) {
   			lineMax = lineMaxArray.get(line );
   			
   			if ( debugData ) log("---------------- line " + line + " max " + lineMax);
   			
   			// has to be > cutoff value to immedated be added
   			if ( lineMax.compareTo(minMaxToDisplay) >= 1 ) {
   				
   				if ( debugData ) log("---------------- line " + line + " exceeds cutoff, graphing ");
   				
   				graphValues[line] = new TimeSeries(ipList.get(line), timeClass);
   				graphMax = addGraphLine( line, graphValues[line], firstDate, dataCollection, recordMinMax, graphMin, graphMax );
   				
   				dataCollection.addSeries(graphValues[line]);
   				linesDone++;
   				
				// if we've got up to the max line, then exit
				if ( linesDone >= iMaxLinesToGraph ) {
					if ( debugData ) log("---------------- line " + line + " iMaxLinesToGraph exceeded, breaking ");
					break;
				}
	        }
   		} // end for each line's max value 
   		
   		// if our # of lines graphed < maxDesired > then get any values == the cutoff value
		if ( linesDone < iMaxLinesToGraph ) {
	   		for (line = 0; line < curListIndex; line++ ) {
	   			lineMax = lineMaxArray.get(line );
	   			
	   			if ( debugData ) log("---------------- line " + line + " max " + lineMax);
	   			
	   			// this time, must == the cutoff value to be added
	   			if ( lineMax.compareTo(minMaxToDisplay) == 0 ) {
	   				
	   				if ( debugData ) log("---------------- line " + line + " equals cutoff, graphing ");
	   				
	   				graphValues[line] = new TimeSeries(ipList.get(line), timeClass);
	   				graphMax = addGraphLine( line, graphValues[line], firstDate, dataCollection, recordMinMax, graphMin, graphMax );
	   				
	   				dataCollection.addSeries(graphValues[line]);
	   				linesDone++;
	   				
					// if we've got up to the max line, then exit
					if ( linesDone >= iMaxLinesToGraph ) {
						if ( debugData ) log("---------------- line " + line + " iMaxLinesToGraph exceeded, breaking ");
						break;
					}
			    }
	   			
	   		} // end for each line's max value 
		}
   		
   		if ( debugMain ) log("line count " + line);
   		
   		Date start = new Date(firstDate * 60000L);
		Date end = new Date(lastDate * 60000L);
		
		String xAxisLabel = "";
   		// A graph maximum of 0 means every graphed point was 0 or nothing was graphed. In that
   		// case the x-axis label reports this instead of a date.
   		if ( graphMax == 0 ) {
   			if ( line == 0 ) {
				lineChartPanel5.updateChartMinuteData( dataCollection, chartHeading, yAxisLabel,
					"There was no data for the selected time period");
   			} else {
				lineChartPanel5.updateChartMinuteData( dataCollection, chartHeading, yAxisLabel, 
					"There were " + line + " data points which were all 0");
   			 }
   		} else {
	   		if ( currentTimescaleType < HOURS_30 ) {
	   			SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy"); 
	   			xAxisLabel = "Ending " + dateFormat.format( end);
	   			lineChartPanel5.updateChartMinuteData( dataCollection, chartHeading, yAxisLabel, xAxisLabel);
	   		} else if ( currentTimescaleType < DAYS_15 ) {
	   			SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy"); 
	   			xAxisLabel = "Ending " + dateFormat.format( end);
				lineChartPanel5.updateChartPeriodAxis( "Minute", dataCollection, chartHeading, yAxisLabel, xAxisLabel);
			} else if ( currentTimescaleType < MONTHS_6 ) {
	   			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy"); 
	   			xAxisLabel = "Starting " + dateFormat.format( start) + ", Ending " + dateFormat.format(end); 
				lineChartPanel5.updateChartPeriodAxis( "Hour", dataCollection, chartHeading, yAxisLabel, xAxisLabel);
			} else {
				SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy"); 
	   			xAxisLabel = "Starting " + dateFormat.format( start) + ", Ending " + dateFormat.format(end); 
				lineChartPanel5.updateChartPeriodAxis( "Day", dataCollection, chartHeading, yAxisLabel, xAxisLabel);
			}
	   	}
		
		// if the graph max value was less than 1, then set the range min size
   		if ( recordMinMax && graphMax < 1 ) {
			lineChartPanel5.setRangeMinSize(1.0);
   		}
   		
		// ensure graph panel is visible
		graphPanel.setVisible(true);
		revalidate();
		repaint();
		
		if ( debugMain ) log("graphNow end - - - - - - - - - - ");
	}//GEN-LAST:event_graphNowButtonActionPerformed
	
	// adds the points of one line to its series and returns the updated graph max
	private double addGraphLine( int line, TimeSeries thisLineSeries, long firstDate, 
		TimeSeriesCollection dataCollection, boolean recordMinMax, double graphMin, 
		double graphMax ) {
		
		// fill in missing values so this series will fill in its graph
   		List<GraphData> workingList = dataList.get(line);
   		
   		int points = workingList.size();
   		
   		GraphData gd;
   		long nextXpoint = firstDate;
   		for ( int point = 0; point < points; point++) {
   			gd = workingList.get(point);
   			
   			// A sample time of 0 is treated as having no sample at all.
   			if ( gd.x == 0 ) {
   				continue;
   			}
   			
   			// fill in 0s for any missing minutes in the past
   			while ( gd.x > nextXpoint ) {
   				GraphData missingGd = new GraphData( nextXpoint, 0.0);
   				addGraphPoint( missingGd, thisLineSeries );
   				nextXpoint = nextXpoint + getIntervalValue();
   			}
   			
   			// add data for this minute
   			addGraphPoint( gd, thisLineSeries );
			// The expected next point moves forward by one interval from the previous expected
			// point, not from this sample's own time.
			nextXpoint = nextXpoint + getIntervalValue();
			if ( recordMinMax ) {
				if ( gd.y > graphMax ) graphMax = gd.y;
				if ( gd.y < graphMin ) graphMin = gd.y;
			}
   		}
   		return graphMax;
	}	
	
	private void addGraphPoint( GraphData gd, TimeSeries timeSeries ) {
		// set the time for this point
		long milliDate = gd.x * 60000L;
		Date d = new Date( milliDate );
		// The period class used here must match the timeClass chosen in
		// graphNowButtonActionPerformed. Otherwise the TimeSeries is given a period of the wrong
		// type.
		if ( currentTimescaleType < DAYS_15 ) {
			timeSeries.add(new Minute(d), gd.y );
		} else if ( currentTimescaleType < MONTHS_6 ) {
			timeSeries.add(new Hour(d), gd.y );
		} else {
			timeSeries.add(new Day(d), gd.y );
		}
	}
	
	private void logPanelLocation(String msg, JPanel panel) {
		try {
			StringBuffer sb = new StringBuffer(msg);
			Point pt = panel.getLocation();
			sb.append(" Positions:  app " + pt.x + ", " + pt.y);
			pt = panel.getLocationOnScreen();
			sb.append(" - screen " + pt.x + ", " + pt.y);
			log(sb.toString());
		} catch (Exception e) {
			log(msg + " is not visible, location not available");
		}
	}
	
	private void logPanelSizes(String msg, JPanel panel ) {
		StringBuffer sb = new StringBuffer(msg);
		Dimension dim = new Dimension();
		panel.getSize(dim);
		sb.append(" Size " + dim.width + "x" + dim.height);
		
		dim = panel.getMinimumSize();
		sb.append(", Min " + dim.width + "x" + dim.height);
		dim = panel.getPreferredSize();
		sb.append(", Pref " + dim.width + "x" + dim.height);
		dim = panel.getMaximumSize();
		sb.append(", Max " + dim.width + "x" + dim.height);
		
		log(sb.toString());
	}
	
	private void intervalComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_intervalComboBoxActionPerformed
		currentTimescaleType = intervalComboBox.getSelectedIndex();
	}//GEN-LAST:event_intervalComboBoxActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JRadioButton allDevicesRB;
	private javax.swing.JRadioButton bwRecvButton;
	private javax.swing.JRadioButton bwRecvBytesButton;
	private javax.swing.JRadioButton bwXmitButton;
	private javax.swing.JRadioButton bwXmitBytesButton;
	private javax.swing.JPanel devicePanel;
	private javax.swing.JRadioButton devicesOnlyRB;
	private javax.swing.JButton graphNowButton;
	private javax.swing.JPanel graphPanel;
	private javax.swing.JButton helpButton;
	private javax.swing.JPanel helpPanel;
	private javax.swing.JComboBox intervalComboBox;
	private javax.swing.JPanel intervalPanel;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextArea jTextArea1;
	private javax.swing.JTextField maxLinesToGraph;
	private javax.swing.ButtonGroup nodesToGraphButtonGroup;
	private javax.swing.JComboBox peakAvgCombo;
	private javax.swing.JRadioButton pingFailureButton;
	private javax.swing.JRadioButton pingResponseButton;
	private javax.swing.JPanel selectionPanel;
	private javax.swing.JRadioButton switchesOnlyRB;
	private javax.swing.JRadioButton thisSwitchOnlyRB;
	private javax.swing.JPanel thresholdChoicePanel;
	private javax.swing.ButtonGroup thresholdTypeButtonGroup;
	private javax.swing.JLabel titleLabel;
	private javax.swing.JPanel titlePanel;
	// End of variables declaration//GEN-END:variables

	boolean getDeviceinfoFromServlet() {
		boolean debugData = false;
		allDevicesTable.clear();
		graphDevicesTable.clear();
		pcTable.clear();
		cpTable.clear();
		deviceInfoTable.clear();
		
		String url = null;
		try {
			url = new URL(getCodeBase(), 
					"/ivConfig/ivConfig?getData=deviceInfo").toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		
		
		Document deviceInfoDoc = null;
		{
			XmlHandler xh = new XmlHandler();
	        deviceInfoDoc = xh.urlToDom(url);
		}
        if ( deviceInfoDoc == null ) {
            log("getDeviceInfo deviceInfo doc is null");
        } else {
	        NodeList nl = deviceInfoDoc.getElementsByTagName("device");
			for (int n = 0; n < nl.getLength(); n++) {
				Element el= (Element) nl.item(n);
				// Integer parsing throws NumberFormatException if the uid, cat, parentId or
				// networkId attribute is missing or not numeric.
				Integer devid = new Integer(el.getAttribute("uid"));
				DeviceInfo di = new DeviceInfo(devid.intValue(), el.getAttribute("ip"),
					(new Integer((el.getAttribute("cat")))).intValue(),
					el.getAttribute("name"), 
					(new Integer((el.getAttribute("parentId")))).intValue(),
					(new Integer((el.getAttribute("networkId")))).intValue());
				deviceInfoTable.put(devid, di);
			}
        }
		
        
		// get a list of all the devices->switches so we can do switch-device mapping
		if ( recordTiming ) log(Util2.getTimeStampMs() + "getDeviceinfoFromServlet: Start, get list");
		
		try {
			url = new URL( getCodeBase(), "/iv2/list").toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		
		if ( debugData ) log("getDeviceinfoFromServlet: url [" + url + "]");
		XmlHandler xh = new XmlHandler();
        Document doc = xh.urlToDom(url);
        if ( doc == null ) {
            log("getDeviceinfoFromServlet list doc is null");
            return false;
        }
        
		if ( recordTiming ) log(Util2.getTimeStampMs() + "getDeviceinfoFromServlet: process list");

        NodeList nl = doc.getElementsByTagName("node");
		for (int i = 0; i < nl.getLength(); i++) {
			Element n = (Element) nl.item(i);
			if (n.getNodeType() != Node.ELEMENT_NODE) continue;
		
			String uid = n.getAttribute("id_c");
			String ip = n.getAttribute("childip");
			String pid = n.getAttribute("id_p");
			
			// is it a switch?
			int cat = 0;
			String uplink = n.getAttribute("uplink");
			// Any node whose uplink is not "0" is marked with the switch category. All other nodes
			// get 0.
			if ( !uplink.equals("0") ) {
				cat = CAT_SWITCH;
			}
			
			// get the name for this entry
			String name = "";
			Integer iUid = new Integer(uid);
			if ( deviceInfoTable.containsKey(iUid) ) {
				DeviceInfo info = deviceInfoTable.get(iUid);
				name = info.name;
			}
			// The display label is the IP address followed by the device name. The name is blank
			// if the uid is not in deviceInfoTable. This label becomes the series name.
			ip = ip + " " + name;
		
			DeviceGraphInfo info = new DeviceGraphInfo(uid, ip, cat, pid);
			allDevicesTable.put(uid, info);
		}
		
		if ( recordTiming ) log(Util2.getTimeStampMs() + "getDeviceinfoFromServlet: make tables for these devices");
		
		for (Enumeration<String > e = allDevicesTable.keys() ; e.hasMoreElements() ;) {
	         String key = e.nextElement();
	         DeviceGraphInfo info = allDevicesTable.get(key);
	         
	         // add this device to the parent's child devices
	         // if no entry for this parentId in pcTable, then make one
	         List<String> list;
	         // When a parent already has a list, the child is appended to that same list and then
	         // put back under the same key.
	         if ( pcTable.size() > 0 ) {
	         	if ( pcTable.containsKey(info.parentId) ) {
		         	list = pcTable.get(info.parentId);
		         	list.add(info.descid);
	         	} else {
	         		list = new ArrayList<String>();
	         		list.add( info.descid);
	         	}
	         } else {
	         	list = new ArrayList<String>();
	        		list.add( info.descid);
	         }
	         pcTable.put( info.parentId, list);
	         // Each child maps to a single parent, so a later duplicate id_c replaces the earlier
	         // entry.
	         cpTable.put( info.descid, info.parentId);
		}
		
		if ( recordTiming ) log(Util2.getTimeStampMs() + "getDeviceinfoFromServlet: compute 2");
		
		String sCallerId = ""+callerDescid;
		if ( pcTable.containsKey(sCallerId) ) {
			
			// A caller that has children but is not in the device list cannot serve as the root.
			if ( !allDevicesTable.containsKey(sCallerId) ) {
				log("Key " + sCallerId + " is in pcTable but not allDevicesTable");
				return false;
			}
			
			DeviceGraphInfo info = allDevicesTable.get(sCallerId);
			graphDevicesTable.put(sCallerId, info);
			
			if ( debugMain ) log(info.ipAddress + " root device added. " +
		 		info.descid);
			
			if ( recordTiming ) log(Util2.getTimeStampMs() + "getDeviceinfoFromServlet: before getDeviceChildren");
			
			getDeviceChildren( graphDevicesTable, sCallerId);
			
			if ( recordTiming ) log(Util2.getTimeStampMs() + "getDeviceinfoFromServlet: after getDeviceChildren");
			
			// add parent node too
			
			// get the parent of this item
			if ( cpTable.containsKey(sCallerId)) {
				String sParent = cpTable.get(sCallerId);
				
				if ( allDevicesTable.containsKey(sParent) ) {
					
					DeviceGraphInfo parentInfo = allDevicesTable.get(sParent);
					graphDevicesTable.put(sParent, parentInfo);
					
					if ( debugMain ) log(parentInfo.ipAddress + " added as parent, id ." + 
				 		parentInfo.descid);
				}
			} else {
				log("cpTable does not have record for root " + sCallerId);
			}
			
			if ( debugMain ) log("Total devices in graph table is " + graphDevicesTable.size());
			return true;
		} else {
			// The caller is not a parent, so only the caller itself is added and the selection
			// switches to all devices.
			DeviceGraphInfo info = allDevicesTable.get(sCallerId);
			// A caller missing from the device list has nothing to add.
			if ( info != null ) graphDevicesTable.put(sCallerId, info);
			
			if ( debugMain && info != null ) log(info.ipAddress + " root device added. " +
		 		info.descid + ", callerId " + sCallerId + " is not in list of pcTable, " +
				"not a parent of other devices, must be end device");
			
			// since this is an end device, only choice on radio buttons is devicesOnlyRB and allDevicesRB, 
			// let's default to allDevicesRB
			
			allDevicesRB.doClick();
			return false;
		}
	}
	
	/**
	 * This recursively adds every descendant of dev to hTable. If the parent-child data contains a
	 * cycle, the recursion does not end.
	 */
	private void getDeviceChildren( Hashtable<String,DeviceGraphInfo> hTable, String dev) {
		boolean debug1 = false;
		if ( !pcTable.containsKey(dev) ) return;
		
		List<String> list = pcTable.get(dev);
		if ( list.size() == 0 ) {
			if ( debug1 ) log("getDeviceChildren: no children for " + dev);
			// mark this as an endpoint
			DeviceGraphInfo info = hTable.get(dev);
			info.category = 0;
			return;
		}
		
		for (int i = 0; i < list.size(); i++ ) {
			String childDescid = list.get(i);
			if ( debug1 ) log("getDeviceChildren: child of " + dev + " " + childDescid);
			if ( allDevicesTable.containsKey(childDescid) ) {
				DeviceGraphInfo info = allDevicesTable.get(childDescid);
				hTable.put(childDescid,info);
				if ( debugMain ) log(info.ipAddress + " child device added. " +
			 		info.descid);
			} else {
				log("getDeviceChildren: child of " + dev + " " + childDescid + " WAS NOT FOUND IN allDevicesTable");
			}
			getDeviceChildren(hTable,childDescid);
		}
	}
	
	/**
	 * This returns the spacing of samples in minutes for the selected timescale, and it is sent to
	 * the server as the interval. An index outside 0 to 7 gives 0.
	 */
	int getIntervalValue() {
		int value = 0;
		
		switch ( currentTimescaleType ) {
			case HOURS_3:
				value = 1;
				break;
			case HOURS_6:
				value = 2;
				break;
			case HOURS_30:
				value = 10;
				break;
			case HOURS_60:
				value = 20;
				break;
			case DAYS_15:
				value = 120;
				break;
			case DAYS_30:
				value = 240;
				break;
			case MONTHS_6:
				value = 1440;
				break;
			case MONTHS_12:
				value = 2880;
		}
		return value;
	}
	
	public String getIntervalText() {
		String text = new String("");
		switch ( currentTimescaleType ) {
			case HOURS_3:
				text = "3 Hours";
				break;
			case HOURS_6:
				text = "6 Hours";
				break;
			case HOURS_30:
				text = "30 Hours";
				break;
			case HOURS_60:
				text = "60 Hours";
				break;
			case DAYS_15:
				text = "15 Days";
				break;
			case DAYS_30:
				text = "30 Days";
				break;
			case MONTHS_6:
				text = "6 Months";
				break;
			case MONTHS_12:
				text = "12 Months";
				break;
		}
		return text;
	}
	
	private double getThresholdXml(int listIndex, int uid, String ipString,
		double valueToUseFor100PercentPingFailure) {
		
		boolean xmlDebug = false;
		
		// samples read for this device
		List <GraphData> xmlValues = new ArrayList<GraphData>();
		boolean pingFailure100_occurred = false;
		
		// The list index matches the index in dataList, so ipList.get(line) names the series for
		// that line.
		ipList.add(listIndex, ipString );
		
		if ( xmlDebug ) log("ip = " + ipString);
		
		String url = null;
		// pk attribute to accomplish sample type is added as a parameter
		String peakSuffixTxt =""; 
		// Index 1 of the combo is "Peak values", which adds the pk=1 parameter.
		if ( peakAvgCombo.getSelectedIndex() == 1 ) {
			peakSuffixTxt = "&pk=1";
		}
		
		try {
			if ( currentThresholdType == XMIT_BYTES || currentThresholdType == RECV_BYTES ) {
				url = new URL( getCodeBase(), "/iv2/jalveno?uid=" + uid +
					"&interval=" + getIntervalValue() + peakSuffixTxt).toString();
			} else {
				url = new URL( getCodeBase(), "/iv2/jalveno?uid=" + uid +
					"&interval=" + getIntervalValue() + peakSuffixTxt).toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		if ( xmlDebug ) log("URL to get this threshold = " + url);
		
		XmlHandler xh = new XmlHandler();
        Document doc = xh.urlToDom(url);
		// A failed read leaves this device's line empty and the other devices are still graphed.
		if ( doc == null ) {
			dataList.add(listIndex, xmlValues);
			return valueToUseFor100PercentPingFailure;
		}
		
		if ( xmlDebug ) log("Parse response from xml request");
		
		Element e;
		String threshid, enabled, child, v1thr, v2thr, parent;
		NodeList nl;
		
		// build up the graph info item to represent all the info needed by ThShowGraph
		if ( currentThresholdType == PING_FAILURE ||
			 currentThresholdType == PING_RESPONSE ) {
			 
			if ( xmlDebug ) {
				nl = doc.getElementsByTagName("ping");	//  <ping threshid='45340' enabled='true' child='54086' v1thr='1000' v2thr='0' parent='45339'/>
				if ( nl.getLength() > 0 ) {
					e = (Element) nl.item(0);
					threshid = e.getAttribute("threshid");
					enabled = e.getAttribute("enabled");
					child = e.getAttribute("child");
					v1thr = e.getAttribute("v1thr"); 	// V1 is perf/latency in usec.
					v2thr = e.getAttribute("v2thr");  	// V2 is availability in %.
					parent = e.getAttribute("parent");

					log("threshid " + threshid + ", enabled " + enabled + ", child " + child
						+ ", v1thr " + v1thr + ", v2thr " + v2thr + ", parent " + parent);
				}
			}
		
			nl = doc.getElementsByTagName("pingsample");  //<pingsample sampleno='215971' v1='29' v2='0'/>
			if ( xmlDebug ) log("Device has " + nl.getLength() + " samples");
		
			for (int i = 0; i < nl.getLength(); i++) {
				Element n = (Element) nl.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE) continue;
				String sampleTime = n.getAttribute("sampleno");
				String value;
				
				// if they selected to receive ping response, then the available value is v1
				// v1 is perf/latency in usec.  v2 is availability in %.
				if ( currentThresholdType == PING_RESPONSE ) {
					value = n.getAttribute("v1");
				} else {
					value = n.getAttribute("v2");
				}
				// if we're going to graph ping failure which is a %, a 100% value is replaced
				// by valueToUseFor100PercentPingFailure, which is raised for every device that
				// reached 100% so the lines stay apart
				double dvalue = (new Double(value)).doubleValue();
				// A 100% ping failure is replaced by the running value passed in by the caller,
				// not by 100 itself. The flag makes sure the value is raised only once per device,
				// however many 100% samples that device has.
				if ( dvalue == 100.00 && currentThresholdType == PING_FAILURE ) {
					if ( !pingFailure100_occurred ) {
						pingFailure100_occurred = true;
					}
					dvalue = valueToUseFor100PercentPingFailure;
				}
				
				// if they want ping response time, then convert from xml usecs to msecs
				if ( currentThresholdType == PING_RESPONSE ) {
					// The ping samples are in microseconds and are stored as milliseconds, the unit
					// of the axis. For example, a v1 of 2900 becomes 2.9.
					dvalue = dvalue/1000.0;
				}

				long lvalue = new Long(sampleTime).longValue();
			
				// even though graph is passed a set of TimeSeries structures which we could
				// put the values in here, we must build up a structure of values for this device
				// and pass that to graph to be able to build the 100% ping fail
				xmlValues.add(new GraphData(lvalue, dvalue));
			
			} // end for loop of all samples for this uid
			
			// now that we've built up the list of GraphData objects for this device, 
			// add it to the list of data
			dataList.add(listIndex, xmlValues);
			
		} else {
			if ( xmlDebug ) {
				nl = doc.getElementsByTagName("bw");  // <bw threshid='45297' enabled='true' child='54064' v1thr='0' v2thr='0' parent='45296'/>
				if ( nl.getLength() > 0 ) {
					e = (Element) nl.item(0);
					threshid = e.getAttribute("threshid");
					enabled = e.getAttribute("enabled");
					child = e.getAttribute("child");
					v1thr = e.getAttribute("v1thr"); 	// v1thr, v2thr, parent are wasted here
					v2thr = e.getAttribute("v2thr");
					parent = e.getAttribute("parent");
				}
			}
			nl = doc.getElementsByTagName("bwsample");
			if ( xmlDebug ) log("Device has " + nl.getLength() + " samples");
		
			for (int i = 0; i < nl.getLength(); i++) {
				Element n = (Element) nl.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE) continue;
				String sampleTime = n.getAttribute("sampleno");
				String value = "";
				String speed = "";
				if ( currentThresholdType == RECV_BANDWIDTH ||
					currentThresholdType == RECV_BYTES) {
					value = n.getAttribute("v1");	
				} else {
					value = n.getAttribute("v2");
				}
				
				// v3 = byte count for traffic
				if ( currentThresholdType == RECV_BYTES ||
					currentThresholdType == XMIT_BYTES) {
					speed = n.getAttribute("v3");
					if ( speed == null ) speed = "0";
				}
			
				double dvalue = (new Double(value)).doubleValue();
				
				// if they want the xmit or recv bytes, then we have to compute a number from #bytes in 1 min
				// if there was sampling going on
				if ( currentThresholdType == RECV_BYTES ||
					currentThresholdType == XMIT_BYTES ) {
					// The value v1 or v2 is multiplied by the byte count in v3 and divided by
					// 1024*1024 to give megabytes. It is then divided by 60 to get a per-second
					// rate for a one-minute sample. For example, 50 * 2,097,152 / 1,048,576 / 60
					// is about 1.67 MBps.
					dvalue = (dvalue * (new Double(speed)).doubleValue()) / (1024.0 * 1024.0);
					dvalue = dvalue / 60.0;
				}
				
				long lvalue = new Long(sampleTime).longValue();
				
				xmlValues.add(new GraphData(lvalue, dvalue));
			
			} // end for loop of all samples for this uid
		
			// now that we've built up the list of GraphData objects for this device, 
			// add it to the list of data
			dataList.add(listIndex, xmlValues);
		}
		
		if ( pingFailure100_occurred ) {
			// Each device that reported a 100% ping failure raises the replacement value by 0.02
			// for the devices read after it. For example, the first such device is drawn at 100.0
			// and the second at 100.02, which keeps their lines from overlapping.
			valueToUseFor100PercentPingFailure = valueToUseFor100PercentPingFailure + 0.02;
		}
		
		return valueToUseFor100PercentPingFailure;
	}
	
	/**
	 * One sample: x is the time in minutes and y is the value in the units being graphed.
	 */
	private class GraphData {
		long x;
		double y;
		
		public GraphData(long xd, double yd) {
			x = xd;
			y = yd;
		}
	}
}
