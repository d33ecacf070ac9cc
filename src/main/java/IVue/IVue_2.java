/*
 * Hosts the tree view as a Swing applet and also serves as its shim, owning the desktop pane and
 * inner panel and reaching the hosting page through JSObject. The constructor builds the
 * components; init() then creates the base, gives it the document base and launch properties, runs
 * its init and puts its panel in the centre. start() and stop() forward to the base, and a resize
 * of the desktop pane updates both the base's size and the inner panel.
 */
package IVue;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.JDesktopPane;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import netscape.javascript.JSObject;

public class IVue_2 extends JApplet implements IVueShimIf {

    IVueBase ivueBase;

    public JDesktopPane dpane;

    private JPanel panel;

    public void init() { 
        
        try {
        		// Any failure during setup is printed rather than thrown to the applet container.
        		init2();
        } catch (Exception e) {
            e.printStackTrace();
        }
     
    }
   
    /**
     * setProperties must come before ivueBase.init() because init() reads "d", and setShimRoutines
     * and getJPanel must come after it because the panel is created there.
     */
    private void init2() {
        
        cancelNoJavaWarning();
        
        ivueBase = new IVueBase(this);
        
        // Pass initial size to the base.
        ivueBase.setSize(dpane.getSize());
        
        System.out.println("IVue " + IVueBase.getReleaseText());
        
        String db = getParameter("d_b");
        
        // The code base is the default; a well-formed "d_b" parameter replaces it, and a malformed
        // one is printed and ignored.
        URL documentBase = getCodeBase();
        
        if (db != null) {
            try {
                documentBase = new URL(db);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        
        ivueBase.setDocumentBase(documentBase);
        
        Properties props = new Properties();
        
        // Load Properties from "query" string if it exists.
        String query = getParameter("query");
        
        if (query != null) {
            // Splits the query on "&" and each part at its first "=", so "v=2I&d=15" gives v =
            // "2I" and d = "15"; parts without "=" are dropped.
            String[] queries = query.split("&");
            
            for (int i = 0; i < queries.length; i++) {
                
                String[] pv = queries[i].split("=", 2);
                
                if (pv.length > 1) {
                    props.setProperty(pv[0], pv[1]);
                }
            }
        }

        String viewSettings = getParameter("viewSettings");
        
        // The applet parameters only fill "v" and "h" when the query did not already set them.
        if (props.getProperty("v") == null && viewSettings != null) {
            props.setProperty("v", viewSettings);
        }

        String viewHideNetworks = getParameter("viewHideNetworks");
        
        if (props.getProperty("h")==null && viewHideNetworks != null) {
            props.setProperty("h", viewHideNetworks);
        }

        ivueBase.setProperties(props);

        ivueBase.init();
        ivueBase.setShimRoutines(this);
        panel.add("Center", ivueBase.getJPanel());
        
    }
    
    /**
     * Calls the page's cancelJavaTimeout function; a failure is printed and setup goes on.
     */
    private void cancelNoJavaWarning() {
        try {
            JSObject win = JSObject.getWindow(this);
            win.call("cancelJavaTimeout", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void start() {
        try {
            super.start();
            ivueBase.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void stop() {
        try {
            ivueBase.stop();
            super.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /** Creates new form IVue */
    public IVue_2() {
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        dpane = new javax.swing.JDesktopPane();
        panel = new javax.swing.JPanel();
        
        dpane.addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentResized(java.awt.event.ComponentEvent evt)
            {
                resizeDesktop(evt);
            }
        });
        
        panel.setLayout(new BorderLayout());

        panel.addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentResized(java.awt.event.ComponentEvent evt)
            {
                panelResized(evt);
            }
        });
        panel.setBounds(0,0,-1,-1);
        dpane.add(panel, JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(dpane, BorderLayout.CENTER);

    }

    private void panelResized(java.awt.event.ComponentEvent evt)
    {
    }

    /**
     * ivueBase is still null during construction; the inner panel is always resized to fill the
     * desktop pane and then revalidated.
     */
    private void resizeDesktop(java.awt.event.ComponentEvent evt)
    {
        if (ivueBase != null) {
            ivueBase.setSize(dpane.getSize());
        }
        panel.setSize(dpane.getSize());
        panel.validate();
    }

    public void selectNode(String ip) {
        ivueBase.selectNode(ip);
    }
    
    public void selectNodeByDescid(int descid) {
        ivueBase.selectNodeByDescid(descid);
    }
    
    public void clearSelectNode() {
        ivueBase.clearSelectNode();
    }

    /**
     * Calls the page's openAuxWindow2 function with every argument turned to a string and the
     * resize flag sent as "1" or "0".
     */
    void launchPopup(int windowRef, String url, int width, int height,
            boolean allowResize) {
        try {
            JSObject win = JSObject.getWindow(this);

            Object[] args = {
                    "" + windowRef,
                    url,
                    "" + width,
                    "" + height,
                    allowResize ? "1" : "0"
            };

            Boolean b = (Boolean) win.call("openAuxWindow2", args);
        } catch (Exception e) {
            System.out.println("launchPopup: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void launchWebPage(String url) {
        try {
            int windowRef = 99;
            // Always uses window reference 99 with a resizable 600 by 400 window.
            launchPopup(windowRef, url, 600, 400, true);
        } catch (Exception e) {
            System.out.println("launchWebPage: " + e.toString());
            e.printStackTrace();
        }
    }

		/**
		 * Navigates the hosting page by setting window.document.location.href.
		 */
		public void goToURL(String url) {
			try {
				JSObject win = JSObject.getWindow(this);
				JSObject doc = (JSObject)win.getMember("document");
                JSObject loc = (JSObject)doc.getMember("location");
                loc.setMember("href", url);
			} catch (Exception e) {
                System.out.println("goToURL: " + e.getMessage());
                e.printStackTrace();
            }
		}
		
    public Applet getApplet() {
        return this;
    }

    public JDesktopPane getDesktopPane() {
        return dpane;
    }

    public Image getBackgroundImage() {
        // The leading slash resolves the path against the code base host's root rather than the
        // code base directory.
        return getImage(getCodeBase(), "/intravue/intravue-bkgd.jpg");
    }
    
    public Image getLogoImage() {
    		return getImage(getCodeBase(), "/intravue/intravue-logo.jpg");
    }
    
    public Image getRightLogoImage() {
  		return getImage(getCodeBase(), "/intravue/Panduit-logo.jpg");
    }
}
