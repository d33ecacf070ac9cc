package org.welnozo.util;

import javax.swing.JOptionPane;

/**
 * The option pane the panels use for their messages and confirmations.
 */
public class NviOptionPane extends JOptionPane {
}
