package popup;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class TestPanelTest {

	static Component find(Container c, Class<?> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) return k;
			if (k instanceof Container) {
				Component f = find((Container) k, type, text);
				if (f != null) return f;
			}
		}
		return null;
	}

	@Test
	void addElementAppendsNumberedItems() {
		TestPanel panel = new TestPanel();
		AbstractButton add = (AbstractButton) find(panel, AbstractButton.class, "add element");
		add.doClick();
		add.doClick();
		JList list = (JList) find(panel, JList.class, null);
		assertEquals(3, list.getModel().getSize());
		assertEquals("item 1", list.getModel().getElementAt(1));
		assertEquals("item 2", list.getModel().getElementAt(2));
	}
}
