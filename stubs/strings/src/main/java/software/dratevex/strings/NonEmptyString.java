// stands in for the maker's module software.dratevex.strings, with only the members that this library calls
package software.dratevex.strings;

import java.util.Objects;

/** a string that is not empty */
public record NonEmptyString(String string) implements CharSequence
{
	public NonEmptyString
	{
		if (Objects.requireNonNull(string).isEmpty())
		{
			throw new IllegalArgumentException("empty string");
		}
	}

	public int length()
	{
		return string.length();
	}

	public char charAt(int index)
	{
		return string.charAt(index);
	}

	public CharSequence subSequence(int start, int end)
	{
		return string.subSequence(start, end);
	}

	public String toString()
	{
		return string;
	}
}
