/*
 * Holds one study question: its answer options, the selected example and the correct answer, with
 * each option an English example paired with its translation in the nested OptionsItem.
 */
package com.norverex.eplatform.english.ui.item;

import java.util.ArrayList;
import java.util.List;

public class StudyAnswerItem {

    /**
     * Starts as an empty list so getOptionsItems returns a usable list before setOptionsItems;
     * passing null to the setter replaces it with null.
     */
    private List<StudyAnswerItem.OptionsItem> mOptionsItems = new ArrayList<>();
    private String mSelectExample;
    private String mCorrectAnswer;

    public void setOptionsItems(List<StudyAnswerItem.OptionsItem> optionsItems) {
        mOptionsItems = optionsItems;
    }

    public List<StudyAnswerItem.OptionsItem> getOptionsItems() {
        return mOptionsItems;
    }

    public String getSelectExample() {
        return mSelectExample;
    }

    public void setSelectExample(String selectExample) {
        mSelectExample = selectExample;
    }

    public String getCorrectAnswer() {
        return mCorrectAnswer;
    }

    public void setCorrectAnswer(String mCorrectAnswer) {
        this.mCorrectAnswer = mCorrectAnswer;
    }


    /**
     * Options are fixed once built: both strings are set only by the constructor and have no
     * setters.
     */
    public static class OptionsItem {

        private String mEnglishExample;
        private String mTranslateExample;

        public OptionsItem(String englishExample, String translateExample) {
            mEnglishExample = englishExample;
            mTranslateExample = translateExample;
        }

        public String getEnglishExample() {
            return mEnglishExample;
        }

        public String getTranslateExample() {
            return mTranslateExample;
        }
    }
}
