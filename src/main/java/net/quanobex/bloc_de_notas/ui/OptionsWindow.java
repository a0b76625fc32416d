/*
 * Form that lets the user pick the interface language from one exclusive choice list. The
 * constructor preselects the entry matching the language stored in Core's options. commandAction
 * turns the chosen position into a language code through langCodes, hands it to Core, then returns
 * to the previous screen. Both commands are shared statics, labelled through Core's localization
 * when the class first loads.
 */
package net.quanobex.bloc_de_notas.ui;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import net.quanobex.bloc_de_notas.Core;
import net.quanobex.j2me_utils.Localization;

public class OptionsWindow extends Form implements CommandListener {
    /**
     * Exactly one entry is always selected. Entry order must match langCodes index for index.
     */
    private ChoiceGroup langs = new ChoiceGroup("Language", Choice.EXCLUSIVE, langNames, null);
    private static final Command setCommand;
    private static final Command cancelCommand;
    private static final String[] langNames;
    private static final byte[] langCodes;

    static {
        // Runs before any instance field initializer, so langNames is filled before the langs
        // field reads it; command labels stay in the language active when the class loaded.
        Localization l10n = Core.singleton().getL10n();
        setCommand = new Command(l10n.get("Set"), Command.OK, 0);
        cancelCommand = new Command(l10n.get("Cancel"), Command.CANCEL, 0);
        langNames = new String[]{"English", "Castellano", "Català"};
        // Codes line up with langNames by position.
        langCodes = new byte[]{Localization.ENGLISH, Localization.SPANISH, Localization.CATALAN};
    }

    public OptionsWindow(String title) {
        super(title);
        append(langs);
        // Any stored code other than SPANISH or CATALAN, such as ENGLISH (2) or an unknown value,
        // falls to index 0, English.
        switch (Core.singleton().getOptions().getLang()) {
            case Localization.SPANISH:
                langs.setSelectedIndex(1, true);
                break;
            case Localization.CATALAN:
                langs.setSelectedIndex(2, true);
                break;
            default:
                langs.setSelectedIndex(0, true);
        }
        addCommand(setCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (setCommand == command) {
            // For example, choosing Català (index 2) gives langCodes[2], which is CATALAN, 8.
            byte langCode = langCodes[langs.getSelectedIndex()];
            Core.singleton().setDefaultLanguage(langCode);
        }
        // Reached for both commands, so cancel returns without saving anything.
        Core.singleton().back();
    }
}
