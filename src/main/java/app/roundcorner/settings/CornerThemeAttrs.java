/*
 * Holds one static array of attribute resource ids; the abstract class has no other members.
 */
package app.roundcorner.settings;

public abstract class CornerThemeAttrs {

	// Attribute resource ids.
	public static final int[] attrs = {2130969819, 2130969830, 2130969863, 2130969864, 2130969865, 2130969866,
			2130969868, 2130969869, 2130969870, 2130969872, 2130969874, 2130969875, 2130969876};
}
