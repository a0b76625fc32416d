package net.quanobex.bloc_de_notas;

import net.quanobex.j2me_utils.Localization;

/**
 * Catalan table, selected when the language option is 8.
 */
public final class Localization_CA extends Localization {
	/**
	 * Keys must match Localization_EN's. Colour and shape keys come from
	 * ColouredShape.COLOUR_NAMES and SHAPE_NAMES. Keep the "%s" placeholders, in the same order,
	 * in MemoryInfo and UsedSpace. DPt is the decimal separator.
	 */
	private static final String[][] contents = {
		// Main menu items
		{ "MainTitle", "Bloc de notes" },
		{ "Exit", "Surt" },
		
		// General options all across the program
		{ "OK", "Accepta" },
		{ "Cancel", "Cancel·la" },
		{ "Delete", "Esborra" },
		{ "New", "Nova" }, 
		{ "Modify", "Canvia" },
		{ "Send SMS", "Envia SMS" },
		{ "Options", "Configuració" }, 
		{ "About", "Quant a..." },
		
		// Delete-Confirmation Window
		{ "ConfirmDelTitle", "Confirma eliminació" },
		{ "ConfirmDelText", "Estàs segur de voler esborrar " },
		{ "Yes", "Sí" },
		{ "No", "No" },
		
		// New/View screen
		{ "NewNoteTitle", "Nova Nota" },
		{ "ViewNoteTitle", "Veient nota" },
		
		// Fields names
		{ "NoteText", "Text de la nota" },
		{ "Colour", "Color" },
		
		// Modify screen
		{ "ModifyTitle", "Canviar nota" },
		
		// Send SMS Window
		{ "SMSRecipientTitle", "Introdueix destinació" },
		{ "Send", "Envia" },
		
		// Error messages
		{ "ETitle", "Error" },
		{ "EOpeningStorage", "Error intentant obrir magatzem: " },
		{ "EStoring", "No s'ha pogut emmagatzemar la nota!" },
		{ "ECreatingSMS", "No s'ha pogut crear el missatge" },
		{ "EReplacing", "No s'ha pogut actualitzar la nota" },
		
		// Settings
		{ "OptionsTitle", "Configuració" },
		{ "Set", "Desa" },
			
		// Colour names
		{ "None", "Cap" },
		{ "R", "Vermell" },
		{ "G", "Verd" },
		{ "B", "Blau" },
		{ "C", "Cyan" },
		{ "M", "Magenta" },
		{ "Y", "Groc" },
		{ "K", "Negre" },
		{ "Silver", "Argent" },
		{ "White", "Blanc" },
		
		// Other commands
		{ "Back", "Torna" },
		
		// Definitions of names (allow translators to translate them to other langs)
		
		// Units
		{ " bytes", " bytes" },
		{ " KiB", " KiB" },
		{ " MiB", " MiB" },
		
		// Special characters/format
		// 'D'ecimal 'Pt'
		{ "DPt", "," },
		
		{ "MemoryInfo", "Ocupats %s de %s, %s lliures" },
		{ "UsedSpace", "%s% de l'espai total ocupat" },
		
		// Strings for about-window
		{ "VisitHome", "Visita" },
		{ "Copyright", "(c) 2005-2006, 2008" },
		
		// Shape
		{ "Shape", "Figura"},
		// Shape names
		{ "Square", "Quadrat" },
		{ "Rhombus", "Rombe" },
		{ "Cross", "Creu" },
		{ "Exclamation", "Exclamació" },
		{ "X", "Ics" }
	};
	
	protected String[][] getContents() {
		return contents;
	}

}
