/*
 * Loads one device's settings from the server as XML, lets the user edit them on six tabs, and
 * posts them back. setUID shows the form card, then fills the widgets from /iv2/config and the row
 * headings from the systemInfo request. Apply reads every widget into a Properties table, turns it
 * into a <config> of <p name value> elements and posts it. It then posts a separate AddEvent when
 * the verified box differs from its state at the last load or apply. The Browse buttons switch the
 * card layout to an image picker filled from a directory query; curImageView and curImageType hold
 * the field that asked until OK or Cancel switches back.
 */
package priteRel;

import IvUtil.Utils;

import Util.XmlUtil;

import iv2Popup.PopupPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.welnozo.util.Util2;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extends PopupPanel, and uses its setUID, getUid, getCodeBase, closeFrame and launchWebPage.
 * Every server address is built as new URL(getCodeBase(), "/...") with a path that starts with a
 * slash, so only the scheme, host and port of the code base are kept and its own path is replaced.
 */
public class DeviceConfig extends PopupPanel
  { // open public class DeviceConfig extends PopupPanel
    /**
     * When true, the load, submit and POST steps pass their URLs and the request text to log,
     * which prints to standard output. Nothing shown here sets it to true.
     */
    boolean debug = false;

    /**
     * Maps each category number string (the n attribute of a <c> element) to its description (the
     * v attribute). fillCategoryComboBox fills it and getCategoryFromCombobox searches it in
     * reverse. The constructor creates it after initComponents, so nothing run during widget
     * creation may touch it.
     */
    Hashtable<String,String> categoryTable;
    /**
    * If true, the admin can only enable the "verified" checkbox; they cannot
    * disable it once it is set.
    */
    boolean adminVerifiedEnableOnly = false;

    /**
    * Whether the device was admin verified when last loaded or applied.  Used to
    * create an event when the verified state changes.
    */
    boolean previousAdminVerified = false;
    
    /**
     * Becomes true only after initComponents returns. The list and picker callbacks check it, so
     * events fired while the form is being built return at once.
     */
    boolean initComplete = false;
    
    /**
     * The field the image picker fills on OK: 1 IP, 2 device, 3 location, 4 to 9 the ud1 to ud6
     * rows. getImage sets it from the Browse button that was pressed.
     */
    int curImageView;
    /**
     * 1 makes OK fill the thumbnail field of the chosen row, and any other value fills the icon
     * field. The Browse buttons only ever pass 1 or 2.
     */
    int curImageType;


    /** Creates new form DeviceConfig */
    public DeviceConfig()
      { // open public DeviceConfig()
        // Every widget field is assigned inside initComponents, so it must run before anything
        // else touches a component. The disabled IP field below is display only; doSubmit never
        // reads it into the request.
        initComponents();
	initComplete = true;
	categoryTable = new Hashtable<>();
        ipTxt.setEnabled (false);
      } // close public DeviceConfig()

    /**
    * Shows the config panel, loads the data for the uid and then the user
    * defined view names taken from the server.
    */
    public void setUID (final int descid, final boolean adminMode)
      { // open public void setUID()
        // Runs the base class's setUID, then queues the load with invokeLater. The queued body
        // runs after this call returns, on the Swing event thread, and the server reads inside it
        // run there too.
        super.setUID (descid, adminMode);

	SwingUtilities.invokeLater (new Runnable()
          { // open new Runnable()
	    public void run()
	      { // open public void run()
		    // show the config panel
		    CardLayout cl = (CardLayout)(cardPanel.getLayout());
		    // Brings the form card to the front before the fields are filled, using the "config"
		    // key it was added under in initComponents.
		    cl.show (cardPanel, "config");
		    
		    // Must run before the title line and before the verified bookkeeping below, because
		    // both read widgets that this call fills.
		    getInitialValues();
		    
		    // Sets the heading labels above each ud row on all five tabs that show the rows. A row
		    // whose name is absent from the reply keeps its initial jLabel5 text.
		    getUserDefinedNames();
		    
		    // This runs after getInitialValues has set the checkbox from the server, so the
		    // recorded state matches what was loaded, also when the panel is reused for another device.
		    previousAdminVerified = verifiedCheckBox.isSelected();
		    
		    // In enable-only mode a device that loads as verified gets a disabled box. The user
		    // then cannot clear it, and doSubmit keeps sending verified=1.
		    if (verifiedCheckBox.isSelected() && adminVerifiedEnableOnly)
		      verifiedCheckBox.setEnabled (false);
		    
		    
		    // Now set the title
		    mainTitleLabel.setText ("IntraVUE Device Configuration for " + ipTxt.getText());
	      } // close public void run()
	  }); // close new Runnable()
      } // close public void setUID()
    
    
    /**
     * Closes the popup without sending anything, so unsaved edits in the fields are dropped. It is
     * also the second step of Apply and Close.
     */
    void doCancel()
      { // open void doCancel()
        if (debug) log ("doCancel()");
	
	closeFrame();
      } // close void doCancel()
    
    
    /** 
    * <UL>
    * <B>assembleReqFromProperties</B> -- Creates the &lt;config&gt; DOM from the described Properties object. The name/value are put in &lt;p&gt; tags. 
    * <P>Usage:
    *
    * <PRE><CODE>
    * assembleReqFromProperties (prop);
    * </CODE></PRE>
    * </UL> 
    * @param prop A Properties object representing the current state of the session
    * @return A Document representing the properties passed
    */
    static Document assembleReqFromProperties (Properties prop)
      { // open static Document assembleReqFromProperties()
        // The TreeMap sorts the keys, so the same settings always give the same element order. For
        // example autobootp comes before autoconnect, and all the thumbnail keys come before uid.
        TreeMap<String,String> propMap = new TreeMap<> (Utils.properties2map (prop));
	String name;
	String value;
	Element el;
	// Starts from an empty <config/> root. An empty Properties returns that root with no children.
	Document reqDoc = XmlUtil.stringToDom ("<config/>");
	
	Element docEl = reqDoc.getDocumentElement();
	
	for (Iterator<String> it = propMap.keySet().iterator(); it.hasNext(); )
	  { // open for (Iterator it = propMap.keySet().iterator(); it.hasNext(); )
	    name = it.next();
	    value = propMap.get(name);

	    // Each setting becomes one <p name=... value=.../> child, the same shape getInitialValues
	    // reads from the server. For example snmpSuppress=5 gives <p name="snmpSuppress"
	    // value="5"/>.
	    el = reqDoc.createElement ("p");
	    docEl.appendChild (el);
	    el.setAttribute ("name", name);
	    el.setAttribute ("value", value);
	  } // close for (Iterator it = propMap.keySet().iterator(); it.hasNext(); )
	
	return (reqDoc);
      } // close static Document assembleReqFromProperties()
    
    
    void getUserDefinedNames()
      { // open void getUserDefinedNames()
        // Reads the system info XML and copies each userDefined1 to userDefined6 value into the
        // five labels that head that row. Those labels sit on the View Names, Thumbnails, Icons,
        // Web Link 1 and Web Link 2 tabs. Other <p> names are skipped, and a repeated name ends
        // with its last value. Any exception is printed and the labels keep the text they already
        // had.
        try
	  { // open try
            String url = null;
            try
              { // open try
                // Because the path starts with a slash, only the host and port of the code base
                // are kept; the query string asks for the systemInfo data set.
                url = new URL (getCodeBase(), "/ivConfig/ivConfig?getData=systemInfo").toString();
              } // close try
            catch (Exception e) {e.printStackTrace();}
	    
	    Document respDoc = XmlUtil.readRemoteXml (url);
	    
	    // A null document returns early after a console message, and no label is changed.
	    if (respDoc == null)
	      { // open if (respDoc == null)
	        System.out.println("getSystemInfoFromServlet doc is null");
		return;
	      } // close if (respDoc == null)

 	    NodeList nl = respDoc.getElementsByTagName("p");
	    String name;
 	    String value;
 	    int l = nl.getLength();
 	    Element el;

 	    for (int i = 0; i < l; i++)
 	      { // open for (int i = 0; i < l; i++)
  	        el = (Element) nl.item (i);
 		name = el.getAttribute ("name");

		// The number in the name selects the row. For example userDefined3 sets ud3TextNameTab,
		// ud3TextImageTab, ud3TextWebTab, ud3TextImageTab1 and ud3TextWebTab1 to the same value.
		if (name.equals ("userDefined1"))
		  { // open if (name.equals ("userDefined1"))
		    value = el.getAttribute ("value");
		    ud1TextNameTab.setText (value);
		    ud1TextImageTab.setText (value);
		    ud1TextWebTab.setText (value);
		    ud1TextImageTab1.setText (value);
		    ud1TextWebTab1.setText (value);
		  } // close if (name.equals ("userDefined1"))
		else if (name.equals ("userDefined2"))
		  { // open else if (name.equals ("userDefined2"))
		    value = el.getAttribute ("value");
		    ud2TextNameTab.setText (value);
		    ud2TextImageTab.setText (value);
		    ud2TextWebTab.setText (value);
		    ud2TextImageTab1.setText (value);
		    ud2TextWebTab1.setText (value);
		  } // close else if (name.equals ("userDefined2"))
		else if (name.equals ("userDefined3"))
		  { // open else if (name.equals ("userDefined3"))
		    value = el.getAttribute ("value");
		    ud3TextNameTab.setText (value);
		    ud3TextImageTab.setText (value);
		    ud3TextWebTab.setText (value);
		    ud3TextImageTab1.setText (value);
		    ud3TextWebTab1.setText (value);
		  } // close else if (name.equals ("userDefined3"))
		else if (name.equals ("userDefined4"))
		  { // open else if (name.equals ("userDefined4"))
		    value = el.getAttribute ("value");
		    ud4TextNameTab.setText (value);
		    ud4TextImageTab.setText (value);
		    ud4TextWebTab.setText (value);
		    ud4TextImageTab1.setText (value);
		    ud4TextWebTab1.setText (value);
		  } // close else if (name.equals ("userDefined4"))
		else if (name.equals ("userDefined5"))
		  { // open else if (name.equals ("userDefined5"))
		    value = el.getAttribute ("value");
		    ud5TextNameTab.setText (value);
		    ud5TextImageTab.setText (value);
		    ud5TextWebTab.setText (value);
		    ud5TextImageTab1.setText (value);
		    ud5TextWebTab1.setText (value);
		  } // close else if (name.equals ("userDefined5"))
		else if (name.equals ("userDefined6"))
		  { // open else if (name.equals ("userDefined6"))
		    value = el.getAttribute ("value");
		    ud6TextNameTab.setText (value);
		    ud6TextImageTab.setText (value);
		    ud6TextWebTab.setText (value);
		    ud6TextImageTab1.setText (value);
		    ud6TextWebTab1.setText (value);
		  } // close else if (name.equals ("userDefined6"))

 	      } // close for (int i = 0; i < l; i++)
	  } // close try
	catch (Exception e) {e.printStackTrace();}
      } // close void getUserDefinedNames()
    
    
    void getInitialValues()
      { // open void getInitialValues()
	// Fetches the device's settings as <p name value> elements, loads them into a Properties
	// table, then pushes each value into its widget. The whole body shares one catch. Any
	// exception stops the fill at that point and leaves the widgets after it holding their
	// previous values, possibly another device's.
	try
	  { // open try
	    URL codeBase = getCodeBase();
	    // The uid goes in the query string. The same path without it receives the POST in
	    // doSubmit.
	    URL url = new URL (codeBase, "/iv2/config?uid=" + getUid());
	    if (debug) log ("using url=" + url);

	    // If this returns null, the getElementsByTagName call below throws a NullPointerException,
	    // which the outer catch prints before any widget is touched.
	    Document respDoc = XmlUtil.readRemoteXml (url.toString());
	    Properties prop = new Properties();

 	    NodeList nl = respDoc.getElementsByTagName("p");
	    String name;
 	    String value;
 	    int l = nl.getLength();
 	    Element el;

 	    for (int i = 0; i < l; i++)
 	      { // open for (int i = 0; i < l; i++)
  	        el = (Element) nl.item (i);
 		name = el.getAttribute ("name");
 		value = el.getAttribute ("value");
		
		// A name that appears twice keeps its last value, because setProperty replaces the earlier
		// entry.
		prop.setProperty (name, value);
 	      } // close for (int i = 0; i < l; i++)

	    if (debug) prop.list (System.out);

	    // A key missing from the reply gives null, and JTextField.setText(null) shows an empty
	    // field. The same holds for every text field filled below.
	    commTxt.setText (prop.getProperty("snmpCommunity"));
	    
	    // Fill up the category stuff from the XML
	    fillCategoryComboBox (prop, respDoc);
	    
	    // Only the exact string "1" checks a box. "true", "yes", "0" or a missing key all leave it
	    // clear, and the same rule holds for the other 1/0 flags below.
	    autoConnectCheckBox.setSelected ("1".equals(prop.getProperty("autoconnect")));
	    
	    // Stays 0 (Unknown) when critical is missing or not an integer. For example "abc" keeps 0
	    // and "2" selects Critical Intermittent.
	    int criticalIndex = 0;
	    String criticalTxt = prop.getProperty("critical");
	    if (criticalTxt != null)
	      { // open if (criticalTxt != null)
	        try
		  { // open try
	            criticalIndex = Integer.parseInt (prop.getProperty("critical"));
		  } // close try
		catch (NumberFormatException e) {}
	      } // close if (criticalTxt != null)
	    
	    // An index outside 0 to 3, such as "7", makes JComboBox throw IllegalArgumentException.
	    // The outer catch then ends the fill here, and the widgets below keep their old values.
	    criticalComboBox.setSelectedIndex (criticalIndex);
	    
	    autoIpCheckBox.setSelected ("1".equals(prop.getProperty("autobootp")));
	    wirelessCheckBox.setSelected ("1".equals(prop.getProperty("iswireless")));
	    sendAlarmsCheckBox.setSelected ("1".equals(prop.getProperty("sendalarms")));
	    toDefaultCheckBox.setSelected ("1".equals(prop.getProperty("sendtodefaultuser")));
	    sendAlarmsToTxt.setText (prop.getProperty("alarmemailaddress"));
	    
	    // setUID later copies this box into previousAdminVerified, and that copy decides whether
	    // doSubmit posts a verification event.
	    verifiedCheckBox.setSelected ("1".equals(prop.getProperty("verified")));
	    
	    // Keys ending in 0 belong to the device row, 1 to the IP row and 2 to the location row.
	    // doSubmit writes the same keys back.
	    devNameTxt.setText (prop.getProperty("devicename"));
	    devWeb1Path.setText (prop.getProperty("web1url0"));
	    devWeb1Title.setText (prop.getProperty("web1title0"));
	    devWeb2Path.setText (prop.getProperty("web2url0"));
	    devWeb2Title.setText (prop.getProperty("web2title0"));
	    devIconTxt.setText (prop.getProperty("icon0"));
	    devThumbTxt.setText (prop.getProperty("thumbnail0"));
	    
	    // ipaddress is read for display, for the title set in setUID and for the event text in
	    // doSubmit. It is not sent back.
	    ipTxt.setText (prop.getProperty("ipaddress"));
	    ipWeb1Path.setText (prop.getProperty("web1url1"));
	    ipWeb1Title.setText (prop.getProperty("web1title1"));
	    ipWeb2Path.setText (prop.getProperty("web2url1"));
	    ipWeb2Title.setText (prop.getProperty("web2title1"));
	    ipIconTxt.setText (prop.getProperty("icon1"));
	    ipThumbTxt.setText (prop.getProperty("thumbnail1"));

	    locationNameTxt.setText (prop.getProperty("location"));
	    locationWeb1Path.setText (prop.getProperty("web1url2"));
	    locationWeb1Title.setText (prop.getProperty("web1title2"));
	    locationWeb2Path.setText (prop.getProperty("web2url2"));
	    locationWeb2Title.setText (prop.getProperty("web2title2"));
	    locationIconTxt.setText (prop.getProperty("icon2"));
	    locationThumbTxt.setText (prop.getProperty("thumbnail2"));


	    // View name #1
	    ud1NameTxt.setText (prop.getProperty("viewname3"));
	    // The six ud rows use suffixes 3 to 8 in order. For example ud4 reads viewname6, web1url6,
	    // web1title6, web2url6, icon6 and thumbnail6.
	    ud1Web1Path.setText (prop.getProperty("web1url3"));
	    ud1Web1Title.setText (prop.getProperty("web1title3"));
	    ud1Web2Path.setText (prop.getProperty("web2url3"));
	    ud1Web2Title.setText (prop.getProperty("web2title3"));
	    ud1IconTxt.setText (prop.getProperty("icon3"));
	    ud1ThumbTxt.setText (prop.getProperty("thumbnail3"));

	    // View name #2
	    ud2NameTxt.setText (prop.getProperty("viewname4"));
	    ud2Web1Path.setText (prop.getProperty("web1url4"));
	    ud2Web1Title.setText (prop.getProperty("web1title4"));
	    ud2Web2Path.setText (prop.getProperty("web2url4"));
	    ud2Web2Title.setText (prop.getProperty("web2title4"));
	    ud2IconTxt.setText (prop.getProperty("icon4"));
	    ud2ThumbTxt.setText (prop.getProperty("thumbnail4"));

	    // View name #3
	    ud3NameTxt.setText (prop.getProperty("viewname5"));
	    ud3Web1Path.setText (prop.getProperty("web1url5"));
	    ud3Web1Title.setText (prop.getProperty("web1title5"));
	    ud3Web2Path.setText (prop.getProperty("web2url5"));
	    ud3Web2Title.setText (prop.getProperty("web2title5"));
	    ud3IconTxt.setText (prop.getProperty("icon5"));
	    ud3ThumbTxt.setText (prop.getProperty("thumbnail5"));

	    // View name #4
	    ud4NameTxt.setText (prop.getProperty("viewname6"));
	    ud4Web1Path.setText (prop.getProperty("web1url6"));
	    ud4Web1Title.setText (prop.getProperty("web1title6"));
	    ud4Web2Path.setText (prop.getProperty("web2url6"));
	    ud4Web2Title.setText (prop.getProperty("web2title6"));
	    ud4IconTxt.setText (prop.getProperty("icon6"));
	    ud4ThumbTxt.setText (prop.getProperty("thumbnail6"));

	    // View name #5
	    ud5NameTxt.setText (prop.getProperty("viewname7"));
	    ud5Web1Path.setText (prop.getProperty("web1url7"));
	    ud5Web1Title.setText (prop.getProperty("web1title7"));
	    ud5Web2Path.setText (prop.getProperty("web2url7"));
	    ud5Web2Title.setText (prop.getProperty("web2title7"));
	    ud5IconTxt.setText (prop.getProperty("icon7"));
	    ud5ThumbTxt.setText (prop.getProperty("thumbnail7"));

	    // View name #6
	    ud6NameTxt.setText (prop.getProperty("viewname8"));
	    ud6Web1Path.setText (prop.getProperty("web1url8"));
	    ud6Web1Title.setText (prop.getProperty("web1title8"));
	    ud6Web2Path.setText (prop.getProperty("web2url8"));
	    ud6Web2Title.setText (prop.getProperty("web2title8"));
	    ud6IconTxt.setText (prop.getProperty("icon8"));
	    ud6ThumbTxt.setText (prop.getProperty("thumbnail8"));
	    
	    
	    // Only parse snmpSuppress when it holds a plain number
	    String snmpSuppressCodeTxt = prop.getProperty("snmpSuppress", "0");  // Defaults to "no suppression" if unknown
	    // Text such as "-1" or "abc" fails the digits-only pattern and stays 0. A digit string too
	    // large for an int, such as "99999999999", passes the pattern; parseInt then throws
	    // NumberFormatException and the outer catch skips every widget below.
	    int snmpSuppressCode = 0;
	    if (snmpSuppressCodeTxt.matches ("\\d+"))
		snmpSuppressCode = Integer.parseInt (snmpSuppressCodeTxt);
	    // Each bit drives one box: 1 disable all SNMP, 2 ignore bridge MIB, 4 ignore SNMP
	    // location, 8 ignore SNMP device name. For example 10 is 8+2, so the bridge MIB and device
	    // name boxes are checked and the other two cleared.
	    disableSnmpRequestsToThisDeviceCheckbox1.setSelected (0 != (snmpSuppressCode & 1));
	    ignoreBridgeMibSnmpCheckbox.setSelected (0 != (snmpSuppressCode & 2));
	    ignoreLocationSnmpCheckbox.setSelected (0 != (snmpSuppressCode & 4));
	    ignoreDevicenameSnmpCheckbox1.setSelected (0 != (snmpSuppressCode & 8));
	    // Only the exact value "snmp" checks this box. doSubmit writes back either "snmp" or an
	    // empty string.
	    macOverrideSnmpCheckbox.setSelected ("snmp".equals(prop.getProperty("macOverride")));
	    
	    scanHubCheckbox.setSelected ("1".equals(prop.getProperty("scanHub")));
	    natCheckBox.setSelected ("1".equals(prop.getProperty("isNAT")));
	    
	  } // close try
	catch (Exception e){ e.printStackTrace(); }
      } // close void getInitialValues()
    
    
    /**
    * <UL>
    * <B>fillCategoryComboBox</B> -- Uses the category list delivered by the server, and fills up the combobox.
    * <P>Usage:
    *
    * <PRE><CODE>
    * fillCategoryComboBox (prop, respDoc);
    * </CODE></PRE>
    * </UL>
    */
    void fillCategoryComboBox (Properties prop, Document respDoc)
      { // open void fillCategoryComboBox()
        // Rebuilds categoryTable and the combo box from the <c> elements of the same reply, then
        // selects the description for the device's category number. Both are cleared first so a
        // panel reused for another device starts empty. removeAllItems also drops the initial Item
        // 1 to Item 4 entries.
        String catString;
	String intString;
	String curCatNumber;
	
	categoryTable.clear();
	categoryComboBox.removeAllItems();
	List<String> catList = new ArrayList<String>();
        
	// The device category is kept internally as an integer.  The server
	// delivers both the internal integer and the category description.
	// From these items we create a hashtable...
	
	// First extract the default one which is wanted
	curCatNumber = prop.getProperty ("category");
	
	// If the same n appears twice, the table keeps only the later description, while the list gets
	// both. For example n=3 with v=A and then v=B stores 3→B but shows A and B; choosing A then
	// submits category -1.
	NodeList catNl = respDoc.getElementsByTagName("c");
	Element el;
 	int l = catNl.getLength();

 	for (int i = 0; i < l; i++)
 	  { // open for (int i = 0; i < l; i++)
	    el = (Element) catNl.item (i);
	    intString = el.getAttribute ("n");
	    catString = el.getAttribute ("v");
	    categoryTable.put (intString, catString);
	    catList.add (catString);
	  } // close for (int i = 0; i < l; i++)
	
	// Sort the combobox list
	Collections.sort (catList);
	// Collections.sort uses String natural order, which is case-sensitive. For example "camera",
	// "Switch" and "PLC" are shown as PLC, Switch, camera, because upper-case letters sort first.
	for (int i = 0; i < catList.size(); i++) categoryComboBox.addItem (catList.get(i));
	 
	
	// The categoryTable is now filled with all the possible categories, and the 
	// current category number has been retrieved.  Set the combobox to the current 
	// category string.
	catString = categoryTable.get (curCatNumber);
	// A category number that is missing from the reply or from the table gives null here.
	// Selecting null leaves the box with no selection, and getCategoryFromCombobox then returns
	// "-1".
	categoryComboBox.setSelectedItem (catString);
	
      } // close void fillCategoryComboBox()
    
    
    /**
    * <UL>
    * <B>getCategoryFromCombobox</B> -- Returns the integer string representing the category number currently selected in the combobox.
    * <P>Usage:
    *
    * <PRE><CODE>
    * getCategoryFromCombobox();
    * </CODE></PRE>
    * </UL>
    */
    String getCategoryFromCombobox()
      { // open String getCategoryFromCombobox()
        // Finds the category number by scanning categoryTable for the first entry whose
        // description equals the selected text, in the table's own enumeration order. No
        // selection, or a description with no entry, returns "-1", which doSubmit sends as the
        // category. For example, with 3→Switch and 7→PLC, selecting PLC returns "7".
        String newCatNumber;
	String newCatString = (String)categoryComboBox.getSelectedItem();
        
	
	// Now we have to look up the number which corresponds with the chosen category
	newCatNumber = "-1";
	Enumeration<String> e = categoryTable.keys();
	String number, category;
	while (e.hasMoreElements())
	  { // open while (e.hasMoreElements())
	    number = e.nextElement();
	    category = categoryTable.get (number);
	    // equals is called on the stored description, so a null selection never matches and leaves
	    // the result at -1 instead of throwing.
	    if (category.equals(newCatString)) { newCatNumber = number; break; }
	  } // close while (e.hasMoreElements())
    
	return (newCatNumber);
	
      } // close String getCategoryFromCombobox()
    

    
    void doSubmit()
      { // open void doSubmit()

	// Reads every widget back into the same keys getInitialValues loaded, builds the <config> XML
	// and posts it to /iv2/config, then checks whether the verified box changed. All widget reads
	// happen before the try, so they cannot be stopped by a network failure. A failed POST leaves
	// previousAdminVerified unchanged, so the next Apply compares against the same earlier state.
	if (debug) log ("doSubmit()");

	// Get the current state of things
	Properties prop = new Properties();
	// The uid is the only identifier sent. The IP address field is never added to the request.
	prop.setProperty ("uid", "" + getUid());
	prop.setProperty ("snmpCommunity", commTxt.getText());
	
	// Sends "-1" when the selected description has no number in categoryTable.
	prop.setProperty ("category", getCategoryFromCombobox());
        
	prop.setProperty ("autoconnect", autoConnectCheckBox.isSelected() ? "1" : "0");
	// Sends the list position itself, from 0 Unknown to 3 Critical Always On, which is the same
	// number getInitialValues turns back into a selection.
	prop.setProperty ("critical", "" + criticalComboBox.getSelectedIndex());
	
	prop.setProperty ("autobootp", autoIpCheckBox.isSelected() ? "1" : "0");
	prop.setProperty ("iswireless", wirelessCheckBox.isSelected() ? "1" : "0");

	
	prop.setProperty ("sendalarms", sendAlarmsCheckBox.isSelected() ? "1" : "0");
	prop.setProperty ("sendtodefaultuser", toDefaultCheckBox.isSelected() ? "1" : "0");
	prop.setProperty ("alarmemailaddress", sendAlarmsToTxt.getText());
	
	// Still sent when setUID has disabled the box, because a disabled check box keeps reporting
	// its selected state.
	prop.setProperty ("verified", verifiedCheckBox.isSelected() == true ? "1" : "0");
        
	
	prop.setProperty ("devicename", devNameTxt.getText());
	prop.setProperty ("web1url0", devWeb1Path.getText());
	prop.setProperty ("web1title0", devWeb1Title.getText());
	prop.setProperty ("web2url0", devWeb2Path.getText());
	prop.setProperty ("web2title0", devWeb2Title.getText());
	prop.setProperty ("icon0", devIconTxt.getText());
	prop.setProperty ("thumbnail0", devThumbTxt.getText());
        
	prop.setProperty ("web1url1", ipWeb1Path.getText());
	prop.setProperty ("web1title1", ipWeb1Title.getText());
	prop.setProperty ("web2url1", ipWeb2Path.getText());
	prop.setProperty ("web2title1", ipWeb2Title.getText());
	prop.setProperty ("icon1", ipIconTxt.getText());
	prop.setProperty ("thumbnail1", ipThumbTxt.getText());
	
	prop.setProperty ("location", locationNameTxt.getText());
	prop.setProperty ("web1url2", locationWeb1Path.getText());
	prop.setProperty ("web1title2", locationWeb1Title.getText());
	prop.setProperty ("web2url2", locationWeb2Path.getText());
	prop.setProperty ("web2title2", locationWeb2Title.getText());
	prop.setProperty ("icon2", locationIconTxt.getText());
	prop.setProperty ("thumbnail2", locationThumbTxt.getText());
        
	
	prop.setProperty ("viewname3", ud1NameTxt.getText());
	prop.setProperty ("web1url3", ud1Web1Path.getText());
	prop.setProperty ("web1title3", ud1Web1Title.getText());
	prop.setProperty ("web2url3", ud1Web2Path.getText());
	prop.setProperty ("web2title3", ud1Web2Title.getText());
	prop.setProperty ("icon3", ud1IconTxt.getText());
	prop.setProperty ("thumbnail3", ud1ThumbTxt.getText());
        
	
	prop.setProperty ("viewname4", ud2NameTxt.getText());
	prop.setProperty ("web1url4", ud2Web1Path.getText());
	prop.setProperty ("web1title4", ud2Web1Title.getText());
	prop.setProperty ("web2url4", ud2Web2Path.getText());
	prop.setProperty ("web2title4", ud2Web2Title.getText());
	prop.setProperty ("icon4", ud2IconTxt.getText());
	prop.setProperty ("thumbnail4", ud2ThumbTxt.getText());
        
	
	prop.setProperty ("viewname5", ud3NameTxt.getText());
	prop.setProperty ("web1url5", ud3Web1Path.getText());
	prop.setProperty ("web1title5", ud3Web1Title.getText());
	prop.setProperty ("web2url5", ud3Web2Path.getText());
	prop.setProperty ("web2title5", ud3Web2Title.getText());
	prop.setProperty ("icon5", ud3IconTxt.getText());
	prop.setProperty ("thumbnail5", ud3ThumbTxt.getText());
        
	
	prop.setProperty ("viewname6", ud4NameTxt.getText());
	prop.setProperty ("web1url6", ud4Web1Path.getText());
	prop.setProperty ("web1title6", ud4Web1Title.getText());
	prop.setProperty ("web2url6", ud4Web2Path.getText());
	prop.setProperty ("web2title6", ud4Web2Title.getText());
	prop.setProperty ("icon6", ud4IconTxt.getText());
	prop.setProperty ("thumbnail6", ud4ThumbTxt.getText());
        
	
	prop.setProperty ("viewname7", ud5NameTxt.getText());
	prop.setProperty ("web1url7", ud5Web1Path.getText());
	prop.setProperty ("web1title7", ud5Web1Title.getText());
	prop.setProperty ("web2url7", ud5Web2Path.getText());
	prop.setProperty ("web2title7", ud5Web2Title.getText());
	prop.setProperty ("icon7", ud5IconTxt.getText());
	prop.setProperty ("thumbnail7", ud5ThumbTxt.getText());
        
	
	prop.setProperty ("viewname8", ud6NameTxt.getText());
	prop.setProperty ("web1url8", ud6Web1Path.getText());
	prop.setProperty ("web1title8", ud6Web1Title.getText());
	prop.setProperty ("web2url8", ud6Web2Path.getText());
	prop.setProperty ("web2title8", ud6Web2Title.getText());
	prop.setProperty ("icon8", ud6IconTxt.getText());
	prop.setProperty ("thumbnail8", ud6ThumbTxt.getText());

	// Build the SNMP suppression bit mask
	int snmpSuppressCode = 0;
	// Adds the same bit values getInitialValues tests, so loading and then applying returns the
	// same number. For example, checking all four boxes gives 1+2+4+8 = 15.
	if (disableSnmpRequestsToThisDeviceCheckbox1.isSelected())
	    snmpSuppressCode += 1;
	if (ignoreBridgeMibSnmpCheckbox.isSelected())
	    snmpSuppressCode += 2;
	if (ignoreLocationSnmpCheckbox.isSelected())
	    snmpSuppressCode += 4;
	if (ignoreDevicenameSnmpCheckbox1.isSelected())
	    snmpSuppressCode += 8;
	prop.setProperty ("snmpSuppress", "" + snmpSuppressCode);
	// An unchecked box sends an empty string rather than a 0, unlike the 1/0 flags.
	prop.setProperty ("macOverride", macOverrideSnmpCheckbox.isSelected() ? "snmp" : "");
	
	
	
	prop.setProperty ("scanHub", scanHubCheckbox.isSelected() ? "1" : "0");
	prop.setProperty ("isNAT", natCheckBox.isSelected() ? "1" : "0");
	
	
	// Converts the table into <config> children in sorted key order.
	Document reqDoc = assembleReqFromProperties (prop);
	if (debug) log ("request:\n" + XmlUtil.domToString (reqDoc));
	
	
	try
	  { // open try
	    URL codeBase = getCodeBase();
	    URL url = new URL (codeBase, "/iv2/config");
	    if (debug) log ("using url=" + url);
	      
	    
	    // The reply is not inspected. Only an exception thrown by the POST skips the event step
	    // below.
	    Document respDoc = submitPostXml (url, reqDoc);
	      
	    
	    // Now if the verified status has changed, then we need to create an event notifying someone of the change
	    boolean createEvent = false;
	    String description = "";

	    // Compares against the state recorded at load or at the last successful Apply, and updates
	    // that record at once. So pressing Apply twice after ticking the box posts one event, not
	    // two.
	    if (verifiedCheckBox.isSelected() && (previousAdminVerified == false))
	      { // open if (verifiedCheckBox.isSelected() && (previousAdminVerified == false))
	        description = "Admin Verified " + ipTxt.getText();
		createEvent = true;
		previousAdminVerified = true;
	      } // close if (verifiedCheckBox.isSelected() && (previousAdminVerified == false))
	    else if ((verifiedCheckBox.isSelected() == false) && (previousAdminVerified == true))
	      { // open else if ((verifiedCheckBox.isSelected() == false) && (previousAdminVerified == true))
	        description = "Admin UN-Verified " + ipTxt.getText();
		createEvent = true;
		previousAdminVerified = false;
	      } // close else if ((verifiedCheckBox.isSelected() == false) && (previousAdminVerified == true))

	    
	    if (createEvent == true)
	      { // open if (createEvent == true)
	        // The event is its own <AddEvent> document, with attributes only, posted to a
	        // different servlet than the settings. The type "1" and the description wording are
	        // set here.
	        Document eventDoc = XmlUtil.stringToDom ("<AddEvent/>");
		Element event = eventDoc.getDocumentElement();
		event.setAttribute ("descid", "" + getUid());
		event.setAttribute ("ipaddress", ipTxt.getText());
		event.setAttribute ("description", description);
		event.setAttribute ("type", "1");
	      
		// Reuses the url and respDoc variables. The event reply is not used either.
		url = new URL (getCodeBase(), "/ivConfig/ivConfig");
		respDoc = submitPostXml (url, eventDoc);
	      } // close if (createEvent == true)


	  } // close try
	catch (Exception e) { e.printStackTrace(); }
      } // close void doSubmit()
    
    
    
    /**
    * <UL>
    * <B>submitPostXml</B> -- Send to a servlet a given XML document through an URL connection. Return the result as a Document. Used in the applets to send and retrieve info from the server.
    * 
    * <P>Usage:
    *
    * <PRE><CODE>
    * Document doc = submitPostXml (url, request);
    * </CODE></PRE>
    *
    * </UL>
    * @param url The URL of the servlet.
    * @param data A Document containing the request info to be sent to the servlet
    * @return A Document with the servlet response to the request
    * @exception Exception any error
    */
    public Document submitPostXml (URL url, Document data) 
      throws Exception
    { // open public Document submitPostXml()
      // Posts the document's text to the URL and parses the reply into a new Document. Failures
      // come out in three ways. An IOException is printed and rethrown; a
      // ParserConfigurationException is printed and null is returned; any other parse exception
      // passes straight up through the throws clause.
      Document doc;
      DocumentBuilderFactory dbf;
      DocumentBuilder db;
      URLConnection conn = url.openConnection();
      
      // With output enabled, an HTTP connection sends the body as a POST.
      conn.setDoOutput (true);

      // With no charset given, OutputStreamWriter encodes the request text in the platform default
      // encoding.
      OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
      String reqTxt = XmlUtil.domToString (data);
      wr.write (reqTxt);
      if (debug) log ("sending:\n" + reqTxt);
      wr.flush();
      // The writer is closed before getInputStream is called, so the whole request is sent before
      // the reply is read.
      wr.close();

      
      //Get the response
      doc = null;
      try
	{ // open try
	  dbf = DocumentBuilderFactory.newInstance();
	  // Do not resolve external entities in the response
	  dbf.setFeature ("http://xml.org/sax/features/external-general-entities", false);
	  dbf.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
	  dbf.setExpandEntityReferences (false);
	  db = dbf.newDocumentBuilder();
	  doc = db.parse (conn.getInputStream());
	} // close try
      catch (ParserConfigurationException pce) { pce.printStackTrace(); }
      catch (IOException ioe) { ioe.printStackTrace(); throw ioe; }

      return (doc);
    } // close public Document submitPostXml()

    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any is configured or placed. The order of creation has no
        // effect, because each widget is positioned later by its own setBounds call.
        mainTitleLabel = new JLabel();
        helpButton = new JButton();
        doneButton = new JButton();
        applyButton = new JButton();
        cancelButton = new JButton();
        cardPanel = new JPanel();
        imagePickerPanel = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        dirListbox = new JList();
        imagePanel = new JPanel();
        imageLabel = new JLabel();
        jPanel6 = new JPanel();
        imagePickerLabel = new JLabel();
        jPanel7 = new JPanel();
        cancelButton1 = new JButton();
        okButton = new JButton();
        configPanel = new JTabbedPane();
        devicePanel = new JPanel();
        commLab1 = new JLabel();
        commTxt = new JTextField();
        categoryLab1 = new JLabel();
        categoryComboBox = new JComboBox();
        autoIpCheckBox = new JCheckBox();
        wirelessCheckBox = new JCheckBox();
        sendAlarmsCheckBox = new JCheckBox();
        sendAlarmsToLab1 = new JLabel();
        sendAlarmsToTxt = new JTextField();
        toDefaultCheckBox = new JCheckBox();
        verifiedCheckBox = new JCheckBox();
        disableSnmpRequestsToThisDeviceCheckbox1 = new JCheckBox();
        ignoreBridgeMibSnmpCheckbox = new JCheckBox();
        scanHubCheckbox = new JCheckBox();
        macOverrideSnmpCheckbox = new JCheckBox();
        autoConnectCheckBox = new JCheckBox();
        criticalLab = new JLabel();
        criticalComboBox = new JComboBox();
        natCheckBox = new JCheckBox();
        namesPanel = new JPanel();
        ipNameLab = new JLabel();
        ipTxt = new JTextField();
        deviceNameLab = new JLabel();
        devNameTxt = new JTextField();
        locationNameLab = new JLabel();
        locationNameTxt = new JTextField();
        ud1NameLab = new JLabel();
        ud1NameTxt = new JTextField();
        ud2NameLab = new JLabel();
        ud2NameTxt = new JTextField();
        ud3NameLab = new JLabel();
        ud3NameTxt = new JTextField();
        ignoreLocationSnmpCheckbox = new JCheckBox();
        ignoreDevicenameSnmpCheckbox1 = new JCheckBox();
        ud1TextNameTab = new JLabel();
        ud2TextNameTab = new JLabel();
        ud3TextNameTab = new JLabel();
        ud4NameLab = new JLabel();
        ud4TextNameTab = new JLabel();
        ud4NameTxt = new JTextField();
        ud5NameTxt = new JTextField();
        ud6NameTxt = new JTextField();
        ud5TextNameTab = new JLabel();
        ud6TextNameTab = new JLabel();
        ud5NameLab = new JLabel();
        ud6NameLab = new JLabel();
        thumbnailPanel = new JPanel();
        ipThumbLab = new JLabel();
        ipThumbTxt = new JTextField();
        browseIpThumb = new JButton();
        devThumbLab = new JLabel();
        devThumbTxt = new JTextField();
        browseDeviceThumb = new JButton();
        locationThumbLab = new JLabel();
        locationThumbTxt = new JTextField();
        browseLocationThumb = new JButton();
        ud1ThumbLab = new JLabel();
        ud1ThumbTxt = new JTextField();
        browseUD1Thumb = new JButton();
        browseUD2Thumb = new JButton();
        ud2ThumbLab = new JLabel();
        ud2ThumbTxt = new JTextField();
        browseUD3Thumb = new JButton();
        ud3ThumbLab = new JLabel();
        ud3ThumbTxt = new JTextField();
        ud1TextImageTab = new JLabel();
        ud2TextImageTab = new JLabel();
        ud3TextImageTab = new JLabel();
        ud4ThumbLab = new JLabel();
        ud4TextImageTab = new JLabel();
        ud4ThumbTxt = new JTextField();
        browseUD4Thumb = new JButton();
        ud5ThumbTxt = new JTextField();
        ud6ThumbTxt = new JTextField();
        ud5TextImageTab = new JLabel();
        ud6TextImageTab = new JLabel();
        ud5ThumbLab = new JLabel();
        ud6ThumbLab = new JLabel();
        browseUD5Thumb = new JButton();
        browseUD6Thumb = new JButton();
        iconsPanel = new JPanel();
        ipIconLab = new JLabel();
        ipIconTxt = new JTextField();
        browseIpIcon = new JButton();
        locationIconLab = new JLabel();
        locationIconTxt = new JTextField();
        browseLocationIcon = new JButton();
        devIconLab = new JLabel();
        devIconTxt = new JTextField();
        browseDeviceIcon = new JButton();
        ud1IconLab = new JLabel();
        ud1IconTxt = new JTextField();
        browseUD1Icon = new JButton();
        browseUD2Icon = new JButton();
        ud2IconLab = new JLabel();
        ud2IconTxt = new JTextField();
        ud3IconLab = new JLabel();
        ud3IconTxt = new JTextField();
        browseUD3Icon = new JButton();
        ud1TextImageTab1 = new JLabel();
        ud2TextImageTab1 = new JLabel();
        ud3TextImageTab1 = new JLabel();
        ud4IconLab = new JLabel();
        ud4TextImageTab1 = new JLabel();
        ud4IconTxt = new JTextField();
        browseUD4Icon = new JButton();
        ud5TextImageTab1 = new JLabel();
        ud6TextImageTab1 = new JLabel();
        ud5IconTxt = new JTextField();
        ud6IconTxt = new JTextField();
        browseUD5Icon = new JButton();
        browseUD6Icon = new JButton();
        ud5IconLab = new JLabel();
        ud6IconLab = new JLabel();
        weblink1Panel = new JPanel();
        ipWeb1Lab = new JLabel();
        ipWeb1Title = new JTextField();
        ipWeb1Path = new JTextField();
        titleWeb1Label = new JLabel();
        urlWeb1Label = new JLabel();
        devWeb1Lab = new JLabel();
        devWeb1Title = new JTextField();
        devWeb1Path = new JTextField();
        locationWeb1Lab = new JLabel();
        locationWeb1Title = new JTextField();
        locationWeb1Path = new JTextField();
        ud1Web1Lab = new JLabel();
        ud1Web1Title = new JTextField();
        ud1Web1Path = new JTextField();
        ud2Web1Lab = new JLabel();
        ud2Web1Title = new JTextField();
        ud2Web1Path = new JTextField();
        ud4Web1Lab = new JLabel();
        ud3Web1Title = new JTextField();
        ud3Web1Path = new JTextField();
        useWeb1Lab = new JLabel();
        ud1TextWebTab = new JLabel();
        ud3TextWebTab = new JLabel();
        ud2TextWebTab = new JLabel();
        ud3Web1Lab = new JLabel();
        ud5Web1Lab = new JLabel();
        ud6Web1Lab = new JLabel();
        ud4TextWebTab = new JLabel();
        ud5TextWebTab = new JLabel();
        ud6TextWebTab = new JLabel();
        ud4Web1Title = new JTextField();
        ud5Web1Title = new JTextField();
        ud6Web1Title = new JTextField();
        ud4Web1Path = new JTextField();
        ud5Web1Path = new JTextField();
        ud6Web1Path = new JTextField();
        weblink2Panel = new JPanel();
        titleWeb2Label = new JLabel();
        urlWeb2Label = new JLabel();
        ipWeb2Lab = new JLabel();
        ipWeb2Title = new JTextField();
        ipWeb2Path = new JTextField();
        devWeb2Lab = new JLabel();
        devWeb2Title = new JTextField();
        devWeb2Path = new JTextField();
        locationWeb2Lab = new JLabel();
        locationWeb2Title = new JTextField();
        locationWeb2Path = new JTextField();
        ud1Web2Lab = new JLabel();
        ud1Web2Title = new JTextField();
        ud1Web2Path = new JTextField();
        ud2Web2Lab = new JLabel();
        ud2Web2Title = new JTextField();
        ud2Web2Path = new JTextField();
        ud3Web2Lab = new JLabel();
        ud3Web2Title = new JTextField();
        ud3Web2Path = new JTextField();
        useWeb2Label = new JLabel();
        ud1TextWebTab1 = new JLabel();
        ud3TextWebTab1 = new JLabel();
        ud2TextWebTab1 = new JLabel();
        ud4Web2Lab = new JLabel();
        ud4TextWebTab1 = new JLabel();
        ud4Web2Title = new JTextField();
        ud4Web2Path = new JTextField();
        ud5TextWebTab1 = new JLabel();
        ud6TextWebTab1 = new JLabel();
        ud5Web2Title = new JTextField();
        ud6Web2Title = new JTextField();
        ud5Web2Lab = new JLabel();
        ud6Web2Lab = new JLabel();
        ud5Web2Path = new JTextField();
        ud6Web2Path = new JTextField();

        // The outer panel uses no layout manager, and neither does any tab panel. Each widget is
        // placed by absolute setBounds numbers, so moving or resizing one means editing its
        // numbers by hand.
        setBackground(new Color(156, 207, 204));
        setLayout(null);

        mainTitleLabel.setFont(new Font("Arial", 1, 18)); // NOI18N
        mainTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mainTitleLabel.setText("Device Configuration");
        add(mainTitleLabel);
        mainTitleLabel.setBounds(0, 0, 570, 30);

        helpButton.setFont(new Font("Arial", 1, 12)); // NOI18N
        helpButton.setText("Help");
        // Each listener only forwards the event to a named handler method further down, and the
        // other buttons follow the same pattern.
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });
        add(helpButton);
        // The four bottom buttons sit at y 450, just under the card panel, which covers y 30 to
        // 445 (30 + 415).
        helpButton.setBounds(30, 450, 100, 25);

        doneButton.setFont(new Font("Arial", 1, 12)); // NOI18N
        doneButton.setText("Apply and Close");
        doneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                doneButtonActionPerformed(evt);
            }
        });
        add(doneButton);
        doneButton.setBounds(310, 450, 170, 25);

        applyButton.setFont(new Font("Arial", 1, 12)); // NOI18N
        applyButton.setText("Apply");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });
        add(applyButton);
        applyButton.setBounds(193, 450, 110, 25);

        cancelButton.setFont(new Font("Arial", 1, 12)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        add(cancelButton);
        cancelButton.setBounds(531, 450, 100, 25);

        cardPanel.setBackground(new Color(156, 207, 204));
        // CardLayout holds two cards under the keys "imagePicker" and "config". The handlers
        // switch between them by those exact strings.
        cardPanel.setLayout(new CardLayout());

        imagePickerPanel.setBackground(new Color(156, 207, 204));
        imagePickerPanel.setLayout(new BorderLayout());

        jPanel3.setBackground(new Color(156, 207, 204));
        jPanel3.setLayout(new BorderLayout());

        jPanel4.setPreferredSize(new Dimension(200, 450));
        jPanel4.setLayout(null);

        // Initial entries only. getImageFiles installs a new DefaultListModel each time the picker
        // opens, and that model replaces this one.
        dirListbox.setModel(new AbstractListModel() {
            String[] strings = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "1920", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "30=1", "32", "33", "34" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection, so the OK handler always reads one name with getSelectedValue.
        dirListbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dirListbox.setOpaque(false);
        // A selection change loads a preview image for the chosen entry.
        dirListbox.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                dirListboxValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(dirListbox);

        jPanel4.add(jScrollPane2);
        // A fixed 190 by 350 scroll area inside the 200 by 450 west panel.
        jScrollPane2.setBounds(0, 0, 190, 350);

        jPanel3.add(jPanel4, BorderLayout.WEST);

        imagePanel.setBackground(new Color(156, 207, 204));
        imagePanel.setLayout(new BorderLayout());

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText("image");
        imageLabel.setOpaque(true);
        // dirListboxValueChanged sets the preview icon on this label, centred in the picker's main
        // area.
        imagePanel.add(imageLabel, BorderLayout.CENTER);

        jPanel3.add(imagePanel, BorderLayout.CENTER);

        jPanel6.setBackground(new Color(156, 207, 204));
        jPanel6.setLayout(new BorderLayout());

        imagePickerLabel.setBackground(new Color(156, 207, 204));
        imagePickerLabel.setFont(new Font("Arial", 1, 14)); // NOI18N
        imagePickerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imagePickerLabel.setText("IntraVUE Image Picker");
        imagePickerLabel.setPreferredSize(new Dimension(154, 25));
        jPanel6.add(imagePickerLabel, BorderLayout.CENTER);

        jPanel3.add(jPanel6, BorderLayout.NORTH);

        jPanel7.setBackground(new Color(156, 207, 204));
        jPanel7.setPreferredSize(new Dimension(100, 40));

        cancelButton1.setText("Cancel");
        // The picker's Cancel returns to the form without changing any field.
        cancelButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButton1ActionPerformed(evt);
            }
        });
        jPanel7.add(cancelButton1);

        // The picker's OK copies the selected name into the field chosen by curImageView and
        // curImageType.
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });
        jPanel7.add(okButton);

        jPanel3.add(jPanel7, BorderLayout.SOUTH);

        imagePickerPanel.add(jPanel3, BorderLayout.CENTER);

        // As the first card added, the picker is the card CardLayout shows until setUID switches
        // to "config".
        cardPanel.add(imagePickerPanel, "imagePicker");

        configPanel.setBackground(new Color(156, 207, 204));
        configPanel.setFont(new Font("Arial", 1, 12)); // NOI18N

        devicePanel.setBackground(new Color(156, 207, 204));
        devicePanel.setFont(new Font("Arial", 1, 12)); // NOI18N
        devicePanel.setLayout(null);

        commLab1.setFont(new Font("Arial", 0, 12)); // NOI18N
        commLab1.setText("Read Community");
        devicePanel.add(commLab1);
        commLab1.setBounds(20, 30, 110, 15);

        commTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        devicePanel.add(commTxt);
        commTxt.setBounds(140, 30, 320, 21);

        categoryLab1.setFont(new Font("Arial", 0, 12)); // NOI18N
        categoryLab1.setText("Category");
        devicePanel.add(categoryLab1);
        categoryLab1.setBounds(20, 70, 110, 15);

        categoryComboBox.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Initial items only. fillCategoryComboBox removes them on every load.
        categoryComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        devicePanel.add(categoryComboBox);
        categoryComboBox.setBounds(140, 70, 230, 23);

        autoIpCheckBox.setBackground(new Color(156, 207, 204));
        autoIpCheckBox.setFont(new Font("Arial", 0, 12));
        autoIpCheckBox.setText("Enable AutoIP");
        autoIpCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoIpCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(autoIpCheckBox);
        autoIpCheckBox.setBounds(150, 110, 100, 15);

        wirelessCheckBox.setBackground(new Color(156, 207, 204));
        wirelessCheckBox.setFont(new Font("Arial", 0, 12));
        wirelessCheckBox.setText("WAP (all children wireless)");
        wirelessCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        wirelessCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(wirelessCheckBox);
        wirelessCheckBox.setBounds(280, 110, 200, 15);

        sendAlarmsCheckBox.setBackground(new Color(156, 207, 204));
        sendAlarmsCheckBox.setFont(new Font("Arial", 0, 12));
        sendAlarmsCheckBox.setText("Enable Alarms to Device User ");
        sendAlarmsCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sendAlarmsCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(sendAlarmsCheckBox);
        sendAlarmsCheckBox.setBounds(20, 170, 210, 15);

        sendAlarmsToLab1.setFont(new Font("Arial", 0, 12)); // NOI18N
        sendAlarmsToLab1.setHorizontalAlignment(SwingConstants.RIGHT);
        sendAlarmsToLab1.setText("Send to:");
        devicePanel.add(sendAlarmsToLab1);
        sendAlarmsToLab1.setBounds(240, 170, 70, 15);

        sendAlarmsToTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        devicePanel.add(sendAlarmsToTxt);
        sendAlarmsToTxt.setBounds(320, 170, 220, 21);

        toDefaultCheckBox.setBackground(new Color(156, 207, 204));
        toDefaultCheckBox.setFont(new Font("Arial", 0, 12));
        toDefaultCheckBox.setText("Enable Alarms to Default User");
        toDefaultCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        toDefaultCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(toDefaultCheckBox);
        toDefaultCheckBox.setBounds(20, 190, 210, 15);

        verifiedCheckBox.setBackground(new Color(156, 207, 204));
        verifiedCheckBox.setFont(new Font("Arial", 0, 12));
        verifiedCheckBox.setText("Admin Verified");
        verifiedCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        verifiedCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(verifiedCheckBox);
        // setUID may disable this box after loading when adminVerifiedEnableOnly is set.
        verifiedCheckBox.setBounds(20, 230, 100, 15);

        disableSnmpRequestsToThisDeviceCheckbox1.setBackground(new Color(156, 207, 204));
        disableSnmpRequestsToThisDeviceCheckbox1.setFont(new Font("Arial", 0, 12));
        disableSnmpRequestsToThisDeviceCheckbox1.setText("Disable all SNMP requests");
        disableSnmpRequestsToThisDeviceCheckbox1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        disableSnmpRequestsToThisDeviceCheckbox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(disableSnmpRequestsToThisDeviceCheckbox1);
        // This box is bit 1 of snmpSuppress and the bridge MIB box below is bit 2. The two Ignore
        // SNMP boxes on the View Names tab are bits 4 (location) and 8 (device name).
        disableSnmpRequestsToThisDeviceCheckbox1.setBounds(20, 310, 240, 15);

        ignoreBridgeMibSnmpCheckbox.setBackground(new Color(156, 207, 204));
        ignoreBridgeMibSnmpCheckbox.setFont(new Font("Arial", 0, 12));
        ignoreBridgeMibSnmpCheckbox.setText("Ignore SNMP Bridge MIB data");
        ignoreBridgeMibSnmpCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ignoreBridgeMibSnmpCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(ignoreBridgeMibSnmpCheckbox);
        ignoreBridgeMibSnmpCheckbox.setBounds(50, 335, 200, 15);

        scanHubCheckbox.setBackground(new Color(156, 207, 204));
        scanHubCheckbox.setFont(new Font("Arial", 0, 12));
        scanHubCheckbox.setText("Virtual Machine, Web Managed Switch, Access Point (all peers become children)");
        scanHubCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        scanHubCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(scanHubCheckbox);
        scanHubCheckbox.setBounds(20, 255, 550, 15);

        macOverrideSnmpCheckbox.setBackground(new Color(156, 207, 204));
        macOverrideSnmpCheckbox.setFont(new Font("Arial", 0, 12));
        macOverrideSnmpCheckbox.setText("Use SNMP - provided MAC (eg. switch in another subnet, no router)");
        macOverrideSnmpCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        macOverrideSnmpCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(macOverrideSnmpCheckbox);
        macOverrideSnmpCheckbox.setBounds(50, 360, 440, 15);

        autoConnectCheckBox.setBackground(new Color(156, 207, 204));
        autoConnectCheckBox.setFont(new Font("Arial", 0, 12));
        autoConnectCheckBox.setText("Auto Connect");
        autoConnectCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoConnectCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(autoConnectCheckBox);
        autoConnectCheckBox.setBounds(20, 110, 100, 15);

        criticalLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        criticalLab.setText("Critical Device");
        devicePanel.add(criticalLab);
        criticalLab.setBounds(20, 140, 110, 15);

        criticalComboBox.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The entry order is the stored value: the index, 0 to 3, is what doSubmit sends as
        // critical. For example, Critical Intermittent is 2.
        criticalComboBox.setModel(new DefaultComboBoxModel(new String[] { "Unknown \t", "Ignore", "Critical Intermittent", "Critical Always On" }));
        // The handler is empty, so changing the selection does nothing until the form is
        // submitted.
        criticalComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                criticalComboBoxActionPerformed(evt);
            }
        });
        devicePanel.add(criticalComboBox);
        criticalComboBox.setBounds(140, 140, 150, 23);

        natCheckBox.setBackground(new Color(156, 207, 204));
        natCheckBox.setFont(new Font("Arial", 0, 12));
        natCheckBox.setText("NAT (or other device which may share MAC address)");
        natCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        natCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        devicePanel.add(natCheckBox);
        natCheckBox.setBounds(20, 280, 355, 15);

        // General holds the SNMP community, category, critical level and all the flag check boxes.
        configPanel.addTab("  General  ", devicePanel);

        namesPanel.setBackground(new Color(156, 207, 204));
        namesPanel.setLayout(null);

        ipNameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ipNameLab.setText("IP");
        namesPanel.add(ipNameLab);
        ipNameLab.setBounds(25, 15, 110, 15);

        ipTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Shown on the View Names tab but disabled in the constructor, so the user cannot edit it.
        namesPanel.add(ipTxt);
        ipTxt.setBounds(140, 15, 320, 21);

        deviceNameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        deviceNameLab.setText("Device");
        namesPanel.add(deviceNameLab);
        deviceNameLab.setBounds(20, 50, 110, 15);

        devNameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(devNameTxt);
        devNameTxt.setBounds(140, 50, 320, 21);

        locationNameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        locationNameLab.setText("Location ");
        namesPanel.add(locationNameLab);
        locationNameLab.setBounds(20, 85, 110, 15);

        locationNameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(locationNameTxt);
        locationNameTxt.setBounds(140, 85, 320, 21);

        ud1NameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud1NameLab.setText("UD1");
        namesPanel.add(ud1NameLab);
        ud1NameLab.setBounds(20, 130, 110, 15);

        ud1NameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(ud1NameTxt);
        ud1NameTxt.setBounds(140, 125, 320, 21);

        ud2NameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud2NameLab.setText("UD2");
        namesPanel.add(ud2NameLab);
        ud2NameLab.setBounds(20, 175, 110, 15);

        ud2NameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(ud2NameTxt);
        ud2NameTxt.setBounds(140, 175, 320, 21);

        ud3NameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud3NameLab.setText("UD3");
        namesPanel.add(ud3NameLab);
        ud3NameLab.setBounds(20, 220, 110, 15);

        ud3NameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(ud3NameTxt);
        ud3NameTxt.setBounds(140, 220, 320, 21);

        ignoreLocationSnmpCheckbox.setBackground(new Color(156, 207, 204));
        ignoreLocationSnmpCheckbox.setFont(new Font("Arial", 0, 12));
        ignoreLocationSnmpCheckbox.setText("Ignore SNMP");
        ignoreLocationSnmpCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ignoreLocationSnmpCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        namesPanel.add(ignoreLocationSnmpCheckbox);
        // Sits beside the location field; it is bit 4 of snmpSuppress.
        ignoreLocationSnmpCheckbox.setBounds(480, 90, 130, 15);

        ignoreDevicenameSnmpCheckbox1.setBackground(new Color(156, 207, 204));
        ignoreDevicenameSnmpCheckbox1.setFont(new Font("Arial", 0, 12));
        ignoreDevicenameSnmpCheckbox1.setText("Ignore SNMP");
        ignoreDevicenameSnmpCheckbox1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ignoreDevicenameSnmpCheckbox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        namesPanel.add(ignoreDevicenameSnmpCheckbox1);
        // Sits beside the device name field; it is bit 8 of snmpSuppress.
        ignoreDevicenameSnmpCheckbox1.setBounds(480, 55, 130, 15);

        // Starts as jLabel5 until getUserDefinedNames sets it to the userDefined1 name. The same
        // holds for every TextNameTab, TextImageTab and TextWebTab label.
        ud1TextNameTab.setText("jLabel5");
        namesPanel.add(ud1TextNameTab);
        ud1TextNameTab.setBounds(140, 110, 190, 14);

        ud2TextNameTab.setText("jLabel5");
        namesPanel.add(ud2TextNameTab);
        ud2TextNameTab.setBounds(140, 155, 190, 14);

        ud3TextNameTab.setText("jLabel5");
        namesPanel.add(ud3TextNameTab);
        ud3TextNameTab.setBounds(140, 200, 190, 14);

        ud4NameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud4NameLab.setText("UD4");
        namesPanel.add(ud4NameLab);
        ud4NameLab.setBounds(20, 260, 110, 15);

        ud4TextNameTab.setText("jLabel5");
        namesPanel.add(ud4TextNameTab);
        ud4TextNameTab.setBounds(140, 240, 190, 14);

        ud4NameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(ud4NameTxt);
        ud4NameTxt.setBounds(140, 260, 320, 21);

        ud5NameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(ud5NameTxt);
        ud5NameTxt.setBounds(140, 305, 320, 21);

        ud6NameTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        namesPanel.add(ud6NameTxt);
        ud6NameTxt.setBounds(140, 350, 320, 21);

        ud5TextNameTab.setText("jLabel5");
        namesPanel.add(ud5TextNameTab);
        ud5TextNameTab.setBounds(140, 285, 190, 14);

        ud6TextNameTab.setText("jLabel5");
        namesPanel.add(ud6TextNameTab);
        ud6TextNameTab.setBounds(140, 330, 190, 14);

        ud5NameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud5NameLab.setText("UD5");
        namesPanel.add(ud5NameLab);
        ud5NameLab.setBounds(20, 305, 110, 15);

        ud6NameLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud6NameLab.setText("UD6");
        namesPanel.add(ud6NameLab);
        ud6NameLab.setBounds(20, 350, 110, 15);

        configPanel.addTab("  View Names  ", namesPanel);

        thumbnailPanel.setBackground(new Color(156, 207, 204));
        thumbnailPanel.setLayout(null);

        ipThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ipThumbLab.setText("IP Thumbnail");
        thumbnailPanel.add(ipThumbLab);
        ipThumbLab.setBounds(20, 10, 110, 15);

        ipThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ipThumbTxt);
        ipThumbTxt.setBounds(140, 10, 190, 21);

        // Each Browse button calls getImage with a row number and a type, 1 for thumbnail and 2
        // for icon. This one passes (1, 1) and the IP icon button passes (1, 2).
        browseIpThumb.setText("Browse");
        browseIpThumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseIpThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseIpThumb);
        browseIpThumb.setBounds(360, 10, 110, 23);

        devThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        devThumbLab.setText("Device Thumbnail");
        thumbnailPanel.add(devThumbLab);
        devThumbLab.setBounds(20, 35, 110, 15);

        devThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(devThumbTxt);
        devThumbTxt.setBounds(140, 35, 190, 21);

        browseDeviceThumb.setText("Browse");
        browseDeviceThumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseDeviceThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseDeviceThumb);
        browseDeviceThumb.setBounds(360, 35, 110, 23);

        locationThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        locationThumbLab.setText("Location Thumbnail");
        thumbnailPanel.add(locationThumbLab);
        locationThumbLab.setBounds(20, 65, 110, 15);

        locationThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(locationThumbTxt);
        locationThumbTxt.setBounds(140, 65, 190, 21);

        browseLocationThumb.setText("Browse");
        browseLocationThumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseLocationThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseLocationThumb);
        browseLocationThumb.setBounds(360, 65, 110, 23);

        ud1ThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud1ThumbLab.setText("UD1 Thumbnail");
        thumbnailPanel.add(ud1ThumbLab);
        ud1ThumbLab.setBounds(20, 105, 110, 15);

        ud1ThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ud1ThumbTxt);
        ud1ThumbTxt.setBounds(140, 105, 190, 21);

        browseUD1Thumb.setText("Browse");
        browseUD1Thumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD1ThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseUD1Thumb);
        browseUD1Thumb.setBounds(360, 105, 110, 23);

        browseUD2Thumb.setText("Browse");
        browseUD2Thumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD2ThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseUD2Thumb);
        browseUD2Thumb.setBounds(360, 150, 110, 23);

        ud2ThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud2ThumbLab.setText("UD2 Thumbnail");
        thumbnailPanel.add(ud2ThumbLab);
        ud2ThumbLab.setBounds(20, 145, 110, 15);

        ud2ThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ud2ThumbTxt);
        ud2ThumbTxt.setBounds(140, 150, 190, 21);

        browseUD3Thumb.setText("Browse");
        browseUD3Thumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD3ThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseUD3Thumb);
        browseUD3Thumb.setBounds(360, 190, 110, 23);

        ud3ThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud3ThumbLab.setText("UD3 Thumbnail");
        thumbnailPanel.add(ud3ThumbLab);
        ud3ThumbLab.setBounds(20, 190, 110, 15);

        ud3ThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ud3ThumbTxt);
        ud3ThumbTxt.setBounds(140, 190, 190, 21);

        ud1TextImageTab.setText("jLabel5");
        thumbnailPanel.add(ud1TextImageTab);
        ud1TextImageTab.setBounds(140, 90, 190, 14);

        ud2TextImageTab.setText("jLabel5");
        thumbnailPanel.add(ud2TextImageTab);
        ud2TextImageTab.setBounds(140, 130, 190, 14);

        ud3TextImageTab.setText("jLabel5");
        thumbnailPanel.add(ud3TextImageTab);
        ud3TextImageTab.setBounds(140, 175, 190, 14);

        ud4ThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud4ThumbLab.setText("UD4 Thumbnail");
        thumbnailPanel.add(ud4ThumbLab);
        ud4ThumbLab.setBounds(20, 230, 110, 15);

        ud4TextImageTab.setText("jLabel5");
        thumbnailPanel.add(ud4TextImageTab);
        ud4TextImageTab.setBounds(140, 215, 190, 14);

        ud4ThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ud4ThumbTxt);
        ud4ThumbTxt.setBounds(140, 230, 190, 21);

        browseUD4Thumb.setText("Browse");
        browseUD4Thumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD4ThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseUD4Thumb);
        browseUD4Thumb.setBounds(360, 235, 110, 23);

        ud5ThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ud5ThumbTxt);
        ud5ThumbTxt.setBounds(140, 275, 190, 21);

        ud6ThumbTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        thumbnailPanel.add(ud6ThumbTxt);
        ud6ThumbTxt.setBounds(140, 315, 190, 21);

        ud5TextImageTab.setText("jLabel5");
        thumbnailPanel.add(ud5TextImageTab);
        ud5TextImageTab.setBounds(140, 255, 190, 14);

        ud6TextImageTab.setText("jLabel5");
        thumbnailPanel.add(ud6TextImageTab);
        ud6TextImageTab.setBounds(140, 300, 190, 14);

        ud5ThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud5ThumbLab.setText("UD5 Thumbnail");
        thumbnailPanel.add(ud5ThumbLab);
        ud5ThumbLab.setBounds(20, 275, 110, 15);

        ud6ThumbLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud6ThumbLab.setText("UD6 Thumbnail");
        thumbnailPanel.add(ud6ThumbLab);
        ud6ThumbLab.setBounds(20, 315, 110, 15);

        browseUD5Thumb.setText("Browse");
        browseUD5Thumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD5ThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseUD5Thumb);
        browseUD5Thumb.setBounds(360, 275, 110, 23);

        browseUD6Thumb.setText("Browse");
        browseUD6Thumb.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD6ThumbActionPerformed(evt);
            }
        });
        thumbnailPanel.add(browseUD6Thumb);
        browseUD6Thumb.setBounds(360, 315, 110, 23);

        configPanel.addTab("Thumbnails", thumbnailPanel);

        iconsPanel.setBackground(new Color(156, 207, 204));
        iconsPanel.setLayout(null);

        ipIconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ipIconLab.setText("IP  Icon");
        iconsPanel.add(ipIconLab);
        ipIconLab.setBounds(20, 15, 110, 15);

        ipIconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ipIconTxt);
        ipIconTxt.setBounds(145, 10, 190, 21);

        browseIpIcon.setText("Browse");
        browseIpIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseIpIconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseIpIcon);
        browseIpIcon.setBounds(365, 10, 110, 23);

        locationIconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        locationIconLab.setText("Location Icon");
        iconsPanel.add(locationIconLab);
        locationIconLab.setBounds(20, 85, 110, 15);

        locationIconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(locationIconTxt);
        locationIconTxt.setBounds(145, 80, 190, 21);

        browseLocationIcon.setText("Browse");
        browseLocationIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseLocationIconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseLocationIcon);
        browseLocationIcon.setBounds(365, 80, 110, 23);

        devIconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        devIconLab.setText("Device Icon");
        iconsPanel.add(devIconLab);
        devIconLab.setBounds(20, 50, 110, 15);

        devIconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Pressing Enter in the device icon field fires this listener, and its handler is empty.
        devIconTxt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                devIconTxtActionPerformed(evt);
            }
        });
        iconsPanel.add(devIconTxt);
        devIconTxt.setBounds(145, 45, 190, 21);

        browseDeviceIcon.setText("Browse");
        browseDeviceIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseDeviceIconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseDeviceIcon);
        browseDeviceIcon.setBounds(365, 45, 110, 23);

        ud1IconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud1IconLab.setText("UD1 Icon");
        iconsPanel.add(ud1IconLab);
        ud1IconLab.setBounds(20, 125, 110, 15);

        ud1IconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ud1IconTxt);
        ud1IconTxt.setBounds(145, 125, 190, 21);

        browseUD1Icon.setText("Browse");
        browseUD1Icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD1IconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseUD1Icon);
        browseUD1Icon.setBounds(365, 125, 110, 23);

        browseUD2Icon.setText("Browse");
        browseUD2Icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD2IconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseUD2Icon);
        browseUD2Icon.setBounds(365, 170, 110, 23);

        ud2IconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud2IconLab.setText("UD2 Icon");
        iconsPanel.add(ud2IconLab);
        ud2IconLab.setBounds(20, 170, 110, 15);

        ud2IconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ud2IconTxt);
        ud2IconTxt.setBounds(145, 170, 190, 21);

        ud3IconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud3IconLab.setText("UD3 Icon");
        iconsPanel.add(ud3IconLab);
        ud3IconLab.setBounds(20, 220, 110, 15);

        ud3IconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ud3IconTxt);
        ud3IconTxt.setBounds(145, 220, 190, 21);

        browseUD3Icon.setText("Browse");
        browseUD3Icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD3IconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseUD3Icon);
        browseUD3Icon.setBounds(365, 220, 110, 23);

        ud1TextImageTab1.setText("jLabel5");
        iconsPanel.add(ud1TextImageTab1);
        ud1TextImageTab1.setBounds(145, 110, 190, 14);

        ud2TextImageTab1.setText("jLabel5");
        iconsPanel.add(ud2TextImageTab1);
        ud2TextImageTab1.setBounds(145, 155, 190, 14);

        ud3TextImageTab1.setText("jLabel5");
        iconsPanel.add(ud3TextImageTab1);
        ud3TextImageTab1.setBounds(145, 205, 190, 14);

        ud4IconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud4IconLab.setText("UD4 Icon");
        iconsPanel.add(ud4IconLab);
        ud4IconLab.setBounds(20, 265, 110, 15);

        ud4TextImageTab1.setText("jLabel5");
        iconsPanel.add(ud4TextImageTab1);
        ud4TextImageTab1.setBounds(145, 250, 190, 14);

        ud4IconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ud4IconTxt);
        ud4IconTxt.setBounds(145, 265, 190, 21);

        browseUD4Icon.setText("Browse");
        browseUD4Icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD4IconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseUD4Icon);
        browseUD4Icon.setBounds(365, 265, 110, 23);

        ud5TextImageTab1.setText("jLabel5");
        iconsPanel.add(ud5TextImageTab1);
        ud5TextImageTab1.setBounds(145, 290, 190, 14);

        ud6TextImageTab1.setText("jLabel5");
        iconsPanel.add(ud6TextImageTab1);
        ud6TextImageTab1.setBounds(145, 330, 190, 14);

        ud5IconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ud5IconTxt);
        ud5IconTxt.setBounds(145, 305, 190, 21);

        ud6IconTxt.setFont(new Font("Arial", 0, 12)); // NOI18N
        iconsPanel.add(ud6IconTxt);
        ud6IconTxt.setBounds(145, 350, 190, 21);

        browseUD5Icon.setText("Browse");
        browseUD5Icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD5IconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseUD5Icon);
        browseUD5Icon.setBounds(365, 305, 110, 23);

        browseUD6Icon.setText("Browse");
        browseUD6Icon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseUD6IconActionPerformed(evt);
            }
        });
        iconsPanel.add(browseUD6Icon);
        browseUD6Icon.setBounds(365, 350, 110, 23);

        ud5IconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud5IconLab.setText("UD5 Icon");
        iconsPanel.add(ud5IconLab);
        ud5IconLab.setBounds(20, 305, 110, 15);

        ud6IconLab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud6IconLab.setText("UD6 Icon");
        iconsPanel.add(ud6IconLab);
        ud6IconLab.setBounds(20, 350, 110, 15);

        configPanel.addTab("Icons", iconsPanel);

        weblink1Panel.setBackground(new Color(156, 207, 204));
        weblink1Panel.setLayout(null);

        ipWeb1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ipWeb1Lab.setText("IP Link 1");
        weblink1Panel.add(ipWeb1Lab);
        ipWeb1Lab.setBounds(20, 50, 110, 15);

        ipWeb1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ipWeb1Title);
        ipWeb1Title.setBounds(140, 50, 110, 21);

        ipWeb1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ipWeb1Path);
        ipWeb1Path.setBounds(270, 50, 310, 21);

        titleWeb1Label.setFont(new Font("Arial", 1, 12));
        titleWeb1Label.setHorizontalAlignment(SwingConstants.CENTER);
        titleWeb1Label.setText("Title");
        weblink1Panel.add(titleWeb1Label);
        titleWeb1Label.setBounds(140, 14, 90, 20);

        urlWeb1Label.setFont(new Font("Arial", 1, 12));
        urlWeb1Label.setHorizontalAlignment(SwingConstants.CENTER);
        urlWeb1Label.setText("URL");
        weblink1Panel.add(urlWeb1Label);
        urlWeb1Label.setBounds(380, 10, 90, 20);

        devWeb1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        devWeb1Lab.setText("Device Link 1");
        weblink1Panel.add(devWeb1Lab);
        devWeb1Lab.setBounds(20, 80, 110, 15);

        devWeb1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(devWeb1Title);
        devWeb1Title.setBounds(140, 80, 110, 21);

        devWeb1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(devWeb1Path);
        devWeb1Path.setBounds(270, 80, 310, 21);

        locationWeb1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        locationWeb1Lab.setText("Location  Link 1");
        weblink1Panel.add(locationWeb1Lab);
        locationWeb1Lab.setBounds(20, 110, 110, 15);

        locationWeb1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(locationWeb1Title);
        locationWeb1Title.setBounds(140, 110, 110, 21);

        locationWeb1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(locationWeb1Path);
        locationWeb1Path.setBounds(270, 110, 310, 21);

        ud1Web1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud1Web1Lab.setText("UD1 Link 1");
        weblink1Panel.add(ud1Web1Lab);
        ud1Web1Lab.setBounds(20, 150, 110, 15);

        ud1Web1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud1Web1Title);
        ud1Web1Title.setBounds(140, 150, 110, 21);

        ud1Web1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud1Web1Path);
        ud1Web1Path.setBounds(270, 150, 310, 21);

        ud2Web1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud2Web1Lab.setText("UD2 Link 1");
        weblink1Panel.add(ud2Web1Lab);
        ud2Web1Lab.setBounds(20, 190, 110, 15);

        ud2Web1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud2Web1Title);
        ud2Web1Title.setBounds(140, 190, 110, 21);

        ud2Web1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud2Web1Path);
        ud2Web1Path.setBounds(270, 190, 310, 21);

        ud4Web1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud4Web1Lab.setText("UD4 Link 1");
        weblink1Panel.add(ud4Web1Lab);
        ud4Web1Lab.setBounds(20, 270, 110, 20);

        ud3Web1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud3Web1Title);
        ud3Web1Title.setBounds(140, 230, 110, 21);

        ud3Web1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud3Web1Path);
        ud3Web1Path.setBounds(270, 230, 310, 21);

        useWeb1Lab.setHorizontalAlignment(SwingConstants.CENTER);
        // Hint text only. The path is sent exactly as typed.
        useWeb1Lab.setText("use either   /path/weblink   or   http://weblink");
        weblink1Panel.add(useWeb1Lab);
        useWeb1Lab.setBounds(270, 30, 310, 14);

        ud1TextWebTab.setText("jLabel5");
        weblink1Panel.add(ud1TextWebTab);
        ud1TextWebTab.setBounds(140, 135, 190, 14);

        ud3TextWebTab.setText("jLabel5");
        weblink1Panel.add(ud3TextWebTab);
        ud3TextWebTab.setBounds(140, 215, 190, 14);

        ud2TextWebTab.setText("jLabel5");
        weblink1Panel.add(ud2TextWebTab);
        ud2TextWebTab.setBounds(140, 175, 190, 14);

        ud3Web1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud3Web1Lab.setText("UD3 Link 1");
        weblink1Panel.add(ud3Web1Lab);
        ud3Web1Lab.setBounds(20, 235, 110, 15);

        ud5Web1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud5Web1Lab.setText("UD5 Link 1");
        weblink1Panel.add(ud5Web1Lab);
        ud5Web1Lab.setBounds(20, 315, 110, 15);

        ud6Web1Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud6Web1Lab.setText("UD6 Link 1");
        weblink1Panel.add(ud6Web1Lab);
        ud6Web1Lab.setBounds(20, 355, 110, 15);

        ud4TextWebTab.setText("jLabel5");
        weblink1Panel.add(ud4TextWebTab);
        ud4TextWebTab.setBounds(140, 255, 190, 14);

        ud5TextWebTab.setText("jLabel5");
        weblink1Panel.add(ud5TextWebTab);
        ud5TextWebTab.setBounds(140, 295, 190, 14);

        ud6TextWebTab.setText("jLabel5");
        weblink1Panel.add(ud6TextWebTab);
        ud6TextWebTab.setBounds(140, 340, 190, 10);

        ud4Web1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud4Web1Title);
        ud4Web1Title.setBounds(140, 270, 110, 21);

        ud5Web1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud5Web1Title);
        ud5Web1Title.setBounds(140, 315, 110, 21);

        ud6Web1Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud6Web1Title);
        ud6Web1Title.setBounds(140, 355, 110, 21);

        ud4Web1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud4Web1Path);
        ud4Web1Path.setBounds(270, 270, 310, 21);

        ud5Web1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud5Web1Path);
        ud5Web1Path.setBounds(270, 315, 310, 21);

        ud6Web1Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink1Panel.add(ud6Web1Path);
        ud6Web1Path.setBounds(270, 355, 310, 21);

        configPanel.addTab("  Web Link 1 ", weblink1Panel);

        weblink2Panel.setBackground(new Color(156, 207, 204));
        weblink2Panel.setLayout(null);

        titleWeb2Label.setFont(new Font("Arial", 1, 12));
        titleWeb2Label.setHorizontalAlignment(SwingConstants.CENTER);
        titleWeb2Label.setText("Title");
        weblink2Panel.add(titleWeb2Label);
        titleWeb2Label.setBounds(140, 14, 90, 20);

        urlWeb2Label.setFont(new Font("Arial", 1, 12));
        urlWeb2Label.setHorizontalAlignment(SwingConstants.CENTER);
        urlWeb2Label.setText("URL");
        weblink2Panel.add(urlWeb2Label);
        urlWeb2Label.setBounds(380, 10, 90, 20);

        ipWeb2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ipWeb2Lab.setText("IP Link 2");
        weblink2Panel.add(ipWeb2Lab);
        ipWeb2Lab.setBounds(25, 45, 110, 15);

        ipWeb2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ipWeb2Title);
        ipWeb2Title.setBounds(145, 45, 110, 21);

        ipWeb2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ipWeb2Path);
        ipWeb2Path.setBounds(270, 45, 310, 21);

        devWeb2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        devWeb2Lab.setText("Device Link 2");
        weblink2Panel.add(devWeb2Lab);
        devWeb2Lab.setBounds(25, 75, 110, 15);

        devWeb2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(devWeb2Title);
        devWeb2Title.setBounds(145, 75, 110, 21);

        devWeb2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(devWeb2Path);
        devWeb2Path.setBounds(270, 75, 310, 21);

        locationWeb2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        locationWeb2Lab.setText("Location  Link 2");
        weblink2Panel.add(locationWeb2Lab);
        locationWeb2Lab.setBounds(25, 105, 110, 15);

        locationWeb2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(locationWeb2Title);
        locationWeb2Title.setBounds(145, 105, 110, 21);

        locationWeb2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(locationWeb2Path);
        locationWeb2Path.setBounds(270, 105, 310, 21);

        ud1Web2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud1Web2Lab.setText("UD1 Link 2");
        weblink2Panel.add(ud1Web2Lab);
        ud1Web2Lab.setBounds(25, 150, 110, 15);

        ud1Web2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud1Web2Title);
        ud1Web2Title.setBounds(145, 150, 110, 21);

        ud1Web2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud1Web2Path);
        ud1Web2Path.setBounds(270, 150, 310, 21);

        ud2Web2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud2Web2Lab.setText("UD2 Link 2");
        weblink2Panel.add(ud2Web2Lab);
        ud2Web2Lab.setBounds(25, 190, 110, 15);

        ud2Web2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud2Web2Title);
        ud2Web2Title.setBounds(145, 190, 110, 21);

        ud2Web2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud2Web2Path);
        ud2Web2Path.setBounds(270, 190, 310, 21);

        ud3Web2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud3Web2Lab.setText("UD3 Link 2");
        weblink2Panel.add(ud3Web2Lab);
        ud3Web2Lab.setBounds(25, 230, 110, 15);

        ud3Web2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud3Web2Title);
        ud3Web2Title.setBounds(145, 230, 110, 21);

        ud3Web2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud3Web2Path);
        ud3Web2Path.setBounds(270, 230, 310, 21);

        useWeb2Label.setHorizontalAlignment(SwingConstants.CENTER);
        useWeb2Label.setText("use either   /path/weblink   or   http://weblink");
        weblink2Panel.add(useWeb2Label);
        useWeb2Label.setBounds(270, 30, 310, 14);

        ud1TextWebTab1.setText("jLabel5");
        weblink2Panel.add(ud1TextWebTab1);
        ud1TextWebTab1.setBounds(145, 135, 190, 14);

        ud3TextWebTab1.setText("jLabel5");
        weblink2Panel.add(ud3TextWebTab1);
        ud3TextWebTab1.setBounds(145, 215, 190, 14);

        ud2TextWebTab1.setText("jLabel5");
        weblink2Panel.add(ud2TextWebTab1);
        ud2TextWebTab1.setBounds(145, 175, 190, 14);

        ud4Web2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud4Web2Lab.setText("UD4 Link 2");
        weblink2Panel.add(ud4Web2Lab);
        ud4Web2Lab.setBounds(25, 265, 110, 15);

        ud4TextWebTab1.setText("jLabel5");
        weblink2Panel.add(ud4TextWebTab1);
        ud4TextWebTab1.setBounds(145, 255, 190, 14);

        ud4Web2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud4Web2Title);
        ud4Web2Title.setBounds(145, 270, 110, 21);

        ud4Web2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud4Web2Path);
        ud4Web2Path.setBounds(270, 270, 310, 21);

        ud5TextWebTab1.setText("jLabel5");
        weblink2Panel.add(ud5TextWebTab1);
        ud5TextWebTab1.setBounds(145, 295, 190, 14);

        ud6TextWebTab1.setText("jLabel5");
        weblink2Panel.add(ud6TextWebTab1);
        ud6TextWebTab1.setBounds(145, 335, 190, 14);

        ud5Web2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud5Web2Title);
        ud5Web2Title.setBounds(145, 310, 110, 21);

        ud6Web2Title.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud6Web2Title);
        ud6Web2Title.setBounds(145, 350, 110, 21);

        ud5Web2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud5Web2Lab.setText("UD5 Link 2");
        weblink2Panel.add(ud5Web2Lab);
        ud5Web2Lab.setBounds(25, 305, 110, 15);

        ud6Web2Lab.setFont(new Font("Arial", 0, 12)); // NOI18N
        ud6Web2Lab.setText("UD6 Link 2");
        weblink2Panel.add(ud6Web2Lab);
        ud6Web2Lab.setBounds(25, 350, 110, 15);

        ud5Web2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud5Web2Path);
        ud5Web2Path.setBounds(270, 310, 310, 21);

        ud6Web2Path.setFont(new Font("Arial", 0, 12)); // NOI18N
        weblink2Panel.add(ud6Web2Path);
        ud6Web2Path.setBounds(270, 350, 310, 21);

        configPanel.addTab("  Web Link 2", weblink2Panel);

        // The form card's key "config" is the one that setUID, OK and the picker's Cancel bring to
        // the front.
        cardPanel.add(configPanel, "config");

        add(cardPanel);
        // The card panel is 630 by 415 and starts at y 30, just under the title label.
        cardPanel.setBounds(0, 30, 630, 415);
    }// </editor-fold>//GEN-END:initComponents

private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
// Copies the selected list entry into one text field, then returns to the form and shows the
// buttons that getImage hid. The list can hold a status line such as "No image files." instead of
// file names, and OK copies whatever entry is selected. For example, after Browse on UD2
// Thumbnail, view 5 with type 1 sends the name to ud2ThumbTxt.
String imageName;
CardLayout cl;

    
    // getSelectedValue returns null when nothing is selected, and setText(null) then empties the
    // chosen field.
    imageName = (String)dirListbox.getSelectedValue();
    
	
	// A view outside 1 to 9 matches no case, so no field changes, but the form is still shown.
	switch (curImageView)
	  { // open switch (curImageView)
	    case 1:
	      if (curImageType == 1) ipThumbTxt.setText (imageName);
	      else ipIconTxt.setText (imageName);
	      break;
	    case 2:
	      if (curImageType == 1) devThumbTxt.setText (imageName);
	      else devIconTxt.setText (imageName);
	      break;
	    case 3:
	      if (curImageType == 1) locationThumbTxt.setText (imageName);
	      else locationIconTxt.setText (imageName);
	      break;
	    case 4:
	      if (curImageType == 1) ud1ThumbTxt.setText (imageName);
	      else ud1IconTxt.setText (imageName);
	      break;
	    case 5:
	      if (curImageType == 1) ud2ThumbTxt.setText (imageName);
	      else ud2IconTxt.setText (imageName);
	      break;
	    case 6:
	      if (curImageType == 1) ud3ThumbTxt.setText (imageName);
	      else ud3IconTxt.setText (imageName);
	      break;
	    case 7:
	      if (curImageType == 1) ud4ThumbTxt.setText (imageName);
	      else ud4IconTxt.setText (imageName);
	      break;
	    case 8:
	      if (curImageType == 1) ud5ThumbTxt.setText (imageName);
	      else ud5IconTxt.setText (imageName);
	      break;
	    case 9:
	      if (curImageType == 1) ud6ThumbTxt.setText (imageName);
	      else ud6IconTxt.setText (imageName);
	      break;
	  } // close switch (curImageView)
	
	// Swap the panels
	cl = (CardLayout)(cardPanel.getLayout());
	cl.show (cardPanel, "config");
  	
	// getImage hid these three buttons while the picker was showing, so they are shown again here.
	applyButton.setVisible (true);
	doneButton.setVisible (true);
	cancelButton.setVisible (true);
}//GEN-LAST:event_okButtonActionPerformed

private void cancelButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButton1ActionPerformed
    CardLayout cl;
    
    // Returns at once if the constructor has not finished.
    if (initComplete == false) return;
    
    // Swap the panels
    cl = (CardLayout)(cardPanel.getLayout());
    cl.show (cardPanel, "config");
    
    applyButton.setVisible (true);
    doneButton.setVisible (true);
    cancelButton.setVisible (true);
}//GEN-LAST:event_cancelButton1ActionPerformed

private void dirListboxValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_dirListboxValueChanged
String imageName;
int index;
URL url;
ListModel model;
ImageIcon ii;

	// Loads a preview of the selected entry from the server's images path into imageLabel. A
	// negative index, which occurs while a model is swapped or cleared, returns at once.
	if (initComplete == false) return;
	
	index = dirListbox.getSelectedIndex();
	if (index < 0) return;
		
	
	model = dirListbox.getModel();
	
	// Get the name of the selected image
	imageName = (String) model.getElementAt (index);
	
	
	try
	  { // open try
	    // The name is trimmed before it is joined to the images path. Only a MalformedURLException
	    // is caught here.
	    url = new URL (getCodeBase(), "/intravue/images/" + imageName.trim());
	    ii = new ImageIcon (url);
	    imageLabel.setIcon (ii);
	  } // close try
	catch (MalformedURLException e) { e.printStackTrace(); }
}//GEN-LAST:event_dirListboxValueChanged

private void getImage (int view, int type)
  { // open private void getImage()
    // Opens the picker for one field. It switches to the "imagePicker" card, hides the form
    // buttons, records which field should get the result, then fills the list from the server. For
    // example, the UD3 Icon button calls getImage(6, 2).
    CardLayout cl;
    
    if (initComplete == false) return;

    
    // Swap the panels
    cl = (CardLayout)(cardPanel.getLayout());
    cl.show (cardPanel, "imagePicker");
    
    applyButton.setVisible (false);
    doneButton.setVisible (false);
    cancelButton.setVisible (false);
    
    // Kept in fields because OK runs later, in a separate event.
    curImageView = view;
    curImageType = type;
    
    getImageFiles (view, type);
  } // close private void getImage()


private void getImageFiles (int view, int type)
  { // open private void getImageFiles()
    Document doc;
    Element root;
    Element dir;
    Element n;
    String name;
    URL url;
    URLConnection conn;
    BufferedReader rd;
    OutputStreamWriter wr;
    StringBuffer allLines;
    String line;
    boolean foundImage;
    boolean foundAnything;
    Document respDoc;
    DefaultListModel dirModel;
    NodeList nl;
    String error;
    String err;
    
    
    doc = null;
    respDoc = null;
    wr = null;
    rd = null;
    // A new model on every call, so names from an earlier browse never remain. The
    // removeAllElements call on the fresh model changes nothing.
    dirModel = new DefaultListModel();
    dirListbox.setModel (dirModel);
    dirModel.removeAllElements();
    
    doc = XmlUtil.stringToDom ("<DirImageQuery/>");
    
    dir = doc.createElement ("Dir");
    dir.setAttribute ("name", ".");
    doc.getDocumentElement().appendChild (dir);
      
    try
      { // open try
	
	url = new URL (getCodeBase(), "/ivConfig/ivConfig");
	
	boolean debugGetFiles = false;
        
        if (debugGetFiles)
          { // open if (debugGetFiles)
            log ("getImageFiles url=" + url.toString() + ", xml follows:\r\n\r\n" + XmlUtil.domToString (doc));
          } // close if (debugGetFiles)

	conn = url.openConnection();
	// With output enabled, the request becomes a POST that carries the XML body.
	conn.setDoOutput (true);
	wr = new OutputStreamWriter (conn.getOutputStream());
	
	wr.write (XmlUtil.domToString (doc));
	// The writer is only flushed, not closed, before the reply is read. The finally block closes
	// both the writer and the reader.
	wr.flush();

	
	rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
	// readLine drops line ends, so the reply lines are joined with no separator before parsing.
	allLines = new StringBuffer();
	while ((line = rd.readLine()) != null) allLines.append (line);
	
	if (debugGetFiles) log ("getImageFiles response follows:\r\n\r\n" + allLines.toString());
	
	respDoc = XmlUtil.stringToDom (allLines.toString());
      } // close try
    catch (Exception e)
      { error = "Exception getting data from server: " + e.toString();
        // On any exception the message is added to the list and respDoc stays null. The null check
        // below therefore adds a second entry, "Data from server is empty".
        log (error); dirModel.addElement (error);
      }	  
    finally
      { // open finally
	try { if (wr != null) wr.close(); if (rd != null) rd.close(); } catch (IOException e) { e.printStackTrace(); }
      } // close finally
    
    
    if (respDoc == null)
      { // open if (respDoc == null)
        log ("doc from servlet is null");
	dirModel.addElement ("Data from server is empty");
	return;
      } // close if (respDoc == null)

      
    
    
    root = respDoc.getDocumentElement();
    // getAttribute returns an empty string when the attribute is absent, so only a non-empty error
    // attribute stops the listing.
    error = root.getAttribute ("error");
    if ((error.length() > 0) && (error != null))
      { // open if ((error.length() > 0) && (error != null))
        err = "Error getting image files from Server=" + error;
        log (err); dirModel.addElement (err);
	return;
      } // close if ((error.length() > 0) && (error != null))




    nl = respDoc.getElementsByTagName ("file");
    foundAnything = false;
      
    for (int i = 0; i < nl.getLength(); i++)
      { // open for (int i = 0; i < nl.getLength(); i++)
        // Each item starts as a match and is cleared if its extension is not one of the three
        // image types. For example, readme.txt is skipped and LOGO.PNG is listed.
        foundImage = true;
        n = (Element)nl.item(i);

	if (n.getNodeType() == Element.ELEMENT_NODE)
	  { // open if (n.getNodeType() == Element.ELEMENT_NODE)
	    name = n.getAttribute ("name").trim();
	    if (name.toLowerCase().endsWith (".gif")) dirModel.addElement (name); 
	    else if (name.toLowerCase().endsWith (".jpg")) dirModel.addElement (name); 
	    else if (name.toLowerCase().endsWith (".png")) dirModel.addElement (name);
	    else foundImage = false;
	    
	    if (foundImage) foundAnything = true;
	  } // close if (n.getNodeType() == Element.ELEMENT_NODE)
      } // close for (int i = 0; i < nl.getLength(); i++)


    // Selecting index 0 fires dirListboxValueChanged, so the first image is previewed at once.
    if (foundAnything == false) dirModel.addElement ("No image files.");
    else dirListbox.setSelectedIndex (0);

    
  } // close private void getImageFiles()

private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
  // Closes the popup without saving.
  doCancel();
}//GEN-LAST:event_cancelButtonActionPerformed

private void applyButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed
        // Saves and keeps the panel open; the fields keep their values as typed.
        doSubmit();
}//GEN-LAST:event_applyButtonActionPerformed

private void doneButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_doneButtonActionPerformed
        // doSubmit catches its own exceptions, so the panel closes even when saving failed.
        doSubmit();
	doCancel();
}//GEN-LAST:event_doneButtonActionPerformed

private void helpButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpButtonActionPerformed
    // Builds the help address from the code base text and the page name DeviceConfig.html, then
    // passes it to launchWebPage.
    launchWebPage (Util2.getHelpLink (getCodeBase().toString(), "DeviceConfig.html"));
}//GEN-LAST:event_helpButtonActionPerformed

private void browseIpIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseIpIconActionPerformed
// Row 1 is the IP row, and type 2 selects its icon field.
getImage (1, 2);
}//GEN-LAST:event_browseIpIconActionPerformed

private void browseLocationIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseLocationIconActionPerformed
// Row 3 is the location row, and type 2 selects its icon field.
getImage (3, 2);
}//GEN-LAST:event_browseLocationIconActionPerformed

private void browseDeviceIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseDeviceIconActionPerformed
// Row 2 is the device row.
getImage (2, 2);
}//GEN-LAST:event_browseDeviceIconActionPerformed

private void browseUD1IconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD1IconActionPerformed
    // Rows 4 to 9 are ud1 to ud6, so UD1 is row 4.
    getImage (4, 2);
}//GEN-LAST:event_browseUD1IconActionPerformed

private void browseUD2IconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD2IconActionPerformed
getImage (5, 2);
}//GEN-LAST:event_browseUD2IconActionPerformed

private void browseUD3IconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD3IconActionPerformed
getImage (6, 2);
}//GEN-LAST:event_browseUD3IconActionPerformed

private void browseUD3ThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD3ThumbActionPerformed
// UD3 is row 6, and type 1 selects its thumbnail field.
getImage (6, 1);
}//GEN-LAST:event_browseUD3ThumbActionPerformed

private void browseUD2ThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD2ThumbActionPerformed
getImage (5, 1);
}//GEN-LAST:event_browseUD2ThumbActionPerformed

private void browseUD1ThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD1ThumbActionPerformed
getImage (4, 1);
}//GEN-LAST:event_browseUD1ThumbActionPerformed

private void browseLocationThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseLocationThumbActionPerformed
getImage (3, 1);
}//GEN-LAST:event_browseLocationThumbActionPerformed

private void browseDeviceThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseDeviceThumbActionPerformed
getImage (2, 1);
}//GEN-LAST:event_browseDeviceThumbActionPerformed

private void browseIpThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseIpThumbActionPerformed
getImage (1, 1);
}//GEN-LAST:event_browseIpThumbActionPerformed

private void browseUD4IconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD4IconActionPerformed
// UD4 is row 7.
getImage (7, 2);
}//GEN-LAST:event_browseUD4IconActionPerformed

private void browseUD5IconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD5IconActionPerformed
getImage (8, 2);
}//GEN-LAST:event_browseUD5IconActionPerformed

private void browseUD6IconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD6IconActionPerformed
// UD6 is row 9, the highest case the OK handler handles.
getImage (9, 2);
}//GEN-LAST:event_browseUD6IconActionPerformed

private void browseUD4ThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD4ThumbActionPerformed
getImage (7, 1);
}//GEN-LAST:event_browseUD4ThumbActionPerformed

private void browseUD5ThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD5ThumbActionPerformed
getImage (8, 1);
}//GEN-LAST:event_browseUD5ThumbActionPerformed

private void browseUD6ThumbActionPerformed(ActionEvent evt) {//GEN-FIRST:event_browseUD6ThumbActionPerformed
getImage (9, 1);
}//GEN-LAST:event_browseUD6ThumbActionPerformed

/**
 * No action: pressing Enter in the device icon field changes nothing.
 */
private void devIconTxtActionPerformed (ActionEvent evt) {//GEN-FIRST:event_devIconTxtActionPerformed
}//GEN-LAST:event_devIconTxtActionPerformed

/**
 * No action: the chosen index is read only when the form is submitted.
 */
private void criticalComboBoxActionPerformed (ActionEvent evt) {//GEN-FIRST:event_criticalComboBoxActionPerformed
}//GEN-LAST:event_criticalComboBoxActionPerformed

    
    protected void log (String msg)
      { // open protected void log()
        // Prints every message to standard output with a fixed prefix naming this panel.
        System.out.println ("----------------------> DeviceConfig | " + msg);
      } // close protected void log()

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton applyButton;
    private JCheckBox autoConnectCheckBox;
    private JCheckBox autoIpCheckBox;
    private JButton browseDeviceIcon;
    private JButton browseDeviceThumb;
    private JButton browseIpIcon;
    private JButton browseIpThumb;
    private JButton browseLocationIcon;
    private JButton browseLocationThumb;
    private JButton browseUD1Icon;
    private JButton browseUD1Thumb;
    private JButton browseUD2Icon;
    private JButton browseUD2Thumb;
    private JButton browseUD3Icon;
    private JButton browseUD3Thumb;
    private JButton browseUD4Icon;
    private JButton browseUD4Thumb;
    private JButton browseUD5Icon;
    private JButton browseUD5Thumb;
    private JButton browseUD6Icon;
    private JButton browseUD6Thumb;
    private JButton cancelButton;
    /**
     * Cancel on the image picker card, separate from cancelButton on the form.
     */
    private JButton cancelButton1;
    /**
     * Holds the two cards, "imagePicker" and "config".
     */
    private JPanel cardPanel;
    /**
     * Shows category descriptions only; their numbers are kept in categoryTable.
     */
    private JComboBox categoryComboBox;
    private JLabel categoryLab1;
    private JLabel commLab1;
    private JTextField commTxt;
    /**
     * The six tabs of the form, added to cardPanel as the "config" card.
     */
    private JTabbedPane configPanel;
    /**
     * Its selected index, 0 to 3, is the stored critical value.
     */
    private JComboBox criticalComboBox;
    private JLabel criticalLab;
    private JLabel devIconLab;
    private JTextField devIconTxt;
    private JTextField devNameTxt;
    private JTextField locationNameTxt;
    private JLabel devThumbLab;
    private JTextField devThumbTxt;
    private JLabel devWeb1Lab;
    private JTextField devWeb1Path;
    private JTextField devWeb1Title;
    private JLabel devWeb2Lab;
    private JTextField devWeb2Path;
    private JTextField devWeb2Title;
    private JLabel deviceNameLab;
    private JPanel devicePanel;
    /**
     * The image picker list; its model is replaced on every browse.
     */
    private JList dirListbox;
    /**
     * Bit 1 of snmpSuppress.
     */
    private JCheckBox disableSnmpRequestsToThisDeviceCheckbox1;
    private JButton doneButton;
    private JButton helpButton;
    private JPanel iconsPanel;
    /**
     * Bit 2 of snmpSuppress.
     */
    private JCheckBox ignoreBridgeMibSnmpCheckbox;
    /**
     * Bit 8 of snmpSuppress.
     */
    private JCheckBox ignoreDevicenameSnmpCheckbox1;
    /**
     * Bit 4 of snmpSuppress.
     */
    private JCheckBox ignoreLocationSnmpCheckbox;
    /**
     * Shows the preview of the selected image.
     */
    private JLabel imageLabel;
    private JPanel imagePanel;
    private JLabel imagePickerLabel;
    private JPanel imagePickerPanel;
    private JLabel ipIconLab;
    private JTextField ipIconTxt;
    private JLabel ipNameLab;
    private JLabel ipThumbLab;
    private JTextField ipThumbTxt;
    /**
     * Disabled. It is filled from ipaddress and used in the title and in the event text.
     */
    private JTextField ipTxt;
    private JLabel ipWeb1Lab;
    private JTextField ipWeb1Path;
    private JTextField ipWeb1Title;
    private JLabel ipWeb2Lab;
    private JTextField ipWeb2Path;
    private JTextField ipWeb2Title;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane2;
    private JLabel locationIconLab;
    private JTextField locationIconTxt;
    private JLabel locationNameLab;
    private JLabel locationThumbLab;
    private JTextField locationThumbTxt;
    private JLabel locationWeb1Lab;
    private JTextField locationWeb1Path;
    private JTextField locationWeb1Title;
    private JLabel locationWeb2Lab;
    private JTextField locationWeb2Path;
    private JTextField locationWeb2Title;
    private JCheckBox macOverrideSnmpCheckbox;
    private JLabel mainTitleLabel;
    private JPanel namesPanel;
    private JCheckBox natCheckBox;
    private JButton okButton;
    private JCheckBox scanHubCheckbox;
    private JCheckBox sendAlarmsCheckBox;
    private JLabel sendAlarmsToLab1;
    private JTextField sendAlarmsToTxt;
    private JPanel thumbnailPanel;
    private JLabel titleWeb1Label;
    private JLabel titleWeb2Label;
    private JCheckBox toDefaultCheckBox;
    private JLabel ud1IconLab;
    private JTextField ud1IconTxt;
    private JLabel ud1NameLab;
    private JTextField ud1NameTxt;
    private JLabel ud1TextImageTab;
    private JLabel ud1TextImageTab1;
    /**
     * Starts as jLabel5 until getUserDefinedNames sets it to the userDefined1 name.
     */
    private JLabel ud1TextNameTab;
    private JLabel ud1TextWebTab;
    private JLabel ud1TextWebTab1;
    private JLabel ud1ThumbLab;
    private JTextField ud1ThumbTxt;
    private JLabel ud1Web1Lab;
    private JTextField ud1Web1Path;
    private JTextField ud1Web1Title;
    private JLabel ud1Web2Lab;
    private JTextField ud1Web2Path;
    private JTextField ud1Web2Title;
    private JLabel ud2IconLab;
    private JTextField ud2IconTxt;
    private JLabel ud2NameLab;
    private JTextField ud2NameTxt;
    private JLabel ud2TextImageTab;
    private JLabel ud2TextImageTab1;
    private JLabel ud2TextNameTab;
    private JLabel ud2TextWebTab;
    private JLabel ud2TextWebTab1;
    private JLabel ud2ThumbLab;
    private JTextField ud2ThumbTxt;
    private JLabel ud2Web1Lab;
    private JTextField ud2Web1Path;
    private JTextField ud2Web1Title;
    private JLabel ud2Web2Lab;
    private JTextField ud2Web2Path;
    private JTextField ud2Web2Title;
    private JLabel ud3IconLab;
    private JTextField ud3IconTxt;
    private JLabel ud3NameLab;
    private JTextField ud3NameTxt;
    private JLabel ud3TextImageTab;
    private JLabel ud3TextImageTab1;
    private JLabel ud3TextNameTab;
    private JLabel ud3TextWebTab;
    private JLabel ud3TextWebTab1;
    private JLabel ud3ThumbLab;
    private JTextField ud3ThumbTxt;
    private JLabel ud3Web1Lab;
    private JTextField ud3Web1Path;
    private JTextField ud3Web1Title;
    private JLabel ud3Web2Lab;
    private JTextField ud3Web2Path;
    private JTextField ud3Web2Title;
    private JLabel ud4IconLab;
    private JTextField ud4IconTxt;
    private JLabel ud4NameLab;
    private JTextField ud4NameTxt;
    private JLabel ud4TextImageTab;
    private JLabel ud4TextImageTab1;
    private JLabel ud4TextNameTab;
    private JLabel ud4TextWebTab;
    private JLabel ud4TextWebTab1;
    private JLabel ud4ThumbLab;
    private JTextField ud4ThumbTxt;
    private JLabel ud4Web1Lab;
    private JTextField ud4Web1Path;
    private JTextField ud4Web1Title;
    private JLabel ud4Web2Lab;
    private JTextField ud4Web2Path;
    private JTextField ud4Web2Title;
    private JLabel ud5IconLab;
    private JTextField ud5IconTxt;
    private JLabel ud5NameLab;
    private JTextField ud5NameTxt;
    private JLabel ud5TextImageTab;
    private JLabel ud5TextImageTab1;
    private JLabel ud5TextNameTab;
    private JLabel ud5TextWebTab;
    private JLabel ud5TextWebTab1;
    private JLabel ud5ThumbLab;
    private JTextField ud5ThumbTxt;
    private JLabel ud5Web1Lab;
    private JTextField ud5Web1Path;
    private JTextField ud5Web1Title;
    private JLabel ud5Web2Lab;
    private JTextField ud5Web2Path;
    private JTextField ud5Web2Title;
    private JLabel ud6IconLab;
    private JTextField ud6IconTxt;
    private JLabel ud6NameLab;
    private JTextField ud6NameTxt;
    private JLabel ud6TextImageTab;
    private JLabel ud6TextImageTab1;
    private JLabel ud6TextNameTab;
    private JLabel ud6TextWebTab;
    private JLabel ud6TextWebTab1;
    private JLabel ud6ThumbLab;
    private JTextField ud6ThumbTxt;
    private JLabel ud6Web1Lab;
    private JTextField ud6Web1Path;
    private JTextField ud6Web1Title;
    private JLabel ud6Web2Lab;
    private JTextField ud6Web2Path;
    private JTextField ud6Web2Title;
    private JLabel urlWeb1Label;
    private JLabel urlWeb2Label;
    private JLabel useWeb1Lab;
    private JLabel useWeb2Label;
    /**
     * doSubmit compares it with previousAdminVerified to decide whether to post an AddEvent.
     */
    private JCheckBox verifiedCheckBox;
    private JPanel weblink1Panel;
    private JPanel weblink2Panel;
    private JCheckBox wirelessCheckBox;
    // End of variables declaration//GEN-END:variables

            
} // close public class DeviceConfig extends PopupPanel
