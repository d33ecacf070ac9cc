package popup;

import iv2Popup.PopupDefs;
import iv2Popup.PopupIf;
import iv2Popup.PopupPanel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.net.URL;
import java.util.Properties;

import javax.swing.JApplet;
import javax.swing.JPanel;

import netscape.javascript.JSObject;

// Main GUI panel for iv2 generic java popup components
public class GenericDialog extends javax.swing.JApplet implements PopupIf {
	
	// info saved from http query parameters or other external app calling the applet
	String uid,adminMode;
	String etomcat_port = null;
	
	Class panelClass;    
    
        /**
         * Forwards to the hosted panel. jPanel1 must already have been built by initComponents, or
         * this cast fails.
         */
        public  void setUID(String uid,String adminMode,String etomcat_port){
	         ((PopupPanel)jPanel1).setUID(uid,adminMode,etomcat_port);	    
	    }
        
	     /**
	      * Parses the page's query string. With limit 2 on the "=" split, "x=a=b" gives x ->
	      * "a=b". "a=1&b" gives a -> "1" and b -> "". A repeated key keeps its last value. With no
	      * query, the result is empty.
	      */
	     Properties getQueryProperties() {
	        Properties p=new Properties();	        	        	        
	        URL url=this.getDocumentBase();	        
	    	String queryText=url.getQuery();	    	
	    	if(queryText==null) return p;
	    	String[] pairs=queryText.trim().split("&"); // split into key=value pairs	 
	    	for(int i=0;i<pairs.length;i++) {
	    		String[] keyValue=pairs[i].trim().split("=",2); // split key=value into separate strings
	    		if(keyValue.length>1)p.put(keyValue[0],keyValue[1]); // save key-value in properties
				else p.put(keyValue[0],""); // allow entries of form key= which is interpreted as an empty
	    	}
	    	return p;
		}      
    	
	    
	    public void init() {
	    	Properties query=getQueryProperties();	    
	    	String panelType=query.getProperty("type");	    		    		    	
	    	int typeNo=-1;
	    	// A missing or non-numeric "type" leaves typeNo at -1.
	    	try{typeNo=Integer.parseInt(panelType);}catch(Exception e){typeNo=-1;}	
	    	PopupDefs defs=new PopupDefs();
	    	String panelClassName=defs.defs[typeNo].panelClassName;	    	
	    	panelClass=null;
	    	try{
	    		panelClass=Class.forName(panelClassName);
	    	}catch(Exception e){e.printStackTrace();}
	        // save info passed in for later
	        uid=query.getProperty("uid");
	        adminMode=query.getProperty("admin");
	        // The port passed on is always "0" here.
	        etomcat_port ="0";
	        try {
	            // invokeAndWait builds the panel on the event thread and blocks until it is done,
	            // so jPanel1 exists before setUID below uses it.
	            java.awt.EventQueue.invokeAndWait(new Runnable() {
	                public void run() {
	                    initComponents();
	                    ((PopupPanel)jPanel1).setCodeBase(getCodeBase());
	                }
	            });
	           // setUID is only called when the query carries a uid.
	           if(uid != null) this.setUID(uid,adminMode,etomcat_port);	           
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
	    }
	    PopupPanel selectPopupPanel() {
	    	PopupPanel panel=null;
	    	try{
	    		// This needs a public no-arg constructor. It returns null when panelClass is null
	    		// or instantiation throws.
	    		panel=(PopupPanel)panelClass.newInstance();
	    	}catch(Exception e){
	    		return null;
	    	}
	    	panel.setHost(this);    	    	
	    	return panel;
	    }
	    private void initComponents() {
	        jPanel1 = selectPopupPanel();
	        getContentPane().add(jPanel1, BorderLayout.CENTER);
	    }
	    public void closeFrame() {
	    	try{
	    		// Closes the browser window that hosts the applet, through JavaScript.
	    		JSObject.getWindow(this).call("close", null);    		
	    	}catch(Exception e){e.printStackTrace();};	    	
	    }
	    public javax.swing.JApplet getApplet() {
	    	return this;
	    }
	    public void stop(){
	        //Called before every page exit. The popup applet state is retained.
	    }
	    public void destroy() {
	    	((PopupPanel)jPanel1).dispose();
	    	
	    }
	    
	    private javax.swing.JPanel jPanel1;
	    
}
