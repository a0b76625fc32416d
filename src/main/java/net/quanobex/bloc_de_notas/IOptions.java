package net.quanobex.bloc_de_notas;

/**
 * An interface to the program's options used for inter-module communication
 */
public interface IOptions {
	
	/**
	 * Returns the program's currently set language
	 * @return The byte index of the language currently in use
	 */ 
	public byte getLang();
	
}
