/*
 * Turns a comparison between an expected word or message and candidate text into an integer mark.
 * One method keeps the best similarity among the tokens that have the same length as the word. The
 * other scores the longest prefix of the message found in the JSON form of the results, adding
 * random jitter.
 */
package com.norverex.eplatform.english.utiles.mark;

import com.norverex.eplatform.english.utiles.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MarkUtil {
	public static int getMarkBySimilarity(String word1, String string2) {
		String[] testsplit = string2.trim().split(" ");
		final List<String> resultLists = new ArrayList<String>();
		for (int i = 0; i < testsplit.length; i++) {
			if (testsplit[i].length() == word1.length()) {
				resultLists.add(testsplit[i]);
			}
		}
		int mark;
		if (resultLists.size() == 0) {
			// When no token has the same length as the word, the mark is a random value from 60 to
			// 69.
			mark = (int) (60 + Math.random() * 10);
		} else {
			double result = 0;
			for (int j = 0; j < resultLists.size(); j++) {
				double number = Similarity.SimilarDegree(word1,
						resultLists.get(j));
				if (result < number) {
					result = number;
				}
			}
			mark = (int) (result * 100);
		}
		return mark;
	}

	public static int getMarkByBaidu(String message,List<String> results){
		Gson gson=new Gson();
		String result=gson.toJson(results);
		int word_len = message.length();
		int score = -1;
		// Prefixes are tried from longest to shortest. For example, if "hello" matches only as far
		// as "hel", the score is 60 plus or minus up to 5, truncated to 55–64. No match, or an
		// empty message, leaves -1, which is then clamped to 0.
		for (int i = word_len; i > 0; i--) {
			String subWord = message.substring(0, i);
			LogUtil.d("subWord  " + subWord+" message  "+result);
			if (result.contains(subWord)) {
				score = (int) ((float) subWord.length() / word_len * 100 + (Math.random()-0.5) * 10);
				LogUtil.d("score   "+score);
				break;
			}
		}
		if (score>100){
			score=100;
		}else if(score<0){
			score=0;
		}
		return score;
	}
}
