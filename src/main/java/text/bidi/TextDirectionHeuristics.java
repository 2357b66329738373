package text.bidi;

/**
 * The heuristics TextDirectionFormatter uses, each backed by one of Android's own.
 */
public final class TextDirectionHeuristics
{
	/**
	 * The first strong character decides; text without one reads left to right.
	 */
	public static final TextDirectionHeuristic DEFAULT_HEURISTIC = new HeuristicImpl(android.text.TextDirectionHeuristics.FIRSTSTRONG_LTR);
	/**
	 * Always left to right, whatever the text.
	 */
	public static final TextDirectionHeuristic LTR_HEURISTIC = new HeuristicImpl(android.text.TextDirectionHeuristics.LTR);
	/**
	 * Always right to left, whatever the text.
	 */
	public static final TextDirectionHeuristic RTL_HEURISTIC = new HeuristicImpl(android.text.TextDirectionHeuristics.RTL);

	public static class HeuristicImpl implements TextDirectionHeuristic
	{
		public final android.text.TextDirectionHeuristic heuristic;

		public HeuristicImpl(android.text.TextDirectionHeuristic heuristic)
		{
			this.heuristic = heuristic;
		}

		/**
		 * Reads count characters of text from start.
		 */
		public boolean isRtlText(CharSequence text, int start, int count)
		{
			return heuristic.isRtl(text, start, count);
		}
	}
}
