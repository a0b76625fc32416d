/*
 * Shows an alert that stays on screen until its single BACK command is pressed, then returns to
 * the previous screen through Core.back().
 */
package net.quanobex.bloc_de_notas.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import net.quanobex.bloc_de_notas.Core;

public class NoticeWindow extends Alert implements CommandListener {
    
    public NoticeWindow(String title, String message, Image img, AlertType type) {
        super(title, message, img, type);
        
        // FOREVER plus an explicit command means the user must dismiss the alert.
        setTimeout(Alert.FOREVER);
        addCommand(new Command("key", Command.BACK, 0));
        setCommandListener(this);
    }
    
    public void commandAction(Command c, Displayable d) {
        Core.singleton().back();
    }
}
