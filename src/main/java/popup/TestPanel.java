/*
 * Shows a scrolling list that starts with one entry, under a strip of buttons; the add element
 * button appends a numbered entry to the list's model.
 */
package popup;

import iv2Popup.PopupPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TestPanel extends PopupPanel {

    private JButton jButton1;
    private JButton jButton2;
    private JList jList1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
   
   // panel that always reports the same preferred size
   class FixedSizePanel extends JPanel {
         /**
          * A panel with a null layout reports its current size as its preferred size, which is
          * zero before the first layout, so it would collapse in the NORTH slot; the fixed size
          * keeps the strip 23 pixels high.
          */
         private Dimension size;
         public FixedSizePanel(int x, int y) { 
             size = new Dimension(x,y); 
         }
         public Dimension getPreferredSize() { 
             return size; 
         }
     }
    /**
     * Creates new form TestPanel
     */
    public TestPanel() {
        initComponents();
        // init list model
        DefaultListModel model = new DefaultListModel();
        model.addElement("init");
        jList1.setModel(model);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        // A width of 320 matches the right edge of jButton1, which is x=190 plus width 130.
        jPanel2 = new FixedSizePanel(320,23);
        jButton1 = new JButton();
        jButton2 = new JButton();

        //======== this ========
        setLayout(new BorderLayout());

        //======== jScrollPane1 ========
        {
            jScrollPane1.setViewportView(jList1);
        }
        add(jScrollPane1, BorderLayout.CENTER);

        //======== jPanel2 ========
        {
            jPanel2.setLayout(null);

            //---- jButton1 ----
            jButton1.setFont(new Font("Arial", Font.PLAIN, 11));
            jButton1.setText("add element");
            jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1ActionPerformed(e);
                }
            });
            jPanel2.add(jButton1);
            jButton1.setBounds(190, 0, 130, 23);

            //---- jButton2 ----
            jButton2.setFont(new Font("Arial", Font.PLAIN, 11));
            jButton2.setText("1449");
            jPanel2.add(jButton2);
            jButton2.setBounds(70, 0, 59, 23);
        }
        add(jPanel2, BorderLayout.NORTH);
    }

    private void jButton1ActionPerformed(ActionEvent e) {
        addItemToList();
    }
    void addItemToList(){
         // The cast holds because the constructor installed a DefaultListModel. The label uses the
         // size before adding, so with the initial entry the first click adds "item 1" and the
         // next "item 2".
         DefaultListModel model = (DefaultListModel) jList1.getModel();
       model.addElement("item " + model.getSize());
   }    
}
