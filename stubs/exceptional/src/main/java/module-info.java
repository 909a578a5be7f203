/** stands in for the maker's module, with only what software.dratevex.props calls */
module software.dratevex.exceptional
{
	exports software.dratevex.exceptional;
}
