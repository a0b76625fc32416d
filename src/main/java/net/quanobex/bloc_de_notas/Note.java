package net.quanobex.bloc_de_notas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;

/**
 * A note's text, colour index and shape index, stored as one serialized record. The indices
 * address ColouredShape's tables.
 */
public class Note {
	private String text;
	private byte colourIdx = ColouredShape.COLOUR_NONE;
	private byte shape = ColouredShape.DEFAULT_SHAPE;
	
	// record-in-rms index for the given note, -1 if not in store
	private short index = -1;
	
	public Note() {
		this.text = null;
	}
	
	public Note(String text) {
		this.text = text;
	}
	
	public Note(String text, byte colourIdx, byte shape) {
		this.text = text;
		this.colourIdx = colourIdx;
		this.shape = shape;
	}
	
	public String getText() {
		return text;
	}
	
	public byte getColourIdx() {
		return colourIdx;
	}
	
	public void setColourIdx(byte idx) {
		colourIdx = idx;
	}
	
	public byte getShape() {
		return shape;
	}
	
	public String toString() {
		return this.getText();
	}
	
	public boolean equals(Object o) {
		if ( o == this ) {
			return true;
		}
		if ( ! (o instanceof Note) ) {
			return false;
		}
		// We consider two notes equal if their text, colour and shape are
		final Note obj = (Note)o;
		// index is not compared, so a stored note equals an unsaved copy with the same content.
		return (obj.colourIdx == this.colourIdx && obj.shape == this.shape &&
				obj.text.equals(this.text));
	}
	
	/**
	 * Parses a serialized version of a note
	 * @param data The input data stream
	 * @return The note, or null if failed
	 */
    public static Note parse(byte[] data) {
    	ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
			// Reads fields in the exact order serializedData writes them: UTF text, colour byte,
			// shape byte, short index. Truncated or malformed data returns null.
			Note n = new Note(dis.readUTF());
			n.colourIdx = dis.readByte();
			n.shape = dis.readByte();
			n.index = dis.readShort();
			return n;
		} catch (IOException e) {
			return null;
		}
    }

	/**
	 * Creates the byte array that represents ourselves
	 * @return the serialized data of ourselves
	 */
	public byte[] serializedData() throws IOException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(stream);
        // writeUTF prefixes a 2-byte length and fails with an IOException above 65535 encoded
        // bytes. For example, "Hi" serializes to 2+2+1+1+2 = 8 bytes.
        dos.writeUTF(text);
        dos.writeByte(colourIdx);
        dos.writeByte(shape);
        dos.writeShort(index);
        return stream.toByteArray();
	}
	
	/**
	 * A class to compare note objects (rebuilt from serialized form) for equality
	 */
	public static class NoteComparator implements RecordComparator  {
		public NoteComparator() { ; }
		
		/* (non-Javadoc)
		 * @see javax.microedition.rms.RecordComparator#compare(byte[],byte[])
		 */
		public int compare(byte[] rec1, byte[] rec2) {
			final Note n1 = Note.parse(rec1);
			final Note n2 = Note.parse(rec2);
			if ( n1.equals(n2) ) return RecordComparator.EQUIVALENT;
			// Every unequal pair reports FOLLOWS, never PRECEDES, so this comparator only tells
			// equal records apart and imposes no real ordering.
			return RecordComparator.FOLLOWS; // Leave it at the end
		}
	}

}
