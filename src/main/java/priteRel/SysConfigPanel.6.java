package priteRel;

import iv2Popup.PopupPanel;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

import org.welnozo.util.IntravueNetwork;
import org.welnozo.util.NviOptionPane;
import org.welnozo.util.ScanRange;
import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * System configuration panel: the network list and its add/edit panel, the
 * scan range handling, the ping response check and the test and verify actions.
 */
public class SysConfigPanel extends PopupPanel implements ActionListener {

    Hashtable<String, IntravueNetwork> networkTable;
    boolean initComplete = false;
    List<String> nicList;
    String lastValid_pingRespLimit = null;

    // Network add/edit panel state
    IntravueNetwork workingCopyIVNetwork;
    String nwAddEditPanelMode;
    boolean debugNetworkPanel;

    // Scan range add/edit panel state
    String scanrangePanelMode;
    boolean debugScanrangePanel;
    ScanRange workingCopyScanrange;

    boolean debugTopParentText = false;
    boolean isIntravueLite = false;
    boolean enableOtherEditions = true;

    private JButton ApplyAndCloseButton;
    private JButton applyButton;
    private JButton clearDatabaseButton;
    private JButton editNetworkButton;
    private JTabbedPane jTabbedPane1;
    private JSpinner netGrpSpn;
    private JPanel networkAddPanel;
    private JList networkRangesListbox;
    private JList networksListbox;
    private JButton nwAddButton;
    private JLabel nwAgentIPLabel;
    private JTextField nwAgentText;
    private JTextField nwNetworkNameText;
    private JComboBox nwTopParentCombo;
    private JLabel nwTopParentIPLabel;
    private JTextField nwTopParentText;
    private JCheckBox nwUseAgentCheckbox;
    private JCheckBox nwUseLocalhostCheckbox;
    private JTextField pingRespLimit;
    private JList rangeListbox;
    private JButton removeNetworkButton;
    private JPanel scanrangeAddPanel;
    private JLabel topParentAddressText;

    private void pingRespLimitFocusLost(FocusEvent evt) {
        // An invalid entry is put back to the last accepted value. Before the first accepted value
        // that value is null, which empties the field.
        if(!testThresholdLimit("Ping Response Limit", pingRespLimit.getText(), 10000.d)) {
            pingRespLimit.setText(lastValid_pingRespLimit);
        }
        else {
            lastValid_pingRespLimit = pingRespLimit.getText();
        }
    }

 
    private boolean testThresholdLimit(String control, String limit, Double limitToApply) {
        try {
            Double dTest = new Double(limit);
            float f = dTest.floatValue();

            // The float is compared against the Double limit, so 0 and 10000 pass and anything
            // outside that range is rejected. NaN fails both comparisons and passes as well.
            if(f < 0.f || f > limitToApply) {
                String message = "The entry for " + control + ", " + limit + ", must be between 0 and " + limitToApply;
                NviOptionPane.showMessageDialog(this, message, "Threshold Limit Validation", 2);
                return false;
            }
            return true;

        } catch (NumberFormatException nfe) {
            String message = "The entry for " + control + ", " + limit + ", is not a number";
            NviOptionPane.showMessageDialog(this, message, "Threshold Limit Validation", 2);
            return false;
        }
    }

    //// our Add Network button
    private void AddNetworkButtonActionPerformed(ActionEvent evt) {
        nwAddEditPanelMode = "add";

        debugNetworkPanel = false;

        // First, make a new network id
        int newNetworkId = 0;
        for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
            String networkId = (String) e.nextElement();
            // Every key must parse as an integer; a non-numeric key throws NumberFormatException
            // and the add panel never opens.
            int thisId = new Integer(networkId);
            if (thisId < 0) {
                thisId = Math.abs(thisId);
            }
            if (debugNetworkPanel) {
                logApplet("NetworkAdd: try " + newNetworkId + " vs id " + thisId);
            }
            // Negative keys count by their absolute value, so repeated adds keep moving away from
            // earlier drafts instead of reusing an id.
            if (thisId > newNetworkId) {
                newNetworkId = thisId + 1;
            }
        }
        // With an empty table, or only key "0", the loop leaves 0, and 0 cannot be negated into a
        // separate draft id, so the first id is 1.
        if (newNetworkId == 0) {
            newNetworkId = 1;
        }
        if (debugNetworkPanel) {
            logApplet("NetworkAdd: next id to use is " + newNetworkId);
        }
        // To keep the new network separate from networks already in service, we subtract its id from zero
        newNetworkId = 0 - newNetworkId;
        workingCopyIVNetwork = new IntravueNetwork("", "" + newNetworkId, 0, "");

        boolean valid = false;
        int count = 1;
        if (debugNetworkPanel) {
            logApplet("NetworkAdd: making draft network name");
        }

        // The draft name is one past the highest "Network N" name. Example: "Network 2" and
        // "Network 5" give "Network 6". Names in any other form are ignored, and with none the
        // draft is "Network 1".
        int maxAutoNetNo = 0;
        
        for (String idTxt : networkTable.keySet()) {
            IntravueNetwork ivn = networkTable.get(idTxt);
            String name = ivn.getName();
            Pattern p = Pattern.compile("Network (\\d+)");
            Matcher m = p.matcher(name);
            // matches() needs the whole name to fit, so "Network 3b" or "My Network 4" do not
            // count toward the next number.
            if(m.matches()) {
                int netNo = Integer.parseInt(m.group(1));
                if(maxAutoNetNo < netNo) {
                    maxAutoNetNo = netNo;
                }
            }
        }

        // This overwrites the empty name passed to the constructor above; the add panel reads it
        // in prepareNetworkAddPanel.
        workingCopyIVNetwork.name = "Network " + Integer.toString(maxAutoNetNo + 1);

        if (debugNetworkPanel) {
            logApplet("NetworkAdd: network name is " + workingCopyIVNetwork.name);
        }

        // The preset has to run before prepareNetworkAddPanel, because that method selects and
        // clicks the localhost checkbox based on the state cleared here.
        presetNetworkAddPanelData();
        prepareNetworkAddPanel();

        // Show the network add panel
        networkAddPanel.setVisible(true);
        // While the add panel is open the tabs are hidden and both apply buttons are disabled.
        // Cancel or a successful OK restores them.
        jTabbedPane1.setVisible(false);
        ApplyAndCloseButton.setEnabled(false);
        applyButton.setEnabled(false);
    }

    void presetNetworkAddPanelData() {
        nwUseLocalhostCheckbox.setEnabled(true);
        nwUseLocalhostCheckbox.setSelected(false);

        nwUseAgentCheckbox.setEnabled(true);
        nwUseAgentCheckbox.setSelected(false);

        nwTopParentCombo.setEnabled(true);
        // Index -1 clears the selection, so no top parent is picked until the user chooses one.
        nwTopParentCombo.setSelectedIndex(-1);

        nwAgentText.setText("");
        netGrpSpn.setValue(0);
    }

    //// Edit Network Ranges Button....
    private void editNetworkButtonActionPerformed(ActionEvent evt) {
        debugNetworkPanel = false;

        // make sure we're up and running before we do anything.
        if(!initComplete) {
            return;
        }

        nwAddEditPanelMode = "edit";

        // First, make a working copy of the selected network
        boolean found = false;
        String networkName = (String) networksListbox.getSelectedValue();
        String networkId = new String();
        if (networkName != null) {
            for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
                networkId = (String) e.nextElement();
                IntravueNetwork ivn = (IntravueNetwork) networkTable.get(networkId);
                // Networks are matched by display name, not by id. If two networks share a name,
                // the first one the enumeration returns is used.
                if (networkName.equals(ivn.getName())) {
                    found = true;
                    // The panel edits a copy, so Cancel leaves the stored network untouched. Only
                    // nwOkButtonActionPerformed puts the copy back into the table.
                    workingCopyIVNetwork = ivn.copy();
                    break;
                }
            }
        }

        // And if we found it, do it.
        if (found) {
            prepareNetworkAddPanel();

            // Show the network add panel
            networkAddPanel.setVisible(true);
            jTabbedPane1.setVisible(false);
            ApplyAndCloseButton.setEnabled(false);
            applyButton.setEnabled(false);
        } else {
            NviOptionPane.showMessageDialog(this, "Could not find the selected network to edit, this should never happen", "Error", 0);
        }
    }

    /**
     * Responds to a selection of the networks list box and fills the range box
     * with the ranges from the selected network.
     */
    private void networksListboxValueChanged(ListSelectionEvent evt) {

        // make sure we're up and running before we do anything.
        if(!initComplete) {
            return;
        }

        fillRangesListbox();
    }

    //// Delete a network ....
    private void removeNetworkButtonActionPerformed(ActionEvent evt) {

        // In the lite edition, removing a network triggers the clear database button instead of
        // removing one entry.
        if( enableOtherEditions && isIntravueLite) {
            clearDatabaseButton.doClick();
        }
        else {
            String networkName = (String) networksListbox.getSelectedValue();
            for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
                String networkId = (String) e.nextElement();
                IntravueNetwork ivn = (IntravueNetwork) networkTable.get(networkId);
                // networkName comes from the list selection; with nothing selected it is null and
                // this call throws.
                if (networkName.equals(ivn.getName())) {

                    // erase me, this one's no longer needed
                    networkTable.remove(networkId);
                    break;
                }
            }
            // With the table empty there is nothing to edit or remove, so both buttons are turned
            // off.
            if (networkTable.size() < 1) {
                removeNetworkButton.setEnabled(false);
                editNetworkButton.setEnabled(false);
            }
            fillNetworksListbox();
        }
    }

    
    
private void fillRangesListbox() {
    
    String networkName = (String) networksListbox.getSelectedValue();
    if (debugScanrangePanel) {
        logApplet("listbox value changed, name is " + networkName);
    }

    if (networkName != null) {
        // Every call installs a new model, so ranges from an earlier selection never remain in the
        // list.
        DefaultListModel rangeModel = new DefaultListModel();
        networkRangesListbox.setModel(rangeModel);
        rangeModel.removeAllElements();
        String rangeString = new String();

        for (Enumeration e = networkTable.keys(); e.hasMoreElements();) {
            String networkId = (String) e.nextElement();
            IntravueNetwork ivn = (IntravueNetwork) networkTable.get(networkId);
            if (debugScanrangePanel) {
                logApplet("listbox: ivn name is '" + ivn.getName() + "', id is '" + ivn.getId() + "'");
            }
            if (networkName.equals(ivn.getName())) {
                for (int r = 0; r < ivn.numRanges(); r++) {
                    ScanRange sr = ivn.getRange(r);
                    rangeString = sr.from + " - " + sr.to;
                    if (debugScanrangePanel) {
                        logApplet("R=" + r + " > " + sr.toString());
                    }
                    rangeModel.addElement(rangeString);

                    // The label ends up showing the top parent of the last range; if the network
                    // has no ranges, the label keeps its previous text.
                    topParentAddressText.setText(sr.top);
                    if (debugTopParentText) {
                        logApplet("fillRangesListbox: top parent text set from scan range = " + r + ", " + sr.top);
                    }
                }
            } else {
                if (debugScanrangePanel) {
                    logApplet("listbox: ivn name is '" + ivn.getName() + "' not equal to " + networkName);
                }
            }
        }
    }
    
}

    /**
     * Verify all db table.
     */
    private void adminVerifyAllActionPerformed(ActionEvent evt) {
        String url = null;
        try {
            // The leading slash makes the URL relative to the host root, not to the code base
            // path. On a MalformedURLException url stays null and is still passed to urlToDom.
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?action=verifyAll").toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        XmlHandler xh = new XmlHandler();
        Document doc = xh.urlToDom( url );
        if(doc == null ){
            logApplet("serverStartScanner: doc is null " + Util2.getTimeStampMs());
            return;
        }
        Element root = doc.getDocumentElement();
        String result = root.getAttribute("result");

    }

    private void sendTestEmailButtonActionPerformed(ActionEvent evt) {
        String url = null;
        try {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?action=send_test_email").toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        XmlHandler xh = new XmlHandler();
        Document doc = xh.urlToDom( url );
        if(doc == null ){
            logApplet("sendTestEmail: doc is null " + Util2.getTimeStampMs());
            return;
        }
        Element root = doc.getDocumentElement();
        String result = root.getAttribute("result");
    }

    private void prepareNetworkAddPanel() {
        nwNetworkNameText.setText(workingCopyIVNetwork.getName());

        nwTopParentText.setText(workingCopyIVNetwork.topParent);
        if (debugTopParentText) {
            logApplet("prepareNetworkAddPanel: top parent text set from working copy, " + workingCopyIVNetwork.topParent);
        }

        if (nwAddEditPanelMode.equals("add")) {
            nwUseLocalhostCheckbox.setEnabled(true);
            nwUseLocalhostCheckbox.setSelected(false);
            nwUseAgentCheckbox.setEnabled(false);
            nwAgentIPLabel.setVisible(false);
            nwUseLocalhostCheckbox.setVisible(true);
            // The checkbox was just set to unselected, so doClick always runs here. It selects the
            // checkbox and fires its action handler, which shows the combo box and enables the add
            // button.
            if (!nwUseLocalhostCheckbox.isSelected()) {
                nwUseLocalhostCheckbox.doClick();
            }

            // The lite edition locks the top parent to a local adapter and disables manual range
            // adding. Ranges then come from nwTopParentComboActionPerformed.
            if (enableOtherEditions && isIntravueLite) {
                nwUseLocalhostCheckbox.setEnabled(false);
                nwTopParentText.setEnabled(false);
                nwAddButton.setEnabled(false);
            } else {
                nwUseLocalhostCheckbox.setEnabled(true);
                nwTopParentText.setEnabled(true);
            }


            // Fill the Top Parent IP combo box with the list we built
            // at startup.
            nwTopParentCombo.removeAllItems();
            // If no adapters are found, the full edition hides the local choice so only a typed
            // top parent is possible. The lite edition cannot go on and only warns the user.
            if (nicList.size() == 0) {
                if (!isIntravueLite) {
                    nwTopParentCombo.setVisible(false);
                    nwUseLocalhostCheckbox.setVisible(false);
                } else {
                    NviOptionPane.showMessageDialog(this, "No enabled network adapters were detected.  An Intravue network can not be enabled until at least one adapter is connected.", "Top Parent Validation", 2);
                }
            } else {
                for (int i = 0; i < nicList.size(); i++) {
                    nwTopParentCombo.addItem(nicList.get(i));
                }
            }
        } else if (nwAddEditPanelMode.equals("edit")) {
            // A network that already has an agent stays an agent network; in edit mode the agent
            // settings are shown but locked.
            if (!workingCopyIVNetwork.ivAgent.isEmpty()) {
                nwUseAgentCheckbox.setSelected(true);
            }

            if (nwUseAgentCheckbox.isSelected()) {
                nwUseAgentCheckbox.setEnabled(false);
                netGrpSpn.setEnabled(false);
                nwAgentText.setEnabled(false);
            } else {
                nwAgentIPLabel.setVisible(false);
                nwUseAgentCheckbox.setEnabled(false);
            }

            nwTopParentIPLabel.setVisible(true);
            nwTopParentText.setEnabled(false);
            nwTopParentText.setVisible(true);
            nwTopParentIPLabel.setVisible(true);

            nwUseLocalhostCheckbox.setEnabled(false);
            nwUseLocalhostCheckbox.setVisible(false);
            nwTopParentCombo.setVisible(false);

            String top = nwTopParentText.getText();
            if (debugTopParentText) {
                logApplet("prepareNetworkAddPanel: edit mode: got top parent text from text field for validation, " + top);
            }
            // The add button follows the stored top parent, because the text field is disabled in
            // edit mode and cannot be corrected here.
            if (Util2.validateIP(top)) {
                nwAddButton.setEnabled(true);
            } else {
                logApplet("Edit mode, top parent does not validate, " + top);
                nwAddButton.setEnabled(false);
            }

            // make the top parent text stand out
            Font font = nwTopParentText.getFont();
            int style = font.getStyle();
            // Incrementing the style turns PLAIN into BOLD. The font is replaced every time the
            // edit panel opens, so opening it a second time moves BOLD on to ITALIC and then
            // further.
            style++;
            nwTopParentText.setFont(new Font(font.getName(), style, font.getSize()));

        }

        nwFillRangeListbox();
        setAgentData();
    }

    void setAgentData() {
        nwAgentText.setText(workingCopyIVNetwork.ivAgent);

        netGrpSpn.setValue(workingCopyIVNetwork.netGroup);

        syncAgentVisibility();
    }

    //// Cancel button on our network add panel
    private void nwCancelButtonActionPerformed(ActionEvent evt) {

        networkAddPanel.setVisible(false);
        jTabbedPane1.setVisible(true);
        ApplyAndCloseButton.setEnabled(true);
        applyButton.setEnabled(true);
    }

    //// The Apply button on our network add panel
    private void nwOkButtonActionPerformed(ActionEvent evt) {
        String temp = new String();

        // Network Name
        temp = nwNetworkNameText.getText().trim();
        workingCopyIVNetwork.name = temp;

        getAgentData();

        // Community
        if (nwUseLocalhostCheckbox.isSelected()) {
            workingCopyIVNetwork.community = "public";

            // Top Parent IP get it from the Combo Box
            temp = (String) nwTopParentCombo.getSelectedItem();
            if (debugTopParentText) {
                logApplet("nwOkButtonActionPerformed: working copy top parent text updated from top parent combo box, " + temp);
            }

        } else {
            // Top Parent IP get it from the Text field
            temp = nwTopParentText.getText().trim();
            if (debugTopParentText) {
                logApplet("nwOkButtonActionPerformed: working copy top parent text updated from top parent text field, " + temp);
            }
        }
        workingCopyIVNetwork.topParent = temp;

        // Loop through the ranges for this network and fix up each top parent address
        for (int r = 0; r < workingCopyIVNetwork.numRanges(); r++) {
            ScanRange sr = workingCopyIVNetwork.getRange(r);
            sr.top = workingCopyIVNetwork.topParent;
            if (debugTopParentText) {
                logApplet("nwOkButtonActionPerformed: top parent of scan range set from working copy top parent, " + workingCopyIVNetwork.topParent);
            }
        }

        // Validation runs after the working copy is updated. On failure the panel stays open with
        // those edits, and nothing is written to the table.
        if (!nwValidateUserData()) {
            return;
        }

        // A new network gets an id from getNewNetworkId at save time, not the negative draft id
        // from AddNetworkButtonActionPerformed. An edit overwrites the entry under the network's
        // own id.
        if (nwAddEditPanelMode.equals("add")) {
            String id = getNewNetworkId();
            networkTable.put(id, workingCopyIVNetwork);
        } else {
            String id = workingCopyIVNetwork.getId();
            networkTable.put(id, workingCopyIVNetwork);
        }

        fillNetworksListbox();

        networkAddPanel.setVisible(false);
        jTabbedPane1.setVisible(true);
        ApplyAndCloseButton.setEnabled(true);
        applyButton.setEnabled(true);
    }

    void getAgentData() {
        try{
            workingCopyIVNetwork.ivAgent = (String) nwAgentText.getText();
            
            // The spinner is expected to hold an Integer. Any other type is caught, and the agent
            // text has already been stored by then.
            Integer groupInt = (Integer) netGrpSpn.getValue();
            workingCopyIVNetwork.netGroup = groupInt;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void nwTopParentComboActionPerformed(ActionEvent evt) {

        if (enableOtherEditions && isIntravueLite) {
            workingCopyIVNetwork.name = nwNetworkNameText.getText().trim();
            workingCopyIVNetwork.community = "public";

            ArrayList<ScanRange> list = workingCopyIVNetwork.getRanges();
            // In the lite edition the network keeps exactly one range, replaced on every combo
            // selection. The old range is cleared before the IP is checked, so a null or invalid
            // choice leaves the network with no ranges.
            list.clear();

            // the default scan range covers the x.y.z.0 - x.y.z.255 block of the top parent
            String[] ips = new String[4];
            String patternStr = "[.]";

            String topIp = (String) nwTopParentCombo.getSelectedItem();
            if (topIp == null) {
                return;
            }
            if (!Util2.validateIP(topIp)) {
                return;
            }
            ips = topIp.split(patternStr);

            //now fix up the ranges
            workingCopyScanrange = new ScanRange("99", topIp, topIp, topIp);

            workingCopyScanrange.from = ips[0] + "." + ips[1] + "." + ips[2] + ".0";
            workingCopyScanrange.to = ips[0] + "." + ips[1] + "." + ips[2] + ".255";

            list.add(workingCopyScanrange);

            nwFillRangeListbox();
        }
    }

    private void nwUseLocalhostCheckboxActionPerformed(ActionEvent evt) {

        // This is a True/False toggle button, so check its current state
        if (nwUseLocalhostCheckbox.isSelected()) {
            nwTopParentCombo.setVisible(true);
            nwTopParentText.setVisible(false);
            nwTopParentIPLabel.setVisible(false);
            nwUseAgentCheckbox.setEnabled(false);
            nwAddButton.setEnabled(true);
        } else {

            // In edit mode the top parent controls stay locked, and only the add button is
            // re-enabled.
            if (nwAddEditPanelMode.equals("edit")) {
                // Once a network is added, its top parent should not be changed.
                nwAddButton.setEnabled(true);
            } else {
                // Enable all the features for a non-local device
                nwTopParentIPLabel.setVisible(true);
                nwUseAgentCheckbox.setEnabled(true);
                nwTopParentCombo.setVisible(false);
                nwTopParentText.setVisible(true);
                nwTopParentIPLabel.setVisible(true);

                // Disable the add button until a valid top parent IP address is entered
                String top = nwTopParentText.getText();
                if (Util2.validateIP(top)) {
                    nwAddButton.setEnabled(true);
                } else {
                    nwAddButton.setEnabled(false);
                }
            }
        }
    }

    // Enables the add button only while the top parent text is a valid IP
    private void nwTopParentTextChanged() {
        String top = nwTopParentText.getText().trim();
        if (!Util2.validateIP(top)) {
            nwAddButton.setEnabled(false);
        } else {
            nwAddButton.setEnabled(true);
        }
    }
    
    /**
     * Delete a scan range from a network.
     */
    private void nwDeleteButtonActionPerformed(ActionEvent evt) {
        int index = rangeListbox.getSelectedIndex();
        // With no selection the index is -1 and remove throws.
        workingCopyIVNetwork.getRanges().remove(index);
        nwFillRangeListbox();
    }

    /**
     * Edit the selected scan range in the scan range panel.
     */
    private void nwEditButtonActionPerformed(ActionEvent evt) {

        int index = rangeListbox.getSelectedIndex();
        // This is the stored range object itself, not a copy, so the scan range panel edits it in
        // place inside the working copy.
        workingCopyScanrange = (ScanRange) workingCopyIVNetwork.getRange(index);
        scanrangePanelMode = "edit";
        prepareScanrangePanel();

        // show the scan range edit panel
        scanrangeAddPanel.setVisible(true);
        networkAddPanel.setVisible(false);
    }
    
    /**
     * Add scan ranges.
     */
    private void nwAddButtonActionPerformed(ActionEvent evt) {
        String baseIp = new String();

        // Check our checkbox state to see if we are using the local device
        if (nwUseLocalhostCheckbox.isSelected()) {
            // The combo box selection can be null here; only a typed address is validated.
            baseIp = (String) nwTopParentCombo.getSelectedItem();
        } else {
            baseIp = nwTopParentText.getText();
            if (!Util2.validateIP(baseIp)) {
                String message = "The IP of the top parent must be valid before the Add Range button is used.";
                NviOptionPane.showMessageDialog(this, message, "Top Parent Validation", 2);
                nwAddButton.setEnabled(false);
                return;
            }
        }

        workingCopyScanrange = new ScanRange("99", baseIp, baseIp, baseIp);
        scanrangePanelMode = "add";
        prepareScanrangePanel();

        // show the scan range edit panel
        scanrangeAddPanel.setVisible(true);
        networkAddPanel.setVisible(false);
    }

}
