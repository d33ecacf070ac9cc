/*
 * Shows event-log records fetched from the server in two lists that always get the same rows: one
 * under a full filter form, one under a compact toolbar. setUID loads devices and networks from
 * the config servlet, preselects the caller's devices and clicks NEW. Each button handler sets the
 * start id, sort order, query type and select-by code, then calls getEventsFromServer, which
 * builds an XML query and hands it to a background EventGetter thread. updateEventListbox turns
 * each reply into colored, column-padded rows and records the lowest and highest event ids, which
 * NEXT and PREV use as their next start points. Live mode repeats a five-second timer poll through
 * getNewLiveEvents and actionPerformed. Date mode first lists events from an anchor time and
 * getPreviousDateEvents later adds the events before it at the top.
 */
package priteRel;

import Util.XmlUtil;

import iv2Popup.PopupPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import org.welnozo.util.DeviceInfo;
import org.welnozo.util.NviOptionPane;
import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Inherits getCodeBase, clearSelectNode, selectNodeByDescid, launchWebPage and
 * launchPopupOrInternalIndirect from PopupPanel and uses them to reach the host application. The
 * class is its own ActionListener so that the live-mode Timer created in getNewLiveEvents calls
 * actionPerformed below.
 */
public class EventPanel extends PopupPanel implements ActionListener
{
    static final String version = "EventPanel V1.1.1 3/29/07";

    /**
     * Placeholder row for the network list when the server reports no networks.
     * networksListboxValueChanged and getEventsFromServer compare rows against this exact text, so
     * changing it here changes both checks.
     */
    static final String noNetworkString = "No Networks Defined";
    /**
     * Event-type flags that getUserFilters copies from the checkboxes and getEventsFromServer
     * sends as attributes of the Filter element. While allFilter is true, the other five are not
     * refreshed and keep their last values.
     */
    boolean thresholdFilter = true;
    boolean connectionFilter = true;
    boolean locationFilter = true;
    boolean trapsFilter = true;
    boolean adminFilter = true;
    boolean allFilter = false;

    /**
     * Select-by codes. getEventsFromServer sends currentSelectBy as the selectType attribute
     * exactly as it is, so renumbering these changes what the server receives.
     */
    static int FIRST_SELECTBY = 1;
    static int LAST_SELECTBY = 2;
    static int EVENT_NO_SELECTBY = 3;
    static int DATE_SELECTBY = 4;
    static int LIVE_SELECTBY = 5;
    /**
     * Starts at LAST, which matches the Last radio button the constructor clicks.
     */
    int currentSelectBy = LAST_SELECTBY;

    long startMillis = 0;
    long endMillis = 0;

    int startHour;
    String startDate;
    int endHour;
    String endDate;

    /**
     * -1 until setUID runs. After that it holds the single id that was passed in, or -2 when zero
     * or several ids were passed. A value of 0 makes setUID leave the IP filter off.
     */
    int callerDescid = -1;

    /**
     * Maps network name to network id and is rebuilt by fillNetworksListbox. Lookups use the bare
     * name, so a list row of the form 'name - id' must first be cut at its last ' - '.
     */
    Hashtable<String, Integer> networkNamesTable;
    /**
     * Maps device id to DeviceInfo for both device and ghost entries and is filled by
     * getDeviceInfo. fillIpListbox builds the IP list from it, and setIpListboxSelectionFromDescid
     * finds a device's list row through it.
     */
    Hashtable<Integer, DeviceInfo> ipTable;
    /**
     * False while the constructor runs. fillIpListbox and the network-list handlers return early
     * until then, because the setup clicks in the constructor happen before any server data is
     * loaded.
     */
    boolean initDone = false;
    /**
     * True while setUID's deferred block reloads the lists. It stops the selection events caused
     * by that reload from rebuilding the IP list halfway through.
     */
    boolean setUidActive = false;
    boolean setUidComplete = false;
    boolean debugEventPanel = false;

    /**
     * Start id sent in the Start element. It is 0 for First and date queries, one below the typed
     * number for event-number queries, Integer.MAX_VALUE for newest-first queries, curLastEvent
     * for NEXT, curFirstEvent for PREV and lastLiveEvent for live polls.
     */
    int lastEventIdFromServer = -1;
    /**
     * Thread that runs the current query. getEventsFromServer stops it and waits for it before
     * starting a replacement, and dispose stops it for good.
     */
    EventGetter eventGetter = null;
    boolean eventGetterRunning = false;
    /**
     * Maps the key 'ip - name - networkId' to a device id, for device entries only.
     * getEventsFromServer rebuilds this key from each IP list row to turn the row into a devid
     * element.
     */
    Hashtable<String, Integer> ipToDevidTable;

    /**
     * While true, each query resets earliestDateTime and latestDateTime, and each received event
     * widens that range through updateFirstLastDate.
     */
    boolean recordFirstLastDateStamps = true;
    long earliestDateTime;
    long latestDateTime;

    /**
     * Row backgrounds. updateEventListbox picks one from the event type and from keywords in the
     * upper-cased description, or alternates the two greys when color coding is off.
     */
    Color colorConnect = new Color(230, 230, 250);
    Color colorDisconnect = new Color(255, 240, 245);
    Color colorSnmpOff = new Color(238, 232, 205);
    Color colorSnmpOn = new Color(225, 248, 220);
    Color colorThresholdExceeded = new Color(244, 238, 224);
    Color colorThresholdOk = new Color(240, 255, 240);
    Color colorMove = new Color(248, 248, 220);
    Color colorTrap = new Color(216, 191, 216);
    Color colorPink = new Color(255, 128, 255);
    Color colorError = new Color(255, 64, 64);
    Color colorAdmin = new Color(255,255,255);
    Color colorSystem  = new Color(240, 240, 240);
    Color colorGrey1 = new Color(245, 245, 245);
    Color colorGrey2 = new Color(220, 220, 220);

    /**
     * Right-click menus. handleEventlistMouseClick picks one based on whether a single device is
     * filtered and how many rows are selected.
     */
    private JPopupMenu multiDeviceMultiEventPopupMenu;
    private JPopupMenu singleDeviceMultiEventPopupMenu;
    private JPopupMenu multiDeviceSingleEventPopupMenu;
    private JPopupMenu singleDeviceSingleEventPopupMenu;

    // to make alternating colors of same date in scrolling window
    boolean useGrey1 = true;
    /**
     * Row limit as text. setLimitString sets it from the scroll combo, and getEventsFromServer
     * parses it and halves it for the first date-mode query.
     */
    String limitString = "20";
    /**
     * ASC or DESC, sent as the type of the Order element. updateEventListbox's live branch also
     * checks it to decide whether to append or to insert at the top.
     */
    String queryOrderString = "";
    String uiOrderString = "";
    /**
     * Lowest and highest event ids in the latest reply. getEventsFromServer resets them to
     * Integer.MAX_VALUE and 0, and each event in the reply moves them inward. PREV and NEXT start
     * from them.
     */
    int curFirstEvent;
    int curLastEvent;
    /**
     * Highest event id seen in live mode. Each timed live query starts after it, so already shown
     * events are not asked for again.
     */
    int lastLiveEvent;
    /**
     * Sent as the type of the Start element: new for NEW, live and date queries, next for NEXT,
     * prev for PREV.
     */
    String queryType = "new";
    Timer liveModeUiTimer = null;
    boolean liveMode = false;
    /**
     * 0 means normal listing. 1 is the first date query, which appends events from the anchor time
     * on. 2 is the later query from getPreviousDateEvents, whose rows go in at the top.
     */
    int dateMode = 0; // not in date mode
    /**
     * Index of the last row appended by the first date query in each list. That row is selected
     * and scrolled into view.
     */
    int dateModeAnchorEvent1;  // for the GUI with header card
    int dateModeAnchorEvent2; // for the GUI without 
    /**
     * Anchor time in milliseconds, read from the date and hour fields. It is sent as the start
     * attribute of SelectBy whenever dateMode is above 0.
     */
    long dateModeAnchorDate = 0;
    int dateInsertIndex;
    boolean debugOrdering = false;
    boolean spotlightActive = false;
    boolean debugRightClick = false;
    /**
     * Set by dispose. getEventsFromServer checks it after stopping the old getter so that no new
     * thread starts while the panel is closing.
     */
    boolean disposeCalled = false;

    /**
     * Creates the lookup tables before initComponents builds the widgets. The setup clicks that
     * follow run while initDone is still false, so handlers that need server data return early.
     */
    public EventPanel()
    {
        super();

        networkNamesTable = new Hashtable<String, Integer>();
        ipTable = new Hashtable<Integer, DeviceInfo>(200);
        ipToDevidTable = new Hashtable<String, Integer>(200);

        initComponents();

        // Grouping makes the four radios exclusive. doClick, unlike setSelected, runs the Last
        // handler, so currentSelectBy and the disabled date fields match the shown selection.
        selectByButtonGroup.add(selectFirstRadio);
        selectByButtonGroup.add(selectLastRadio);
        selectByButtonGroup.add(selectByEventRadio);
        selectByButtonGroup.add(SelectDatesRadio);
        selectLastRadio.doClick();

        // Every menu item forwards to a handler that reads the chosen row or rows through
        // getSelectedEvent or getSelectedEvents from whichever list is on the visible card.
        singleDeviceSingleEventPopupMenu = new JPopupMenu();
        JMenuItem mi;
        singleDeviceSingleEventPopupMenu.add(mi = new JMenuItem("Center this device in IntraVUE"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doCenterOneDevice(evt);
            }
        });
        singleDeviceSingleEventPopupMenu.add(mi = new JMenuItem("Threshold Graph this device"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doThresholdGraphDevice(evt);
            }
        });
        singleDeviceSingleEventPopupMenu.add(mi = new JMenuItem("Show events for all devices arounnd the time of this event"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doFilterAroundEvent(evt);
            }
        });
        singleDeviceSingleEventPopupMenu.pack();

        multiDeviceSingleEventPopupMenu = new JPopupMenu();
        multiDeviceSingleEventPopupMenu.add(mi = new JMenuItem("Center this device in IntraVUE"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doCenterOneDevice(evt);
            }
        });
        multiDeviceSingleEventPopupMenu.add(mi = new JMenuItem("Threshold Graph this device"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doThresholdGraphDevice(evt);
            }
        });
        multiDeviceSingleEventPopupMenu.add(mi = new JMenuItem("Filter for this device only"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doFilterOneDevice(evt);
            }
        });
        multiDeviceSingleEventPopupMenu.pack();

        multiDeviceMultiEventPopupMenu = new JPopupMenu();
        multiDeviceMultiEventPopupMenu.add(mi = new JMenuItem("Filter for these devices only"));
        mi.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                doFilterManyDevices(evt);
            }
        });
        multiDeviceMultiEventPopupMenu.pack();

        // disable the create Event and Export buttons for now
        boolean preRelease = true;
        if (preRelease)
        {
            createNewEventButton.setVisible(false);
            exportButton.setVisible(false);
        }
        useColorCheckbox.setSelected(true);

        // The panel opens on the compact card without the filter form.
        CardLayout cl = (CardLayout) getLayout();
        cl.show(this, "noFiltersCard");
        // Index 1 maps to "100" in setLimitString. The explicit call after it makes sure
        // limitString holds that value before any query.
        limitByCombo.setSelectedIndex(1); // Scroll 100
        setLimitString();

        // Connections and Location changes start checked, but they only take effect once ALL
        // EVENTS is unchecked. The doClick below checks ALL EVENTS and disables these boxes.
        thresholdCheckbox.setSelected(false);
        connectionCheckbox.setSelected(true);
        trapsCheckbox.setSelected(false);
        locationCheckbox.setSelected(true);
        adminCheckbox.setSelected(false);
        allEventsCheckbox.doClick(); // to set ui to disabled

        initDone = true;
    }

    /**
     * Sets disposeCalled before stopping the getter, so a getEventsFromServer call that is still
     * running returns instead of starting a new thread. It waits at most one second for the getter
     * to end.
     */
    @Override
	public void dispose()
    {
        if (this.debugEventPanel)
        {
            log2("EventLog dispose");
        }
        // kill off the EventGetter
        this.disposeCalled = true;
        if (eventGetter != null)
        {
            eventGetter.kill();
            try
            {
                eventGetter.join(1000);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
            eventGetter = null;
        }

        // for the spotlight
        if (spotlightActive)
        {
            super.clearSelectNode();
        }

    }

    // single id version, delegates to the list version
    @Override
	public void setUID(int descid, boolean adminMode)
    {
        // Wraps the one id in a list so that both entry points share the list version's logic.
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(new Integer(descid));
        this.setUID(ids, adminMode);
    }

    /**
     * Records the caller's ids and stops the live timer right away, then moves the rest to the
     * event dispatch thread. That deferred block reads the debug setting, leaves live mode,
     * reloads devices, then networks, then the IP list (fillIpListbox needs both of the first
     * two), selects the caller's devices and finally clicks NEW to run a query.
     */
    public void setUID(List<Integer> idList, boolean adminMode)
    {
        int listSize = idList.size();
        if (this.debugEventPanel)
        {
            StringBuffer sb = new StringBuffer("setUID called - ");
            for (int i = 0; i < listSize; i++)
            {
                Integer id = idList.get(i);
                sb.append(" id " + id.toString());
            }
            log2(sb.toString());
        }
        // An empty list also falls through to -2. The selection loop below then runs zero times.
        if (listSize == 1)
        {
            Integer id = idList.get(0);
            callerDescid = id;
        }
        else
        {
            // -2 indicates multiple selections
            callerDescid = -2;
        }
        // Stops a poll that is already scheduled from firing. liveMode itself is cleared later,
        // inside the deferred block.
        if ((liveModeUiTimer != null) && (liveModeUiTimer.isRunning()))
        {
            liveModeUiTimer.stop();
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
			public void run()
            {
                setUidActive = true;

                getSetDebugSettings();

                liveMode = false;
                LiveModeButton.setText("Turn On LIVE");
                LiveModeButton2.setText("Turn On LIVE");

                // These changes come before the lists are reloaded. setUidActive is already true,
                // so networksListboxValueChanged ignores the selection change.
                networksListbox.setSelectionInterval(0, 0);
                allNetworksCheckbox.setSelected(true);
                if (debugEventPanel)
                {
                    log2("setUID: 2 allNetworks " + allNetworksCheckbox.isSelected());
                }
                queryOrderString = "DESC";
                // Devices must be loaded before fillIpListbox builds rows from ipTable, and
                // networks before it, because row formats and filtering depend on how many
                // networks are listed.
                getDeviceInfo();
                fillNetworksListbox();
                fillIpListbox();

                // An id of 0 means no IP filtering, so the Only-use-selected-IPs box is unchecked
                // and NEW queries without a device list.
                if (callerDescid == 0)
                {
                    useSelectedIpsCheckbox.setSelected(false);
                }
                else if (ipListbox.getModel().getSize() > 0)
                {
                    // now select the corresponding devices from the ipListbox
                    useSelectedIpsCheckbox.setSelected(true);
                    ipListbox.clearSelection();
                    // In the multi-id case each call adds to the selection with
                    // addSelectionInterval, so all matching rows end up selected together.
                    if (callerDescid != -2)
                    {
                        setIpListboxSelectionFromDescid(callerDescid);
                    }
                    else
                    {
                        for (int i = 0; i < listSize; i++)
                        {
                            Integer id = idList.get(i);
                            setIpListboxSelectionFromDescid(id);
                        }
                    }
                }
                else
                {
                    log2("There are no items in the ip listbox !!!!!!! ");
                }

                // Cleared before the click so that later list events behave normally again. NEW
                // then builds its query from the selections made above.
                setUidActive = false;
                generateReportButton.doClick();

            }
        });
    }

    // returns true if successful
    private boolean setIpListboxSelectionFromDescid(int iDescid)
    {
        Integer descid = new Integer(iDescid);
        if (ipTable.containsKey(descid))
        {
            DeviceInfo info = ipTable.get(descid);
            String ipToMatch = info.ipAddress;
            if (ipToMatch.indexOf("-") != -1)
            {
                ipToMatch = info.ipAddress.replaceAll("-", ".");
            }
            String listName = "";
            ListModel nwModel = networksListbox.getModel();
            if (nwModel.getSize() > 1)
            {
                listName = ipToMatch.concat(" - " + info.name + " - " + info.networkId);
            }
            else
            {
                listName = ipToMatch.concat(" - " + info.name);
            }
            // getNextMatch searches from row 0 and returns the first row whose text starts with
            // listName, ignoring case, or -1 when none does.
            int itemIx = ipListbox.getNextMatch(listName, 0, Position.Bias.Forward);
            if (debugRightClick)
            {
                log2("Single device, checking for " + listName + "found at " + itemIx);
            }
            if (itemIx != -1)
            {
                // Adds to the current selection instead of replacing it, and checks
                // Only-use-selected-IPs so that the next query uses the selection.
                ipListbox.addSelectionInterval(itemIx, itemIx);
                useSelectedIpsCheckbox.setSelected(true);
                if (debugRightClick)
                {
                    log2("Single device, found");
                }
                return true;
            }
            else
            {
                log2("The device ipListbox did not contain [" + listName + "] for descid " + iDescid + ", info > " + info.toString());
                return false;
            }
        }
        else
        {
            log2("The device id passed in was not found in the ip table, " + iDescid + ", ? ghostnode");
            return false;
        }
    }

    /**
     * Asks the config servlet for eventlogDebugStates and reads the state elements under the first
     * states element. Only the state named debug.eventlog is used: value 1 turns debug logging on
     * and any other value turns it off. A null reply leaves the flag unchanged.
     */
    private void getSetDebugSettings()
    {
        String url = null;
        try
        {
            url = new URL(this.getCodeBase(), "/ivConfig/ivConfig?getData=eventlogDebugStates").toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        XmlHandler xmlHandler = new XmlHandler();
        Document doc = xmlHandler.urlToDom(url);
        Document respDoc = XmlUtil.readRemoteXml(url.toString());
        if (respDoc == null)
        {
            log2("getSystemInfoFromServlet doc is null");
            return;
        }
        NodeList nl = respDoc.getElementsByTagName("states");
        if (nl.getLength() > 0)
        {
            Element eStates = (Element) nl.item(0);
            NodeList nlStates = eStates.getElementsByTagName("state");
            for (int i = 0; i < nlStates.getLength(); i++)
            {
                Element n = (Element) nlStates.item(i);
                String debugName = n.getAttribute("name");
                String state = n.getAttribute("value");
                if (debugName.equals("debug.eventlog"))
                {
                    this.debugEventPanel = state.equals("1");
                }

            }
        }

    }

    /**
     * JPanel whose preferred size is fixed when it is built, so layouts that honor preferred sizes
     * keep it at x by y pixels.
     */
    class FixedSizePanel extends JPanel
    {

        private Dimension size;

        public FixedSizePanel(int x, int y)
        {
            this.size = new Dimension(x, y);
        }

        @Override
		public Dimension getPreferredSize()
        {
            return this.size;
        }
    }

    /**
     * Replaces the network list model with the networks in the networkInfo reply and rebuilds
     * networkNamesTable from the same elements. A null reply returns before anything is cleared,
     * so the old list and table stay.
     */
    private void fillNetworksListbox()
    {
        // get the networks from the server
        if (debugEventPanel)
        {
            log2("fillNetworksListbox: start");
        }
        String url = null;
        try
        {
            url = new URL(this.getCodeBase(), "/ivConfig/ivConfig?getData=networkInfo").toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (debugEventPanel)
        {
            log2("DEBUG test url for fillNetworksListbox =  " + url.toString());
        }

        XmlHandler xmlHandler = new XmlHandler();
        Document doc = xmlHandler.urlToDom(url);
        if (doc == null)
        {
            log2("fillNetworksListbox networkInfo doc is null");
            return;
        }
        // populate networkNamesTable
        networkNamesTable.clear();
        // A new model is installed instead of clearing the old one. The removeAllElements on the
        // fresh model changes nothing.
        DefaultListModel nwModel = new DefaultListModel();
        networksListbox.setModel(nwModel);
        nwModel.removeAllElements();

        NodeList nl = doc.getElementsByTagName("network");
        for (int n = 0; n < nl.getLength(); n++)
        {
            Element el = (Element) nl.item(n);
            // new Integer throws NumberFormatException if an id attribute is not numeric, which
            // ends the method with the table only partly filled.
            networkNamesTable.put(el.getAttribute("name"), new Integer(el.getAttribute("id")));
            // With two or more networks each row reads 'name - id' so that equal names can be told
            // apart. With one network the row is the bare name, which getEventsFromServer looks up
            // in the table directly.
            if (nl.getLength() > 1)
            {
                nwModel.addElement(el.getAttribute("name") + " - " + el.getAttribute("id"));
            }
            else
            {
                nwModel.addElement(el.getAttribute("name"));
            }
        }
        // With no networks, the placeholder row is shown and nothing is selected.
        if (networkNamesTable.size() == 0)
        {
            nwModel.addElement(noNetworkString);
            return;
        }
        // set starting selection (first by default)
        networksListbox.setSelectionInterval(0, 0);

    } // end of fillNetworksListbox

    /**
     * Clears both device tables, then reads the device and ghost elements from the deviceInfo
     * reply. Device entries go into ipTable and ipToDevidTable. Ghost entries go only into
     * ipTable, so they can be found by id but have no key that turns a list row back into an id. A
     * null reply leaves both tables empty.
     */
    private void getDeviceInfo()
    {

        if (debugEventPanel)
        {
            log2("getDeviceInfo: start");
        }
        ipToDevidTable.clear();
        ipTable.clear();

        // get the devices from the server
        String url = null;
        try
        {
            url = new URL(this.getCodeBase(), "/ivConfig/ivConfig?getData=deviceInfo").toString();
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }

        XmlHandler xmlHandler = new XmlHandler();
        Document doc = xmlHandler.urlToDom(url);
        if (doc == null)
        {
            log2("getDeviceInfo deviceInfo doc is null");
            return;
        }

        Integer devid;

        NodeList nl = doc.getElementsByTagName("device");
        for (int n = 0; n < nl.getLength(); n++)
        {
            Element el = (Element) nl.item(n);

            //-- build list of IP addresses to show in the ip listbox
            devid = new Integer(el.getAttribute("uid"));

            // Any non-numeric uid, cat, parentId or networkId attribute throws
            // NumberFormatException from new Integer and ends the method.
            DeviceInfo di = new DeviceInfo(devid.intValue(),
                    el.getAttribute("ip"),
                    new Integer(el.getAttribute("cat")).intValue(),
                    el.getAttribute("name"),
                    new Integer(el.getAttribute("parentId")).intValue(),
                    new Integer(el.getAttribute("networkId")).intValue());
            ipTable.put(devid, di);
            // make a key table that matches the ip listbox string
            String listKey = el.getAttribute("ip") + " - "
                    + el.getAttribute("name") + " - "
                    + el.getAttribute("networkId");
            ipToDevidTable.put(listKey, devid);

        }

        // now do ghost nodes
        nl = doc.getElementsByTagName("ghost");
        for (int n = 0; n < nl.getLength(); n++)
        {
            Element el = (Element) nl.item(n);

            devid = new Integer(el.getAttribute("uid"));
            DeviceInfo di = new DeviceInfo(devid.intValue(),
                    el.getAttribute("ip"),
                    new Integer(el.getAttribute("cat")).intValue(),
                    el.getAttribute("name"),
                    new Integer(el.getAttribute("parentId")).intValue(),
                    new Integer(el.getAttribute("networkId")).intValue());
            ipTable.put(devid, di);

        }

    } // end of getDeviceInfo

    /**
     * Rebuilds the IP list from ipTable. When ALL NETWORKS is unchecked and several networks are
     * listed, it keeps only devices whose network is selected. Rows are sorted by DeviceNameInfo
     * when sort-by-name is checked, otherwise by DeviceInfo's own ordering. The network id is
     * shown only when more than one network is listed. The first row is selected at the end.
     */
    private void fillIpListbox()
    {
        if (!initDone)
        {
            return;
        }
        if (debugEventPanel)
        {
            log2("fillIpListbox: start");
        }
        DefaultListModel ipModel = new DefaultListModel();
        ipListbox.setModel(ipModel);
        ipModel.removeAllElements();

        // build the selected networks list (converting names to ids)
        boolean allChecked = allNetworksCheckbox.isSelected();
        ListModel nwModel = networksListbox.getModel();
        List<Integer> nwList = new ArrayList<Integer>();
        // Selected network rows are turned back into ids by cutting at the last ' - '. For
        // example, 'Plant - 3' becomes 'Plant', which the table maps to 3. Rows without ' - ' or
        // with unknown names are logged and skipped, so that network contributes no devices.
        if (!allChecked && nwModel.getSize() > 1)
        {
            int[] selectedIx = networksListbox.getSelectedIndices();

            for (int i = 0; i < selectedIx.length; i++)
            {
                String nwName = (String) nwModel.getElementAt(selectedIx[i]);
                int index = nwName.lastIndexOf(" - ");
                if (index == -1)
                {
                    log2("Bad situation, network name should have a ' - ' but does not");
                    continue;
                }
                String bareName = nwName.substring(0, index);
                nwName = bareName.trim();
                if (this.networkNamesTable.containsKey(nwName))
                {
                    Integer Inetwork = this.networkNamesTable.get(nwName);
                    nwList.add(Inetwork);
                }
                else
                {
                    log2("Bad situation, networktable should have name " + nwName);
                }

            }
        }

        //---------- now for the IP Addresses listed in ipTable
        List<DeviceInfo> infoList = new ArrayList<DeviceInfo>();
        boolean justOneNetwork = true;
        if (nwModel.getSize() > 1)
        {
            justOneNetwork = false;
        }

        // Hashtable enumeration order is not defined, which is why the collected rows are sorted
        // below before display.
        Enumeration e = ipTable.keys();
        while (e.hasMoreElements())
        {
            Integer descid = (Integer) e.nextElement();
            DeviceInfo info = ipTable.get(descid);
            // Addresses without a dot are never listed, so such devices cannot be chosen in the IP
            // filter.
            if (info.ipAddress.indexOf(".") == -1) // avoid adding non-dotted ip's
            {
                continue;
            }
            // if allchecked, or just one network present, just add it
            if (allChecked || justOneNetwork)
            {
                infoList.add(info);
            }
            else // check for a match in the selected network list
            {
                int devNwId = info.networkId;
                // A device is added once for each time its network id appears in nwList.
                for (int i = 0; i < nwList.size(); i++)
                {
                    Integer nwId = nwList.get(i);
                    if (devNwId == nwId)
                    {
                        infoList.add(info);
                    }
                }
            }
        }

        if (debugEventPanel)
        {
            log2("DEBUG: fillIp ipList2 size is " + infoList.size() );
        }
        // now sort if it was checked
        if (this.SortByDeviceNameCheckbox.isSelected())
        {
            // DeviceNameInfo receives sortIpBy unchanged, and its compareTo decides the order that
            // Collections.sort produces.
            int sortIpBy = 1;
            List<DeviceNameInfo> nameList = new ArrayList<DeviceNameInfo>();
            for (int i = 0; i < infoList.size(); i++)
            {
                DeviceInfo info = infoList.get(i);
                DeviceNameInfo dni = new DeviceNameInfo(info, sortIpBy);
                nameList.add(dni);
            }
            Collections.sort(nameList);
            // add them to the list box after formatting for ip and network ID
            if (nwModel.getSize() > 1)
            {
                for (int i = 0; i < nameList.size(); i++)
                {
                    DeviceNameInfo dni = nameList.get(i);
                    DeviceInfo info = dni.devInfo;
                    ipModel.addElement(info.toIpNameNetworkString());
                }
            }
            else
            {
                for (int i = 0; i < nameList.size(); i++)
                {
                    DeviceNameInfo dni = nameList.get(i);
                    DeviceInfo info = dni.devInfo;
                    ipModel.addElement(info.toIpNameString());
                }
            }
        }
        else
        {
            Collections.sort(infoList);
            // add them to the list box after formatting for ip and network ID
            if (nwModel.getSize() > 1)
            {
                for (int i = 0; i < infoList.size(); i++)
                {
                    DeviceInfo info = infoList.get(i);
                    ipModel.addElement(info.toIpNameNetworkString());
                }
            }
            else
            {
                for (int i = 0; i < infoList.size(); i++)
                {
                    DeviceInfo info = infoList.get(i);
                    ipModel.addElement(info.toIpNameString());
                }
            }
        }

        // set starting selection (first by default)
        ipListbox.setSelectionInterval(0, 0);

    } // end of fillIpListbox

    /**
     * Copies the checkbox states into the filter flags. The five type flags are refreshed only
     * when ALL EVENTS is unchecked, and otherwise keep their previous values.
     */
    private void getUserFilters()
    {
        allFilter = allEventsCheckbox.isSelected();
        if (!allFilter)
        {
            thresholdFilter = thresholdCheckbox.isSelected();
            connectionFilter = connectionCheckbox.isSelected();
            trapsFilter = trapsCheckbox.isSelected();
            locationFilter = locationCheckbox.isSelected();
            adminFilter = adminCheckbox.isSelected();
        }
    }

    /**
     * Passes if ALL EVENTS or any single type flag is set. If none is, it shows a warning and
     * returns false, and getEventsFromServer then sends nothing.
     */
    private boolean checkEventTypeFiter()
    {
        if (allFilter)
        {
            return true;
        }
        if (thresholdFilter)
        {
            return true;
        }
        if (connectionFilter)
        {
            return true;
        }
        if (trapsFilter)
        {
            return true;
        }
        if (locationFilter)
        {
            return true;
        }
        if (adminFilter)
        {
            return true;
        }

        String title = "Type Filter Validation";
        String message = "At least one Type Filter must be checked.  Please check one type and then continue.";
        NviOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
        return false;
    }

    // pads the string with spaces up to lengthToMake
    private String strConcatWithSpaces(String in, int lengthToMake)
    {
        int noToAppend = lengthToMake - in.length();
        String result = in;

        switch (noToAppend)
        {
            case 0:
                result = in;
                break;

            case 1:
                result = in.concat(" ");
                break;

            case 2:
                result = in.concat("  ");
                break;

            case 3:
                result = in.concat("   ");
                break;

            case 4:
                result = in.concat("    ");
                break;

            case 5:
                result = in.concat("     ");
                break;

            case 6:
                result = in.concat("      ");
                break;

            case 7:
                result = in.concat("       ");
                break;

            // Gaps larger than 7 are filled one space at a time. A negative gap skips the loop and
            // keeps the input as it is.
            default:
                for (int i = 0; i < noToAppend; i++)
                {
                    result = in.concat(" ");
                    in = result;
                }
                break;
        }

        return result;
    }

    /**
     * Always prints to standard output. Callers check debugEventPanel themselves for messages
     * meant only for debugging.
     */
    protected void log2(String msg)
    {
        System.out.println("----------------------> EventPanel | " + msg);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        selectByButtonGroup = new ButtonGroup();
        filtersPanel = new JPanel();
        maxPanel = new JPanel();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        thresholdCheckbox = new JCheckBox();
        connectionCheckbox = new JCheckBox();
        trapsCheckbox = new JCheckBox();
        adminCheckbox = new JCheckBox();
        locationCheckbox = new JCheckBox();
        allEventsCheckbox = new JCheckBox();
        jPanel6 = new JPanel();
        allNetworksCheckbox = new JCheckBox();
        jScrollPane1 = new JScrollPane();
        networksListbox = new JList();
        jPanel7 = new JPanel();
        useSelectedIpsCheckbox = new JCheckBox();
        jScrollPane3 = new JScrollPane();
        ipListbox = new JList();
        SortByDeviceNameCheckbox = new JCheckBox();
        generateReportButton = new JButton();
        previousButton = new JButton();
        nextButton = new JButton();
        LiveModeButton = new JButton();
        createNewEventButton = new JButton();
        exportButton = new JButton();
        searchText = new JTextField();
        textFilterCheckbox = new JCheckBox();
        limitByCombo = new JComboBox();
        useColorCheckbox = new JCheckBox();
        helpButton = new JButton();
        hideFiltersButton = new JButton();
        jPanel5 = new JPanel();
        selectFirstRadio = new JRadioButton();
        startDayText = new JTextField();
        startHourText = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        SelectDatesRadio = new JRadioButton();
        selectByEventRadio = new JRadioButton();
        selectLastRadio = new JRadioButton();
        eventNoText = new JTextField();
        centerPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        eventListbox = new JList();
        noFiltersPanel = new JPanel();
        minPanel = new JPanel();
        helpButton2 = new JButton();
        showFiltersButton = new JButton();
        nextButton2 = new JButton();
        previousButton2 = new JButton();
        jLabel2 = new JLabel();
        LiveModeButton2 = new JButton();
        centerPanel2 = new JPanel();
        jScrollPane4 = new JScrollPane();
        eventListbox2 = new JList();

        // Two cards: filtersCard holds the form and eventListbox, noFiltersCard holds the toolbar
        // and eventListbox2. updateEventListbox fills both lists, so switching cards shows the
        // same rows.
        setLayout(new CardLayout());

        setMinimumSize(new java.awt.Dimension(840, 700));
        setPreferredSize(new java.awt.Dimension(840, 700));
        filtersPanel.setLayout(new BorderLayout());

        // Null layout: every child of this panel is placed in pixels by the setBounds calls that
        // follow.
        maxPanel.setLayout(null);

        maxPanel.setBackground(new java.awt.Color(156, 207, 204));
        maxPanel.setPreferredSize(new java.awt.Dimension(840, 300));
        jLabel1.setFont(new java.awt.Font("Arial", 1, 18));
        jLabel1.setHorizontalAlignment(JLabel.CENTER);
        jLabel1.setText("IntraVUE Event Log");
        maxPanel.add(jLabel1);

        jLabel1.setBounds(10, 0, 820, 30);

        jPanel2.setLayout(null);

        jPanel2.setBackground(new java.awt.Color(222, 247, 247));
        jPanel2.setBorder(BorderFactory.createTitledBorder("Event Type Filter"));
        thresholdCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        thresholdCheckbox.setText("Thresholds");
        thresholdCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        thresholdCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(thresholdCheckbox);

        thresholdCheckbox.setBounds(30, 50, 140, 15);

        connectionCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        connectionCheckbox.setText("Connections");
        connectionCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        connectionCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(connectionCheckbox);

        connectionCheckbox.setBounds(30, 70, 140, 15);

        trapsCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        trapsCheckbox.setText("Traps");
        trapsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        trapsCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(trapsCheckbox);

        trapsCheckbox.setBounds(30, 110, 140, 15);

        adminCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        adminCheckbox.setText("Admin");
        adminCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        adminCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(adminCheckbox);

        adminCheckbox.setBounds(30, 130, 140, 15);

        locationCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        locationCheckbox.setText("Location changes");
        locationCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        locationCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(locationCheckbox);

        locationCheckbox.setBounds(30, 90, 140, 15);

        allEventsCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        allEventsCheckbox.setText("ALL EVENTS");
        allEventsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        allEventsCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        allEventsCheckbox.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                allEventsCheckboxActionPerformed(evt);
            }
        });

        jPanel2.add(allEventsCheckbox);

        allEventsCheckbox.setBounds(10, 30, 160, 15);

        maxPanel.add(jPanel2);

        jPanel2.setBounds(20, 30, 180, 170);

        jPanel6.setLayout(null);

        jPanel6.setBackground(new java.awt.Color(222, 247, 247));
        jPanel6.setBorder(BorderFactory.createTitledBorder("Network Filter"));
        allNetworksCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        allNetworksCheckbox.setText("ALL NETWORKS");
        allNetworksCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        allNetworksCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        allNetworksCheckbox.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                allNetworksCheckboxActionPerformed(evt);
            }
        });

        jPanel6.add(allNetworksCheckbox);

        allNetworksCheckbox.setBounds(10, 20, 150, 15);

        networksListbox.addListSelectionListener(new ListSelectionListener()
        {
            @Override
			public void valueChanged(ListSelectionEvent evt)
            {
                networksListboxValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(networksListbox);

        jPanel6.add(jScrollPane1);

        jScrollPane1.setBounds(10, 60, 140, 100);

        maxPanel.add(jPanel6);

        jPanel6.setBounds(390, 30, 170, 170);

        jPanel7.setLayout(null);

        jPanel7.setBackground(new java.awt.Color(222, 247, 247));
        jPanel7.setBorder(BorderFactory.createTitledBorder("IP Address Filter"));
        useSelectedIpsCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        useSelectedIpsCheckbox.setText("Only use selected IPs");
        useSelectedIpsCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        useSelectedIpsCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        useSelectedIpsCheckbox.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                useSelectedIpsCheckboxActionPerformed(evt);
            }
        });

        jPanel7.add(useSelectedIpsCheckbox);

        useSelectedIpsCheckbox.setBounds(10, 20, 230, 15);

        jScrollPane3.setViewportView(ipListbox);

        jPanel7.add(jScrollPane3);

        jScrollPane3.setBounds(20, 60, 230, 150);

        SortByDeviceNameCheckbox.setBackground(new java.awt.Color(222, 247, 247));
        SortByDeviceNameCheckbox.setText("Sort IP List  by Device Name");
        SortByDeviceNameCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        SortByDeviceNameCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        SortByDeviceNameCheckbox.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                SortByDeviceNameCheckboxActionPerformed(evt);
            }
        });

        jPanel7.add(SortByDeviceNameCheckbox);

        SortByDeviceNameCheckbox.setBounds(10, 40, 240, 15);

        maxPanel.add(jPanel7);

        jPanel7.setBounds(570, 30, 260, 220);

        generateReportButton.setText("NEW");
        generateReportButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                generateReportButtonActionPerformed(evt);
            }
        });

        maxPanel.add(generateReportButton);

        generateReportButton.setBounds(760, 270, 70, 23);

        previousButton.setText("PREV");
        previousButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                previousButtonActionPerformed(evt);
            }
        });

        maxPanel.add(previousButton);

        previousButton.setBounds(670, 270, 70, 23);

        nextButton.setText("NEXT");
        nextButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                nextButtonActionPerformed(evt);
            }
        });

        maxPanel.add(nextButton);

        nextButton.setBounds(570, 270, 70, 23);

        LiveModeButton.setText("LIVE - On");
        LiveModeButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                LiveModeButtonActionPerformed(evt);
            }
        });

        maxPanel.add(LiveModeButton);

        LiveModeButton.setBounds(430, 270, 120, 23);

        createNewEventButton.setText("Create  Event");
        createNewEventButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                createNewEventButtonActionPerformed(evt);
            }
        });

        maxPanel.add(createNewEventButton);

        createNewEventButton.setBounds(430, 240, 120, 23);

        exportButton.setText("Export");
        exportButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                exportButtonActionPerformed(evt);
            }
        });

        maxPanel.add(exportButton);

        exportButton.setBounds(430, 210, 120, 23);

        searchText.setToolTipText("comma separated text using OR search criteria");
        maxPanel.add(searchText);

        searchText.setBounds(180, 210, 230, 19);

        textFilterCheckbox.setBackground(new java.awt.Color(156, 207, 204));
        textFilterCheckbox.setText("Additional Text Filter");
        textFilterCheckbox.setToolTipText("comma separated text using OR search criteria");
        textFilterCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        textFilterCheckbox.setHorizontalAlignment(JCheckBox.RIGHT);
        textFilterCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        maxPanel.add(textFilterCheckbox);

        textFilterCheckbox.setBounds(20, 210, 140, 15);

        // setLimitString maps these indexes 0-4 to a fitted row count, 100, 500, 1000 and 2000, so
        // the order of entries matters.
        limitByCombo.setModel(new DefaultComboBoxModel(new String[]
                {
                    "No Scrolling", "Scroll 100", "Scroll 500", "Scroll 1000", "Scroll 2000"
                }));
        limitByCombo.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                limitByComboActionPerformed(evt);
            }
        });

        maxPanel.add(limitByCombo);

        limitByCombo.setBounds(20, 240, 130, 22);

        useColorCheckbox.setBackground(new java.awt.Color(156, 207, 204));
        useColorCheckbox.setText("Color code events");
        useColorCheckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        useColorCheckbox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        maxPanel.add(useColorCheckbox);

        useColorCheckbox.setBounds(160, 240, 150, 20);

        helpButton.setText("Help");
        helpButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                helpButtonActionPerformed(evt);
            }
        });

        maxPanel.add(helpButton);

        helpButton.setBounds(20, 270, 130, 23);

        hideFiltersButton.setText("Hide Filters");
        hideFiltersButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                hideFiltersButtonActionPerformed(evt);
            }
        });

        maxPanel.add(hideFiltersButton);

        hideFiltersButton.setBounds(170, 270, 130, 23);

        jPanel5.setLayout(null);

        jPanel5.setBackground(new java.awt.Color(222, 247, 247));
        jPanel5.setBorder(BorderFactory.createTitledBorder("Selection Criteria"));
        selectFirstRadio.setBackground(new java.awt.Color(222, 247, 247));
        selectFirstRadio.setText("First");
        selectFirstRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        selectFirstRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        selectFirstRadio.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                selectFirstRadioActionPerformed(evt);
            }
        });

        jPanel5.add(selectFirstRadio);

        selectFirstRadio.setBounds(10, 20, 140, 15);

        startDayText.setFont(new java.awt.Font("Arial", 1, 12));
        startDayText.setText("12/15/06");
        // Focus-lost checks the date text and reverts it to the last valid value. Hour and
        // event-number fields have their own focus handlers.
        startDayText.addFocusListener(new FocusAdapter()
        {
            @Override
			public void focusLost(FocusEvent evt)
            {
                startDayTextFocusLost(evt);
            }
        });

        jPanel5.add(startDayText);

        startDayText.setBounds(30, 130, 60, 20);

        startHourText.setFont(new java.awt.Font("Arial", 1, 12));
        startHourText.setText("0600");
        startHourText.addFocusListener(new FocusAdapter()
        {
            @Override
			public void focusLost(FocusEvent evt)
            {
                startHourTextFocusLost(evt);
            }
        });

        jPanel5.add(startHourText);

        startHourText.setBounds(100, 130, 60, 20);

        jLabel7.setHorizontalAlignment(JLabel.RIGHT);
        jLabel7.setText(" (MM / DD / YY)");
        jPanel5.add(jLabel7);

        jLabel7.setBounds(10, 110, 80, 14);

        jLabel8.setHorizontalAlignment(JLabel.LEFT);
        jLabel8.setText(" (HHMM)");
        jPanel5.add(jLabel8);

        jLabel8.setBounds(100, 110, 50, 14);

        SelectDatesRadio.setBackground(new java.awt.Color(222, 247, 247));
        SelectDatesRadio.setText("Use Date and Time");
        SelectDatesRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        SelectDatesRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        SelectDatesRadio.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                SelectDatesRadioActionPerformed(evt);
            }
        });

        jPanel5.add(SelectDatesRadio);

        SelectDatesRadio.setBounds(10, 90, 150, 20);

        selectByEventRadio.setBackground(new java.awt.Color(222, 247, 247));
        selectByEventRadio.setText("MIN Event Number:");
        selectByEventRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        selectByEventRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        selectByEventRadio.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                selectByEventRadioActionPerformed(evt);
            }
        });

        jPanel5.add(selectByEventRadio);

        selectByEventRadio.setBounds(10, 50, 150, 20);

        selectLastRadio.setBackground(new java.awt.Color(222, 247, 247));
        selectLastRadio.setSelected(true);
        selectLastRadio.setText("Last");
        selectLastRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        selectLastRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
        selectLastRadio.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                selectLastRadioActionPerformed(evt);
            }
        });

        jPanel5.add(selectLastRadio);

        selectLastRadio.setBounds(10, 35, 140, 15);

        eventNoText.setFont(new java.awt.Font("Arial", 1, 12));
        eventNoText.addFocusListener(new FocusAdapter()
        {
            @Override
			public void focusLost(FocusEvent evt)
            {
                eventNoTextFocusLost(evt);
            }
        });

        jPanel5.add(eventNoText);

        eventNoText.setBounds(30, 70, 80, 20);

        maxPanel.add(jPanel5);

        jPanel5.setBounds(210, 30, 170, 170);

        filtersPanel.add(maxPanel, BorderLayout.NORTH);

        centerPanel.setLayout(new BorderLayout());

        // A fixed-width font keeps the space-padded columns of each row aligned.
        eventListbox.setFont(new java.awt.Font("Courier New", 0, 11));
        eventListbox.setOpaque(false);
        eventListbox.addMouseListener(new MouseAdapter()
        {
            @Override
			public void mouseClicked(MouseEvent evt)
            {
                eventListboxMouseClicked(evt);
            }
        });

        jScrollPane2.setViewportView(eventListbox);

        centerPanel.add(jScrollPane2, BorderLayout.CENTER);

        filtersPanel.add(centerPanel, BorderLayout.CENTER);

        // Added first, so it is getComponent(0). setLimitString, getSelectedEvent and
        // getSelectedEvents check its visibility to tell which card is showing.
        add(filtersPanel, "filtersCard");

        noFiltersPanel.setLayout(new BorderLayout());

        noFiltersPanel.addAncestorListener(new AncestorListener()
        {
            @Override
			public void ancestorMoved(AncestorEvent evt)
            {
            }

            @Override
			public void ancestorAdded(AncestorEvent evt)
            {
                noFiltersPanelAncestorAdded(evt);
            }

            @Override
			public void ancestorRemoved(AncestorEvent evt)
            {
            }
        });

        minPanel.setLayout(null);

        minPanel.setBackground(new java.awt.Color(156, 207, 204));
        minPanel.setPreferredSize(new java.awt.Dimension(840, 70));
        helpButton2.setText("Help");
        helpButton2.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                helpButton2ActionPerformed(evt);
            }
        });

        minPanel.add(helpButton2);

        helpButton2.setBounds(20, 35, 130, 23);

        showFiltersButton.setText("Show Filters");
        showFiltersButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                showFiltersButtonActionPerformed(evt);
            }
        });

        minPanel.add(showFiltersButton);

        showFiltersButton.setBounds(170, 35, 130, 23);

        nextButton2.setText("NEXT");
        nextButton2.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                nextButton2ActionPerformed(evt);
            }
        });

        minPanel.add(nextButton2);

        nextButton2.setBounds(550, 35, 80, 23);

        previousButton2.setText("PREV");
        previousButton2.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                previousButton2ActionPerformed(evt);
            }
        });

        minPanel.add(previousButton2);

        previousButton2.setBounds(650, 35, 80, 23);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 18));
        jLabel2.setHorizontalAlignment(JLabel.CENTER);
        jLabel2.setText("IntraVUE Event Log");
        minPanel.add(jLabel2);

        jLabel2.setBounds(10, 0, 820, 30);

        LiveModeButton2.setText("LIVE - On");
        LiveModeButton2.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                LiveModeButton2ActionPerformed(evt);
            }
        });

        minPanel.add(LiveModeButton2);

        LiveModeButton2.setBounds(360, 35, 170, 23);

        noFiltersPanel.add(minPanel, BorderLayout.NORTH);

        centerPanel2.setLayout(new BorderLayout());

        eventListbox2.setFont(new java.awt.Font("Courier New", 0, 11));
        eventListbox2.setOpaque(false);
        eventListbox2.addMouseListener(new MouseAdapter()
        {
            @Override
			public void mouseClicked(MouseEvent evt)
            {
                eventListbox2MouseClicked(evt);
            }
        });

        jScrollPane4.setViewportView(eventListbox2);

        centerPanel2.add(jScrollPane4, BorderLayout.CENTER);

        noFiltersPanel.add(centerPanel2, BorderLayout.CENTER);

        // Added second, so it is getComponent(1). CardLayout shows one of the two cards at a time.
        add(noFiltersPanel, "noFiltersCard");

    } // end of initComponents//GEN-END:initComponents

    private void eventNoTextFocusLost(FocusEvent evt)//GEN-FIRST:event_eventNoTextFocusLost
    {//GEN-HEADEREND:event_eventNoTextFocusLost
    }//GEN-LAST:event_eventNoTextFocusLost

    /**
     * Each select-by radio stores its code, enables the date fields only for date selection, and
     * disables NEXT and PREV. Those buttons are enabled again by the next NEW query.
     */
    private void selectLastRadioActionPerformed(ActionEvent evt)//GEN-FIRST:event_selectLastRadioActionPerformed
    {//GEN-HEADEREND:event_selectLastRadioActionPerformed

        currentSelectBy = LAST_SELECTBY;
        enableDates(false);
        enableNextPrevious(false);
    }//GEN-LAST:event_selectLastRadioActionPerformed

    private void selectByEventRadioActionPerformed(ActionEvent evt)//GEN-FIRST:event_selectByEventRadioActionPerformed
    {//GEN-HEADEREND:event_selectByEventRadioActionPerformed

        currentSelectBy = EVENT_NO_SELECTBY;
        enableDates(false);
        enableNextPrevious(false);
    }//GEN-LAST:event_selectByEventRadioActionPerformed

    private void SelectDatesRadioActionPerformed(ActionEvent evt)//GEN-FIRST:event_SelectDatesRadioActionPerformed
    {//GEN-HEADEREND:event_SelectDatesRadioActionPerformed

        currentSelectBy = DATE_SELECTBY;
        enableDates(true);
        enableNextPrevious(false);
    }//GEN-LAST:event_SelectDatesRadioActionPerformed

    private void selectFirstRadioActionPerformed(ActionEvent evt)//GEN-FIRST:event_selectFirstRadioActionPerformed
    {//GEN-HEADEREND:event_selectFirstRadioActionPerformed

        currentSelectBy = FIRST_SELECTBY;
        enableDates(false);
        enableNextPrevious(false);
    }//GEN-LAST:event_selectFirstRadioActionPerformed

    /**
     * Switches cards and recomputes limitString, because with No Scrolling the row count depends
     * on the height of the list area on the card now showing.
     */
    private void hideFiltersButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_hideFiltersButtonActionPerformed
    {//GEN-HEADEREND:event_hideFiltersButtonActionPerformed

        CardLayout cl = (CardLayout) getLayout();
        cl.show(this, "noFiltersCard");
        setLimitString();
    }//GEN-LAST:event_hideFiltersButtonActionPerformed

    /**
     * A new limit invalidates NEXT and PREV until NEW runs a query with it.
     */
    private void limitByComboActionPerformed(ActionEvent evt)//GEN-FIRST:event_limitByComboActionPerformed
    {//GEN-HEADEREND:event_limitByComboActionPerformed
        setLimitString();
        enableNextPrevious(false);
    }//GEN-LAST:event_limitByComboActionPerformed

    private void exportButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_exportButtonActionPerformed
    {//GEN-HEADEREND:event_exportButtonActionPerformed
    }//GEN-LAST:event_exportButtonActionPerformed

    private void createNewEventButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_createNewEventButtonActionPerformed
    {//GEN-HEADEREND:event_createNewEventButtonActionPerformed
    }//GEN-LAST:event_createNewEventButtonActionPerformed

    /**
     * Toggles live mode. Turning it on runs one DESC query for the newest events. The reply then
     * goes through EventGetter's live mode, which calls getNewLiveEvents to poll.
     * Turning it off stops the getter and goes back to "Last".
     */
    private void LiveModeButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_LiveModeButtonActionPerformed
    {//GEN-HEADEREND:event_LiveModeButtonActionPerformed

        // Live mode and date mode are exclusive, so the date mode is dropped first. Otherwise
        // updateEventListbox could take the date path for replies meant for live mode.
        if (dateMode > 0)
        {
            dateMode = 0; // turn off date mode 
        }
        if (liveMode)
        {
            // turn off liveMode
            if (debugEventPanel)
            {
                log2("LiveModeButtonAction: liveMode to not liveMode ");
            }
            LiveModeButton.setText("Turn On LIVE");
            LiveModeButton2.setText("Turn On LIVE");
            liveMode = false;
            previousButton.setEnabled(true);
            previousButton2.setEnabled(true);
            nextButton.setEnabled(true);
            nextButton2.setEnabled(true);
            generateReportButton.setEnabled(true);
            // The getter is stopped only if it is still running, and the wait is limited to one
            // second.
            if ((eventGetter != null) && (eventGetter.isRunning()))
            {
                eventGetter.kill();
                try
                {
                    eventGetter.join(1000);
                }
                catch (InterruptedException e)
                {
                    log2("Exception waiting for eventGetter to stop");
                }
            }

            // Clicking Last resets currentSelectBy, which getNewLiveEvents changed to LIVE, and
            // leaves NEXT and PREV disabled.
            selectLastRadio.doClick();
        }
        else
        {
            // turn on liveMode
            if (debugEventPanel)
            {
                log2("LiveModeButtonAction: not liveMode to liveMode, make normal query " + Util2.getTimeStampMs());
            }
            LiveModeButton.setText("Turn Off LIVE");
            LiveModeButton2.setText("Turn Off LIVE");
            liveMode = true;
            // clear current events
            clearEvents();
            // NEXT and PREV are enabled and then disabled again just below, so they stay off while
            // live mode runs, along with NEW.
            enableNextPrevious(true);
            // make query
            queryType = "new";
            previousButton.setEnabled(false);
            previousButton2.setEnabled(false);
            nextButton.setEnabled(false);
            nextButton2.setEnabled(false);
            generateReportButton.setEnabled(false);
            // The first live query is an ordinary newest-first request: Start id
            // Integer.MAX_VALUE, descending order, and the current select-by code, which is still
            // unchanged here.
            lastEventIdFromServer = Integer.MAX_VALUE;
            uiOrderString = "DESC";
            queryOrderString = "DESC";
            setLimitString(); // just to be sure
            getEventsFromServer();
        }
    }//GEN-LAST:event_LiveModeButtonActionPerformed

    private void LiveModeButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_LiveModeButton2ActionPerformed
    {//GEN-HEADEREND:event_LiveModeButton2ActionPerformed

        // Both live buttons share one handler, so the two button labels and the live state cannot
        // drift apart.
        LiveModeButton.doClick();
    }//GEN-LAST:event_LiveModeButton2ActionPerformed

    private void SortByDeviceNameCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_SortByDeviceNameCheckboxActionPerformed
    {//GEN-HEADEREND:event_SortByDeviceNameCheckboxActionPerformed

        fillIpListbox();
    }//GEN-LAST:event_SortByDeviceNameCheckboxActionPerformed

    /**
     * Ignored during construction and during setUID. Otherwise it rebuilds the IP list for the new
     * network scope and disables NEXT and PREV.
     */
    private void allNetworksCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_allNetworksCheckboxActionPerformed
    {//GEN-HEADEREND:event_allNetworksCheckboxActionPerformed

        if (!initDone || setUidActive)
        {
            return;
        }
        if (debugEventPanel)
        {
            log2("calling fillIpListbox from allNetworksCheckboxActionPerformed");
        }
        fillIpListbox();
        enableNextPrevious(false);
    }//GEN-LAST:event_allNetworksCheckboxActionPerformed

    private void noFiltersPanelAncestorAdded(AncestorEvent evt)//GEN-FIRST:event_noFiltersPanelAncestorAdded
    {//GEN-HEADEREND:event_noFiltersPanelAncestorAdded
    }//GEN-LAST:event_noFiltersPanelAncestorAdded

    private void showFiltersButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_showFiltersButtonActionPerformed
    {//GEN-HEADEREND:event_showFiltersButtonActionPerformed
        // Recomputes the limit for the card now shown, for the same reason as hiding the filters.
        CardLayout cl = (CardLayout) getLayout();
        cl.show(this, "filtersCard");
        setLimitString();
    }//GEN-LAST:event_showFiltersButtonActionPerformed

    /**
     * Index 0 estimates how many rows fit. It divides the list panel height on the visible card by
     * 19 (filter card) or 20 (compact card), drops the fraction and subtracts one, and any result
     * under 10 becomes 25. For example, a 400-pixel panel on the filter card gives 21 - 1 = 20
     * rows, while a panel not yet laid out, at height 0, gives -1 and so 25. Any index outside 0-4
     * falls back to 500 and is logged.
     */
    private void setLimitString()
    {
        int limitIndex = limitByCombo.getSelectedIndex();
        int rows = 0; // how much of the display is showing
        if (limitIndex == 0) // ie no scroll to make replies big as possible
        {
            Dimension d;
            if (this.getComponent(0).isVisible())
            {
                d = centerPanel.getSize();
                rows = (int) (d.height / 19.0) - 1;
                if (debugEventPanel)
                {
                    log2("Filters - height " + d.height + " rows " + rows);
                }

            }
            else
            {
                if (!this.getComponent(1).isVisible())
                {
                    if (debugEventPanel)
                    {
                        log2("Hey! component 0 AND component 1 not visible");
                    }
                }
                d = centerPanel2.getSize();
                rows = (int) (d.height / 20.0) - 1;
                if (debugEventPanel)
                {
                    log2("No Filters - height " + d.height + " rows " + rows);
                }
            }
            if (rows < 10)
            {
                if (debugEventPanel)
                {
                    log2("setLimitString: DEBUG calc rows now 25 was " + rows);
                }
                rows = 25;
            }
            limitString = "" + rows;
        }
        else if (limitIndex == 1)
        {
            limitString = "100";
        }
        else if (limitIndex == 2)
        {
            limitString = "500";
        }
        else if (limitIndex == 3)
        {
            limitString = "1000";
        }
        else if (limitIndex == 4)
        {
            limitString = "2000";
        }
        else
        {
            limitString = "500"; // default value
            log2("Invalid index from limitByCombo = " + limitIndex);
        }
        if (debugEventPanel)
        {
            log2("setLimitString: now " + limitString);
        }

    }

    private void eventListboxMouseClicked(MouseEvent evt)//GEN-FIRST:event_eventListboxMouseClicked
    {//GEN-HEADEREND:event_eventListboxMouseClicked

        handleEventlistMouseClick(eventListbox, evt);
    }//GEN-LAST:event_eventListboxMouseClicked

    private void eventListbox2MouseClicked(MouseEvent evt)//GEN-FIRST:event_eventListbox2MouseClicked
    {//GEN-HEADEREND:event_eventListbox2MouseClicked

        handleEventlistMouseClick(eventListbox2, evt);
    }//GEN-LAST:event_eventListbox2MouseClicked

    /**
     * Opens a menu only for a single right-click. One device counts as filtered when
     * Only-use-selected-IPs is on with exactly one IP selected, or when no row was selected and
     * the clicked row has just been selected. Otherwise one selected row gets the menu with
     * Filter-for-this-device, and several selected rows get the menu with
     * Filter-for-these-devices.
     */
    private void handleEventlistMouseClick(JList eListbox, MouseEvent evt)
    {
        boolean debugMouseMenu = false;
        if (evt.getClickCount() == 2)
        {
            // double clicks are ignored
        }
        else if (evt.getClickCount() == 1)
        {
            if (evt.getButton() == MouseEvent.BUTTON3)
            {
                // pop up to spotlight in intravue
                boolean bOneDeviceFiltered = false;
                boolean bOneEventSelected = false;
                // see if there is only one device in the IpListbox selected
                if (this.useSelectedIpsCheckbox.isSelected())
                {
                    int[] selectedIx = this.ipListbox.getSelectedIndices();
                    if (selectedIx.length == 1)
                    {
                        bOneDeviceFiltered = true;
                    }
                }
                // see if there is only one event in the eventListBox
                int[] selectedIx = eListbox.getSelectedIndices();
                // With nothing selected, the row under the pointer is selected so that the menu
                // actions have a row to read. That case always uses the single-device menu.
                if (selectedIx.length == 0)
                {
                    // get the item that they right clicked on and use that
                    int index = eListbox.locationToIndex(new Point(evt.getX(), evt.getY()));
                    eListbox.setSelectedIndex(index);
                    bOneDeviceFiltered = true;
                }

                // now popup a menu
                if (bOneDeviceFiltered)
                {
                    singleDeviceSingleEventPopupMenu.show(eListbox, evt.getX(), evt.getY());
                }
                else // more than one device in the list  and one or multi events
                {
                    selectedIx = eListbox.getSelectedIndices();
                    if (selectedIx.length == 1)
                    {
                        multiDeviceSingleEventPopupMenu.show(eListbox, evt.getX(), evt.getY());
                    }
                    else
                    {
                        multiDeviceMultiEventPopupMenu.show(eListbox, evt.getX(), evt.getY());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Ids below 5 mark rows without a usable device. Rows with an empty descid get 5, and error
     * rows from getSelectedEvent and updateEventListbox use 1 or -1. For those rows a message
     * quotes a fixed character slice of the row. Otherwise the inherited selection is replaced by
     * this device, and spotlightActive makes dispose clear it later.
     */
    private void doCenterOneDevice(ActionEvent evt)
    {
        EventListItem eli = getSelectedEvent();
        if (eli.descId < 5)
        {
            NviOptionPane.showMessageDialog(this, "Device " + eli.value.substring(30, 47) + " is no longer present in "
                    + "the database.  It was probably manually deleted..",
                    "Device Not Present", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        super.clearSelectNode();
        super.selectNodeByDescid(eli.descId);
        spotlightActive = true;
    }

    /**
     * Follows the same steps as doCenterOneDevice: checks for an id below 5, clears the selection,
     * selects the device and sets spotlightActive.
     */
    private void doSpotlightOneDevice(ActionEvent evt)
    {
        EventListItem eli = getSelectedEvent();
        if (eli.descId < 5)
        {
            NviOptionPane.showMessageDialog(this, "Device " + eli.value.substring(30, 47) + " is no longer present in "
                    + "the database.  It was probably manually deleted..",
                    "Device Not Present", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        super.clearSelectNode();
        super.selectNodeByDescid(eli.descId);
        spotlightActive = true;
    }

    /**
     * Clears once, then selects every usable device among the selected rows, showing one warning
     * for each row with an id below 5. spotlightActive is set only if at least one device was
     * selected.
     */
    private void doSpotlightManyDevices(ActionEvent evt)
    {
        List<EventListItem> list = getSelectedEvents();
        super.clearSelectNode();
        boolean found = false;
        for (int item = 0; item < list.size(); item++)
        {
            EventListItem eli = list.get(item);
            if (eli.descId < 5)
            {
                NviOptionPane.showMessageDialog(this, "Device " + eli.value.substring(30, 47) + " is no longer present in "
                        + "the database.  It was probably manually deleted..",
                        "Device Not Present", JOptionPane.INFORMATION_MESSAGE);
                continue;
            }
            super.selectNodeByDescid(eli.descId);
            found = true;
        }
        if (found)
        {
            spotlightActive = true;
        }
    }

    /**
     * Passes the row's device id and the fixed code 6 to the inherited launcher. No check for ids
     * below 5 is made here.
     */
    private void doThresholdGraphDevice(ActionEvent evt)
    {
        EventListItem eli = getSelectedEvent();
        super.launchPopupOrInternalIndirect(6, eli.descId, false);
    }

    /**
     * Runs a date query around the clicked event. Characters 8 to 30 of the row are the
     * 23-character date column that updateEventListbox writes after the 8-character id, and
     * Timestamp.valueOf needs them as yyyy-mm-dd hh:mm:ss with optional fractions. The parsed time
     * fills the start fields, the IP filter is switched off, and clicking the date radio then NEW
     * runs a date-mode query anchored there. Text that does not parse shows a message and changes
     * nothing.
     */
    private void doFilterAroundEvent(ActionEvent evt)
    {
        // get the date stamp of this event
        EventListItem eli = getSelectedEvent();
        // extract the date, highly dependent on the order and width of displayed fields
        String datetime = eli.value.substring(8, 31);
        Timestamp eTs = new Timestamp(0);
        try
        {
            eTs = Timestamp.valueOf(datetime);
        }
        catch (IllegalArgumentException iae)
        {
            NviOptionPane.showMessageDialog(this, "Failed to make a date from [" + eli.value + "] by ueing ["
                    + datetime + "]");
            return;
        }
        // set the filter date fields
        setStartEndDates(eTs.getTime(), eTs.getTime());
        // turn off any ip address filters
        useSelectedIpsCheckbox.setSelected(false);
        SelectDatesRadio.doClick();
        generateReportButton.doClick();
    }

    /**
     * Reads from the list on the visible card. An index at or past the end, or -1 when nothing is
     * selected, returns an error row with descId 1, which the device actions treat as missing
     * because it is below 5.
     */
    private EventListItem getSelectedEvent()
    {
        JList eListbox = null;
        if (this.getComponent(0).isVisible())
        {
            eListbox = eventListbox;
        }
        else
        {
            eListbox = eventListbox2;
        }
        int index = eListbox.getSelectedIndex();
        ListModel model = eListbox.getModel();
        if (model.getSize() <= index)
        {
            log2("ERROR!!! getSelectedIndex returned " + index + ", but event list size is " + model.getSize());
            return new EventListItem(1, 1, colorError, "An error occurred getting index of selected event. Index > size ");
        }
        if (index == -1)
        {
            log2("ERROR!!! getSelectedIndex returned -1");
            return new EventListItem(1, 1, colorError, "An error occurred getting index of selected event. Index = -1");
        }
        return (EventListItem) model.getElementAt(index);
    }

    /**
     * Returns the selected rows of the visible card's list, in the ascending index order given by
     * getSelectedIndices, or an empty list when nothing is selected.
     */
    private List<EventListItem> getSelectedEvents()
    {
        // works like getSelectedEvent but is for use when the number of selected items can be several

        JList eListbox = null;
        if (this.getComponent(0).isVisible())
        {
            eListbox = eventListbox;
        }
        else
        {
            eListbox = eventListbox2;
        }
        ArrayList<EventListItem> list = new ArrayList<EventListItem>();
        ListModel model = eListbox.getModel();
        int[] selectedIx = eListbox.getSelectedIndices();
        for (int event = 0; event < selectedIx.length; event++)
        {
            EventListItem eli = (EventListItem) model.getElementAt(selectedIx[event]);
            list.add(eli);
        }
        return list;
    }

    /**
     * Replaces the IP filter with this row's device and reruns NEW. If the device cannot be found
     * in ipTable or in the IP list, a message is shown and no query runs.
     */
    private void doFilterOneDevice(ActionEvent evt)
    {
        EventListItem eli = getSelectedEvent();
        //select the corresponding ip address in the filter ip list box !
        ipListbox.clearSelection();
        if (!setIpListboxSelectionFromDescid(eli.descId))
        {
            NviOptionPane.showMessageDialog(this, "Could not find an IP record for this event.  Device deleted?",
                    "Eventlog Error", JOptionPane.INFORMATION_MESSAGE);

        }
        else
        {
            generateReportButton.doClick();
        }
    }

    /**
     * Clears the IP selection and selects each selected row's device. NEW runs only if at least
     * one device was found, while devices not found are only logged.
     */
    private void doFilterManyDevices(ActionEvent evt)
    {
        //select the corresponding ip addresses in the filter ip list box !
        ipListbox.clearSelection();
        List<EventListItem> list = getSelectedEvents();
        boolean found = false;
        for (int item = 0; item < list.size(); item++)
        {
            EventListItem eli = list.get(item);
            if (!setIpListboxSelectionFromDescid(eli.descId))
            {
                log2("Could not select IP for event > " + eli.value);
            }
            else
            {
                found = true;
            }
        }
        if (found)
        {
            generateReportButton.doClick();
        }
    }

    /**
     * Ignored during construction and setUID. The debug block only logs the ids of the selected
     * networks, after which the IP list is rebuilt for the new selection.
     */
    private void networksListboxValueChanged(ListSelectionEvent evt)//GEN-FIRST:event_networksListboxValueChanged
    {//GEN-HEADEREND:event_networksListboxValueChanged

        if (!initDone || setUidActive)
        {
            return;
        }
        if (debugEventPanel)
        {
            log2("networksListboxValueChanged: debug start");
            String nwName;
            Integer nwId;
            int selectedNwId = 0;
            ListModel nwModel = networksListbox.getModel();
            if (nwModel.getSize() > 0)
            {
                int[] selectedIx = networksListbox.getSelectedIndices();

                for (int i = 0; i < selectedIx.length; i++)
                {
                    nwName = (String) nwModel.getElementAt(selectedIx[i]);
                    if (nwName.equals(noNetworkString))
                    {
                        return;
                    }
                    // extract the name before concat
                    if (nwModel.getSize() > 1)
                    {
                        int index = nwName.lastIndexOf(" - ");
                        if (index == -1)
                        {
                            log2("Bad situation, network name should have a ' - ' but does not");
                        }
                        else
                        {
                            String bareName = nwName.substring(0, index);
                            nwName = bareName.trim();
                        }
                    }
                    nwId = networkNamesTable.get(nwName);
                    selectedNwId = nwId.intValue();
                    log2("DEBUG: networkslistboxValueChanged: for " + nwName + ", network " + nwId + "(" + selectedNwId + ")");
                }
            }
            log2("calling fillIpListbox from networksListboxValueChanged");
        }
        // set up the list box of IP addresses
        fillIpListbox();
    }//GEN-LAST:event_networksListboxValueChanged

    private void helpButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_helpButtonActionPerformed
    {//GEN-HEADEREND:event_helpButtonActionPerformed

        // Builds the help page address from the applet code base and the page name EventLog.html,
        // and opens it through the inherited launcher.
        super.launchWebPage(Util2.getHelpLink(super.getCodeBase().toString(), "EventLog.html"));
    }//GEN-LAST:event_helpButtonActionPerformed

    private void useSelectedIpsCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_useSelectedIpsCheckboxActionPerformed
    {//GEN-HEADEREND:event_useSelectedIpsCheckboxActionPerformed

        // Turning the IP filter on or off makes the current paging points stale, so NEXT and PREV
        // wait for a new query.
        enableNextPrevious(false);
    }//GEN-LAST:event_useSelectedIpsCheckboxActionPerformed

    /**
     * Starts a fresh query from the form after emptying both lists. Date mode takes the anchor
     * time from the fields, sets dateMode 1 and reads forward from id 0. Event number starts one
     * below the typed number, so 500 becomes 499. First reads forward from 0. Last and live read
     * backward from Integer.MAX_VALUE, so the newest events come first.
     */
    private void generateReportButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_generateReportButtonActionPerformed
    {//GEN-HEADEREND:event_generateReportButtonActionPerformed

        if (debugEventPanel)
        {
            log2("generateReportButtonActionPerformed called");
        }
        clearEvents();
        enableNextPrevious(true);
        queryType = "new";        
        // interpret search criteria
        dateMode = 0;
        if (currentSelectBy == DATE_SELECTBY)
        {
            // store start date as ms
            dateModeAnchorDate = getLongTime(startDayText.getText(), startHourText.getText());
            dateMode = 1;
            uiOrderString = "ASC";
            queryOrderString = "ASC";
            lastEventIdFromServer = 0;
            lastLiveEvent = 0;
        }
        else if (currentSelectBy == EVENT_NO_SELECTBY)
        {
            try
            {
                // Text that is not a whole number shows a warning and returns. The lists have
                // already been emptied by then.
                lastEventIdFromServer = new Integer(eventNoText.getText());
            }
            catch (NumberFormatException e)
            {
                NviOptionPane.showMessageDialog(this, "The MIN Event Number must be a whole number.", "Event Number Validation", JOptionPane.WARNING_MESSAGE);
                return;
            }
            if (lastEventIdFromServer > 0)
            {
                lastEventIdFromServer--; // so that we will get this one
            }
            uiOrderString = "ASC";
            queryOrderString = "ASC";
        }
        else if (currentSelectBy == FIRST_SELECTBY)
        {
            lastEventIdFromServer = 0;
            uiOrderString = "ASC";
            queryOrderString = "ASC";
        }
        else if ((currentSelectBy == LAST_SELECTBY) || (currentSelectBy == LIVE_SELECTBY))
        {
            lastEventIdFromServer = Integer.MAX_VALUE; // kind of a kludge
            uiOrderString = "DESC";
            queryOrderString = "DESC";
        }
        // Recomputed right before the query, because the No Scrolling row count depends on the
        // current panel size.
        setLimitString();
        getEventsFromServer();
    }//GEN-LAST:event_generateReportButtonActionPerformed

    /**
     * Installs new empty models instead of clearing the old ones. updateEventListbox casts both
     * models to DefaultListModel, so any replacement must stay that type.
     */
    private void clearEvents()
    {
        DefaultListModel model = new DefaultListModel();
        eventListbox.setModel(model);
        model.removeAllElements();
        DefaultListModel model2 = new DefaultListModel();
        eventListbox2.setModel(model2);
        model2.removeAllElements();
    }

    private void helpButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_helpButton2ActionPerformed
    {//GEN-HEADEREND:event_helpButton2ActionPerformed

        helpButton.doClick();
    }//GEN-LAST:event_helpButton2ActionPerformed

    /**
     * Continues forward from the highest id shown: ascending order, Start id curLastEvent, type
     * next. uiOrderString is left as it was.
     */
    private void nextButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_nextButtonActionPerformed
    {//GEN-HEADEREND:event_nextButtonActionPerformed

        clearEvents();
        currentSelectBy = FIRST_SELECTBY;
        lastEventIdFromServer = curLastEvent;
        setLimitString();
        queryType = "next";
        queryOrderString = "ASC";
        if (debugEventPanel)
        {
            log2("NEXT BUTTON: lastEventIdFromServer =" + curFirstEvent + ", " + queryType + ", uiOrder  " + uiOrderString + ", queryOrder " + queryOrderString);
        }
        getEventsFromServer();
    }//GEN-LAST:event_nextButtonActionPerformed

    private void nextButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_nextButton2ActionPerformed
    {//GEN-HEADEREND:event_nextButton2ActionPerformed

        nextButton.doClick();
    }//GEN-LAST:event_nextButton2ActionPerformed

    /**
     * Goes backward from the lowest id shown: descending order, Start id curFirstEvent, type prev.
     */
    private void previousButtonActionPerformed(ActionEvent evt)//GEN-FIRST:event_previousButtonActionPerformed
    {//GEN-HEADEREND:event_previousButtonActionPerformed
        clearEvents();
        currentSelectBy = LAST_SELECTBY;
        lastEventIdFromServer = curFirstEvent;
        setLimitString();
        queryType = "prev";
        queryOrderString = "DESC";
        if (debugEventPanel)
        {
            log2("PREV BUTTON: lastEventIdFromServer =" + curFirstEvent + ", " + queryType + ", uiOrder  " + uiOrderString + ", queryOrder " + queryOrderString);
        }
        getEventsFromServer();
    }//GEN-LAST:event_previousButtonActionPerformed

    private void previousButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_previousButton2ActionPerformed
    {//GEN-HEADEREND:event_previousButton2ActionPerformed

        previousButton.doClick();
    }//GEN-LAST:event_previousButton2ActionPerformed

    /**
     * Prepares an ascending new-type query that starts from lastLiveEvent and arms a 5000 ms
     * timer. actionPerformed stops the timer on its first tick and sends the query, so each call
     * produces at most one poll. If the timer is still running, only a log line is written.
     */
    public void getNewLiveEvents()
    {
        currentSelectBy = LIVE_SELECTBY;
        queryType = "new";
        lastEventIdFromServer = lastLiveEvent;
        uiOrderString = "ASC";
        queryOrderString = "ASC";
        setLimitString();
        if (liveModeUiTimer == null)
        {
            // must be the first call
            if (debugEventPanel)
            {
                log2("getNewLiveEvents: (first timer) " + Util2.getTimeStampMs());
            }
            liveModeUiTimer = new Timer(5000, this);
            liveModeUiTimer.start();
        }
        else if (!liveModeUiTimer.isRunning())
        {
            if (debugEventPanel)
            {
                log2("getNewLiveEvents: " + Util2.getTimeStampMs());
            }
            liveModeUiTimer = new Timer(5000, this);
            liveModeUiTimer.start();
        }
        else
        {
            log2("getNewLiveEvents CALLED BUT TIMER STILL ACTIVE !!");
        }
        // the timer calls getEventsFromServer in a few seconds
    }

    /**
     * Second date-mode step. It sends a descending query from Integer.MAX_VALUE that still carries
     * the anchor time as the SelectBy start attribute, and updateEventListbox puts its rows above
     * those of the first date reply.
     */
    public void getPreviousDateEvents()
    {
        dateMode = 2;
        lastEventIdFromServer = Integer.MAX_VALUE;
        queryOrderString = "DESC";
        dateInsertIndex = 0;

        getEventsFromServer();
    }

    /**
     * Timer tick. The timer is stopped first because a Swing Timer repeats by default. The query
     * goes out only if live mode is still on, so turning live off between arming and the tick
     * drops the poll.
     */
    @Override
	public void actionPerformed(ActionEvent evt)
    {
        if (debugEventPanel)
        {
            log2("timer event: " + Util2.getTimeStampMs());
        }
        liveModeUiTimer.stop(); // turn off to stop repeating 
        // get new live events only while in live mode
        if (liveMode)
        {
            getEventsFromServer();
        }

    }

    /**
     * Affects only the filter card's NEXT and PREV. The compact card's copies are switched only by
     * the live-mode handler.
     */
    private void enableNextPrevious(boolean state)
    {
        nextButton.setEnabled(state);
        previousButton.setEnabled(state);
    }

    /**
     * Writes a time into the date and hour fields as MM/d/yy and HHmm, the forms that getLongTime
     * and validateDate read back. For example, 14:07 becomes 1407.
     */
    private void setStartEndDates(long lStart, long lEnd)
    {
        Date start = new Date(lStart);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/d/yy");
        startDayText.setText(dateFormat.format(start));
        dateFormat = new SimpleDateFormat("HHmm");
        startHourText.setText(dateFormat.format(start));

    }

    /**
     * Fills the start fields with earliestDateTime from the last reply, but only while first and
     * last date stamps are being recorded.
     */
    protected void setDateFields()
    {
        if (recordFirstLastDateStamps)
        {
            setStartEndDates(earliestDateTime, latestDateTime);
        }

    }

    private void enableDates(boolean state)
    {
        startDayText.setEnabled(state);
        startHourText.setEnabled(state);
    }

    /**
     * Keeps startHour in step with a valid entry and otherwise puts the last valid value back.
     * Reverting drops leading zeros, so 0600 returns as 600, which is still read as 6:00. Text
     * that is not a number makes new Integer throw NumberFormatException.
     */
    private void startHourTextFocusLost(FocusEvent evt)//GEN-FIRST:event_startHourTextFocusLost
    {//GEN-HEADEREND:event_startHourTextFocusLost
        int hour = new Integer(startHourText.getText());
        if (validateHour(hour))
        {
            startHour = hour;
        }
        else
        {
            startHourText.setText(new Integer(startHour).toString());
        }
    }//GEN-LAST:event_startHourTextFocusLost

    /**
     * Splits HHMM with arithmetic: 1245 gives hour 12 and minute 45. Hours 0 to 24 and minutes 0
     * to 59 pass. Anything else shows a warning and returns false.
     */
    private boolean validateHour(int hour_minute)
    {
        boolean err = false;
        int hour = hour_minute / 100;
        int min = hour_minute % 100;
        if ((hour < 0) || (hour > 24))
        {
            err = true;
        }
        if ((min < 0) || (min > 59))
        {
            err = true;
        }
        if (!err)
        {
            return true;
        }
        String title = "Hour Validation";
        String message = "The time must be entered as in a 24 hour clock, examples 0600, 1245, 1759.";
        NviOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /**
     * Turns date 'MM/DD/YY' and time 'HHMM' into epoch milliseconds in the default time zone
     * through GregorianCalendar. The month is lowered by one because that field counts from zero,
     * and two-digit years count from 2000. Time 0930 parses as 930, giving hour 9 and minute 30. A
     * date with fewer than three parts throws ArrayIndexOutOfBoundsException, and non-numeric
     * parts throw NumberFormatException.
     */
    private long getLongTime(String date, String time)
    {
        // pass in date "mm/dd/yy"
        String patternStr = "[/]";
        String[] vals = date.split(patternStr);
        int month = new Integer(vals[0]);
        month--; // Gregorian calendar months are zero based
        int day = new Integer(vals[1]);
        int year = new Integer(vals[2]);
        year = year + 2000;
        // pass time "HHMM"
        int hour_minute = new Integer(time);
        int hour = hour_minute / 100;
        int min = hour_minute % 100;

        Calendar start = new GregorianCalendar(year, month, day, hour, min);
        return start.getTimeInMillis();
    }

    /**
     * Stores a valid date in startDate. An invalid one shows a warning and the field is reset to
     * the last stored value.
     */
    private void startDayTextFocusLost(FocusEvent evt)//GEN-FIRST:event_startDayTextFocusLost
    {//GEN-HEADEREND:event_startDayTextFocusLost
        String date = startDayText.getText();
        if (validateDate(date))
        {
            startDate = date;
        }
        else
        {
            startDayText.setText(startDate);
        }
    }//GEN-LAST:event_startDayTextFocusLost

    /**
     * Needs exactly three slash-separated parts, a month of 1 to 12, a day of 1 to 31 for any
     * month, and a year from 0 up to the current two-digit year. Non-numeric parts throw
     * NumberFormatException from new Integer instead of returning false.
     */
    private boolean validateDate(String date)
    {
        boolean err = false;
        String patternStr = "[/]";
        String[] vals = date.split(patternStr);
        if (vals.length != 3)
        {
            err = true;
        }
        else
        {
            int month = new Integer(vals[0]);
            int day = new Integer(vals[1]);
            int year = new Integer(vals[2]);
            if ((month < 1) || (month > 12))
            {
                err = true;
            }
            if ((day < 1) || (day > 31))
            {
                err = true;
            }
            if (!err)
            {
                Date now = new Date();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
                int thisYear = new Integer(dateFormat.format(now));
                if ((year < 0) || (year > thisYear))
                {
                    err = true;
                }
            }
        }
        if (!err)
        {
            return true;
        }
        String title = "Hour Validation";
        String message = "The Date must be entered in the form MM/DD/YY using 2 characters for each, separated by a '/'.  The year can not exceed the current year.";
        NviOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /**
     * Checking ALL EVENTS disables the five type boxes, and unchecking it enables them. Either way
     * NEXT and PREV wait for a new query.
     */
    private void allEventsCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_allEventsCheckboxActionPerformed
    {//GEN-HEADEREND:event_allEventsCheckboxActionPerformed
        if (allEventsCheckbox.isSelected())
        {
            thresholdCheckbox.setEnabled(false);
            connectionCheckbox.setEnabled(false);
            trapsCheckbox.setEnabled(false);
            locationCheckbox.setEnabled(false);
            adminCheckbox.setEnabled(false);
        }
        else
        {
            thresholdCheckbox.setEnabled(true);
            connectionCheckbox.setEnabled(true);
            trapsCheckbox.setEnabled(true);
            locationCheckbox.setEnabled(true);
            adminCheckbox.setEnabled(true);
        }
        enableNextPrevious(false);
    }//GEN-LAST:event_allEventsCheckboxActionPerformed

    // make URL based query
    private void getEventsFromServer()
    {
        // post an xml document as query to the server

        // get the current user filter choices
        if (debugEventPanel)
        {
            log2("getEventsFromServer: start");
        }
        // Builds an EventQuery document in this order: Filter with six boolean attributes,
        // SelectBy with the select-by code (plus the anchor time in date mode), an optional IPlist
        // of devid uids, an optional TextSearch, then Order and Start. It then starts a new
        // EventGetter for that document. A failed type check, or an empty selection while
        // Only-use-selected-IPs is checked, shows a warning and sends nothing.
        getUserFilters();
        if (!checkEventTypeFiter())
        {
            return;
        }
        // set the initial markers, swap them in the update method
        curFirstEvent = Integer.MAX_VALUE;
        curLastEvent = 0;
        if (recordFirstLastDateStamps)
        {
            // Earliest starts at the current time and latest at 0, so the first event received
            // sets both.
            earliestDateTime = (new GregorianCalendar()).getTimeInMillis();
            latestDateTime = 0;
        }

        Document queryDoc = XmlUtil.stringToDom("<EventQuery/>");
        Element filter = queryDoc.createElement("Filter");
        if (allFilter)
        {
            filter.setAttribute("all", "true");
        }
        else
        {
            filter.setAttribute("all", "false");
        }
        if (thresholdFilter)
        {
            filter.setAttribute("threshold", "true");
        }
        else
        {
            filter.setAttribute("threshold", "false");
        }
        if (connectionFilter)
        {
            filter.setAttribute("connection", "true");
        }
        else
        {
            filter.setAttribute("connection", "false");
        }
        if (trapsFilter)
        {
            filter.setAttribute("traps", "true");
        }
        else
        {
            filter.setAttribute("traps", "false");
        }
        if (locationFilter)
        {
            filter.setAttribute("location", "true");
        }
        else
        {
            filter.setAttribute("location", "false");
        }
        if (adminFilter)
        {
            filter.setAttribute("admin", "true");
        }
        else
        {
            filter.setAttribute("admin", "false");
        }

        //<Filter all="true" threshold="true" connection="true" traps="true" admin="true" location="true"/>         
        queryDoc.getDocumentElement().appendChild(filter);
        //
        // <SelectBy selectType="3"  />
        Element selectBy = queryDoc.createElement("SelectBy");

        selectBy.setAttribute("selectType", "" + currentSelectBy);

        if (dateMode > 0)
        {
            // start is sent as 'yyyy-mm-dd hh:mm:ss.fffffffff'
            if (this.debugEventPanel)
            {
                log2("DEBUG: start=" + dateModeAnchorDate);
            }
            String datetime = (new Timestamp(dateModeAnchorDate)).toString();
            selectBy.setAttribute("start", datetime);
        }
        queryDoc.getDocumentElement().appendChild(selectBy);

        // <IPlist> <devid uid="xx" /> <devid uid="xx2" /> etc </ IPlist>
        ListModel nwModel = networksListbox.getModel();
        // With a single network, the IP rows have no network id. The id is looked up here from the
        // bare network name and appended to each row to rebuild the ipToDevidTable key. The
        // placeholder row maps to 0.
        boolean justOneNetwork = true;
        if (nwModel.getSize() > 1)
        {
            justOneNetwork = false;
        }
        String onlyNetworkId = "0";
        if (justOneNetwork)
        {
            String nwName = (String) nwModel.getElementAt(0);
            if (nwName.equals(noNetworkString))
            {
                onlyNetworkId = "0"; // force default value
            }
            else
            {
                Integer nwId = this.networkNamesTable.get(nwName);
                onlyNetworkId = "" + nwId.intValue();
            }
        }
        String ip_id = "";

        // With ALL NETWORKS unchecked, a device list is always sent: the selected IP rows, or
        // every listed row when Only-use-selected-IPs is off. The IP list already holds only
        // devices of the selected networks.
        if (!allNetworksCheckbox.isSelected()) // filter by IP and Network List
        {
            // no additional network fields are required at the xml level since the
            // finished list of selected ip addressess includes the network id
            Element IPlist = queryDoc.createElement("IPlist");

            if (useSelectedIpsCheckbox.isSelected())
            {
                int[] selectedIx = ipListbox.getSelectedIndices();
                if (selectedIx.length == 0)
                {
                    String title = "Filter Validation";
                    String message = "The 'Only use selected IPs' checkbox was checked but no IPs were selected.  Please select at least one IP address.";
                    NviOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                ListModel model = ipListbox.getModel();
                for (int i = 0; i < selectedIx.length; i++)
                {
                    if (justOneNetwork)
                    {
                        ip_id = (String) model.getElementAt(selectedIx[i]) + " - " + onlyNetworkId;
                    }
                    else
                    {
                        ip_id = (String) model.getElementAt(selectedIx[i]);
                    }
                    // Rows that do not rebuild a known key, such as ghost entries, are logged and
                    // left out of the devid list.
                    if (this.ipToDevidTable.containsKey(ip_id))
                    {
                        Element devid = queryDoc.createElement("devid");
                        Integer Iid = this.ipToDevidTable.get(ip_id);
                        devid.setAttribute("uid", Iid.toString());
                        IPlist.appendChild(devid);
                    }
                    else
                    {
                        log2("No key for [" + ip_id + "] in networkNamesTable. continuing...");
                    }
                }
            }
            else // no IP selection, use every listed IP
            {
                ListModel model = ipListbox.getModel();
                for (int i = 0; i < model.getSize(); i++)
                {
                    if (justOneNetwork)
                    {
                        ip_id = (String) model.getElementAt(i) + " - " + onlyNetworkId;
                    }
                    else
                    {
                        ip_id = (String) model.getElementAt(i);
                    }
                    if (this.ipToDevidTable.containsKey(ip_id))
                    {
                        Integer Iid = this.ipToDevidTable.get(ip_id);
                        Element devid = queryDoc.createElement("devid");
                        devid.setAttribute("uid", Iid.toString());
                        IPlist.appendChild(devid);
                    }
                    else
                    {
                        log2("No key for " + ip_id + " in networkNamesTable. continuing...");
                    }
                }
            }
            queryDoc.getDocumentElement().appendChild(IPlist);
        }
        else if (useSelectedIpsCheckbox.isSelected()) // just filter by IP
        {
            Element IPlist = queryDoc.createElement("IPlist");
            int[] selectedIx = ipListbox.getSelectedIndices();
            if (selectedIx.length == 0)
            {
                String title = "Filter Validation";
                String message = "The 'Only use selected IPs' checkbox was checked but no IPs were selected.  Please select at least one IP address.";
                NviOptionPane.showMessageDialog(this, message, title, JOptionPane.WARNING_MESSAGE);
                return;
            }
            ListModel model = ipListbox.getModel();
            for (int i = 0; i < selectedIx.length; i++)
            {
                if (justOneNetwork)
                {
                    ip_id = (String) model.getElementAt(selectedIx[i]) + " - " + onlyNetworkId;
                }
                else
                {
                    ip_id = (String) model.getElementAt(selectedIx[i]);
                }
                if (this.ipToDevidTable.containsKey(ip_id))
                {
                    Element devid = queryDoc.createElement("devid");
                    Integer Iid = this.ipToDevidTable.get(ip_id);
                    devid.setAttribute("uid", Iid.toString());
                    IPlist.appendChild(devid);
                }
                else
                {
                    log2("No key for " + ip_id + " in networkNamesTable. continuing...");
                }
            }
            queryDoc.getDocumentElement().appendChild(IPlist);
        }
        
        // <TextSearch text="..." />
        if (textFilterCheckbox.isSelected())
        {
            // The text goes out exactly as typed. The tooltip describes it as a comma-separated OR
            // list.
            String searchtext = this.searchText.getText();
            Element text = queryDoc.createElement("TextSearch");
            text.setAttribute("text", searchtext);
            queryDoc.getDocumentElement().appendChild(text);
        }

        // <Order type="DESC|ASC"  limit="" />
        Element Order = queryDoc.createElement("Order");
        Order.setAttribute("type", queryOrderString);
        // Example: Scroll 500 sends 100 as the Order limit but passes 500 to setMaxRecords. With
        // No Scrolling and 20 rows, 20 is sent. In date mode 1, 20 becomes 10 and limitString is
        // rewritten to "10" until setLimitString runs again.
        int limit = new Integer(limitString);
        if (dateMode == 1) // the first dateMode query asks for only half the normal limit
        {
            limit = limit / 2;
            limitString = "" + limit;
        }
        if (limit < 100)
        {
            Order.setAttribute("limit", limitString);
        }
        else
        {
            // the query is capped at 100 events
            Order.setAttribute("limit", "100");
        }
        queryDoc.getDocumentElement().appendChild(Order);

        //  <Start id="xx" type="new|next|prev" />
        Element Start = queryDoc.createElement("Start");
        // The Start element carries the start id set by the calling handler, paired with the query
        // type.
        Start.setAttribute("id", "" + lastEventIdFromServer);
        Start.setAttribute("type", queryType);  // OK even for Live events
        queryDoc.getDocumentElement().appendChild(Start);

        if (debugEventPanel)
        {
            log2("Event Request sent at " + Util2.getTimeStampMs()
                    + ", limitString " + limitString + ", limit set to " + limit);
        }
        if (debugEventPanel)
        {
            log2(XmlUtil.domToString(queryDoc));
        }
        
        // OK now send doc to the server
        try
        {
            // The query is posted to the same config servlet path that serves the device, network
            // and debug data.
            URL url = new URL(this.getCodeBase(), "/ivConfig/ivConfig");
            // Stops and waits up to one second for the previous getter, so that two replies cannot
            // fill the lists at the same time.
            if (eventGetter != null)
            {
                if (eventGetter.isRunning())
                {
                    eventGetter.kill();
                }
                // don't let 2 run at same time !
                eventGetter.join(1000);
            }

            if (disposeCalled)
            {
                return;  // to avoid a thread being left running when GUI was shutting down
            }

            // The new getter gets the query, the uncapped record limit and the debug flag before
            // it starts.
            eventGetter = null;
            eventGetter = new EventGetter(this, url, queryDoc);
            eventGetter.setMaxRecords(limit);
            eventGetter.setDebug(this.debugEventPanel);
            // send mode data into the async thread run() method
            if (liveMode)
            {
                eventGetter.setLiveMode(liveMode);
            }
            else if (dateMode == 1)
            {
                eventGetter.setDateMode(true);
            }
            // A daemon thread does not keep the JVM running after the panel is gone.
            eventGetter.setDaemon(true);

            useGrey1 = true; // okay because new query clears events.
            // The request body is only buffered here: no reply is asked for, so nothing is sent and
            // the connection is closed again. The getter posts the query and reads the reply itself.
            URLConnection conn = url.openConnection();
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(XmlUtil.domToString(queryDoc));
            wr.flush();
            wr.close();
            ((HttpURLConnection) conn).disconnect();

            // Started only after every setting is in place. Its run method then carries out the
            // request.
            eventGetter.start();

        }
        catch (Exception e)
        {
            log2("Exception getting data from server: " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Turns one reply document into rows in both lists. A null reply, or a non-empty error
     * attribute on the root, adds red error rows and stops. A count of 0 in Events adds nothing.
     * Each event updates curFirstEvent, curLastEvent and the date range, and becomes a padded row
     * with columns id (8), date (23), ip (18) and description. Where the rows go depends on the
     * mode, and any exception is caught and logged.
     */
    protected void updateEventListbox(Document doc)
    {
        try
        {
            List<EventListItem> eventList = new ArrayList<EventListItem>();
            DefaultListModel model1 = (DefaultListModel) eventListbox.getModel();
            // Both renderers are installed again on every reply. Every row in both lists is an
            // EventListItem that carries its background color.
            eventListbox.setCellRenderer(new EventCellRenderer());
            DefaultListModel model2 = (DefaultListModel) eventListbox2.getModel();
            eventListbox2.setCellRenderer(new EventCellRenderer());
            // Visible rows are read before anything is added, so the normal-mode branch can tell
            // whether the user had scrolled away from the top.
            int lastVisibleIndex1 = eventListbox.getLastVisibleIndex();
            int firstVisibleIndex1 = eventListbox.getFirstVisibleIndex();
            int lastVisibleIndex2 = eventListbox2.getLastVisibleIndex();
            int firstVisibleIndex2 = eventListbox2.getFirstVisibleIndex();

            if (doc == null)
            {
                EventListItem eli = new EventListItem(1, -1, colorError, "An error occurred getting Event Log data, the data was null.");
                model1.addElement(eli);
                model2.addElement(eli);
                log2("getEventsFromServer doc is null");
                return;
            }

            Element root = doc.getDocumentElement();
            String error = root.getAttribute("error");
            // Error rows use descId -1, so the right-click device actions treat them as missing
            // devices.
            if ((error.length() > 0) && (error != null))
            {
                log2("getEventsFromServer error = " + error);
                EventListItem eli = new EventListItem(1, -1, colorError, "An error occurred getting Event Log data.");
                model1.addElement(eli);
                model2.addElement(eli);
                eli = new EventListItem(2, -1, colorError, error);
                model1.addElement(eli);
                model2.addElement(eli);

                if (debugEventPanel)
                {
                    log2("current first " + curFirstEvent + ", last " + curLastEvent);
                }
                if (debugEventPanel)
                {
                    log2("----------------- Done and error ------------------------");
                }
                return;
            }

            //<Events count="0" />
            boolean finished = false;
            NodeList nl = doc.getElementsByTagName("Events");
            if (nl.getLength() > 0)
            {
                Element el = (Element) nl.item(0);
                int count = new Integer(el.getAttribute("count"));
                if (count == 0)
                {
                    finished = true;
                    if (debugEventPanel)
                    {
                        log2("current first " + curFirstEvent + ", last " + curLastEvent);
                    }
                    if (debugEventPanel)
                    {
                        log2("----------------- Done ------------------------");
                    }
                }
            }

            if (!finished)
            {
                nl = doc.getElementsByTagName("event");
                // Placeholder row that each event below overwrites. It is never added to the
                // lists.
                EventListItem eli = new EventListItem(-1, -1, colorError, "this is not real"); // start with a bogus value
                for (int n = 0; n < nl.getLength(); n++)
                {
                    int descId = 0;
                    Element el = (Element) nl.item(n);
                    int type = new Integer(el.getAttribute("type"));
                    int eventId = new Integer(el.getAttribute("id"));
                    if (curFirstEvent > eventId)
                    {
                        curFirstEvent = eventId;
                    }
                    if (curLastEvent < eventId)
                    {
                        curLastEvent = eventId;
                    }
                    long timestamp = 0;
                    String dateString = el.getAttribute("date");
                    // DOM getAttribute returns an empty string when the attribute is absent, and
                    // an empty date uses the current time. Otherwise the time comes from the
                    // numeric timestamp attribute, not from parsing the date text.
                    if (dateString != null)
                    {
                        if (dateString.equals(""))
                        {
                            timestamp = System.currentTimeMillis();
                        }
                        else
                        {
                            timestamp = (new Long(el.getAttribute("timestamp"))).longValue();
                        }
                    }
                    else
                    {
                        log2("date attribute was null, eventId " + eventId);
                        timestamp = System.currentTimeMillis();
                    }

                    if (recordFirstLastDateStamps)
                    {
                        updateFirstLastDate(timestamp);
                    }

                    StringBuffer eventString = new StringBuffer();

                    // Example: id 4521 padded to 8 characters, then the date text padded to 23,
                    // the ip padded to 18, then the description unpadded. The date therefore fills
                    // characters 8 to 30, which doFilterAroundEvent reads.
                    eventString.append(strConcatWithSpaces(el.getAttribute("id"), 8));
                    eventString.append(strConcatWithSpaces(dateString, 23));
                    eventString.append(strConcatWithSpaces(el.getAttribute("ip"), 18));
                    eventString.append(el.getAttribute("desc"));

                    String sDescId = el.getAttribute("descid");
                    // An empty descid becomes 5, the lowest value the device actions accept as a
                    // real device.
                    if (sDescId.equals(""))
                    {
                        descId = 5; // this is somewhat arbitrary
                    }
                    else
                    {
                        descId = new Integer(sDescId).intValue();
                    }
                    if (useColorCheckbox.isSelected())
                    {
                        String desc = "";
                        // create the EventListItem objects and populate the display list                      
                        switch (type)
                        {
                            case 0: // system
                                eli = new EventListItem(eventId, descId, colorSystem, eventString.toString());
                                break;

                            case 1: // user
                                desc = el.getAttribute("desc").toUpperCase();
                                eli = new EventListItem(eventId, descId, colorAdmin, eventString.toString());
                                break;

                            case 2: // connect
                                desc = el.getAttribute("desc").toUpperCase();
                                if (desc.indexOf("JOIN") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorMove, eventString.toString());
                                }
                                else if (desc.indexOf("MOVED") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorMove, eventString.toString());
                                }
                                else if (desc.indexOf("DISCON") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorDisconnect, eventString.toString());
                                }
                                else if (desc.indexOf("REPORTS") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorDisconnect, eventString.toString());
                                }
                                else if (desc.indexOf("RECON") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorConnect, eventString.toString());
                                }
                                else if (desc.indexOf("SNMP SU") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorSnmpOn, eventString.toString());
                                }
                                else if (desc.indexOf("SNMP RE") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorSnmpOn, eventString.toString());
                                }
                                else if (desc.indexOf("SNMP LO") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorSnmpOff, eventString.toString());
                                }
                                else if (desc.indexOf("VIDEO") != -1)
                                {
                                    // Video descriptions are checked again for SCENE, GOOD,
                                    // MONITORED and ' NO ', in that order. Other video text falls
                                    // back to pink.
                                    if (desc.indexOf("SCENE") != -1)
                                    {
                                        eli = new EventListItem(eventId, descId, colorThresholdExceeded, eventString.toString());
                                    }
                                    else if (desc.indexOf("GOOD") != -1)
                                    {
                                        eli = new EventListItem(eventId, descId, colorThresholdOk, eventString.toString());
                                    }
                                    else if (desc.indexOf("MONITORED") != -1)
                                    {
                                        eli = new EventListItem(eventId, descId, colorSystem, eventString.toString());
                                    }
                                    else if (desc.indexOf(" NO ") != -1)
                                    {
                                        eli = new EventListItem(eventId, descId, colorThresholdExceeded, eventString.toString());
                                    }
                                    else
                                    {
                                        eli = new EventListItem(eventId, descId, colorPink, eventString.toString());
                                    }
                                }
                                else
                                {
                                    eli = new EventListItem(eventId, descId, colorPink, eventString.toString());
                                }
                                break;

                            case 3: // threshold
                                desc = el.getAttribute("desc").toUpperCase();
                                // EXCEED is checked before CLEAR, so a description containing both
                                // gets the exceeded color.
                                if (desc.indexOf("EXCEED") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorThresholdExceeded, eventString.toString());
                                }
                                else if (desc.indexOf("CLEAR") != -1)
                                {
                                    eli = new EventListItem(eventId, descId, colorThresholdOk, eventString.toString());
                                }
                                else
                                {
                                    eli = new EventListItem(eventId, descId, colorPink, eventString.toString());
                                }
                                break;

                            case 4: // trap
                                eli = new EventListItem(eventId, descId, colorTrap, eventString.toString());
                                break;

                            default:// unknown type
                                eli = new EventListItem(eventId, descId, colorPink, eventString.toString());
                                break;

                        } // end of switch type
                        eventList.add(eli); // add event to the list store for later final render in listbox
                    } // end of if (color coding is enabled)
                    else
                    {
                        // With color coding off, the two greys alternate on every row, starting
                        // from grey 1 after each new query. That starting state comes from the
                        // reset of useGrey1 in getEventsFromServer, not from any date.
                        if (useGrey1)
                        {
                            eli = new EventListItem(eventId, descId, colorGrey1, eventString.toString());
                            useGrey1 = false;
                        }
                        else
                        {
                            eli = new EventListItem(eventId, descId, colorGrey2, eventString.toString());
                            useGrey1 = true;
                        }
                        eventList.add(eli);
                    }
                } // end of reading events from xml and building EventListItem objects 
               
            } // finished

            if (this.debugEventPanel)
            {
                log2("updateEventeventListbox: button " + queryType + ", uiOrder  " + uiOrderString + ", queryOrder " + queryOrderString);
            }
            int eSize = eventList.size(); // only need to make the size call once           
            // debug: log the ends of the list
            if (debugOrdering && (eSize > 1))
            {
                EventListItem eli = eventList.get(0);
                log2("Before Sort first in list is:  " + eli.value.substring(0, 30));
                eli = eventList.get(eSize - 1);
                log2("Before Sort last in list is:  " + eli.value.substring(0, 30));
            }
            // update the listboxes
            if (liveMode)
            {
                if (queryOrderString.equals("DESC"))
                {
                    if (this.debugEventPanel)
                    {
                        log2("liveMode, first query");
                    }
                    for (int i = 0; i < eSize; i++)
                    {
                        EventListItem eli = eventList.get(i);
                        model1.addElement(eli);
                        model2.addElement(eli);
                    }
                    // make sure the listbox shows the 0 event
                    eventListbox.ensureIndexIsVisible(0);
                    eventListbox2.ensureIndexIsVisible(0);
                }
                else // queryOrderString == ASC, ie must be prepending
                {
                    // is first item showing?
                    int first1 = eventListbox.getFirstVisibleIndex();
                    int first2 = eventListbox2.getFirstVisibleIndex();
                    if (this.debugEventPanel)
                    {
                        log2("liveMode, inserting events = " + eSize);
                    }
                    for (int i = 0; i < eSize; i++)
                    {
                        EventListItem eli = eventList.get(i);
                        model1.add(0, eli);
                        model2.add(0, eli);
                    }
                    // ensure top index is showing if user did'nt scroll down
                    if (first1 < 2)
                    {
                        eventListbox.ensureIndexIsVisible(0);
                    }
                    if (first2 < 2)
                    {
                        eventListbox2.ensureIndexIsVisible(0);
                    }
                }

                // Moves the live start point forward to the highest id shown, so the next poll
                // asks only for newer events.
                if (curLastEvent > lastLiveEvent)
                {
                    if (debugEventPanel)
                    {
                        log2("liveMode, inserting events, lastLiveEvent " + lastLiveEvent + " reset to curLastEvent " + curLastEvent);
                    }
                    lastLiveEvent = curLastEvent;
                }
            }
            else if (dateMode > 0)
            {
                boolean bSortList = false;
                // The first date reply is ascending and appended. Its last row becomes the anchor,
                // which is selected and scrolled to.
                if (dateMode == 1)
                {
                    for (int i = 0; i < eSize; i++)
                    {
                        EventListItem eli = eventList.get(i);
                        model1.addElement(eli);
                        model2.addElement(eli);
                    }
                    // The anchor is the last row appended; selection and scroll aim at it.
                    dateModeAnchorEvent1 = model1.size() - 1;
                    dateModeAnchorEvent2 = model2.size() - 1;
                    eventListbox.ensureIndexIsVisible(dateModeAnchorEvent1);
                    eventListbox2.ensureIndexIsVisible(dateModeAnchorEvent2);
                    // set selection
                    eventListbox.setSelectedIndex(dateModeAnchorEvent1);
                    eventListbox2.setSelectedIndex(dateModeAnchorEvent2);
                }
                else // == 2 ie previous
                {
                    for (int i = 0; i < eSize; i++)
                    {
                        EventListItem eli = eventList.get(i);
                        model1.add(0, eli);
                        model2.add(0, eli);
                    }

                    // Index eSize is the row that was at the top before these insertions, so the
                    // view stays where the first date reply began.
                    eventListbox.ensureIndexIsVisible(eSize);
                    eventListbox2.ensureIndexIsVisible(eSize);
                }
          
            }
            else
            {
                for (int i = 0; i < eSize; i++)
                {
                    EventListItem eli = eventList.get(i);
                    model1.addElement(eli);
                    model2.addElement(eli);
                }
                if (eSize > 0)
                {
                    // If the list had been scrolled down, the view returns to the row that was
                    // last visible. Otherwise it shows the top.
                    if (firstVisibleIndex1 > 0)
                    {
                        eventListbox.ensureIndexIsVisible(lastVisibleIndex1);
                    }
                    else
                    {
                        eventListbox.ensureIndexIsVisible(0);
                    }
                    if (firstVisibleIndex2 > 0)
                    {
                        eventListbox2.ensureIndexIsVisible(lastVisibleIndex2);
                    }
                    else
                    {
                        eventListbox2.ensureIndexIsVisible(0);
                    }
                }
            }

        } // end of try
        catch (Exception e)
        {
            log2("updateEventListbox: Exception: " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Widens the recorded time range to include eventtime. The first event seen raises the latest
     * value and lowers the earliest.
     */
    public void updateFirstLastDate(long eventtime)
    {
        // Example: after the reset, earliest is the current time and latest is 0. An event at time
        // T sets both to T, and a later event at T plus 60000 raises only latest.
        if (eventtime > latestDateTime)
        {
            latestDateTime = eventtime;
        }
        if (eventtime < earliestDateTime)
        {
            earliestDateTime = eventtime;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JRadioButton SelectDatesRadio;
    private JCheckBox SortByDeviceNameCheckbox;
    private JButton LiveModeButton;
    private JButton LiveModeButton2;
    private JCheckBox adminCheckbox;
    private JCheckBox allEventsCheckbox;
    private JCheckBox allNetworksCheckbox;
    private JPanel centerPanel;
    private JPanel centerPanel2;
    private JCheckBox connectionCheckbox;
    private JButton createNewEventButton;
    /**
     * eventListbox belongs to the filter card and eventListbox2 to the compact card. Every add in
     * this class goes to both lists, and clearEvents empties both.
     */
    private JList eventListbox;
    private JList eventListbox2;
    private JTextField eventNoText;
    private JButton exportButton;
    private JPanel filtersPanel;
    private JButton generateReportButton;
    private JButton helpButton;
    private JButton helpButton2;
    private JButton hideFiltersButton;
    /**
     * Rows of the IP list are the keys getEventsFromServer uses to look up device ids, so their
     * text format must match ipToDevidTable.
     */
    private JList ipListbox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JComboBox limitByCombo;
    private JCheckBox locationCheckbox;
    private JPanel maxPanel;
    private JPanel minPanel;
    private JList networksListbox;
    private JButton nextButton;
    private JButton nextButton2;
    private JPanel noFiltersPanel;
    private JButton previousButton;
    private JButton previousButton2;
    private JTextField searchText;
    private ButtonGroup selectByButtonGroup;
    private JRadioButton selectByEventRadio;
    private JRadioButton selectFirstRadio;
    private JRadioButton selectLastRadio;
    private JButton showFiltersButton;
    private JTextField startDayText;
    private JTextField startHourText;
    private JCheckBox textFilterCheckbox;
    private JCheckBox thresholdCheckbox;
    private JCheckBox trapsCheckbox;
    private JCheckBox useColorCheckbox;
    private JCheckBox useSelectedIpsCheckbox;
    // End of variables declaration//GEN-END:variables

}
