package net.quanobex.bloc_de_notas;

/**
 * An interface to the program's data-store to be shared with other program's modules
 */
public interface INotesDb {
	
	/**
	 * Returns the ammount of space used by the data-store (in bytes)
	 * @return Used space in the store in bytes
	 */
	public int getUsedSpace();

	/**
	 * Returns the ammount of free space available for the data-store (in bytes)
	 * @return Bytes available for the store
	 */
	public int getFreeSpace();
	
}
