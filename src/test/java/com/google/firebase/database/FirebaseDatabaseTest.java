/*
 * Checks that an orderByChild/equalTo query on the in-memory database keeps only the children
 * whose field equals the value. It works under a fresh push key under "rules", so writes made
 * elsewhere can't match.
 */
package com.google.firebase.database;

import static org.junit.Assert.assertEquals;

import com.zendebex.quizapp.DemoModelSaveScore;

import org.junit.Test;

/** The in-memory database's query, as the screens rely on it. */
public class FirebaseDatabaseTest {
    private final DatabaseReference place = FirebaseDatabase.getInstance().getReference().child("rules").push();

    @Test
    public void equalToKeepsOnlyTheMatchingChildren() {
        place.child("1").setValue(new DemoModelSaveScore("1", "a", "00:10", "2", "0"));
        place.child("2").setValue(new DemoModelSaveScore("2", "b", "00:20", "3", "1"));

        DataSnapshot[] seen = new DataSnapshot[1];
        place.orderByChild("userId").equalTo("b").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener must already have run by this point. Of the two records only userId "b"
        // matches, so there is one child and its timeTaken is "00:20".
        assertEquals(1, seen[0].getChildrenCount());
        assertEquals("00:20", seen[0].getChildren().iterator().next().child("timeTaken").getValue(String.class));
    }
}
