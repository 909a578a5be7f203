// stands in for the maker's module software.dratevex.exceptional, with only the members that this library calls
package software.dratevex.exceptional;

import java.util.function.BooleanSupplier;

public final class Exceptional
{
	private Exceptional()
	{
	}

	/** throws the given throwable as it is, checked or not, without its caller declaring it */
	@SuppressWarnings("unchecked")
	public static <T extends Throwable> void toss(Throwable throwable) throws T
	{
		throw (T) throwable;
	}

	/** returns when the condition holds, else throws {@link IllegalArgumentException} */
	public static void demand(BooleanSupplier condition)
	{
		if (!condition.getAsBoolean())
		{
			throw new IllegalArgumentException("demand not met");
		}
	}
}
