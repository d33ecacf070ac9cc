/*
 * Drives STTest's add and remove buttons and its leaf box, all reached by field name, and checks
 * the tree's shape after each click: with the box clear they act on the root's children, and with
 * it set they act one level below.
 */
package IVue;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.AbstractButton;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class STTestTest {

	@Test
	void addAndRemoveChildrenAtTheRootOrTheLeaf() throws Exception {
		STTest t = new STTest();
		AbstractButton add = (AbstractButton) ivstandin.Ui.field(t, "jButton1");
		AbstractButton remove = (AbstractButton) ivstandin.Ui.field(t, "jButton2");
		AbstractButton leaf = (AbstractButton) ivstandin.Ui.field(t, "jCheckBox1");
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) t.panel2.getStarTree().getTree().getRoot();
		add.doClick();
		add.doClick();
		assertEquals(2, root.getChildCount());
		leaf.setSelected(true);
		add.doClick();
		// Depth 2 means the third add went under a root child, not beside the two existing ones.
		assertEquals(2, root.getDepth());
		remove.doClick();
		assertEquals(1, root.getDepth());
		assertEquals(2, root.getChildCount());
		leaf.setSelected(false);
		remove.doClick();
		assertEquals(1, root.getChildCount());
		t.dispose();
	}
}
