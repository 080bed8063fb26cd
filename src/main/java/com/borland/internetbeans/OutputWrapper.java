package com.borland.internetbeans;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public abstract class OutputWrapper
{
	/**
	 * Set only by the HttpServletResponse factory; null for every other wrapper.
	 */
	public HttpServletResponse response;

	/**
	 * Writes an object.
	 *
	 * @param o The {@code Object} to be printed;
	 * @see Object#toString()
	 */
	public abstract void output(Object o);

	/**
	 * Writes a <code>double</code>.
	 *
	 * @param d A <code>double</code> to be printed
	 */
	public abstract void output(double d);

	/**
	 * Writes a <code>float</code>.
	 *
	 * @param f A <code>float</code> to be printed
	 */
	public abstract void output(float f);

	/**
	 * Writes a <code>long</code>.
	 *
	 * @param l A long to be printed
	 */
	public abstract void output(long l);

	/**
	 * Writes an <code>int</code>.
	 *
	 * @param i An <code>int</code> to be printed
	 */
	public abstract void output(int i);

	/**
     * Writes a <code>boolean</code>.
	 *
	 * @param b A <code>boolean</code> to be printed
	 */
	public abstract void output(boolean b);

	/**
	 * Writes a character.
	 *
	 * @param c The character to be printed
	 */
	public abstract void output(char c);

	/**
	 * Writes an array of characters.
	 *
	 * @param s The array of chars to be printed
	 */
	public abstract void output(char[] s);

	/**
	 * Writes a string.
	 *
	 * @param s An <code>String</code> to be printed
	 */
	public abstract void output(String s);

	/**
	 * Creates a new {@code OutputWrapper} bound to a {@code JspWriter}.
	 */
	public static OutputWrapper newWrapper(JspWriter writer)
	{
		// Each call wraps the JspWriter in a new PrintWriter, which buffers nothing of its own but
		// swallows IOExceptions.
		return new PrintWriterWrapper(new PrintWriter(writer));
	}

	/**
	 * Creates a new {@code OutputWrapper} bound to a {@code PrintWriter}.
	 */
	public static OutputWrapper newWrapper(PrintWriter writer)
	{
		return new PrintWriterWrapper(writer);
	}

	/**
	 * Creates a new {@code OutputWrapper} bound to a {@code StringBuffer}.
	 */
	public static OutputWrapper newWrapper(StringBuffer buffer)
	{
		return new StringBufferWrapper(buffer);
	}

	/**
	 * Creates a new {@code OutputWrapper} bound to a {@code HttpServletResponse},
	 * {@linkplain HttpServletResponse#getWriter() into the response writer}.
	 */
	public static OutputWrapper newWrapper(HttpServletResponse response) throws IOException
	{
		// The response is stored so later code can still reach headers and status through the
		// wrapper.
		PrintWriterWrapper wrapper = new PrintWriterWrapper(response.getWriter());
		wrapper.response = response;
		return wrapper;
	}

	private static final class PrintWriterWrapper extends OutputWrapper
	{
		PrintWriter writer;

		public void output(Object o)
		{
			// PrintWriter prints null as the text null and never throws; callers must check
			// checkError to find failures.
			writer.print(o);
		}

		public void output(double d)
		{
			writer.print(d);
		}

		public void output(float f)
		{
			writer.print(f);
		}

		public void output(long l)
		{
			writer.print(l);
		}

		public void output(int i)
		{
			writer.print(i);
		}

		public void output(boolean b)
		{
			writer.print(b);
		}

		public void output(char c)
		{
			writer.print(c);
		}

		public void output(char[] s)
		{
			writer.print(s);
		}

		public void output(String s)
		{
			writer.print(s);
		}

		public PrintWriterWrapper(PrintWriter writer)
		{
			this.writer = writer;
		}
	}

	/**
	 * A wrapper-writer bound to a string buffer.
	 */
	private static final class StringBufferWrapper extends OutputWrapper
	{
		StringBuffer buffer;

		public void output(Object o)
		{
			// A null object or string is appended as the text null, the same as the print writer.
			buffer.append(o);
		}

		public void output(double d)
		{
			buffer.append(d);
		}

		public void output(float f)
		{
			buffer.append(f);
		}

		public void output(long l)
		{
			buffer.append(l);
		}

		public void output(int i)
		{
			buffer.append(i);
		}

		public void output(boolean b)
		{
			buffer.append(b);
		}

		public void output(char c)
		{
			buffer.append(c);
		}

		public void output(char[] s)
		{
			// A null char array makes append throw NullPointerException, unlike the String
			// overload.
			buffer.append(s);
		}

		public void output(String s)
		{
			buffer.append(s);
		}

		public StringBufferWrapper(StringBuffer buffer)
		{
			this.buffer = buffer;
		}
	}
}
