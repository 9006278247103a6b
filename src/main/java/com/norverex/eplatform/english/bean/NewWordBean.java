/*
 * Holds a list of word entries, each with a string id, an int book id, the word, two
 * pronunciations, a note, and three numbered english and translate texts. Only getters exist, and
 * the list and fields stay null until populated.
 */
package com.norverex.eplatform.english.bean;

import java.util.List;

public class NewWordBean {
	public static class ResultBean {
		/**
		 * The word id is a string while book_id is an int, so comparing it with int ids needs a
		 * conversion.
		 */
		private String id;
		private int book_id;
		private String word;
		private String pronunciation1;
		private String pronunciation2;
		private String word_note;
		private String english1;
		private String english2;
		private String english3;
		private String translate1;
		private String translate2;
		private String translate3;

		public String getId() {
			return id;
		}

		public int getBook_id() {
			return book_id;
		}

		public String getWord() {
			return word;
		}

		public String getPronunciation1() {
			return pronunciation1;
		}

		public String getPronunciation2() {
			return pronunciation2;
		}

		public String getWord_note() {
			return word_note;
		}

		public String getEnglish1() {
			return english1;
		}

		public String getEnglish2() {
			return english2;
		}

		public String getEnglish3() {
			return english3;
		}

		public String getTranslate1() {
			return translate1;
		}

		public String getTranslate2() {
			return translate2;
		}

		public String getTranslate3() {
			return translate3;
		}
	}

	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}
}
