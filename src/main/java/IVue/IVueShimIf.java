/*
 * Host services the tree view needs: the applet, desktop pane, background and logo images, and
 * page navigation.
 */
package IVue;

import java.applet.Applet;
import java.awt.Image;

import javax.swing.JDesktopPane;

public interface IVueShimIf {
  public Applet getApplet();
  
  public void launchWebPage(String url);
  
	public void goToURL(String url);
	
  public JDesktopPane getDesktopPane();

  public Image getBackgroundImage();
  
  public Image getLogoImage();
  
  public Image getRightLogoImage();
}
