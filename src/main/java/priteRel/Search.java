/*
 * Sends device searches by IP pattern, MAC hex digits or name text to the ivConfig servlet on the
 * code base host, and lets the user page through the results with Previous and Next. Each search
 * clears the node selection and every result field, then checks and normalises the input according
 * to the selected radio button. It then turns each returned "result" element into a SearchInfo
 * keyed 1..n and selects that device's node. showResult fills the read-only fields for one key.
 * setUID starts a separate systemInfo request that relabels the six user-defined field labels.
 */
package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.welnozo.util.NviOptionPane;
import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Search extends PopupPanel {
	
	/**
	 * Keys are 1-based positions in the order the results came back, from 1 up to totalResults.
	 * Each search clears the table before refilling it.
	 */
	Hashtable<Integer,SearchInfo> resultsHt;
	/**
	 * Number of results from the last search. While it is 0, showResult and the paging buttons
	 * change nothing.
	 */
	int totalResults;
	/**
	 * 1-based index of the result on screen. It is 0 before any result is shown, and showResult
	 * ignores 0.
	 */
	int currentResult;
  
  /**
   * initComponents must run first so the buttons exist before they are grouped. The group lets
   * only one of the three radios be selected at a time.
   */
  public Search() {
    initComponents();
    
    resultsHt = new Hashtable<Integer,SearchInfo>();
    
    // use the button group to sync all the radio buttons
    buttonGroup1.add(ipRadio);
    buttonGroup1.add(macRadio);
    buttonGroup1.add(nameRadio);
    // doClick selects IP mode and also fires ipRadio's listener, so the search button starts out
    // labelled "Search IPs".
    ipRadio.doClick();
  }
  
  
  /**
   * Both arguments are ignored. The only effect is to reload the user-defined label names from the
   * server.
   */
  @Override
  public void setUID(int descid, boolean adminMode) 
  {
  	getUserDefinedNames();
  }
  
  
	/**
	 * Asks the servlet for systemInfo and reads each "p" element's name and value attributes.
	 * Values named userDefined1 to userDefined6 replace the text of the matching UD label. Other
	 * names are skipped, and labels with no matching entry keep their default "UD n Name:" text.
	 * If building the URL throws, url stays null and is still passed to readRemoteXml. Any
	 * exception is printed and leaves the labels as they were.
	 */
	void getUserDefinedNames()
	{
		try
		{
			String url = null;
			try
			{
				url = new URL(getCodeBase(),"/ivConfig/ivConfig?getData=systemInfo").toString();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
	    

			// send the request, and receive the response
			Document respDoc = XmlUtil.readRemoteXml(url);
			// With no response document the labels keep whatever text they already had.
			if(respDoc == null)
			{
				System.out.println("getSystemInfoFromServlet doc is null");
				return;
			}
						
			NodeList nl = respDoc.getElementsByTagName("p");
			int l = nl.getLength();
			for(int i=0; i<l; i++)
			{
				Element el = (Element)nl.item(i);
				String name = el.getAttribute("name");
				if(name.equals("userDefined1"))
				{
					ud1Name.setText(el.getAttribute("value"));
				}
				else if(name.equals("userDefined2"))
				{
					ud2Name.setText(el.getAttribute("value"));
				}
				else if(name.equals("userDefined3"))
				{
					ud3Name.setText(el.getAttribute("value"));
				}
				else if(name.equals("userDefined4"))
				{
					ud4Name.setText(el.getAttribute("value"));
				}
				else if(name.equals("userDefined5"))
				{
					ud5Name.setText(el.getAttribute("value"));
				}
				else if(name.equals("userDefined6"))
				{
					ud6Name.setText(el.getAttribute("value"));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}					
	}
	
	/**
	 * Only clears the node selection that searches and showResult make; no other cleanup happens
	 * here.
	 */
	@Override
	public void dispose() 
	{
	this.clearSelectNode();	
	}
  
  /**
   * Uses absolute positioning (null layout) inside a 400-pixel-wide title row. Labels sit at x=30
   * and read-only fields at x=160, in rows 25 pixels apart from y=140 to y=390. The UD fields are
   * created out of order, but their bounds place UD 1 to UD 6 at y=265, 290, 315, 340, 365 and
   * 390. Every text field except searchText is made non-editable, so results can only be read.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    buttonGroup1 = new ButtonGroup();
    mainTitleLabel = new JLabel();
    jLabel1 = new JLabel();
    searchText = new JTextField();
    searchButton = new JButton();
    jSeparator1 = new JSeparator();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    foundText = new JTextField();
    ipText = new JTextField();
    macText = new JTextField();
    nameText = new JTextField();
    previousButton = new JButton();
    nextButton = new JButton();
    helpButton = new JButton();
    ipRadio = new JRadioButton();
    macRadio = new JRadioButton();
    nameRadio = new JRadioButton();
    jLabel6 = new JLabel();
    locationText = new JTextField();
    ud1Name = new JLabel();
    ud1Text = new JTextField();
    ud2Text = new JTextField();
    ud2Name = new JLabel();
    ud3Text = new JTextField();
    ud3Name = new JLabel();
    ud6Text = new JTextField();
    ud6Name = new JLabel();
    ud5Text = new JTextField();
    ud4Text = new JTextField();
    ud5Name = new JLabel();
    ud4Name = new JLabel();

    // The radios get the same background colour below so they blend into the panel.
    setBackground(new Color(156, 207, 204));
    setLayout(null);

    // Font style 1 is Font.BOLD, used for every label, field and button here.
    mainTitleLabel.setFont(new Font("Arial", 1, 18));
    mainTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    mainTitleLabel.setText("IntraVUE Search");
    add(mainTitleLabel);
    mainTitleLabel.setBounds(0, 0, 400, 30);

    jLabel1.setFont(new Font("Arial", 1, 12));
    jLabel1.setText("Enter IP,  MAC, or View Name text");
    add(jLabel1);
    jLabel1.setBounds(20, 40, 230, 15);

    searchText.setFont(new Font("Arial", 1, 12));
    add(searchText);
    searchText.setBounds(20, 60, 190, 21);

    searchButton.setFont(new Font("Arial", 1, 12));
    searchButton.setText("SEARCH");
    searchButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        searchButtonActionPerformed(evt);
      }
    });

    add(searchButton);
    searchButton.setBounds(240, 60, 140, 23);

    add(jSeparator1);
    jSeparator1.setBounds(10, 120, 360, 2);

    jLabel2.setFont(new Font("Arial", 1, 12));
    jLabel2.setText("Found:");
    add(jLabel2);
    jLabel2.setBounds(30, 140, 37, 15);

    jLabel3.setFont(new Font("Arial", 1, 12));
    jLabel3.setText("IP Address:");
    add(jLabel3);
    jLabel3.setBounds(30, 165, 90, 15);

    jLabel4.setFont(new Font("Arial", 1, 12));
    jLabel4.setText("MAC Address:");
    add(jLabel4);
    jLabel4.setBounds(30, 190, 90, 15);

    jLabel5.setFont(new Font("Arial", 1, 12));
    jLabel5.setText("Device Name:");
    add(jLabel5);
    jLabel5.setBounds(30, 215, 100, 15);

    foundText.setEditable(false);
    foundText.setFont(new Font("Arial", 1, 12));
    add(foundText);
    foundText.setBounds(160, 140, 40, 20);

    ipText.setEditable(false);
    ipText.setFont(new Font("Arial", 1, 12));
    add(ipText);
    ipText.setBounds(160, 165, 110, 20);

    macText.setEditable(false);
    macText.setFont(new Font("Arial", 1, 12));
    add(macText);
    macText.setBounds(160, 190, 130, 20);

    nameText.setEditable(false);
    nameText.setFont(new Font("Arial", 1, 12));
    add(nameText);
    nameText.setBounds(160, 215, 200, 20);

    previousButton.setFont(new Font("Arial", 1, 12));
    previousButton.setText("Previous");
    previousButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        previousButtonActionPerformed(evt);
      }
    });

    add(previousButton);
    previousButton.setBounds(90, 440, 110, 23);

    nextButton.setFont(new Font("Arial", 1, 12));
    nextButton.setText("Next");
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        nextButtonActionPerformed(evt);
      }
    });

    add(nextButton);
    nextButton.setBounds(210, 440, 110, 23);

    helpButton.setFont(new Font("Arial", 1, 12));
    helpButton.setText("Help");
    helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        helpButtonActionPerformed(evt);
      }
    });

    add(helpButton);
    helpButton.setBounds(240, 90, 140, 23);

    ipRadio.setBackground(new Color(156, 207, 204));
    ipRadio.setText("IP");
    ipRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    ipRadio.setMargin(new Insets(0, 0, 0, 0));
    ipRadio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        ipRadioActionPerformed(evt);
      }
    });

    add(ipRadio);
    ipRadio.setBounds(30, 90, 40, 15);

    macRadio.setBackground(new Color(156, 207, 204));
    macRadio.setText("MAC");
    macRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    macRadio.setMargin(new Insets(0, 0, 0, 0));
    macRadio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        macRadioActionPerformed(evt);
      }
    });

    add(macRadio);
    macRadio.setBounds(90, 90, 60, 15);

    nameRadio.setBackground(new Color(156, 207, 204));
    nameRadio.setText("Name text");
    nameRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    nameRadio.setMargin(new Insets(0, 0, 0, 0));
    nameRadio.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        nameRadioActionPerformed(evt);
      }
    });

    add(nameRadio);
    nameRadio.setBounds(150, 90, 80, 15);

    jLabel6.setFont(new Font("Arial", 1, 12));
    jLabel6.setText("Location:");
    add(jLabel6);
    jLabel6.setBounds(30, 240, 120, 15);

    locationText.setEditable(false);
    locationText.setFont(new Font("Arial", 1, 12));
    add(locationText);
    locationText.setBounds(160, 240, 200, 20);

    ud1Name.setFont(new Font("Arial", 1, 12));
    ud1Name.setText("UD 1 Name:");
    add(ud1Name);
    ud1Name.setBounds(30, 265, 120, 15);

    ud1Text.setEditable(false);
    ud1Text.setFont(new Font("Arial", 1, 12));
    add(ud1Text);
    ud1Text.setBounds(160, 265, 200, 20);

    ud2Text.setEditable(false);
    ud2Text.setFont(new Font("Arial", 1, 12));
    add(ud2Text);
    ud2Text.setBounds(160, 290, 200, 20);

    ud2Name.setFont(new Font("Arial", 1, 12));
    ud2Name.setText("UD 2 Name:");
    add(ud2Name);
    ud2Name.setBounds(30, 290, 120, 15);

    ud3Text.setEditable(false);
    ud3Text.setFont(new Font("Arial", 1, 12));
    add(ud3Text);
    ud3Text.setBounds(160, 315, 200, 20);

    ud3Name.setFont(new Font("Arial", 1, 12));
    ud3Name.setText("UD 3 Name:");
    add(ud3Name);
    ud3Name.setBounds(30, 315, 120, 15);

    ud6Text.setEditable(false);
    ud6Text.setFont(new Font("Arial", 1, 12));
    add(ud6Text);
    ud6Text.setBounds(160, 390, 200, 20);

    ud6Name.setFont(new Font("Arial", 1, 12));
    ud6Name.setText("UD 6 Name:");
    add(ud6Name);
    ud6Name.setBounds(30, 390, 120, 15);

    ud5Text.setEditable(false);
    ud5Text.setFont(new Font("Arial", 1, 12));
    add(ud5Text);
    ud5Text.setBounds(160, 365, 200, 20);

    ud4Text.setEditable(false);
    ud4Text.setFont(new Font("Arial", 1, 12));
    add(ud4Text);
    ud4Text.setBounds(160, 340, 200, 20);

    ud5Name.setFont(new Font("Arial", 1, 12));
    ud5Name.setText("UD 5 Name:");
    add(ud5Name);
    ud5Name.setBounds(30, 365, 120, 15);

    ud4Name.setFont(new Font("Arial", 1, 12));
    ud4Name.setText("UD 4 Name:");
    add(ud4Name);
    ud4Name.setBounds(30, 340, 120, 15);

  }//GEN-END:initComponents

  /**
   * The three radio handlers only change the search button's label. The search mode itself is read
   * from isSelected when SEARCH is pressed.
   */
  private void nameRadioActionPerformed(ActionEvent evt) {
    searchButton.setText("Search Names");
  }
  private void macRadioActionPerformed(ActionEvent evt) {
    searchButton.setText("Search MACs");
  }
  private void ipRadioActionPerformed(ActionEvent evt) {
    searchButton.setText("Search IPs");
  }
  /**
   * Opens SearchDialog.html through the help link Util2 builds from the applet's code base.
   */
  private void helpButtonActionPerformed(ActionEvent evt) {
    super.launchWebPage( Util2.getHelpLink(getCodeBase().toString(), "SearchDialog.html"));
  }
  
  /**
   * Wraps from the last result to the first. For example, with 3 results, 3 becomes 4 and then 1.
   * With no results, currentResult becomes 1 and showResult returns at once because 1 > 0.
   */
  private void nextButtonActionPerformed(ActionEvent evt) {
    currentResult++;
    if (currentResult > totalResults) currentResult = 1;
    showResult(currentResult);
  }
  /**
   * Wraps from the first result to the last. For example, with 3 results, 1 becomes 0 and then 3.
   * With no results it stays 0, which showResult ignores.
   */
  private void previousButtonActionPerformed(ActionEvent evt) {
    currentResult--;
    if (currentResult < 1) currentResult = totalResults;
    showResult(currentResult);
  }
  
  private void searchButtonActionPerformed(ActionEvent evt) {
    boolean debug = false;

    // clear the search node before a new search
    clearSelectNode();
    
    // tell the user what to do
    if (searchText.getText().equals("")) {
      NviOptionPane.showMessageDialog(this, "No text was entered for a search", "Search Text Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // clear the text fields before a search
    foundText.setText("0");
    ipText.setText("");
    macText.setText("");
    nameText.setText("");
    locationText.setText("");
    ud1Text.setText("");
    ud2Text.setText("");
    ud3Text.setText("");
    ud4Text.setText("");
    ud5Text.setText("");
    ud6Text.setText("");
    
    // clear the temp data
    resultsHt.clear();
    totalResults = 0;
    currentResult = 0;
    
    // map the search string to the servlet type
    String submitString = "";
    String type = "";
    // In IP mode the trimmed text is sent unchanged once validateIPsearch accepts it. That method
    // also allows '-', besides the characters named in the message.
    if (ipRadio.isSelected()) {
      type = "ip";
      // make sure the submitted IP only contains accepted characters
      submitString = searchText.getText().trim();
      if ( validateIPsearch(submitString) == false ) {
        NviOptionPane.showMessageDialog(this, "A IP address search must only contains 0-9, '.', '*', or '?'.",
                        "Search Text Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    else if (macRadio.isSelected()) {
      type = "mac";
      // make sure the submitted string only contains hex
      String enteredMac = searchText.getText().trim();
      String spacedMac = new String();
      // Only one separator kind is replaced, chosen by which is present, checking '.', then ':',
      // then '-'. For example, "00:1a:2B-3" has ':', so it becomes "00 1a 2B-3". That squeezes to
      // "001a2B-3", which has even length but fails the hex check on '-'.
      if (enteredMac.lastIndexOf('.') != -1)
        spacedMac = enteredMac.replace('.', ' ');
      else if (enteredMac.lastIndexOf(':') != -1)
        spacedMac = enteredMac.replace(':', ' ');
      else if (enteredMac.lastIndexOf('-') != -1)
        spacedMac = enteredMac.replace('-', ' ');
      else
        spacedMac = enteredMac;

      // squeeze thru the string and extract the non-space characters
      char szMac[] = new char[spacedMac.length() + 1];
      int j = 0;
      for (int i=0; i<spacedMac.length(); i++) {
        if (spacedMac.charAt(i) != ' ')
          szMac[j++] = spacedMac.charAt(i);
      }
      szMac[j] = 0;
      submitString = new String(szMac,0,j);
      
      if (debug) log("test mac string is ["+submitString+"]");
      // An odd digit count is rejected before the hex check. For example, "0A1" has length 3 and
      // gets the PAIRS message.
      if (submitString.length() % 2 != 0) {
        NviOptionPane.showMessageDialog(this, "A MAC address must contain PAIRS of hex digits",
                        "Search Text Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      
      // upper case all alpha
      submitString = submitString.toUpperCase();
      // verify only hex
      boolean hexOK = true;
      for (int i=0; i<submitString.length(); i++) {
        if (isHex(submitString.charAt(i)) == false)  {
          hexOK = false;
          break;
        }
      }
      
      if (hexOK == false) {
        String message = "The search text for a MAC address contains a character that is not a hexidecimal value, " + submitString;
        NviOptionPane.showMessageDialog(this, message, "Search Text Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    else {
      // Name text is entity-encoded by XmlUtil here and then URL-encoded again when the request
      // URL is built.
      type = "text";
      submitString = XmlUtil.encodeEntities(searchText.getText().trim());
    }
    
    // create and submit the search
    String url = null;
    try {
      // The search term is URL-encoded as UTF-8, and type is one of ip, mac or text. If building
      // the URL throws, url is left null and still handed to urlToDom.
      url = new URL(getCodeBase(),"/ivConfig/ivConfig?search=" + URLEncoder.encode(submitString, "UTF-8") + "&type=" + type).toString();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    
    if (debug)  log("request > "+url);
    
    XmlHandler xmlHandler = new XmlHandler();  
    Document doc = xmlHandler.urlToDom(url);
    // The fields are already cleared and Found reads "0". Only a console line is written and no
    // dialog is shown.
    if(doc == null)
    {
      log( "search response is null" );
      return;
    }

    // extract each result into the temp data
    NodeList nl = doc.getElementsByTagName("result");
    for (int n=0; n<nl.getLength(); n++) {
      Element el = (Element)nl.item(n);
      Integer descid = new Integer(el.getAttribute("descid"));
      SearchInfo si = new SearchInfo(descid.toString(),
        el.getAttribute("ip"),el.getAttribute("mac"),el.getAttribute("location"),el.getAttribute("name"),
        el.getAttribute("ud1"),el.getAttribute("ud2"),el.getAttribute("ud3"),
        el.getAttribute("ud4"),el.getAttribute("ud5"),el.getAttribute("ud6"));
      resultsHt.put(new Integer(++totalResults),si);
      // show the selected node
      selectNodeByDescid(descid);
    }
    
    // tell the users if the search failed
    if (totalResults == 0) {
      NviOptionPane.showMessageDialog(this, "No items were found that matched the search criteria", "Search", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // show the first result
    currentResult = 1;
    showResult(currentResult);
  }
  
  /**
   * Returns true only if every char is a digit or one of '.', '-', '?' or '*'. For example,
   * "10.0.*" passes and "10.0.x" fails. An empty string passes because the loop never runs.
   */
  private boolean validateIPsearch(String ip) {
    for (int i=0; i<ip.length(); i++) {
      char c = ip.charAt(i);
      switch (c) {
        case '0':
        case '1':
        case '2':
        case '3':
        case '4':
        case '5':
        case '6':
        case '7':
        case '8':
        case '9':
        case '.':
        case '-':
        case '?':
        case '*':
          break;
        default:
          return false;
      }
    }
    
    return true;
  }
  
  /**
   * Accepts only '0'-'9' and uppercase 'A'-'F'. The MAC branch uppercases its text before calling
   * this.
   */
  private boolean isHex( char c ) {
    if (c >= '0' && c <= '9')
      return true;
    else if (c >= 'A' && c <= 'F')
      return true;
    
    return false;
  }

  /**
   * Expects number in 1..totalResults. A value of 0 or above totalResults returns without touching
   * the fields. Found shows position and total, for example "2 / 5".
   */
  private void showResult(int number) {
    if (number == 0)
      return;
    
    if (number > totalResults)
      return;

    // set the text boxes to the value stored        
    SearchInfo si = resultsHt.get(new Integer(number));
    ipText.setText(si.ip);
    macText.setText(si.mac);
    nameText.setText(si.name);
    locationText.setText(si.location);
    foundText.setText(""+ number +" / " + totalResults);

    ud1Text.setText(si.ud1);
    ud2Text.setText(si.ud2);
    ud3Text.setText(si.ud3);
    ud4Text.setText(si.ud4);
    ud5Text.setText(si.ud5);
    ud6Text.setText(si.ud6);
    
    // show the selected node
    selectNodeByDescid(new Integer(si.descid));
  }
  
  /**
   * Writes to standard output with a fixed prefix. In this class it is called for a null search
   * response and, when debug is set, for the request URL and MAC string.
   */
  protected void log(String msg ) {
    System.out.println( "----------------------> SearchPanel | "+msg );
  }
    
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private ButtonGroup buttonGroup1;
  private JTextField foundText;
  private JButton helpButton;
  private JRadioButton ipRadio;
  private JTextField ipText;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JLabel jLabel6;
  private JSeparator jSeparator1;
  private JTextField locationText;
  private JRadioButton macRadio;
  private JTextField macText;
  private JLabel mainTitleLabel;
  private JRadioButton nameRadio;
  private JTextField nameText;
  private JButton nextButton;
  private JButton previousButton;
  private JButton searchButton;
  private JTextField searchText;
  private JLabel ud1Name;
  private JTextField ud1Text;
  private JLabel ud2Name;
  private JTextField ud2Text;
  private JLabel ud3Name;
  private JTextField ud3Text;
  private JLabel ud4Name;
  private JTextField ud4Text;
  private JLabel ud5Name;
  private JTextField ud5Text;
  private JLabel ud6Name;
  private JTextField ud6Text;
  // End of variables declaration//GEN-END:variables

  
  class SearchInfo {
    /**
     * Holds descid in decimal text form, taken from Integer.toString of the parsed attribute.
     */
    String descid;
    String ip;
    String mac;
    String name;
    String location;
    String ud1;
    String ud2;
    String ud3;
    String ud4;
    String ud5;
    String ud6;
    
    /**
     * The arguments arrive in the order descid, ip, mac, location, name, then ud1 to ud6, so
     * location comes before name. Each value is copied with new String. The caller passes DOM
     * getAttribute results, which give an empty string for a missing attribute, so absent fields
     * display as blank.
     */
    public SearchInfo(String d, String i, String m, String l, String n, String u1, String u2, String u3, String u4, String u5, String u6) {
      descid = new String(d);
      ip = new String(i);
      mac = new String(m);
      location = new String(l);
      name = new String(n);
      ud1 = new String(u1);
      ud2 = new String(u2);
      ud3 = new String(u3);
      ud4 = new String(u4);
      ud5 = new String(u5);
      ud6 = new String(u6);
    }
  }
    
}
