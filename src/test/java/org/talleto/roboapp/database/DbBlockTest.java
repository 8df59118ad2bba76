/*
 * Exercises DbBlock on the database of a fresh Robolectric application: a lookup on an empty
 * table, inserts of numbers in different formats, the row count, the listed order and a delete.
 * The numbers helper flattens listContacts into the stored mobile strings so that whole lists can
 * be compared.
 */
package org.talleto.roboapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.talleto.roboapp.classes.BlockList;

/** The block list keeps each number once, by its last ten digits. */
@RunWith(RobolectricTestRunner.class)
public class DbBlockTest {

    @Test
    public void addsEachNumberOnceListsCountsAndDeletes() {
        DbBlock block = new DbBlock(RuntimeEnvironment.getApplication());
        assertEquals(0, block.getData("9876543210"));
        // addBlock returns true for all five calls, even those that add no row, so the row count
        // and the list below are what show the outcome.
        assertTrue(block.addBlock("Spam", "+91 98765 43210"));
        // +91 98765 43210 and 098765 43210 both end in 9876543210, so this second call adds no new
        // row.
        assertTrue(block.addBlock("Spam again", "098765 43210"));
        assertTrue(block.addBlock("Short", "12345"));
        assertTrue(block.addBlock("Short with a space", "12345 6789"));
        assertTrue(block.addBlock("Other", "9123456789"));
        // 12345 and 12345 6789 have five and nine digits, and neither is stored: only the
        // 9876543210 row and the 9123456789 row remain.
        assertEquals(2, block.numberOfRows());
        // Rows come back in insertion order, each stored as its bare ten digits.
        assertEquals(List.of("9876543210", "9123456789"), numbers(block));
        assertEquals(1, block.getData("9876543210"));

        // The delete is given the stored ten-digit form.
        block.deleteContact("9876543210");
        assertEquals(List.of("9123456789"), numbers(block));
        assertEquals(1, block.numberOfRows());
    }

    private static List<String> numbers(DbBlock block) {
        List<String> numbers = new ArrayList<>();
        for (BlockList row : block.listContacts()) {
            numbers.add(row.getMobile());
        }
        return numbers;
    }
}
