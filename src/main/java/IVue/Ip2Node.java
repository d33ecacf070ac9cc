/*
 * Indexes a node and all its descendants by their view-1 text in depth-first order, so later
 * duplicates replace earlier ones.
 */
package IVue;

import java.util.Enumeration;
import java.util.Hashtable;

class Ip2Node extends Hashtable<String,IVSTNode> {
    Ip2Node(IVSTNode r) {
        descend(r);
    }

    void descend(IVSTNode n) {
        String ip = n.getViewText(1);
        
        put(ip, n);
        
        Enumeration en = n.children();
        
        while (en.hasMoreElements()) {
            IVSTNode c = (IVSTNode) en.nextElement();
            descend(c);
        }
    }
}
