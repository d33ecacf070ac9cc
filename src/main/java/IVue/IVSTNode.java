/*
 * Tree node holding a label for each of nine views and displaying the one for its current view;
 * setView switches a whole subtree recursively. It also carries a descid, port numbers, an SNMP
 * colour and linkdoc text that callers set.
 */
package IVue;

import IvUtil.Log;

import com.inxight.st.StdLink;
import com.inxight.st.StdTreeDataNode;

import java.awt.Color;

class IVSTNode extends StdTreeDataNode {
    private int curViewNo;

    public static final Color nodeVerifiedColor = new Color(181, 219, 255);

    public static final Color nodeUnverifiedColor = new Color(255, 227, 165);

    public static final Color nodeGhostColor = Color.RED;
    
    private String[] viewText = new String[9];

    int descid;

    int downPort = 0;

    int upPort = 0;

    Color snmpColor = Color.BLACK;

    String linkdocText = "";

    IVSTNode(String viewText) {
	super(viewText);
	// Slot 1 is the fallback name shown for empty slots in getViewText, so it starts as "no name".
	for (int i = 0; i < 9; i++) {
	    this.viewText[i] = i==1 ? "no name" : "";
			    
	}
    }

    void setView(int viewNo) {
	setText(viewText[viewNo]);
	curViewNo = viewNo;

	for (int i = 0; i < getChildCount(); i++) {
	    IVSTNode child = (IVSTNode) getChildAt(i);
	    child.setView(viewNo);
	}
    }

    int getView() {
	return curViewNo;
    }

    void setViewText(int viewNo, String text) {
	if (text==null)
	    text="";
	viewText[viewNo] = text;

	// Only the current view's text is pushed to the display; other slots wait until setView
	// selects them.
	if (viewNo == curViewNo)
	    setText(getViewText(viewNo));
    }

    void setLinkdocText(String text) {
	if (text==null)
	    text="";
	linkdocText = text;

    }

    
    public String getViewText(int viewNo) {
    	
	// An empty slot shows slot 1 in parentheses, e.g. "(pump1)"; an out-of-range view number is
	// logged and gives null.
	if (viewNo >=0 && viewNo < viewText.length ){
	    String text = viewText[viewNo];
	    if (text.length()==0)
		text = "(" + viewText[1] + ")";
	    return text;
	}
	else {
	    Log.log("error - invalid view no");
	    return null;
	}

    }

    /**
     * Overridden so every read of the text gets the same empty-slot fallback as getViewText.
     */
    public String getText() {
    	
        return getViewText(curViewNo);
    }
    
    void setPorts(int downPort, int upPort) {

	this.downPort = downPort;
	this.upPort = upPort;
    }

    void setColors(Color nodeColor, Color snmpColor, Color linkColor) {
	this.snmpColor = snmpColor;
	this.setNodeColor(nodeColor);
	((StdLink) getLink()).setLinkColor(linkColor);
    }

}
