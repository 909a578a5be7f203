/*
 * Holds an immutable, sorted set of key=value entries with no duplicates, and moves it between
 * text, maps and streams. Text is read line by line, one entry per non-blank line, and written
 * back in the same key=value form in sort order. flip swaps the key and value of every entry, and
 * toMap merges entries that share a key into one comma-joined value.
 */
package software.dratevex.props;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import software.dratevex.exceptional.Exceptional;

public final class Properties implements Iterable<Property>
{
	private final SortedSet<Property> props;
	
	public Properties(Property ... ps)
	{
		// The TreeSet orders entries by Property.compareTo and drops exact duplicates; a null
		// element fails requireNonNull before it is inserted.
		this.props = Collections
			.unmodifiableSortedSet(
				Arrays.stream(ps)
						.map(Objects::requireNonNull)
						.collect
						(
							Collectors
								.toCollection(TreeSet::new)
						));
	}
	
	public Stream<Property> parallelStream()
	{
		return StreamSupport.stream(spliterator(), true);
	}

	public Stream<Property> stream()
	{
		return StreamSupport.stream(spliterator(), false);
	}
	
	public Iterator<Property> iterator()
	{
		return props.iterator();
	}
	
	public void writeTo(OutputStream out)
	{
		// Closing the writer also closes the caller's stream, and autoflush pushes out each
		// println.
		try (final PrintWriter writer = new PrintWriter(Objects.requireNonNull(out), true))
		{
			props.forEach(writer::println);
		}
	}
	
	public static Properties fromResource(String resource)
	{
		// getResourceAsStream resolves a name without a leading slash relative to this package, so
		// one is added to look up from the classpath root; a missing resource fails at
		// requireNonNull.
		String toLookup = !resource.startsWith("/") ? "/" + resource : resource;
		return
			readFrom
			(
				Objects
					.requireNonNull
					(
						Properties.class.getResourceAsStream(toLookup)
					)
			);
	}
	
	public static Properties readFrom(InputStream in)
	{
		Collection<Property> reading = new HashSet<Property>();
		
		try (final BufferedReader reader = new BufferedReader(new InputStreamReader(in)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				if (line.trim().isBlank())
				{
					continue;
				}
				reading.add(Property.fromString(line.trim()));
			}
		}
		catch (IOException e)
		{
			Exceptional.toss(e);
		}
		
		return new Properties(reading.toArray(new Property[0]));
	}

	public Properties flip()
	{
		return 
			new Properties
			(
				props
					.parallelStream()
						.map(Property::flip)
							.toList()
								.toArray(new Property[0])
			);
	}
	
	public Map<String,String> toMap()
	{
		final Map<String,String> map = new ConcurrentHashMap<String,String>(props.size());
		
		// Iteration is sorted by key and then value, so repeated keys join in value order: a=2 and
		// a=1 give a mapped to "1,2".
		props
			.forEach
			(
				p ->
					map.put
						(p.key(), 
								map.containsKey(p.key()) 
									? String
										.join
										(
											",", 
											List
												.of
												(
													map
														.get
														(
															p.key()
														)
												, 	p.value()
												)
										) 
								   : p.value())
							);	
		
		return
			map;
	}
}
