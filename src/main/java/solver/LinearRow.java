package solver;

import androidx.annotation.NonNull;

import common.VariableCache;

import java.util.ArrayList;

/**
 * A row of the solver system.
 * <p>
 * Such a row looks like:
 * variable = constant + c1*v1 + c2*v2 + c3*v3 ...
 * <p>
 * With c being constants and v being variables.
 */
public class LinearRow {
    /**
     * The variable in the left hand side of the equation.
     */
    public SolverVariable variable = null;

    /**
     * The constant in the right hand side of the equation.
     */
    public float constant = 0;

    public final ArrayList constraints = new ArrayList();

    /**
     * Set once the row has no terms left.
     */
    public boolean empty = false;

    /**
     * The terms of the right hand side.
     */
    public Row storage;

    public LinearRow(VariableCache cache) {
        // This row is the owner, so variables put into storage record this row through addToRow.
        storage = new ArrayLinkedVariables(this, cache);
    }

    /**
     * Adds two error variables of the given strength, with coefficients 1 and -1.
     */
    public final void addError(LinearSystem system, int strength) {
        // put replaces the coefficient of an existing variable, so both terms survive only if the
        // two calls return different variables.
        storage.put(system.createErrorVariable(strength), 1);
        storage.put(system.createErrorVariable(strength), -1);
    }

    /**
     * Create a row for A > B
     * 
     * variable = B - A + slack (signs flipped for a negative bias).
     */
    public final void createRowGreaterThan(SolverVariable variableA,
            SolverVariable variableB, SolverVariable slack, int bias) {
        boolean negate = false;
        // Only the magnitude of bias goes into constant, and a negative bias flips every
        // coefficient. For example, bias -5 gives constant 5, A +1, B -1 and slack -1. A zero bias
        // leaves constant unchanged.
        if (bias != 0) {
            if (bias < 0) {
                bias = -bias;
                negate = true;
            }
            constant = bias;
        }
        if (negate == false) {
            storage.put(variableA, -1);
            storage.put(variableB, 1);
            storage.put(slack, 1);
        } else {
            storage.put(variableA, 1);
            storage.put(variableB, -1);
            storage.put(slack, -1);
        }
    }

    /**
     * Create a row for A < B
     * 
     * variable = B - A - slack (signs flipped for a negative bias).
     */
    public final void createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int bias) {
        boolean negate = false;
        // Same bias handling as createRowGreaterThan, but the slack coefficient has the opposite
        // sign.
        if (bias != 0) {
            if (bias < 0) {
                bias = -bias;
                negate = true;
            }
            constant = bias;
        }
        if (negate == false) {
            storage.put(variableA, -1);
            storage.put(variableB, 1);
            storage.put(slack, -1);
        } else {
            storage.put(variableA, 1);
            storage.put(variableB, -1);
            storage.put(slack, 1);
        }
    }

    /**
     * Returns the best variable to pivot on from this row.
     *
     * @return The right hand side variable of type 3 or 4 with the most negative
     * coefficient that is not excluded, or <code>null</code> if there is none.
     */
    public SolverVariable getPivotCandidate(boolean[] excludeSlackVariables) {
        return pickPivotCandidate(excludeSlackVariables, null);
    }

    /**
     * Returns true if the row has no variable, no constant and no terms.
     */
    public boolean isTrivial() {
        return variable == null
                && constant == 0
                && storage.getSize() == 0;
    }

    /**
     * Only terms with a negative coefficient and type 3 or 4 qualify. exclude is indexed by id, so
     * it must be longer than any id present. With strict <, the first of equal coefficients wins;
     * between -0.5 and -2, the -2 term is picked.
     */
    public final SolverVariable pickPivotCandidate(boolean[] exclude, SolverVariable exclude2) {
        int currentSize = storage.getSize();
        SolverVariable enteringVariable = null;
        float currentValue = 0;
        for (int i = 0; i < currentSize; i++) {
            float value = storage.getValue(i);
            // A variable in the right part of the equation is a candidate if it has a negative value
            if (value < 0) {
                SolverVariable v = storage.getVariable(i);
                if ((exclude != null && exclude[v.id]) || v == exclude2) {
                    continue;
                }
                if (v.type == 3 ||
                        v.type == 4) {
                    if (value < currentValue) {
                        currentValue = value;
                        enteringVariable = v;
                    }
                }
            }
        }
        return enteringVariable;
    }

    /**
     * Makes v the left hand side variable of this row: the previous left hand side variable
     * is moved to the right hand side and the row is divided by the coefficient of v.
     *
     * @param v The incoming variable, which is currently on the right side of
     * the equation and should become the new left variable part of this row.
     */
    public final void setPivot(SolverVariable v) {
        if (variable != null) {
            // Moving the old left side across gives 0 = constant - x + ...; for example, x = 4 +
            // 2v holds -x and 2v here.
            storage.put(variable, -1);
            variable.definitionId = -1;
            variable = null;
        }
        // v must be in the row; otherwise remove returns 0 and the division below yields
        // infinities. In the example amount is -2, so the row becomes v = -2 + 0.5x.
        float amount = storage.remove(v, true) * -1;

        variable = v;
        // A coefficient of exactly 1 needs no division.
        if (amount == 1) {
            return;
        } // dont try to divide by 1
        constant /= amount;
        storage.divideByAmount(amount);
    }

    /**
     * Replaces v by its computed value if v has a final value.
     */
    public final void substituteVariable(LinearSystem system, SolverVariable v, boolean removeFromDefinition) {
        // A null variable or one without a final value leaves the row unchanged.
        if (v == null || v.isFinalValue == false) {
            return;
        }
        float amount = storage.get(v);
        // The term folds into the constant; 3v with computedValue 2 adds 6.
        constant += amount * v.computedValue;
        storage.remove(v, removeFromDefinition);
        if (removeFromDefinition) {
            v.removeFromRow(this);
        }
        // if we removed the only variable in this row, it is now empty
        if (storage.getSize() == 0) {
            empty = true;
            system.hasEmptyRow = true;
        }
    }

    /**
     * Replaces the left hand side variable of the given row by that row's definition.
     *
     * @param system the system in which the row has been allocated
     * @param row the row whose definition is substituted into this one
     * @param removeFromDefinition Whether remove the original definition
     */
    public void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
        // amount is this row's old coefficient of row.variable. The row's terms have been added
        // scaled by it, so the constant is scaled the same way.
        float amount = storage.addRow(row, removeFromDefinition);
        constant += row.constant * amount;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        // Unlike substituteVariable, an empty right side counts as empty only while a left side
        // variable is set.
        if (variable != null && storage.getSize() == 0) {
            empty = true;
            system.hasEmptyRow = true;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Formats as left = constant and signed terms. For example, with no variable, constant 0
        // and terms -1·a and 0.5·b, it gives "0 = - a + 0.5 b". An empty right side prints "0.0".
        String s = "";
        if (variable == null) {
            s += "0";
        } else {
            s += variable;
        }
        s += " = ";
        boolean addedVariable = false;
        if (constant != 0) {
            s += constant;
            addedVariable = true;
        }

        int count = storage.getSize();

        for (int i = 0; i < count; i++) {
            SolverVariable v = storage.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = storage.getValue(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedVariable) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                s += name;
            } else {

                s += amount + " " + name;
            }
            addedVariable = true;
        }

        if (!addedVariable) {
            s += "0.0";
        }
        return s;
    }
}
