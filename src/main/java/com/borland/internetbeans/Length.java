package com.borland.internetbeans;

import java.io.Serializable;

/**
 * An HTML length value,
 * either absolute or percentage-based.
 */
public final class Length implements Serializable, Cloneable
{
	/***********************************************************************************************
	 *                                        Constants.                                           *
	 ***********************************************************************************************/
	/**
	 * A constant length of zero, absolute.
	 */
	public static final Length ZERO = new Length(0, false);

	/**
	 * A length of one hundred per cent.
	 */
	public static final Length FULL = new Length(100, true);

	/***********************************************************************************************
	 *                               equals(), hashCode(), clone().                                *
	 ***********************************************************************************************/

	/**
	 * Two lengths are equal if both their value and their type are equal.
	 */
	public boolean equals(Object x)
	{
		if (x instanceof Length)
		{
			// 50 and 50% are not equal, because the type is compared too.
			return ((Length) x).length == length && ((Length) x).percentage == percentage;
		}
		return false;
	}

	/**
	 * Supports equality: both percentage and length contribute to hash equality.
	 */
	public int hashCode() { return length * (percentage ? 1000000 : 1); }

	/**
	 * @return clone.
	 */
	public Object clone() throws CloneNotSupportedException { return super.clone(); }

	/***********************************************************************************************
	 *                                  Length value and type accessors.                           *
	 ***********************************************************************************************/

	/**
	 * @return the length, followed by {@code '%'} if it is a percentage.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer(20);
		buffer.append(getLength());
		if (isPercentage()) buffer.append('%');
		return buffer.toString();
	}

	/**
	 * @return the length type.
	 * @see #percentage
	 */
	public boolean isPercentage() { return percentage; }

	/**
	 * @return the length in percentage or absolute units,
	 *         depending on the type.
	 */
	public int getLength() { return length; }

	/**
	 * Sets the length value, nonnegative.
	 * If percentage, the length does not exceed one hundred per cent.
	 */
	private void setLength(int length)
	{
		// Only percentages are capped: 150 with percentage gives 100, while absolute 150 stays
		// 150; negatives always become 0.
		if (percentage && length > 100) this.length = 100;
		else if (length < 0) this.length = 0; else this.length = length;
	}

	/***********************************************************************************************
	 *                                    State.                                                   *
	 ***********************************************************************************************/

	/**
	 * The binary nature of length measure:
	 * percentage or absolute.
	 *
	 * @serial
	 */
	private boolean percentage;

	/**
	 * The length value, never negative.
	 *
	 * @serial
	 */
	private int length;

	/***********************************************************************************************
	 *                                     Construction.                                           *
	 ***********************************************************************************************/
	/**
	 * Creates a length value with the specified length and type.
	 */
	public Length(int length, boolean percentage)
	{
		// percentage must be set before setLength, because the cap depends on it.
		this.percentage = percentage;
		setLength(length);
	}

	/**
	 * Creates a copy of another length.
	 */
	public Length(Length length) { this(length.getLength(), length.isPercentage()); }

	/**
	 * Creates a length from a string definition (of an HTML tag attribute).
	 */
	public Length(String definition)
	{
		try
		{
			// The percent sign must come last; 40% parses as 40 percent, while an empty string
			// falls through to parseInt and ends as absolute 0.
			if (definition.length() > 0 && definition.charAt(definition.length() - 1) == '%')
			{
				percentage = true;
				setLength(Integer.parseInt(definition.substring(0, definition.length() - 1)));
			}
			else
				setLength(Integer.parseInt(definition));
		}
		catch (NumberFormatException ex) { setLength(0); }
	}
}
