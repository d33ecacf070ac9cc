/*
 * Shows one connection's link thresholds as text fields and two 180-column graphs (bandwidth and
 * ping), and sends edited thresholds back to the server. A caller picks the connection through one
 * of the setUID overloads, which stores the connection and calls forceUpdate; forceUpdate replaces
 * any running ThreshDispDaemon with a new one on a daemon thread. doUpdate takes a
 * ThresholdDispData and fills the fields, sets which controls are enabled, and builds both graph
 * models. The interval and peak/average combos recompute the interval and usePeak state that
 * getUrlString puts into the request URL, then restart the daemon. The Update button posts an XML
 * request built from the fields to that same URL.
 */
package jalveno;

import iv2Popup.PopupPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.welnozo.util.NviOptionPane;

public class ThreshDispPanel extends PopupPanel implements ThreshDispIf {
	/**
	 * Connection id, inserted unchanged into both the data URL and the update request.
	 */
	String thresholdUID;
	/**
	 * Kept as a string and read with Boolean.valueOf, so only "true" in any letter case gives
	 * admin rights; null counts as false.
	 */
	String adminMode;
	/**
	 * Must hold an integer string before getUrlString or the Update button runs; the initial null
	 * makes Integer.parseInt throw. A value of "0" means the port of the code base is used.
	 */
	String etomcat_port = null;
	String urlBase = "/iv2/jalveno";
	ThresholdGraph tGraph;
			
	ThreshDispDaemon threshDispDaemon;
	/**
	 * Both ids are copied from the latest doUpdate data and sent back in the update request; a
	 * value of zero or less disables that half of the form.
	 */
	int pingThreshid = 0;
	int bwThreshid = 0;
	/**
	 * Minutes per graph column, so 180 columns span the chosen range; 1 matches the first combo
	 * entry, "3 hours" (180 minutes / 180).
	 */
	int interval = 1; //in minutes
	boolean usePeak = true; // the peak/average combo starts at "Peak"
	
	/*
	 * This panel is constructed once, but is reused for several connections
	 * in succession.  A ThreshDispDaemon adjusts the contents
	 * (graphs, data values), and then is killed when new data
	 * comes for another connection.  setUID is called to reset the connection
	 * and this starts a new daemon with the new params (connection).
	 * 
	 */

	// call this when switching connections.
	public void /*ThreshDispIf*/ setUID(String thresholdUID, String adminMode, String etomcat_port) {
		this.thresholdUID = thresholdUID;
		this.adminMode = adminMode;
		this.etomcat_port = etomcat_port;
		forceUpdate();
	}

	/**
	 * Each call stores "true" or "false" as the admin string and "0" as the port, so requests go
	 * to the code base's own port.
	 */
	public void setUID(int descid, boolean adminMode) {
		this.thresholdUID = "" + descid;
		this.adminMode = "" + adminMode;
		this.etomcat_port = "0";
		forceUpdate();
	}
	
	/**
	 * Nulling the field after kill means a later forceUpdate starts a new daemon without trying to
	 * stop this one again.
	 */
	public void /*ThreshDispIf*/ dispose() {
		System.out.println("debug: ThreshDispPanel.dispose()");
		if (threshDispDaemon != null) {
			threshDispDaemon.kill();
			threshDispDaemon=null;
		}
	}

	// start the daemon that updates the user display
	void forceUpdate() {
		// The old daemon is killed before its replacement starts, so one daemon at a time feeds
		// doUpdate with this panel's state.
		if (threshDispDaemon != null) {
			// kill the old daemon.
			threshDispDaemon.kill();
			threshDispDaemon = null;
		}
		threshDispDaemon = new ThreshDispDaemon(this);
		Thread t = new Thread(threshDispDaemon);
		// A daemon thread does not keep the JVM running once the rest of the program exits.
		t.setDaemon(true);
		t.start();
	}
	
	// respond to user-changed interval dropdown
	void changeInterval() {
		
		// Index 1 is "Peak", so any index above 0 turns on the &pk=1 URL parameter. This is set
		// even when the interval text fails to match below, in which case no restart happens.
		usePeak = 0 < peakAvgCombo.getSelectedIndex();
		String s = (String)intervalComboBox.getModel().getSelectedItem();
		// Splits entries such as "30 hours" into a count (30) and a singular unit ("hour"); every
		// combo entry matches this form.
		Pattern p = Pattern.compile("^(\\d+) (\\w+)s$");
		Matcher m = p.matcher(s);

		if (m.matches()) {
			int n = Integer.parseInt(m.group(1));
			String unit = m.group(2);
			// A unit other than hour, day or month leaves this at 0 and makes the interval 0.
			int unitVal = 0;
			if (unit.equals("hour")) {
				unitVal = 60;
			}
			else if (unit.equals("day")) {
				unitVal = 24*60;
			}
			else if (unit.equals("month")) {
				unitVal = 30*24*60;
			}
			// Spreads the range over 180 columns: "30 hours" gives 30*60/180 = 10 minutes, "15
			// days" gives 21600/180 = 120, "12 months" gives 12*43200/180 = 2880.
			interval = (n*unitVal)/180;
			System.out.println("interval now "+interval);
			forceUpdate();
		}
	}
	
	public ThreshDispPanel() {
		initComponents();
	}
	


	/**
	 * Builds the components on the event thread through invokeAndWait, so this must be called from
	 * another thread. If a connection was set before init, it is set again so the new daemon
	 * updates the rebuilt components.
	 */
	public void init() {
		System.out.println( "debug: threshDispPanel 8/24/06 1102");
		try {
			EventQueue.invokeAndWait( new Runnable() {
				public void run() {
					// The constructor's components are replaced, not kept beneath the new ones.
					removeAll();
					initComponents();
					setNoData((ThresholdGraph)threshGraph,"No Bandwidth Data");
					setNoData((ThresholdGraph)pingGraph,"No Ping Data");						
				}
			});
			System.out.println("threshDisp startup complete");
			if (thresholdUID != null) {
				setUID(thresholdUID, adminMode, etomcat_port);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

	/**
	 * An empty model with three blank column ids clears the graph, and the legend text replaces
	 * the time-range label.
	 */
	void setNoData(ThresholdGraph graph, String legend) {
		DefaultTableModel graphData = new DefaultTableModel();
		graphData.setColumnIdentifiers(new String[] {"","",""});
		graph.setTimeLegend(legend);
		graph.setModel(graphData);

	}

	/**
	 * Expected on the event thread, as it changes Swing components directly.
	 */
	public void /*ThreshDispIf*/ doUpdate( ThresholdDispData data ) {
		//show label values.
		connFromLabel.setText("Connection from : "+data.connFrom);
		connToLabel.setText("Connection to : "+data.connTo);
		// Ping values arrive 1000 times larger than they are shown, so they are divided here and
		// multiplied back when sent in an update.
		pCurTextField.setText(doubleTo5Chars(data.pingV1/1000.0));
		pThrTextField.setText(doubleTo5Chars(data.pingV1Thr/1000.0));
		pfCurTextField.setText(doubleTo5Chars(data.pingV2));
		pfThrTextField.setText(doubleTo5Chars(data.pingV2Thr));
		rCurTextField.setText(doubleTo5Chars(data.bwV1));
		rThrTextField.setText(doubleTo5Chars(data.bwV1Thr));
		xCurTextField.setText(doubleTo5Chars(data.bwV2));
		xThrTextField.setText(doubleTo5Chars(data.bwV2Thr));
		bwCheckbox.setSelected(0 != data.bwEnabled);
		pingCheckbox.setSelected(0 != data.pingEnabled);
		bwThreshid = data.bwThreshid;
		pingThreshid = data.pingThreshid;
		
		boolean admin = Boolean.valueOf(adminMode);
		// Current-value fields need only a valid threshold id, while threshold fields, checkboxes
		// and labels also need admin mode.
		pCurTextField.setEnabled(pingThreshid > 0);
		pThrTextField.setEnabled(admin && pingThreshid > 0);
		pfCurTextField.setEnabled(pingThreshid > 0);
		pfThrTextField.setEnabled(admin && pingThreshid > 0);
		pingFailLabel.setEnabled(admin && pingThreshid > 0);
		pingCheckbox.setEnabled(admin && pingThreshid > 0);
		rCurTextField.setEnabled(bwThreshid > 0);
		rThrTextField.setEnabled(admin && bwThreshid > 0);
		xCurTextField.setEnabled(bwThreshid > 0);
		xThrTextField.setEnabled(admin && bwThreshid > 0);
		bwCheckbox.setEnabled(admin && bwThreshid > 0);
		xmitBwLabel.setEnabled(admin && bwThreshid >0 );
		updateButton.setEnabled(admin);
		
		// Arrays start at zero, so columns with no sample plot as 0.
		double [] rv = new double[180];
		double [] xv = new double[180];
		double [] pv = new double[180];
		double [] pfv = new double[180];

		//fill in arrays for graphs.  180 samples. newest is sample 179,
		//oldest is sample 0.

		int lastSample = data.maxSampleno;
		double maxBw = 0;

		boolean lastBwSampleValid = false;

		if (data.hasBw) {
			for (int i=0;i<data.bwSample.length;i++) {
				// Maps a sample number to its column, counting back from the newest sample in
				// column 179. With interval 10, a sample 25 before lastSample gives -25/10 = -2
				// (Java truncates toward zero), so column 177; a sample 9 before still gives
				// column 179.
				int ix = 179+(data.bwSample[i]-lastSample)/interval;
				// The current recv/xmit fields stay active only if a bandwidth sample falls in the
				// newest column.
				if (ix==179) lastBwSampleValid = true;
				// Samples older than 180 columns or newer than lastSample fall outside the range
				// and are dropped.
				if (ix >=0 && ix < 180) {
					rv[ix] = data.bwV1Val[i];
					if (rv[ix]>maxBw) maxBw=rv[ix];
					xv[ix] = data.bwV2Val[i];
					if (xv[ix]>maxBw) maxBw=xv[ix];
				}
			}
			// Each value is divided by this scale, so a peak of 37 gives a scale of 50 and plots
			// at 0.74.
			maxBw = niceScale(maxBw);
			ThresholdGraph graph = (ThresholdGraph)threshGraph;
			DefaultTableModel graphData = new DefaultTableModel();
			graphData.setColumnIdentifiers(new String[] {"","recv","xmit"});
			for (int i=0;i<180;i++) {
				Vector<Object> rowVals = new Vector();
				//need to get minute as sampleno+i-179;
				rowVals.add(new Integer(lastSample+i-179));
				rowVals.add(new Float(rv[i]/maxBw));
				rowVals.add(new Float(xv[i]/maxBw));
				graphData.addRow(rowVals);
			}
			graph.setGraph1Data(maxBw, data.bwV1Thr,"Recv BW %");
			graph.setGraph2Data(maxBw, data.bwV2Thr,"Xmit BW %");
			String legend = (String)intervalComboBox.getModel().getSelectedItem();
			// Sample numbers are minutes since the epoch, so multiplying by 60000 gives
			// milliseconds for Date.
			String nowStamp = formatTimeStamp(60000L*lastSample);
			graph.setTimeLegend(legend+" to "+nowStamp);
			graph.setModel(graphData);
		}
		else {
			setNoData((ThresholdGraph)threshGraph,"No Bandwidth Data");
		}
		// Also true when there is no bandwidth data at all, since the flag then stays false.
		if (!lastBwSampleValid) {
			//last sample was not current.. gray out the boxes
			rCurTextField.setText(doubleTo5Chars(0.0));
			xCurTextField.setText(doubleTo5Chars(0.0));
			rCurTextField.setEnabled(false);
			xCurTextField.setEnabled(false);
		}


		// Ping has no newest-sample check, so its current fields keep whatever data supplied.
		double maxPing=0;

		if (data.hasPing) {
			for (int i=0;i<data.pingSample.length;i++) {
				int ix = 179+(data.pingSample[i]-lastSample)/interval;

				if (ix >=0 && ix < 180) {
					pv[ix] = data.pingV1Val[i]/1000.0; //mS
					if (pv[ix]>maxPing) maxPing=pv[ix];
					pfv[ix] = data.pingV2Val[i];
				}
			}
			maxPing=niceScale(maxPing);
			// Failure percentages use a fixed 0 to 100 scale instead of niceScale.
			double maxPingFail = 100;
			ThresholdGraph graph = (ThresholdGraph)pingGraph;
			DefaultTableModel graphData = new DefaultTableModel();
			graphData.setColumnIdentifiers(new String[] {"","recv","xmit"});
			for (int i=0;i<180;i++) {
				Vector<Object> rowVals = new Vector();
				//need to get minute as sampleno+i-179;
				rowVals.add(new Integer(lastSample+i-179));
				rowVals.add(new Float(pv[i]/maxPing));
				rowVals.add(new Float(pfv[i]/maxPingFail));
				graphData.addRow(rowVals);
			}
			graph.setGraph1Data(maxPing, data.pingV1Thr/1000.0,"Ping msec");
			graph.setGraph2Data(maxPingFail, data.pingV2Thr,"Failures %");
			String legend = (String)intervalComboBox.getModel().getSelectedItem();
			String nowStamp = formatTimeStamp(60000L*lastSample);
			graph.setTimeLegend(legend+" to "+nowStamp);
			graph.setModel(graphData);
		}
		else {
			setNoData((ThresholdGraph)pingGraph,"No Ping Data");
		}
		
	}
	
	// round up to the next 1-2-5 scale step
	double niceScale(double v) {
		// Never returns zero, so the graph divisions cannot divide by zero; e.g. 0 gives 0.1, 3.7
		// gives 5.0. Anything above 5000 gives 10000, and values over 10000 plot above 1.0.
		if (v<=0.1) return(0.1);
		if (v<=0.2) return (0.2);
		if (v<=0.5) return (0.5);
		if (v<=1.0) return (1.0);
		if (v<=2.0) return (2.0);
		if (v<=5.0) return (5.0);
		if (v<=10) return (10);
		if (v<=20) return (20);
		if (v<=50) return (50);
		if (v<=100) return (100);
		if (v<=200) return (200);
		if (v<=500) return (500);
		if (v<=1000) return (1000);
		if (v<=2000) return (2000);
		if (v<=5000) return (5000);
		return (10000);
	}
	
	/**
	 * Formats with three decimals and keeps the first five characters: 12.3456 gives "12.346" then
	 * "12.34"; 123.4 gives "123.4"; 1234.5 gives "1234." and the trailing point becomes a space.
	 * The shortest output, "0.000", already has five characters, so substring cannot fail.
	 */
	String doubleTo5Chars( double d )
	{
		DecimalFormat format = new DecimalFormat("###0.000");
		String s = format.format( d );
		s = s.substring( 0, 5 );
		if( s.charAt( 4 ) == '.' )
			s = s.substring( 0, 4 ) + " ";
		return( s );
	}

	/**
	 * Shared by all panels and formats in the default time zone.
	 */
	static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	String formatTimeStamp(long timestamp) {
		return df.format(new Date(timestamp));
	}
	

	// -------------------- GUI -----------
	
    private JCheckBox bwCheckbox;
    private JLabel connFromLabel;
    private JLabel connToLabel;
    private JComboBox intervalComboBox;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel2;
    private JTextField pCurTextField;
    private JTextField pThrTextField;
    private JComboBox peakAvgCombo;
    private JTextField pfCurTextField;
    private JTextField pfThrTextField;
    private JCheckBox pingCheckbox;
    private JLabel pingFailLabel;
    private JPanel pingGraph;
    private JTextField rCurTextField;
    private JTextField rThrTextField;
    private JPanel threshGraph;
    private JButton updateButton;
    private JTextField xCurTextField;
    private JTextField xThrTextField;
    private JLabel xmitBwLabel;
    URL appletCodeBase; 

    

    /**
     * Uses absolute positioning (null layout), so each component's place comes from its setBounds
     * call. init calls this again after removeAll to rebuild everything.
     */
    private void initComponents() {
    	peakAvgCombo = new JComboBox();
        connFromLabel = new JLabel();
        connToLabel = new JLabel();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        bwCheckbox = new JCheckBox();
        rThrTextField = new JTextField();
        rCurTextField = new JTextField();
        xmitBwLabel = new JLabel();
        xThrTextField = new JTextField();
        xCurTextField = new JTextField();
        pingCheckbox = new JCheckBox();
        pingFailLabel = new JLabel();
        pThrTextField = new JTextField();
        pCurTextField = new JTextField();
        pfThrTextField = new JTextField();
        pfCurTextField = new JTextField();
        updateButton = new JButton();
        intervalComboBox = new JComboBox();
        jPanel2 = new JPanel();
        threshGraph = new ThresholdGraph();
        pingGraph = new ThresholdGraph();

        setBackground(new Color(156, 207, 204));
        setLayout(null);

        peakAvgCombo.setFont(new Font("Arial", 0, 12));
        peakAvgCombo.setModel(new DefaultComboBoxModel(new String[] {"Average", "Peak"}));
        // Selected before the listener is attached, so building the panel does not call
        // changeInterval.
        peakAvgCombo.setSelectedIndex(1);
        peakAvgCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
    			peakAvgComboActionPerformed(evt);
            }
        });
        add(peakAvgCombo);
        peakAvgCombo.setBounds(330, 110, 90, 21);
        
        connFromLabel.setFont(new Font("Arial", 0, 12));
        connFromLabel.setMaximumSize(new Dimension(504, 15));
        connFromLabel.setMinimumSize(new Dimension(504, 15));
        connFromLabel.setPreferredSize(new Dimension(504, 15));
        add(connFromLabel);
        connFromLabel.setBounds(3, 3, 500, 15);

        connToLabel.setFont(new Font("Arial", 0, 12));
        connToLabel.setMaximumSize(new Dimension(504, 15));
        connToLabel.setMinimumSize(new Dimension(504, 15));
        connToLabel.setPreferredSize(new Dimension(504, 15));
        add(connToLabel);
        connToLabel.setBounds(3, 19, 500, 15);

        jLabel3.setFont(new Font("Arial", 0, 12));
        jLabel3.setText("Enable");
        add(jLabel3);
        jLabel3.setBounds(3, 35, 60, 15);

        jLabel5.setFont(new Font("Arial", 0, 12));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Description");
        add(jLabel5);
        jLabel5.setBounds(64, 35, 90, 15);

        jLabel6.setFont(new Font("Arial", 0, 12));
        jLabel6.setText("Threshold");
        add(jLabel6);
        jLabel6.setBounds(160, 35, 56, 15);

        jLabel7.setFont(new Font("Arial", 0, 12));
        jLabel7.setText("Current");
        add(jLabel7);
        jLabel7.setBounds(250, 35, 50, 15);

     
        bwCheckbox.setBackground(new Color(156, 207, 204));
        bwCheckbox.setFont(new Font("Arial", 0, 12));
        bwCheckbox.setText("Recv Bandwidth %");
        add(bwCheckbox);
        bwCheckbox.setBounds(3, 53, 150, 20);

        rThrTextField.setColumns(5);
        rThrTextField.setFont(new Font("Arial", 1, 12));
        rThrTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(rThrTextField);
        rThrTextField.setBounds(160, 53, 60, 21);

        rCurTextField.setColumns(5);
        // Current-value fields are read-only; only threshold fields and checkboxes feed the update
        // request.
        rCurTextField.setEditable(false);
        rCurTextField.setFont(new Font("Arial", 1, 12));
        rCurTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(rCurTextField);
        rCurTextField.setBounds(250, 53, 60, 21);

        xmitBwLabel.setFont(new Font("Arial", 0, 12));
        xmitBwLabel.setText("       Xmit Bandwidth %");
        add(xmitBwLabel);
        xmitBwLabel.setBounds(3, 74, 140, 15);

        xThrTextField.setColumns(5);
        xThrTextField.setFont(new Font("Arial", 1, 12));
        xThrTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(xThrTextField);
        xThrTextField.setBounds(160, 74, 60, 21);

        xCurTextField.setColumns(5);
        xCurTextField.setEditable(false);
        xCurTextField.setFont(new Font("Arial", 1, 12));
        xCurTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(xCurTextField);
        xCurTextField.setBounds(250, 74, 60, 21);

        pingCheckbox.setBackground(new Color(156, 207, 204));
        pingCheckbox.setFont(new Font("Arial", 0, 12));
        pingCheckbox.setText("Ping response msec");
        add(pingCheckbox);
        pingCheckbox.setBounds(3, 95, 150, 20);

        pingFailLabel.setFont(new Font("Arial", 0, 12));
        pingFailLabel.setText("       Ping failures %");
        add(pingFailLabel);
        pingFailLabel.setBounds(3, 116, 130, 15);

        pThrTextField.setColumns(5);
        pThrTextField.setFont(new Font("Arial", 1, 12));
        pThrTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(pThrTextField);
        pThrTextField.setBounds(160, 95, 60, 21);

        pCurTextField.setColumns(5);
        pCurTextField.setEditable(false);
        pCurTextField.setFont(new Font("Arial", 1, 12));
        pCurTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(pCurTextField);
        pCurTextField.setBounds(250, 95, 60, 21);

        pfThrTextField.setColumns(5);
        pfThrTextField.setFont(new Font("Arial", 1, 12));
        pfThrTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(pfThrTextField);
        pfThrTextField.setBounds(160, 116, 60, 21);

        pfCurTextField.setColumns(5);
        pfCurTextField.setEditable(false);
        pfCurTextField.setFont(new Font("Arial", 1, 12));
        pfCurTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(pfCurTextField);
        pfCurTextField.setBounds(250, 116, 60, 21);

        updateButton.setFont(new Font("Arial", 0, 12));
        updateButton.setText("Update");
        updateButton.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // The check keeps a click from sending an update while the button is disabled,
                // which doUpdate does outside admin mode.
                if (updateButton.isEnabled()) updateButtonMouseClicked(evt);
            }
        });
        add(updateButton);
        updateButton.setBounds(320, 40, 120, 23);

        intervalComboBox.setFont(new Font("Arial", 0, 12));
      
        // Each entry must read "<count> <unit>s" with unit hour, day or month for changeInterval
        // to parse it; the first entry is selected by default.
        intervalComboBox.setModel(new DefaultComboBoxModel(new String[] { "3 hours", "6 hours", "30 hours", "60 hours", "15 days", "30 days", "6 months", "12 months" }));
        intervalComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                intervalComboBoxActionPerformed(evt);
            }
        });
        add(intervalComboBox);
        intervalComboBox.setBounds(330, 80, 110, 21);

        jPanel2.setMinimumSize(new Dimension(504, 194));
        jPanel2.setPreferredSize(new Dimension(504, 194));
        jPanel2.setRequestFocusEnabled(false);
        // One column with any number of rows stacks the bandwidth graph above the ping graph at
        // equal heights.
        jPanel2.setLayout(new GridLayout(0, 1));

        threshGraph.setMinimumSize(new Dimension(350, 90));
        jPanel2.add(threshGraph);

        pingGraph.setMinimumSize(new Dimension(350, 90));
        pingGraph.setPreferredSize(new Dimension(350, 90));
        jPanel2.add(pingGraph);

        add(jPanel2);
        jPanel2.setBounds(3, 150, 504, 194);
        
    }

    private void intervalComboBoxActionPerformed(ActionEvent evt) {
        changeInterval();
    }

    /**
     * Reads all four thresholds and both checkboxes, posts them as one updatethreshold element,
     * and prints the reply. Exceptions are printed, not shown to the user.
     */
    private void updateButtonMouseClicked(MouseEvent evt) {
    	//need to issue update
    	OutputStreamWriter wr = null;
    	BufferedReader rd = null;
    	try {
    		
    		int port = Integer.parseInt(etomcat_port);
    		double pthr = 999;
    		double pfthr = 20;
    		double rthr = 100;
    		double xthr = 100;
    		
    		// An entry that cannot be parsed aborts the update, so no default replaces the real
    		// setting on the server.
    		try {
    			pthr = Double.parseDouble(pThrTextField.getText() );
    		}
    		catch (NumberFormatException e) { badThreshold(); return; }
    		try {
    			pfthr  = Double.parseDouble(pfThrTextField.getText() );
    		}
    		catch (NumberFormatException e) { badThreshold(); return; }
    		try {
    			rthr = Double.parseDouble(rThrTextField.getText() );
    		}
    		catch (NumberFormatException e) { badThreshold(); return; }
    		try {
    			xthr = Double.parseDouble(xThrTextField.getText() );
    		}
    		catch (NumberFormatException e) { badThreshold(); return; }

    		int pingenable = pingCheckbox.isSelected() ? 1 : 0;
    		int bwenable = bwCheckbox.isSelected() ? 1 : 0;
    		// connFromLabel holds "Connection from : " plus connFrom, so a connFrom containing
    		// lowercase "bandwidth" swaps the recv and xmit thresholds before sending.
    		if (connFromLabel.getText().indexOf("bandwidth") >= 0) {
    			//flip rx and xmit
    			double t = rthr;
    			rthr = xthr;
    			xthr = t;
    		}
    		// Doubles are concatenated in Java's default form, e.g. 100 becomes "100.0"; pthr
    		// entered as 2.5 is sent as 2500.0.
    		String req =
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<updatethreshold uid=\""+thresholdUID+"\"" +
                " pingthreshid=\""+pingThreshid+"\"" +
                " bwthreshid=\""+bwThreshid+"\"" +
                " bwenable=\""+bwenable+"\"" +
                " pingenable=\""+pingenable+"\"" +
                " rthr=\""+rthr+"\"" +
                " xthr=\""+xthr+"\"" +
                " pthr=\""+(pthr*1000)+"\"" +
                " pfthr=\""+pfthr+"\"" +
 		       " />";
    		// Posts to the same URL the data requests use, including the current interval and peak
    		// parameters.
    		URL url = new URL(getUrlString());
    		URLConnection conn = url.openConnection();
    		// Enabling output makes the HTTP connection send the body as a POST.
    		conn.setDoOutput(true);
    		wr = new OutputStreamWriter(conn.getOutputStream());
    		wr.write(req);
    		wr.flush();

    		// Get the response
    		rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
    		ArrayList<String> allLines = new ArrayList();
    		String line;
    		// The whole response is read before any of it is printed.
    		while ((line = rd.readLine()) != null) {
    			allLines.add(line);
    		}
    		for (int i=0;i<allLines.size();i++) {
    			System.out.println(allLines.get(i));
    		}
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	finally {
    		// The writer is closed only after the response has been read.
    		try {
    			if (wr != null) wr.close();
    			if (rd != null) rd.close();
    		}
    		catch (IOException e) {}
    	}
    }

    private void badThreshold() {
    	NviOptionPane.showMessageDialog(this, "Each threshold must be a number", "Link Thresholds", JOptionPane.ERROR_MESSAGE);
    }

    private void peakAvgComboActionPerformed(ActionEvent evt) {
    	//handled in changeInterval
    	changeInterval();
    }

	/**
	 * Builds the data URL from urlBase, the uid, the interval and the peak flag; e.g. uid 42,
	 * interval 10, peak gives "/iv2/jalveno?uid=42&interval=10&fill=0&pk=1".
	 */
	public String getUrlString() {
		
		// returns url string for the threshold data request.
		int port = Integer.parseInt(etomcat_port);
		String path = urlBase+"?uid="+thresholdUID+"&interval="+interval+"&fill=0";
		
		if (usePeak) {
			path+="&pk=1";
		}
		
		// An empty code-base host falls back to 127.0.0.1.
		URL codeBase = getCodeBase();
		String appletHost = codeBase.getHost();
		if (appletHost.equals("")) {
			appletHost = "127.0.0.1";
		}
        URL requestUrl = null;
        if (port == 0) {
        	// getPort returns -1 when the code base names no port, and the URL constructor then
        	// uses the default HTTP port.
        	port = codeBase.getPort();
        }
        try {
              requestUrl = new URL("http", appletHost, port, path);
         } catch (MalformedURLException mfue) {mfue.printStackTrace();}
        
        // If the URL cannot be built, requestUrl stays null and this line throws.
        return requestUrl.toString();
	}


}
