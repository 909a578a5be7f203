/**
 * Declares the props module, which needs the exceptional and strings modules and exports its one
 * package.
 */
module software.dratevex.props
{
	requires software.dratevex.exceptional;
	requires software.dratevex.strings;
	
	exports software.dratevex.props;
}
