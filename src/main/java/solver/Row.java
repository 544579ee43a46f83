/*
 * A row's right-hand side as variable and coefficient pairs, read by position through getSize,
 * getVariable and getValue, or by variable through get and contains. A zero coefficient counts as
 * absent, since put with 0 removes a term and both get and remove report 0 for a missing one.
 */
package solver;

import androidx.annotation.NonNull;

/**
 * The terms of the right hand side of a row: variables and their coefficients.
 */
public interface Row {
    /**
     * Removes every term.
     */
    void clear();

    /**
     * Removes the term of variable and returns its coefficient, or 0 if it is absent.
     */
    float remove(@NonNull SolverVariable variable, boolean removeFromDefinition);

    /**
     * Returns the number of terms.
     */
    int getSize();

    /**
     * Sets the coefficient of variable; 0 removes the term.
     */
    void put(SolverVariable variable, float value);

    /**
     * Adds value to the coefficient of variable.
     */
    void add(SolverVariable variable, float value, boolean removeFromDefinition);

    /**
     * Replaces row.variable by the right hand side of row and returns its old coefficient.
     */
    float addRow(@NonNull LinearRow row, boolean removeFromDefinition);

    /**
     * True when variable has a term here; when false, get returns 0 for it.
     */
    boolean contains(@NonNull SolverVariable variable);

    /**
     * Returns the coefficient of variable, or 0 if it is absent.
     */
    float get(SolverVariable variable);

    /**
     * Returns the coefficient of the index-th term.
     */
    float getValue(int index);

    /**
     * Returns the variable of the index-th term.
     */
    SolverVariable getVariable(int index);

    /**
     * Negates every coefficient.
     */
    void invert();

    /**
     * Divides every coefficient by amount.
     */
    void divideByAmount(float amount);
}
