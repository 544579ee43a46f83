/*
 * Checks how LinearRow builds and rewrites equations, read through its toString form, left =
 * constant + terms, where a missing left variable prints as 0. a and b are created with type 0 and
 * s with type 3, and their ids 0 to 2 leave 3 and 4 for the error variables that addError creates.
 * The tests cover sign handling, pivot choice, solving for a new variable, substituting known
 * values or definitions, and the empty-row flags on both row and system.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinearRowTest {
    private final LinearSystem system = new LinearSystem();
    private final SolverVariable a = system.createVariable("a", 0);
    private final SolverVariable b = system.createVariable("b", 0);
    private final SolverVariable slack = system.createVariable("s", 3);

    @Test
    public void greaterThanRowWithErrorsPicksMostNegativeCandidate() {
        LinearRow row = new LinearRow(system.cache);
        row.createRowGreaterThan(a, b, slack, 5);
        row.addError(system, 1);
        // a has -1 too but is type 0; the error variables are v3 (+1) and v4 (-1).
        assertEquals("0 = 5.0 - a + b + s + v3 - v4", row.toString());
        // v4 has the only eligible negative coefficient, -1, so it is chosen; a's -1 does not
        // count.
        SolverVariable candidate = row.getPivotCandidate(null);
        assertEquals(4, candidate.id);
        // exclude is indexed by variable id; barring id 4 leaves only positive or type 0
        // candidates, so the result is null.
        boolean[] exclude = new boolean[5];
        exclude[4] = true;
        assertNull(row.getPivotCandidate(exclude));
    }

    @Test
    public void negativeBiasFlipsEverySign() {
        LinearRow greater = new LinearRow(system.cache);
        greater.createRowGreaterThan(a, b, slack, -5);
        // A negative bias negates the whole row so the constant comes out positive, 5, with every
        // term's sign flipped.
        assertEquals("0 = 5.0 + a - b - s", greater.toString());
        LinearRow lower = new LinearRow(system.cache);
        lower.createRowLowerThan(a, b, slack, -5);
        assertEquals("0 = 5.0 + a - b + s", lower.toString());
    }

    @Test
    public void setPivotSolvesForTheNewVariable() {
        LinearRow row = new LinearRow(system.cache);
        row.variable = a;
        row.constant = 4;
        row.storage.put(slack, 2);
        row.setPivot(slack);
        // a = 4 + 2 s solved for s gives s = (a - 4) / 2 = -2 + 0.5 a.
        assertEquals("s = -2.0 + 0.5 a", row.toString());
        // a is no longer the left side of a row, so its definition id is -1, and s, now the left
        // side, is unregistered from the row.
        assertEquals(-1, a.definitionId);
        assertFalse(slack.rows.contains(row));
    }

    @Test
    public void substituteVariableFoldsFinalValueIntoConstant() {
        LinearRow row = new LinearRow(system.cache);
        row.constant = 1;
        row.storage.put(a, 3);
        row.storage.put(b, 1);
        row.substituteVariable(system, a, true);
        // a is neither final nor defined by a row, so nothing changes.
        assertEquals("0 = 1.0 + 3.0 a + b", row.toString());
        a.isFinalValue = true;
        a.computedValue = 2;
        row.substituteVariable(system, a, true);
        // Once a is final at 2, its term folds into the constant: 1 + 3 × 2 = 7.
        assertEquals("0 = 7.0 + b", row.toString());
        assertFalse(a.rows.contains(row));
    }

    @Test
    public void updateFromRowSubstitutesItsDefinition() {
        LinearRow definition = new LinearRow(system.cache);
        definition.variable = a;
        definition.constant = 3;
        definition.storage.put(b, 1);
        definition.storage.put(slack, -1);
        LinearRow row = new LinearRow(system.cache);
        row.constant = 1;
        row.storage.put(a, 2);
        row.updateFromRow(system, definition, true);
        // 2 a with a = 3 + b - s gives 6 + 2 b - 2 s, and 1 + 6 = 7.
        assertEquals("0 = 7.0 + 2.0 b - 2.0 s", row.toString());
        assertFalse(a.rows.contains(row));
    }

    @Test
    public void rowIsMarkedEmptyWhenItsLastTermGoes() {
        b.isFinalValue = true;
        LinearRow substituted = new LinearRow(system.cache);
        substituted.storage.put(b, 1);
        substituted.substituteVariable(system, b, true);
        // b is final with its computed value left at 0, so its term drops and adds nothing,
        // leaving no terms; both flags are set.
        assertTrue(substituted.empty);
        assertTrue(system.hasEmptyRow);
        assertEquals("0 = 0.0", substituted.toString());

        // updateFromRow needs a left hand side variable as well.
        system.hasEmptyRow = false;
        LinearRow definition = new LinearRow(system.cache);
        definition.variable = a;
        LinearRow noVariable = new LinearRow(system.cache);
        noVariable.storage.put(a, 2);
        // definition reads a = 0, so a's term drops from both rows, but only the row with a left
        // variable is marked empty.
        noVariable.updateFromRow(system, definition, true);
        assertFalse(noVariable.empty);
        assertFalse(system.hasEmptyRow);
        LinearRow withVariable = new LinearRow(system.cache);
        withVariable.variable = slack;
        withVariable.storage.put(a, 2);
        withVariable.updateFromRow(system, definition, true);
        assertTrue(withVariable.empty);
        assertTrue(system.hasEmptyRow);
    }
}
