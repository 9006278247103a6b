/*
 * Checks the two exercise builders in Exercises against a list of five words, with one word asked
 * 200 times. Every problem must offer four distinct choices. Over those draws, the right choice
 * must land in each of the four positions.
 */
package com.norverex.eplatform.english.ui.exercises;

import com.norverex.eplatform.english.ui.item.WordItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class ExercisesTest {

    /** Five words and many draws of the same asked word: its answer is never drawn again. */
    @Test
    public void theFourChoicesNeverRepeatTheAnswer() {
        List<WordItem> all = fiveWords();
        // Two hundred draws of the same word give each possible repeat, and each unused slot, many
        // chances to show up. all.get(1) carries the note "note1".
        List<WordItem> asked = Collections.nCopies(200, all.get(1));
        for (NoteProblems problem : Exercises.getNoteProbleams(all, asked)) {
            // A HashSet of the choices has size 4 only when no two choices are equal, so a
            // distractor equal to the answer fails here.
            assertEquals(4, new HashSet<>(problem.getAnwser()).size());
        }
        for (NoteProblems problem : Exercises.getTranslateProbleams(all, asked)) {
            Set<String> sentences = new HashSet<>();
            // Choices are compared by their English text rather than by object, so two Sentence
            // objects with the same text count as a repeat.
            for (Object choice : problem.getAnwser()) {
                sentences.add(((Sentence) choice).getEnglishSentence());
            }
            assertEquals(4, sentences.size());
        }
    }

    /** Over many draws the answer lands in each of the four slots, the fourth too. */
    @Test
    public void theAnswerTakesEveryOneOfTheFourSlots() {
        List<WordItem> all = fiveWords();
        List<WordItem> asked = Collections.nCopies(200, all.get(1));
        Set<Integer> slots = new HashSet<>();
        Set<Integer> sentenceSlots = new HashSet<>();
        for (NoteProblems problem : Exercises.getNoteProbleams(all, asked)) {
            // getCorrectAnwser is an index into getAnwser, and it must point at the asked word's
            // own note.
            assertEquals("note1", problem.getAnwser().get(problem.getCorrectAnwser()));
            slots.add(problem.getCorrectAnwser());
        }
        for (NoteProblems problem : Exercises.getTranslateProbleams(all, asked)) {
            sentenceSlots.add(problem.getCorrectAnwser());
        }
        // Four distinct indexes among 0 to 3 mean every slot, the last included, held the answer
        // at least once.
        assertEquals(4, slots.size());
        assertEquals(4, sentenceSlots.size());
    }

    /** Five words, each with its own meaning and three sentences. */
    private static List<WordItem> fiveWords() {
        List<WordItem> all = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            WordItem item = new WordItem();
            item.setWordNote("note" + i);
            item.setEnglish1("first" + i);
            item.setEnglish2("second" + i);
            item.setEnglish3("third" + i);
            all.add(item);
        }
        return all;
    }
}
