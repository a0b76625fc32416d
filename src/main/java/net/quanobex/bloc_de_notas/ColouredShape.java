package net.quanobex.bloc_de_notas;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * An image showing a colour form with a shape on it
 */
public class ColouredShape  {
	// A number of predefined colours
	private static final int[] COLOURS = {
		0x00000000, // None
		0xFFFF4D4D, // Red
		0xFF4DFF4D, // Green
		0xFF4D4DFF, // Blue
		0xFFFFFF4D, // Yellow
		0xFF4DFFFF, // Cyan
		0xFFFF4DFF, // Magenta
		0xFF000000, // Black
		0xFFCCCCCC, // Silver
		0xFFFFFFFF  // White
	};
	
	/**
	 * Parallel to COLOURS: entry i names COLOURS[i], so both arrays must keep the same length and
	 * order. The names are lookup keys found in the Localization tables, not display text.
	 */
	private static final String[] COLOUR_NAMES = {
		"None", // None
		"R", // Red
		"G", // Green
		"B", // Blue
		"Y", // Yellow
		"C", // Cyan
		"M", // Magenta
		"K", // Black
		"Silver", // Silver
		"White"  // White
	};

	/** Index of the "no colour" entry */
	public static final byte COLOUR_NONE = 0;

	/** Index of the default colour */
	public static final byte DEFAULT_COLOUR = 7;
	
	/** Index of the default shape */
	public static final byte DEFAULT_SHAPE = 0;

	/**
	 * One-letter aliases so each BACKUP_SHAPES entry reads as a 5x5 picture, row by row.
	 */
	private static final boolean F = false; // False
	private static final boolean T = true;  // True
	// The backup version of the shapes, in case we weren't able to load
	// the original resource files
	private static boolean[][] BACKUP_SHAPES = {
		// Square
		{T, T, T, T, T,
		 T, T, T, T, T,
		 T, T, T, T, T,
		 T, T, T, T, T,
		 T, T, T, T, T
		},
		
		// Cross
		{F, F, T, F, F,
		 F, F, T, F, F,
		 T, T, T, T, T,
		 F, F, T, F, F,
		 F, F, T, F, F
		},

		// Rhombus
		{F, F, T, F, F,
		 F, T, T, T, F,
		 T, T, T, T, T,
		 F, T, T, T, F,
		 F, F, T, F, F
		}
	};
	
	/** The array of defined shapes */
	private static boolean[][] SHAPES;
	
	/**
	 * Indexed like SHAPES and imagePaths, so their order must match. Like COLOUR_NAMES, these are
	 * Localization keys.
	 */
	private static final String[] SHAPE_NAMES = {
		"Square",      // Square
		"Cross",       // Cross
		"Rhombus",     // Rhombus
		"Exclamation", // Exclamation
		"X"            // X
	};
	
	/** The width and height of shapes */
	private static final int WIDTH;
	/**
	 * WIDTH and HEIGHT are assigned exactly once, in the finally block below, whichever branch
	 * ran.
	 */
	private static final int HEIGHT;
	
	static {
		int i, j;
		int width; int height;
		boolean useSmallImg; // Should we use small images?
		
		// Core.singleton() is set by the Core constructor, so this class must not be first used
		// before the MIDlet instance exists.
		int dispWidth =  Display.getDisplay(Core.singleton()).getBestImageWidth(Display.LIST_ELEMENT);
		int dispHeight =  Display.getDisplay(Core.singleton()).getBestImageHeight(Display.LIST_ELEMENT);
		
		String[] imagePaths = { "/images/tpl-sq", // Default (square)
				"/images/tpl-cr",
				"/images/tpl-rb",
				"/images/tpl-ex",
				"/images/tpl-X"
		};
		
		int len = imagePaths.length;
		// With a zero height only the width decides. For example, 12x0 and 20x12 both give small
		// 10-pixel images, while 32x32 gives 16-pixel ones.
		if ( dispHeight == 0 ) { // It can be zero
			useSmallImg = (dispWidth < 16);
		} else {
			useSmallImg = (Math.min(dispWidth, dispHeight) < 16);
		}
		
		if ( useSmallImg ) {
			// Example path: "/images/tpl-sq10.png".
			for (i = 0; i < len; i++) imagePaths[i] += "10.png";
			width = height = 10;
		} else {
			for (i = 0; i < len; i++) imagePaths[i] += "16.png";
			width = height = 16;
		}
		
		// Now that the paths and size are set, load images and process them
		try {
			int[] rgbdata;
			// If any image fails to load, SHAPES is replaced wholesale by the backups below, so a
			// partly filled array is never kept.
			SHAPES = new boolean[len][];
			rgbdata = new int[width * height];
			
			for ( j = 0; j < len; j++ ) {
				// The same buffer is reused for every image; each call overwrites all width*height
				// entries row by row, with a scanlength of width.
				Image.createImage(imagePaths[j]).getRGB(rgbdata, 0, width, 0, 0, width, height);
				SHAPES[j] = new boolean[width * height];
				// The mask keeps red in bits 16-23, so any nonzero red gives at least 0x10000,
				// well above 127. For example, 0xFF010000 is empty and 0xFF00FF00 is filled.
				for ( i = 0; i < (width * height); i++ ) {
					
					// Decide whether the point is filled according to the amount
					// of red: a point without any red component is considered as filled
					SHAPES[j][i] = (rgbdata[i] & 0x00FF0000) < 127;
				}
			}
		} catch (IOException ioe) {
			// Resource file not found - use backup version
			SHAPES = BACKUP_SHAPES;
			// The backup grids are 5x5, so the size must switch to match them.
			width = height = 5;
		} finally {
			// Once the needed variables are processed (successfully or not) we
			// setup shapes width and height
			WIDTH = width;
			HEIGHT = height;
		}

	}
	
	/**
	 * An enumeration of the available colours for a given shape
	 * @param shapeIdx The index of the shape we want colours for
	 * @return The enumeration
	 */
	public static Enumeration colours(byte shapeIdx) {
		// Yields one shape per COLOURS entry, index 0 ("None") included.
		return new ColourEnum(shapeIdx);
	}
	
	/**
	 * Creates a new ColouredShape of the specified color and default shape
	 * @param colourIdx The index/type of the desired colour
	 * @return The newly created ColouredShape
	 */
	public static ColouredShape create(byte colourIdx) {
		return create(colourIdx, DEFAULT_SHAPE);
	}

	/**
	 * Creates a new ColouredShape of the specified color
	 * @param colourIdx The index/type of the desired colour
	 * @param shapeIdx The index/type of the desired shape
	 * @return The newly created ColouredShape of the specified colour and shape
	 */
	public static ColouredShape create(byte colourIdx, byte shapeIdx) {
		return new ColouredShape(colourIdx, shapeIdx);
	}

	/**
	 * An enumeration of the available shapes for a given colour
	 * @param colourIdx The index of the colour of the shape we want shapes for
	 * @return The enumeration
	 */
	public static Enumeration shapes(byte colourIdx) {
		return new ShapeEnum(colourIdx);
	}
	
	/** Our colour name */
	public final String colourName;
	
	/** Our shape name */
	public final String shapeName;
	
	/** The image */
	public final Image image;

	/**
	 * Private constructor, use {@link #create(byte, byte)} instead
	 * @param colourIdx The index/type of the desired colour
	 * @param shapeIdx The index/type of the shape
	 */
	private ColouredShape(byte colourIdx, byte shapeIdx) {
		int i;
		
		// Draw the symbol
		final int[] rgb_data = new int[WIDTH * HEIGHT];
		// Both indices must be within SHAPES and COLOURS; a negative or too large byte throws
		// ArrayIndexOutOfBoundsException.
		final boolean[] shape = SHAPES[shapeIdx];
		final int colour = COLOURS[colourIdx];
		// Same RGB with alpha 0, which is fully transparent because processAlpha is true below.
		// For example, 0xFFFF4D4D gives 0x00FF4D4D. For COLOUR_NONE both values are transparent,
		// so the image is blank.
		final int shadow = colour & 0x00FFFFFF;
		for ( i = 0; i < (WIDTH * HEIGHT); i++ ) {
			if ( shape[i] ) { // Pixel should follow the shape
				rgb_data[i] = colour;
			} else { // It shouldn't, we draw a fully transparent pixel
				rgb_data[i] = shadow;
			}
		}
		
		// The image can now be constructed directly with the data we have
		image = Image.createRGBImage(rgb_data, WIDTH, HEIGHT, true);
		
		colourName = COLOUR_NAMES[colourIdx];
		shapeName = SHAPE_NAMES[shapeIdx];
		return;
	}
	
	/**
	 * An enumeration for the available options of shapes for a given colour
	 */
	private static class ShapeEnum implements Enumeration {
		/** The current shape */
		private byte currentShape = -1;
		
		/** The colour index we're enumerating shapes for */
		private final byte COLOUR;
		
		/**
		 * Creates a new ShapeEnum
		 * @param colourIdx The colour index we will produce shapes for
		 */
		public ShapeEnum(byte colourIdx) {
			COLOUR = colourIdx;
			return;
		}

		/* (non-Javadoc)
		 * @see java.util.Enumeration#hasMoreElements()
		 */
		public boolean hasMoreElements() {
			// currentShape starts at -1, so indices 0..SHAPES.length-1 are produced. Once
			// exhausted, nextElement returns null instead of throwing.
			return (currentShape < (SHAPES.length - 1));
		}

		/* (non-Javadoc)
		 * @see java.util.Enumeration#nextElement()
		 */
		public Object nextElement() {
			if ( ! hasMoreElements() ) return null;
			// Pre-increment makes the first call produce shape 0.
			return ColouredShape.create(COLOUR, ++currentShape);
		}
		
	}

	/**
	 * An enumeration for the available options of colours for a given shape
	 */
	private static class ColourEnum implements Enumeration {
		/** The current colour */
		private byte currentColour = -1;
		
		/** The shape index we're enumerating colours for */
		private final byte SHAPE;
		
		/**
		 * Creates a new ColourEnum
		 * @param shapeIdx The shape index we will produce colours for
		 */
		public ColourEnum(byte shapeIdx) {
			SHAPE = shapeIdx;
			return;
		}

		/* (non-Javadoc)
		 * @see java.util.Enumeration#hasMoreElements()
		 */
		public boolean hasMoreElements() {
			// Same scheme as ShapeEnum: colours 0..COLOURS.length-1, then null.
			return (currentColour < (COLOURS.length - 1));
		}

		/* (non-Javadoc)
		 * @see java.util.Enumeration#nextElement()
		 */
		public Object nextElement() {
			if ( ! hasMoreElements() ) return null;
			return ColouredShape.create( ++currentColour, SHAPE );
		}
		
	}

}
