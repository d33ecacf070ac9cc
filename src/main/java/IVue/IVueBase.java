/*
 * Builds and drives a StarTree view rooted at a single node, on behalf of a host shim that
 * supplies the desktop pane, background image and logo images. The host calls init() to create the
 * tree, panel and painter, then start() and stop() to run and halt the animator; the methods that
 * touch the panel or painter depend on init() having run. Properties set before init() steer
 * launch: "d" names a node that performDelayedCenterNode centers once, and "v" sets the view and
 * the icon and thumbnail states in start(). The product key, site license and license class
 * setters all end in the same legend rebuild, so they may arrive in any order.
 */
package IVue;

import IvUtil.Utils;

import jalveno.ThreshDispBase;

import com.inxight.st.Link;
import com.inxight.st.STLicenseException;
import com.inxight.st.StarTree;
import com.inxight.st.StdPainter;
import com.inxight.st.StdTreeDataModel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

/**
 * Class implements StarTree system.
 *
 */
public class IVueBase implements IVueIf {
	
    protected static final long serialVersionUID = 200511071741L;
    
    
    /**
     * Fixed colours for the node fill, the root node fill, the plain background used when the shim
     * gives no image, and the spotlight set before each node selection.
     */
    private static final Color nodeColor = new Color(255, 228, 170);
    private static final Color tooltipColor = new Color(255, 255, 0);
    private static final Color selectColor = new Color(97, 177, 255);
    private static final Color intravueColor = new Color(181, 219, 255);
    private static final Color backgroundColor = new Color(224, 224, 224);
    
    private static final Color spotLightColor = new Color(165, 121, 189); 

    /**
     * The tree, its panel and its painter are all created in init() and stay null until then.
     */
    StarTree star = null;
    URL documentBase = null;
    /**
     * Launch options, replaced as a whole by setProperties and read by init() for "d", start() for
     * "v" and getMysql for "mysql".
     */
    private Properties props = new Properties();
    private MySTPanel2 stPanel = null;
    SelectableLinksPainter painter;
    public IVSTNode root;
    StdTreeDataModel model;
    
    boolean adminMode = false;
    
    private Hashtable nodeTooltips = null;
    private Hashtable linkTooltips = null;
    private Animator animThread = null;
    
    public IVueShimIf ivue = null;
   
    public boolean useInternalFrames = false;
  
    
    /**
     * Copy of the names last passed to setUdNames, which are also pushed to the panel's popups.
     */
    private Hashtable<String,String> udnames = new Hashtable<String,String>();
    
    private JLabel logoLabel;
    private JLabel rightLogoLabel;
    
		/**
		 * Current desktop size, used to pin the logo labels to the bottom corners; refreshed by
		 * setSize and again at the top of init().
		 */
		private Dimension size;
		private ProcessTopology processTopology;
		/**
		 * Inputs combined by setSiteLicenseLegend; loginPrefix is rebuilt from them on every call
		 * there.
		 */
		private String productKey = "";
		Vector<String> siteLicense = new Vector<String>();
		String siteLicenseClass = "";
		String loginPrefix = "";
		/**
		 * Descid taken from the "d" property; 0 means nothing is waiting to be centered, and
		 * performDelayedCenterNode resets it to 0 after one use.
		 */
		int descidSelectedAtLaunch = 0;
		boolean preCollapseComplete = false;
		
    /**
     * IVueBase constructor only stores the shim; the setup is left to init().
     */
    public IVueBase(IVueShimIf ivue) {
        this.ivue = ivue;
    }
    
    /**
     * Size is read first because setLogoLabelHeight and setRightLogoLabelHeight use it below, and
     * the painter is installed on the tree before the background, logos, caption and styles are
     * set on it.
     */
    public void init() {
    	
    	size = ivue.getDesktopPane().getSize();
    	
        ThreshDispBase.performLinkageCheck();

        // setup hashtables for selected tooltip text on nodes and links.
        nodeTooltips = new Hashtable();
        linkTooltips = new Hashtable();
     
        star = new SelectableLinksStarTree(null, null, 600, 400, null);

        stPanel = new MySTPanel2(star, this);
        painter = new SelectableLinksPainter(stPanel);
        star.setPainter(painter);
        stPanel.setDisableTransitions(true);
        star.setAnimateEdits(false);
                
        painter = (SelectableLinksPainter) star.getPainter();
        Image image = ivue.getBackgroundImage();
         
        // With a background image the painter shows it; without one it falls back to the fixed
        // grey colour.
        if (image != null) {
            painter.setImageDelays(false);
            painter.setBackgroundImage(image);
            painter.setBackgroundStyle(3);
        } else {
            painter.setBackgroundStyle(0);
            painter.setBackgroundColor(backgroundColor);
        }
        
        Image logoImage = ivue.getLogoImage();
        
        if (logoImage != null) {
            ImageIcon logoImageIcon = new ImageIcon(logoImage);
            logoLabel = new JLabel(logoImageIcon);
            setLogoLabelHeight();
        }
          
        Image rightLogoImage = ivue.getRightLogoImage();
        
        if (rightLogoImage != null) {
            ImageIcon rightLogoImageIcon = new ImageIcon(rightLogoImage);
            rightLogoLabel = new JLabel(rightLogoImageIcon);
            setRightLogoLabelHeight();
        }
          
        // Either label is still null here when the shim returned no image, and the painter
        // receives it as is.
        painter.setLogoLabel(logoLabel);
        painter.setRightLogoLabel(rightLogoLabel);
       
        painter.setCaptionFont(new Font(null, Font.BOLD, 16));
        painter.setCaption("IP View");
        
        painter.setNodeColor(nodeColor);
        painter.setTextColor(Color.black);

        painter.setStyle(64917);

        // Additional painter style flags.
        //
        painter.setStyle(32768, true);

        painter.setStyle(1024, true);

        // A rejected license is only printed; setup goes on and the tree is still built.
        try {
            String companyDat = "745f4e4d5548511a6c53495355541a73545914";
            String[] licenseDat = {
                    "//*******************License Header**********************",
                    "company_name         =\"Sample Works Co.\"",
                    "company_id\t\t\t=\"72717023712071217070717d7074742473267076717c707670707071742472767071707c7471\"",
                    "company_description  =\"Sample Works Co.\"",
                    "//*******************Product Details*********************",
                    "product_id           =\"19\"",
                    "product_name         =\"StarTree\"",
                    "product_options      =\"\"",
                    "expiration_date      =\"0/0/0\"",
                    "host_id              =\"ANY\"",
                    "product_description  =\"StarTree\"",
                    "",
                    "//************************************************************************************",
                    "enc_key\t\t\t=\"<ENC_KEY>\"",
                    "//************************************************************************************"
            };
            star.setLicense(null, licenseDat, companyDat);
        } catch (STLicenseException e) {
            System.out.println(e);
        }

        // The root node is the only node at this point; the model wraps it and becomes the tree's
        // data.
        root = new IVSTNode("Intravue"); 
        root.setNodeColor(intravueColor);

        model = new StdTreeDataModel(root);
        
        star.setTree(model);

        stPanel.setAdminMode(false);
        
        // support "d" node selection by descid
        
        String dProp = props.getProperty("d");
        
        
        // A non-numeric "d" is printed and leaves descidSelectedAtLaunch at 0, so no node is
        // centered later.
        if (dProp != null) {
            try {
            	descidSelectedAtLaunch = Integer.parseInt(dProp);
            } catch (Exception e) {
            		e.printStackTrace();
            }
        }
       
    }
    
    /**
     * Starts the panel, then a fresh animator whose view comes from the "v" property.
     */
    public void start() {
        stPanel.start();

        // Start animation, replacing any running animator.
		    //
		    if (animThread != null) {
            System.out
              .println("warning - animation thread already running");
            animThread.terminate();
        }
        animThread = new Animator(this);
       
        int viewNo = 1;
        String vProp = props.getProperty("v", "1");
       
        try {
           viewNo = Integer.parseInt(vProp.substring(0,1));
        } catch (Exception e) {
           e.printStackTrace();
        }
        stPanel.selectView(viewNo);
         
        animThread.setView(viewNo);
        
        stPanel.setIconState(vProp.contains("I"));
        stPanel.setThumbnailState(vProp.contains("T"));
        
        animThread.start();
    }
    
    /**
     * Clearing animThread lets a later start() create a new animator without the already-running
     * warning.
     */
    public void stop() {
        if (animThread == null) {
            System.out.println("warning - no animator to stop");
        } else {
            animThread.terminate();
            animThread = null;
        }
        stPanel.stop();

    }
    
    public void setSupervisorFlag(boolean isSupervisor) {
    	// The panel setter is called only when the flag actually changes.
    	if (stPanel.supervisorMode != isSupervisor)
    		stPanel.setSupervisorMode(isSupervisor);
    }
    
    public void setUdNames(Map<String,String> names) {
        // The names are copied into a new Hashtable, so later changes to the caller's map are not
        // seen; a null key or value makes the copy throw.
        udnames = new Hashtable<String,String>(names);
        stPanel.updatePopupNames(udnames);
    }
    
    public Map getUdNames() {
        return udnames;
    }
     
    public void setUseInternalFrames(boolean use) {
        useInternalFrames = use;
    }
    
    /**
     * Builds a fresh address index over the whole tree on each call, so the cost grows with the
     * node count.
     */
    public void selectNode(String ip) {
        try {
	    		System.out.println("selectNode("+ip+")");
            Ip2Node ip2node = new Ip2Node(root);
            IVSTNode n = ip2node.get(ip);
            if (n == null)
                return;
            // Any earlier spotlight is cleared first so only the chosen node is highlighted; an
            // unknown address returns before this and leaves the current spotlight as it was.
            star.clearSpotlights();
          	painter.setSpotlightColor(spotLightColor);
            star.addSpotlight(n);
            Link l = n.getLink();
            // A node without a link is spotlighted but not moved to the center.
            if (l == null)
                return;
            star.animateNodeToCenter(l, 0.0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same steps as selectNode, but the node is found by descid through a fresh index over the
     * whole tree.
     */
    public void selectNodeByDescid(int descid) {
        try {
            Descid2Node descid2node = new Descid2Node(root);
            IVSTNode n = descid2node.get(descid);
            if (n == null)
                return;
            star.clearSpotlights();
          	painter.setSpotlightColor(spotLightColor);
            star.addSpotlight(n);
            Link l = n.getLink();
            if (l == null)
                return;
            star.animateNodeToCenter(l, 0.0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void clearSelectNode() {
        star.clearSpotlights();
    }
    
	public void setCaption(String caption) {
		painter.setCaption(caption);
	}

    public void setAdminMode(boolean mode) {
        // Single point in code for control of "administrator" mode.
        // Change caption color and border and set admin flag.
        adminMode = mode;
		    if (mode) {
			      painter.setCaptionColor(Color.red);
			      stPanel.setBorder(new LineBorder(Color.BLACK, 3));
		    } else {
			      painter.setCaptionColor(Color.black);
			      stPanel.setBorder(new LineBorder(Color.WHITE, 3));
		    }
    }

    public boolean getAdminMode() {
        return adminMode;
    }

    /**
     * Returns the IV version string.
     */
    public static String getReleaseText() {
        // The leading slash makes the lookup start at the classpath root rather than the package
        // of IVue_2.
        String releaseProperties = "/release.properties";

        URL url = IVue_2.class.getResource(releaseProperties);
        Properties prop = new Properties();
        String releaseText = "";
        try (InputStream in = url.openStream()) {
            prop.load(in);
           
            // Returns null if the file lacks the key, and the empty string if reading fails.
            releaseText = prop.getProperty("ivserver.text");

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return releaseText;
    }

    /*
     * Silly Getters and Setters for STStuff.
     */

    public URL getDocumentBase() {
        return documentBase;
    }

    public String getMysql() {
        return props.getProperty("mysql", "127.0.0.1");
    }

    public IVSTNode getRoot() {
        return root;
    }

    public StdTreeDataModel getModel() {
        return model;
    }

    public StdPainter getPainter() {
        return painter;
    }

    public Applet getApplet() {
        return ivue.getApplet();
    }
    
    public void setDocumentBase(URL documentBase) {
        this.documentBase = documentBase;
    }

    public void setProperties(Properties p) {
        // The given set becomes the defaults of a new Properties, so lookups still reach its
        // entries while getProperties hands back the new wrapper.
        props = new Properties(p);
    }

    public Properties getProperties() {
        return props;
    }

    public MySTPanel2 getStPanel() {
        return stPanel;
    }

    /**
     * When the evaluation period has run out, a message panel is returned instead of the tree
     * panel; the host places whichever comes back.
     */
    public JPanel getJPanel() {
    		
        if (Utils.evalLicenseDaysLeft() < 0) {
            //show "expired" message here
            JPanel panel = new JPanel();
            JTextArea jTextArea1 = new JTextArea();
            
            panel.setLayout(new BorderLayout());
            // Substitute the tree panel with a message
            // informing the user that the program is expired.
            //
            JPanel panel2 = new JPanel();
            panel.add(panel2);
            
            jTextArea1.setColumns(20);
            jTextArea1.setRows(3);
            jTextArea1.setText("This is a pre-release IntraVUE system.\nThe evaluation license has expired.\nPlease contact the vendor for update information.");
            panel2.add(jTextArea1);
            return panel;
        }

        return stPanel;
    }
    
    public void setShimRoutines(IVueShimIf shimAgent) {
        stPanel.setShimRoutines(shimAgent);
    }

    /**
     * Labels that have not been created yet are skipped, so this is harmless before init().
     */
    public void setSize(Dimension size) {
 	  		this.size = size;
 	  		
 	  		if (logoLabel != null) {
 	  				setLogoLabelHeight();
 	  		}
 	  		
 	  		if (rightLogoLabel != null) {
 	  				setRightLogoLabelHeight();
 	  		}
     }
    
    /**
     * Fix the vertical position of the logo label.
     */
    void setLogoLabelHeight() {
    logoLabel.setSize(logoLabel.getPreferredSize());
		// Pins the label to the bottom-left corner; with a 600-pixel-high desktop and a 40-pixel
		// label it sits at y = 560.
		logoLabel.setLocation(0, size.height - logoLabel.getHeight());
		
    }

    /**
     * Fix the vertical position of the right logo label.
     */
    void setRightLogoLabelHeight() {
    rightLogoLabel.setSize(rightLogoLabel.getPreferredSize());
		// Pins the label to the bottom-right corner; on an 800 by 600 desktop a 120 by 40 label
		// lands at (680, 560).
		rightLogoLabel.setLocation(size.width - rightLogoLabel.getWidth(), size.height - rightLogoLabel.getHeight());
		
    }
    
  

    /**
     * Sets the view on the root node and on the animator started by start().
     */
    public void setView(int viewNo) {
    	root.setView(viewNo);
    	animThread.setView(viewNo);  	
    }
    
    

    public void setTopology(ProcessTopology topol) {
    	processTopology = topol;
    }

    public ProcessTopology getTopology() {
    	return processTopology;
    }

	public void setProductKey(String pk) {
		productKey = pk;
		
		// Demo keys turn on the release warning.
		//
		boolean idDemoKey = false;
		// A 25-character key whose fifth character is '2' or 'D' counts as a demo key, for example
		// "ABCD2" followed by 20 more characters; any other key turns the warning off.
		if (pk.length() == 25 && (pk.charAt(4) == '2' || pk.charAt(4) == 'D'))
			idDemoKey = true;
		
		painter.setDisplayReleaseWarning(idDemoKey);
		setSiteLicenseLegend();
	}

	public void setSiteLicense(Vector<String> lic) {
		siteLicense = new Vector<String>(lic);
		setSiteLicenseLegend();
	}

	public void setSiteLicenseClass(String lic) {
		siteLicenseClass = lic;
		setSiteLicenseLegend();
	}

	/**
	 * Recomputes the painter's legend and loginPrefix from the current site license lines, license
	 * class and product key.
	 */
	void setSiteLicenseLegend() {
		String legend = null;
		loginPrefix = "";
		
		// A null or empty license leaves the legend null and loginPrefix empty.
		if (siteLicense != null && !siteLicense.isEmpty()) {
			if ("embedded".equals(siteLicenseClass)) {
					// For the "embedded" class the legend appears only when option bit 0x80 is set
					// in the product key; it is the first license line alone, and loginPrefix
					// lists every line, each ending in a newline.
					if ((productKeyOptions() & 0x80) != 0) {						
					legend = siteLicense.elementAt(0);
					loginPrefix = "";
					for (String s : siteLicense)
						loginPrefix += s + "\n";
				}
			} else {												
				// Any other class shows a fixed sentence followed by the first license line, and
				// loginPrefix holds that sentence plus every line.
				legend = "Use permitted only under site license by " + siteLicense.elementAt(0);
				loginPrefix = "Use permitted only under site license by\n";
				for (String s : siteLicense)
					loginPrefix += s + "\n";
			}
		}
		painter.setSiteLicenseText(legend);		
	}

	/**
	 * Characters 7 to 9 of the key are read as a hexadecimal number, so "0A0" gives 160, which has
	 * bit 0x80 set; a key shorter than 10 characters or with non-hex characters yields 0.
	 */
	int productKeyOptions() {
		// extract options field
		int optVal = 0;
		
		try {
			optVal = Integer.parseInt(productKey.substring(7,10),16);
		} catch (Exception e) {
			optVal = 0;
		}
		return optVal;
	}

	public void setInvalidDisplayReason(String reason) {
		painter.setInvalidDisplayReason(reason);
	}		
	

	public void setPreCollapseComplete(boolean v) {
		preCollapseComplete = v;
	}
	
	/**
	 * One-shot centering of the node named by "d" at launch; only positive descids are used, and
	 * the value is cleared even when no matching link is found.
	 */
	public void performDelayedCenterNode() {
		if (descidSelectedAtLaunch > 0) {
			
	  	Link link = findLinkFromDescid(descidSelectedAtLaunch);
	  	
			if (link!=null)
				star.animateNodeToCenter(link, 0.0, 0);
			
			descidSelectedAtLaunch = 0;
		}
	}
	  /**
	   * Returns the link of the node with this descid, or null when there is no such node or the
	   * lookup throws.
	   */
	  Link findLinkFromDescid(int descid) {
        try {
            Descid2Node descid2node = new Descid2Node(root);
            IVSTNode n = descid2node.get(descid);
            if (n == null)
                return null;
            return n.getLink();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
  }

	public boolean getPreCollapseComplete() {
		return preCollapseComplete;
	}
	
	public StarTree getStarTree() {
		return star;
	}
}
