/*
 * Builds a test window that shows a star tree with one root node and lets the user add or remove
 * nodes through two buttons and a "leaf" checkbox. The constructor runs initComponents, which
 * calls createPanel to make the tree, its model and the licensed display panel, and only then
 * keeps a typed reference to that panel. addNode and removeNode both read the model through that
 * reference, change the tree, then call nodeStructureChanged so the display updates.
 */
package IVue;

import com.inxight.st.STLicenseException;
import com.inxight.st.STPanel2;
import com.inxight.st.StarTree;
import com.inxight.st.StdTreeDataModel;
import com.inxight.st.StdTreeDataNode;
import com.inxight.st.TreeDataNode;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class STTest extends JFrame {
    STPanel2 panel2;


    public STTest() {
        initComponents();

        // The cast holds because createPanel returns an STTestPanel, a subclass of STPanel2;
        // initComponents must run first, or panel would still be null here.
        panel2 = (STPanel2) panel;
    }

    /**
     * Method creates panel for displaying star trees.
     *
     * @return create panel instance.
     */
    JPanel createPanel() {
        StdTreeDataNode root = new StdTreeDataNode("root");
        StdTreeDataModel model = new StdTreeDataModel(root);
        // The model starts with only the root node, so the first add always goes under the root.
        StarTree tree = new StarTree(null, model, 600, 400, null);

        setLicense(tree);
        return new STTestPanel(tree);
    }

    /**
     * Method sets proper license for available component.
     *
     * @param star the star tree to license
     */
    static void setLicense(StarTree star) {
        try {
            String companyDat = "745f4e4d5548511a6c53495355541a73545914";
            String licenseDat[] = {
                    "//*******************License Header**********************",
                    "company_name         =\"Sample Corp\"",
                    "company_id            =\"YOUR_COMPANY_ID\"",
                    "company_description  =\"Sample Corp\"",
                    "//*******************Product Details*********************",
                    "product_id           =\"19\"",
                    "product_name         =\"StarTree\"",
                    "product_options      =\"\"",
                    "expiration_date      =\"0/0/0\"",
                    "host_id              =\"ANY\"",
                    "product_description  =\"StarTree\"",
                    "",
                    "//************************************************************************************",
                    "enc_key            =\"YOUR_ENC_KEY\"",
                    "//************************************************************************************"
            };

            // A license failure is only printed, so the window still opens.
            star.setLicense(null, licenseDat, companyDat);
        } catch (STLicenseException e) {
            System.out.println(e);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // The panel is made before any other widget because the constructor reads it right after
        // this method returns.
        panel = createPanel();
        jPanel2 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jCheckBox1 = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().add(panel, java.awt.BorderLayout.CENTER);

        jButton1.setText("add");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addNode(evt);
            }
        });

        jPanel2.add(jButton1);

        jButton2.setText("remove");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeNode(evt);
            }
        });

        jPanel2.add(jButton2);

        jCheckBox1.setText("leaf");
        jCheckBox1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCheckBox1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel2.add(jCheckBox1);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // pack sizes the window from the preferred sizes, so the tree area takes the 500 by 500
        // size that STTestPanel reports.
        pack();
    }

    private void removeNode(ActionEvent evt) {
        StdTreeDataModel model = (StdTreeDataModel) panel2.getStarTree().getTree();
        TreeDataNode parent = (TreeDataNode) model.getRoot();
        boolean leaf = jCheckBox1.isSelected();

        if (leaf) {
            // In leaf mode this follows first children down to the deepest node; for root, a, b it
            // stops at b, then steps back to a, so the removal below takes b.
            while (parent.getChildCount() > 0) {
                parent = (TreeDataNode) parent.getChildAt(0);
            }
            if (parent.getParent() != null) {
                parent = (TreeDataNode) parent.getParent();
            }
        }

        // With an empty tree the root has no parent and no children, so nothing is removed;
        // without leaf mode the root's first child goes, along with its whole subtree.
        if (parent.getChildCount() > 0) {
            parent.remove(0);
            model.nodeStructureChanged(parent);
        }

    }


    private void addNode(ActionEvent evt) {
        StdTreeDataModel model = (StdTreeDataModel) panel2.getStarTree().getTree();
        TreeDataNode parent = (TreeDataNode) model.getRoot();
        TreeDataNode child = new StdTreeDataNode("child");
        boolean leaf = jCheckBox1.isSelected();

        if (leaf) {
            // For root, a, b in leaf mode the new node goes under b, so each leaf-mode add makes
            // the first-child chain one level deeper.
            while (parent.getChildCount() > 0) {
                parent = (TreeDataNode) parent.getChildAt(0);
            }
        }
        model.insertChildAt(parent, child, 0);
        model.nodeStructureChanged(parent);
    }


    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel panel;

    public static void main(String args[]) {
        // The window is built on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new STTest().setVisible(true);
            }
        });
    }

    /**
     * User panel.
     */
    class STTestPanel extends STPanel2 {
        public Dimension getPreferredSize() {
            return new Dimension(500, 500);
        }

        public STTestPanel(StarTree tree) {
            super(tree);
        }
    }

}
