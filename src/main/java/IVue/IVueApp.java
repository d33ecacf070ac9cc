/*
 * Runs the viewer as a desktop window: main turns name=value arguments into Properties, builds the
 * frame and shows it on the event thread. The constructor lays out a desktop pane holding one
 * panel, then gives an IVueBase the properties, a fixed local document base and this frame as
 * shim, puts its panel in the centre and starts it. Browser requests go to the Windows rundll32
 * URL handler; the applet-only hooks return null.
 */
package IVue;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JDesktopPane;

/** Main class, if executed as an APPLICATION.
 */
public class IVueApp extends javax.swing.JFrame implements IVueShimIf {

    /**
     * Created during field initialisation, before the constructor body, so setProperties can be
     * called first.
     */
    IVueBase ivueBase = new IVueBase(this);
    private javax.swing.JDesktopPane dpane;

    private javax.swing.JPanel panel;

    /** Creates new form IVueApp */
    public IVueApp(Properties prop) {
    	ivueBase.setProperties(prop);
	initComponents();
	
	this.init();
	ivueBase.start();
    }

    public void init() {
	setTitle("IntraVUE");
	ivueBase.setDocumentBase(getDocumentBase());
	ivueBase.setUseInternalFrames(true);
	ivueBase.init();
	ivueBase.setShimRoutines(this);
	this.panel.add("Center", ivueBase.getJPanel());
	
	

    }

    URL getDocumentBase() {
		String db = "http://127.0.0.1:8765/iv2/";
		URL dbUrl = null;
		try {
		    dbUrl = new URL(db);
		} catch (MalformedURLException e) {
		}
		return dbUrl;
    }


    private void initComponents() {
	this.dpane = new javax.swing.JDesktopPane();
	this.panel = new javax.swing.JPanel();

	this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

	addComponentListener(new java.awt.event.ComponentAdapter() {
	    public void componentResized(java.awt.event.ComponentEvent evt) {
		frameResized(evt);
	    }
	});

	dpane.addComponentListener(new java.awt.event.ComponentAdapter() {
	    public void componentResized(java.awt.event.ComponentEvent evt) {
		resizeDesktop(evt);
	    }
	});

	panel.setLayout(new java.awt.BorderLayout());
	// JDesktopPane lays out nothing itself, so this panel's size comes only from resizeDesktop,
	// which copies the desktop pane's size on each resize.
	panel.setBounds(0, 0, -1, -1);

	dpane.add(panel, javax.swing.JLayeredPane.DEFAULT_LAYER);

	getContentPane().add(dpane, BorderLayout.CENTER);

	java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
		    .getScreenSize();
	// Centres a 736 by 641 window, e.g. on a 1920 by 1080 screen its top left is (592, 219).
	setBounds((screenSize.width - 736) / 2, (screenSize.height - 641) / 2,
		736, 641);


    }
 


    private void frameResized(java.awt.event.ComponentEvent evt) {
    }

    private void resizeDesktop(java.awt.event.ComponentEvent evt) {
	panel.setSize(dpane.getSize());
	panel.validate();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

	Properties prop = new Properties();
	try {
	    for (String arg : args) {
                // Limit 2 keeps later '=' signs in the value, e.g. mysql=a=b sets mysql to a=b; an
                // argument with no '=' throws, and the catch then skips every remaining argument.
                String[] keyValue = arg.split("=",2);
                prop.setProperty(keyValue[0],keyValue[1]);
            }
	}catch(Exception e) { e.printStackTrace();}

	IVueApp ivueApp = new IVueApp(prop);
	
	java.awt.EventQueue.invokeLater(new Runnable() {
	    public void run() {
		ivueApp.setVisible(true);
	    }
	});
    }

    public void launchWebPage(String url) {
		try {
		    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "
			    + url);
		} catch (Exception e) {
		    e.printStackTrace();
		}
    }
	public void goToURL(String url) {
		try {
		    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "
			    + url);
		} catch (Exception e) {
		    e.printStackTrace();
		}

	}

	public Applet getApplet() {

		return null;
	}


	public JDesktopPane getDesktopPane() {
		return dpane;
	}

	public Image getBackgroundImage() {
		return null;
	}
	public Image getLogoImage(){
		return null;
	}
	public Image getRightLogoImage() {
		return null;
	}
    
  

}
