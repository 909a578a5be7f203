/*
 * These tests check that Property parses a trimmed "key=value" line, prints as key=value, orders
 * by key then value, and appends values after commas.
 */
package software.dratevex.props;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PropertyTest
{
	private final Property ports = new Property("ports", "80");

	@Test
	void parsesATrimmedLineAndRefusesMalformedOnes()
	{
		assertEquals(new Property("host", "example.org"), Property.fromString("  host =  example.org "));
		// the cases are no '=', a second '=', and a key that is empty once trimmed
		for (final String line : new String[] {"novalue", "a=b=c", " = v"})
		{
			assertThrows(IllegalArgumentException.class, () -> Property.fromString(line), line);
		}
		assertThrows(IllegalArgumentException.class, () -> new Property("", "v"));
	}

	@Test
	void writesKeyEqualsValue()
	{
		assertEquals("ports=80", ports.toString());
	}

	@Test
	void ordersByKeyThenByValue()
	{
		assertTrue(new Property("a", "z").compareTo(new Property("b", "a")) < 0);
		assertTrue(new Property("a", "b").compareTo(new Property("a", "a")) > 0);
	}

	@Test
	void addsValuesAndRefusesAnEmptyOne()
	{
		// added values follow the existing one in the order given
		assertEquals("ports=80,443,8080", ports.withAdditionalValues("443", "8080").toString());
		// any empty value fails the whole call
		assertThrows(IllegalArgumentException.class, () -> ports.withAdditionalValues("443", ""));
	}
}
