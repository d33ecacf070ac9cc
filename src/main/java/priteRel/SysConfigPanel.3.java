package priteRel;

import IvUtil.Utils;

import Util.XmlUtil;

import iv2Popup.PopupPanel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.welnozo.util.IntravueNetwork;
import org.welnozo.util.NviOptionPane;
import org.welnozo.util.ScanRange;
import org.welnozo.util.Util2;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SysConfigPanel extends PopupPanel implements ActionListener {
    int languageSelection = 0;
    Hashtable<String, IntravueNetwork> networkTable;
    private JButton applyButton;
    private JComboBox autoBackupFreqCombo;
    private JTextField autoBackupNumber;
    private JLabel backupDir;
    private JTextField defaultEmail;
    private JCheckBox emailAuthenticationCheckbox;
    private JCheckBox emailEnabledCheckbox;
    private JTextField emailReplyToName;
    private JTextField emailServer;
    private JCheckBox email_keepSettingsCheckbox;
    private JCheckBox enableAutoBackup;
    private JCheckBox enableEmailOnNewDevice;
    private JCheckBox enableEmailToDefaultUser;
    private JCheckBox enableTSbackups;
    private JCheckBox enableTSchecking;
    private JButton exitButton;
    private JComboBox hover1Combo;
    private JComboBox hover2Combo;
    private JTextField passwordForSMTP;
    private JCheckBox pingFailAlarm;
    private JTextField pingFailLimit;
    private JCheckBox pingRespAlarm;
    private JTextField pingRespLimit;
    private JCheckBox recvAlarm;
    private JTextField recvLimit;
    private JComboBox scannerSpdCombo;
    private JTextField secondsToWaitText;
    private JTextField snmpCommunityText;
    private JTextField tsBackupDelay;
    private JTextField tsBackupNumber;
    private JTextField ud1Text;
    private JTextField ud2Text;
    private JTextField ud3Text;
    private JTextField ud4Text;
    private JTextField ud5Text;
    private JTextField ud6Text;
    private JTextField usernameForSMTP;
    private JCheckBox xmitAlarm;
    private JTextField xmitLimit;

    /** Gather the current non-network input values into a Properties Object. */
    private Properties packageNonNetworkInputToProperties() {
        XmlUtil.stringToDom("<systemInfo/>");
        Properties prop = new Properties();
        // Checkboxes are sent as strings through getCheckString, and text fields are sent as typed
        // with no checking, so the server has to validate them.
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
        // The stored tooltip index is one less than the combo index, so the first combo entry
        // becomes -1 and the second becomes 0.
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
        // The backup frequency is sent as the combo's position, not its text, so reordering the
        // combo entries changes what the server receives.
        prop.setProperty("autoBackupFrequency", "" + autoBackupFreqCombo.getSelectedIndex());
        prop.setProperty("autoBackupNumber", autoBackupNumber.getText());

        // Scanner Speed Combo
        prop.setProperty("scannerSpeedIndex", Integer.toString(scannerSpdCombo.getSelectedIndex()));

        return prop;
    }

    private void packageNetworkInput(Document doc) {
        // Each network becomes a "network" element with one "range" child per scan range, all
        // under one "networks" element at the root.
        if (networkTable.size() > 0) {
            Element networks = doc.createElement("networks");
            doc.getDocumentElement().appendChild(networks);

            // Hashtable enumeration order is not defined, so networks can come out in any order.
            Enumeration<String> e = networkTable.keys();
            while (e.hasMoreElements()) {
                String networkId = e.nextElement();
                IntravueNetwork ivn = networkTable.get(networkId);
                ivn.getRanges();

                Element network = doc.createElement("network");
                network.setAttribute("name", ivn.getName());
                network.setAttribute("id", networkId);
                network.setAttribute("community", ivn.getCommunity());
                network.setAttribute("netgroup", "" + ivn.netGroup);
                network.setAttribute("ivagent", ivn.ivAgent);
                // The network element's "top" attribute is taken from range 0, so every network in
                // the table must have at least one range.
                ScanRange sr = ivn.getRange(0);
                network.setAttribute("top", sr.top);
                networks.appendChild(network);

                // Range 0 is written again here as a "range" child, along with all the others.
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
            // An empty table still produces a "networks" element, marked value="none", so the
            // server always finds one.
            Element networks = doc.createElement("networks");
            doc.getDocumentElement().appendChild(networks);
            networks.setAttribute("value", "none");
        }
    }

    /**
     * The log goes to standard output with a fixed prefix so these lines can be found among other
     * output.
     */
    private void logApplet(String msg) {
        System.out.println("---------3-------------> SysConfigPanel | " + msg);
    }

    // *****************  SysConfigPanel Panel actions               *****************
    private void ApplyAndCloseButtonActionPerformed(ActionEvent evt) {
        // doClick runs apply synchronously before exit, and the panel closes even when apply fails
        // or shows an error dialog.
        applyButton.doClick();
        exitButton.doClick();
    }

    private void applyButtonActionPerformed(ActionEvent evt) {
        Properties prop1 = packageNonNetworkInputToProperties();
        Document doc = XmlUtil.stringToDom("<updateConfig/>");
        packageNetworkInput(doc);

        // Sorting by key makes the "p" elements appear in a stable alphabetical order instead of
        // the Properties hash order.
        TreeMap<String, String> sortedProp = new TreeMap<>(Utils.properties2map(prop1));

        for (String name : sortedProp.keySet()) {
            Element el = doc.createElement("p");
            el.setAttribute("name", name);
            // The value is read back from the Properties object, not the map, so both must hold
            // the same keys; every value here came from setProperty and is a string.
            el.setAttribute("value", prop1.getProperty(name));
            doc.getDocumentElement().appendChild(el);
        }

        try {
            // The request goes to a fixed absolute path on the host the applet was loaded from;
            // the leading slash replaces any path in the code base.
            URL url = new URL(getCodeBase(), "/ivConfig/ivConfig");
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);

            // Write the outgoing document
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(XmlUtil.domToString(doc));
            wr.flush();

            // read the returning data
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer allLines = new StringBuffer();
            String line;
            // Lines are joined with no separator, because readLine drops the line breaks; the
            // reply is parsed as XML, where those breaks carry no meaning.
            while ((line = rd.readLine()) != null) {
                allLines.append(line);
            }
            // Close the streams
            wr.close();
            rd.close();
            // Create a new document object from the return data
            Document respDoc = XmlUtil.stringToDom(allLines.toString());

            // A null document means the reply could not be parsed; the user sees no dialog, only a
            // log line.
            if (respDoc == null) {
                logApplet("applyButtonActionPerformed: respDoc is null " + Util2.getTimeStampMs());
                return;
            }
            String result = respDoc.getDocumentElement().getAttribute("result");
            // Any result other than "ok", including a missing attribute, counts as a failure; an
            // empty result gets a generic message.
            if (!result.equals("ok")) {
                if (result.equals("")) {
                    result = "A non specific error occurred.";
                }
                NviOptionPane.showMessageDialog(this, result,
                                                "Database Apply Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The change event is posted only after the server has accepted the configuration.
            Document eventDoc = XmlUtil.stringToDom("<AddEvent/>");
            Element event = eventDoc.getDocumentElement();
            event.setAttribute("descid", "1");
            event.setAttribute("ipaddress", "0.0.0.0");
            event.setAttribute("type", "1");
            event.setAttribute("description", "System Configuration changes applied." );
            URL url2 = new URL(getCodeBase(), "/ivConfig/ivConfig");
            XmlUtil.submitPostXml(url2, eventDoc);
        } catch (Exception e) {
            logApplet("Exception sending data to servlet: " + e.toString());
        }
    }

    private void exitButtonActionPerformed(ActionEvent evt) {
        closeFrame();
    }
}
