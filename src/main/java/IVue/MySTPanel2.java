/*
 * Extends the star-tree panel with this application's mouse handling, pane and node popup menus,
 * and actions that talk to the server. The constructor first reads a product key from the server
 * to set the lite, embedded and demo flags. It then builds four pane menus, whose items are
 * enabled or disabled according to those flags. Afterwards setAdminMode and setSupervisorMode
 * install one of the four menus. Mouse moves build link tooltips. A popup-trigger release either
 * launches the threshold window or builds a node menu, and any other release is passed to the base
 * panel with adjusted modifiers. Menu items invoke methods by name through MethodCallAction, and
 * each action opens a page through shimAgent, opens a window through launchPopupOrInternal, or
 * exchanges XML with the server at paths resolved against the document base.
 */
package IVue;

import IvUtil.Ip;

import Util.Crypt;
import Util.XmlUtil;

import com.inxight.st.Link;
import com.inxight.st.LinkData;
import com.inxight.st.STPanel2;
import com.inxight.st.StarTree;
import com.inxight.st.StdLink;
import com.inxight.st.StdPainter;

import iv2Popup.IVAuxFrame;
import iv2Popup.PopupDefs;
import iv2Popup.PopupPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;

import netscape.javascript.JSObject;

import org.welnozo.util.Util2;
import org.welnozo.util.XmlHandler;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MySTPanel2 extends STPanel2 {
	/**
	 * Holds the same tree the base panel holds, cast once so that selected-link and selected-node
	 * queries are available. The constructor's cast throws ClassCastException if the tree passed
	 * in is not a SelectableLinksStarTree.
	 */
	private SelectableLinksStarTree star;
	/**
	 * Output array that hitTestNode fills on every mouse move and that is reused between moves.
	 * mouseMoved reads element 0 to choose between the link tooltip and the multi-address tooltip.
	 */
	private boolean hitTestFlags[] = new boolean[4];
	private Link hitLink = null;
	/**
	 * One shared LinkData that getLinkData returns for every selected link. Its contents are
	 * overwritten on each call, so a caller must finish using one result before requesting the
	 * next.
	 */
	private StdLink dummyLinkData = new StdLink(null, null);
	/**
	 * The four pane menus are: user, admin, user with supervisor entries (panePopup3), and admin
	 * with supervisor entries (panePopup4). setAdminMode and setSupervisorMode install exactly one
	 * of them at a time.
	 */
	private JPopupMenu panePopup;
	private JPopupMenu panePopup2;
	private JPopupMenu panePopup3;
	private JPopupMenu panePopup4;
	/**
	 * There is one Show/Hide Icons item and one Show/Hide Thumbnails item per pane menu.
	 * toggleIcons and toggleThumbnails relabel all four copies together, so whichever menu is
	 * installed matches the current state.
	 */
	private JMenuItem miIcons;
	private JMenuItem miThumbnails;
	private JMenuItem miIcons2;
	private JMenuItem miThumbnails2;
	private JMenuItem miIconskpi;
	private JMenuItem miThumbnailskpi;
	private JMenuItem miIcons2kpi;
	private JMenuItem miThumbnails2kpi;
	boolean showIcons = false;
	boolean showThumbnails = false;
	/**
	 * shimAgent stays null until setShimRoutines is called, and every page-opening action
	 * dereferences it, so that call has to come before those actions are used.
	 */
	IVueBase ivueBase;
	IVueShimIf shimAgent;
	private PopupDefs popupDefs = new PopupDefs();

	/**
	 * Captions indexed by the view number that selectView accepts, from 0 to 8. Entries 3 to 8
	 * start empty and are filled by updatePopupNames.
	 */
	protected String viewNames[] = { "Device View", "IP View","Location View", "", "", "", "", "", "" }; 

	/**
	 * In each of these arrays, entries 3 to 8 hold the User Defined items that updatePopupNames
	 * relabels. Entries 0 to 2 are filled by createPopups but never relabeled.
	 */
	private JMenuItem userViewItem[] = new JMenuItem[9];
	private JMenuItem adminViewItem[] = new JMenuItem[9];
	private JMenuItem userViewItemkpi[] = new JMenuItem[9];
	private JMenuItem adminViewItemkpi[] = new JMenuItem[9];

	/**
	 * These flags are reset and then set by setProductType during construction, and createPopups
	 * reads them to disable menu items.
	 */
	boolean isIntravueLite = false;
	boolean isIntravueEmbedded = false;
	boolean isIntravueDemo = false;
	/**
	 * Bit masks tested against the three-digit hex options field of the product key; their values
	 * are 64, 128 and 256.
	 */
	static final int INTRAVUE_LITE_BIT = (1<<6);
	static final int INTRAVUE_EMBEDDED_BIT = (1<<7);
	static final int INTRAVUE_DEMO_BIT = (1<<8);
	
	/**
	 * Combined with the admin mode stored in ivueBase, this flag selects which of the four pane
	 * menus is installed.
	 */
	boolean supervisorMode = false;
	
	
	/**
	 * setProductType has to run before createPopups, because createPopups reads the demo and
	 * embedded flags while it builds the menus.
	 */
	public MySTPanel2(StarTree star, IVueBase ivueBase) {
		super(star);
		this.star = (SelectableLinksStarTree) getStarTree();
		this.ivueBase = ivueBase;
		setProductType();
		createPopups();
	}



	/**
	 * Returns the same object passed to the constructor, typed as the IVueIf interface.
	 */
	public IVueIf getIvue() {
		return ivueBase;
	}


	/**
	 * override getLinkData so that we can highlight the selected links, i.e. allow us to change the width and color of
	 * links that are selected
	 */
	public LinkData getLinkData(Link link, Graphics gc)
	{
		// An unselected link gets back its own LinkData. A selected link gets the shared dummy
		// copy, recoloured blue and two units thick, so the link's own data is never changed.
		LinkData linkData = link.getLinkData();
		if (star.isSelectedLink(link))
		{
			// The stored data is copied first and then the colour and thickness are overridden, so
			// every other attribute of the link is kept.
			dummyLinkData.copyLinkData(linkData);
			dummyLinkData.setLinkColor(Color.BLUE);
			dummyLinkData.setLinkThickness(2);
			return dummyLinkData;
		}
		else
		{
			return linkData;
		}
	}


	
	
	/**
	 * Reads the product key from the server and sets the three product flags from one hex field of
	 * it. On any early return, all three flags stay false.
	 */
	private void setProductType() {
		String PK = new String();
		isIntravueLite = false;
		isIntravueEmbedded = false;
		isIntravueDemo = false;

		String url = null;
		try {
			// If the URL cannot be built, url stays null and the toString on the next line throws.
			url = new URL(ivueBase.getDocumentBase(), "/ivConfig/ivConfig?action=getPK").toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		Document doc = XmlHandler.urlToDom(url.toString());
		// When there is no response document, the flags keep the false values set above.
		if (doc == null) return;
		Element root = doc.getDocumentElement();
		String error = root.getAttribute("error");
		// A non-empty error attribute leaves every flag false.
		if (error.length() > 0 && error != null) return;
		PK = root.getAttribute("PK");
		if (PK == null) {
			System.out.println("productKey is null, leaving Enterprise");
			return;
		}
		// A key shorter than 25 characters is treated as carrying no options.
		if (PK.length() < 25) return;
		// Characters 7 to 9 are parsed as hex. For example, "1C0" gives 448 = 256 + 128 + 64,
		// which sets all three flags, and "040" gives 64, which sets only the lite flag. Non-hex
		// characters make Integer.valueOf throw NumberFormatException.
		String options = PK.substring(7,10);
		int optionsMask = Integer.valueOf(options,16);
		// now check bits
		if ((optionsMask & INTRAVUE_LITE_BIT) > 0)
			isIntravueLite = true;
		if ((optionsMask & INTRAVUE_EMBEDDED_BIT) > 0)
			isIntravueEmbedded = true;
		if ((optionsMask & INTRAVUE_DEMO_BIT) > 0)
			isIntravueDemo = true;
	}


	public void mouseMoved(MouseEvent e) {

		// Hit-tests the pointer on every move. hitTestNode fills hitTestFlags as well as returning
		// the link under the pointer, or null when nothing is hit.
		Link link = star.hitTestNode(null, e.getX(), e.getY(), hitTestFlags);
		if (link != null) {
			// For a link hit, the tooltip shows both ends of the link. The parent side uses the
			// parent's view text 1 plus the child's downPort, and the child side uses the child's
			// view text 1 plus the child's upPort.
			if (!hitTestFlags[0]) {			// port-based link
				IVSTNode parent = (IVSTNode) link.getLinkParent();
				IVSTNode child = (IVSTNode) link.getLinkChild();
				star.setHitLink(link);
				child = (IVSTNode) link.getLinkChild();	// child is the down side, on the endpoint side
					String partxt = parent.getViewText(1);		//device ip of parent used as default
					if (child.downPort > 0)
				partxt += ":" + child.downPort;
				String chtxt = child.getViewText(1);		// device ip of the child
				if (child.upPort > 0)
					chtxt += ":" + child.upPort;
				// When the child has link documentation text, it is appended on a second line. The
				// tooltip is always stored on the child node.
				if (child.linkdocText.isEmpty() == true) {
					child.setTooltipText(partxt + " <==> " + chtxt);
				}else {
				child.setTooltipText(partxt + " <==> " + chtxt + "\n" + child.linkdocText);
				}

			} else {							// device having multiple ip addresses
				// Builds a tooltip from up to two configurable view texts. If the device has more
				// than one address, that text is replaced by an address list.
				IVSTNode child = (IVSTNode) link.getLinkChild();
				
				// Looks up the device's address list by its descid; a null list would make the
				// following size call throw.
				List<Ip> ipList = ivueBase.getTopology().getIPListForDescid(child.descid);
				int ipCount = ipList.size();
				int maxIpCount = 49;
				int tooltip1 = ivueBase.getTopology().tooltip1;
				int tooltip2 = ivueBase.getTopology().tooltip2;
				String tt1 = "";
				// tooltip1 and tooltip2 select view texts 0 to 8. Any index outside that range
				// contributes an empty string.
				if (tooltip1 >= 0 && tooltip1 < 9)        
					tt1 = child.getViewText(tooltip1);
				String tt2 = "";
				if (tooltip2 >= 0 && tooltip2 < 9)
					tt2 = child.getViewText(tooltip2);
				String tt = tt1 + " " + tt2;
				// With several addresses, the first line holds view text 0 and the first address,
				// and each later line holds two addresses. For example, three addresses give "V
				// ip0", then "ip1 ip2".
				if (ipCount > 1) {
					StringBuffer sb = new StringBuffer();
					sb.append(child.getViewText(0));

					// Only the first 49 addresses are shown. The separator alternates, with a
					// space before even indices and a newline before odd ones, which produces two
					// addresses per line.
					for (int i=0; i < maxIpCount && i < ipCount; i++)
					{
						sb.append(i%2==1?"\n":" ");
						sb.append(ipList.get(i).toString());
					}
					// Adds a trailing marker line when addresses were left out.
					if (ipCount > maxIpCount)
						sb.append("\n ........");
					tt = sb.toString();
				}
					child.setTooltipText(tt);
			}
		} else {
			// A miss clears the hit link, so no link stays marked as under the pointer.
			star.setHitLink(null);
		}

		// The base handler runs after the tooltip text is set, so it sees the updated text.
		super.mouseMoved(e);

	}


	void createPopups() {

		// The desktop pane and ivueBase are stored in popupDefs first, because createAuxFrame and
		// the popup panels read them from there.
		popupDefs.desktopPane = ivueBase.ivue.getDesktopPane();
		popupDefs.ivueBase = ivueBase;

		//************************** U S E R   P O P U P **********************************
		panePopup = new JPopupMenu();
		JMenuItem mi;

		// The view items occupy the same slots in all four menus, and those slots line up with the
		// arrays that updatePopupNames relabels. Each item calls a method that passes a fixed view
		// number to selectView.
		panePopup.add(mi = new JMenuItem("IP View"));
		mi.addActionListener(new MethodCallAction(this, "doIPView"));
		userViewItem[0] = mi;

		panePopup.add(mi = new JMenuItem("Device View"));
		mi.addActionListener(new MethodCallAction(this, "doDeviceView"));
		userViewItem[1] = mi;

		panePopup.add(mi = new JMenuItem("Location View"));
		mi.addActionListener(new MethodCallAction(this, "doLocationView"));
		userViewItem[2] = mi;

		panePopup.add(mi = new JMenuItem("User Defined 1"));
		mi.addActionListener(new MethodCallAction(this, "doUd1View"));
		userViewItem[3] = mi;

		panePopup.add(mi = new JMenuItem("User Defined 2"));
		mi.addActionListener(new MethodCallAction(this, "doUd2View"));
		userViewItem[4] = mi;

		panePopup.add(mi = new JMenuItem("User Defined 3"));
		mi.addActionListener(new MethodCallAction(this, "doUd3View"));
		userViewItem[5] = mi;

		panePopup.add(mi = new JMenuItem("User Defined 4"));
		mi.addActionListener(new MethodCallAction(this, "doUd4View"));
		userViewItem[6] = mi;

		panePopup.add(mi = new JMenuItem("User Defined 5"));
		mi.addActionListener(new MethodCallAction(this, "doUd5View"));
		userViewItem[7] = mi;

		panePopup.add(mi = new JMenuItem("User Defined 6"));
		mi.addActionListener(new MethodCallAction(this, "doUd6View"));
		userViewItem[8] = mi;

		panePopup.addSeparator();
		// These items are kept in fields rather than in the local mi, so that the toggle methods
		// can change their labels later.
		panePopup.add(miIcons = new JMenuItem("Show Icons"));
		miIcons.addActionListener(new MethodCallAction(this, "toggleIcons"));
		panePopup.add(miThumbnails = new JMenuItem("Show Thumbnails"));
		miThumbnails.addActionListener(new MethodCallAction(this, "toggleThumbnails"));

		panePopup.addSeparator();
		panePopup.add(mi = new JMenuItem("Login as admin..."));
		mi.addActionListener(new MethodCallAction(this, "doLogin"));

		panePopup.addSeparator();
		panePopup.add(mi= new JMenuItem("Event Log..."));
		mi.addActionListener(new MethodCallAction(this, "doEventLog"));
		panePopup.add(mi= new JMenuItem("Search..."));
		mi.addActionListener(new MethodCallAction(this, "doSearch"));
		panePopup.add(mi = new JMenuItem("KPI Status"));
		mi.addActionListener(new MethodCallAction(this, "doLaunchKPI"));

		panePopup.addSeparator();
		panePopup.add(mi = new JMenuItem("Backup"));
		// Each Backup item is disabled when the demo flag is set, which depends on setProductType
		// having already run.
		if (isIntravueDemo)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doBackup"));

		panePopup.add(mi = new JMenuItem("About"));
		mi.addActionListener(new MethodCallAction(this, "doAbout"));

		panePopup.add(mi = new JMenuItem("Help"));
		mi.addActionListener(new MethodCallAction(this, "doLauchHelpWebLink"));

		panePopup.add(mi = new JMenuItem("Read Me"));
		mi.addActionListener(new MethodCallAction(this, "doLauchReadmeWebLink"));
		
		
		//************************** A D M I N   P O P U P **********************************
		panePopup2 = new JPopupMenu();
		// The admin menu repeats the view and toggle items and adds Logout and the configuration,
		// backup, archive, export and registration actions.
		panePopup2.add(mi = new JMenuItem("IP View"));
		mi.addActionListener(new MethodCallAction(this, "doIPView"));
		adminViewItem[0] = mi;

		panePopup2.add(mi = new JMenuItem("Device View"));
		mi.addActionListener(new MethodCallAction(this, "doDeviceView"));
		adminViewItem[1] = mi;

		panePopup2.add(mi = new JMenuItem("Location View"));
		mi.addActionListener(new MethodCallAction(this, "doLocationView"));
		adminViewItem[2] = mi;

		panePopup2.add(mi = new JMenuItem("User Defined 1"));
		mi.addActionListener(new MethodCallAction(this, "doUd1View"));
		adminViewItem[3] = mi;

		panePopup2.add(mi = new JMenuItem("User Defined 2"));
		mi.addActionListener(new MethodCallAction(this, "doUd2View"));
		adminViewItem[4] = mi;

		panePopup2.add(mi = new JMenuItem("User Defined 3"));
		mi.addActionListener(new MethodCallAction(this, "doUd3View"));
		adminViewItem[5] = mi;

		panePopup2.add(mi = new JMenuItem("User Defined 4"));
		mi.addActionListener(new MethodCallAction(this, "doUd4View"));
		adminViewItem[6] = mi;

		panePopup2.add(mi = new JMenuItem("User Defined 5"));
		mi.addActionListener(new MethodCallAction(this, "doUd5View"));
		adminViewItem[7] = mi;

		panePopup2.add(mi = new JMenuItem("User Defined 6"));
		mi.addActionListener(new MethodCallAction(this, "doUd6View"));
		adminViewItem[8] = mi;

		panePopup2.addSeparator();
		panePopup2.add(miIcons2 = new JMenuItem("Show Icons"));
		miIcons2.addActionListener(new MethodCallAction(this, "toggleIcons"));
		panePopup2.add(miThumbnails2 = new JMenuItem("Show Thumbnails"));
		miThumbnails2.addActionListener(new MethodCallAction(this, "toggleThumbnails"));

		panePopup2.addSeparator();
		panePopup2.add(mi = new JMenuItem("Logout"));
		mi.addActionListener(new MethodCallAction(this, "doLogout"));

		panePopup2.add(mi = new JMenuItem("System Configuration..."));
		mi.addActionListener(new MethodCallAction(this, "doSysConfig"));

		panePopup2.add(mi = new JMenuItem("Backup"));
		if (isIntravueDemo)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doBackup"));

		panePopup2.add(mi = new JMenuItem("Generate Support Archive"));
		if (isIntravueDemo)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doSupportArchive"));

		panePopup2.add(mi= new JMenuItem("Export/Import"));
		// Export/Import is disabled in both demo and embedded products.
		if (isIntravueDemo || isIntravueEmbedded)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doLaunchExportImportPage"));

		panePopup2.add(mi = new JMenuItem("Advanced..."));
		mi.addActionListener(new MethodCallAction(this, "doLaunchAdvanced"));

		panePopup2.addSeparator();
		panePopup2.add(mi= new JMenuItem("Event Log..."));
		mi.addActionListener(new MethodCallAction(this, "doEventLog"));
		panePopup2.add(mi = new JMenuItem("Search..."));
		mi.addActionListener(new MethodCallAction(this, "doSearch"));
		panePopup2.add(mi = new JMenuItem("KPI Status"));
		mi.addActionListener(new MethodCallAction(this, "doLaunchKPI"));

		panePopup2.addSeparator();
		panePopup2.add(mi = new JMenuItem("About"));
		mi.addActionListener(new MethodCallAction(this, "doAbout"));

		panePopup2.add(mi = new JMenuItem("Help"));
		mi.addActionListener(new MethodCallAction(this, "doLauchHelpWebLink"));

		panePopup2.add(mi = new JMenuItem("Read Me"));
		mi.addActionListener(new MethodCallAction(this, "doLauchReadmeWebLink"));

		panePopup2.add(mi = new JMenuItem("Enter Product Registration"));
		mi.addActionListener(new MethodCallAction(this, "doRegistration"));


		//************************** U S E R   P O P U P for KPI Launch **********************************
		
		panePopup3 = new JPopupMenu();
		// The supervisor menus match the user and admin menus, with an extra Supervisor KPI Status
		// item.
		panePopup3.add(mi = new JMenuItem("IP View"));
		mi.addActionListener(new MethodCallAction(this, "doIPView"));
		userViewItemkpi[0] = mi;

		panePopup3.add(mi = new JMenuItem("Device View"));
		mi.addActionListener(new MethodCallAction(this, "doDeviceView"));
		userViewItemkpi[1] = mi;

		panePopup3.add(mi = new JMenuItem("Location View"));
		mi.addActionListener(new MethodCallAction(this, "doLocationView"));
		userViewItemkpi[2] = mi;

		panePopup3.add(mi = new JMenuItem("User Defined 1"));
		mi.addActionListener(new MethodCallAction(this, "doUd1View"));
		userViewItemkpi[3] = mi;

		panePopup3.add(mi = new JMenuItem("User Defined 2"));
		mi.addActionListener(new MethodCallAction(this, "doUd2View"));
		userViewItemkpi[4] = mi;

		panePopup3.add(mi = new JMenuItem("User Defined 3"));
		mi.addActionListener(new MethodCallAction(this, "doUd3View"));
		userViewItemkpi[5] = mi;

		panePopup3.add(mi = new JMenuItem("User Defined 4"));
		mi.addActionListener(new MethodCallAction(this, "doUd4View"));
		userViewItemkpi[6] = mi;

		panePopup3.add(mi = new JMenuItem("User Defined 5"));
		mi.addActionListener(new MethodCallAction(this, "doUd5View"));
		userViewItemkpi[7] = mi;

		panePopup3.add(mi = new JMenuItem("User Defined 6"));
		mi.addActionListener(new MethodCallAction(this, "doUd6View"));
		userViewItemkpi[8] = mi;

		panePopup3.addSeparator();
		panePopup3.add(miIconskpi = new JMenuItem("Show Icons"));
		miIconskpi.addActionListener(new MethodCallAction(this, "toggleIcons"));
		panePopup3.add(miThumbnailskpi = new JMenuItem("Show Thumbnails"));
		miThumbnailskpi.addActionListener(new MethodCallAction(this, "toggleThumbnails"));

		panePopup3.addSeparator();
		panePopup3.add(mi = new JMenuItem("Login as admin..."));
		mi.addActionListener(new MethodCallAction(this, "doLogin"));

		panePopup3.addSeparator();
		panePopup3.add(mi= new JMenuItem("Event Log..."));
		mi.addActionListener(new MethodCallAction(this, "doEventLog"));
		panePopup3.add(mi= new JMenuItem("Search..."));
		mi.addActionListener(new MethodCallAction(this, "doSearch"));
		panePopup3.add(mi = new JMenuItem("KPI Status"));
		mi.addActionListener(new MethodCallAction(this, "doLaunchKPI"));
		// Only the two supervisor menus carry this item, so it appears only while supervisorMode
		// is true.
		panePopup3.add(mi= new JMenuItem("Supervisor KPI Status"));
		mi.addActionListener(new MethodCallAction(this, "doLaunchSuperKPI"));
		panePopup3.addSeparator();
		panePopup3.add(mi = new JMenuItem("Backup"));
		if (isIntravueDemo)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doBackup"));

		panePopup3.add(mi = new JMenuItem("About"));
		mi.addActionListener(new MethodCallAction(this, "doAbout"));

		panePopup3.add(mi = new JMenuItem("Help"));
		mi.addActionListener(new MethodCallAction(this, "doLauchHelpWebLink"));

		panePopup3.add(mi = new JMenuItem("Read Me"));
		mi.addActionListener(new MethodCallAction(this, "doLauchReadmeWebLink"));

	

		//************************** A D M I N   P O P U P for KPI **********************************
		panePopup4 = new JPopupMenu();
		panePopup4.add(mi = new JMenuItem("IP View"));
		mi.addActionListener(new MethodCallAction(this, "doIPView"));
		adminViewItemkpi[0] = mi;

		panePopup4.add(mi = new JMenuItem("Device View"));
		mi.addActionListener(new MethodCallAction(this, "doDeviceView"));
		adminViewItemkpi[1] = mi;

		panePopup4.add(mi = new JMenuItem("Location View"));
		mi.addActionListener(new MethodCallAction(this, "doLocationView"));
		adminViewItemkpi[2] = mi;

		panePopup4.add(mi = new JMenuItem("User Defined 1"));
		mi.addActionListener(new MethodCallAction(this, "doUd1View"));
		adminViewItemkpi[3] = mi;

		panePopup4.add(mi = new JMenuItem("User Defined 2"));
		mi.addActionListener(new MethodCallAction(this, "doUd2View"));
		adminViewItemkpi[4] = mi;

		panePopup4.add(mi = new JMenuItem("User Defined 3"));
		mi.addActionListener(new MethodCallAction(this, "doUd3View"));
		adminViewItemkpi[5] = mi;

		panePopup4.add(mi = new JMenuItem("User Defined 4"));
		mi.addActionListener(new MethodCallAction(this, "doUd4View"));
		adminViewItemkpi[6] = mi;

		panePopup4.add(mi = new JMenuItem("User Defined 5"));
		mi.addActionListener(new MethodCallAction(this, "doUd5View"));
		adminViewItemkpi[7] = mi;

		panePopup4.add(mi = new JMenuItem("User Defined 6"));
		mi.addActionListener(new MethodCallAction(this, "doUd6View"));
		adminViewItemkpi[8] = mi;

		panePopup4.addSeparator();
		panePopup4.add(miIcons2kpi = new JMenuItem("Show Icons"));
		miIcons2kpi.addActionListener(new MethodCallAction(this, "toggleIcons"));
		panePopup4.add(miThumbnails2kpi = new JMenuItem("Show Thumbnails"));
		miThumbnails2kpi.addActionListener(new MethodCallAction(this, "toggleThumbnails"));

		panePopup4.addSeparator();
		panePopup4.add(mi = new JMenuItem("Logout"));
		mi.addActionListener(new MethodCallAction(this, "doLogout"));

		panePopup4.add(mi = new JMenuItem("System Configuration..."));
		mi.addActionListener(new MethodCallAction(this, "doSysConfig"));

		panePopup4.add(mi = new JMenuItem("Backup"));
		if (isIntravueDemo)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doBackup"));

		panePopup4.add(mi = new JMenuItem("Generate Support Archive"));
		if (isIntravueDemo)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doSupportArchive"));

		panePopup4.add(mi= new JMenuItem("Export/Import"));
		if (isIntravueDemo || isIntravueEmbedded)
			mi.setEnabled(false);
		mi.addActionListener(new MethodCallAction(this, "doLaunchExportImportPage"));

		panePopup4.add(mi = new JMenuItem("Advanced..."));
		mi.addActionListener(new MethodCallAction(this, "doLaunchAdvanced"));

		panePopup4.addSeparator();
		panePopup4.add(mi= new JMenuItem("Event Log..."));
		mi.addActionListener(new MethodCallAction(this, "doEventLog"));
		panePopup4.add(mi = new JMenuItem("Search..."));
		mi.addActionListener(new MethodCallAction(this, "doSearch"));
		panePopup4.add(mi = new JMenuItem("KPI Status"));
		mi.addActionListener(new MethodCallAction(this, "doLaunchKPI"));
		panePopup4.add(mi= new JMenuItem("Supervisor KPI Status"));
		mi.addActionListener(new MethodCallAction(this, "doLaunchSuperKPI"));

		panePopup4.addSeparator();
		panePopup4.add(mi = new JMenuItem("About"));
		mi.addActionListener(new MethodCallAction(this, "doAbout"));

		panePopup4.add(mi = new JMenuItem("Help"));
		mi.addActionListener(new MethodCallAction(this, "doLauchHelpWebLink"));

		panePopup4.add(mi = new JMenuItem("Read Me"));
		mi.addActionListener(new MethodCallAction(this, "doLauchReadmeWebLink"));

		panePopup4.add(mi = new JMenuItem("Enter Product Registration"));
		mi.addActionListener(new MethodCallAction(this, "doRegistration"));

		

	}
	
	/**
	 * Opens the system configuration window through launchSysConfig.
	 */
	public void doSysConfig() {
		launchSysConfig();
	}

	public boolean getIconState() {
		return showIcons;
	}

	
	public boolean getThumbnailState() {
		return showThumbnails;
	}
	

	/**
	 * The state is changed only through the toggles, so that the labels and the painter are
	 * updated too. Passing the current state does nothing.
	 */
	public void setIconState(boolean state) {
		if (state != showIcons)
			toggleIcons();
	}

	
	public void setThumbnailState(boolean state) {
		if (state != showThumbnails)
			toggleThumbnails();
	}

	/**
	 * Flips the flag, relabels all four menu copies, and passes the flag to the painter as style
	 * 2. Without the relabel, a menu not installed at the time would show a stale label later.
	 */
	public void toggleIcons() {
		showIcons = !showIcons;
		String text = showIcons ? "Hide Icons" : "Show Icons";

		miIcons.setText(text);
		miIcons2.setText(text);
		miIconskpi.setText(text);
		miIcons2kpi.setText(text);

		// A painter that is not a StdPainter makes this cast throw.
		StdPainter painter = (StdPainter) getStarTree().getPainter();
		painter.setStyle(2, showIcons);

	}

	
	/**
	 * Works like toggleIcons, except that it uses style 8 and the thumbnail items.
	 */
	public void toggleThumbnails() {
		showThumbnails = !showThumbnails;
		String text = showThumbnails ? "Hide Thumbnails" : "Show Thumbnails";

		miThumbnails.setText(text);
		miThumbnails2.setText(text);
		miThumbnailskpi.setText(text);
		miThumbnails2kpi.setText(text);

		StdPainter painter = (StdPainter) getStarTree().getPainter();
		painter.setStyle(8, showThumbnails);

	}

	/**
	 * Applies to the node whose link was under the pointer when the node popup was opened, as
	 * returned by getPopupNode.
	 */
	public void doConfigure() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		launchConfigure(node.descid);
	}

	/**
	 * Uses the popup link's child node, like doConfigure.
	 */
	public void doProperties() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		launchProperties(node.descid);
	}

	
	/**
	 * Only view numbers 0 to 8 are accepted. The same number sets the view in ivueBase and indexes
	 * viewNames for the caption, and any other number is only logged.
	 */
	public void selectView(int view) {
		if (view >= 0 && view < 9){
			// setView runs while locked on the tree root, so it is serialized with any other code
			// that locks that root.
			synchronized(ivueBase.getRoot()) {
				ivueBase.setView(view);
			}
			ivueBase.setCaption(viewNames[view]);
			repaintAll();
		}
		else {
			System.out.println("error - selectView: invalid view number " + view);
		}
	}







	/**
	 * The first menu item is IP View but selects view 1, because the view number follows viewNames
	 * and not the menu order.
	 */
	public void doIPView() {
		selectView(1);
	}

	public void doDeviceView() {
		selectView(0);
	}


	public void doLocationView() {
		selectView(2);
	}
	
	public void doUd1View() {
		selectView(3);
	}

	public void doUd2View() {
		selectView(4);
	}
	
	public void doUd3View() {
		selectView(5);
	}
	
	public void doUd4View() {
		selectView(6);
	}
	

	public void doUd5View() {
		selectView(7);
	}
	
	public void doUd6View() {
		selectView(8);
	}
	
	
	
	
	

	/**
	 * Shows the release text in a modal message box.
	 */
	public void doAbout() {
		JOptionPane.showMessageDialog(this, "Version " + IVueBase.getReleaseText());
	}

	/**
	 * Holds the result of one password prompt. password stays null on Cancel or close, and
	 * needHelp is set only by the Help button.
	 */
	class LoginDialog {
		String password = null;
		boolean needHelp = false;

		/**
		 * Builds a modal option pane whose buttons are Help, OK and Cancel. It returns after the
		 * dialog is hidden and leaves its outcome in the two fields.
		 */
		void doDialog_base(String prefix) {
			// create the dialog
			final JPasswordField pwd = new JPasswordField();
			JButton okButton = new JButton("OK");
			JButton helpButton = new JButton("Help");
			// Help and OK are real buttons with their own listeners, so pressing them only hides
			// the dialog; Cancel is a plain option string handled by JOptionPane.
			Object[] options = { helpButton, okButton, "Cancel" };
			String promptMsg = prefix + "Please enter Admin password";
			Object[] message = { promptMsg, pwd };
			final JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
					options);
			final JDialog dialog = pane.createDialog(null, "Admin Password");
			// The OK button's root pane is only available because createDialog has already placed
			// the button in the dialog. Making it the default button lets Enter submit.
			JRootPane rootPane = okButton.getRootPane();
			rootPane.setDefaultButton(okButton);
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The password is copied into a String before the dialog hides.
					password = new String(pwd.getPassword());
					dialog.setVisible(false);
				}
			});
			helpButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					needHelp = true;
					dialog.setVisible(false);
				}
			});
			// Both fields are reset before showing, so a reused instance does not report an
			// earlier answer.
			password = null;
			needHelp = false;
			// The dialog from createDialog is modal, so this call blocks until one of the buttons
			// hides it.
			dialog.setVisible(true);
		}

	}

	/**
	 * Prompts for the admin password and, if Help is chosen, opens the admin login help page
	 * instead.
	 */
	public void doLogin() {
		final LoginDialog loginDialog = new LoginDialog();
		loginDialog.doDialog_base(ivueBase.loginPrefix);
		// Help takes precedence, so a Help press never triggers a password check.
		if (loginDialog.needHelp) {
			URL cb = ivueBase.getDocumentBase();
			shimAgent.launchWebPage(Util2.getHelpLink(cb.toString(), "AdminLogin.html"));
		} else if (loginDialog.password != null) {
			String pw = loginDialog.password;

			String hash1 = null;
			String hash2 = null;
			try {
				URL codeBase = getIvue().getDocumentBase();
				// Fetches two stored hashes, taken from the hash and md5hash attributes. If the
				// fetch fails, both stay null and neither comparison can succeed.
				URL url = new URL(codeBase, "/iv2/config?type=pw");

					Document respDoc = XmlUtil.readRemoteXml(url.toString());
					hash1 = respDoc.getDocumentElement().getAttribute("hash");
					hash2 = respDoc.getDocumentElement().getAttribute("md5hash");
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// compare the hashes of the entered password with the ones from the server
			String presentedHash1 = Crypt.hashIt(8765L, pw);
			// The entered password is hashed in two ways. A match on either stored hash enables
			// admin mode, and otherwise an error box is shown.
			String presentedHash2 = md5hash(pw);
			if (presentedHash1.equals(hash1))
				setAdminMode(true);
			else if (presentedHash2.equals(hash2))
				setAdminMode(true);
			else
				JOptionPane.showMessageDialog(this, "Incorrect Password");
		}
	}
	
	
	public void doLogout() {
		setAdminMode(false);
	}

	/**
	 * Installs the pane menu for the given supervisor state and the current admin state. Admin
	 * with supervisor uses panePopup4, admin alone uses panePopup2, supervisor alone uses
	 * panePopup3, and neither uses panePopup.
	 */
	void setSupervisorMode(boolean mode) {
		supervisorMode = mode;
		if (ivueBase.getAdminMode()) {
			if (mode)
				setPanePopup(panePopup4);
			else	
				setPanePopup(panePopup2);
		}else {
			if (mode)
				setPanePopup(panePopup3);
			else
				setPanePopup(panePopup);
		}
		this.repaintAll();
	}

	/**
	 * Updates ivueBase before choosing the menu, so that later getAdminMode calls agree with the
	 * installed menu. The choice matches setSupervisorMode's table.
	 */
	void setAdminMode(boolean mode) {
		ivueBase.setAdminMode(mode);
		if (mode){
			if (supervisorMode)
				setPanePopup(panePopup4);
			else	
			setPanePopup(panePopup2);
		}else {
			if (supervisorMode)
				setPanePopup(panePopup3);
			else
				setPanePopup(panePopup);
		}
		this.repaintAll();
	}

	// ---- Standard Actions ----
	public void doSearch() {
		launchSearch();
	}


	public void doEventLog() {
		// Opens window definition 5 for descid 0, which is not tied to a node, in the current
		// admin mode.
		launchPopupOrInternal(5, 0, ivueBase.getAdminMode());
	}
	

	/**
	 * Opens window definition 5 like doEventLog, but for the popup node's descid.
	 */
	public void doNodeEventLog() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		launchPopupOrInternal(5, node.descid, ivueBase.getAdminMode());
	}

	public void doThresholdGraphs() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		launchPopupOrInternal(6, node.descid, ivueBase.getAdminMode());
	}


	public void doTryWebLink() {
		System.out.println("in doTryWebLink");
		shimAgent.launchWebPage("http://google.com");
	}

	
	/**
	 * Opens the registration page resolved against the document base; a malformed URL is only
	 * logged.
	 */
	public void doRegistration() {	
		try {
			shimAgent.launchWebPage(new URL(ivueBase.getDocumentBase(), "/iv2/jsp/register.jsp").toString());
		} catch (MalformedURLException e) {
			System.out.println("doSupportArchive: Malformed url exception");
		}
	
	}

	
	/**
	 * Unlike the other actions, this calls goToURL on the shim rather than launchWebPage.
	 */
	public void doLaunchKPI() {		
		try {
			shimAgent.goToURL(new URL(ivueBase.getDocumentBase(), "/skpi").toString());
		} catch (MalformedURLException e) {
			System.out.println("doLaunchKPI: Malformed url exception");
		}

	}
	
	
	public void doLaunchSuperKPI() {		
		try {
			shimAgent.goToURL(new URL(ivueBase.getDocumentBase(), "/superkpi").toString());
		} catch (MalformedURLException e) {
			System.out.println("doLaunchSuperKPI: Malformed url exception");
		}

	}
	
	
	public void doSupportArchive() {	
		try {
			shimAgent.launchWebPage(new URL(ivueBase.getDocumentBase(), "/iv2/jsp/archive1.jsp").toString());
		} catch (MalformedURLException e) {
			System.out.println("doSupportArchive: Malformed url exception");
		}
	
	}
	

	/**
	 * Asks the server for a backup with a GET request and reports the outcome in a dialog. The
	 * response is checked in this order: no document, a non-empty error attribute, then exactly
	 * one results element.
	 */
	public void doBackup() {		
		String url = null;
		try {
			url = new URL(ivueBase.getDocumentBase(), "/ivConfig/ivConfig?saveDb=dontcare&type=auto").toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// If the URL could not be built, url is null here and this call throws.
		Document doc = XmlHandler.urlToDom(url.toString());
		if (doc == null){
			JOptionPane errorPane = new JOptionPane();
			errorPane.setBackground(new Color(156, 207, 204));
			JOptionPane.showMessageDialog(this, "The backup failed, no response from server", "Backup", JOptionPane.ERROR_MESSAGE);
			return;
		}
		Element root = doc.getDocumentElement();
		String error = root.getAttribute("error");
		JOptionPane backupPane = new JOptionPane();
		backupPane.setBackground(new Color(156, 207, 204));
		String message = "";
		
		if (error.length() > 0 && error != null){
			message = "Backup failed.  The error from the server is " + error;
			JOptionPane.showMessageDialog(this, message, "Backup", JOptionPane.ERROR_MESSAGE);
		}
		else {
			// The saved file name is shown only when there is exactly one results element.
			// Otherwise a plain success message is shown.
			NodeList nl = doc.getElementsByTagName("results");
			if (nl.getLength() == 1){
				Element n = (Element) nl.item(0);
				String backupFilename = n.getAttribute("file");
				message = "Backup successful, file saved is named " + backupFilename;
			} else 
				message = "Backup successful";
			JOptionPane.showMessageDialog(this, message , "Backup", JOptionPane.INFORMATION_MESSAGE);
		}
		
	
	}
	

	
	/**
	 * The help link is derived from the document base by Util2.getHelpLink.
	 */
	public void doLauchHelpWebLink() {
		URL cb = ivueBase.getDocumentBase();
		shimAgent.launchWebPage(Util2.getHelpLink(cb.toString(), "IntravueHelp.html"));
	}
	
	
	public void doLauchReadmeWebLink() {
		URL cb = ivueBase.getDocumentBase();
		shimAgent.launchWebPage(Util2.getHelpLink(cb.toString(), "IntravueReadmePage.html"));
	}
	
	
	public void doLaunchAdvanced() {		
		try {
			shimAgent.launchWebPage(new URL(ivueBase.getDocumentBase(), "/iv2/jsp/advanced.jsp").toString());
		} catch (MalformedURLException e) {
			System.out.println("doLaunchAdvanced: Malformed url exception");
		}	
	}
	

	public void doLaunchExportImportPage() {		
		try {
			shimAgent.launchWebPage(new URL(ivueBase.getDocumentBase(), "/iv2/export").toString());
		} catch (MalformedURLException e) {
			System.out.println("doLauchHelpWebLink: Malformed url exception");
		}	
	}

	
	/**
	 * Sends the popup node's view text 1 as the ip query parameter.
	 */
	public void doShowSNMPData() {	
		try {
			Link ln = getPopupNode();
			IVSTNode node = (IVSTNode)ln.getLinkChild();
			String url = new URL(ivueBase.getDocumentBase(), "/ivs/devoid?ip=" + node.getViewText(1)).toString();

			shimAgent.launchWebPage(url);
		} catch (MalformedURLException e) {
			System.out.println("doLauchHelpWebLink: Malformed url exception");
		}	
	}


	/**
	 * Opens a browser window by calling the page's openAuxWindow script function through JSObject.
	 * Any failure, including the lack of a page window, is printed and ignored.
	 */
	void launchPopup(int windowRef, String title, int width, int height, boolean allowResize, int descid, boolean adminMode) {
		try {
			JSObject win = JSObject.getWindow( getIvue().getApplet() );
			// --Now we have to put the path and the query together, so quote it in the URI and take the quoted form back
			String query = "?type=" + windowRef + "&uid=" + descid + "&admin=" + adminMode + "&title=" + title;
			// A URI with only a query is used to percent-encode the text. For example, a title
			// "Event Log" comes back as title=Event%20Log.
			URI uri = new URI(null,null,null,-1,null,query,null);

			// The query built above already starts with "?", and that character is kept in the raw
			// query. So "popup.html" + query gives a proper page URL with its parameters.
			query = uri.getRawQuery();

			//JS function returns boolean
			Object[] args = { windowRef + "", "popup.html" + query, width+"", height+"", new Integer(descid), new Boolean(adminMode), new Boolean(allowResize)};
			// The script's Boolean result is cast but never read.
			Boolean b = (Boolean)win.call("openAuxWindow", args);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Looks up size, resize and title for windowRef in popupDefs.defs. Depending on
	 * useInternalFrames, it then shows an internal frame or calls launchPopup. Any exception, such
	 * as an index outside defs or a frame that could not be created, is printed and the launch is
	 * abandoned.
	 */
	public void launchPopupOrInternal(int windowRef, int descid, boolean adminMode) {
		try {
			int width = popupDefs.defs[windowRef].width;
			int height = popupDefs.defs[windowRef].height;
			boolean allowResize = popupDefs.defs[windowRef].allowResize;
			String title = popupDefs.defs[windowRef].title;

			// launch menu item box...
			if (ivueBase.useInternalFrames) {
				// Internal frames get 33 extra pixels of height and 10 of width. The other branch
				// passes the unadjusted size to launchPopup.
				height += 33;
				width += 10;
				// One frame is cached per windowRef in auxWindowList. A cached frame that is still
				// open is reused, so a second launch re-targets it instead of opening another.
				IVAuxFrame jFrame = ((IVAuxFrame)popupDefs.auxWindowList.get(new Integer(windowRef)));

				if (jFrame == null || jFrame.isClosed()) {
					String panelClassName = popupDefs.defs[windowRef].panelClassName;
					// The panel class is loaded by name from the definition and must be a
					// PopupPanel with a no-argument constructor.
					Class panelClass =Class.forName(panelClassName);
					jFrame = createAuxFrame(windowRef, panelClass, title, width, height, allowResize);
				} else {
					try {
						// Restores a minimised frame. A veto leaves it minimised but the launch
						// continues.
						jFrame.setIcon(false);
					} catch (PropertyVetoException e) {
					}
				}
				jFrame.setSelected(true);
				// The node id and admin mode are set on every launch, which is how a reused frame
				// switches to a new node.
				jFrame.setUID(descid, adminMode);
				jFrame.setPopupDefs(popupDefs);
			} else {
				launchPopup(windowRef, title, width, height, allowResize, descid, adminMode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Creates the panel reflectively, wraps it in a visible frame, registers it in auxWindowList
	 * under windowRef, and adds it to the desktop pane's modal layer. It returns null on any
	 * failure.
	 */
	IVAuxFrame createAuxFrame(int windowRef, Class panelClass, String title, int width, int height, boolean allowResize) {
		JDesktopPane dpane = popupDefs.desktopPane;
		try {
			PopupPanel panel = (PopupPanel) panelClass.newInstance();
			panel.setPopupDefs(popupDefs);
			// Panels use a code base of /iv2 resolved against the document base.
			panel.setCodeBase(new URL(ivueBase.getDocumentBase(), "/iv2"));

			IVAuxFrame jFrame = new IVAuxFrame(panel, allowResize);
			jFrame.setTitle(title);
			jFrame.setSize(width, height);
			jFrame.setVisible(true);
			// The frame is registered before it is added to the pane, so a later launch with the
			// same windowRef finds and reuses it.
			popupDefs.auxWindowList.put(new Integer(windowRef), jFrame);
			dpane.add(jFrame, JDesktopPane.MODAL_LAYER);
			dpane.validate();
			return jFrame;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Each of these wrappers opens one popupDefs entry (1, 8, 7, 4, 12 or 11) in the current admin
	 * mode.
	 */
	public void launchThreshold(int descid) {
		launchPopupOrInternal(1, descid, ivueBase.getAdminMode());
	}


	public void launchProperties(int descid) {
		launchPopupOrInternal(8, descid, ivueBase.getAdminMode());
	}

	public void launchConfigure(int descid) {
		launchPopupOrInternal(7, descid, ivueBase.getAdminMode());
	}
	
	public void launchSysConfig() {
		launchPopupOrInternal(4, 0, ivueBase.getAdminMode());
	}
	
	public void launchTestPanel() {
		launchPopupOrInternal(12, 0, ivueBase.getAdminMode());
	}

	
	void launchSearch() {
		launchPopupOrInternal(11, 0, ivueBase.getAdminMode());

	}

	//--- Mouse Handling ---
	public void mouseReleased(MouseEvent me) {

		//**************************  Popup trigger *******************************
		if (me.isPopupTrigger()) {
			int x = me.getX();
			int y = me.getY();
			boolean []flags = new boolean[4];
			// This hit test uses the painter from ivueBase rather than the tree field, and uses a
			// local flags array so the mouseMoved buffer is left alone.
			Link link = ivueBase.getPainter().hitTestNode(null, x, y, flags);
			// A link hit, meaning element 0 is false, opens the threshold window for the child
			// node straight away, and the base panel never sees the event.
			boolean isLink = (link != null && !flags[0]);
			if (isLink) {
				IVSTNode child = (IVSTNode) link.getLinkChild();
				int descid = child.descid;
				launchThreshold(descid);
				return;
			}
			else {
				// Otherwise the node menu is built first, so the base handler can show it. On a
				// miss, preparePopupMenu leaves the previous node menu in place.
				preparePopupMenu(link);
				super.mouseReleased(me);
				return;
			}
		}
		
		//*****************************  Mouse release event *******************************
		// we need to tamper with the modifiers here!!!
		Component source = (Component)me.getSource();
		int id = me.getID();
		long when = me.getWhen();
		int modifiers = me.getModifiersEx();

		// unless alt is held, pretend that shift was depressed
		int evt_x = me.getX();
		int evt_y = me.getY();
		boolean []flags = new boolean[4];
		// Only the flags are needed here, so the returned link is ignored.
		ivueBase.getPainter().hitTestNode(null, evt_x, evt_y, flags);
		// When flag 2 is clear and Alt is not held, Shift is added to the modifiers. With Alt
		// held, the event keeps its own modifiers.
		if (!flags[2] && 0 == (modifiers & MouseEvent.ALT_DOWN_MASK))
			modifiers |= MouseEvent.SHIFT_DOWN_MASK;

		int clickCount = me.getClickCount();
		boolean popupTrigger = me.isPopupTrigger();
		int button = me.getButton();

		// A new event is built because MouseEvent modifiers cannot be changed in place. Every
		// other field is copied from the original.
		MouseEvent newEvt = new MouseEvent(source,
				id,    
				when,
				modifiers,
				evt_x,
				evt_y,
				clickCount,
				popupTrigger,
				button);
		super.mouseReleased(newEvt);
	}


	/**
	 * Builds a fresh node menu for the hit link's child and installs it with setNodePopup. Admin
	 * mode adds Delete, Add Child, Move and Configure.
	 */
	void preparePopupMenu(Link link) {
		// Returns early on a miss, so a null link never reaches the casts below.
		if (link == null)			// no hit
			return;
		boolean adminMode = ivueBase.getAdminMode();
		JPopupMenu nodePopup = new JPopupMenu();
		IVSTNode child = (IVSTNode) link.getLinkChild();
		int descid = child.descid;
		JMenuItem mi;
		if (adminMode) {
			JMenuItem mi1;
			nodePopup.add(mi1 = new JMenuItem("Delete"));
			mi1.addActionListener ( new MethodCallAction (this, "doNodeDelete") );
			nodePopup.addSeparator();

			nodePopup.add(mi1 = new JMenuItem("Add Child"));
			mi1.addActionListener ( new MethodCallAction (this, "doNodeAddChild") );
			nodePopup.add(mi1 = new JMenuItem("Move"));
			mi1.addActionListener ( new MethodCallAction (this, "doNodeMove") );
			nodePopup.addSeparator();

			nodePopup.add(mi1 = new JMenuItem("Event Log (this node)"));
			mi1.addActionListener(new MethodCallAction(this, "doNodeEventLog"));
			nodePopup.add(mi1 = new JMenuItem("Threshold Graphs..."));
			mi1.addActionListener(new MethodCallAction(this, "doThresholdGraphs"));
			nodePopup.add(mi1 = new JMenuItem("SNMP Data..."));
			mi1.addActionListener(new MethodCallAction(this, "doShowSNMPData"));
			nodePopup.add(mi1 = new JMenuItem("Properties..."));
			mi1.addActionListener(new MethodCallAction(this, "doProperties"));
			nodePopup.add(mi1 = new JMenuItem("Configure..."));
			mi1.addActionListener(new MethodCallAction(this, "doConfigure"));
		} else {
			nodePopup.add(mi = new JMenuItem("Event Log (this node)"));
			mi.addActionListener(new MethodCallAction(this, "doNodeEventLog"));

			nodePopup.add(mi = new JMenuItem("Threshold Graphs"));
			mi.addActionListener(new MethodCallAction(this, "doThresholdGraphs"));
			nodePopup.add(mi = new JMenuItem("SNMP Data..."));
			mi.addActionListener(new MethodCallAction(this, "doShowSNMPData"));

			nodePopup.add(mi = new JMenuItem("Properties..."));
			mi.addActionListener(new MethodCallAction(this, "doProperties"));

		}
		// add additional items based on topology info
		ProcessTopology topol = ivueBase.getTopology();

		// Each web link from the topology gets its own item. The item for position i is bound by
		// name to the method doWebLink followed by i.
		if (topol != null) {
			ArrayList<String[]> w = topol.getWebLinks(descid);
			if (w.size() > 0) {
				nodePopup.addSeparator();
				for (int i=0; i<w.size(); i++) {
					String[] s = w.get(i);
					String title = s[0];
					nodePopup.add(mi = new JMenuItem(title));
					// MethodCallAction receives only a method name, so the index has to be encoded
					// in that name.
					mi.addActionListener(new MethodCallAction(this, "doWebLink" + i));
				}
			}
		}



		setNodePopup(nodePopup);
	}

	/**
	 * Must be called before any action that opens a page.
	 */
	public void setShimRoutines(IVueShimIf agent) {
		shimAgent = agent;
	}



	/**
	 * Reads the keys userDefined1 to userDefined6 and copies each name into slots 3 to 8 of all
	 * four item arrays and of viewNames. A missing key sets a null label and caption.
	 */
	public void updatePopupNames(Map udnames) {

		// For example, i = 1 maps userDefined1 to slot 3, which is the item calling doUd1View and
		// the view that selectView(3) selects.
		for (int i=1; i<7; i++) {
			String udName = (String) udnames.get("userDefined" + i);
			userViewItem[2+i].setText(udName);
			adminViewItem[2+i].setText(udName);
			userViewItemkpi[2+i].setText(udName);
			adminViewItemkpi[2+i].setText(udName);
			viewNames[2+i] = udName;			
		}
	}



	//---- User Operations (in admin mode) -----
	public void doNodeDelete() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		System.out.println("node delete descid=" + node.descid);
		Document reqDoc = XmlUtil.stringToDom("<control/>");
		Element el = reqDoc.createElement("deletenode");
		el.setAttribute("child", "" + node.descid);
		reqDoc.getDocumentElement().appendChild(el);
		try {
			URL codeBase = ivueBase.getDocumentBase();
			URL url = new URL(codeBase, "/iv2/config");

			System.out.println("using url=" + url);
			Document respDoc = XmlUtil.submitPostXml(url, reqDoc);
			System.out.println("response:\n" + XmlUtil.domToString(respDoc));
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
	}


	/**
	 * Works like doNodeDelete, but sends an insertnode element whose parent attribute is the popup
	 * node's descid.
	 */
	public void doNodeAddChild() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		System.out.println("node add child descid=" + node.descid);
		Document reqDoc = XmlUtil.stringToDom("<control/>");
		Element el = reqDoc.createElement("insertnode");
		el.setAttribute("parent", "" + node.descid);
		reqDoc.getDocumentElement().appendChild(el);
		try {
			URL codeBase = ivueBase.getDocumentBase();
			URL url = new URL(codeBase, "/iv2/config");

			System.out.println("using url=" + url);
			Document respDoc = XmlUtil.submitPostXml(url, reqDoc);
			System.out.println("response:\n" + XmlUtil.domToString(respDoc));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Moves every selected node under the popup node. The popup node becomes the parent of each
	 * move, and each selected node becomes the child.
	 */
	public void doNodeMove() {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		Enumeration children = star.getSelectedNodes();
		System.out.print("node move to descid=" + node.descid);
		Vector<Integer> targets = new Vector<Integer>();
		while (children.hasMoreElements()) {
			IVSTNode child = (IVSTNode) children.nextElement();
			targets.add(child.descid);
		}
		System.out.println(" targets=" + targets);	

		// create move msg
		Document reqDoc = XmlUtil.stringToDom("<control/>");
	
		// One movenode element is sent per selected node. For example, with nodes 5 and 9 selected
		// and popup node 42, two elements with parent 42 are sent. With no selection, an empty
		// control document is still posted.
		for (Integer target : targets) {
			Element el = reqDoc.createElement("movenode");
			el.setAttribute("parent", "" + node.descid);
			el.setAttribute("child", "" + target);
			reqDoc.getDocumentElement().appendChild(el);
		}
		try {
			URL codeBase = ivueBase.getDocumentBase();
			URL url = new URL(codeBase, "/iv2/config");

			System.out.println("using url=" + url);
			Document respDoc = XmlUtil.submitPostXml(url, reqDoc);
			System.out.println("response:\n" + XmlUtil.domToString(respDoc));

		}
		catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	
	/**
	 * Fixed entry points for the first two web-link items, which preparePopupMenu binds by name.
	 */
	public void doWebLink0() {
		doWebLink(0);
	}
	
	public void doWebLink1() {
		doWebLink(1);
	}
	
	/**
	 * Fetches the web links again when clicked, and ignores an index beyond the current list.
	 * Entry 1 of the pair is the URL, resolved against the document base, so relative paths land
	 * on the same server.
	 */
	void doWebLink(int ix) {
		Link ln = getPopupNode();
		IVSTNode node = (IVSTNode) ln.getLinkChild();
		ProcessTopology topol = ivueBase.getTopology();

		if (topol != null) {
			ArrayList<String[]> w = topol.getWebLinks(node.descid);
			if (ix < w.size()) {
				String[] s = w.get(ix);
				String url = s[1];
				try {
					shimAgent.launchWebPage(new URL(ivueBase.getDocumentBase(), url).toString());
				} catch (MalformedURLException e) {
					System.out.println("doLauchHelpWebLink: Malformed url exception");
				}
			}
		}
	}

	/**
	 * Returns the MD5 of the string's bytes, in the platform default charset, as 32 lowercase hex
	 * characters, or null if hashing fails.
	 */
	static String md5hash(String s) {
		String ret = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte rb[] = md5.digest(s.getBytes());
			String res = "";
			// Each byte is written as two hex digits, so leading zeros are kept. For example, the
			// byte 0xAB (-85) gives 0xf & (-85 >> 4) = 0xA and 0xf & -85 = 0xB, which makes "ab".
			// The mask discards the sign extension from the shift.
			for (int i = 0; i < 16; i++) {
				res += Integer.toHexString(0xf & (rb[i] >> 4));
				res += Integer.toHexString(0xf & rb[i]);
			}
			ret = res;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

}
