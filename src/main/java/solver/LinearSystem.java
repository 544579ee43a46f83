/*
 * Gives each new variable the next id from variablesCount and stores it at that index of the cache
 * array, growing the array when needed. As a result, indexedVariables[id] finds the variable
 * created with that id.
 */
package solver;

import common.VariableCache;

import java.util.Arrays;

/**
 * Creates the variables of a system and registers them by id in its cache.
 */
public class LinearSystem {
    /**
     * Set by a row once it has no terms left.
     */
    public boolean hasEmptyRow = false;

    public final VariableCache cache = new VariableCache();

    // id given to the next variable
    private int variablesCount = 0;

    /**
     * Creates a variable with the next id; name may be null.
     */
    public SolverVariable createVariable(String name, int type) {
        SolverVariable variable = new SolverVariable(name, type);
        variable.id = variablesCount++;
        // Ids rise by one, so this fires when the id reaches the length, and one doubling is
        // enough: the 33rd variable, with id 32, grows 32 slots to 64.
        if (variable.id >= cache.indexedVariables.length) {
            cache.indexedVariables = Arrays.copyOf(cache.indexedVariables,
                    cache.indexedVariables.length * 2);
        }
        cache.indexedVariables[variable.id] = variable;
        return variable;
    }

    /**
     * Creates a new error variable (type 4) on each call. strength is not stored.
     */
    public SolverVariable createErrorVariable(int strength) {
        return createVariable(null, 4);
    }
}
