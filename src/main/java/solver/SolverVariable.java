/*
 * A variable's id, type and bookkeeping of the rows it appears in. addToRow and removeFromRow keep
 * rows free of duplicates, and toString prints the name or the id.
 */
package solver;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * A variable of the solver system.
 */
public class SolverVariable {
    /**
     * Index in VariableCache.indexedVariables.
     */
    public int id = -1;

    /**
     * Kind of variable; only types 3 and 4 can be picked as pivot.
     */
    public int type;

    // number of rows holding this variable on their right hand side
    public int usageInRowCount = 0;

    // id of the row defining this variable, -1 if none
    public int definitionId = -1;

    /**
     * Neither isFinalValue nor computedValue is set in this class; they start as false and 0.
     */
    public boolean isFinalValue = false;
    public float computedValue;

    // printed by toString when set
    public String name;

    /**
     * Rows holding this variable, each once.
     */
    public final ArrayList<LinearRow> rows = new ArrayList<>();

    public SolverVariable(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * The contains check scans the list, so adding a row that is already held leaves rows
     * unchanged.
     */
    public final void addToRow(LinearRow row) {
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    /**
     * Removes the first row equal to the argument; a row that is not held changes nothing.
     */
    public final void removeFromRow(LinearRow row) {
        rows.remove(row);
    }

    @NonNull
    @Override
    public String toString() {
        // An unnamed variable prints as v followed by its id, such as v7, or v-1 before
        // LinearSystem assigns one.
        return name != null ? name : "v" + id;
    }
}
