/*
 * Scores two strings from 0 to 1 as 1 minus their Distance divided by the longer length, after
 * lowercasing both. Two empty strings score 1. Example: distance 2 with a longer length of 5 gives
 * 0.6.
 */
package com.norverex.eplatform.english.utiles.mark;

/**
 * 两个字符串的相似度，取值 0..1，由逐字符的编辑距离算出
 */
public class Similarity {

	public static double SimilarDegree(String str1, String str2) {
		int max = Math.max(str1.length(), str2.length());
		if (max == 0) {
			return 1;
		}
		String[] s = str1.toLowerCase().split("");
		String[] t = str2.toLowerCase().split("");
		Distance distance = new Distance(str1.length(), str2.length());
		distance.init_gradding();
		return 1 - (double) distance.calculateDis(s, t) / max;
	}
}
