package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.welnozo.util.IntravueNetwork;
import org.welnozo.util.ScanRange;
import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuration popup that loads system, email, alarm, backup and network settings from the
 * ivConfig servlet. Edition flags decide which controls stay enabled. Booleans travel as the
 * strings "1" and "0".
 */
public class SysConfigPanel extends PopupPanel implements ActionListener
{
   static int PROGRESS_DB_INVALID_DETECTED = 4;


   int progressPanelState = PROGRESS_NO_STATE;
   int languageSelection = 0;


    Hashtable<String, IntravueNetwork> networkTable; // id -> ivNetwork
    List<String> nicList;

    String lastValid_xmitLimit = null;
    String lastValid_recvLimit = null;
    String lastValid_pingFailLimit = null;
    String lastValid_pingRespLimit = null;

    boolean debugNetworkPanel;

    String databaseVersion = "";
    boolean bDatabaseValid = false;

    boolean isIntravueLite = false;
    boolean isIntravueEmbedded = false;
    boolean isIntravueDemo = false;
    String PK = null;
    boolean enableOtherEditions = true;

    private JButton AddNetworkButton;
    private JComboBox autoBackupFreqCombo;
    private JTextField autoBackupNumber;
    private JButton backupDatabaseButton;
    private JLabel backupDir;
    private JButton clearDatabaseButton;
    private JTextField defaultEmail;
    private JButton editNetworkButton;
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
    private JComboBox hover1Combo;
    private JComboBox hover2Combo;
    private JTabbedPane jTabbedPane1;
    private JLabel keycodeLabel;
    private JLabel licenseLabel;
    private JList networkRangesListbox;
    private JList networksListbox;
    private JTextField passwordForSMTP;
    private JCheckBox pingFailAlarm;
    private JTextField pingFailLimit;
    private JCheckBox pingRespAlarm;
    private JTextField pingRespLimit;
    private JLabel pkLabel;
    private JTextArea progressInfoText;
    private JButton progressNoButton;
    private JButton progressOkButton;
    private JPanel progressPanel;
    private JLabel progressTitle;
    private JButton progressYesButton;
    private JCheckBox recvAlarm;
    private JTextField recvLimit;
    private JButton removeNetworkButton;
    private JComboBox scannerSpdCombo;
    private JTextField secondsToWaitText;
    private JButton sendTestEmailButton;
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


    /**
     * Fills the panels from the systemInfo reply. Most "p" entries have a default used when the
     * server omits them.
     */
    void getSystemInfoFromServlet()
    {
        String url = null;

	     try {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?getData=systemInfo").toString();

        } catch(Exception e) {
            e.printStackTrace();
        }

		  // Reset first so that every early return below leaves the database marked invalid and
		  // getDatabaseInfo skips the network load.
		  bDatabaseValid = false;


		  Document respDoc = XmlUtil.readRemoteXml(url.toString());
        if (respDoc == null)
        {
            logApplet("getSystemInfoFromServlet doc is null");

            backupDir.setText("c:\\");
            return;
        }

        Properties prop = new Properties();


        NodeList nl = respDoc.getElementsByTagName("p");
        int l = nl.getLength();
        for(int i=0; i<l; i++)
        {
            Element el = (Element)nl.item(i);
            String name = el.getAttribute("name");
            String value = el.getAttribute("value");
            prop.setProperty(name, value);
        }


        nl = respDoc.getElementsByTagName("Error");
		  if (nl.getLength() > 0 )
        {
            // Invalid database: only the OK button is shown, the tabs are hidden and only the
            // backup location is filled, so the user can reach Clear or Restore.
            progressPanelState = PROGRESS_DB_INVALID_DETECTED;


            progressTitle.setText("Invalid Database Detected");
            progressInfoText.setText("A check of the database tables detected one or more tables missing or missing data.\r\n\r\nPlease use Clear Database or Restore Database on the Database Tab");
            progressOkButton.setVisible(true);
            progressYesButton.setVisible(false);
            progressNoButton.setVisible(false);

            progressPanel.setVisible(true);
            jTabbedPane1.setVisible(false);

            backupDir.setText(prop.getProperty("backupLocation", "c:\\"));


            return;
        }

        bDatabaseValid = true;

        if (enableOtherEditions)
        {
            // Edition flags and the grouped PK display apply only when PK_verifies is exactly "1";
            // any other value leaves PK null, which later blanks the license label.
            String verifies = prop.getProperty("PK_verifies", "0");
            if (!verifies.equals("1"))
            {
                pkLabel.setText("Not Found");
                PK = null;

            }
            else
            {
                PK = prop.getProperty("PK", "00000000000000000000");
                String str;
                // Characters 7 to 9 of PK are read as three hex digits, so PK must have at least
                // 10 characters and hex digits there. For example "0C0" gives 0xC0, which sets
                // both Lite and Embedded. The flags are only ever set to true here, never cleared.
                str = PK.substring(7, 10);
                int i = Integer.valueOf(str, 16);

                if ((i & 0x0040)>0) { isIntravueLite = true; }
                if ((i & 0x0080)>0) { isIntravueEmbedded = true; }
                if ((i & 0x0100)>0) { isIntravueDemo = true; }


                // insert a space after every fifth character
                char temp[] = new char[32];
                int j=0;
                int space = 0;
                for(int x=0; x<PK.length(); x++)
                {
                    temp[j++] = PK.charAt(x);
                    if (space++ == 4)
                    {
                        space = 0;
                        temp[j++] = ' ';
                    }
                }
                // Only the first j chars are turned into the string, so this terminator never
                // shows up in the label.
                temp[j] = 0;

                pkLabel.setText(new String(temp, 0, j));
            }
        }
        else // only the ENTERPRISE edition
        {
            PK =  prop.getProperty("PK", "00000000000000000000");
            pkLabel.setText(PK);
        }


        keycodeLabel.setText(prop.getProperty("keycode", "unknown"));


        // getProperty with a default never returns null here, so the else branch is not reached. A
        // non-numeric language value throws NumberFormatException.
        String lang = prop.getProperty("language", "0");
        if (lang != null)
        {
            languageSelection = new Integer(lang);
        }
        else
        {
				logApplet("WARNING: getSystemInfoFromServlet: language not set in data from server!  More errors will probably follow!");
            languageSelection = 0;
        }


		  snmpCommunityText.setText(prop.getProperty("readCommunity", "public"));




        // Edition flags only take effect when enableOtherEditions is true. Otherwise every PK is
        // treated as Enterprise.
        if ((isIntravueDemo || isIntravueLite || isIntravueEmbedded) && enableOtherEditions) // Demo, Lite or Embedded edition: email is disabled
        {
			emailEnabledCheckbox.setEnabled(false);
			emailEnabledCheckbox.setText("EMAIL NOT ENABLED IN THIS EDITION");
			secondsToWaitText.setEnabled(false);
			defaultEmail.setEnabled(false);
			emailReplyToName.setEnabled(false);
			emailServer.setEnabled(false);
			usernameForSMTP.setEnabled(false);
			passwordForSMTP.setEnabled(false);
			sendTestEmailButton.setEnabled(false);
			emailAuthenticationCheckbox.setEnabled(false);

		}
		else  // this is Intravue Enterprise
		{
        	setCheckboxFromString(emailEnabledCheckbox, prop.getProperty("sendAlarms", "0") );
		}

        // These fields are still filled in restricted editions, only disabled above, so the stored
        // values are kept on screen.
        setCheckboxFromString(emailAuthenticationCheckbox, prop.getProperty("emailAuthentication", "0") );
        secondsToWaitText.setText(prop.getProperty("sendEmailDelayTime", "30"));
		  defaultEmail.setText(prop.getProperty("emailAddress", "unknown"));
		  emailServer.setText(prop.getProperty("emailServer", "unknown"));
        emailReplyToName.setText(prop.getProperty("ReplyTo", "unknown"));
        passwordForSMTP.setText(prop.getProperty("smtpPassword", "unknown"));
        usernameForSMTP.setText(prop.getProperty("smtpUser", "unknown"));

        setCheckboxFromString(email_keepSettingsCheckbox, prop.getProperty("keepSettingsOnRestore", "0"));
        setCheckboxFromString(enableEmailToDefaultUser, prop.getProperty("enableToDefaultUserForNew", "0"));
        setCheckboxFromString(enableEmailOnNewDevice, prop.getProperty("enableEmailOnNewDevice", "0"));


		  xmitLimit.setText(prop.getProperty("defaultXmitLimit", "30.0"));
		  recvLimit.setText(prop.getProperty("defaultRecvLimit", "30.0"));
		  pingFailLimit.setText(prop.getProperty("defaultPingFailLimit", "20.0"));
		  pingRespLimit.setText(prop.getProperty("defaultPingResponseLimit", "30.0"));

        // Starting values for the limit fields; they hold the same text the fields were just
        // given.
        lastValid_xmitLimit = prop.getProperty("defaultXmitLimit", "30.0");
		  lastValid_recvLimit = prop.getProperty("defaultRecvLimit", "30.0");
		  lastValid_pingFailLimit = prop.getProperty("defaultPingFailLimit", "20.0");
		  lastValid_pingRespLimit = prop.getProperty("defaultPingResponseLimit", "30.0");

        setCheckboxFromString(pingRespAlarm, prop.getProperty("pingResponseAlarm", "0"));
		  setCheckboxFromString(pingFailAlarm, prop.getProperty("pingFailureAlarm", "0"));
		  setCheckboxFromString(xmitAlarm, prop.getProperty("XmitAlarm", "0"));
		  setCheckboxFromString(recvAlarm, prop.getProperty("RecvAlarm", "0"));


        ud1Text.setText(prop.getProperty("userDefined1", "UserDefined 1"));
        ud2Text.setText(prop.getProperty("userDefined2", "UserDefined 2"));
        ud3Text.setText(prop.getProperty("userDefined3", "UserDefined 3"));
        ud4Text.setText(prop.getProperty("userDefined4", "UserDefined 4"));
        ud5Text.setText(prop.getProperty("userDefined5", "UserDefined 5"));
        ud6Text.setText(prop.getProperty("userDefined6", "UserDefined 6"));


        // combo index is the stored tooltip value plus one
        String text = prop.getProperty("tooltip1");
        // A stored tooltip of -1 selects combo index 0. When the property is missing the defaults
        // are index 2 and index 1.
        if (text != null)
        {
             int index = new Integer(text).intValue();
             index++;
             hover1Combo.setSelectedIndex(index);
        }
        else
        {
            hover1Combo.setSelectedIndex(2);
        }
        text = prop.getProperty("tooltip2");
        if (text != null)
        {
             int index = new Integer(text).intValue();
             index++;
				 hover2Combo.setSelectedIndex(index);
        }
        else
        {
				hover2Combo.setSelectedIndex(1);
        }


        backupDir.setText(prop.getProperty("backupLocation", "c:\\"));

        setCheckboxFromString(enableTSbackups, prop.getProperty("enableTS", "0"));
        setCheckboxFromString(enableTSchecking, prop.getProperty("enableCheckScanner", "0"));
        tsBackupDelay.setText(prop.getProperty("tsBackupDelay", "1000"));
        tsBackupNumber.setText(prop.getProperty("tsBackupNumber", "5"));

        if (enableOtherEditions && isIntravueDemo) // this is IntravueDemo
        {
			enableAutoBackup.setEnabled(false);
			setCheckboxFromString(enableAutoBackup, "0");
			backupDatabaseButton.setEnabled(false);
            clearDatabaseButton.setEnabled(false);
        }
		else
		{
        	setCheckboxFromString(enableAutoBackup, prop.getProperty("enableAutomaticBackups", "1"));
		}

        text = prop.getProperty("autoBackupFrequency", "0");
        // autoBackupFrequency must be numeric and within the combo's range, otherwise this throws.
        autoBackupFreqCombo.setSelectedIndex(new Integer(text));
        autoBackupNumber.setText(prop.getProperty("autoBackupNumber", "5"));



        {
		String scanSpeedIndexTxt =
			prop.getProperty("scannerSpeedIndex", "0");
		// Only all-digit values are applied. Anything else leaves the scanner speed combo
		// unchanged.
		if (scanSpeedIndexTxt.matches("\\d+"))
		{
		    scannerSpdCombo.setSelectedIndex(Integer.parseInt(scanSpeedIndexTxt));
		}
	}


        // Cleared before each load so repeated loads do not accumulate entries.
        nicList.clear();
        nl = respDoc.getElementsByTagName("hostIp");
        int l1 = nl.getLength();
        for(int i=0; i<l1; i++)
        {
            Element el = (Element)nl.item(i);
            String name = el.getAttribute("name");
            // A hostIp named "error" ends the list. Addresses before it are kept and later ones
            // are ignored.
            if (name.equals("error"))
                break;

            String value = el.getAttribute("value");
            nicList.add(value);
        }


        nl = respDoc.getElementsByTagName("Database");
        if (nl.getLength() > 0 )
        {
            Element el = (Element)nl.item(0);
            databaseVersion = el.getAttribute("version");
        }
        else
        {
            // Used when the reply has no Database element.
            databaseVersion = "1.0";
        }

        String supervisor = prop.getProperty("supervisor", "0");
        if (supervisor != null)
        {
            if ((supervisor.equals("1")))
            {
                // supervisors cannot use this tab
                jTabbedPane1.setEnabledAt(3, false);

            }
        }
    }




    

    /**
     * Rebuilds networkTable from the networkInfo reply, then sets the license text and refills the
     * list box.
     */
    void getNetworkInfoFromServlet()
    {
        // Emptied first, so a reply without a "networks" element leaves no networks.
        networkTable.clear();

        String url = null;

        try
        {
            url = new URL(getCodeBase(), "/ivConfig/ivConfig?getData=networkInfo").toString();
        }
        catch(Exception e) {e.printStackTrace(); }

        new XmlHandler();
        Document doc = XmlHandler.urlToDom(url);

        // get the 'networks' tag
        NodeList nl = doc.getElementsByTagName("networks");


       if (nl.getLength() > 0 )
       {
           Element eNetworks = (Element)nl.item(0);

           NodeList nl_network = eNetworks.getElementsByTagName("network");
           String id, name, community;
           for(int i=0; i<nl_network.getLength(); i++)
           {
               Element n = (Element)nl_network.item(i);
               if (n.getNodeType() == Node.ELEMENT_NODE)
               {
                   id = n.getAttribute("id");
                   name = n.getAttribute("name");
						 community = n.getAttribute("community");
						 String netGroupTxt = n.getAttribute("netgroup");
						 // A missing or non-numeric netgroup becomes group 0.
						 int netGroup = 0;
						 try {
								netGroup = Integer.parseInt(netGroupTxt);
						 } catch (Exception e) {
								netGroup = 0;
						 }

                   String ivAgent = n.getAttribute("ivagent");

                   // add the new network
                   if (debugNetworkPanel)
                       logApplet("Network debug: (" + i + " of " + nl_network.getLength() + ") adding name '" + name + "', id = " + id);
                   IntravueNetwork ivn = new IntravueNetwork(name, id, netGroup, ivAgent);
						 ivn.setCommunity(community);

                   ArrayList<ScanRange> list = ivn.getRanges();

                   NodeList nl_range = n.getElementsByTagName("range");
                   for (int r=0; r<nl_range.getLength(); r++)
                   {
                       Element eRange = (Element)nl_range.item(r);
                       String from = eRange.getAttribute("from");
                       String to = eRange.getAttribute("to");
                       String top = eRange.getAttribute("top");
							  // Overwritten for each range, so topParent ends up as the last
							  // range's "top".
							  ivn.topParent = top;
                       ScanRange sr = new ScanRange(id, from, to, top);
                       if (debugNetworkPanel)
                           logApplet("Network debug: adding range: " + sr.toString());
                       list.add(sr);
                   }
                   if (debugNetworkPanel)
                       logApplet("Network debug: putting ivn: " + ivn.toString());
                   // A repeated id replaces the earlier network with that id.
                   networkTable.put(id, ivn);
               }
           }
       }



	    if (PK == null)
	    {
	    		licenseLabel.setText("");
		}
		else
		{

            String edition="Enterprise, ";
            if (enableOtherEditions && isIntravueLite) {
                edition="Lite, ";
            }
            else if (enableOtherEditions && isIntravueDemo) {
                edition="Demo, ";
            }
            else if (enableOtherEditions && isIntravueEmbedded) {
                edition="Embedded, ";
            }
            // The character at index 3 selects the device limit shown, e.g. 'V' shows "limit 128".
            // PKs of 5 characters or fewer show "not found".
            if (PK.length() > 5)
            {
                String text;
                char license = PK.charAt(3);
                if (license == 'X') { text = edition + " limit 16 - "; }
                else if (license == 'U') { text = edition + " limit 1024 - "; }
                else if (license == 'V') { text = edition + " limit 128 - "; }
                else if (license == 'T') { text = edition + " limit 2048 - "; }
                else if (license == 'Z') { text = edition + " limit 256 - "; }
                else if (license == 'Q') { text = edition + " limit 512 - "; }
                else if (license == 'S') { text = edition + " limit 64 - "; }
                else if (license == 'R') { text = edition + " limit 32 - "; }
                else {text = edition + " limit unknown - "; }

			       String num = doc.getDocumentElement().getAttribute("foundIps");


				    // A missing foundIps attribute is shown as 0.
				    if (num.equals(""))
                        num = "0";
				    licenseLabel.setText(text + " found " + num);
            }
            else
            {
                licenseLabel.setText("not found");
            }

       }


        fillNetworksListbox();
    }




   private void serverStartScanner()
   {
      String url = null;
      try
      {
         url = new URL(getCodeBase(), "/ivConfig/ivConfig?action=start_scanner").toString();
      } catch (MalformedURLException e)
      {
         e.printStackTrace();
      }

      new XmlHandler();
      Document doc = XmlHandler.urlToDom(url);
      if (doc == null) {
         logApplet("serverStartScanner: doc is null " + Util2.getTimeStampMs());
         return;
      }

      Element root = doc.getDocumentElement();
      root.getAttribute("result");

   }   // serverStartScanner()

    
    // fills the networks list box, sorted by network id
    private void fillNetworksListbox()
    {

        // A new model each time, so names from an earlier fill never remain.
        DefaultListModel networksModel = new DefaultListModel();
        networksListbox.setModel(networksModel);
        networksModel.removeAllElements();


        TreeMap<Integer, String> num2Name = new TreeMap<Integer, String>();

        List<IntravueNetwork> netList = new ArrayList<IntravueNetwork>(networkTable.values());
        IntravueNetwork ivNetwork;
        for (Iterator<IntravueNetwork> it = netList.iterator(); it.hasNext();)
        {
            ivNetwork = it.next();
            // Network ids must be integer strings or this throws.
            int networkId = Integer.parseInt(ivNetwork.getId());
            if (networkId < 0)
                networkId = 10000 - networkId; // negative ids are sorted after the positive ones

            num2Name.put(networkId, ivNetwork.getName());
        }
        for (Integer networkId : num2Name.keySet())
        {
            networksModel.addElement( num2Name.get(networkId) );
        }



        if (networksModel.getSize() > 0)
        {
            // The first network is preselected whenever the list is not empty.
            networksListbox.setSelectedIndex(0);


            // In Lite, networks can be removed but not added or edited. Embedded and Demo allow
            // none of these.
            if (enableOtherEditions && isIntravueLite)
            {
                AddNetworkButton.setEnabled(false);
                editNetworkButton.setEnabled(false);
                removeNetworkButton.setEnabled(true);
            }
            else if (enableOtherEditions && isIntravueEmbedded)
            {
				AddNetworkButton.setEnabled(false);
				editNetworkButton.setEnabled(false);
				removeNetworkButton.setEnabled(false);
			   }
			   else if (enableOtherEditions && isIntravueDemo)
            {
				AddNetworkButton.setEnabled(false);
				editNetworkButton.setEnabled(false);
				removeNetworkButton.setEnabled(false);
			   }
			   else
    	       {
					// this is ENTERPRISE
            		AddNetworkButton.setEnabled(true);
                	editNetworkButton.setEnabled(true);
                	removeNetworkButton.setEnabled(true);
			   }
		}
		else
		{
            // With no networks the ranges list is emptied and edit/remove are disabled. Adding
            // stays allowed except in Demo and Embedded.
            DefaultListModel rangeModel = new DefaultListModel();
            networkRangesListbox.setModel(rangeModel);
            rangeModel.removeAllElements();

			editNetworkButton.setEnabled(false);
        	removeNetworkButton.setEnabled(false);


			if (enableOtherEditions && isIntravueDemo)
			{
				AddNetworkButton.setEnabled(false);
			}
			else if (enableOtherEditions && isIntravueEmbedded)
            {
				AddNetworkButton.setEnabled(false);
			}
			  else
			  {
            	AddNetworkButton.setEnabled(true);
			  }
		}

    } //private void fillNetworksListbox()





    /**
     * Inverse of setCheckboxFromString: selected gives "1", otherwise "0".
     */
    private String getCheckString(JCheckBox cb)
    {
        if (cb.isSelected())
            return new String("1");
        else
            return new String("0");
    }



    /**
     * Only the exact string "1" checks the box. Null, "true" or any other value clears it.
     */
    private void setCheckboxFromString(JCheckBox cb, String text)
    {
        if (text == null)
        {
            cb.setSelected(false);
            return;
        }
        
        if (text.equals("1"))
            cb.setSelected(true);
        else
            cb.setSelected(false);
    }




    /**
     * Loads network data only after the system info says the database is valid; otherwise the
     * license label is blanked and the network list is left as it was.
     */
    private void getDatabaseInfo()
    {
        getSystemInfoFromServlet();
        if (bDatabaseValid)
        {
            getNetworkInfoFromServlet();
        }
        else
        {
            licenseLabel.setText("");
        }
    }



      // returns one less than the lowest existing network id (at most -1)
      private String getNewNetworkId()
   	  {
			int tmpId = 0;
			Iterator<String> it = networkTable.keySet().iterator();
			while(it.hasNext())
			{
				String idTxt = it.next();
				int id = Integer.parseInt(idTxt);
				if (id < tmpId)
					tmpId = id;
			}
			tmpId--;

			return Integer.toString(tmpId);
	    }

}
