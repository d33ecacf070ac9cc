/*
 * Operations through which other classes reach the tree view: the root node, model, painter, panel
 * and StarTree, node selection by address text or descid, and setters for the caption, admin and
 * supervisor flags, view, topology, license inputs and launch state. IVueBase implements it.
 */
package IVue;

import com.inxight.st.StarTree;
import com.inxight.st.StdPainter;
import com.inxight.st.StdTreeDataModel;

import java.applet.Applet;
import java.awt.Dimension;
import java.net.URL;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public interface IVueIf {
	
	public URL getDocumentBase();
	
	public String getMysql();
	
	public IVSTNode getRoot();
	
	public StdTreeDataModel getModel();
	
	public StdPainter getPainter();
	
	public Applet getApplet();
	
	public void selectNode(String ip);
	
	public void selectNodeByDescid(int descid);
	
	public void clearSelectNode();
	
	public void setCaption(String caption);
	
	public void setAdminMode(boolean mode);	

	public void setSupervisorFlag(boolean isSupervisor);
	
	public MySTPanel2 getStPanel();
	
	public void setUdNames(Map<String,String> names);
	
	public Map getUdNames();
	
	public void setSize(Dimension size); 
  
  public void setView(int viewNo);
  
  public void setTopology(ProcessTopology topol);
  
  public ProcessTopology getTopology();
  
  public void setProductKey(String pk);
  
  public void setSiteLicense(Vector<String> lic);
  
  public void setSiteLicenseClass(String lic);
  
  public void setInvalidDisplayReason(String reason);
  
  /**
   * Centers the node chosen at launch, at most once.
   */
  public void performDelayedCenterNode();
  
  public Properties getProperties();
  
  public void setPreCollapseComplete(boolean v);
  
  public boolean getPreCollapseComplete();
  
  public StarTree getStarTree();
 
}
