package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

import org.welnozo.util.IntravueNetwork;
import org.welnozo.util.Ip;
import org.welnozo.util.NviOptionPane;
import org.welnozo.util.ScanRange;
import org.welnozo.util.Util2;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SysConfigPanel extends PopupPanel implements ActionListener {

    IntravueNetwork workingCopyIVNetwork;
    String scanrangePanelMode;
    ScanRange workingCopyScanrange;
    String filePanelMode;
    boolean debugFilePanel;
    String restoreDirectory = "";
    String filenameToSaveOrRestore = "";
    boolean saveRestoreDebug = false;
    boolean debugGetFiles = false;
    boolean debugTopParentText = false;
    boolean isIntravueLite = false;
    boolean enableOtherEditions = true;
    private JButton ApplyAndCloseButton;
    private JButton applyButton;
    private JTextField directoryText;
    private JTextField end1;
    private JTextField end2;
    private JTextField end3;
    private JTextField end4;
    private JList fileListbox;
    private JButton fileOkButton;
    private JPanel fileSaveRestorePanel;
    private JLabel fileTitleLabel;
    private JTabbedPane jTabbedPane1;
    private JSpinner netGrpSpn;
    private JPanel networkAddPanel;
    private JButton nwAddButton;
    private JLabel nwAgentIPLabel;
    private JTextField nwAgentText;
    private JButton nwDeleteButton;
    private JButton nwEditButton;
    private JLabel nwNetGrpLabel;
    private JTextField nwTopParentText;
    private JCheckBox nwUseAgentCheckbox;
    private JCheckBox nwUseLocalhostCheckbox;
    private JList rangeListbox;
    private JLabel rangeTitleLabel;
    private JLabel saveFilenameLabel;
    private JTextField saveFilenameText;
    private JPanel scanrangeAddPanel;
    private JTextField start1;
    private JTextField start2;
    private JTextField start3;
    private JTextField start4;
	
    /**
     * updates  the nw panel with range list box.  Note that the 
     * caller should set any other values on the workingCopyIVNetwork 
     * before calling this
     */
    private void nwFillRangeListbox()  {
    	DefaultListModel rangeModel=new DefaultListModel();
		rangeListbox.setModel(rangeModel);
		rangeModel.removeAllElements();
        String   rangeString=new String();
     
        // Every range overwrites the top parent text, so the field ends up showing the top parent
        // of the last range.
        for (int r = 0; r < workingCopyIVNetwork.numRanges() ; r++) {
            ScanRange sr = (ScanRange) workingCopyIVNetwork.getRange(r);
            rangeString = sr.from + " - " + sr.to;
            rangeModel.addElement(rangeString);
            nwTopParentText.setText(sr.top);
            if (debugTopParentText) {
                logApplet("nwFillRangeListbox: top parent text set from scan range = " +  
                        r + ", " + workingCopyIVNetwork.topParent);
            }            
        }
        
        // With no ranges, edit and delete stay disabled because nothing can be selected.
        if (workingCopyIVNetwork.numRanges() < 1) {
            // Disable edit and delete buttons, user must add one scan range
            // before modifying it
            nwEditButton.setEnabled(false);
            nwDeleteButton.setEnabled(false);

        } else {
        	// Enable edit and delete buttons and select the first item
        	nwEditButton.setEnabled(true);
        	nwDeleteButton.setEnabled(true);
        	rangeListbox.setSelectedIndex(0);

        }
        
        // IV Lite cannot add, edit or delete scan ranges
        if (enableOtherEditions)  {
            if (isIntravueLite) {
                nwEditButton.setEnabled(false);
                nwDeleteButton.setEnabled(false);                
            	nwAddButton.setEnabled(false);
            }
        }
        
    }
    
    private boolean nwValidateUserData() {
        
        // The top parent is checked first, so its message shows even when no range has been
        // defined yet.
        if (!Util2.validateIP(workingCopyIVNetwork.topParent)) {
            String message="The IP of the top parent must be valid before the Add Range button is enabled.";
            NviOptionPane.showMessageDialog(this,
                    message, "Top Parent Validation",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        // Check that at least one range is defined
        String name=workingCopyIVNetwork.name;
        if (workingCopyIVNetwork.numRanges()<1) {
            String message="At least one scan range must be defined.";
            NviOptionPane.showMessageDialog(this,
                    message, "Network Range Validation",
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
        
        //  Check if top parent in a range.  Could be agent's IP.
        if (!nwIsTopInRange(workingCopyIVNetwork)) {
            StringBuffer sb=new StringBuffer("WARNING!  The top parent is not in one of the scan ranges.\r\n\r\n");
            sb.append("The top parent is the device that knows the MAC addresses and must be the host computer or a router.\r\n\r\n");
            sb.append("Do you want to continue?");
            int answer = NviOptionPane.showConfirmDialog(this,
                    sb.toString(),"Network Range Validation",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            
            if ( answer == JOptionPane.NO_OPTION ) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Check that top parent is in the range.  This supports 
     * agents where the top parent is the agent IP 
     */
    private boolean nwIsTopInRange(IntravueNetwork ivn) {
        
        for (int r = 0; r < ivn.numRanges(); r++) {
            ScanRange sr = (ScanRange) ivn.getRange(r);
            Ip top = new Ip( sr.top );
            Ip from = new Ip( sr.from );
            Ip to = new Ip( sr.to );    	        
            // Inclusive on both ends: a top parent equal to the from or to address counts as in
            // range. Ip.compareTo is used so addresses compare by value, not by string.
            if ( top.compareTo(from) >=0 && top.compareTo(to) <=0) {
                return true;
            }
        }
        return false;
    }
	

    private void prepareScanrangePanel () {
        // get the values for the fields in the start and end grids
        // Scan range passed in is a working copy, so you could press Cancel
        // without changing the "real" Scan Range
        String[] ips = new String[4];
        String patternStr = "[.]"; 
        
         if (scanrangePanelMode.equals("add")) {
            rangeTitleLabel.setText("Add Scan Range");
            // In add mode the first three octets are taken from the top parent and the fourth
            // defaults to the 1..254 span; the top parent must have at least three dot-separated
            // parts or indexing fails.
            ips = workingCopyScanrange.top.split(patternStr);
            start1.setText(ips[0]);
            start2.setText(ips[1]);
            start3.setText(ips[2]);
            start4.setText("1");
            end1.setText(ips[0]);
            end2.setText(ips[1]);
            end3.setText(ips[2]);
            end4.setText("254");
         } else  {   //edit mode
             rangeTitleLabel.setText("Edit Scan Range");
             // Edit mode needs four parts in both from and to, otherwise ips[3] is out of bounds.
             ips = workingCopyScanrange.from.split(patternStr);
             start1.setText(ips[0]);
             start2.setText(ips[1]);
             start3.setText(ips[2]);
             start4.setText(ips[3]);
             ips = workingCopyScanrange.to.split(patternStr);
             end1.setText(ips[0]);
             end2.setText(ips[1]);
             end3.setText(ips[2]);
             end4.setText(ips[3]);
         }
    }
    
    private void rangeOkButtonActionPerformed(ActionEvent evt) {
         
        String [] froms= new String[4];
        String [] tos= new String[4];
        
        froms[0]=start1.getText().trim();
        froms[1]=start2.getText().trim();
        froms[2]=start3.getText().trim();
        froms[3]=start4.getText().trim();
        
        tos[0]=end1.getText().trim();
        tos[1]=end2.getText().trim();
        tos[2]=end3.getText().trim();
        tos[3]=end4.getText().trim();
        boolean error=false;
        String message=new String();
        for (int i=0;i<4;i++) {
            // Non-numeric or empty octet text makes new Integer throw NumberFormatException; it is
            // not caught here, so the dialog shows no validation message for it.
            int test=new Integer(froms[i]).intValue();
            if (test <0 || test >255) {
                error=true;
                message="The number entered for octet " + 
                i + " of the STARTING address is " + 
                test + ".  All octets must be between 0 and 255 inclusive.  " +
                "Please edit the value or cancel from this dialog.";
            }
            if (!error) {
                test=new Integer(tos[i]).intValue();
                if (test <0 || test >255) {
                    error=true;
                    message="The number entered for octet " + 
                    i + " of the ENDING address is " + 
                    test + ".  All octets must be between 0 and 255 inclusive.  " +
                    "Please edit the value or cancel from this dialog.";
                }
            }
            // error is never reset inside the loop, so the first bad octet shows its message and
            // the method returns before later octets are checked.
            if (error) {
                NviOptionPane.showMessageDialog(this,message,"Range Validation",JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        
        for (int i=0;i<4;i++) {
            int from=new Integer(froms[i]).intValue();
            int to=new Integer(tos[i]).intValue();
            if (from>to ) {
                error=true;
                message="The number entered for octet " + 
                i + " of the STARTING address is greater than the ENDING address. " +
                 " Please edit the value or cancel from this dialog.";
            }
            
            if (error) {
                NviOptionPane.showMessageDialog(this,message,"Range Validation",JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        
        // The octets are stored as typed and trimmed, so "010" is kept with its leading zero in
        // the range text.
        workingCopyScanrange.to = tos[0] + "." + tos[1] + "." + tos[2]+ "." + tos[3];
        workingCopyScanrange.from = froms[0] + "." + froms[1] + "." + froms[2]+ "." + froms[3];
        // In edit mode the working copy is already in the network's range list, so only add mode
        // appends it.
        if (scanrangePanelMode.equals("add")) {
            // add new range to the working copy iv network definition.
            ArrayList<ScanRange> list = workingCopyIVNetwork.getRanges();
            list.add(workingCopyScanrange);
        }
        
        nwFillRangeListbox();
        scanrangeAddPanel.setVisible(false);
        networkAddPanel.setVisible(true);
    
    }
    
	private void rangeCancelButtonActionPerformed(ActionEvent evt) {       
            scanrangeAddPanel.setVisible(false);
            networkAddPanel.setVisible(true);
	}
	
    /**
     * When a Start octet loses focus, copy the text to the
     * corresponding End octet value
     */
	private void start3FocusLost(FocusEvent evt) {
        String octet=start3.getText();
        end3.setText(octet);
	}
	
	private void start2FocusLost(FocusEvent evt) {
        String octet=start2.getText();
        end2.setText(octet);
	}
	
	private void start1FocusLost(FocusEvent evt) {
        String octet=start1.getText();
        end1.setText(octet);
	}
    
    /**
     *  When a start Octet gains focus, select
     *  all text
     */
	private void start3FocusGained(FocusEvent evt) {
        start3.selectAll();
	}
	
	private void start2FocusGained(FocusEvent evt) {
        start2.selectAll();
	}
	
	private void start1FocusGained(FocusEvent evt) {
        start1.selectAll();
	}
    
    private void prepareFileSaveRestorePanel(String mode, String title) {
        debugFilePanel=false;
        filePanelMode=mode;
        if (filePanelMode.equals("restore")) {
                saveFilenameText.setVisible(false);
                saveFilenameLabel.setVisible(false);
                fileTitleLabel.setText("Restore Database from File");            
	    } else  if (filePanelMode.equals("save")) {
                saveFilenameText.setVisible(true);
                saveFilenameLabel.setVisible(true);
     	    	fileTitleLabel.setText("Save Database to File");    
                // In save mode OK stays disabled until a valid filename is typed or a listed file
                // is picked.
                fileOkButton.setEnabled(false);
	    } else {
	        logApplet("!!!!!!!!! prepareFileSaveRestorePanel called with unhandled mode=" + filePanelMode + ", set to save mode");
	    }
    
    }
    
    public void setInitialFileDirectory(String dir) {
         restoreDirectory=dir;
         getUserFileSelection(filePanelMode,dir);
    }
    
    private void saveFilenameTextKeyTyped(KeyEvent evt) {
       String filename=saveFilenameText.getText();
       // A keystroke can only enable OK, never disable it; invalid names are reported when focus
       // is lost.
       if (filename.length() >0 ) {
           if (validateFilename(filename)) {
               fileOkButton.setEnabled(true);
           }
       }
    }
    
	private void saveFilenameTextFocusLost(FocusEvent evt) {
        if (validateFilename(saveFilenameText.getText()) ) {
               fileOkButton.setEnabled(true);
           } else {
               String message="The filename may not contain the following characters  \\ / : * ? \" < > | ";
               NviOptionPane.showMessageDialog(this,message,"Filename check",JOptionPane.WARNING_MESSAGE);
        }  
	} 
	
    private void fileOkButtonActionPerformed(ActionEvent evt) {
        
        String selectedFile = "";
        if (filePanelMode.equals("restore")) {
            // get the selected item
            if (fileListbox.getSelectedIndex() == -1) {
                NviOptionPane.showMessageDialog(this,"Please select a file from the list before selection OK",
                        "Filename check",JOptionPane.WARNING_MESSAGE);
                fileOkButton.setEnabled(false);
                return;
            }
            // A copy of the selected list text is taken; it may be a "<dir> " entry, handled just
            // below.
            selectedFile= new String((String) fileListbox.getSelectedValue());
        } else {
            selectedFile= new String(saveFilenameText.getText());
        }
        //  Check if a directory change was chosen
        if (selectedFile.indexOf("<dir>")!=-1) {
            changeDirInListbox(selectedFile);
            fileOkButton.setEnabled(false);
            return;
        }
        
        String dirText=directoryText.getText();
        // Error results from the directory query are shown as text starting with "Error", so the
        // length check guards substring(0,5) against a short directory string.
        if (dirText.length()>4 && dirText.substring(0,5).equals("Error")) {
                String message=dirText + 
                "\r\n\r\nPlease Cancel and select a different directory";
                logApplet("Error setting directory " + message);
                 // error occurred getting directory info
                int messageType = JOptionPane.ERROR_MESSAGE;
                String title = "Error Getting Files";
                NviOptionPane.showMessageDialog(this,message,title,messageType);
                fileOkButton.setEnabled(false);
                return;
        }
        
        // Call the restore or save method
        if (filePanelMode.equals("restore")) {
             // The restore path is the directory shown plus the selected name, joined with "/".
             filenameToSaveOrRestore=directoryText.getText() + "/" + selectedFile;
            //  selected file includes full path
            if (saveRestoreDebug) {
                logApplet("Timetest: before restore of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            } 

            serverSaveOrRestoreDatabase("restore", filenameToSaveOrRestore);
            if (saveRestoreDebug) {
                logApplet("Timetest: after restore of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            }
            
        } else if (filePanelMode.equals("save")) {
            // Add the directory and, if missing, the file extension dmp
         	filenameToSaveOrRestore=directoryText.getText() + "/" + selectedFile;
            
            // Check for correct file extenstion (".dmp")
            int len=filenameToSaveOrRestore.length();
            // Assumes the full path is at least 4 characters long; the directory text plus "/"
            // plus the typed name normally makes it so. A name already ending in ".dmp" is kept as
            // is, and any other name gets ".dmp" appended, e.g. "backup" becomes "dir/backup.dmp".
            String last4=filenameToSaveOrRestore.substring(len-4,len);
            if (!last4.equals(".dmp")){
                filenameToSaveOrRestore+=".dmp";
            }
            
            if (saveRestoreDebug) {
                logApplet("Timetest: before save of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            }            
            serverSaveOrRestoreDatabase("saveDb", filenameToSaveOrRestore);
            if (saveRestoreDebug) {    
                logApplet("Timetest: after save of " + filenameToSaveOrRestore + "  " + Util2.getTimeStampMs());
            }
           
        } else {
            logApplet("Invalid mode used in  fileOkButtonActionPerformed = " + filePanelMode);
        }
    }
   
	private void fileCancelButtonActionPerformed(ActionEvent evt) {
        fileSaveRestorePanel.setVisible(false);
        jTabbedPane1.setVisible(true);
        ApplyAndCloseButton.setEnabled(true);
        applyButton.setEnabled(true);
	}
    
	/**
     *  Double mouse click in list panel.
     *  If dir, change directory,
     *  else if restore, execute the ok button
     */
    private void fileListboxMouseClicked(MouseEvent evt) {

      String selectedFile = (String) fileListbox.getSelectedValue();
      int index;
      if (evt.getClickCount() > 1) {
          // Double click is ok button
          //  Check if a directory change was chosen
          if (  (index=selectedFile.indexOf("<dir>")) != -1 ) {
              changeDirInListbox(selectedFile);
              return;
          }
          fileOkButton.doClick();
    
      } else  if (filePanelMode.equals("restore") && !selectedFile.substring(0,5).equals("Error")){
          // Restore files must be selected from the list so enable the OK button
          fileOkButton.setEnabled(true);
      } 
   
    }
    
    private void fileListboxValueChanged(ListSelectionEvent evt) {
        if (filePanelMode.equals("save")) {
            // put the select file name into the text for saving 
            
            saveFilenameText.setText((String) fileListbox.getSelectedValue());
            fileOkButton.setEnabled(true);
        }
    }
    private void nwUseAgentCheckboxActionPerformed(ActionEvent evt) {
        syncAgentVisibility();
	}
    
    private void nwAgentTextActionPerformed(ActionEvent evt) {
	}
	private void hover1ComboActionPerformed(ActionEvent evt) {
	}


    
	private void start4FocusGained(FocusEvent evt) {
        start4.selectAll();
	}
	
	private void end4FocusGained(FocusEvent evt) {
        end4.selectAll();
	}
    
    private void nwAgentTextChanged() {
        // update the top parent IP
        nwTopParentText.setText(nwAgentText.getText());
    }
    
    /**
     * Show agent IP and network group fields if we are being used 
     * for an agent.
     */
    void syncAgentVisibility() {
        int netGrp=0;
        try {
            // If the spinner value is not an Integer, netGrp stays 0 and the stack trace is
            // printed.
            netGrp = ((Integer) netGrpSpn.getValue()).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (nwUseAgentCheckbox.isSelected()) {
            nwAgentIPLabel.setVisible(true);
            nwNetGrpLabel.setVisible(true);
            netGrpSpn.setVisible(true);
            nwAgentText.setVisible(true);
            // Using an agent and using localhost cannot both apply, so localhost is disabled while
            // agent is checked.
            nwUseLocalhostCheckbox.setEnabled(false);
        } else {
            nwAgentIPLabel.setVisible(false);
            nwNetGrpLabel.setVisible(false);
            netGrpSpn.setVisible(false);
            nwAgentText.setVisible(false);
            nwUseLocalhostCheckbox.setEnabled(true);
            // make sure values are correct if box not checked
            nwAgentText.setText("");
            netGrpSpn.setValue(new Integer(0));
        }
    }

    /**
     * Rejects the characters that cannot appear in a Windows filename; an empty name passes this
     * check.
     */
    private boolean validateFilename(String filename) {
        //  /  \  |  <  >  :  "  ?  *
        int len = filename.length();
        for(int pos = 0; pos < len; pos++) {
            char ch = filename.charAt(pos);
            switch (ch) {
            case '\\':  
            case '/':
            case '|':   
            case '<':
            case '>':
            case ':':
            case '"':
            case '?':
            case '*':   return false;                  
            }
        }
        return true;
    }
    
    /**
     * Open server connection to get a directory listing starting at "newDir"
     * and replace the existing list box entries with this values
     * 
     * Listbox is cleared if it already exists to the current directory name and file list
     * is filled in.  If an error occurs contacting the server, a message is 
     * placed in the file name list.
     * 
     * @param mode   - operation mode
     * @param newDir - directory name to start the search
     */
    private void getUserFileSelection(String mode, String newDir) {
		Document doc=null;
        Document respDoc=null;
     	DefaultListModel dirModel=new DefaultListModel();
		// A fresh model is installed each call, so entries from an earlier directory never remain.
		fileListbox.setModel(dirModel);
        dirModel.removeAllElements();
        doc=XmlUtil.stringToDom("<DirQuery/>");
        Element dir=doc.createElement("Dir");
        dir.setAttribute("name",newDir);
        doc.getDocumentElement().appendChild(dir);
         
		try {
            // The request goes to the ivConfig servlet on the host the applet was loaded from, as
            // a <DirQuery> with one <Dir name=...>.
            URL url = new URL(getCodeBase(), "/ivConfig/ivConfig");
            if (debugGetFiles) {
                logApplet("getUserFileSelection url=" + url.toString()
                  + ", xml follows:\r\n\r\n" + XmlUtil.domToString(doc));
            }
            
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(XmlUtil.domToString(doc));
            wr.flush();
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            StringBuffer allLines = new StringBuffer();
            // Appends each line without its line break, so the response is parsed as one unbroken
            // string; this relies on the reply being XML where line breaks do not matter.
            while ((line = rd.readLine()) !=null) {
                allLines.append(line);
            }
			wr.close();
			rd.close();
            if (debugGetFiles) {
                logApplet("getUserFileSelection response follows:\r\n\r\n" + allLines.toString());
            }
            
			respDoc=XmlUtil.stringToDom(allLines.toString());

		} catch (Exception e) {
            String error = "Error: Exception getting data from server: " + e.toString();
            logApplet(error);
			// On failure respDoc stays null, so the list shows both this error line and "Data from
			// server is empty" below.
			dirModel.addElement(error);
		}
		
        if (respDoc == null) {
            logApplet("doc from servlet is null");
			dirModel.addElement("Data from server is empty");
			fileOkButton.setEnabled(false);
            return;
        }
		
        // Check for error returned from Server
        Element root=respDoc.getDocumentElement();
        String error=root.getAttribute("error");
        
        // An empty error attribute means success; getAttribute returns "" rather than null when
        // the attribute is missing.
        if (error.length()>0 && error!=null) {
            String err="Error returned from Server=" + error;
            logApplet(err);
    		dirModel.addElement(err);
    	    fileOkButton.setEnabled(false);
            // A server error also disables the filename field, since no valid save location is
            // known.
            saveFilenameText.setEnabled(false); //we cannot enter a valid filename    
            return;
        }
        
        
        // Set directory root name
        String dirName=root.getAttribute("root");
        directoryText.setText(dirName.toString());
        
        // Add "change dir up to parent" entry if not at top directory
        if (!dirName.equals(restoreDirectory)) {
 			dirModel.addElement("<dir> ..");
		}
        
		// Get All dir and file data from repsonse document
		NodeList nl=respDoc.getElementsByTagName("dir");
 		for (int i=0;i<nl.getLength();i++) {
			Element n=(Element)nl.item(i);
			// getElementsByTagName only returns elements, so this check always passes.
			if (n.getNodeType()==Node.ELEMENT_NODE) { 
			    String name= n.getAttribute("name");
                dirModel.addElement("<dir> " + name);
    	    }
		}
		nl=respDoc.getElementsByTagName("file");
 		for (int i=0;i<nl.getLength();i++) {
			Element n=(Element)nl.item(i);
			if (n.getNodeType()==Node.ELEMENT_NODE) { 
			    String name= n.getAttribute("name");
                // only include files with the .dmp extension
                if (name.indexOf(".dmp") >0) {
                    dirModel.addElement(name);
                }
            }
		}

    }
    
    /**
     *  User double clicked <dir> in list so create a directory name
     *  and make another server call to get files
     */
    private void changeDirInListbox(String selectedFile) {
        int index;
        // Check if a directory change was chosen
        if (  (index=selectedFile.indexOf("<dir>")) != -1 ) {
            // have a directory, make server request for folder/file list
            // if double arrow was selected, reset the root to the parent.
            String newdir=new String();
            // "<dir> .." also contains "<dir>", so this more specific check must come before the
            // plain directory case.
            if (  (index=selectedFile.indexOf("<dir> ..")) !=-1 ) {
                String dirName=directoryText.getText();
                File dirFile=new File(dirName);
                newdir=dirFile.getParent();
                // getParent returns null at a drive root, so the directory stays where it is.
                if (newdir==null) {
                    // in Windows if we are at root directory of drive, parent
                    // will be null.  In this case set parent to same name.  
                    newdir=dirName;
                }
                // convert paths with "\" to "/" confuse following commands
                newdir=newdir.replaceAll("\\\\","/");
                    
            } else {
                // remove the <dir> text and make the search the full root + entered name
                newdir=selectedFile.substring(index+6);
                newdir=directoryText.getText() + "/" + newdir.trim();
            }
            getUserFileSelection(filePanelMode, newdir);
        }
        return;
    }
	
    

}
