/*
 * Stand-in for the app's backend (not the real service): feedback (usingFeedback, Actives service
 * path).
 */
package com.torbedex.lift.stubserver;

import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Feedback;

/**
 * usingFeedback stores the text (Feedback) with the contact the user gave (Contact, may be empty)
 * and the sender when signed in; an empty text is refused.
 */
final class FeedbackService {

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ACTIVES, "usingFeedback", c -> {
            String text = c.str("Feedback");
            if (text == null || text.trim().isEmpty()) {
                throw new Failure("Please enter some text");
            }
            Feedback f = new Feedback();
            f.user = c.user;
            f.contact = c.str("Contact");
            f.text = text;
            f.createTime = store.stamp();
            store.feedbacks.add(f);
            return null;
        });
    }
}
