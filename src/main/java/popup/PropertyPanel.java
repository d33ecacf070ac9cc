/*
 * Shows a read-only property sheet for one device. The form is laid out once in the constructor.
 * setUID, called with the device id, queues a load on the Swing event thread that fetches
 * name/value pairs from the server and fills the value fields and the title. The Event Log button
 * hands the uid and admin mode on to the inherited popup launcher. The Help button opens a help
 * page resolved against the code base, and both buttons rely on state read through the PopupPanel
 * superclass.
 */
package popup;

import Util.XmlUtil;

import iv2Popup.PopupPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.welnozo.util.NviOptionPane;

public class PropertyPanel extends PopupPanel {

    /**
     * Value fields, one per row; getValues fills each one from a property in the server reply.
     */
    private JTextField categoryTxt;
    private JTextField deviceTxt;
    private JTextField ipTxt;
    /**
     * jButton1 is labelled Ping, jButton2 Event Log and jButton3 Help.
     */
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JTextField locationTxt;
    private JTextField macTxt;
    private JLabel mainTitleLabel;
    private JTextField ud1Txt;
    private JTextField ud2Txt;
    private JTextField ud3Txt;

     
    /**
     * Creates new form PropertyPanel
     */
    public PropertyPanel() {
        initComponents();
    }

   @Override
   public void setUID(int descid,boolean adminMode) {
         // The inherited setUID runs before the load is queued, so whatever it records is already
         // in place when getValues later reads getUid on the event thread.
         super.setUID(descid, adminMode);
         // we have a pop up, get the properties             
         SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // getValues runs first so the title can use the IP address it has just loaded; if
                // loading fails before ipTxt is set, that field is still empty and the title ends
                // in "for ".
                getValues();             
                mainTitleLabel.setText("IntraVUE Device Properties for "+ipTxt.getText());                
               // The Ping button is disabled once the device is shown.
               jButton1.setEnabled(false);
            }                         
        });	    
    }    
    void getValues() {
        try{
            URL codeBase=this.getCodeBase();
            // The path starts with a slash, so URL resolution keeps the scheme, host and port of
            // the code base but replaces its path; with uid 42, for example, the request goes to
            // /iv2/config with query propsonly=1&uid=42 on the code base's own server.
            URL url=new URL(codeBase,"/iv2/config?propsonly=1&uid="+this.getUid());
            System.out.println("using url="+url);            
            Document respDoc=XmlUtil.readRemoteXml(url.toString());
            System.out.println("response:\n"+XmlUtil.domToString(respDoc));
            Properties prop=new Properties();                        
            // Every p element in the reply, at any depth, becomes one property; if a name repeats,
            // the later element wins, and a missing attribute reads as an empty string under DOM
            // rules.
            NodeList nl=respDoc.getElementsByTagName("p");
            int l=nl.getLength();
            for(int i=0;i<l;i++){               
                Element el=(Element)nl.item(i);        
                String name=el.getAttribute("name");
                String value=el.getAttribute("value");
                prop.setProperty(name,value);                
            }
            // A key absent from the reply gives null, which clears the field's text. The three
            // user-defined fields take viewname3, viewname4 and viewname5; the third sits on the
            // row labelled Diagnostics.
            deviceTxt.setText(prop.getProperty("devicename"));
            ipTxt.setText(prop.getProperty("ipaddress"));
            macTxt.setText(prop.getProperty("macaddress"));
            categoryTxt.setText(prop.getProperty("categoryName"));
            locationTxt.setText(prop.getProperty("location"));
            ud1Txt.setText(prop.getProperty("viewname3"));
            ud2Txt.setText(prop.getProperty("viewname4"));
            ud3Txt.setText(prop.getProperty("viewname5"));
        }catch(Exception e){
            e.printStackTrace();
            NviOptionPane.showMessageDialog(this,"The device properties could not be loaded from the server","Device Properties",JOptionPane.ERROR_MESSAGE);
        }
    }  
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        deviceTxt = new JTextField();
        ipTxt = new JTextField();
        macTxt = new JTextField();
        categoryTxt = new JTextField();
        locationTxt = new JTextField();
        ud1Txt = new JTextField();
        ud2Txt = new JTextField();
        ud3Txt = new JTextField();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        mainTitleLabel = new JLabel();

        //======== this ========
        setLayout(null);
        // The panel has no layout manager, so every child is placed with setBounds. Rows are 30
        // pixels apart starting at y=50, labels sit at x=10, values at x=120 and buttons at x=310,
        // with the title across the top.
        setBackground(new Color(156, 207, 204));

        //---- jLabel1 ----
        jLabel1.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel1.setText("Device:");
        add(jLabel1);
        jLabel1.setBounds(10, 50, 90, 15);

        //---- jLabel2 ----
        jLabel2.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel2.setText("IP Address:");
        add(jLabel2);
        jLabel2.setBounds(10, 80, 90, 15);

        //---- jLabel3 ----
        jLabel3.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel3.setText("MAC Address:");
        add(jLabel3);
        jLabel3.setBounds(10, 110, 90, 15);

        //---- jLabel4 ----
        jLabel4.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel4.setText("Category:");
        add(jLabel4);
        jLabel4.setBounds(10, 140, 90, 15);

        //---- jLabel5 ----
        jLabel5.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel5.setText("Location:");
        add(jLabel5);
        jLabel5.setBounds(10, 170, 90, 15);

        //---- jLabel6 ----
        jLabel6.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel6.setText("User Defined 1:");
        add(jLabel6);
        jLabel6.setBounds(10, 200, 90, 15);

        //---- jLabel7 ----
        jLabel7.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel7.setText("User Defined 2:");
        add(jLabel7);
        jLabel7.setBounds(10, 230, 90, 15);

        //---- jLabel8 ----
        jLabel8.setFont(new Font("Arial", Font.PLAIN, 12));
        jLabel8.setText("Diagnostics:");
        add(jLabel8);
        jLabel8.setBounds(10, 260, 90, 15);

        //---- deviceTxt ----
        deviceTxt.setBackground(new Color(156, 207, 204));
        // Value fields are read-only, borderless and share the panel's background, so they read
        // like labels while their text can still be selected.
        deviceTxt.setEditable(false);
        deviceTxt.setFont(new Font("Arial", Font.BOLD, 12));
        // Placeholder shown until getValues replaces it.
        deviceTxt.setText("Device Name");
        deviceTxt.setBorder(null);
        add(deviceTxt);
        deviceTxt.setBounds(120, 50, 180, 15);

        //---- ipTxt ----
        ipTxt.setBackground(new Color(156, 207, 204));
        ipTxt.setEditable(false);
        ipTxt.setFont(new Font("Arial", Font.BOLD, 12));
        ipTxt.setBorder(null);
        add(ipTxt);
        ipTxt.setBounds(120, 80, 180, 15);

        //---- macTxt ----
        macTxt.setBackground(new Color(156, 207, 204));
        macTxt.setEditable(false);
        macTxt.setFont(new Font("Arial", Font.BOLD, 12));
        macTxt.setBorder(null);
        add(macTxt);
        macTxt.setBounds(120, 110, 180, 15);

        //---- categoryTxt ----
        categoryTxt.setBackground(new Color(156, 207, 204));
        categoryTxt.setEditable(false);
        categoryTxt.setFont(new Font("Arial", Font.BOLD, 12));
        categoryTxt.setBorder(null);
        add(categoryTxt);
        categoryTxt.setBounds(120, 140, 180, 15);

        //---- locationTxt ----
        locationTxt.setBackground(new Color(156, 207, 204));
        locationTxt.setEditable(false);
        locationTxt.setFont(new Font("Arial", Font.BOLD, 12));
        locationTxt.setBorder(null);
        add(locationTxt);
        locationTxt.setBounds(120, 170, 180, 15);

        //---- ud1Txt ----
        ud1Txt.setBackground(new Color(156, 207, 204));
        ud1Txt.setEditable(false);
        ud1Txt.setFont(new Font("Arial", Font.BOLD, 12));
        ud1Txt.setBorder(null);
        add(ud1Txt);
        ud1Txt.setBounds(120, 200, 180, 15);

        //---- ud2Txt ----
        ud2Txt.setBackground(new Color(156, 207, 204));
        ud2Txt.setEditable(false);
        ud2Txt.setFont(new Font("Arial", Font.BOLD, 12));
        ud2Txt.setBorder(null);
        add(ud2Txt);
        ud2Txt.setBounds(120, 230, 180, 15);

        //---- ud3Txt ----
        ud3Txt.setBackground(new Color(156, 207, 204));
        ud3Txt.setEditable(false);
        ud3Txt.setFont(new Font("Arial", Font.BOLD, 12));
        ud3Txt.setBorder(null);
        add(ud3Txt);
        ud3Txt.setBounds(120, 260, 180, 15);

        //---- jButton1 ----
        jButton1.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton1.setText("Ping");
        add(jButton1);
        jButton1.setBounds(310, 70, 90, 25);

        //---- jButton2 ----
        jButton2.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton2.setText("Event Log");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                doDeviceEventLog(evt);
            }
        });
        add(jButton2);
        jButton2.setBounds(310, 110, 90, 25);

        //---- jButton3 ----
        jButton3.setFont(new Font("Arial", Font.PLAIN, 12));
        jButton3.setText("Help");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                getPropertyPanelHelp(evt);
            }
        });
        add(jButton3);
        jButton3.setBounds(310, 150, 90, 25);

        //---- mainTitleLabel ----
        mainTitleLabel.setFont(new Font("Arial", Font.BOLD, 18));
        mainTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mainTitleLabel.setText("IntraVUE Device Properties");
        add(mainTitleLabel);
        mainTitleLabel.setBounds(10, 10, 430, 30);
    }

    private void doDeviceEventLog(ActionEvent evt) {
        // Opens through the inherited launcher with type number 5, passing the same uid and admin
        // mode this panel was given.
        launchPopupOrInternalIndirect(5,super.getUid(),super.getAdminMode());
    }

    private void getPropertyPanelHelp(ActionEvent evt) {
        try{
            // The absolute path again means the help page comes from the code base's server,
            // whatever directory the code base points at.
            launchWebPage(new URL(getCodeBase(),"/help/en/DeviceProperties.html").toString());
        }catch(MalformedURLException e){
            // A malformed URL is only logged, so the button has no visible effect.
            System.out.println("doLauchHelpWebLink: Malformed url exception");        
        }
    }
}
