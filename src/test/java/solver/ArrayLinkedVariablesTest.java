/*
 * Exercises ArrayLinkedVariables, the term storage of a LinearRow, through put, add and remove.
 * Variables get ids in creation order from 0, so v[i] prints as vi, and every check reads terms in
 * ascending id order whatever the insertion order. The tests also follow the row's registration in
 * each variable's rows set and the reuse and growth of the slot arrays.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayLinkedVariablesTest {
    private final LinearSystem system = new LinearSystem();
    private final SolverVariable[] v = new SolverVariable[20];
    private final LinearRow row = new LinearRow(system.cache);
    /**
     * The row's storage is cast to reach its slot arrays and SIZE.
     */
    private final ArrayLinkedVariables terms = (ArrayLinkedVariables) row.storage;

    public ArrayLinkedVariablesTest() {
        for (int i = 0; i < v.length; i++) {
            v[i] = system.createVariable(null, 3);
        }
    }

    @Test
    public void insertsKeepIdOrder() {
        terms.put(v[3], 3);
        terms.put(v[1], 1);
        terms.add(v[2], 2, true);
        // put replaces v1's 1 with 5, while add sums v3's 3 and 1 to 4.
        terms.put(v[1], 5);
        terms.add(v[3], 1, true);
        assertEquals(" -> 5.0 : v1 -> 2.0 : v2 -> 4.0 : v3", terms.toString());
        assertTrue(v[2].rows.contains(row));
    }

    @Test
    public void removeUnlinksTheTerm() {
        terms.put(v[1], 1);
        terms.put(v[2], 2);
        terms.put(v[3], 3);
        // remove returns the coefficient removed, 2, and 0 when the variable is absent.
        assertEquals(2, terms.remove(v[2], true), 0);
        assertEquals(0, terms.remove(v[2], true), 0);
        // Putting 0 removes the term and unregisters the row from v1.
        terms.put(v[1], 0);
        assertEquals(" -> 3.0 : v3", terms.toString());
        assertFalse(v[1].rows.contains(row));
        assertFalse(v[2].rows.contains(row));
        assertEquals(0, v[2].usageInRowCount);
    }

    @Test
    public void freedSlotIsReusedOnceAllWereUsed() {
        for (int i = 0; i < 8; i++) {
            terms.put(v[i], i + 1);
        }
        // Eight terms fill all eight slots; freeing v5's slot lets v10 take index 5 without
        // growing SIZE, and by id order v10 is still listed last, at position 7.
        terms.remove(v[5], true);
        terms.put(v[10], 10);
        assertEquals(8, terms.SIZE);
        assertEquals(10, terms.arrayIndices[5]);
        assertEquals(v[10], terms.getVariable(7));
    }

    @Test
    public void rowsGrowingPastEightKeepEveryTerm() {
        LinearRow added = new LinearRow(system.cache);
        // Twelve terms inserted in falling id order make the slot arrays grow from 8 to 16; put
        // and add must both keep every term and the id order.
        for (int i = 11; i >= 0; i--) {
            terms.put(v[i], i + 1);
            added.storage.add(v[i], i + 1, true);
        }
        for (ArrayLinkedVariables storage : new ArrayLinkedVariables[] {
                terms, (ArrayLinkedVariables) added.storage}) {
            assertEquals(16, storage.SIZE);
            assertEquals(12, storage.getSize());
            for (int i = 0; i < 12; i++) {
                assertEquals(v[i], storage.getVariable(i));
                assertEquals(i + 1, storage.getValue(i), 0);
            }
        }
    }

    @Test
    public void addSnapsNearZeroSumsToZero() {
        // A coefficient of 0.0005 counts as zero and is never stored; 0.5 then -0.4995 sum to the
        // same 0.0005, which removes the term and its row link.
        terms.add(v[1], 0.0005f, true);
        assertEquals(0, terms.getSize());
        terms.add(v[1], 0.5f, true);
        terms.add(v[1], -0.4995f, true);
        assertEquals(0, terms.getSize());
        assertFalse(terms.contains(v[1]));
        assertFalse(v[1].rows.contains(row));
    }
}
