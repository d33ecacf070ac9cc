package popup;

import static ivstandin.Ui.find;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class TestPanelTest {

	@Test
	void addElementAppendsNumberedItems() {
		TestPanel panel = new TestPanel();
		AbstractButton add = find(panel, AbstractButton.class, "add element");
		add.doClick();
		add.doClick();
		JList list = find(panel, JList.class, null);
		assertEquals(3, list.getModel().getSize());
		assertEquals("item 1", list.getModel().getElementAt(1));
		assertEquals("item 2", list.getModel().getElementAt(2));
	}
}
