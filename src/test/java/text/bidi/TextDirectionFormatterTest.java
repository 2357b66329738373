/*
 * Checks TextDirectionFormatter's wrapping of text in Unicode bidi controls and its scans for the
 * first and last strong direction. LTR and RTL are the two context instances; unicodeWrap embeds
 * the text when its direction, judged by FIRSTSTRONG_LTR, differs from the context's, and adds a
 * mark at both ends when its last argument is true. The scans return 1 for right-to-left, -1 for
 * left-to-right and 0 when no strong character is found.
 */
package text.bidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static text.bidi.TextDirectionFormatter.LTR;
import static text.bidi.TextDirectionFormatter.RTL;
import static android.text.TextDirectionHeuristics.FIRSTSTRONG_LTR;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TextDirectionFormatterTest {
    static final String HEBREW = "\u05e9\u05dc\u05d5\u05dd";

    @Test
    public void rtlTextInLtrContextIsEmbeddedBetweenLrms() {
        // Worked case: Hebrew in an LTR context becomes LRM, RLE, the text, PDF, LRM.
        assertEquals("\u200e\u202b" + HEBREW + "\u202c\u200e", LTR.unicodeWrap(HEBREW, FIRSTSTRONG_LTR, true).toString());
    }

    @Test
    public void ltrTextInRtlContextIsEmbeddedBetweenRlms() {
        assertEquals("\u200f\u202aabc\u202c\u200f", RTL.unicodeWrap("abc", FIRSTSTRONG_LTR, true).toString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void forCurrentLocaleUnderRtlLocaleIsRtl() {
        assertSame(RTL, TextDirectionFormatter.forCurrentLocale());
    }

    @Test
    public void strongDirectionsLookThroughEmbeddings() {
        // Digits and spaces are skipped until the Hebrew letters, giving 1; an RLE embedding
        // counts as right-to-left even around Latin letters.
        assertEquals(1, TextDirectionFormatter.firstStrongDirection("123 " + HEBREW + " abc"));
        assertEquals(1, TextDirectionFormatter.firstStrongDirection("\u202babc\u202c"));
        // The embedding is closed at the first strong char, so the walk back finds the RLE.
        assertEquals(1, TextDirectionFormatter.firstStrongDirection("\u202b\u202a\u202cabc\u202c"));
        assertEquals(1, TextDirectionFormatter.lastStrongDirection("abc \u202babc\u202c"));
        // Walking back from the end, the trailing digit is skipped and the LRE embedding decides,
        // giving -1 despite the Hebrew letters inside it.
        assertEquals(-1, TextDirectionFormatter.lastStrongDirection(HEBREW + " \u202a" + HEBREW + "\u202c 1"));
        // Digits and spaces alone hold no strong character, so both scans give 0.
        assertEquals(0, TextDirectionFormatter.firstStrongDirection("12 3"));
        assertEquals(0, TextDirectionFormatter.lastStrongDirection("12 3"));
    }

    @Test
    public void nullTextGivesNull() {
        assertNull(LTR.unicodeWrap(null, FIRSTSTRONG_LTR, true));
    }

    @Test
    public void sameDirectionTextIsLeftAsIs() {
        // Text already in the context's direction gets neither embedding nor marks.
        assertEquals("abc", LTR.unicodeWrap("abc", FIRSTSTRONG_LTR, true).toString());
        assertEquals(HEBREW, RTL.unicodeWrap(HEBREW, FIRSTSTRONG_LTR, true).toString());
    }

    @Test
    public void withoutEndMarkOnlyTheEmbeddingIsAdded() {
        assertEquals("\u202b" + HEBREW + "\u202c", LTR.unicodeWrap(HEBREW, FIRSTSTRONG_LTR, false).toString());
    }

    @Test
    public void textWithoutStrongCharReadsLeftToRight() {
        // 12 has no strong character, so FIRSTSTRONG_LTR reads it as left-to-right; in an RTL
        // context it is therefore wrapped in LRE and PDF between two RLMs.
        assertEquals("\u200f\u202a12\u202c\u200f", RTL.unicodeWrap("12", FIRSTSTRONG_LTR, true).toString());
    }
}
