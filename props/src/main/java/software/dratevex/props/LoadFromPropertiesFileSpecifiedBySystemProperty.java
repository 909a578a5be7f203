/*
 * Turns the entries of a properties file into caller-built values through the supplied factory,
 * reading the file's path from a named system property at call time. An unset property gives an
 * empty list rather than an error.
 */
package software.dratevex.props;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.Function;

/** loads the properties in the file pointed at by system property {@link #systemProperty}; if none specified, the the returned result is empty */
public final class LoadFromPropertiesFileSpecifiedBySystemProperty<T extends Comparable<T>> implements Callable<Collection<T>>
{
	private final String systemProperty;
	private final Function<Property,T> factoryFromKeyValue;
	
	public LoadFromPropertiesFileSpecifiedBySystemProperty(String systemProperty, Function<Property,T> factoryFromKeyValue)
	{
		this.systemProperty = Objects.requireNonNull(systemProperty);
		this.factoryFromKeyValue = Objects.requireNonNull(factoryFromKeyValue);
	}

	public Collection<T> call() throws Exception
	{
		Collection<T> result = new ArrayList<T>();
		String location = System.getProperty(systemProperty);
		if (location == null)
		{
			return result;
		}
		
		// readFrom closes the opened stream and returns entries sorted and without duplicates, so
		// the results keep that order. A missing file throws from call.
		Properties
			.readFrom(Files.newInputStream(Paths.get(location)))
				.forEach(property -> result.add(factoryFromKeyValue.apply(property)));

		return result;
	}
}
