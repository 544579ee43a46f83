package common;

import solver.SolverVariable;

/**
 * Variables of a system, indexed by id.
 */
public class VariableCache {
    // grown by LinearSystem when an id does not fit
    public SolverVariable[] indexedVariables = new SolverVariable[32];
}
