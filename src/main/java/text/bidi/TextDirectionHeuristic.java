package text.bidi;

/**
 * Decides whether a stretch of text reads right to left.
 */
public interface TextDirectionHeuristic
{
}
