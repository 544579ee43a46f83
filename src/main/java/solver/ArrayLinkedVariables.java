/*
 * Stores the terms of one row as (variable id, coefficient) pairs in three parallel arrays,
 * chained through arrayNextIndices into a singly linked list that starts at candidate and stays in
 * ascending id order. put overwrites or inserts a coefficient, add accumulates into one and drops
 * it when the sum falls within ±0.001, and remove unlinks one. Each of these keeps the variable's
 * usageInRowCount and its addToRow/removeFromRow link with owner in step. A new term takes the
 * slot after tail, a freed slot found by scanning for -1, or a slot in arrays grown to double
 * size, and index-based accessors walk the list from its head.
 */
package solver;

import androidx.annotation.NonNull;

import common.VariableCache;

import java.util.Arrays;

/**
 * Terms of a row, kept as a linked list inside parallel arrays and sorted by variable id.
 */
public final class ArrayLinkedVariables implements Row {
    /**
     * The row that is registered with a variable, or removed from it, as that variable's term
     * enters or leaves this list.
     */
    public final LinearRow owner;
    /**
     * Maps a stored id back to its SolverVariable through indexedVariables whenever a variable
     * must be returned or printed.
     */
    public final VariableCache cache;
    /**
     * Number of linked terms; every list walk also stops after this many steps.
     */
    public int currentSize = 0;
    /**
     * Capacity used when the arrays grow: it doubles on each growth, 8 to 16 to 32, and is the new
     * length passed to Arrays.copyOf.
     */
    public int SIZE = 8;
    /**
     * Slot i of these three arrays holds one term: its variable id, the slot of the next term (-1
     * ends the list) and its coefficient. remove writes -1 into arrayIndices to mark a slot as
     * free for reuse.
     */
    public int[] arrayIndices = new int[SIZE];
    public int[] arrayNextIndices = new int[SIZE];
    public float[] arrayValues = new float[SIZE];
    // index of the first element of the list
    public int candidate = -1;
    // last slot handed out
    public int tail = -1;
    // set once every slot has been handed out at least once
    public boolean current = false;

    public ArrayLinkedVariables(LinearRow owner, VariableCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    @Override
    public final void clear() {
        // Walks the list to detach owner from every variable still present, then resets head,
        // tail, current and size; the array contents stay in place.
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            SolverVariable variable = cache.indexedVariables[arrayIndices[nextIndex]];
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            nextIndex = arrayNextIndices[nextIndex];
        }
        candidate = -1;
        tail = -1;
        current = false;
        currentSize = 0;
    }

    @Override
    public final float remove(@NonNull SolverVariable variable, boolean removeFromDefinition) {
        int nextIndex = candidate;
        if (nextIndex == -1) {
            return 0;
        }
        // previous trails nextIndex by one node so the found node can be unlinked by pointing its
        // predecessor past it; removing the head moves candidate instead.
        int previous = -1;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            if (arrayIndices[nextIndex] == variable.id) {
                if (nextIndex == candidate) {
                    candidate = arrayNextIndices[nextIndex];
                } else {
                    arrayNextIndices[previous] = arrayNextIndices[nextIndex];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                // The count drops even when removeFromDefinition is false, because the term leaves
                // this list either way.
                variable.usageInRowCount--;
                currentSize--;
                arrayIndices[nextIndex] = -1;
                // Once every slot has been used, pointing tail at the freed slot lets the next
                // insertion reuse it directly, because arrayIndices[tail] is now -1.
                if (current) {
                    tail = nextIndex;
                }
                // The removed coefficient is returned, and setPivot in LinearRow negates it and
                // divides by it; 0 means the variable was absent.
                return arrayValues[nextIndex];
            }
            previous = nextIndex;
            nextIndex = arrayNextIndices[nextIndex];
        }
        return 0;
    }

    @Override
    public final int getSize() {
        return currentSize;
    }

    @Override
    public final void put(SolverVariable variable, float value) {
        // A zero coefficient means no term, so put removes any existing one instead of storing 0.
        if (value == 0) {
            remove(variable, true);
            return;
        }
        int nextIndex;
        int increment, previous, insertionPoint;
        // Empty list: the term is written into slot 0 as the only node.
        if (candidate == -1) {
            candidate = 0;
            arrayValues[candidate] = value;
            arrayIndices[candidate] = variable.id;
            arrayNextIndices[candidate] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            currentSize++;
            if (!current) {
                tail++;
                if (tail >= arrayIndices.length) {
                    current = true;
                    tail = arrayIndices.length - 1;
                }
            }
            return;
        }
        previous = -1;
        nextIndex = candidate;
        increment = 0;
        // Note: this check is O(n); each time the size of the row grows the insertion time grows linearly too.
        while (nextIndex != -1 && increment < currentSize) {
            final int id = arrayIndices[nextIndex];
            // An existing term is overwritten in place; size, links and usage counts do not
            // change.
            if (id == variable.id) {
                arrayValues[nextIndex] = value;
                return;
            } else if (id < variable.id) {
                // previous ends as the last node with a smaller id, so inserting after it keeps
                // ascending order; with ids 2, 5 and 9, a new id 7 gets the node of 5 as previous.
                previous = nextIndex;
            }
            nextIndex = arrayNextIndices[nextIndex];
            increment++;
        }
        // Normally the slot after tail is used. Once current is set, tail itself is used if remove
        // freed it; otherwise the array length acts as a marker that triggers the scan below.
        insertionPoint = tail + 1;
        if (current) {
            if (arrayIndices[tail] != -1) {
                insertionPoint = arrayIndices.length;
            } else {
                insertionPoint = tail;
            }
        }
        // The scan runs only when fewer terms are linked than there are slots; if it finds no -1,
        // insertionPoint stays past the end and the arrays grow.
        if (insertionPoint >= arrayIndices.length && currentSize < arrayIndices.length) {
            for (int j = 0; j < arrayIndices.length; j++) {
                if (arrayIndices[j] == -1) {
                    insertionPoint = j;
                    break;
                }
            }
        }
        // The new term goes into the first new slot, tail resumes there, and current is cleared
        // because the upper half is unused; with SIZE 8 and 8 terms, the arrays become 16 long and
        // the term lands in slot 8.
        if (insertionPoint >= arrayIndices.length) {
            insertionPoint = arrayIndices.length;
            SIZE *= 2;
            current = false;
            tail = insertionPoint - 1;
            arrayValues = Arrays.copyOf(arrayValues, SIZE);
            arrayIndices = Arrays.copyOf(arrayIndices, SIZE);
            arrayNextIndices = Arrays.copyOf(arrayNextIndices, SIZE);
        }
        arrayIndices[insertionPoint] = variable.id;
        arrayValues[insertionPoint] = value;
        // The term is linked after previous, or becomes the new head when every existing id is
        // larger.
        if (previous != -1) {
            arrayNextIndices[insertionPoint] = arrayNextIndices[previous];
            arrayNextIndices[previous] = insertionPoint;
        } else {
            arrayNextIndices[insertionPoint] = candidate;
            candidate = insertionPoint;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        currentSize++;
        if (!current) {
            tail++;
        }
        // A full list sets current, so later inserts look for freed slots instead of advancing
        // tail.
        if (currentSize >= arrayIndices.length) {
            current = true;
        }
        if (tail >= arrayIndices.length) {
            current = true;
            tail = arrayIndices.length - 1;
        }
    }

    @Override
    public final void add(SolverVariable variable, float value, boolean removeFromDefinition) {
        // Increments within ±0.001 are ignored, so adding 0.0005 changes nothing.
        if (value > -0.001F && value < 0.001F) {
            return;
        }
        int previous;
        int nextIndex;
        int increment, insertionPoint;
        if (candidate == -1) {
            candidate = 0;
            arrayValues[candidate] = value;
            arrayIndices[candidate] = variable.id;
            arrayNextIndices[candidate] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            currentSize++;
            if (!current) {
                tail++;
                if (tail >= arrayIndices.length) {
                    current = true;
                    tail = arrayIndices.length - 1;
                }
            }
            return;
        }
        previous = -1;
        nextIndex = candidate;
        increment = 0;
        // Note: this check is O(n); each time the size of the row grows the insertion time grows linearly too.
        while (nextIndex != -1 && increment < currentSize) {
            final int id = arrayIndices[nextIndex];
            if (id == variable.id) {
                // A sum within ±0.001 snaps to 0 and the term is unlinked: 0.5 + -0.4995 = 0.0005
                // becomes 0.
                float v = arrayValues[nextIndex] + value;
                if (v > -0.001F && v < 0.001F) {
                    v = 0;
                }
                arrayValues[nextIndex] = v;
                if (v == 0) {
                    if (nextIndex == candidate) {
                        candidate = arrayNextIndices[nextIndex];
                    } else {
                        arrayNextIndices[previous] = arrayNextIndices[nextIndex];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(owner);
                    }
                    if (current) {
                        tail = nextIndex;
                    }
                    variable.usageInRowCount--;
                    currentSize--;
                }
                return;
            } else if (id < variable.id) {
                previous = nextIndex;
            }
            nextIndex = arrayNextIndices[nextIndex];
            increment++;
        }
        insertionPoint = tail + 1;
        if (current) {
            if (arrayIndices[tail] != -1) {
                insertionPoint = arrayIndices.length;
            } else {
                insertionPoint = tail;
            }
        }
        if (insertionPoint >= arrayIndices.length && currentSize < arrayIndices.length) {
            for (int i = 0; i < arrayIndices.length; i++) {
                if (arrayIndices[i] == -1) {
                    insertionPoint = i;
                    break;
                }
            }
        }
        if (insertionPoint >= arrayIndices.length) {
            insertionPoint = arrayIndices.length;
            SIZE *= 2;
            current = false;
            tail = insertionPoint - 1;
            arrayValues = Arrays.copyOf(arrayValues, SIZE);
            arrayIndices = Arrays.copyOf(arrayIndices, SIZE);
            arrayNextIndices = Arrays.copyOf(arrayNextIndices, SIZE);
        }
        arrayIndices[insertionPoint] = variable.id;
        arrayValues[insertionPoint] = value;
        if (previous != -1) {
            arrayNextIndices[insertionPoint] = arrayNextIndices[previous];
            arrayNextIndices[previous] = insertionPoint;
        } else {
            arrayNextIndices[insertionPoint] = candidate;
            candidate = insertionPoint;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        currentSize++;
        if (!current) {
            tail++;
        }
        if (tail >= arrayIndices.length) {
            current = true;
            tail = arrayIndices.length - 1;
        }
    }

    @Override
    public final float addRow(@NonNull LinearRow row, boolean removeFromDefinition) {
        // Substitutes the definition of row.variable: with 2 x here and row x = 3 + y - z, the
        // term 2 x is removed and 2 y and -2 z are added. The returned 2 lets updateFromRow scale
        // row's constant, which this method leaves alone.
        final float value = get(row.variable);
        remove(row.variable, removeFromDefinition);
        final Row variables = row.storage;
        // Each getVariable(i) and get call walks the other list from its head, so this loop grows
        // quadratically with that row's size.
        for (int i = 0, size = variables.getSize(); i < size; i++) {
            final SolverVariable variable = variables.getVariable(i);
            add(variable, variables.get(variable) * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public final boolean contains(@NonNull SolverVariable variable) {
        int nextIndex = candidate;
        if (nextIndex == -1) {
            return false;
        }
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            if (arrayIndices[nextIndex] == variable.id) {
                return true;
            }
            nextIndex = arrayNextIndices[nextIndex];
        }
        return false;
    }

    @Override
    public final float get(SolverVariable variable) {
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            if (arrayIndices[nextIndex] == variable.id) {
                return arrayValues[nextIndex];
            }
            nextIndex = arrayNextIndices[nextIndex];
        }
        return 0;
    }

    /**
     * Index-based access follows the links, so index 0 is the smallest id; an index past the end
     * gives 0 here and null in getVariable.
     */
    @Override
    public final float getValue(int index) {
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            if (i == index) {
                return arrayValues[nextIndex];
            }
            nextIndex = arrayNextIndices[nextIndex];
        }
        return 0;
    }

    @Override
    public final SolverVariable getVariable(int index) {
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            if (i == index) {
                return cache.indexedVariables[arrayIndices[nextIndex]];
            }
            nextIndex = arrayNextIndices[nextIndex];
        }
        return null;
    }

    @Override
    public final void invert() {
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            arrayValues[nextIndex] *= -1;
            nextIndex = arrayNextIndices[nextIndex];
        }
    }

    @Override
    public final void divideByAmount(float amount) {
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            arrayValues[nextIndex] /= amount;
            nextIndex = arrayNextIndices[nextIndex];
        }
    }

    @NonNull
    @Override
    public final String toString() {
        String result = "";
        int nextIndex = candidate;
        for (int i = 0; nextIndex != -1 && i < currentSize; i++) {
            result += " -> ";
            result += arrayValues[nextIndex];
            result += " : ";
            result += cache.indexedVariables[arrayIndices[nextIndex]];
            nextIndex = arrayNextIndices[nextIndex];
        }
        return result;
    }
}
