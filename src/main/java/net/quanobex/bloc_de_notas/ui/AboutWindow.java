package net.quanobex.bloc_de_notas.ui;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import net.quanobex.bloc_de_notas.Core;
import net.quanobex.bloc_de_notas.INotesDb;
import net.quanobex.j2me_utils.Localization;
import net.quanobex.j2me_utils.StringFormatter;

/**
 * Shows data about the running application:
 * name, version and other goodies.
 */
public class AboutWindow extends Form implements CommandListener {
    /** To visit the site in a browser */
    private static final Command goCommand;
    
    static {
        // The static block runs once per class load, so the label uses the language active at that
        // moment, and Core's localization must be ready before the first AboutWindow is built.
        Localization l10n = Core.singleton().getL10n();
        
        goCommand = new Command(l10n.get("VisitHome"), Command.ITEM, 0);
    }
    
    public AboutWindow(String title) {
        super(title);

        Localization l10n = Core.singleton().getL10n();
        INotesDb db = Core.singleton().getDataStore();
        
        // %'s floating point separator for the current locale
        String fpoint = l10n.get("DPt");

        // Memory info
        int free = db.getFreeSpace();
        int used = db.getUsedSpace();
        // For example, 2048 bytes used and 6144 free give a total of 8192.
        int total = free + used;

        // The used share is passed as used*100 over total with the locale decimal separator;
        // 2048*100 over 8192 is a ratio of 25.
        String memInfoStr = StringFormatter.format(
            l10n.get("UsedSpace"),
            StringFormatter.StrFloat.get(used*100, total, fpoint) );
        
        // A non-interactive gauge whose maximum is the total and whose value is the used bytes.
        Gauge usedSpace = new Gauge(memInfoStr, false, total, used);
        usedSpace.setValue(used);
        
        // The three sizes fill the MemoryInfo pattern in the order used, total, free.
        String infoStr = StringFormatter.format(
            l10n.get("MemoryInfo"),
            new Object[] {
                prettyPrintSize(used),
                prettyPrintSize(total),
                prettyPrintSize(free),
                }
        );
        
        addCommand(new Command(l10n.get("Back"), Command.BACK, 0));
        addCommand(goCommand);
        setCommandListener(this);


        // The icon is read from the JAR root; if it fails, only the image is left out.
        try {
            Image img = Image.createImage("/main-icon.png");
            append(new ImageItem(null, img, ImageItem.LAYOUT_CENTER, ""));
        } catch(IOException e) {
            // We can live without showing the icon
        }

        append(new StringItem("oBloc\n", null));
        append(new StringItem("v" + Core.VERSION + "\n", null));
        append(new StringItem(l10n.get("Copyright") + " Alex Sample\n", null));
        append(new StringItem("http://notes-app.example/\n", null, StringItem.HYPERLINK));
        append(usedSpace);
        append(new StringItem(infoStr, null));
    }
    
    /**
     * Below 1024 the number is printed as it is; below 1024*1024 it is divided by 1024; above that
     * by 1048576. For example, 1536 gives the ratio 1.5 with the KiB suffix, and 1023 prints as
     * "1023" plus the localized bytes suffix.
     */
    private static String prettyPrintSize(int s) {
        Localization l10n = Core.singleton().getL10n();
        String ret;
        if( s < 1024 ) {
            String suffix = l10n.get(" bytes");
            ret = s + suffix;
        }
        else if( s < 1024*1024 ) {
            String suffix = l10n.get(" KiB");
            String fpoint = l10n.get("DPt");
            ret = StringFormatter.StrFloat.get(s, 1024, fpoint) + suffix;
        }
        else {
            String suffix = l10n.get(" MiB");
            String fpoint = l10n.get("DPt");
            ret = StringFormatter.StrFloat.get(s, 1024*1024, fpoint) + suffix;
        }
        return ret;
    }
    
    public void commandAction(Command c, Displayable d) {
        // A failed platform request is swallowed, and the screen closes all the same.
        if( goCommand == c ) {
            try {
                Core.singleton().platformRequest("http://notes-app.example/");
            } catch (ConnectionNotFoundException e) {
                // We can't do anything about it... play dumb as usual :p
            }
        }
        // Runs for both Back and visit.
        Core.singleton().back();
    }
}
