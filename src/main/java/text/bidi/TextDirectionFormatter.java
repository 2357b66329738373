/*
 * Bidirectional text helper: unicodeWrap surrounds a CharSequence with Unicode directional
 * controls so that it displays correctly inside text of the formatter's own direction. A
 * TextDirectionHeuristic decides the text's direction. The marks placed before and after the text
 * depend on firstStrongDirection and lastStrongDirection, which scan it with DirectionalityScanner
 * while tracking embedding levels. LTR and RTL are shared instances, and forCurrentLocale picks
 * one from the default locale's layout direction.
 */
package text.bidi;

import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class TextDirectionFormatter
{
	public static final TextDirectionHeuristic DEFAULT_DIRECTION = TextDirectionHeuristics.FIRSTSTRONG_LTR;
	public static final String LRM = Character.toString((char) 0x200E);
	public static final String RLM = Character.toString((char) 0x200F);
	public static final TextDirectionFormatter LTR = new TextDirectionFormatter(false, 2, DEFAULT_DIRECTION);
	public static final TextDirectionFormatter RTL = new TextDirectionFormatter(true, 2, DEFAULT_DIRECTION);

	public final int flags;
	public final boolean isRtl;
	public final TextDirectionHeuristic heuristic;

	public TextDirectionFormatter(boolean isRtl, int flags, TextDirectionHeuristic heuristic)
	{
		this.isRtl = isRtl;
		this.flags = flags;
		this.heuristic = heuristic;
	}

	public static boolean isLocaleRtl(Locale locale)
	{
		return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
	}

	public static TextDirectionFormatter forCurrentLocale()
	{
		boolean isRtl = isLocaleRtl(Locale.getDefault());
		return isRtl ? RTL : LTR;
	}

	/**
	 * Returns null for null text. Flags bit 2 together with noEndBidiMark adds a leading mark, and
	 * noEndBidiMark alone adds a trailing one.
	 */
	public CharSequence unicodeWrap(CharSequence text, TextDirectionHeuristic heuristic, boolean noEndBidiMark)
	{
		if (text == null) return null;
		boolean isTextRtl = heuristic.isRtl(text, 0, text.length());
		SpannableStringBuilder result = new SpannableStringBuilder();
		if ((flags & 2) != 0 && noEndBidiMark)
		{
			TextDirectionHeuristic dir = isTextRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
			// dir.isRtl always equals isTextRtl here. In an LTR formatter, an LRM goes first when
			// the text is RTL or starts with a right-to-left character. In an RTL formatter, an
			// RLM goes first when the text is LTR or starts left-to-right. Otherwise nothing is
			// added.
			result.append((isRtl || !dir.isRtl(text, 0, text.length()) && firstStrongDirection(text) != 1) ? ((!isRtl) || dir.isRtl(text, 0, text.length()) && firstStrongDirection(text) != -1 ? "" : RLM) : LRM);
		}
		// Text whose direction differs from the formatter's is wrapped in an embedding of its own
		// direction (0x202B right-to-left, 0x202A left-to-right) and closed by 0x202C; text of the
		// same direction is appended unchanged.
		if (isTextRtl != this.isRtl)
		{
			result.append((isTextRtl ? (char) 0x202B : 0x202A));
			result.append(text);
			result.append((char) 0x202C);
		}
		else result.append(text);
		if (noEndBidiMark)
		{
			TextDirectionHeuristic dir = isTextRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
			// The same choice as the leading mark, but based on lastStrongDirection: in an LTR
			// formatter, RTL text gets a trailing LRM, and so does LTR text that ends in a
			// right-to-left character.
			result.append((isRtl || !dir.isRtl(text, 0, text.length()) && lastStrongDirection(text) != 1) ? ((!isRtl) || dir.isRtl(text, 0, text.length()) && lastStrongDirection(text) != -1 ? "" : RLM) : LRM);
		}
		return result;
	}

	/**
	 * Steps through text by code point to read Character.getDirectionality values. In HTML mode, a
	 * closed tag or entity counts as whitespace, and an unclosed one as other neutral.
	 */
	private static class DirectionalityScanner
	{
		/**
		 * Directionality of the first 0x700 code points is computed once and looked up; higher
		 * chars call Character.getDirectionality each time.
		 */
		public static final byte[] DIRECTIONALITY_TABLE = new byte[0x700];

		static
		{
			for (int i = 0; i < 0x700; ++i)
			{
				DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
			}
		}

		public final boolean isHtml;
		public final int length;
		public final CharSequence text;
		public char currentChar;
		public int position;

		public DirectionalityScanner(CharSequence text, boolean isHtml)
		{
			this.text = text;
			this.isHtml = isHtml;
			this.length = text.length();
		}

		public static byte directionalityOf(char c)
		{
			if (c < 0x700) return DIRECTIONALITY_TABLE[c];
			else return Character.getDirectionality(c);
		}

		/**
		 * Steps position back by one code point and returns its directionality. A low surrogate
		 * means a pair, so the whole code point is read and position moves back two chars. Both
		 * callers loop only while position > 0.
		 */
		public byte previousDirectionality()
		{
			currentChar = text.charAt(position - 1);
			if (Character.isLowSurrogate(currentChar))
			{
				int c = Character.codePointBefore(text, position);
				position -= Character.charCount(c);
				return Character.getDirectionality(c);
			}
			--position;
			byte dir = directionalityOf(currentChar);
			if (isHtml)
			{
				// Scans back for the '<' that opens this tag, skipping quoted attribute values. If
				// another '>' or the start of the text comes first, position and currentChar are
				// restored and only this '>' is consumed, as a neutral.
				if (currentChar == '>')
				{
					int initialPosition = position;
					while (true)
					{
						if (position > 0)
						{
							currentChar = text.charAt(--position);
							if (currentChar == '<') return Character.DIRECTIONALITY_WHITESPACE;
							else if (currentChar == '>') break;
							else if (currentChar == '"' || currentChar == '\'')
							{
								char q = currentChar;
								while (position > 0 && (currentChar = text.charAt(--position)) != q)
									;
							}
						}
						else
						{
							position = initialPosition;
							currentChar = '>';
							return Character.DIRECTIONALITY_OTHER_NEUTRALS;
						}
					}
					position = initialPosition;
					currentChar = '>';
					return Character.DIRECTIONALITY_OTHER_NEUTRALS;
				}
				else if (currentChar == ';')
				{
					int initialPosition = position;

					while (position > 0)
					{
						currentChar = text.charAt(--position);
						if (currentChar == '&') return Character.DIRECTIONALITY_WHITESPACE;
						else if (currentChar == ';') break;
					}

					position = initialPosition;
					currentChar = ';';
					return Character.DIRECTIONALITY_OTHER_NEUTRALS;
				}
			}
			return dir;
		}
	}

	// Returns -1 for left-to-right, 1 for right-to-left and 0 when the start of the text has no strong direction
	public static int firstStrongDirection(CharSequence text)
	{
		final DirectionalityScanner scanner = new DirectionalityScanner(text, false);
		scanner.position = 0;
		// nesting counts open embeddings and overrides; embeddingDirection holds the direction of
		// the last one opened, reset to 0 by a pop; firstNonEmptyLevel is the level of the first
		// char that is not a format mark or boundary neutral.
		int nesting = 0, embeddingDirection = 0, firstNonEmptyLevel = 0;
		while (scanner.position < scanner.length && firstNonEmptyLevel == 0)
		{
			scanner.currentChar = scanner.text.charAt(scanner.position);
			byte dir;
			if (Character.isHighSurrogate(scanner.currentChar))
			{
				int c = Character.codePointAt(scanner.text, scanner.position);
				scanner.position += Character.charCount(c);
				dir = Character.getDirectionality(c);
			}
			else
			{
				++scanner.position;
				dir = DirectionalityScanner.directionalityOf(scanner.currentChar);
				if (scanner.isHtml)
				{
					if (scanner.currentChar == '<')
					{
						int initialPosition = scanner.position;
						dir = Character.DIRECTIONALITY_OTHER_NEUTRALS;
						while (scanner.position < scanner.length)
						{
							scanner.currentChar = scanner.text.charAt(scanner.position++);
							if (scanner.currentChar == '>')
							{
								dir = Character.DIRECTIONALITY_WHITESPACE;
								break;
							}
							else if (scanner.currentChar == '"' || scanner.currentChar == '\'')
							{
								char q = scanner.currentChar;
								while (scanner.position < scanner.length && (scanner.currentChar = scanner.text.charAt(scanner.position++)) != q)
									;
							}
						}
						if (dir == Character.DIRECTIONALITY_OTHER_NEUTRALS)
						{
							scanner.position = initialPosition;
							scanner.currentChar = '<';
						}
					}
					else if (scanner.currentChar == '&')
					{
						while (scanner.position < scanner.length && (scanner.currentChar = scanner.text.charAt(scanner.position++)) != ';')
							;
						dir = Character.DIRECTIONALITY_WHITESPACE;
					}
				}
			}
			switch (dir)
			{
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					// A strong character outside any embedding decides at once: "abc" returns -1
					// at its first letter.
					if (nesting == 0) return -1;
					firstNonEmptyLevel = nesting;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if (nesting == 0) return 1;
					firstNonEmptyLevel = nesting;
					break;
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					break;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					++nesting;
					embeddingDirection = -1;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					++nesting;
					embeddingDirection = 1;
					break;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					--nesting;
					embeddingDirection = 0;
					break;
				default:
					firstNonEmptyLevel = nesting;
					break;
			}
		}
		// Neutrals at level 0 leave firstNonEmptyLevel at 0 and the scan goes on, so 0 here means
		// no strong char at top level and nothing inside an embedding.
		if (firstNonEmptyLevel == 0) return 0;
		// If no pop followed the last opened embedding, that embedding's direction wins: a
		// right-to-left embedding followed by "a" gives 1, though the letter is left-to-right.
		if (embeddingDirection != 0) return embeddingDirection;
		// Walk back to the embedding that opened the first non-empty level
		while (scanner.position > 0)
		{
			// Example: LRE, RLE, PDF, x leaves nesting 1 and embeddingDirection 0. Walking back, x
			// is ignored, the pop raises nesting to 2, RLE lowers it to 1, and LRE found at level
			// 1 returns -1.
			switch (scanner.previousDirectionality())
			{
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					if (firstNonEmptyLevel == nesting) return -1;
					--nesting;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					if (firstNonEmptyLevel == nesting) return 1;
					--nesting;
					break;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					++nesting;
					break;
			}
		}
		return 0;
	}

	// Returns -1 for left-to-right, 1 for right-to-left and 0 when the end of the text has no strong direction
	public static int lastStrongDirection(CharSequence text)
	{
		final DirectionalityScanner scanner = new DirectionalityScanner(text, false);
		scanner.position = scanner.length;
		int nesting = 0, lastNonEmptyLevel = 0;
		// Walking backward, pops raise nesting and embeddings lower it; an embedding met at the
		// level of the last non-neutral char decides. For "abc", RLE, "x", PDF: the pop gives
		// nesting 1, x sets lastNonEmptyLevel to 1, and RLE returns 1.
		while (scanner.position > 0)
		{
			switch (scanner.previousDirectionality())
			{
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					if (nesting == 0) return -1;
					if (lastNonEmptyLevel == 0) lastNonEmptyLevel = nesting;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if (nesting == 0) return 1;
					if (lastNonEmptyLevel == 0) lastNonEmptyLevel = nesting;
					break;
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					break;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					if (lastNonEmptyLevel == nesting) return -1;
					--nesting;
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					if (lastNonEmptyLevel == nesting) return 1;
					--nesting;
					break;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					++nesting;
					break;
				default:
					if (lastNonEmptyLevel == 0) lastNonEmptyLevel = nesting;
					break;
			}
		}
		return 0;
	}
}
