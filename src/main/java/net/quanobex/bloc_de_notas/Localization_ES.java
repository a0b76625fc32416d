package net.quanobex.bloc_de_notas;

import net.quanobex.j2me_utils.Localization;

/**
 * Spanish table, selected when the language option is 4.
 */
public final class Localization_ES extends Localization {
	/**
	 * Keys must match Localization_EN's. Colour and shape keys come from
	 * ColouredShape.COLOUR_NAMES and SHAPE_NAMES. Keep the "%s" placeholders, in the same order,
	 * in MemoryInfo and UsedSpace. DPt is the decimal separator.
	 */
	private static final String[][] contents = {
		// Main menu items
		{ "MainTitle", "Bloc de notas" },
		{ "Exit", "Salir" },
		
		// General options all across the program
		{ "OK", "Aceptar" },
		{ "Cancel", "Cancelar" },
		{ "Delete", "Borrar" },
		{ "New", "Nueva" }, 
		{ "Modify", "Cambiar" },
		{ "Send SMS", "Enviar SMS" },
		{ "Options", "Configuración" }, 
		{ "About", "Acerca de..." },
		
		// Delete-Confirmation Window
		{ "ConfirmDelTitle", "Confirmar eliminación" },
		{ "ConfirmDelText", "¿Está seguro de querer borrar " },
		{ "Yes", "Sí" },
		{ "No", "No" },
		
		// New/View screen
		{ "NewNoteTitle", "Nueva nota" },
		{ "ViewNoteTitle", "Mostrando nota" },
		
		// Fields names
		{ "NoteText", "Texto de la nota" },
		{ "Colour", "Color" },
		
		// Modify screen
		{ "ModifyTitle", "Modificar nota" },
		
		// Send SMS Window
		{ "SMSRecipientTitle", "Introduce destino" },
		{ "Send", "Enviar" },
		
		// Error messages
		{ "ETitle", "Error" },
		{ "EOpeningStorage", "Error abriendo el almacén: " },
		{ "EStoring", "¡No se ha podido almacenar la nota!" },
		{ "ECreatingSMS", "No se ha podido crear el mensaje" },
		{ "EReplacing", "No se ha podido modificar la nota" },
		
		// Settings
		{ "OptionsTitle", "Configuración" },
		{ "Set", "Salvar" },
		
		// Colour names
		{ "None", "Ninguno" },
		{ "R", "Rojo" },
		{ "G", "Verde" },
		{ "B", "Azul" },
		{ "C", "Cyan" },
		{ "M", "Magenta" },
		{ "Y", "Amarillo" },
		{ "K", "Negro" },
		{ "Silver", "Plateado" },
		{ "White", "Blanco" },
		
		// Other commands
		{ "Back", "Volver" },
		
		// Definitions of names (allow translators to translate them to other langs)
		
		// Units
		{ " bytes", " bytes" },
		{ " KiB", " KiB" },
		{ " MiB", " MiB" },
		
		// Special characters/format
		// 'D'ecimal 'Pt'
		{ "DPt", "," },
		
		{ "MemoryInfo", "%s ocupados de %s, %s libres" },
		{ "UsedSpace", "%s% del espacio total ocupado" },
		
		// Strings for about-window
		{ "VisitHome", "Visitar" },
		{ "Copyright", "(c) 2005-2006, 2008" },
		
		// Shape
		{ "Shape", "Figura"},
		// Shape names
		{ "Square", "Cuadrado" },
		{ "Rhombus", "Rombo" },
		{ "Cross", "Cruz" },
		{ "Exclamation", "Exclamación" },
		{ "X", "Equis" }
	};
	
	protected String[][] getContents() {
		return contents;
	}

}
