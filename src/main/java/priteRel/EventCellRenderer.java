/*
 * Draws each event list row as a label showing the item's text and font. Unselected rows get the
 * item's colour as background, and selected rows get the list's selection colours.
 */
package priteRel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows an EventListItem as its text on its event type's colour.
 */
public class EventCellRenderer extends JLabel implements ListCellRenderer {

	public EventCellRenderer() {
		// A JLabel paints no background unless it is opaque, so the event colours would not show.
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		EventListItem item = (EventListItem) value;
		setText(item.getValue());
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : item.getColor());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
