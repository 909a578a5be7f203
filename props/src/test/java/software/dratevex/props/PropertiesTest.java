/*
 * These tests check that Properties reads "key=value" text from a stream, a classpath resource or
 * a file named by a system property, and always yields its entries sorted by key and then by
 * value. They also check iteration, writing, flipping and joining into a map. SORTED is the shared
 * expected order, and read feeds a string in as UTF-8 bytes.
 */
package software.dratevex.props;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesTest
{
	/**
	 * a=1 before a=2 shows that equal keys are ordered by value
	 */
	private static final List<Property> SORTED = List.of(new Property("a", "1"), new Property("a", "2"), new Property("b", "3"));

	private static Properties read(String text)
	{
		return Properties.readFrom(new ByteArrayInputStream(text.getBytes(UTF_8)));
	}

	@Test
	void readsOneALineSkippingBlanksAndRepeatsInOrder() throws IOException
	{
		// the two b=3 lines give one entry while a=1 and a=2 both stay, blank and all-space lines
		// are skipped, and " a = 2" is trimmed
		assertEquals(SORTED, read("b=3\n\n  \na = 2\na=1\nb=3\n").stream().toList());
		// one malformed line fails the whole read
		assertThrows(IllegalArgumentException.class, () -> read("a=1\nnovalue\n"));
		final InputStream closed = InputStream.nullInputStream();
		// reading a closed null stream throws IOException, so readFrom must pass it on
		closed.close();
		assertThrows(IOException.class, () -> Properties.readFrom(closed));
	}

	@Test
	void goesThroughThemInOrderAndRefusesNull()
	{
		// given in reverse, the entries still come back sorted
		final Properties properties = new Properties(SORTED.get(2), SORTED.get(1), SORTED.get(0));
		final List<Property> iterated = new ArrayList<>();
		properties.forEach(iterated::add);
		assertEquals(SORTED, iterated);
		assertEquals(SORTED, properties.stream().toList());
		assertEquals(SORTED, properties.parallelStream().toList());
		assertThrows(NullPointerException.class, () -> new Properties(SORTED.get(0), null));
	}

	@Test
	void readsAResourceWithOrWithoutLeadingSlash()
	{
		final List<Property> expected = List.of(new Property("host", "example.org"), new Property("port", "80"));
		assertEquals(expected, Properties.fromResource("test.properties").stream().toList());
		assertEquals(expected, Properties.fromResource("/test.properties").stream().toList());
		// a resource that does not exist gives NullPointerException
		assertThrows(NullPointerException.class, () -> Properties.fromResource("missing.properties"));
	}

	@Test
	void flipsEachValueToKey()
	{
		// a=2 and a=1 become 2=a and 1=a, then sort as 1 before 2
		assertEquals(List.of(new Property("1", "a"), new Property("2", "a")), read("a=2\na=1").flip().stream().toList());
	}

	@Test
	void writesOneLineEachInOrder()
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		read("b=3\na=1").writeTo(out);
		// %n is the platform line separator, so writeTo ends each line with it
		assertEquals(String.format("a=1%nb=3%n"), out.toString(UTF_8));
	}

	@Test
	void mapsJoiningTheValuesOfAKeyInOrder()
	{
		// values of one key are joined with commas in sorted order, so 2 then 1 gives "1,2"
		assertEquals(Map.of("a", "1,2", "b", "3"), read("a=2\nb=3\na=1").toMap());
	}

	@Test
	void loadsOneObjectAPropertyFromTheFileTheSystemPropertyNames(@TempDir Path dir) throws Exception
	{
		final LoadFromPropertiesFileSpecifiedBySystemProperty<String> load =
			new LoadFromPropertiesFileSpecifiedBySystemProperty<>("props.file", Property::key);
		// with the system property unset, call returns an empty list
		assertEquals(List.of(), load.call());
		try
		{
			System.setProperty("props.file", Files.writeString(dir.resolve("t.properties"), "b=3\na=1").toString());
			assertEquals(List.of("a", "b"), load.call());
		}
		finally
		{
			// cleared in finally so the property cannot reach other tests
			System.clearProperty("props.file");
		}
	}
}
