/*
 * Maps a Swing checkbox to and from text: 1 for selected, 0 otherwise; any text other than 1
 * clears it.
 */
package org.welnozo.util;

import javax.swing.JCheckBox;

public class SwingHelper {

    private String getCheckboxString(JCheckBox cb){
        if( cb.isSelected() ){
            return new String("1");
        }
        return new String("0");
    }

    private void setCheckbox(JCheckBox cb, String text){
        if( text.equals("1") ){
            cb.setSelected(true);
        } else {
            cb.setSelected(false);
        }
    }

}
