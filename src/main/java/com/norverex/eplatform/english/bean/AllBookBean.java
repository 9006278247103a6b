/*
 * Holds a book list grouped into named categories; each book has a name, a word count, an id and a
 * type id, all kept as strings.
 */
package com.norverex.eplatform.english.bean;

import java.util.List;

public class AllBookBean {
	public static class ResultBean {
		public static class MbookListBean {
			private String name;
			/**
			 * Kept as text, so callers must parse it before doing arithmetic.
			 */
			private String wordNum;
			private String id;
			private String book_type_id;

			public String getName() {
				return name;
			}

			public String getWordNum() {
				return wordNum;
			}

			public String getId() {
				return id;
			}

			public String getBook_type_id() {
				return book_type_id;
			}
		}

		private String name;
		private List<MbookListBean> mbookList;

		public String getName() {
			return name;
		}

		public List<MbookListBean> getMbookList() {
			return mbookList;
		}
	}

	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}
}
