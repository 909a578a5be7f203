/*
 * A key=value pair ordered first by key and then by value, so sorted sets group together the
 * entries that share a key.
 */
package software.dratevex.props;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Collectors;

import software.dratevex.exceptional.Exceptional;
import software.dratevex.strings.NonEmptyString;

public record Property(String key, String value) implements Comparable<Property>
{
	public Property
	{
		new NonEmptyString(key);
		new NonEmptyString(value);
	}

	public int compareTo(Property property)
	{
		return
			Comparator
				.comparing(Property::key)
					.thenComparing(Property::value)
						.compare
						(
							this, 
							Objects.requireNonNull(property)
						);
	}
	
	public static Property fromString(String s)
	{
		// Splitting on every '=' means a value containing '=' fails the demand: "a=b=c" gives
		// three pieces, and "a=" gives one.
		final String[] pieces = s.split("=");
		Exceptional.demand(() -> pieces.length == 2);
		
		return
			new Property
			(
				pieces[0].trim(), 
				pieces[1].trim()
			);
	}

	/**
	 * Produces the same key=value text that fromString parses back and writeTo prints.
	 */
	public String toString()
	{
		return
			String.format
			(
				"%s=%s",
				key(),
				value()
			);
	}
	
	public Property flip()
	{
		return new Property(value(), key());
	}
	
	/**
	 * Appends the given values after the current one, separated by commas: a=1 plus "2" and "3"
	 * becomes a=1,2,3.
	 */
	public Property withAdditionalValues(String ... values)
	{
		return
			new Property
			(
				key(),
				String
					.join
					(
						",", 
							value(),
							Arrays
								.stream(values)
									.map(NonEmptyString::new)
										.collect(Collectors.joining(","))
					)
			);
	}
}
