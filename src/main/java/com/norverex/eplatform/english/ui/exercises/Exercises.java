package com.norverex.eplatform.english.ui.exercises;

import com.norverex.eplatform.english.ui.item.WordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Builds four-choice quiz items for each selected word: one correct answer and three picked from
 * allwordList.
 */
public class Exercises {
	
	/**
	 * allwordList needs at least five entries. The random index only covers 0..size-2 and skips
	 * entries with the asked word's meaning, so with fewer than three such indexes left, the loop
	 * below never ends.
	 */
	public static List<NoteProblems> getNoteProbleams(List<WordItem> allwordList, List<WordItem> selectLists){
		List<NoteProblems> noteProblemses=new ArrayList<NoteProblems>();
		for(int i=0;i<selectLists.size();i++){
			List<Object> listAnswer=new ArrayList<Object>();
			NoteProblems noteProblems=new NoteProblems();
			noteProblems.setTitle(selectLists.get(i).getWords());
			noteProblems.setWord(selectLists.get(i).getWords());
			noteProblems.setPronunciation(selectLists.get(i).getPronunciation1());
			// 0..3, the slot for the correct answer among the four; e.g. 0.7*4 gives 2.
			int correctIndex=(int)(Math.random()*4);
			noteProblems.setCorrectAnwser(correctIndex);
			List<Integer> randoms=new ArrayList<Integer>();
			do{
				// Math.random()*(size-1) truncates to 0..size-2; with size 10, 0.95*9 gives index
				// 8.
				int randNumber=(int)(Math.random()*(allwordList.size()-1));
				// the asked word's meaning is never drawn as a wrong choice
				if(!randoms.contains(randNumber)&&!Objects.equals(allwordList.get(randNumber).getWordNote(),selectLists.get(i).getWordNote())){
					randoms.add(randNumber);
				}
			}while(randoms.size()!=3);
			for(int j=0;j<3;j++){
				listAnswer.add(allwordList.get(randoms.get(j)).getWordNote());
			}
			
			// the correct answer goes in at the randomly chosen position
			listAnswer.add(correctIndex,selectLists.get(i).getWordNote());
		
			noteProblems.setAnwser(listAnswer);
			noteProblemses.add(noteProblems);
		}
		return noteProblemses;
	}
	
	/**
	 * Like getNoteProbleams, but each item uses one of the word's three example sentences, picked
	 * at random; the title is its translation.
	 */
	public static List<NoteProblems> getTranslateProbleams(List<WordItem> allwordList, List<WordItem> selectLists){
		List<NoteProblems> noteProblemses=new ArrayList<NoteProblems>();
		for(int i=0;i<selectLists.size();i++){
			List<Object> listAnswer=new ArrayList<Object>();
			NoteProblems noteProblems=new NoteProblems();
			Sentence sentenceAnswer=new Sentence();
			// 0..2 picks which sentence pair (1, 2 or 3) is shown and counted as correct.
			int sentenceIndex=(int)(Math.random()*3);
			switch (sentenceIndex) {
			case 0:
				noteProblems.setTitle(selectLists.get(i).getTranslate1());
				sentenceAnswer.setEnglishSentence(selectLists.get(i).getEnglish1());
				sentenceAnswer.setTranslateSentence(selectLists.get(i).getTranslate1());
				break;
			case 1:
				noteProblems.setTitle(selectLists.get(i).getTranslate2());
				sentenceAnswer.setEnglishSentence(selectLists.get(i).getEnglish2());
				sentenceAnswer.setTranslateSentence(selectLists.get(i).getTranslate2());
				break;
			case 2:
				noteProblems.setTitle(selectLists.get(i).getTranslate3());
				sentenceAnswer.setEnglishSentence(selectLists.get(i).getEnglish3());
				sentenceAnswer.setTranslateSentence(selectLists.get(i).getTranslate3());
			// Case 2 falls through to default, which only breaks, so the result is the same.
			default:
				break;
			}
			int correctIndex=(int)(Math.random()*4);
			noteProblems.setCorrectAnwser(correctIndex);
			noteProblems.setWord(selectLists.get(i).getWords());
			List<Integer> randoms=new ArrayList<Integer>();
			do{
				// Same index range and the same five-entry minimum on allwordList as in
				// getNoteProbleams; an entry whose first sentence is the answer is skipped.
				int randNumber=(int)(Math.random()*(allwordList.size()-1));
				if(!randoms.contains(randNumber)&&!Objects.equals(allwordList.get(randNumber).getEnglish1(),sentenceAnswer.getEnglishSentence())){
					randoms.add(randNumber);
				}
			}while(randoms.size()!=3);
			for(int j=0;j<3;j++){
				Sentence sentence=new Sentence();
				// Distractors always use the other word's first sentence pair.
				sentence.setEnglishSentence(allwordList.get(randoms.get(j)).getEnglish1());
				sentence.setTranslateSentence(allwordList.get(randoms.get(j)).getTranslate1());
				listAnswer.add(sentence);
			}
			// the correct answer goes in at the randomly chosen position
			listAnswer.add(correctIndex,sentenceAnswer);
			noteProblems.setAnwser(listAnswer);
			noteProblemses.add(noteProblems);
		}
		return noteProblemses;
	}
}
