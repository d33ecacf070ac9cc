/*
 * Indexes a whole IVSTNode tree by descid, walking it depth-first from the root given to the
 * constructor.
 */
package IVue;

import java.util.Enumeration;
import java.util.Hashtable;

class Descid2Node extends Hashtable <Integer, IVSTNode>{
    Descid2Node(IVSTNode root) {
	super();
	descend(root);
    }
        
    void descend(IVSTNode node) {
	Integer descidInt = node.descid;
	// A repeated descid keeps the node visited last.
	put(descidInt,node);	
	Enumeration children = node.children();
	while (children.hasMoreElements()) {
	    IVSTNode child = (IVSTNode)children.nextElement();
	    descend(child);
	}
    }

}
