/*
 * Shows a popup panel of one network device's properties, fetched as XML from the server the panel
 * was loaded from. After the parent records the device id, setUID queues work on the Swing event
 * thread. That work reads the device's config into the text fields and the eighteen web-link
 * buttons, reads the system-wide names for the six user-defined rows, and then sets the title. The
 * weblink_urls table filled during that load is what the web-link buttons later open, so a click
 * depends on a load having run. Help and Event Log hand off to the parent panel's launch methods.
 */
package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.welnozo.util.Util2;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Laid out by hand with absolute bounds. All device data arrives in setUID's queued callback, so
 * the fields hold only their initial text until then.
 */
public class DeviceProperties  extends PopupPanel
{   
  /**
   * Holds the URL behind each web-link button, indexed [column][row]: column 0 is "Web Link 1" and
   * column 1 is "Web Link 2", with rows 0 to 8. setupWeblink writes a slot only when it enables
   * that slot's button, and launchWebLink reads the same indexes.
   */
  String weblink_urls[][];
  
  /**
   * When true, getValues prints the raw response XML and the parsed property list to standard
   * output.
   */
  boolean debug = false;
  
	/**
	 * Every message gets a fixed prefix so this panel's output can be told apart in a shared
	 * console.
	 */
	protected void log(String msg) 
		{System.out.println("----------------------> DeviceProp | " + msg);}

  public DeviceProperties() 
  {
    super();
    // The sizes match the 2 columns by 9 rows of buttons built in initComponents; indexes passed
    // to setupWeblink or launchWebLink must stay within them.
    weblink_urls = new String[2][9];
    // The components are created here, before any setUID call, because getValues and
    // getUserDefinedNames write into them.
    initComponents();
  }
	  
	/**
	 * The parent's setUID runs first, so getUid and getAdminMode return the new device's values by
	 * the time the queued callback reads them.
	 */
	public void setUID(int descid, boolean adminrole) {
  	super.setUID(descid, adminrole);
  	
  	// The Swing fields are only touched from the event thread. The two server reads run there as
  	// well, so the panel updates only after both have returned.
  	SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          getValues();
          getUserDefinedNames();
          // Runs after getValues because the title copies the IP address that getValues has just
          // put into ipTxt.
          mainTitleLabel.setText("IntraVUE Device Properties for " + 
        		  ipTxt.getText());
          // The Ping button gets no listener in initComponents and is switched off on every load.
          pingButton.setEnabled(false);
        }  
    });
	
  }
	
	/**
	 * Each "p" element in the response becomes one entry of a Properties map, keyed by its name
	 * attribute. The fields are then filled by key. Any exception is only printed, and the fields
	 * not reached before the throw keep their earlier contents.
	 */
	void getValues() {
		
		try {
			URL codeBase = getCodeBase();
			// The path starts with a slash, so it replaces the code base's path and keeps only its
			// scheme, host and port.
			URL url = new URL (codeBase, "/iv2/config?uid="+getUid());
			Document respDoc = XmlUtil.readRemoteXml(url.toString()); 
			if (debug) log( "response:\n" + XmlUtil.domToString(respDoc));
		
	    String name,value;
	    Element el;
	    Properties prop = new Properties();
	    
	    // getElementsByTagName matches at any depth in document order. If a name repeats, the
	    // later element's value overwrites the earlier one in the map.
	    NodeList nl = respDoc.getElementsByTagName("p");
	    int l = nl.getLength();
	    for ( int i = 0;  i < l;  i++ ) {
	         el = (Element) nl.item( i);
	         name = el.getAttribute( "name" );
	         value = el.getAttribute( "value" );
	         prop.setProperty( name, value);
	    }
	    if (debug) prop.list( System.out);
	          
	    deviceTxt.setText(prop.getProperty("devicename"));
	    ipTxt.setText(prop.getProperty("ipaddress"));
	    macTxt.setText(prop.getProperty("macaddress"));
      // The category arrives as a number. The same response is passed on so the number can be
      // matched against the response's own "c" entries.
      setCategoryName(prop.getProperty("category"), respDoc);
      locationTxt.setText(prop.getProperty("location"));
      
      // The six user-defined rows read viewname3 to viewname8, an offset of two; ud1Txt takes
      // viewname3 and ud6Txt takes viewname8.
      ud1Txt.setText(prop.getProperty("viewname3"));
      ud2Txt.setText(prop.getProperty("viewname4"));
      ud3Txt.setText(prop.getProperty("viewname5"));
      ud4Txt.setText(prop.getProperty("viewname6"));
      ud5Txt.setText(prop.getProperty("viewname7"));
      ud6Txt.setText(prop.getProperty("viewname8"));
      
      // The arguments are button, map, column, row, title key and URL key. The key suffixes and
      // the row index start at 0 while the button names start at 1, so webLink1TitleTxt1 uses
      // web1title0 and web1url0 and fills slot [0][0].
      setupWeblink(webLink1TitleTxt1, prop, 0, 0, "web1title0", "web1url0");
      setupWeblink(webLink1TitleTxt2, prop, 0, 1, "web1title1", "web1url1");
      setupWeblink(webLink1TitleTxt3, prop, 0, 2, "web1title2", "web1url2");
      setupWeblink(webLink1TitleTxt4, prop, 0, 3, "web1title3", "web1url3");
      setupWeblink(webLink1TitleTxt5, prop, 0, 4, "web1title4", "web1url4");
      setupWeblink(webLink1TitleTxt6, prop, 0, 5, "web1title5", "web1url5");
      setupWeblink(webLink1TitleTxt7, prop, 0, 6, "web1title6", "web1url6");
      setupWeblink(webLink1TitleTxt8, prop, 0, 7, "web1title7", "web1url7");
      setupWeblink(webLink1TitleTxt9, prop, 0, 8, "web1title8", "web1url8");
      
      // Second column, same pattern with the "web2" keys and column index 1; webLink2TitleTxt9
      // ends up in slot [1][8].
      setupWeblink(webLink2TitleTxt1, prop, 1, 0, "web2title0", "web2url0");
      setupWeblink(webLink2TitleTxt2, prop, 1, 1, "web2title1", "web2url1");
      setupWeblink(webLink2TitleTxt3, prop, 1, 2, "web2title2", "web2url2");
      setupWeblink(webLink2TitleTxt4, prop, 1, 3, "web2title3", "web2url3");
      setupWeblink(webLink2TitleTxt5, prop, 1, 4, "web2title4", "web2url4");
      setupWeblink(webLink2TitleTxt6, prop, 1, 5, "web2title5", "web2url5");
      setupWeblink(webLink2TitleTxt7, prop, 1, 6, "web2title6", "web2url6");
      setupWeblink(webLink2TitleTxt8, prop, 1, 7, "web2title7", "web2url7");
      setupWeblink(webLink2TitleTxt9, prop, 1, 8, "web2title8", "web2url8");
      
		} catch (Exception e) {e.printStackTrace(); }   
	}

  /**
   * The first "c" element whose "n" attribute equals catNumber supplies the display text from its
   * "v" attribute. Later matches are ignored.
   */
  void setCategoryName(String catNumber, Document respDoc) {
    
    NodeList catNl = respDoc.getElementsByTagName("c");
    Element el;
    
    int l = catNl.getLength();
    for ( int i = 0;  i < l;  i++ ) {
         el = (Element) catNl.item( i);
        if (el.getAttribute("n").equals(catNumber)) {
          categoryTxt.setText(el.getAttribute("v"));
          return;
        }
    }
    // Reached when nothing matched, including a response with no "c" elements at all. For example,
    // a category of 7 shows "Unknown: cat=7".
    categoryTxt.setText("Unknown: cat="+ catNumber);
  }
  	   
	/**
	 * Reads system-wide settings from a second servlet and uses them to rename the six "User
	 * Defined" row labels. Their values come from getValues.
	 */
	void getUserDefinedNames() {    
    try {
    
      String url = null;
      try {
        // If the URL cannot be built, the exception is only printed and url stays null, and that
        // null is still passed to readRemoteXml.
        url = new URL(getCodeBase(),"/ivConfig/ivConfig?getData=systemInfo").toString();
      } catch(Exception e) {e.printStackTrace();}

      Document respDoc = XmlUtil.readRemoteXml(url);
      
      // A null document ends the method and leaves the default "User Defined N:" captions in
      // place.
      if (respDoc == null) {
        System.out.println("getSystemInfoFromServlet doc is null");
        return;
      }
      
      String name, value;
	    Element el;
	    
	    NodeList nl = respDoc.getElementsByTagName("p");
	    int l = nl.getLength();
	    for ( int i = 0;  i < l;  i++ ) {
	         el = (Element) nl.item( i);
	         name = el.getAttribute( "name" );
	         // Only the names userDefined1 to userDefined6 are acted on, and each sets the
	         // matching label. Any other "p" element is skipped, and a label whose name is absent
	         // keeps its current text.
	         if (name.equals("userDefined1")){
	           value = el.getAttribute( "value" );
	           ud1LabelText.setText(value);
           } else if (name.equals("userDefined2")){
	           value = el.getAttribute( "value" );
	           ud2LabelText.setText(value);
           } else if (name.equals("userDefined3")){
	           value = el.getAttribute( "value" );
	           ud3LabelText.setText(value);
           } else if (name.equals("userDefined4")){
	           value = el.getAttribute( "value" );
	           ud4LabelText.setText(value);
           } else if (name.equals("userDefined5")){
	           value = el.getAttribute( "value" );
	           ud5LabelText.setText(value);
           } else if (name.equals("userDefined6")){
	           value = el.getAttribute( "value" );
	           ud6LabelText.setText(value);
           }
        }
    } catch(Exception e) {e.printStackTrace();}
	}

  /**
   * Sets one web-link button from a title key and a URL key. An empty title wins: the button shows
   * "none" and is disabled without the URL being looked at. An empty URL with a title shows "no
   * URL", also disabled. Only when both are present is the button enabled and its URL stored.
   */
  private void setupWeblink(JButton webButton, Properties prop, int webNo, int linkNo,
                            String propertyName, String propertyUrl) {

    String title = prop.getProperty(propertyName);
    if (title.equals("")) {
      webButton.setText("none");
      webButton.setEnabled(false);
    } else {
      String urlText = prop.getProperty(propertyUrl);
      if (urlText.equals("")) {
        webButton.setText("no URL");
        webButton.setEnabled(false);
      } else {
        webButton.setText(title);
        // A button that an earlier device left disabled is enabled again for this link.
        webButton.setEnabled(true);
        // Stored at the same [webNo][linkNo] that this button's click handler passes to
        // launchWebLink.
        weblink_urls[webNo][linkNo] = new String(urlText);
      }
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    // Every component is created before any is placed, so the sections below can refer to any of
    // them.
    categoryLabel = new JLabel();
    macLabel = new JLabel();
    ipLabel = new JLabel();
    deviceLabel = new JLabel();
    locationLabel = new JLabel();
    ud1LabelText = new JLabel();
    ud2LabelText = new JLabel();
    ud3LabelText = new JLabel();
    ud4LabelText = new JLabel();
    ud5LabelText = new JLabel();
    ud6LabelText = new JLabel();
    categoryTxt = new JTextField();
    macTxt = new JTextField();
    ipTxt = new JTextField();
    deviceTxt = new JTextField();
    locationTxt = new JTextField();
    ud1Txt = new JTextField();
    ud2Txt = new JTextField();
    ud3Txt = new JTextField();
    ud4Txt = new JTextField();
    ud5Txt = new JTextField();
    ud6Txt = new JTextField();
    pingButton = new JButton();
    eventLogButton = new JButton();
    helpButton = new JButton();
    mainTitleLabel = new JLabel();
    webLink1TitleTxt1 = new JButton();
    webLink2TitleTxt1 = new JButton();
    webLink1TitleTxt2 = new JButton();
    webLink2TitleTxt2 = new JButton();
    webLink1TitleTxt4 = new JButton();
    webLink2TitleTxt4 = new JButton();
    webLink1TitleTxt5 = new JButton();
    webLink2TitleTxt5 = new JButton();
    webLink1TitleTxt6 = new JButton();
    webLink2TitleTxt6 = new JButton();
    webLink1TitleTxt3 = new JButton();
    webLink2TitleTxt3 = new JButton();
    weblink1Label = new JLabel();
    weblink2Label = new JLabel();
    webLink1TitleTxt7 = new JButton();
    webLink1TitleTxt8 = new JButton();
    webLink1TitleTxt9 = new JButton();
    webLink2TitleTxt7 = new JButton();
    webLink2TitleTxt8 = new JButton();
    webLink2TitleTxt9 = new JButton();

    // The text fields below reuse this colour and drop their borders, so the values read as plain
    // text on the panel.
    setBackground(new Color(156, 207, 204));
    // With no layout manager, each component's setBounds call alone decides where it shows and how
    // big it is, and nothing resizes with the panel.
    setLayout(null);

    // A style of 0 is Font.PLAIN and 1 is Font.BOLD. Labels are plain and values bold. Rows are 25
    // pixels apart, starting at y=40 and ending with the sixth user-defined row at y=290.
    categoryLabel.setFont(new Font("Arial", 0, 12));
    categoryLabel.setText("Category:");
    add(categoryLabel);
    categoryLabel.setBounds(10, 40, 90, 15);

    macLabel.setFont(new Font("Arial", 0, 12));
    macLabel.setText("MAC Address:");
    add(macLabel);
    macLabel.setBounds(10, 65, 90, 15);

    ipLabel.setFont(new Font("Arial", 0, 12));
    ipLabel.setText("IP Address:");
    add(ipLabel);
    ipLabel.setBounds(10, 90, 90, 15);

    deviceLabel.setFont(new Font("Arial", 0, 12));
    deviceLabel.setText("Device:");
    add(deviceLabel);
    deviceLabel.setBounds(10, 115, 90, 15);

    locationLabel.setFont(new Font("Arial", 0, 12));
    locationLabel.setText("Location:");
    add(locationLabel);
    locationLabel.setBounds(10, 140, 90, 15);

    ud1LabelText.setFont(new Font("Arial", 0, 12));
    ud1LabelText.setText("User Defined 1:");
    add(ud1LabelText);
    ud1LabelText.setBounds(10, 165, 90, 15);

    ud2LabelText.setFont(new Font("Arial", 0, 12));
    ud2LabelText.setText("User Defined 2:");
    add(ud2LabelText);
    ud2LabelText.setBounds(10, 190, 90, 15);

    ud3LabelText.setFont(new Font("Arial", 0, 12));
    ud3LabelText.setText("User Defined 3:");
    add(ud3LabelText);
    ud3LabelText.setBounds(10, 215, 90, 15);

    ud4LabelText.setFont(new Font("Arial", 0, 12));
    ud4LabelText.setText("User Defined 4:");
    add(ud4LabelText);
    ud4LabelText.setBounds(10, 240, 90, 15);

    ud5LabelText.setFont(new Font("Arial", 0, 12));
    ud5LabelText.setText("User Defined 5:");
    add(ud5LabelText);
    ud5LabelText.setBounds(10, 265, 90, 15);

    ud6LabelText.setFont(new Font("Arial", 0, 12));
    ud6LabelText.setText("User Defined 6:");
    add(ud6LabelText);
    ud6LabelText.setBounds(10, 290, 90, 15);

    categoryTxt.setBackground(new Color(156, 207, 204));
    // Category, MAC and IP are read-only. Device, location and the six user-defined fields are
    // left editable.
    categoryTxt.setEditable(false);
    categoryTxt.setFont(new Font("Arial", 1, 12));
    categoryTxt.setBorder(null);
    add(categoryTxt);
    categoryTxt.setBounds(110, 40, 180, 15);

    macTxt.setBackground(new Color(156, 207, 204));
    macTxt.setEditable(false);
    macTxt.setFont(new Font("Arial", 1, 12));
    macTxt.setBorder(null);
    add(macTxt);
    macTxt.setBounds(110, 65, 180, 15);

    ipTxt.setBackground(new Color(156, 207, 204));
    ipTxt.setEditable(false);
    ipTxt.setFont(new Font("Arial", 1, 12));
    ipTxt.setBorder(null);
    add(ipTxt);
    ipTxt.setBounds(110, 90, 180, 20);

    deviceTxt.setBackground(new Color(156, 207, 204));
    deviceTxt.setFont(new Font("Arial", 1, 12));
    deviceTxt.setText("Device Name");
    deviceTxt.setBorder(null);
    add(deviceTxt);
    deviceTxt.setBounds(110, 115, 180, 15);

    locationTxt.setBackground(new Color(156, 207, 204));
    locationTxt.setFont(new Font("Arial", 1, 12));
    locationTxt.setBorder(null);
    add(locationTxt);
    locationTxt.setBounds(110, 140, 180, 15);

    ud1Txt.setBackground(new Color(156, 207, 204));
    ud1Txt.setFont(new Font("Arial", 1, 12));
    ud1Txt.setBorder(null);
    add(ud1Txt);
    ud1Txt.setBounds(110, 165, 180, 15);

    ud2Txt.setBackground(new Color(156, 207, 204));
    ud2Txt.setFont(new Font("Arial", 1, 12));
    ud2Txt.setBorder(null);
    add(ud2Txt);
    ud2Txt.setBounds(110, 190, 180, 15);

    ud3Txt.setBackground(new Color(156, 207, 204));
    ud3Txt.setFont(new Font("Arial", 1, 12));
    ud3Txt.setBorder(null);
    add(ud3Txt);
    ud3Txt.setBounds(110, 215, 180, 15);

    ud4Txt.setBackground(new Color(156, 207, 204));
    ud4Txt.setFont(new Font("Arial", 1, 12));
    ud4Txt.setBorder(null);
    add(ud4Txt);
    ud4Txt.setBounds(110, 240, 180, 15);

    ud5Txt.setBackground(new Color(156, 207, 204));
    ud5Txt.setFont(new Font("Arial", 1, 12));
    ud5Txt.setBorder(null);
    add(ud5Txt);
    ud5Txt.setBounds(110, 265, 180, 15);

    ud6Txt.setBackground(new Color(156, 207, 204));
    ud6Txt.setFont(new Font("Arial", 1, 12));
    ud6Txt.setBorder(null);
    add(ud6Txt);
    ud6Txt.setBounds(110, 290, 180, 15);

    pingButton.setFont(new Font("Arial", 0, 12));
    pingButton.setText("Ping");
    add(pingButton);
    pingButton.setBounds(390, 320, 90, 23);

    eventLogButton.setFont(new Font("Arial", 0, 12));
    eventLogButton.setText("Event Log");
    // Each listener forwards to a private handler method, which keeps the wiring separate from
    // what a click does.
    eventLogButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doDeviceEventLog(evt);
      }
    });

    add(eventLogButton);
    eventLogButton.setBounds(270, 320, 90, 23);

    helpButton.setFont(new Font("Arial", 0, 12));
    helpButton.setText("Help");
    helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        getPropertyPanelHelp(evt);
      }
    });

    add(helpButton);
    helpButton.setBounds(150, 320, 90, 23);

    mainTitleLabel.setFont(new Font("Arial", 1, 18));
    mainTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    mainTitleLabel.setText("IntraVUE Device Properties");
    add(mainTitleLabel);
    mainTitleLabel.setBounds(10, 10, 580, 30);

    // Only this button is given a minimum and preferred size; with the null layout its setBounds
    // size is what is shown.
    webLink1TitleTxt1.setMinimumSize(new Dimension(33, 23));
    webLink1TitleTxt1.setPreferredSize(new Dimension(33, 23));
    webLink1TitleTxt1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt1ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt1);
    webLink1TitleTxt1.setBounds(320, 110, 130, 23);

    webLink2TitleTxt1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt1ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt1);
    webLink2TitleTxt1.setBounds(460, 110, 130, 23);

    webLink1TitleTxt2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt2ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt2);
    // Button 2 of each column sits at y=85, above button 1 at y=110. Buttons 3 to 9 follow at
    // 25-pixel steps down to y=285, with column 1 at x=320 and column 2 at x=460.
    webLink1TitleTxt2.setBounds(320, 85, 130, 23);

    webLink2TitleTxt2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt2ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt2);
    webLink2TitleTxt2.setBounds(460, 85, 130, 23);

    webLink1TitleTxt4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt4ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt4);
    webLink1TitleTxt4.setBounds(320, 160, 130, 23);

    webLink2TitleTxt4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt4ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt4);
    webLink2TitleTxt4.setBounds(460, 160, 130, 23);

    webLink1TitleTxt5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt5ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt5);
    webLink1TitleTxt5.setBounds(320, 185, 130, 23);

    webLink2TitleTxt5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt5ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt5);
    webLink2TitleTxt5.setBounds(460, 185, 130, 23);

    webLink1TitleTxt6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt6ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt6);
    webLink1TitleTxt6.setBounds(320, 210, 130, 23);

    webLink2TitleTxt6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt6ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt6);
    webLink2TitleTxt6.setBounds(460, 210, 130, 23);

    webLink1TitleTxt3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt3ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt3);
    webLink1TitleTxt3.setBounds(320, 135, 130, 23);

    webLink2TitleTxt3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt3ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt3);
    webLink2TitleTxt3.setBounds(460, 135, 130, 23);

    weblink1Label.setHorizontalAlignment(SwingConstants.CENTER);
    weblink1Label.setText("Web Link 1");
    add(weblink1Label);
    weblink1Label.setBounds(320, 65, 130, 14);

    weblink2Label.setHorizontalAlignment(SwingConstants.CENTER);
    weblink2Label.setText("Web Link 2");
    add(weblink2Label);
    weblink2Label.setBounds(460, 65, 130, 14);

    webLink1TitleTxt7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt7ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt7);
    webLink1TitleTxt7.setBounds(320, 235, 130, 23);

    webLink1TitleTxt8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt8ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt8);
    webLink1TitleTxt8.setBounds(320, 260, 130, 23);

    webLink1TitleTxt9.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink1TitleTxt9ActionPerformed(evt);
      }
    });

    add(webLink1TitleTxt9);
    webLink1TitleTxt9.setBounds(320, 285, 130, 23);

    webLink2TitleTxt7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt7ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt7);
    webLink2TitleTxt7.setBounds(460, 235, 130, 23);

    webLink2TitleTxt8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt8ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt8);
    webLink2TitleTxt8.setBounds(460, 260, 130, 23);

    webLink2TitleTxt9.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        webLink2TitleTxt9ActionPerformed(evt);
      }
    });

    add(webLink2TitleTxt9);
    webLink2TitleTxt9.setBounds(460, 285, 130, 23);

  }

  /**
   * Each handler passes its button's column and row minus one, so webLink1TitleTxt1 opens slot
   * [0][0] and webLink2TitleTxt9 opens slot [1][8].
   */
  private void webLink1TitleTxt1ActionPerformed(ActionEvent evt) {
    launchWebLink(0,0);
  }

  private void webLink1TitleTxt2ActionPerformed(ActionEvent evt) {
    launchWebLink(0,1);
  }

  private void webLink1TitleTxt3ActionPerformed(ActionEvent evt) {
    launchWebLink(0,2);
  }

  private void webLink1TitleTxt4ActionPerformed(ActionEvent evt) {
    launchWebLink(0,3);
  }

  private void webLink1TitleTxt5ActionPerformed(ActionEvent evt) {
    launchWebLink(0,4);
  }

  private void webLink1TitleTxt6ActionPerformed(ActionEvent evt) {
    launchWebLink(0,5);
  }

  private void webLink2TitleTxt1ActionPerformed(ActionEvent evt) {
    launchWebLink(1,0);
  }

  private void webLink2TitleTxt2ActionPerformed(ActionEvent evt) {
    launchWebLink(1,1);
  }

  private void webLink2TitleTxt3ActionPerformed(ActionEvent evt) {
    launchWebLink(1,2);
  }

  private void webLink2TitleTxt4ActionPerformed(ActionEvent evt) {
    launchWebLink(1,3);
  }

  private void webLink2TitleTxt5ActionPerformed(ActionEvent evt) {
    launchWebLink(1,4);
  }

  private void webLink2TitleTxt6ActionPerformed(ActionEvent evt) {
    launchWebLink(1,5);
  }

  /**
   * The stored text is resolved against the code base. A value with its own scheme is used as it
   * is, while a path is taken relative to the server the panel came from. A malformed result is
   * only logged, and nothing opens.
   */
  private void launchWebLink(int webNo, int linkNo) {
    try {
    URL url = new URL(getCodeBase(), weblink_urls[webNo][linkNo]);
    super.launchWebPage(url.toString());
    } catch(MalformedURLException e) {log("launchWebLink: Malformed url exception");}
  }

  private void doDeviceEventLog(ActionEvent evt) {
    // Passes the current device id and admin mode to the parent's launcher, along with the number
    // 5.
    launchPopupOrInternalIndirect(5, super.getUid(), super.getAdminMode());
  }

  private void getPropertyPanelHelp(ActionEvent evt) {
    // The help address is built from the code base and this panel's help page name, then opened
    // through the parent.
    super.launchWebPage(Util2.getHelpLink(getCodeBase().toString(), "DeviceProperties.html"));
  }

  /**
   * Rows 7 to 9 of the first column follow the same minus-one mapping, reaching slots [0][6] to
   * [0][8].
   */
  private void webLink1TitleTxt7ActionPerformed(ActionEvent evt) {
    launchWebLink(0,6);
  }

  private void webLink1TitleTxt8ActionPerformed(ActionEvent evt) {
    launchWebLink(0,7);
  }

  private void webLink1TitleTxt9ActionPerformed(ActionEvent evt) {
    launchWebLink(0,8);
  }

  /**
   * Rows 7 to 9 of the second column reach slots [1][6] to [1][8].
   */
  private void webLink2TitleTxt7ActionPerformed(ActionEvent evt) {
    launchWebLink(1,6);
  }

  private void webLink2TitleTxt8ActionPerformed(ActionEvent evt) {
    launchWebLink(1,7);
  }

  private void webLink2TitleTxt9ActionPerformed(ActionEvent evt) {
    launchWebLink(1,8);
  }

	    // Variables declaration
      private JLabel categoryLabel;
      private JLabel macLabel;
      private JLabel ipLabel;
      private JLabel deviceLabel;
      private JLabel locationLabel;
      /**
       * Their text starts as "User Defined N:" and may be replaced by getUserDefinedNames.
       */
      private JLabel ud1LabelText;
      private JLabel ud2LabelText;
      private JLabel ud3LabelText;
      private JLabel ud4LabelText;
      private JLabel ud5LabelText;
      private JLabel ud6LabelText;
      private JTextField categoryTxt;
      private JTextField macTxt;
      private JTextField ipTxt;
      private JTextField deviceTxt;
      private JTextField locationTxt;
      /**
       * Filled from viewname3 to viewname8 by getValues, in order.
       */
      private JTextField ud1Txt;
      private JTextField ud2Txt;
      private JTextField ud3Txt;
      private JTextField ud4Txt;
      private JTextField ud5Txt;
      private JTextField ud6Txt;
      private JButton pingButton;
      private JButton eventLogButton;
      private JButton helpButton;
      private JLabel mainTitleLabel;
      /**
       * Two columns of nine link buttons, named webLink<column>TitleTxt<row> with both numbers
       * starting at 1, which is one more than their index in weblink_urls.
       */
      private JButton webLink1TitleTxt1;
      private JButton webLink2TitleTxt1;
      private JButton webLink1TitleTxt2;
      private JButton webLink2TitleTxt2;
      private JButton webLink1TitleTxt4;
      private JButton webLink2TitleTxt4;
      private JButton webLink1TitleTxt5;
      private JButton webLink2TitleTxt5;
      private JButton webLink1TitleTxt6;
      private JButton webLink2TitleTxt6;
      private JButton webLink1TitleTxt3;
      private JButton webLink2TitleTxt3;
      private JLabel weblink1Label;
      private JLabel weblink2Label;
  private JButton webLink1TitleTxt7;
  private JButton webLink1TitleTxt8;
  private JButton webLink1TitleTxt9;
  private JButton webLink2TitleTxt7;
  private JButton webLink2TitleTxt8;
  private JButton webLink2TitleTxt9;
  // End of variables declaration
  
}
