/*
 * Walks the built-in FAQ screens, whose texts come from string arrays in the app's resources. A
 * topic row opens HelpCenterMoreActivity with that topic's questions, and a question row opens
 * HelpCenterDescActivity with its title and answer. A HelpCenterMoreActivity opened with no topic
 * lists the question types instead. Rows are counted from 0 while the question and answer arrays
 * are numbered from 1: row 2 leads to faq_type_q3, index 3 to faq_type_q4 and faq_type_a4, and row
 * 4 to faq_type_q5.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torbedex.lift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older help pages: FAQ topics, a topic's questions, a question's answer. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterFaqActivityTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    /**
     * One-slot array handed to GroupScreens.open each time a screen is opened; these tests only
     * use the activity that open returns.
     */
    private final Intent[] started = new Intent[1];

    /**
     * getChildAt counts the views laid out on screen, not adapter positions, so this matches a
     * row's position only while the list is unscrolled; a position past the laid-out rows yields
     * null.
     */
    private static TextView row(Activity page, int position) {
        return (TextView) ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    private static void assertBackCloses(Activity page) {
        page.findViewById(R.id.ivTopLeftImg).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFaqListOpensATopicsQuestions() {
        HelpCenterFaqActivity faq = Robolectric.buildActivity(HelpCenterFaqActivity.class).setup().get();
        String topic = res.getStringArray(R.array.faq_title)[2];
        assertEquals(topic, row(faq, 2).getText().toString());

        row(faq, 2).performClick();
        HelpCenterMoreActivity questions = GroupScreens.open(faq, HelpCenterMoreActivity.class, started);
        assertEquals(topic, text(questions, R.id.tvTopTitle));
        assertEquals(res.getStringArray(R.array.faq_type_q3)[0], row(questions, 0).getText().toString());
        // The topic list is still open after the questions screen started, and its own back button
        // closes it.
        assertBackCloses(faq);
    }

    @Test
    public void aQuestionOpensItsAnswer() {
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), HelpCenterMoreActivity.class)
                .putExtra("FAQTitle", "Check-ins").putExtra("FAQIndex", 3);
        HelpCenterMoreActivity questions = Robolectric.buildActivity(HelpCenterMoreActivity.class, topic).setup().get();

        row(questions, 0).performClick();
        HelpCenterDescActivity answer = GroupScreens.open(questions, HelpCenterDescActivity.class, started);
        assertEquals(res.getStringArray(R.array.faq_type_q4)[0], text(answer, R.id.tvTitle));
        assertEquals(res.getStringArray(R.array.faq_type_a4)[0], text(answer, R.id.tvContent));
        // Each screen's back button is checked on its own: first the answer's, then that of the
        // list that opened it.
        assertBackCloses(answer);
        assertBackCloses(questions);
    }

    @Test
    public void withoutATopicTheTypesAreListedAndEachOpensItsQuestions() {
        // Built with no intent, so no "FAQTitle" or "FAQIndex" extra is given and the types are
        // listed.
        HelpCenterMoreActivity types = Robolectric.buildActivity(HelpCenterMoreActivity.class).setup().get();
        assertEquals(res.getString(R.string.faq_more), text(types, R.id.tvTopTitle));

        row(types, 4).performClick();
        HelpCenterMoreActivity questions = GroupScreens.open(types, HelpCenterMoreActivity.class, started);
        assertEquals(res.getStringArray(R.array.faq_type)[4], text(questions, R.id.tvTopTitle));
        assertEquals(res.getStringArray(R.array.faq_type_q5)[0], row(questions, 0).getText().toString());
    }
}
