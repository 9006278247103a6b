package com.norverex.eplatform.english.utiles;

import com.norverex.eplatform.english.utiles.mark.Similarity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtilesTest {

    /** Words that differ in their first letter: the edit distance counts that letter. */
    @Test
    public void similarityCountsADifferentFirstLetter() {
        assertEquals(0, Similarity.SimilarDegree("a", "b"), 1e-9);
        assertEquals(2 / 3.0, Similarity.SimilarDegree("cat", "bat"), 1e-9);
        assertEquals(1, Similarity.SimilarDegree("cat", "cat"), 1e-9);
    }

    /** The address has to start with "http://www." or "www.", not with one of their letters. */
    @Test
    public void urlPrefixIsTakenWhole() {
        assertTrue(WebViewUtil.IsUrl("www.example.com"));
        assertTrue(WebViewUtil.IsUrl("http://www.example.com"));
        assertFalse(WebViewUtil.IsUrl("help.com"));
    }
}
