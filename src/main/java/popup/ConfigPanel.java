/*
 * Edits one device's settings in a seven-tab Swing panel that loads them from the server and posts
 * them back as XML. setUID queues getInitialValues on the event thread. That method reads the
 * device's <p name value/> pairs and <c n v/> category list into the fields and fills the category
 * array, which doSubmit shares. doSubmit first checks that a load succeeded and a category is
 * chosen. It then reads the fields back under the same keys, and assembleReqFromProperties turns
 * them into a sorted <config> document that is posted to the same server path. The Apply, Apply
 * and Close and Cancel buttons drive doSubmit and doCancel; Help only opens a page.
 */
package popup;

import Util.XmlUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.welnozo.util.NviOptionPane;

/**
 * Relies on inherited members that this class does not define: getUid, getCodeBase, closeFrame and
 * launchWebPage all come from the parent popup class.
 */
public class ConfigPanel extends iv2Popup.PopupPanel {

    /**
     * Category ids in the same order as the combo box items. It is filled only by getInitialValues
     * and is null until a load succeeds, and again after a load fails.
     */
    int[] category;


    /** Creates new form ConfigPanel */
    public ConfigPanel() {
        // Builds every widget before any other code touches them. Until a load replaces them, the
        // combo box holds four placeholder items and the text fields are empty.
        initComponents();
        // The size is fixed because every tab uses a null layout with absolute bounds. The widest
        // row is the alarm address field, which ends at x = 320 + 220 = 540, so it fits inside
        // 590.
        setSize(590, 380);
    }

    public void setUID(int descid, boolean adminMode) {
        // The parent's setUID runs before the deferred load is queued, so the load starts only
        // after this call has returned.
        super.setUID(descid, adminMode);


        // invokeLater defers the load until the current event has finished and runs it on the
        // event dispatch thread, where Swing components may be changed. The remote fetch inside it
        // also runs on that thread, so the panel does not repaint until the server answers or
        // fails.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // This must come before the title line, because it is what puts the device's
                // address into ipTxt.
                getInitialValues();
                // If the load failed before the IP address was set, the title ends with whatever
                // ipTxt already held, which is empty text on a new panel.
                mainTitleLabel.setText("IntraVUE Device Configuration for " + ipTxt.getText());
            }
        });
    }


    /**
     * Closes without sending anything. Cancel calls it directly, and Apply and Close calls it only
     * after doSubmit returns true.
     */
    void doCancel() {
        System.out.println("doCancel()");
        // Unsaved edits are dropped; nothing here writes the fields back to the server.
        closeFrame();
    }

    /**
     * Turns a flat Properties map into <config><p name=".." value=".."/>...</config>. It is static
     * and reads no panel state, so the request body depends only on the map passed in. An empty
     * map gives a bare <config/> root.
     */
    static Document assembleReqFromProperties(Properties prop) {
        // Copying into a TreeMap sorts the keys, so the <p> elements always come out in
        // alphabetical order whatever order the Properties table holds them in. For example,
        // "autobootp", "autoconnect" and "category" are written in that order.
        java.util.TreeMap propMap = new java.util.TreeMap(prop);
        Document reqDoc = XmlUtil.stringToDom("<config/>");
        Element docEl = reqDoc.getDocumentElement();
        // The casts assume every key and value is a String; doSubmit only ever stores Strings
        // through setProperty.
        for (Iterator it = propMap.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            String value = (String) propMap.get(name);
            // Each property becomes one <p> element appended in key order. For example, the pair
            // verified=1 becomes <p name="verified" value="1"/>.
            Element el = reqDoc.createElement("p");
            docEl.appendChild(el);
            el.setAttribute("name", name);
            el.setAttribute("value", value);
        }
        // The caller serializes and posts this document; nothing here touches the network.
        return reqDoc;
    }

    /**
     * Fetches this device's settings from the server as XML. The response holds <p name value/>
     * pairs for the fields and <c n v/> entries for the category list, and the fields on all seven
     * tabs are filled from it. Any exception stops loading at that point, which can leave the tabs
     * partly filled: the user is told, and doSubmit refuses to send such a form.
     */
    void getInitialValues() {
        try {
            // Both the fetch here and the post in doSubmit resolve against the same code base.
            URL codeBase = getCodeBase();
            // Because the spec starts with a slash, it replaces the code base's path and keeps its
            // host and port. The device id is appended as a decimal query value.
            URL url = new URL(codeBase, "/iv2/config?uid=" + getUid());
            System.out.println("using url=" + url);
            // Any failure to fetch or parse the reply throws and skips straight to the catch
            // block, leaving every field unchanged.
            Document respDoc = XmlUtil.readRemoteXml(url.toString());
            // Logs the whole reply, which helps when a key comes back missing or misspelled.
            System.out.println("response:\n" + XmlUtil.domToString(respDoc));

            Properties prop = new Properties();
            // getElementsByTagName finds <p> elements at any depth, in document order.
            NodeList nl = respDoc.getElementsByTagName("p");
            for (int i = 0, l = nl.getLength(); i < l; i++) {
                Element el = (Element) nl.item(i);
                // A <p> without a value attribute yields an empty string under the DOM rules, not
                // null, so the key is still stored.
                String name = el.getAttribute("name");
                String value = el.getAttribute("value");
                // With duplicate names the later element wins. For example, two <p
                // name="devicename"> elements leave only the second value.
                prop.setProperty(name, value);
            }

            // A key the reply lacks comes back as null from getProperty.
            commTxt.setText(prop.getProperty("snmpCommunity"));

            // Clearing first drops both the placeholder items and any entries from an earlier
            // load, so repeated loads do not pile up items.
            categoryComboBox.removeAllItems();
            // The value stays -1 when the device's current category id is not in the list sent
            // back.
            int selectedIndex = -1;
            // A missing or non-numeric "category" makes parseInt throw here, before the new list
            // is built, so the combo box is left empty and the catch block clears the category
            // array.
            int curCat = Integer.parseInt(prop.getProperty("category"));
            NodeList catNl = respDoc.getElementsByTagName("c");
            // The array length matches the <c> count, so combo index i always maps to category[i].
            // If a later <c> fails to parse, the catch discards the half-filled array.
            category = new int[catNl.getLength()];
            for (int i = 0, l = catNl.getLength(); i < l; i++) {
                Element el = (Element) catNl.item(i);
                int catInt = Integer.parseInt(el.getAttribute("n"));
                String catString = el.getAttribute("v");
                // If several entries carry the current id, the last one is selected.
                if (catInt == curCat) selectedIndex = i;
                category[i] = catInt;
                categoryComboBox.addItem(catString);
            }
            // Example: the entries carry n = 3, 7 and 9 and the current category is 7, so index 1
            // is selected. With no match, -1 clears the selection, and doSubmit will then refuse
            // to send the form.
            categoryComboBox.setSelectedIndex(selectedIndex);

            // Only the exact string "1" ticks a box. "0", "true", an empty value or a missing key
            // all leave it unticked.
            autoConnectCheckBox.setSelected("1".equals(prop.getProperty("autoconnect")));
            autoIpCheckBox.setSelected("1".equals(prop.getProperty("autobootp")));
            wirelessCheckBox.setSelected("1".equals(prop.getProperty("iswireless")));
            sendAlarmsCheckBox.setSelected("1".equals(prop.getProperty("sendalarms")));
            toDefaultCheckBox.setSelected("1".equals(prop.getProperty("sendtodefaultuser")));
            sendAlarmsToTxt.setText(prop.getProperty("alarmemailaddress"));
            verifiedCheckBox.setSelected("1".equals(prop.getProperty("verified")));

            // Device tab. Its keys end in 0, one below the widget suffix 1. The same offset holds
            // on the next five tabs: widget suffix n reads keys ending in n - 1.
            devNameTxt.setText(prop.getProperty("devicename"));
            webLink1Txt1.setText(prop.getProperty("web1url0"));
            webLink1TitleTxt1.setText(prop.getProperty("web1title0"));
            webLink2Txt1.setText(prop.getProperty("web2url0"));
            webLink2TitleTxt1.setText(prop.getProperty("web2title0"));
            iconTxt1.setText(prop.getProperty("icon0"));
            thumbnailTxt1.setText(prop.getProperty("thumbnail0"));

            // IP tab. The address and MAC fields are read-only displays and are not sent back by
            // doSubmit. The title line in setUID reads ipTxt after this point.
            ipTxt.setText(prop.getProperty("ipaddress"));
            macTxt.setText(prop.getProperty("macaddress"));
            webLink1Txt2.setText(prop.getProperty("web1url1"));
            webLink1TitleTxt2.setText(prop.getProperty("web1title1"));
            webLink2Txt2.setText(prop.getProperty("web2url1"));
            webLink2TitleTxt2.setText(prop.getProperty("web2title1"));
            iconTxt2.setText(prop.getProperty("icon1"));
            thumbnailTxt2.setText(prop.getProperty("thumbnail1"));

            // Location tab. Its name field uses the key "location" rather than a viewname key,
            // while its links and images use suffix 2.
            devNameTxt3.setText(prop.getProperty("location"));
            webLink1Txt3.setText(prop.getProperty("web1url2"));
            webLink1TitleTxt3.setText(prop.getProperty("web1title2"));
            webLink2Txt3.setText(prop.getProperty("web2url2"));
            webLink2TitleTxt3.setText(prop.getProperty("web2title2"));
            iconTxt3.setText(prop.getProperty("icon2"));
            thumbnailTxt3.setText(prop.getProperty("thumbnail2"));

            // The three user-defined tabs read viewname3 to viewname5 together with their link and
            // image keys ending in 3 to 5.
            devNameTxt4.setText(prop.getProperty("viewname3"));
            webLink1Txt4.setText(prop.getProperty("web1url3"));
            webLink1TitleTxt4.setText(prop.getProperty("web1title3"));
            webLink2Txt4.setText(prop.getProperty("web2url3"));
            webLink2TitleTxt4.setText(prop.getProperty("web2title3"));
            iconTxt4.setText(prop.getProperty("icon3"));
            thumbnailTxt4.setText(prop.getProperty("thumbnail3"));

            devNameTxt5.setText(prop.getProperty("viewname4"));
            webLink1Txt5.setText(prop.getProperty("web1url4"));
            webLink1TitleTxt5.setText(prop.getProperty("web1title4"));
            webLink2Txt5.setText(prop.getProperty("web2url4"));
            webLink2TitleTxt5.setText(prop.getProperty("web2title4"));
            iconTxt5.setText(prop.getProperty("icon4"));
            thumbnailTxt5.setText(prop.getProperty("thumbnail4"));

            devNameTxt6.setText(prop.getProperty("viewname5"));
            webLink1Txt6.setText(prop.getProperty("web1url5"));
            webLink1TitleTxt6.setText(prop.getProperty("web1title5"));
            webLink2Txt6.setText(prop.getProperty("web2url5"));
            webLink2TitleTxt6.setText(prop.getProperty("web2title5"));
            iconTxt6.setText(prop.getProperty("icon5"));
            thumbnailTxt6.setText(prop.getProperty("thumbnail5"));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception clears the category array, including one thrown after the category
            // list was built. This is the flag doSubmit checks before sending a form that may be
            // only partly filled.
            category = null;
            // Uses the panel as the dialog's parent.
            NviOptionPane.showMessageDialog(this, "The device configuration could not be loaded from the server",
                    "Device Configuration", JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Sends every editable field to the server as one <config> document, with the same key names
     * that getInitialValues reads. Checkbox values are encoded as "1" or "0". A form with no
     * category chosen, or from a failed load, is not sent. Errors are shown to the user, and the
     * result is false.
     */
    boolean doSubmit() {
        System.out.println("doSubmit()");
        Properties prop = new Properties();
        // The device id travels in the request body as a decimal string; the load path sends it in
        // the URL query instead.
        prop.setProperty("uid", "" + getUid());
        // The community string is read here before the category check below, but nothing is sent
        // if that check fails.
        prop.setProperty("snmpCommunity", commTxt.getText());
        // Checking here guarantees that the array index below is never used with a null array or
        // an index of -1.
        if (category == null || categoryComboBox.getSelectedIndex() < 0) {
            // When both conditions hold, the not-loaded message is shown, because a null array is
            // tested first.
            NviOptionPane.showMessageDialog(this, category == null ? "The device configuration was not loaded"
                    : "No category is selected", "Device Configuration", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The combo position is turned back into the server's id. For example, with category = {3,
        // 7, 9} and index 2 selected, the value sent is "9".
        prop.setProperty("category", "" + category[categoryComboBox.getSelectedIndex()]);
        // This is the reverse of the load's "1".equals test. An untouched box therefore sends back
        // the value it was loaded with when that was "1" or "0", and sends "0" for any other
        // loaded value.
        prop.setProperty("autoconnect", autoConnectCheckBox.isSelected() ? "1" : "0");
        prop.setProperty("autobootp", autoIpCheckBox.isSelected() ? "1" : "0");
        prop.setProperty("iswireless", wirelessCheckBox.isSelected() ? "1" : "0");
        prop.setProperty("sendalarms", sendAlarmsCheckBox.isSelected() ? "1" : "0");
        prop.setProperty("sendtodefaultuser", toDefaultCheckBox.isSelected() ? "1" : "0");
        prop.setProperty("alarmemailaddress", sendAlarmsToTxt.getText());
        prop.setProperty("verified", verifiedCheckBox.isSelected() ? "1" : "0");

        // Each field is written under the same key the load reads it from. Renaming a key means
        // changing it both here and in getInitialValues, or the value will not come back after a
        // reload.
        prop.setProperty("devicename", devNameTxt.getText());
        prop.setProperty("web1url0", webLink1Txt1.getText());
        prop.setProperty("web1title0", webLink1TitleTxt1.getText());
        prop.setProperty("web2url0", webLink2Txt1.getText());
        prop.setProperty("web2title0", webLink2TitleTxt1.getText());
        prop.setProperty("icon0", iconTxt1.getText());
        prop.setProperty("thumbnail0", thumbnailTxt1.getText());

        // The IP tab sends only its links and images. The ipaddress and macaddress keys are left
        // out because those fields cannot be edited.
        prop.setProperty("web1url1", webLink1Txt2.getText());
        prop.setProperty("web1title1", webLink1TitleTxt2.getText());
        prop.setProperty("web2url1", webLink2Txt2.getText());
        prop.setProperty("web2title1", webLink2TitleTxt2.getText());
        prop.setProperty("icon1", iconTxt2.getText());
        prop.setProperty("thumbnail1", thumbnailTxt2.getText());

        // The location name goes out under "location", matching the load.
        prop.setProperty("location", devNameTxt3.getText());
        prop.setProperty("web1url2", webLink1Txt3.getText());
        prop.setProperty("web1title2", webLink1TitleTxt3.getText());
        prop.setProperty("web2url2", webLink2Txt3.getText());
        prop.setProperty("web2title2", webLink2TitleTxt3.getText());
        prop.setProperty("icon2", iconTxt3.getText());
        prop.setProperty("thumbnail2", thumbnailTxt3.getText());

        // The user-defined tabs write viewname3 to viewname5 with suffixes 3 to 5, following the
        // same widget-number minus one rule as the load.
        prop.setProperty("viewname3", devNameTxt4.getText());
        prop.setProperty("web1url3", webLink1Txt4.getText());
        prop.setProperty("web1title3", webLink1TitleTxt4.getText());
        prop.setProperty("web2url3", webLink2Txt4.getText());
        prop.setProperty("web2title3", webLink2TitleTxt4.getText());
        prop.setProperty("icon3", iconTxt4.getText());
        prop.setProperty("thumbnail3", thumbnailTxt4.getText());

        prop.setProperty("viewname4", devNameTxt5.getText());
        prop.setProperty("web1url4", webLink1Txt5.getText());
        prop.setProperty("web1title4", webLink1TitleTxt5.getText());
        prop.setProperty("web2url4", webLink2Txt5.getText());
        prop.setProperty("web2title4", webLink2TitleTxt5.getText());
        prop.setProperty("icon4", iconTxt5.getText());
        prop.setProperty("thumbnail4", thumbnailTxt5.getText());

        prop.setProperty("viewname5", devNameTxt6.getText());
        prop.setProperty("web1url5", webLink1Txt6.getText());
        prop.setProperty("web1title5", webLink1TitleTxt6.getText());
        prop.setProperty("web2url5", webLink2Txt6.getText());
        prop.setProperty("web2title5", webLink2TitleTxt6.getText());
        prop.setProperty("icon5", iconTxt6.getText());
        prop.setProperty("thumbnail5", thumbnailTxt6.getText());

        // The document is built only after the checks above have passed, so a refused form never
        // reaches the network.
        Document reqDoc = assembleReqFromProperties(prop);
        System.out.println("request:\n" + XmlUtil.domToString(reqDoc));

        try {
            URL codeBase = getCodeBase();
            // The post goes to the same path as the load, with no query string; the uid inside the
            // body identifies the device.
            URL url = new URL(codeBase, "/iv2/config");
            System.out.println("using url=" + url);
            // The reply is logged but not inspected. Any reply that arrives without an exception
            // counts as success.
            Document respDoc = XmlUtil.submitPostXml(url, reqDoc);
            System.out.println("response:\n" + XmlUtil.domToString(respDoc));
            // Returning true lets Apply and Close go on to close the panel.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog includes the exception text. Returning false keeps the panel open with
            // the user's edits.
            NviOptionPane.showMessageDialog(this, "The configuration could not be saved: " + e,
                    "Device Configuration", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // All widgets are created first and then configured and placed tab by tab in the
        // statements below.
        jTabbedPane1 = new javax.swing.JTabbedPane();
        v0Panel = new javax.swing.JPanel();
        v0Name = new javax.swing.JLabel();
        commLab = new javax.swing.JLabel();
        commTxt = new javax.swing.JTextField();
        categoryLab = new javax.swing.JLabel();
        categoryComboBox = new javax.swing.JComboBox();
        autoConnectCheckBox = new javax.swing.JCheckBox();
        autoIpCheckBox = new javax.swing.JCheckBox();
        wirelessCheckBox = new javax.swing.JCheckBox();
        sendAlarmsCheckBox = new javax.swing.JCheckBox();
        sendAlarmsToLab = new javax.swing.JLabel();
        sendAlarmsToTxt = new javax.swing.JTextField();
        toDefaultCheckBox = new javax.swing.JCheckBox();
        verifiedCheckBox = new javax.swing.JCheckBox();
        disableSnmpRequestsToThisDeviceCheckbox = new javax.swing.JCheckBox();
        v1Panel = new javax.swing.JPanel();
        v1Name = new javax.swing.JLabel();
        devNameLab = new javax.swing.JLabel();
        devNameTxt = new javax.swing.JTextField();
        webLink1Lab1 = new javax.swing.JLabel();
        webLink1Txt1 = new javax.swing.JTextField();
        webLink1TitleLab1 = new javax.swing.JLabel();
        webLink1TitleTxt1 = new javax.swing.JTextField();
        webLink2Lab1 = new javax.swing.JLabel();
        webLink2TitleLab1 = new javax.swing.JLabel();
        webLink2TitleTxt1 = new javax.swing.JTextField();
        webLink2Txt1 = new javax.swing.JTextField();
        iconLab1 = new javax.swing.JLabel();
        iconTxt1 = new javax.swing.JTextField();
        thumbnailLab1 = new javax.swing.JLabel();
        thumbnailTxt1 = new javax.swing.JTextField();
        ignoreSnmpNameCheckbox = new javax.swing.JCheckBox();
        v2Panel = new javax.swing.JPanel();
        v2Name = new javax.swing.JLabel();
        ipLab = new javax.swing.JLabel();
        ipTxt = new javax.swing.JTextField();
        macLab = new javax.swing.JLabel();
        macTxt = new javax.swing.JTextField();
        webLink1Lab2 = new javax.swing.JLabel();
        webLink1Txt2 = new javax.swing.JTextField();
        webLink1TitleLab2 = new javax.swing.JLabel();
        webLink1TitleTxt2 = new javax.swing.JTextField();
        webLink2Lab2 = new javax.swing.JLabel();
        webLink2TitleLab2 = new javax.swing.JLabel();
        webLink2TitleTxt2 = new javax.swing.JTextField();
        webLink2Txt2 = new javax.swing.JTextField();
        iconLab2 = new javax.swing.JLabel();
        iconTxt2 = new javax.swing.JTextField();
        thumbnailLab2 = new javax.swing.JLabel();
        thumbnailTxt2 = new javax.swing.JTextField();
        v3Panel = new javax.swing.JPanel();
        v3Name = new javax.swing.JLabel();
        devNameLab3 = new javax.swing.JLabel();
        devNameTxt3 = new javax.swing.JTextField();
        webLink1Lab3 = new javax.swing.JLabel();
        webLink1Txt3 = new javax.swing.JTextField();
        webLink1TitleLab3 = new javax.swing.JLabel();
        webLink1TitleTxt3 = new javax.swing.JTextField();
        webLink2Lab3 = new javax.swing.JLabel();
        webLink2TitleLab3 = new javax.swing.JLabel();
        webLink2TitleTxt3 = new javax.swing.JTextField();
        webLink2Txt3 = new javax.swing.JTextField();
        iconLab3 = new javax.swing.JLabel();
        iconTxt3 = new javax.swing.JTextField();
        thumbnailLab3 = new javax.swing.JLabel();
        thumbnailTxt3 = new javax.swing.JTextField();
        ignoreSnmpLocationCheckbox = new javax.swing.JCheckBox();
        v4Panel = new javax.swing.JPanel();
        v4Name = new javax.swing.JLabel();
        devNameLab4 = new javax.swing.JLabel();
        devNameTxt4 = new javax.swing.JTextField();
        webLink1Lab4 = new javax.swing.JLabel();
        webLink1Txt4 = new javax.swing.JTextField();
        webLink1TitleLab4 = new javax.swing.JLabel();
        webLink1TitleTxt4 = new javax.swing.JTextField();
        webLink2Lab4 = new javax.swing.JLabel();
        webLink2TitleLab4 = new javax.swing.JLabel();
        webLink2TitleTxt4 = new javax.swing.JTextField();
        webLink2Txt4 = new javax.swing.JTextField();
        iconLab4 = new javax.swing.JLabel();
        iconTxt4 = new javax.swing.JTextField();
        thumbnailLab4 = new javax.swing.JLabel();
        thumbnailTxt4 = new javax.swing.JTextField();
        v5Panel = new javax.swing.JPanel();
        v5Name = new javax.swing.JLabel();
        devNameLab5 = new javax.swing.JLabel();
        devNameTxt5 = new javax.swing.JTextField();
        webLink1Lab5 = new javax.swing.JLabel();
        webLink1Txt5 = new javax.swing.JTextField();
        webLink1TitleLab5 = new javax.swing.JLabel();
        webLink1TitleTxt5 = new javax.swing.JTextField();
        webLink2Lab5 = new javax.swing.JLabel();
        webLink2TitleLab5 = new javax.swing.JLabel();
        webLink2TitleTxt5 = new javax.swing.JTextField();
        webLink2Txt5 = new javax.swing.JTextField();
        iconLab5 = new javax.swing.JLabel();
        iconTxt5 = new javax.swing.JTextField();
        thumbnailLab5 = new javax.swing.JLabel();
        thumbnailTxt5 = new javax.swing.JTextField();
        v6Panel = new javax.swing.JPanel();
        v6Name = new javax.swing.JLabel();
        devNameLab6 = new javax.swing.JLabel();
        devNameTxt6 = new javax.swing.JTextField();
        webLink1Lab6 = new javax.swing.JLabel();
        webLink1Txt6 = new javax.swing.JTextField();
        webLink1TitleLab6 = new javax.swing.JLabel();
        webLink1TitleTxt6 = new javax.swing.JTextField();
        webLink2Lab6 = new javax.swing.JLabel();
        webLink2TitleLab6 = new javax.swing.JLabel();
        webLink2TitleTxt6 = new javax.swing.JTextField();
        webLink2Txt6 = new javax.swing.JTextField();
        iconLab6 = new javax.swing.JLabel();
        iconTxt6 = new javax.swing.JTextField();
        thumbnailLab6 = new javax.swing.JLabel();
        thumbnailTxt6 = new javax.swing.JTextField();
        jPanel3 = new javax.swing.JPanel();
        helpButton = new javax.swing.JButton();
        doneButton = new javax.swing.JButton();
        applyButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        mainTitleLabel = new javax.swing.JLabel();

        // The panel is split into three regions: the tabs in the centre, the button row at the
        // bottom and the title strip at the top.
        setLayout(new java.awt.BorderLayout());

        // The same RGB background (156, 207, 204) is repeated on every panel, check box and
        // read-only field so they blend into one surface.
        setBackground(new java.awt.Color(156, 207, 204));
        // In these Font calls, style 0 is plain and style 1 is bold.
        setFont(new java.awt.Font("Arial", 0, 11));
        jTabbedPane1.setBackground(new java.awt.Color(156, 207, 204));
        jTabbedPane1.setFont(new java.awt.Font("Arial", 1, 12));
        // A null layout means each child's position and size come only from its setBounds call.
        // Rows step down 40 pixels from y = 30, with labels at x = 20 and fields at x = 140.
        v0Panel.setLayout(null);

        v0Panel.setBackground(new java.awt.Color(156, 207, 204));
        v0Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v0Name.setFont(new java.awt.Font("Arial", 1, 14));
        v0Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        v0Name.setText("General View");
        v0Panel.add(v0Name);
        // A 200-pixel wide, centred heading at x = 187 places the text near the middle of the tab.
        v0Name.setBounds(187, 5, 200, 17);

        commLab.setFont(new java.awt.Font("Arial", 0, 12));
        commLab.setText("Read Community");
        v0Panel.add(commLab);
        commLab.setBounds(20, 30, 110, 15);

        commTxt.setFont(new java.awt.Font("Arial", 0, 12));
        v0Panel.add(commTxt);
        commTxt.setBounds(140, 30, 320, 21);

        categoryLab.setFont(new java.awt.Font("Arial", 0, 12));
        categoryLab.setText("Category");
        v0Panel.add(categoryLab);
        categoryLab.setBounds(20, 70, 110, 15);

        categoryComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        // These placeholder items are shown only until getInitialValues clears the box and adds
        // the server's category names.
        categoryComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        v0Panel.add(categoryComboBox);
        categoryComboBox.setBounds(140, 70, 230, 21);

        autoConnectCheckBox.setBackground(new java.awt.Color(156, 207, 204));
        autoConnectCheckBox.setFont(new java.awt.Font("Arial", 0, 12));
        autoConnectCheckBox.setText("Auto Connect");
        // The empty border and zero margin let the box line up flush with the labels at x = 20.
        autoConnectCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoConnectCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(autoConnectCheckBox);
        autoConnectCheckBox.setBounds(20, 110, 100, 15);

        autoIpCheckBox.setBackground(new java.awt.Color(156, 207, 204));
        autoIpCheckBox.setFont(new java.awt.Font("Arial", 0, 12));
        autoIpCheckBox.setText("Enable AutoIP");
        autoIpCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        autoIpCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(autoIpCheckBox);
        autoIpCheckBox.setBounds(150, 110, 100, 15);

        wirelessCheckBox.setBackground(new java.awt.Color(156, 207, 204));
        wirelessCheckBox.setFont(new java.awt.Font("Arial", 0, 12));
        wirelessCheckBox.setText("View as Wireless Device");
        wirelessCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        wirelessCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(wirelessCheckBox);
        wirelessCheckBox.setBounds(280, 110, 170, 15);

        sendAlarmsCheckBox.setBackground(new java.awt.Color(156, 207, 204));
        sendAlarmsCheckBox.setFont(new java.awt.Font("Arial", 0, 12));
        sendAlarmsCheckBox.setText("Enable Alarms to Device User ");
        sendAlarmsCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sendAlarmsCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(sendAlarmsCheckBox);
        sendAlarmsCheckBox.setBounds(20, 150, 210, 15);

        sendAlarmsToLab.setFont(new java.awt.Font("Arial", 0, 12));
        sendAlarmsToLab.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sendAlarmsToLab.setText("Send to:");
        v0Panel.add(sendAlarmsToLab);
        sendAlarmsToLab.setBounds(240, 150, 70, 15);

        sendAlarmsToTxt.setFont(new java.awt.Font("Arial", 0, 12));
        v0Panel.add(sendAlarmsToTxt);
        sendAlarmsToTxt.setBounds(320, 150, 220, 21);

        toDefaultCheckBox.setBackground(new java.awt.Color(156, 207, 204));
        toDefaultCheckBox.setFont(new java.awt.Font("Arial", 0, 12));
        toDefaultCheckBox.setText("Enable Alarms to Default User");
        toDefaultCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        toDefaultCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(toDefaultCheckBox);
        toDefaultCheckBox.setBounds(20, 190, 210, 15);

        verifiedCheckBox.setBackground(new java.awt.Color(156, 207, 204));
        verifiedCheckBox.setFont(new java.awt.Font("Arial", 0, 12));
        verifiedCheckBox.setText("Admin Verified");
        verifiedCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        verifiedCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(verifiedCheckBox);
        verifiedCheckBox.setBounds(20, 230, 100, 15);

        disableSnmpRequestsToThisDeviceCheckbox.setBackground(new java.awt.Color(156, 207, 204));
        disableSnmpRequestsToThisDeviceCheckbox.setText("Disable SNMP requests to this device.");
        disableSnmpRequestsToThisDeviceCheckbox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Disabled, and neither the load nor the submit reads or sets it, so it stays unticked and
        // greyed out.
        disableSnmpRequestsToThisDeviceCheckbox.setEnabled(false);
        disableSnmpRequestsToThisDeviceCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v0Panel.add(disableSnmpRequestsToThisDeviceCheckbox);
        disableSnmpRequestsToThisDeviceCheckbox.setBounds(20, 280, 240, 15);

        // Tabs are added in order, so General is index 0, followed by Device, IP, Location and the
        // three user-defined tabs.
        jTabbedPane1.addTab("General", v0Panel);

        v1Panel.setLayout(null);

        v1Panel.setBackground(new java.awt.Color(156, 207, 204));
        v1Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v1Name.setFont(new java.awt.Font("Arial", 1, 14));
        v1Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        v1Name.setText("Device View");
        v1Panel.add(v1Name);
        v1Name.setBounds(187, 5, 200, 17);

        devNameLab.setFont(new java.awt.Font("Arial", 0, 12));
        devNameLab.setText("Device Name");
        v1Panel.add(devNameLab);
        devNameLab.setBounds(20, 30, 110, 15);

        devNameTxt.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(devNameTxt);
        devNameTxt.setBounds(140, 30, 320, 21);

        webLink1Lab1.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1Lab1.setText("Web Link 1");
        v1Panel.add(webLink1Lab1);
        webLink1Lab1.setBounds(20, 70, 110, 15);

        webLink1Txt1.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(webLink1Txt1);
        webLink1Txt1.setBounds(140, 70, 320, 21);

        webLink1TitleLab1.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1TitleLab1.setText("Title");
        v1Panel.add(webLink1TitleLab1);
        webLink1TitleLab1.setBounds(20, 110, 110, 15);

        webLink1TitleTxt1.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(webLink1TitleTxt1);
        webLink1TitleTxt1.setBounds(140, 110, 320, 21);

        webLink2Lab1.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2Lab1.setText("Web Link 2");
        v1Panel.add(webLink2Lab1);
        webLink2Lab1.setBounds(20, 150, 110, 15);

        webLink2TitleLab1.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2TitleLab1.setText("Title");
        v1Panel.add(webLink2TitleLab1);
        webLink2TitleLab1.setBounds(20, 190, 110, 15);

        webLink2TitleTxt1.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(webLink2TitleTxt1);
        webLink2TitleTxt1.setBounds(140, 190, 320, 21);

        webLink2Txt1.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(webLink2Txt1);
        // This field is added after its Title label but is placed beside "Web Link 2" at y = 150,
        // because position comes from setBounds and not from the order of adds. The same pattern
        // repeats on the other tabs.
        webLink2Txt1.setBounds(140, 150, 320, 21);

        iconLab1.setFont(new java.awt.Font("Arial", 0, 12));
        iconLab1.setText("Icon");
        v1Panel.add(iconLab1);
        iconLab1.setBounds(20, 230, 110, 15);

        iconTxt1.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(iconTxt1);
        iconTxt1.setBounds(140, 230, 320, 21);

        thumbnailLab1.setFont(new java.awt.Font("Arial", 0, 12));
        thumbnailLab1.setText("Thumbnail");
        v1Panel.add(thumbnailLab1);
        thumbnailLab1.setBounds(20, 270, 110, 15);

        thumbnailTxt1.setFont(new java.awt.Font("Arial", 0, 12));
        v1Panel.add(thumbnailTxt1);
        thumbnailTxt1.setBounds(140, 270, 320, 21);

        ignoreSnmpNameCheckbox.setBackground(new java.awt.Color(156, 207, 204));
        ignoreSnmpNameCheckbox.setText("Ignore SNMP or NetBIOS names for this device and use text above.");
        ignoreSnmpNameCheckbox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Disabled and never read or written by the load or submit code.
        ignoreSnmpNameCheckbox.setEnabled(false);
        ignoreSnmpNameCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v1Panel.add(ignoreSnmpNameCheckbox);
        ignoreSnmpNameCheckbox.setBounds(20, 310, 440, 15);

        jTabbedPane1.addTab("Device", v1Panel);

        v2Panel.setLayout(null);

        v2Panel.setBackground(new java.awt.Color(156, 207, 204));
        v2Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v2Name.setFont(new java.awt.Font("Arial", 1, 14));
        v2Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        v2Name.setText("IP View");
        v2Panel.add(v2Name);
        v2Name.setBounds(187, 5, 200, 17);

        ipLab.setFont(new java.awt.Font("Arial", 0, 12));
        ipLab.setText("IP address");
        v2Panel.add(ipLab);
        ipLab.setBounds(20, 30, 110, 15);

        // Giving the field the panel's background, no border and no editing makes it look like a
        // label. The text still comes from the load.
        ipTxt.setBackground(new java.awt.Color(156, 207, 204));
        ipTxt.setEditable(false);
        ipTxt.setFont(new java.awt.Font("Arial", 0, 12));
        ipTxt.setBorder(null);
        v2Panel.add(ipTxt);
        // The height is 15 rather than 21 because the field has no border.
        ipTxt.setBounds(140, 30, 320, 15);

        macLab.setFont(new java.awt.Font("Arial", 0, 12));
        macLab.setText("MAC address");
        v2Panel.add(macLab);
        macLab.setBounds(20, 70, 110, 15);

        macTxt.setBackground(new java.awt.Color(156, 207, 204));
        macTxt.setEditable(false);
        macTxt.setFont(new java.awt.Font("Arial", 0, 12));
        macTxt.setBorder(null);
        v2Panel.add(macTxt);
        macTxt.setBounds(140, 70, 320, 15);

        webLink1Lab2.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1Lab2.setText("Web Link 1");
        v2Panel.add(webLink1Lab2);
        webLink1Lab2.setBounds(20, 110, 110, 15);

        webLink1Txt2.setFont(new java.awt.Font("Arial", 0, 12));
        v2Panel.add(webLink1Txt2);
        webLink1Txt2.setBounds(140, 110, 320, 21);

        webLink1TitleLab2.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1TitleLab2.setText("Title");
        v2Panel.add(webLink1TitleLab2);
        webLink1TitleLab2.setBounds(20, 150, 110, 15);

        webLink1TitleTxt2.setFont(new java.awt.Font("Arial", 0, 12));
        v2Panel.add(webLink1TitleTxt2);
        webLink1TitleTxt2.setBounds(140, 150, 320, 21);

        webLink2Lab2.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2Lab2.setText("Web Link 2");
        v2Panel.add(webLink2Lab2);
        webLink2Lab2.setBounds(20, 190, 110, 15);

        webLink2TitleLab2.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2TitleLab2.setText("Title");
        v2Panel.add(webLink2TitleLab2);
        webLink2TitleLab2.setBounds(20, 230, 110, 15);

        webLink2TitleTxt2.setFont(new java.awt.Font("Arial", 0, 12));
        v2Panel.add(webLink2TitleTxt2);
        webLink2TitleTxt2.setBounds(140, 230, 320, 21);

        webLink2Txt2.setFont(new java.awt.Font("Arial", 0, 12));
        v2Panel.add(webLink2Txt2);
        webLink2Txt2.setBounds(140, 190, 320, 21);

        iconLab2.setFont(new java.awt.Font("Arial", 0, 12));
        iconLab2.setText("Icon");
        v2Panel.add(iconLab2);
        iconLab2.setBounds(20, 270, 110, 15);

        iconTxt2.setFont(new java.awt.Font("Arial", 0, 12));
        v2Panel.add(iconTxt2);
        iconTxt2.setBounds(140, 270, 320, 21);

        thumbnailLab2.setFont(new java.awt.Font("Arial", 0, 12));
        thumbnailLab2.setText("Thumbnail");
        v2Panel.add(thumbnailLab2);
        thumbnailLab2.setBounds(20, 310, 110, 15);

        thumbnailTxt2.setFont(new java.awt.Font("Arial", 0, 12));
        v2Panel.add(thumbnailTxt2);
        thumbnailTxt2.setBounds(140, 310, 320, 21);

        // The spaces widen the short tab title.
        jTabbedPane1.addTab("   IP   ", v2Panel);

        v3Panel.setLayout(null);

        v3Panel.setBackground(new java.awt.Color(156, 207, 204));
        v3Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v3Name.setFont(new java.awt.Font("Arial", 1, 14));
        v3Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        v3Name.setText("Location View");
        v3Panel.add(v3Name);
        v3Name.setBounds(187, 5, 200, 17);

        devNameLab3.setFont(new java.awt.Font("Arial", 0, 12));
        devNameLab3.setText("Location Name");
        v3Panel.add(devNameLab3);
        devNameLab3.setBounds(20, 30, 110, 15);

        devNameTxt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(devNameTxt3);
        devNameTxt3.setBounds(140, 30, 320, 21);

        webLink1Lab3.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1Lab3.setText("Web Link 1");
        v3Panel.add(webLink1Lab3);
        webLink1Lab3.setBounds(20, 70, 110, 15);

        webLink1Txt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(webLink1Txt3);
        webLink1Txt3.setBounds(140, 70, 320, 21);

        webLink1TitleLab3.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1TitleLab3.setText("Title");
        v3Panel.add(webLink1TitleLab3);
        webLink1TitleLab3.setBounds(20, 110, 110, 15);

        webLink1TitleTxt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(webLink1TitleTxt3);
        webLink1TitleTxt3.setBounds(140, 110, 320, 21);

        webLink2Lab3.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2Lab3.setText("Web Link 2");
        v3Panel.add(webLink2Lab3);
        webLink2Lab3.setBounds(20, 150, 110, 15);

        webLink2TitleLab3.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2TitleLab3.setText("Title");
        v3Panel.add(webLink2TitleLab3);
        webLink2TitleLab3.setBounds(20, 190, 110, 15);

        webLink2TitleTxt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(webLink2TitleTxt3);
        webLink2TitleTxt3.setBounds(140, 190, 320, 21);

        webLink2Txt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(webLink2Txt3);
        webLink2Txt3.setBounds(140, 150, 320, 21);

        iconLab3.setFont(new java.awt.Font("Arial", 0, 12));
        iconLab3.setText("Icon");
        v3Panel.add(iconLab3);
        iconLab3.setBounds(20, 230, 110, 15);

        iconTxt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(iconTxt3);
        iconTxt3.setBounds(140, 230, 320, 21);

        thumbnailLab3.setFont(new java.awt.Font("Arial", 0, 12));
        thumbnailLab3.setText("Thumbnail");
        v3Panel.add(thumbnailLab3);
        thumbnailLab3.setBounds(20, 270, 110, 15);

        thumbnailTxt3.setFont(new java.awt.Font("Arial", 0, 12));
        v3Panel.add(thumbnailTxt3);
        thumbnailTxt3.setBounds(140, 270, 320, 21);

        ignoreSnmpLocationCheckbox.setBackground(new java.awt.Color(156, 207, 204));
        ignoreSnmpLocationCheckbox.setText("Ignore SNMP location for this device and use text above.");
        ignoreSnmpLocationCheckbox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Disabled and never read or written by the load or submit code.
        ignoreSnmpLocationCheckbox.setEnabled(false);
        ignoreSnmpLocationCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        v3Panel.add(ignoreSnmpLocationCheckbox);
        ignoreSnmpLocationCheckbox.setBounds(20, 310, 450, 15);

        jTabbedPane1.addTab("Location", v3Panel);

        v4Panel.setLayout(null);

        v4Panel.setBackground(new java.awt.Color(156, 207, 204));
        v4Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v4Name.setFont(new java.awt.Font("Arial", 1, 14));
        v4Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The headings of tabs 4 to 6 differ only in their number; their fields map to viewname3
        // to viewname5.
        v4Name.setText("UD1 View");
        v4Panel.add(v4Name);
        v4Name.setBounds(187, 5, 200, 17);

        devNameLab4.setFont(new java.awt.Font("Arial", 0, 12));
        devNameLab4.setText("View Name");
        v4Panel.add(devNameLab4);
        devNameLab4.setBounds(20, 30, 110, 15);

        devNameTxt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(devNameTxt4);
        devNameTxt4.setBounds(140, 30, 320, 21);

        webLink1Lab4.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1Lab4.setText("Web Link 1");
        v4Panel.add(webLink1Lab4);
        webLink1Lab4.setBounds(20, 70, 110, 15);

        webLink1Txt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(webLink1Txt4);
        webLink1Txt4.setBounds(140, 70, 320, 21);

        webLink1TitleLab4.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1TitleLab4.setText("Title");
        v4Panel.add(webLink1TitleLab4);
        webLink1TitleLab4.setBounds(20, 110, 110, 15);

        webLink1TitleTxt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(webLink1TitleTxt4);
        webLink1TitleTxt4.setBounds(140, 110, 320, 21);

        webLink2Lab4.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2Lab4.setText("Web Link 2");
        v4Panel.add(webLink2Lab4);
        webLink2Lab4.setBounds(20, 150, 110, 15);

        webLink2TitleLab4.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2TitleLab4.setText("Title");
        v4Panel.add(webLink2TitleLab4);
        webLink2TitleLab4.setBounds(20, 190, 110, 15);

        webLink2TitleTxt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(webLink2TitleTxt4);
        webLink2TitleTxt4.setBounds(140, 190, 320, 21);

        webLink2Txt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(webLink2Txt4);
        webLink2Txt4.setBounds(140, 150, 320, 21);

        iconLab4.setFont(new java.awt.Font("Arial", 0, 12));
        iconLab4.setText("Icon");
        v4Panel.add(iconLab4);
        iconLab4.setBounds(20, 230, 110, 15);

        iconTxt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(iconTxt4);
        iconTxt4.setBounds(140, 230, 320, 21);

        thumbnailLab4.setFont(new java.awt.Font("Arial", 0, 12));
        thumbnailLab4.setText("Thumbnail");
        v4Panel.add(thumbnailLab4);
        thumbnailLab4.setBounds(20, 270, 110, 15);

        thumbnailTxt4.setFont(new java.awt.Font("Arial", 0, 12));
        v4Panel.add(thumbnailTxt4);
        thumbnailTxt4.setBounds(140, 270, 320, 21);

        // This is tab index 4. Its devNameTxt4 field is the "viewname3" value.
        jTabbedPane1.addTab("User Defined 1", v4Panel);

        v5Panel.setLayout(null);

        v5Panel.setBackground(new java.awt.Color(156, 207, 204));
        v5Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v5Name.setFont(new java.awt.Font("Arial", 1, 14));
        v5Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        v5Name.setText("UD2 View");
        v5Panel.add(v5Name);
        v5Name.setBounds(187, 5, 200, 17);

        devNameLab5.setFont(new java.awt.Font("Arial", 0, 12));
        devNameLab5.setText("View Name");
        v5Panel.add(devNameLab5);
        devNameLab5.setBounds(20, 30, 110, 15);

        devNameTxt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(devNameTxt5);
        devNameTxt5.setBounds(140, 30, 320, 21);

        webLink1Lab5.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1Lab5.setText("Web Link 1");
        v5Panel.add(webLink1Lab5);
        webLink1Lab5.setBounds(20, 70, 110, 15);

        webLink1Txt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(webLink1Txt5);
        webLink1Txt5.setBounds(140, 70, 320, 21);

        webLink1TitleLab5.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1TitleLab5.setText("Title");
        v5Panel.add(webLink1TitleLab5);
        webLink1TitleLab5.setBounds(20, 110, 110, 15);

        webLink1TitleTxt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(webLink1TitleTxt5);
        webLink1TitleTxt5.setBounds(140, 110, 320, 21);

        webLink2Lab5.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2Lab5.setText("Web Link 2");
        v5Panel.add(webLink2Lab5);
        webLink2Lab5.setBounds(20, 150, 110, 15);

        webLink2TitleLab5.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2TitleLab5.setText("Title");
        v5Panel.add(webLink2TitleLab5);
        webLink2TitleLab5.setBounds(20, 190, 110, 15);

        webLink2TitleTxt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(webLink2TitleTxt5);
        webLink2TitleTxt5.setBounds(140, 190, 320, 21);

        webLink2Txt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(webLink2Txt5);
        webLink2Txt5.setBounds(140, 150, 320, 21);

        iconLab5.setFont(new java.awt.Font("Arial", 0, 12));
        iconLab5.setText("Icon");
        v5Panel.add(iconLab5);
        iconLab5.setBounds(20, 230, 110, 15);

        iconTxt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(iconTxt5);
        iconTxt5.setBounds(140, 230, 320, 21);

        thumbnailLab5.setFont(new java.awt.Font("Arial", 0, 12));
        thumbnailLab5.setText("Thumbnail");
        v5Panel.add(thumbnailLab5);
        thumbnailLab5.setBounds(20, 270, 110, 15);

        thumbnailTxt5.setFont(new java.awt.Font("Arial", 0, 12));
        v5Panel.add(thumbnailTxt5);
        thumbnailTxt5.setBounds(140, 270, 320, 21);

        // This is tab index 5. Its devNameTxt5 field is the "viewname4" value.
        jTabbedPane1.addTab("User Defined 2", v5Panel);

        v6Panel.setLayout(null);

        v6Panel.setBackground(new java.awt.Color(156, 207, 204));
        v6Panel.setFont(new java.awt.Font("Arial", 0, 12));
        v6Name.setFont(new java.awt.Font("Arial", 1, 14));
        v6Name.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        v6Name.setText("UD3 View");
        v6Panel.add(v6Name);
        v6Name.setBounds(187, 5, 200, 17);

        devNameLab6.setFont(new java.awt.Font("Arial", 0, 12));
        devNameLab6.setText("View Name");
        v6Panel.add(devNameLab6);
        devNameLab6.setBounds(20, 30, 110, 15);

        devNameTxt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(devNameTxt6);
        devNameTxt6.setBounds(140, 30, 320, 21);

        webLink1Lab6.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1Lab6.setText("Web Link 1");
        v6Panel.add(webLink1Lab6);
        webLink1Lab6.setBounds(20, 70, 110, 15);

        webLink1Txt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(webLink1Txt6);
        webLink1Txt6.setBounds(140, 70, 320, 21);

        webLink1TitleLab6.setFont(new java.awt.Font("Arial", 0, 12));
        webLink1TitleLab6.setText("Title");
        v6Panel.add(webLink1TitleLab6);
        webLink1TitleLab6.setBounds(20, 110, 110, 15);

        webLink1TitleTxt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(webLink1TitleTxt6);
        webLink1TitleTxt6.setBounds(140, 110, 320, 21);

        webLink2Lab6.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2Lab6.setText("Web Link 2");
        v6Panel.add(webLink2Lab6);
        webLink2Lab6.setBounds(20, 150, 110, 15);

        webLink2TitleLab6.setFont(new java.awt.Font("Arial", 0, 12));
        webLink2TitleLab6.setText("Title");
        v6Panel.add(webLink2TitleLab6);
        webLink2TitleLab6.setBounds(20, 190, 110, 15);

        webLink2TitleTxt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(webLink2TitleTxt6);
        webLink2TitleTxt6.setBounds(140, 190, 320, 21);

        webLink2Txt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(webLink2Txt6);
        webLink2Txt6.setBounds(140, 150, 320, 21);

        iconLab6.setFont(new java.awt.Font("Arial", 0, 12));
        iconLab6.setText("Icon");
        v6Panel.add(iconLab6);
        iconLab6.setBounds(20, 230, 110, 15);

        iconTxt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(iconTxt6);
        iconTxt6.setBounds(140, 230, 320, 21);

        thumbnailLab6.setFont(new java.awt.Font("Arial", 0, 12));
        thumbnailLab6.setText("Thumbnail");
        v6Panel.add(thumbnailLab6);
        thumbnailLab6.setBounds(20, 270, 110, 15);

        thumbnailTxt6.setFont(new java.awt.Font("Arial", 0, 12));
        v6Panel.add(thumbnailTxt6);
        thumbnailTxt6.setBounds(140, 270, 320, 21);

        // This is tab index 6 and the last tab. Its devNameTxt6 field is the "viewname5" value.
        jTabbedPane1.addTab("User Defined 3", v6Panel);

        add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        // This panel is not given a layout, so it uses JPanel's default flow layout and shows the
        // buttons left to right in the order they are added.
        jPanel3.setBackground(new java.awt.Color(156, 207, 204));
        jPanel3.setFont(new java.awt.Font("Arial", 0, 12));
        helpButton.setFont(new java.awt.Font("Arial", 1, 12));
        helpButton.setText("Help");
        // Each button listener only forwards the event to one of the private handlers below.
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                helpButtonActionPerformed(evt);
            }
        });

        jPanel3.add(helpButton);

        doneButton.setFont(new java.awt.Font("Arial", 1, 12));
        doneButton.setText("Apply and Close");
        doneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                doneButtonActionPerformed(evt);
            }
        });

        jPanel3.add(doneButton);

        applyButton.setFont(new java.awt.Font("Arial", 1, 12));
        applyButton.setText("Apply");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        jPanel3.add(applyButton);

        cancelButton.setFont(new java.awt.Font("Arial", 1, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        jPanel3.add(cancelButton);

        add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setBackground(new java.awt.Color(156, 207, 204));
        // Only the 30-pixel height takes effect, since the north region stretches to the full
        // width.
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 30));
        mainTitleLabel.setBackground(new java.awt.Color(156, 207, 204));
        mainTitleLabel.setFont(new java.awt.Font("Arial", 1, 18));
        mainTitleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This placeholder title is replaced by the device-specific text that setUID queues.
        mainTitleLabel.setText("Intravue Device Configuration");
        jPanel1.add(mainTitleLabel, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.NORTH);

    }

    private void helpButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        try {
            // The leading slash resolves the help page against the code base's host and replaces
            // its path.
            launchWebPage(new URL(getCodeBase(), "/help/en/DeviceConfig.html").toString());
        } catch (MalformedURLException e) {
            // A bad URL is only logged; the user sees no dialog.
            System.out.println("doLauchHelpWebLink: Malformed url exception");
        }
    }

    /**
     * Submits and then closes. A submit that failed leaves the panel open with the user's input.
     */
    private void doneButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The close happens only after a submit that returned true, so a refused or failed save
        // leaves the panel open.
        if (doSubmit())
            doCancel();
    }

    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // The result is ignored, so the panel stays open either way. Any error has already been
        // shown by doSubmit.
        doSubmit();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Discards edits and closes without asking.
        doCancel();
    }

    private javax.swing.JCheckBox autoConnectCheckBox;
    private javax.swing.JCheckBox autoIpCheckBox;
    private javax.swing.JButton applyButton;
    private javax.swing.JButton cancelButton;
    /**
     * Its item indexes line up with the category array filled by the load.
     */
    private javax.swing.JComboBox categoryComboBox;
    private javax.swing.JLabel categoryLab;
    private javax.swing.JLabel commLab;
    private javax.swing.JTextField commTxt;
    private javax.swing.JLabel devNameLab;
    private javax.swing.JLabel devNameLab3;
    private javax.swing.JLabel devNameLab4;
    private javax.swing.JLabel devNameLab5;
    private javax.swing.JLabel devNameLab6;
    private javax.swing.JTextField devNameTxt;
    private javax.swing.JTextField devNameTxt3;
    private javax.swing.JTextField devNameTxt4;
    private javax.swing.JTextField devNameTxt5;
    private javax.swing.JTextField devNameTxt6;
    /**
     * Disabled in initComponents and not part of the load or the request.
     */
    private javax.swing.JCheckBox disableSnmpRequestsToThisDeviceCheckbox;
    private javax.swing.JButton doneButton;
    private javax.swing.JButton helpButton;
    private javax.swing.JLabel iconLab1;
    private javax.swing.JLabel iconLab2;
    private javax.swing.JLabel iconLab3;
    private javax.swing.JLabel iconLab4;
    private javax.swing.JLabel iconLab5;
    private javax.swing.JLabel iconLab6;
    private javax.swing.JTextField iconTxt1;
    private javax.swing.JTextField iconTxt2;
    private javax.swing.JTextField iconTxt3;
    private javax.swing.JTextField iconTxt4;
    private javax.swing.JTextField iconTxt5;
    private javax.swing.JTextField iconTxt6;
    private javax.swing.JCheckBox ignoreSnmpLocationCheckbox;
    private javax.swing.JCheckBox ignoreSnmpNameCheckbox;
    private javax.swing.JLabel ipLab;
    /**
     * Filled by the load and read by setUID for the title.
     */
    private javax.swing.JTextField ipTxt;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    /**
     * Holds the seven tab panels.
     */
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JLabel macLab;
    private javax.swing.JTextField macTxt;
    private javax.swing.JLabel mainTitleLabel;
    private javax.swing.JCheckBox sendAlarmsCheckBox;
    private javax.swing.JLabel sendAlarmsToLab;
    private javax.swing.JTextField sendAlarmsToTxt;
    private javax.swing.JLabel thumbnailLab1;
    private javax.swing.JLabel thumbnailLab2;
    private javax.swing.JLabel thumbnailLab3;
    private javax.swing.JLabel thumbnailLab4;
    private javax.swing.JLabel thumbnailLab5;
    private javax.swing.JLabel thumbnailLab6;
    private javax.swing.JTextField thumbnailTxt1;
    private javax.swing.JTextField thumbnailTxt2;
    private javax.swing.JTextField thumbnailTxt3;
    private javax.swing.JTextField thumbnailTxt4;
    private javax.swing.JTextField thumbnailTxt5;
    private javax.swing.JTextField thumbnailTxt6;
    private javax.swing.JCheckBox toDefaultCheckBox;
    private javax.swing.JLabel v0Name;
    private javax.swing.JPanel v0Panel;
    private javax.swing.JLabel v1Name;
    private javax.swing.JPanel v1Panel;
    private javax.swing.JLabel v2Name;
    private javax.swing.JPanel v2Panel;
    private javax.swing.JLabel v3Name;
    private javax.swing.JPanel v3Panel;
    private javax.swing.JLabel v4Name;
    private javax.swing.JPanel v4Panel;
    private javax.swing.JLabel v5Name;
    private javax.swing.JPanel v5Panel;
    private javax.swing.JLabel v6Name;
    private javax.swing.JPanel v6Panel;
    private javax.swing.JCheckBox verifiedCheckBox;
    private javax.swing.JLabel webLink1Lab1;
    private javax.swing.JLabel webLink1Lab2;
    private javax.swing.JLabel webLink1Lab3;
    private javax.swing.JLabel webLink1Lab4;
    private javax.swing.JLabel webLink1Lab5;
    private javax.swing.JLabel webLink1Lab6;
    private javax.swing.JLabel webLink1TitleLab1;
    private javax.swing.JLabel webLink1TitleLab2;
    private javax.swing.JLabel webLink1TitleLab3;
    private javax.swing.JLabel webLink1TitleLab4;
    private javax.swing.JLabel webLink1TitleLab5;
    private javax.swing.JLabel webLink1TitleLab6;
    private javax.swing.JTextField webLink1TitleTxt1;
    private javax.swing.JTextField webLink1TitleTxt2;
    private javax.swing.JTextField webLink1TitleTxt3;
    private javax.swing.JTextField webLink1TitleTxt4;
    private javax.swing.JTextField webLink1TitleTxt5;
    private javax.swing.JTextField webLink1TitleTxt6;
    private javax.swing.JTextField webLink1Txt1;
    private javax.swing.JTextField webLink1Txt2;
    private javax.swing.JTextField webLink1Txt3;
    private javax.swing.JTextField webLink1Txt4;
    private javax.swing.JTextField webLink1Txt5;
    private javax.swing.JTextField webLink1Txt6;
    private javax.swing.JLabel webLink2Lab1;
    private javax.swing.JLabel webLink2Lab2;
    private javax.swing.JLabel webLink2Lab3;
    private javax.swing.JLabel webLink2Lab4;
    private javax.swing.JLabel webLink2Lab5;
    private javax.swing.JLabel webLink2Lab6;
    private javax.swing.JLabel webLink2TitleLab1;
    private javax.swing.JLabel webLink2TitleLab2;
    private javax.swing.JLabel webLink2TitleLab3;
    private javax.swing.JLabel webLink2TitleLab4;
    private javax.swing.JLabel webLink2TitleLab5;
    private javax.swing.JLabel webLink2TitleLab6;
    private javax.swing.JTextField webLink2TitleTxt1;
    private javax.swing.JTextField webLink2TitleTxt2;
    private javax.swing.JTextField webLink2TitleTxt3;
    private javax.swing.JTextField webLink2TitleTxt4;
    private javax.swing.JTextField webLink2TitleTxt5;
    private javax.swing.JTextField webLink2TitleTxt6;
    private javax.swing.JTextField webLink2Txt1;
    private javax.swing.JTextField webLink2Txt2;
    private javax.swing.JTextField webLink2Txt3;
    private javax.swing.JTextField webLink2Txt4;
    private javax.swing.JTextField webLink2Txt5;
    private javax.swing.JTextField webLink2Txt6;
    private javax.swing.JCheckBox wirelessCheckBox;

    /**
     * Only logs; it closes nothing and touches no field.
     */
    public void dispose() {
        System.out.println("debug: ConfigPanel.dispose()");
    }

}
