package com.google.firebase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zendebex.quizapp.DemoModelSaveScore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The in-memory database's query and change notification, as the screens rely on them. */
public class FirebaseDatabaseTest {
    private final DatabaseReference place = FirebaseDatabase.getInstance().getReference().child("rules").push();

    private static List<DataSnapshot> listen(Query query) {
        List<DataSnapshot> seen = new ArrayList<>();
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen.add(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return seen;
    }

    @Test
    public void equalToKeepsOnlyTheMatchingChildren() {
        List<DataSnapshot> seen = listen(place.orderByChild("userId").equalTo("b"));
        place.child("1").setValue(new DemoModelSaveScore("1", "a", "00:10", "2", "0"));
        place.child("2").setValue(new DemoModelSaveScore("2", "b", "00:20", "3", "1"));

        assertFalse(seen.get(0).exists());
        DataSnapshot latest = seen.get(seen.size() - 1);
        assertEquals(1, latest.getChildrenCount());
        assertEquals("00:20", latest.getChildren().iterator().next().child("timeTaken").getValue(String.class));
    }

    @Test
    public void onlyChangesAtAboveOrBelowAListenerReachIt() {
        List<DataSnapshot> above = listen(place);
        List<DataSnapshot> at = listen(place.child("scores"));
        List<DataSnapshot> beside = listen(place.child("numbers"));

        place.child("scores").child("x").setValue("1");
        place.child("scores").child("x").setValue("1");
        place.setValue(null);

        assertEquals(3, above.size());
        assertEquals(3, at.size());
        assertEquals(1, beside.size());
        assertEquals("1", above.get(1).child("scores").child("x").getValue(String.class));
        assertFalse(at.get(2).exists());
    }
}
